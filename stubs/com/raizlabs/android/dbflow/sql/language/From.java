/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow.sql.language.From): the rows of one model class.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.ModelStore;

import java.util.List;

public class From<T> {

    private final Class<T> table;

    From(Class<T> table) {
        this.table = table;
    }

    /** All stored rows of the model class (an empty list when there are none). */
    public List<T> queryList() {
        return ModelStore.queryList(table);
    }
}
