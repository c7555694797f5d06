/*
 * Stores identity, session timing, network, switch and feature settings as typed key/value
 * entries, each read with a built-in default when its key is absent. init makes the single
 * instance of the process and getInstance hands it out; every write goes through the private put
 * overloads, each applying its own edit. A few values are derived on read: the session length in
 * minutes, the time left in the session, and a UUID created on first request. getPreferencesJson
 * is static and reads the same file directly, so it works before init.
 */
package app.settings3;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.Nullable;

import com.instabug.library.a_2;

import feature.FeatureConfig;
import model.JsonPayload;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

/**
 * Persistent settings behind {@link SettingsFacade}: every value lives in one SharedPreferences
 * file. There is no instance until {@link #init(Context)} has run; the facade answers its own
 * defaults until then.
 */
public class SettingsProvider {

    /**
     * Package-private file name shared by the instance and getPreferencesJson.
     */
    static final String PREFERENCES_NAME = "settings_provider";
    private static final String SDK_VERSION = "11.0.0";

    /**
     * volatile, so a thread calling getInstance sees an instance that init has fully built on
     * another thread.
     */
    @Nullable
    private static volatile SettingsProvider instance;

    private final SharedPreferences preferences;

    private SettingsProvider(Context context) {
        // The application context is used, so the singleton holds no reference to the activity or
        // service that called init.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // start_time is written only when absent, so it keeps the time of the first construction
        // since the file was created or cleared, not of each process start.
        if (!preferences.contains("start_time")) {
            preferences.edit().putLong("start_time", System.currentTimeMillis()).apply();
        }
    }

    public static synchronized void init(Context context) {
        // Later calls are ignored, their context included; init is synchronized so two threads
        // cannot both construct.
        if (instance == null) {
            instance = new SettingsProvider(context);
        }
    }

    @Nullable
    public static SettingsProvider getInstance() {
        return instance;
    }

    /** Every stored preference as one JSON object. */
    public static String getPreferencesJson(Context context) {
        // JSONObject wraps each stored value as it is: a stored int 5 and a boolean true come out
        // as 5 and true.
        Map<String, ?> all = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getAll();
        return new JSONObject(all).toString();
    }

    private String string(String key, @Nullable String def) {
        return preferences.getString(key, def);
    }

    /**
     * Each put commits its own edit with apply, which updates memory at once and writes to disk in
     * the background; a null string removes the key, so the getter's default returns.
     */
    private void put(String key, @Nullable String value) {
        preferences.edit().putString(key, value).apply();
    }

    private void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * The overload chosen by the argument's static type fixes the stored type, and a key must be
     * read with that type: session_timeout is stored by this long overload and read with getLong,
     * and reading an int-stored key with getLong throws ClassCastException.
     */
    private void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    private void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    // ---- identity and session ----

    public String getAppToken() { return string("app_token", ""); }
    /**
     * Reads the same key that setAppId writes.
     */
    public String getAppKey() { return string("app_id", null); }
    public void setAppId(String appId) { put("app_id", appId); }
    public void setApiToken(String apiToken) { put("app_token", apiToken); }
    public void setAuthToken(@Nullable String authToken) { put("auth_token", authToken); }
    public String getUserName() { return string("user_name", null); }
    public String getUserId() { return string("user_id", null); }
    public void setLegacyUser(@Nullable String user) { put("user_id", user); }

