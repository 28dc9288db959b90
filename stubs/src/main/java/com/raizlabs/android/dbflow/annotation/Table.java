// Stands in for DBFlow 4 (com.raizlabs.android.dbflow:dbflow-core): @Table.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a model class stored as one table of the given database.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Table {

    /**
     * The class annotated with {@link Database} that holds this table.
     */
    Class<?> database();
}
