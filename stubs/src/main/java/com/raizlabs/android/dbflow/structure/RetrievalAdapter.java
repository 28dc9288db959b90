// Stands in for DBFlow 4 (com.raizlabs.android.dbflow:dbflow): RetrievalAdapter, the reading half of
// a table adapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public abstract class RetrievalAdapter<TModel> {

    private final DatabaseDefinition databaseDefinition;

    public RetrievalAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    public abstract Class<TModel> getModelClass();

    /**
     * Fills the model from the cursor's current row.
     */
    public abstract void loadFromCursor(FlowCursor cursor, TModel model);

    /**
     * True when a row with the model's primary key is stored.
     */
    public abstract boolean exists(TModel model, DatabaseWrapper wrapper);

    /**
     * The condition that matches the model's row by its primary key.
     */
    public abstract OperatorGroup getPrimaryConditionClause(TModel model);
}
