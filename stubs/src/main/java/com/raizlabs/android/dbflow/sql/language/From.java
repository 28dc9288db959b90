// Stands in for DBFlow 4 (com.raizlabs.android.dbflow:dbflow): From, "SELECT ... FROM table", which
// loads the table's rows through its ModelAdapter.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class From<TModel> {

    private final String columns;

    private final Class<TModel> table;

    From(String columns, Class<TModel> table) {
        this.columns = columns;
        this.table = table;
    }

    public Where<TModel> where(SQLOperator... conditions) {
        return new Where<>(getQuery(), conditions);
    }

    /**
     * The first row (in the table's order), or null when the table is empty.
     */
    public TModel querySingle() {
        List<TModel> models = load(getQuery() + " LIMIT 1");
        return models.isEmpty() ? null : models.get(0);
    }

    /**
     * Every row, in the table's order.
     */
    public List<TModel> queryList() {
        return load(getQuery());
    }

    private String getQuery() {
        return "SELECT " + columns + " FROM " + FlowManager.getModelAdapter(table).getTableName();
    }

    private List<TModel> load(String query) {
        ModelAdapter<TModel> modelAdapter = FlowManager.getModelAdapter(table);
        List<TModel> models = new ArrayList<>();
        FlowCursor cursor = FlowManager.getWritableDatabaseForTable(table).rawQuery(query, null);
        try {
            while (cursor.moveToNext()) {
                TModel model = modelAdapter.newInstance();
                modelAdapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }
}
