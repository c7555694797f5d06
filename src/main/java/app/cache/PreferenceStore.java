/*
 * Static facade over the application's default SharedPreferences, plus a lazily created
 * SecurePreferences instance returned by getEncrypted. Getters return fixed defaults for a null
 * key or an absent value: false, -1 or null. Writers return false for a null key. Writers store
 * through apply(), which queues the write asynchronously, so a true result means the edit was
 * queued. removeValue is the only method here that uses commit().
 */
package app.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

import callbacks2.CacheableItem;
import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.model.ObjectDataModel;

public final class PreferenceStore {

    /**
     * Both fields are created on first use and then reused for the life of the process.
     */
    private static com.securepreferences.SecurePreferences encryptedPreferences = null;
    private static SharedPreferences preferences = null;

    @NonNull
    public static SharedPreferences getEncrypted() {
        if (encryptedPreferences == null) {
            encryptedPreferences = new com.securepreferences.SecurePreferences(BaseApplication.getInstance());
        }
        return encryptedPreferences;
    }

    public static HashMap getAllWithPrefix(String prefix) {
        // Keys are assumed to be Strings. The prefix is stripped from each match, so prefix "u_"
        // turns key "u_name" into "name".
        Map<String, ?> all = getDefaultPrefs().getAll();
        HashMap hashMap = new HashMap();
        for (Map.Entry next : all.entrySet()) {
            if (((String) next.getKey()).startsWith(prefix)) {
                hashMap.put(((String) next.getKey()).substring(prefix.length()), next.getValue());
            }
        }
        return hashMap;
    }

    private static SharedPreferences getDefaultPrefs() {
        return getPrefs(BaseApplication.getInstance());
    }

    private static SharedPreferences getPrefs(Context context) {
        if (preferences == null) {
            // The first caller's context builds the cached instance. The context passed to any
            // later putXxxIn call is no longer used to pick the preferences.
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return preferences;
    }

    private static boolean getBooleanValue(SharedPreferences sharedPreferences, String str) {
        if (str == null || sharedPreferences == null) {
            return false;
        }
        return sharedPreferences.getBoolean(str, false);
    }

    public static boolean getBoolean(String str) {
        return getBooleanValue(getDefaultPrefs(), str);
    }

    public static int getIntValue(SharedPreferences sharedPreferences, String str) {
        if (str == null || sharedPreferences == null) {
            return -1;
        }
        // Because putIntIn removes the key instead of storing a negative value, -1 here always
        // means the key is absent.
        return sharedPreferences.getInt(str, -1);
    }

    public static int getInt(String str) {
        return getIntValue(getDefaultPrefs(), str);
    }

    @Nullable
    public static <T extends CacheableItem> T getObject(String str, T t) {
        if (str == null) {
            return null;
        }
        // Reads the same default preferences as the other getters. The second argument serves only
        // to supply the class for Gson.
        String string = getPrefs(BaseApplication.getInstance()).getString(str, null);
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            return (T) new Gson().fromJson(string, t.getClass());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getStringValue(SharedPreferences sharedPreferences, String str) {
        if (str == null || sharedPreferences == null) {
            return null;
        }
        return sharedPreferences.getString(str, null);
    }

    @Nullable
    public static String getString2(String str) {
        return getStringValue(getDefaultPrefs(), str);
    }

    public static void removeValue(String str) {
        getDefaultPrefs().edit().remove(str).commit();
    }

    public static boolean putBooleanIn(Context context, String str, boolean z) {
        if (str == null) {
            return false;
        }
        getPrefs(context).edit().putBoolean(str, z).apply();
        return true;
    }

    public static boolean putBoolean2(String str, boolean z) {
        return putBooleanIn(BaseApplication.getInstance(), str, z);
    }

    public static boolean putBoolean(String str, boolean z) {
        return putBoolean2(str, z);
    }

    public static String getString(String str) {
        return getString2(str);
    }

    public static boolean putString(String str, String str2) {
        return putString2(str, str2);
    }

    public static boolean putIntIn(Context context, String str, int i) {
        if (str == null) {
            return false;
        }
        // Negative values are never stored; they delete the key instead, which keeps the -1
        // default of getIntValue unambiguous.
        if (i >= 0) {
            getPrefs(context).edit().putInt(str, i).apply();
        } else {
            getPrefs(context).edit().remove(str).apply();
        }
        return true;
    }

    public static boolean putInt2(String str, int i) {
        return putIntIn(BaseApplication.getInstance(), str, i);
    }

    public static boolean putModelIn(Context context, String str, ObjectDataModel objectDataModel) {
        // The instanceof test is false for null, so a null model returns false without writing
        // anything.
        if (str == null || !(objectDataModel instanceof ObjectDataModel)) {
            return false;
        }
        getPrefs(context).edit().putString(str, objectDataModel.toJson()).apply();
        return true;
    }

    public static boolean putModel(String str, ObjectDataModel objectDataModel) {
        return putModelIn(BaseApplication.getInstance(), str, objectDataModel);
    }

    public static boolean putStringIn(Context context, String str, String str2) {
        if (str == null) {
            return false;
        }
        // Null or empty strings delete the key instead of being stored. DiskCacheHelper.delete
        // relies on this by passing null.
        if (TextUtils.isEmpty(str2)) {
            getPrefs(context).edit().remove(str).apply();
        } else {
            getPrefs(context).edit().putString(str, str2).apply();
        }
        return true;
    }

    public static boolean putString2(String str, String str2) {
        return putStringIn(BaseApplication.getInstance(), str, str2);
    }
}
