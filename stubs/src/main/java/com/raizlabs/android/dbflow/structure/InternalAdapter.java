// Stands in for DBFlow 4 (com.raizlabs.android.dbflow:dbflow): InternalAdapter, the writing half of
// a table adapter.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public interface InternalAdapter<TModel> {

    /**
     * The table's name, quoted.
     */
    String getTableName();

    boolean save(TModel model);

    boolean delete(TModel model);

    /**
     * Puts every column but the auto-increment key.
     */
    void bindToInsertValues(ContentValues contentValues, TModel model);

    /**
     * Puts every column.
     */
    void bindToContentValues(ContentValues contentValues, TModel model);

    /**
     * Binds the insert query's columns from slot start + 1 on.
     */
    void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    /**
     * Binds the insert query (no key column) from slot 1.
     */
    void bindToInsertStatement(DatabaseStatement statement, TModel model);

    /**
     * Binds the compiled query (key column first).
     */
    void bindToStatement(DatabaseStatement statement, TModel model);

    void bindToUpdateStatement(DatabaseStatement statement, TModel model);

    void bindToDeleteStatement(DatabaseStatement statement, TModel model);

    /**
     * Writes the key SQLite assigned back into the model.
     */
    void updateAutoIncrement(TModel model, Number id);

    Number getAutoIncrementingId(TModel model);
}
