/*
 * AspectJ around-advice that checks the network type before an annotated method is allowed to run.
 */
package com.dalvira.common.aop;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.dalvira.common.utils.Nonetworktoast;
import com.dalvira.common.utils.Nteworkutils;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Behind @CheckNet: without a network the method does not run (null is returned) and the
 * no-network toast shows instead.
 */
@Aspect
public class CheckNetAspect {

    @Around("execution(@com.dalvira.common.aop.CheckNet * *(..))")
    public Object aroundCheckNet(ProceedingJoinPoint joinPoint) throws Throwable {
        Context context = contextOf(joinPoint);
        // A value of -1 from getNetType counts as no connection. Any other value lets the call
        // proceed.
        if (Nteworkutils.getNetType(context) == -1) {
            Nonetworktoast.shownonet(context);
            return null;
        }
        // proceed runs the method with its original arguments and returns its result unchanged.
        return joinPoint.proceed();
    }

    /** The first View argument's context (the screen, in its language), else the application. */
    private static Context contextOf(ProceedingJoinPoint joinPoint) {
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                return ((View) arg).getContext();
            }
        }
        // Utils here is the utilcode library class, not the BLE Utils class.
        return Utils.getApp();
    }
}
