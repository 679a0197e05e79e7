package com.obranor.www.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/** Gson in one place; a body that is not JSON of the asked type parses to null. */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> T parse(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T parseJson(String json, Class<T> cls) {
        return parse(json, cls);
    }

    public static <T> List<T> parseArray(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }
}
