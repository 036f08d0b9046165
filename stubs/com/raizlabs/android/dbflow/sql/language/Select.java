/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow.sql.language.Select): SELECT * FROM a model's
 * stored rows.
 */
package com.raizlabs.android.dbflow.sql.language;

public class Select {

    public Select() {
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(table);
    }
}
