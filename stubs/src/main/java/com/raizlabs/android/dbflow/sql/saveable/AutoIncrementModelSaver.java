// Stands in for DBFlow 4 (com.raizlabs.android.dbflow:dbflow): AutoIncrementModelSaver, the
// ModelSaver of a table whose key SQLite assigns.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AutoIncrementModelSaver<TModel> extends ModelSaver<TModel> {

    /**
     * A model with a key (above 0) is inserted with that key (the compiled query); one without is
     * inserted without the key column and gets the key SQLite assigns.
     */
    @Override
    public synchronized long insert(TModel model, DatabaseWrapper wrapper) {
        ModelAdapter<TModel> modelAdapter = getModelAdapter();
        boolean hasAutoIncrement = modelAdapter.hasAutoIncrement(model);
        DatabaseStatement statement = hasAutoIncrement
                ? modelAdapter.getCompiledStatement(wrapper)
                : modelAdapter.getInsertStatement(wrapper);
        try {
            if (hasAutoIncrement) {
                modelAdapter.bindToStatement(statement, model);
            } else {
                modelAdapter.bindToInsertStatement(statement, model);
            }
            long id = statement.executeInsert();
            if (id > INSERT_FAILED) {
                // Unlike DBFlow's saver, foreign keys are not saved first and no model-change
                // notification is sent after a successful insert.
                modelAdapter.updateAutoIncrement(model, id);
            }
            return id;
        } finally {
            statement.close();
        }
    }
}
