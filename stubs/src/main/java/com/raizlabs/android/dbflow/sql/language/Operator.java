// Stands in for DBFlow 4 (com.raizlabs.android.dbflow:dbflow): Operator, a "column op value"
// condition.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator<T> implements SQLOperator {

    private final String columnName;

    private T value;

    /**
     * columnName as it goes into the SQL (quoted).
     */
    public Operator(String columnName) {
        this.columnName = columnName;
    }

    /**
     * column = value. A null value matches no row, as "= NULL" does in SQL.
     */
    public Operator<T> eq(T value) {
        this.value = value;
        return this;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        // Binds the value; DBFlow's Operator writes it, escaped, into the SQL text.
        query.append(columnName).append("=?");
        args.add(value);
    }
}
