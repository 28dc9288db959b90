/*
 * Method annotation kept at runtime that holds one long value, which is 1000 when a use leaves it
 * out.
 */
package com.dalvira.common.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface SingleClick {
    long value() default 1_000L;
}
