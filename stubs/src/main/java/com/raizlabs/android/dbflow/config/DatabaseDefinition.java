// Stands in for DBFlow 4 (com.raizlabs.android.dbflow:dbflow): DatabaseDefinition, the base of a
// generated <Class><name>_Database; it owns the SQLiteOpenHelper of one database file.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One database: its name, version and tables. The file is opened (and its tables created) on the
 * first {@link #getWritableDatabase()}.
 */
public abstract class DatabaseDefinition {

    private final Map<Class<?>, ModelAdapter> modelAdapters = new LinkedHashMap<>();

    private FlowSQLiteOpenHelper openHelper;

    /**
     * Registers a table's adapter here and the table's database in the holder.
     */
    protected <T> void addModelAdapter(ModelAdapter<T> modelAdapter, DatabaseHolder holder) {
        holder.putDatabaseForTable(modelAdapter.getModelClass(), this);
        modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
    }

    public List<ModelAdapter> getModelAdapters() {
        return new ArrayList<>(modelAdapters.values());
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return modelAdapters.get(table);
    }

    /**
     * The class annotated with {@code @Database}.
     */
    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract int getDatabaseVersion();

    public abstract String getDatabaseName();

    public String getDatabaseFileName() {
        return getDatabaseName() + ".db";
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new FlowSQLiteOpenHelper(this);
        }
        return openHelper.getDatabase();
    }
}
