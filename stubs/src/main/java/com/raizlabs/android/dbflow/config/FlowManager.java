// Stands in for DBFlow 4 (com.raizlabs.android.dbflow:dbflow): FlowManager, the entry point that
// loads the generated database holder and hands out databases and model adapters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Loads {@code com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder} and opens every database
 * it names, so their tables exist once {@link #init(Context)} returns.
 */
public final class FlowManager {

    private static final String DEFAULT_DATABASE_HOLDER_CLASSNAME =
            FlowManager.class.getPackage().getName() + ".GeneratedDatabaseHolder";

    private static Context context;

    private static DatabaseHolder databaseHolder;

    private FlowManager() {
    }

    /**
     * Each call loads a fresh holder, so the databases open under the context given last.
     */
    public static synchronized void init(Context context) {
        FlowManager.context = context.getApplicationContext();
        try {
            databaseHolder = (DatabaseHolder) Class.forName(DEFAULT_DATABASE_HOLDER_CLASSNAME)
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + DEFAULT_DATABASE_HOLDER_CLASSNAME, e);
        }
        for (DatabaseDefinition databaseDefinition : databaseHolder.getDatabaseDefinitions()) {
            databaseDefinition.getWritableDatabase();
        }
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The database that holds the given table.
     */
    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        // An unregistered table gives null here, so the callers below throw NullPointerException;
        // DBFlow throws InvalidDBConfiguration instead.
        return databaseHolder.getDatabaseForTable(table);
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    public static <TModel> ModelAdapter<TModel> getModelAdapter(Class<TModel> modelClass) {
        return getDatabaseForTable(modelClass).getModelAdapterForTable(modelClass);
    }
}
