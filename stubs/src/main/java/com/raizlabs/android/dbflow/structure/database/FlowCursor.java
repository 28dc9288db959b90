// Stands in for DBFlow 4 (com.raizlabs.android.dbflow:dbflow): FlowCursor, a Cursor with
// by-column-name getters that give a default when the column is absent or NULL.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {

    public static FlowCursor from(Cursor cursor) {
        return new FlowCursor(cursor);
    }

    private FlowCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * The column's string, or null when the column is absent or NULL.
     */
    public String getStringOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        if (index != -1 && !isNull(index)) {
            return getString(index);
        }
        return null;
    }

    /**
     * The column's long, or defValue when the column is absent or NULL.
     */
    public Long getLongOrDefault(String columnName, Long defValue) {
        int index = getColumnIndex(columnName);
        if (index != -1 && !isNull(index)) {
            return getLong(index);
        }
        return defValue;
    }

    /**
     * True when the column holds 1.
     */
    public boolean getBoolean(int index) {
        return getInt(index) == 1;
    }
}
