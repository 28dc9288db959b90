// Stand-in for ARouter's com.alibaba.android.arouter.facade.annotation.Route (com.alibaba:arouter-annotation).
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an activity as the target of a route path. Kept at run time: ARouter.init reads it from
 * the activities the manifest declares.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    // The library's Route is kept only in class files (CLASS retention), not at run time, and also
    // has group, name, extras and priority.
    String path();
}
