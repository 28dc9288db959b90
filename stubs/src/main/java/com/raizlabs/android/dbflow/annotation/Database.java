// Stands in for DBFlow 4 (com.raizlabs.android.dbflow:dbflow-core): @Database. No processor reads
// it here: its name and version are written into AppDataBasedalvira_Database, as DBFlow's
// processor would have generated them.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the class that names a database and its version.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Database {

    /**
     * The database's name; the file is this name plus ".db".
     */
    String name();

    /**
     * The schema version handed to the open helper.
     */
    int version();
}
