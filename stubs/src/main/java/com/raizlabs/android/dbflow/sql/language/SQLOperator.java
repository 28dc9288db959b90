// Stands in for DBFlow 4 (com.raizlabs.android.dbflow:dbflow): SQLOperator, one part of a WHERE
// clause. Values go in as bind arguments, never into the SQL text.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    /**
     * Appends the condition with a "?" per value and adds the values, in order, to args.
     */
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
