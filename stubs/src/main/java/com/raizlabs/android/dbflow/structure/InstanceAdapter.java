// Stands in for DBFlow 4 (com.raizlabs.android.dbflow:dbflow): InstanceAdapter, a RetrievalAdapter
// that can make new model instances.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

public abstract class InstanceAdapter<TModel> extends RetrievalAdapter<TModel> {

    public InstanceAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public abstract TModel newInstance();
}
