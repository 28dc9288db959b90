// Stands in for DBFlow 4 (com.raizlabs.android.dbflow:dbflow): IProperty, a column of a table.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {

    /**
     * The column's name as it goes into SQL (quoted).
     */
    String getQuery();
}
