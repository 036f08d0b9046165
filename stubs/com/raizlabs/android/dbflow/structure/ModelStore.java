/*
 * Part of the DBFlow stand-in (com.raizlabs.android.dbflow): the rows of each model class, held in
 * memory. Rows are copies: changing a model after save() or after a query does not change the
 * stored row until it is saved or updated again.
 */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.annotation.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ModelStore {

    private static final Map<Class<?>, List<BaseModel>> ROWS = new HashMap<>();

    private ModelStore() {
    }

    /** Copies of all stored rows of this model class, in the order they were first saved. */
    public static synchronized <T> List<T> queryList(Class<T> table) {
        List<T> result = new ArrayList<>();
        List<BaseModel> rows = ROWS.get(table);
        if (rows != null) {
            for (BaseModel row : rows) {
                result.add(table.cast(copy(row)));
            }
        }
        return result;
    }

    static synchronized boolean save(BaseModel model) {
        if (!update(model)) {
            List<BaseModel> rows = ROWS.get(model.getClass());
            if (rows == null) {
                rows = new ArrayList<>();
                ROWS.put(model.getClass(), rows);
            }
            rows.add(copy(model));
        }
        return true;
    }

    static synchronized boolean update(BaseModel model) {
        List<Field> keys = keyFields(model.getClass());
        List<BaseModel> rows = ROWS.get(model.getClass());
        if (keys.isEmpty() || rows == null) {
            return false;
        }
        for (int i = 0; i < rows.size(); i++) {
            if (sameKey(rows.get(i), model, keys)) {
                rows.set(i, copy(model));
                return true;
            }
        }
        return false;
    }

    private static boolean sameKey(BaseModel a, BaseModel b, List<Field> keys) {
        try {
            for (Field key : keys) {
                if (!Objects.equals(key.get(a), key.get(b))) {
                    return false;
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Field> keyFields(Class<?> type) {
        List<Field> keys = new ArrayList<>();
        Field id = null;
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                keys.add(field);
            } else if (id == null && field.getName().equals("id")) {
                id = field;
            }
        }
        if (keys.isEmpty() && id != null) {
            keys.add(id);
        }
        return keys;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != BaseModel.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (!Modifier.isStatic(mod) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static BaseModel copy(BaseModel model) {
        try {
            java.lang.reflect.Constructor<? extends BaseModel> ctor = model.getClass().getDeclaredConstructor();
            ctor.setAccessible(true);
            BaseModel copy = ctor.newInstance();
            for (Field field : fields(model.getClass())) {
                if (!Modifier.isFinal(field.getModifiers())) {
                    field.set(copy, field.get(model));
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(model.getClass().getName() + " needs a no-argument constructor", e);
        }
    }
}
