// Stands in for DBFlow 4 (com.raizlabs.android.dbflow:dbflow): BaseModel, the base of a table's
// model class; each call goes through the class's ModelAdapter to the database.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    /**
     * Transient, so Gson neither reads nor writes it.
     */
    private transient ModelAdapter modelAdapter;

    /**
     * Updates the row when one with this key exists, else inserts it. True when a row was written.
     */
    @SuppressWarnings("unchecked")
    public boolean save() {
        return getModelAdapter().save(this);
    }

    /**
     * Deletes the row with this key. True when a row was deleted.
     */
    @SuppressWarnings("unchecked")
    public boolean delete() {
        return getModelAdapter().delete(this);
    }

    public ModelAdapter getModelAdapter() {
        if (modelAdapter == null) {
            modelAdapter = FlowManager.getModelAdapter(getClass());
        }
        return modelAdapter;
    }
}
