package settings;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.instabug.library.a_2;
import com.instabug.library.e_2;

import java.util.Locale;

import app.settings3.SettingsFacade;
import app.settings3.SettingsProvider;

/**
 * The SDK screens' view of the settings: feature states, theme, locale, primary colour and the
 * user's name and email as last typed into a form. Reads go through {@link SettingsFacade} and
 * {@link SettingsProvider}.
 */
public final class FeatureFlags {

    private static final String TAG = "IBG-Core";

    @Nullable
    private static volatile String savedEmail;
    @Nullable
    private static volatile String savedName;
    @Nullable
    private static volatile String pushToken;

    private FeatureFlags() {
    }

    /** A feature is enabled unless it was switched off in the settings. */
    public static a_2.a_3 getFeatureState(a_2 feature) {
        SettingsProvider provider = SettingsProvider.getInstance();
        if (provider == null) {
            return a_2.a_3.ENABLED;
        }
        return provider.isFeatureEnabled(feature.name(), true) ? a_2.a_3.ENABLED : a_2.a_3.DISABLED;
    }

    public static Locale getLocale(@Nullable Context context) {
        return SettingsFacade.getInstance().getResolvedLocale(context);
    }

    public static e_2 getTheme() {
        return SettingsFacade.getInstance().getColorTheme();
    }

    public static e_2 getColorTheme() {
        return getTheme();
    }

    public static int getPrimaryColor() {
        return SettingsFacade.getInstance().getPrimaryColor();
    }

    public static boolean isRensaFenAvailable() {
        SettingsProvider provider = SettingsProvider.getInstance();
        return provider != null && provider.isRensaFenEnabled();
    }

    @Nullable
    public static String getPushToken() {
        return pushToken;
    }

    public static void setPushToken(@Nullable String token) {
        pushToken = token;
    }

    // ---- the user's name and email as typed into the last form ----

    @Nullable
    public static String getSavedEmail() {
        return savedEmail;
    }

    public static void setSavedEmail(@Nullable String email) {
        savedEmail = email;
    }

    @Nullable
    public static String getSavedName() {
        return savedName;
    }

    public static void setSavedName(@Nullable String name) {
        savedName = name;
    }

    @Nullable
    public static String getEmail() {
        return getSavedEmail();
    }

    public static void setEmail(@Nullable String email) {
        setSavedEmail(email);
    }

    @Nullable
    public static String getUserName() {
        return getSavedName();
    }

    public static void setUserName(@Nullable String name) {
        setSavedName(name);
    }

    /** The id that identifies this user as the requester of feature requests (the user's UUID). */
    @Nullable
    public static String getRequesterId() {
        SettingsProvider provider = SettingsProvider.getInstance();
        return provider != null ? provider.getUserUuid() : null;
    }

    /** Records an error that the SDK survived. */
    public static void reportNonFatal(Throwable throwable, String message) {
        Log.e(TAG, message, throwable);
    }
}
