/*
 * Wraps one shared Gson instance that converts objects to JSON and JSON back to objects or lists,
 * turning parse failures into null.
 */
package com.telmero.libutils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson conversions. Text that is empty or not valid JSON for the class gives null, which the
 * callers test for.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            // Empty or null text gives null from Gson itself; malformed text or a mismatched shape
            // throws and is caught.
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, java.lang.reflect.Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A JSON array as a list of cls. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> GsonToList(String json, Class<T> cls) {
        try {
            // Generic types are erased at run time, so the List<cls> type is built here; without
            // it Gson would fill the list with maps instead of cls objects.
            return (List<T>) GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A JSON array read element by element into a list of cls. */
    public static <T> ArrayList<T> jsonToList(String json, Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        try {
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                // One failing element makes the whole result null rather than a partial list; text
                // that is not an array gives null too.
                list.add(GSON.fromJson(element, cls));
            }
        } catch (RuntimeException e) {
            return null;
        }
        return list;
    }
}