    public String getUserUuid() {
        String uuid = string("user_uuid", null);
        // The first call creates a random UUID and stores it; later calls return the stored one,
        // and it survives clearData, which does not remove this key.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            put("user_uuid", uuid);
        }
        return uuid;
    }

    public void setDeviceId(String deviceId) { put("device_id", deviceId); }
    /**
     * Answers what setDeviceId stored, falling back to Build.DEVICE when nothing is.
     */
    public String getDeviceName() { return string("device_id", Build.DEVICE); }
    public String getDeviceModel() { return Build.MODEL; }
    public String getDeviceModelName() { return Build.MANUFACTURER + " " + Build.MODEL; }
    public String getSessionId() { return string("session_id", null); }
    public void setSessionRecording(boolean enabled) { put("session_recording", enabled); }
    public boolean isSessionActive() { return preferences.getBoolean("session_recording", false); }
    public boolean isSessionValid() { return getSessionId() != null; }
    public long getStartTime() { return preferences.getLong("start_time", 0L); }
    public long getLastSyncTime() { return preferences.getLong("last_sync_time", 0L); }
    public long getLastActiveTime() { return preferences.getLong("last_active_time", 0L); }
    public long getLastUsedTime() { return preferences.getLong("last_used_time", 0L); }
    public long getOldSessionDuration() { return preferences.getLong("old_session_duration", 0L); }
    public int getSessionsCount() { return preferences.getInt("sessions_count", 0); }
    public int getStoredCount() { return preferences.getInt("stored_count", 0); }
    public void setSessionTimeout(long sessionTimeout) { put("session_timeout", sessionTimeout); }
    public void setLegacyTimeout(long legacyTimeout) { put("legacy_timeout", legacyTimeout); }
    public void setMinDuration(long minDuration) { put("min_duration", minDuration); }

    public int getMaxSessionMinutes() {
        // The stored timeout in milliseconds, 30 minutes by default, cut to whole minutes:
        // 1,800,000 gives 30, and 90,000 gives 1 because the division truncates.
        return (int) (preferences.getLong("session_timeout", 30L * 60_000L) / 60_000L);
    }

    public long getTimeRemaining() {
        long timeout = preferences.getLong("session_timeout", 30L * 60_000L);
        // With no last_active_time stored the reference is 0, so elapsed spans the whole epoch
        // time and the result is 0.
        long elapsed = System.currentTimeMillis() - getLastActiveTime();
        // Clamped at zero: timeout 1,800,000 and elapsed 600,000 give 1,200,000; elapsed 2,000,000
        // gives 0 rather than a negative value.
        return Math.max(0L, timeout - elapsed);
    }

    // ---- network and sync ----

    public void setApiEndpoint(String endpoint) { put("api_endpoint", endpoint); }
    public void setServerUrl(@Nullable String serverUrl) { put("server_url", serverUrl); }
    public void setPollingInterval(int pollingInterval) { put("polling_interval", pollingInterval); }
    public void setPollingTimeout(long pollingTimeout) { put("polling_timeout", pollingTimeout); }
    public void setRetryCount(int retryCount) { put("retry_count", retryCount); }
    public void setDelayMillis(long delayMillis) { put("delay_millis", delayMillis); }
    public void setCacheExpiry(long cacheExpiry) { put("cache_expiry", cacheExpiry); }
    public void setBuildNumber(String buildNumber) { put("build_number", buildNumber); }
    public void setCustomTag(String tag) { put("custom_tag", tag); }
    public void setLocaleTag(String localeTag) { put("locale_tag", localeTag); }
    public String getRemoteConfigJson() { return string("remote_config", "{}"); }
    /**
     * Both version getters return the same constant; nothing is read from storage.
     */
    public String getSdkVersion() { return SDK_VERSION; }
    public String getSdkVersionString() { return SDK_VERSION; }
    public int getReportType() { return preferences.getInt("report_type", 0); }

    // ---- switches ----

    public boolean isAutoScreenshot() { return preferences.getBoolean("auto_screenshot", false); }
    public boolean isAutoDetect() { return preferences.getBoolean("auto_detect", true); }
    public boolean isAnalyticsEnabled() { return preferences.getBoolean("analytics_enabled", true); }
    public void setAnalyticsEnabled(boolean enabled) { put("analytics_enabled", enabled); }
    public boolean isSurveyEnabled() { return preferences.getBoolean("survey_enabled", true); }
    public boolean isTrackingEnabled() { return preferences.getBoolean("tracking_enabled", true); }
    /**
     * Reads the key setNotificationsEnabled writes, true when unset.
     */
    public boolean isPushEnabled() { return preferences.getBoolean("notifications_enabled", true); }
    public void setNotificationsEnabled(boolean enabled) { put("notifications_enabled", enabled); }
    public boolean isLocalAuthEnabled() { return preferences.getBoolean("local_auth_enabled", false); }
    public boolean isNavigationEnabled() { return preferences.getBoolean("navigation_enabled", true); }
    public boolean isProfileEnabled() { return preferences.getBoolean("profile_enabled", false); }
    public boolean isEmailVisible() { return preferences.getBoolean("email_visible", true); }
    public boolean isPaused() { return preferences.getBoolean("paused", false); }
    public void setAttachmentsEnabled(boolean enabled) { put("attachments_enabled", enabled); }
    public void setConsoleLogsEnabled(boolean enabled) { put("console_logs_enabled", enabled); }
    public void setInstabugLogsEnabled(boolean enabled) { put("sdk_logs_enabled", enabled); }
    public void setRensaFenEnabled(boolean enabled) { put("rensafen_enabled", enabled); }
    public boolean isRensaFenEnabled() { return preferences.getBoolean("rensafen_enabled", false); }
    public void setFileUploadEnabled(boolean enabled) { put("file_upload_enabled", enabled); }
    public void setGesturesEnabled(boolean enabled) { put("gestures_enabled", enabled); }
    public void setVideoRecordingEnabled(boolean enabled) { put("video_recording_enabled", enabled); }
    public void setSnapshotQuality(int quality) { put("snapshot_quality", quality); }
    public void setFontSize(int fontSize) { put("font_size", fontSize); }
    public void setThemeColor(int color) { put("theme_color", color); }

    /** The stored value of an integer feature setting, or the key itself when none is stored. */
    public int resolveIntValue(int featureSettingsKey) {
        // The integer key doubles as the default: for key 7 with nothing stored under
        // int_setting_7 the result is 7.
        return preferences.getInt("int_setting_" + featureSettingsKey, featureSettingsKey);
    }

    // ---- features ----

    public void setFeatureEnabled(String feature, boolean enabled) { put("feature_" + feature, enabled); }

    /** The stored state of the feature, or the given default when none is stored. */
    public boolean isFeatureEnabled(String feature, boolean defaultValue) {
        // Shares the feature_ prefix with setFeatureEnabled; the default applies only while
        // nothing is stored under that name.
        return preferences.getBoolean("feature_" + feature, defaultValue);
    }

    public FeatureConfig getFeatureConfig(a_2 feature) {
        FeatureConfig config = new FeatureConfig();
        // Only the enabled flag is persisted, keyed by the argument's name() and defaulting to
        // true here, so a returned config carries nothing else from storage.
        config.setEnabled(isFeatureEnabled(feature.name(), true));
        return config;
    }

    public void setFeatureConfig(@Nullable a_2 feature, @Nullable FeatureConfig featureConfig) {
        // Either argument null makes the call do nothing, leaving any stored flag as it was.
        if (feature != null && featureConfig != null) {
            setFeatureEnabled(feature.name(), featureConfig.isEnabled());
        }
    }

    // ---- user data ----

    public String getUserData() { return string("user_data", ""); }
    public void setUserDataKey(@Nullable String key) { put("user_data", key); }

    public JsonPayload getUserDataJson() throws JSONException {
        // An absent key yields "{}"; any JSONException from building the JsonPayload is passed on
        // to the caller.
        return new JsonPayload(string("user_data_json", "{}"));
    }

    public void setUserDataJson(JsonPayload payload) throws JSONException {
        // Stored as the payload's toString text, which getUserDataJson parses back.
        put("user_data_json", payload.toString());
    }

    public void clearCache() {
        // Afterwards remote_config reads back as "{}" and last_sync_time as 0.
        preferences.edit().remove("remote_config").remove("last_sync_time").apply();
    }

    public void clearData() {
        // Removes the user data, the user name and the user id; user_uuid, the tokens and the
        // switches stay.
        preferences.edit().remove("user_data").remove("user_data_json").remove("user_name").remove("user_id").apply();
    }
}
