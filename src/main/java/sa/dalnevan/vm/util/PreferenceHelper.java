/*
 * Wraps the app's private SharedPreferences file, named after the package, with typed getters and
 * setters. It can also reset that file while keeping a fixed set of user settings. The unnumbered
 * names forward to numbered methods that do the work. Each put opens its own editor and applies
 * it, so a series of puts becomes a series of separate asynchronous writes.
 */
package sa.dalnevan.vm.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

import org.joda.time.DateTime;

public class PreferenceHelper {

    /**
     * Reads every kept value first, clears the file, then writes the values back. Reversing that
     * order would lose them. Dates go back as their DateTime strings only when present, and the
     * welcome set is rebuilt one entry at a time. A string that was absent is put back as null,
     * which SharedPreferences treats as removing the key.
     */
    public static void resetPreferencesKeepingSettings(Context context) {

        // save flag enable_fingerprint user
        boolean enable_fingerprint_user = getBoolean2(context, "fmksa_pref_enable_fingerprint_user_key", false);
        // save flag enable_fingerprint user Email
        String enable_fingerprint_user_email = getString3(context, "fmksa_pref_fingerprint_email_key");
        String isDarkModeEnabled = getString3(context, "fmksa_pref_dark_mode_type");
        DateTime transferDate = getDateTime(context, "fmksa_pref_period_campaign_transfer_date");
        DateTime esimDate = getDateTime(context, "fmksa_pref_period_campaign_esim_date");
        DateTime carbonFootprintDate = getDateTime(context, "fmksa_pref_period_campaign_carbon_footprint");
        boolean shouldShowWalletOnboarding = getBoolean2(context, "fmksa_pref_wallet_tour", false);
        boolean shouldShowRechargeOnboarding = getBoolean2(context, "fmksa_pref_recharge_tour", false);
        boolean shouldShowPacksOnboarding = getBoolean2(context, "fmksa_pref_packs_tour", false);
        boolean shouldShowPackDetailOnboarding = getBoolean2(context, "fmksa_pref_pack_details_tour", false);
        Set<String> mivoRioWelcomeNumbers = getStringSet2(context, "fmksa_pref_data_pool_sharing_welcome");
        String inAppLanguage = getString3(context, "fmksa_pref_in_app_language");
        boolean isInAppLanguageScrShown = getBoolean2(context, "fmksa_pref_in_app_language_shown", false);

        // The clear is applied before any restore, so the restores land in the emptied
        // preferences.
        SharedPreferences.Editor preferences = getPreferences(context).edit();
        preferences.clear();
        preferences.apply();

        // save flag enable_fingerprint user
        putBoolean3(context, "fmksa_pref_enable_fingerprint_user_key", enable_fingerprint_user);
        // save flag enable_fingerprint user Email
        putString3(context, "fmksa_pref_fingerprint_email_key", enable_fingerprint_user_email);
        putString3(context, "fmksa_pref_dark_mode_type", isDarkModeEnabled);
        if (transferDate != null) {
            putString3(context, "fmksa_pref_period_campaign_transfer_date", transferDate.toString());
        }
        if (esimDate != null) {
            putString3(context, "fmksa_pref_period_campaign_esim_date", esimDate.toString());
        }
        if (carbonFootprintDate != null) {
            putString3(context, "fmksa_pref_period_campaign_carbon_footprint", carbonFootprintDate.toString());
        }
        putBoolean3(context, "fmksa_pref_wallet_tour", shouldShowWalletOnboarding);
        putBoolean3(context, "fmksa_pref_recharge_tour", shouldShowRechargeOnboarding);
        putBoolean3(context, "fmksa_pref_packs_tour", shouldShowPacksOnboarding);
        putBoolean3(context, "fmksa_pref_pack_details_tour", shouldShowPackDetailOnboarding);
        putString3(context, "fmksa_pref_in_app_language", inAppLanguage);
        putBoolean3(context, "fmksa_pref_in_app_language_shown", isInAppLanguageScrShown);

        if (mivoRioWelcomeNumbers != null) {
            for (String number : mivoRioWelcomeNumbers) {
                addToStringSet(context, "fmksa_pref_data_pool_sharing_welcome", number);
            }
        }
    }

    /**
     * True when the stored set holds a string equal to value. A missing set gives false.
     */
    public static boolean hasStringSetValue(Context context, String key, String value) {
        SharedPreferences prefs = getPreferences(context);
        Set<String> set = prefs.getStringSet(key, null);
        if (set == null) return false;
        boolean hasValue = false;
        Set<String> valueSet = prefs.getStringSet(key, null);
        for (String eachNumber : valueSet) {
            if (eachNumber.equals(value)) {
                hasValue = true;
                break;
            }
        }
        return hasValue;
    }

    public static boolean getBoolean2(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    /**
     * An absent or empty value gives null. Any other value is parsed by the DateTime constructor,
     * which throws on text it can't parse.
     */
    @Nullable
    public static DateTime getDateTime(Context context, String key) {
        String value = getPreferences(context).getString(key, "");
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return new DateTime(value);
    }

    public static Set<String> getStringSet2(Context context, String key) {
        return getPreferences(context).getStringSet(key, null);
    }

    public static String getString3(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static String getStringWithDefault(Context context, String key, String defaultString) {
        return getPreferences(context).getString(key, defaultString);
    }

    public static SharedPreferences getPreferences(@NonNull Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void putBoolean3(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Copies the stored set before adding, because the set returned by getStringSet must not be
     * modified in place. Adding a value already present leaves the set unchanged.
     */
    public static void addToStringSet(Context context, String key, String value) {
        SharedPreferences preferences = getPreferences(context);
        Set<String> stringSet = new HashSet<>(preferences.getStringSet(key, new HashSet<>()));
        stringSet.add(value);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putStringSet(key, stringSet);
        editor.apply();
    }

    public static void putString3(Context context, String key, String input) {
        getPreferences(context).edit().putString(key, input).apply();
    }

    /**
     * Writes synchronously with commit, unlike putString3, which uses apply.
     */
    public static void putStringCommit(Context context, String key, String input) {
        getPreferences(context).edit().putString(key, input).commit();
    }

    public static void putString(Context context, String key, String input) {
        putString3(context, key, input);
    }

    public static String getString(Context context, String key) {
        return getString3(context, key);
    }

    public static String getStringValue(Context context, String key, String defaultString) {
        return getStringWithDefault(context, key, defaultString);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        putBoolean3(context, key, value);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        putBoolean3(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getBoolean2(context, key, defaultValue);
    }

}
