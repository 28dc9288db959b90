// Stands in for DBFlow 4 (com.raizlabs.android.dbflow:dbflow): Property, a typed column of a table
// that builds conditions on it.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {

    private final String columnName;

    public Property(Class<?> table, String columnName) {
        // The table argument is not kept in this stub, unlike DBFlow's Property.
        this.columnName = columnName;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    /**
     * column = value.
     */
    public Operator<T> eq(T value) {
        return new Operator<T>(getQuery()).eq(value);
    }
}
