/*
 * Debounces annotated methods through one static map from the clicked view, or the target object,
 * to the time of the last accepted call.
 */
package com.dalvira.common.aop;

import android.os.SystemClock;
import android.view.View;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Behind @SingleClick: a method runs at most once per interval (the annotation's value, in ms)
 * for the same clicked view. Without a View argument the object the method runs on takes the
 * view's place. A dropped call returns null.
 */
@Aspect
public class SingleClickAspect {

    /**
     * WeakHashMap lets an entry go once nothing else holds its key. The map is static, so one view
     * is debounced across every annotated method it triggers.
     */
    private static final Map<Object, Long> LAST_CLICK = new WeakHashMap<>();

    @Around("execution(@com.dalvira.common.aop.SingleClick * *(..))")
    public Object aroundSingleClick(ProceedingJoinPoint joinPoint) throws Throwable {
        SingleClick singleClick = ((MethodSignature) joinPoint.getSignature()).getMethod()
                .getAnnotation(SingleClick.class);
        // getThis is null for a static method, so without a View argument every such call shares
        // the null key.
        Object key = joinPoint.getThis();
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                key = arg;
                break;
            }
        }
        // elapsedRealtime does not jump when the wall clock is changed.
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_CLICK.get(key);
        // Example: value 500, last 1000, now 1300. Since 300 < 500, the call is dropped and the
        // stored time stays 1000.
        if (last != null && now - last < singleClick.value()) {
            return null;
        }
        // Only accepted calls update the time, so steady tapping still lets one call through each
        // interval.
        LAST_CLICK.put(key, now);
        return joinPoint.proceed();
    }
}
