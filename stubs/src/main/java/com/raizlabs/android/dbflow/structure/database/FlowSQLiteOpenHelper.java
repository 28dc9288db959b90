// Stands in for DBFlow 4 (com.raizlabs.android.dbflow:dbflow): FlowSQLiteOpenHelper, the
// SQLiteOpenHelper that creates a database's tables from its model adapters.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Opens "name.db" at the database's version. Creation and upgrade both run every table's creation
 * query (CREATE TABLE IF NOT EXISTS), so a table added in a later version appears on upgrade; the app
 * has no migrations.
 */
public class FlowSQLiteOpenHelper extends SQLiteOpenHelper {

    private final DatabaseDefinition databaseDefinition;

    public FlowSQLiteOpenHelper(DatabaseDefinition databaseDefinition) {
        super(FlowManager.getContext(), databaseDefinition.getDatabaseFileName(), null,
                databaseDefinition.getDatabaseVersion());
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseWrapper getDatabase() {
        return AndroidDatabase.from(getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        executeTableCreations(AndroidDatabase.from(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        executeTableCreations(AndroidDatabase.from(db));
    }

    private void executeTableCreations(DatabaseWrapper database) {
        for (ModelAdapter modelAdapter : databaseDefinition.getModelAdapters()) {
            database.execSQL(modelAdapter.getCreationQuery());
        }
    }
}
