// Stands in for DBFlow 4 (com.raizlabs.android.dbflow:dbflow): Where, "... WHERE conditions"; the
// condition values are bound as arguments.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class Where<TModel> {

    private final String query;

    private final List<Object> args = new ArrayList<>();

    Where(String selectFrom, SQLOperator... conditions) {
        StringBuilder builder = new StringBuilder(selectFrom).append(" WHERE ");
        for (int i = 0; i < conditions.length; i++) {
            if (i > 0) {
                builder.append(" AND ");
            }
            conditions[i].appendConditionToQuery(builder, args);
        }
        query = builder.toString();
    }

    /**
     * True when the query's first column, read as a number, is above 0 (for SELECT COUNT(*): when
     * some row matches).
     */
    public boolean hasData(DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(query);
        try {
            for (int i = 0; i < args.size(); i++) {
                Object arg = args.get(i);
                if (arg == null || arg instanceof Number) {
                    statement.bindNumberOrNull(i + 1, (Number) arg);
                } else {
                    statement.bindStringOrNull(i + 1, arg.toString());
                }
            }
            return statement.simpleQueryForLong() > 0;
        } finally {
            statement.close();
        }
    }
}
