/*
 * Reads the permission list from the @Permissions annotation on the executing method and gates the
 * call through PermissionUtils.
 */
package com.dalvira.common.aop;

import com.blankj.utilcode.util.PermissionUtils;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Behind @Permissions: when every named permission is granted the method runs at once and its
 * result is returned. Otherwise the permissions are requested and null is returned; the method
 * runs later, once the user has granted them all, and not at all if any is denied.
 */
@Aspect
public class PermissionsAspect {

    @Around("execution(@com.dalvira.common.aop.Permissions * *(..))")
    public Object aroundPermissions(ProceedingJoinPoint joinPoint) throws Throwable {
        // The annotation is read from the reflected Method, so it must be retained at runtime.
        // Otherwise getAnnotation returns null and value() throws.
        String[] permissions = ((MethodSignature) joinPoint.getSignature()).getMethod()
                .getAnnotation(Permissions.class).value();
        // isGranted is true only when every listed permission is granted.
        if (PermissionUtils.isGranted(permissions)) {
            return joinPoint.proceed();
        }
        // The request is asynchronous. The callback captures the joinPoint and proceeds later on
        // the same arguments.
        PermissionUtils.permission(permissions)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        try {
                            // The method's return value is dropped, because the original caller
                            // has already received null.
                            joinPoint.proceed();
                        } catch (RuntimeException | Error e) {
                            throw e;
                        } catch (Throwable t) {
                            throw new RuntimeException(t);
                        }
                    }

                    // A denial does nothing: there is no retry and no message.
                    @Override
                    public void onDenied() {
                    }
                })
                .request();
        return null;
    }
}
