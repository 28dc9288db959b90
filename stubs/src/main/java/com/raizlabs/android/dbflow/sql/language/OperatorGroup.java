// Stands in for DBFlow 4 (com.raizlabs.android.dbflow:dbflow): OperatorGroup, conditions joined with
// AND.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup implements SQLOperator {

    /**
     * An empty group, to add conditions to.
     */
    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    private final List<SQLOperator> conditions = new ArrayList<>();

    public OperatorGroup and(SQLOperator sqlOperator) {
        conditions.add(sqlOperator);
        return this;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append('(');
        // This stub joins every condition with AND, whereas DBFlow's OperatorGroup also accepts
        // conditions added with or().
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                query.append(" AND ");
            }
            conditions.get(i).appendConditionToQuery(query, args);
        }
        query.append(')');
    }
}
