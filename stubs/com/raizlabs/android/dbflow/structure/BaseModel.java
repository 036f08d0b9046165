/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow.structure.BaseModel): a model whose rows are
 * kept, per model class, for the life of the app process (see ModelStore). A row is identified by
 * its @PrimaryKey fields, or else by a field named "id".
 */
package com.raizlabs.android.dbflow.structure;

public class BaseModel {

    public BaseModel() {
    }

    /** Stores this model: replaces the row with the same key, or adds a new row. */
    public boolean save() {
        return ModelStore.save(this);
    }

    /** Overwrites the stored row with the same key; false (and nothing stored) if there is none. */
    public boolean update() {
        return ModelStore.update(this);
    }
}
