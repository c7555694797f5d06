/*
 * Reads and writes booleans, integers and strings in the app's default SharedPreferences, turning
 * empty strings and negative integers into key removals so that a missing key reads back as null
 * or -1. Context-based methods resolve the preferences once and then reuse them, while the
 * SharedPreferences overloads do the lookup with null guards. Writes go through apply(), so they
 * reach memory at once and disk asynchronously.
 */
package sa.dalnevan.vm.chat.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public final class PreferenceHelper {

    /**
     * Cached after the first lookup; later calls ignore the context they are given.
     */
    private static SharedPreferences defaultPreferences;

    private static SharedPreferences getDefaultSharedPreferences(Context context) {
        if (defaultPreferences == null) {
            defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return defaultPreferences;
    }

    public static boolean readBoolean(Context context, String key) {
        return PreferenceHelper.readBoolean(getDefaultSharedPreferences(context), key);
    }

    public static int readInteger(Context context, String key) {
        return PreferenceHelper.readInteger(getDefaultSharedPreferences(context), key);
    }

    @Nullable
    public static String readString(Context context, String key) {
        return PreferenceHelper.readString(getDefaultSharedPreferences(context), key);
    }

    public static boolean writeBoolean(Context context, String key, boolean value) {
        if (key == null)
            return false;
        getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
        // True means the edit was queued by apply(), not that it reached disk; a null key is the
        // only false case.
        return true;
    }

    public static boolean writeInteger(Context context, String key, int value) {
        if (key == null) return false;
        // Negative values remove the key instead of being stored, matching readInteger's -1
        // default; e.g. writing -5 and then reading yields -1.
        if (value >= 0)
            getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
        else
            getDefaultSharedPreferences(context).edit().remove(key).apply();
        return true;
    }

    public static boolean writeString(Context context, String key, String value) {
        if (key == null)
            return false;

        // Null and empty strings both remove the key, so readString later returns null rather than
        // an empty string.
        if (TextUtils.isEmpty(value))
            getDefaultSharedPreferences(context).edit().remove(key).apply();
        else getDefaultSharedPreferences(context).edit().putString(key, value).apply();
        return true;
    }

    /**
     * reads boolean value
     *
     * @param preferences SharedPreferences instance
     * @param key         to read the boolean value of
     * @return boolean result
     */
    private static boolean readBoolean(SharedPreferences preferences, String key) {
        // A missing key, a null key or null preferences all read as false.
        if (key == null || preferences == null)
            return false;
        else
            return preferences.getBoolean(key, false);
    }

    /**
     * read an integer value
     *
     * @param preferences SharedPreferences instance
     * @param key         to read the value of
     * @return integer result
     */
    public static int readInteger(SharedPreferences preferences, String key) {
        if (key == null || preferences == null)
            return -1;
        else
            return preferences.getInt(key, -1);
    }

    /**
     * read a string value
     *
     * @param preferences SharedPreferences instance
     * @param key         to read the value of
     * @return String result
     */
    public static String readString(SharedPreferences preferences, String key) {
        if (key == null || preferences == null)
            return null;
        else
            return preferences.getString(key, null);
    }


    private PreferenceHelper() {

    }
}
