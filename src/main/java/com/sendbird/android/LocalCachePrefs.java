/*
 * Stores small typed values under string keys: in the app's private SharedPreferences once init
 * has run, and in a static map before that. Every accessor is synchronized on the class and checks
 * the preferences field first, so the store it uses depends only on whether init has succeeded.
 * Values put into the map before init are not read once the preferences are bound. In memory, a
 * getter gives its default when the key is absent or holds another type.
 */
package com.sendbird.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The local cache's small settings: channel sync tokens, the synced channel urls of each order,
 * whether the channel sync is complete and when the change logs were last synced. Kept in
 * SharedPreferences once {@link #init} has bound a context; before that, in memory.
 */
final class LocalCachePrefs {
    private static final String PREFERENCE_NAME = "com.sendbird.sdk.messaging.local_cache_preference";
    /**
     * Read and written only while preferences is null.
     */
    private static final Map<String, Object> memory = new HashMap<>();
    private static SharedPreferences preferences;

    private LocalCachePrefs() {
    }

    static synchronized void init(Context context) {
        // Only the first call with a non-null context binds the preferences; later calls and null
        // contexts change nothing.
        if (preferences == null && context != null) {
            // The application context is taken so that the static field doesn't keep the caller's
            // context, which may be an activity.
            preferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
    }

    /** The string under key, or "" when there is none. */
    static synchronized String getString(String key) {
        if (preferences != null) {
            return preferences.getString(key, "");
        }
        Object value = memory.get(key);
        return value instanceof String ? (String) value : "";
    }

    static synchronized void putString(String key, String value) {
        if (preferences != null) {
            // apply updates the preferences in memory at once and writes to disk in the
            // background, so a get right after sees the value.
            preferences.edit().putString(key, value).apply();
        } else {
            memory.put(key, value);
        }
    }

    static synchronized boolean getBoolean(String key) {
        if (preferences != null) {
            return preferences.getBoolean(key, false);
        }
        Object value = memory.get(key);
        // An absent or non-Boolean value reads as false.
        return value instanceof Boolean && (Boolean) value;
    }

    static synchronized void putBoolean(String key, boolean value) {
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).apply();
        } else {
            memory.put(key, value);
        }
    }

    static synchronized int getInt(String key, int defaultValue) {
        if (preferences != null) {
            return preferences.getInt(key, defaultValue);
        }
        Object value = memory.get(key);
        // Values are kept boxed, so only an Integer matches here; getInt after putLong on the same
        // key gives the default.
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    static synchronized void putInt(String key, int value) {
        if (preferences != null) {
            preferences.edit().putInt(key, value).apply();
        } else {
            memory.put(key, value);
        }
    }

    static synchronized long getLong(String key, long defaultValue) {
        if (preferences != null) {
            return preferences.getLong(key, defaultValue);
        }
        Object value = memory.get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    static synchronized void putLong(String key, long value) {
        if (preferences != null) {
            preferences.edit().putLong(key, value).apply();
        } else {
            memory.put(key, value);
        }
    }

    /** Removes the value under key. */
    static synchronized void remove(String key) {
        if (preferences != null) {
            preferences.edit().remove(key).apply();
        }
        // The map is cleared as well, so a value put before init is dropped too.
        memory.remove(key);
    }

    /**
     * Does the same as remove.
     */
    static void removePreference(String key) {
        remove(key);
    }
}
