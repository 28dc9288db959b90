package com.dalvira.common.aop;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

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
        if (Nteworkutils.getNetType(context) == -1) {
            Nonetworktoast.shownonet(context);
            return null;
        }
        return joinPoint.proceed();
    }

    /**
     * The first Context or View argument's context, else the object the method runs on when it
     * is an Activity or an attached Fragment, else the application.
     */
    private static Context contextOf(ProceedingJoinPoint joinPoint) {
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof Context) {
                return (Context) arg;
            }
            if (arg instanceof View) {
                return ((View) arg).getContext();
            }
        }
        Object target = joinPoint.getThis();
        if (target instanceof Activity) {
            return (Context) target;
        }
        if (target instanceof Fragment && ((Fragment) target).getContext() != null) {
            return ((Fragment) target).getContext();
        }
        return Utils.getApp();
    }
}
