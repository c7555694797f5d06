package com.regula.documentreader.api.internal.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes the reader's settings and results into JSON and reads arrays back. A null value or array is
 * left out rather than written as null.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static void putValue(JSONObject json, String key, Object value) {
        if (json == null || value == null) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // an invalid number (NaN, infinity) is left out
        }
    }

    public static void putArray(JSONObject json, String key, int[] values) {
        if (json == null || values == null) {
            return;
        }
        JSONArray array = new JSONArray();
        for (int value : values) {
            array.put(value);
        }
        putValue(json, key, array);
    }

    public static void putArray(JSONObject json, String key, String[] values) {
        if (json == null || values == null) {
            return;
        }
        JSONArray array = new JSONArray();
        for (String value : values) {
            array.put(value);
        }
        putValue(json, key, array);
    }

    /** The int array under key, or null when it is missing or not an array. */
    public static int[] getIntArray(JSONObject json, String key) {
        JSONArray array = json == null ? null : json.optJSONArray(key);
        if (array == null) {
            return null;
        }
        int[] values = new int[array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.optInt(i);
        }
        return values;
    }
}
