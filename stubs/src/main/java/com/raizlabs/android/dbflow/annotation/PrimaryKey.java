// Stands in for DBFlow 4 (com.raizlabs.android.dbflow:dbflow-core): @PrimaryKey.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the field stored in the primary key column.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface PrimaryKey {

    /**
     * True when SQLite assigns the key on insert (INTEGER PRIMARY KEY AUTOINCREMENT).
     */
    boolean autoincrement() default false;
}
