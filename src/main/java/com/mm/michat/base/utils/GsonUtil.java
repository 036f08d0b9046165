package com.mm.michat.base.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/** JSON (de)serialisation through one shared Gson. A malformed or empty text gives null. */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.trim().isEmpty()) return null;
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static <T> T parseJsonWithGson(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }
}
