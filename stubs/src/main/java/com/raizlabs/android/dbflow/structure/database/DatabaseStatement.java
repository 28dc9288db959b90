// Stands in for DBFlow 4 (com.raizlabs.android.dbflow:dbflow): DatabaseStatement, a compiled
// statement with 1-based bind slots.
package com.raizlabs.android.dbflow.structure.database;

/**
 * A compiled statement; close it after use.
 */
public interface DatabaseStatement {

    /**
     * Binds the string, or SQL NULL when it is null.
     */
    void bindStringOrNull(int index, String s);

    void bindLong(int index, long aLong);

    /**
     * Binds the number's long value, or SQL NULL when it is null.
     */
    void bindNumberOrNull(int index, Number number);

    /**
     * The new row's id, or -1 when nothing was inserted.
     */
    long executeInsert();

    /**
     * The number of rows changed.
     */
    long executeUpdateDelete();

    /**
     * The first column of the first row, as a long.
     */
    long simpleQueryForLong();

    void close();
}
