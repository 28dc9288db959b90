// Stands in for DBFlow 4 (com.raizlabs.android.dbflow:dbflow): DatabaseWrapper, DBFlow's view of an
// open database.
package com.raizlabs.android.dbflow.structure.database;

/**
 * The operations DBFlow runs on an open database.
 */
public interface DatabaseWrapper {

    void execSQL(String query);

    DatabaseStatement compileStatement(String rawQuery);

    FlowCursor rawQuery(String query, String[] selectionArgs);
}
