package app.settings3;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.instabug.library.Platform;
import com.instabug.library.a_2;
import com.instabug.library.e_2;
import com.instabug.library.f0_2;
import com.instabug.library.f_2;
import com.instabug.library.k_2;
import com.instabug.library.l_2;

import core.DiagnosticsHandler;
import core.SyncManager;
import feature.FeatureConfig;
import json.JsonFactory;
import json.JsonNode;
import util.IbgLogger;
import model.ColorTheme;
import model.JsonPayload;
import welcome.pages.WelcomeMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONException;

/**
 * Settings facade is used to access settings values and properties
 */
public class SettingsFacade {
    /**
     * Created lazily by getInstance. This object holds no other state, so every value read or
     * written below lives in SettingsProvider or MemorySettings.
     */
    private static SettingsFacade instance;


    /**
     * Checks if the device is sandboxed
     *
     * @return always false
     */
    public static boolean isSandboxed() {
        return false;
    }

    /**
     * Gets the application token
     *
     * @return the application token or an empty string if the SettingsProvider instance is null
     */
    public static String getAppToken() {
        // Returns "" rather than null when no provider is available, so callers can test the
        // result with isEmpty without a null check.
        return SettingsProvider.getInstance() != null ? SettingsProvider.getInstance().getAppToken() : "";
    }

    /**
     * Retrieves the application preferences.
     *
     * @param context the context to access the application preferences.
     * @return the preferences as a JsonNode object.
     */
    public static JsonNode getPreferences(@NonNull Context context) {
        // Goes through the static lookup with the given context instead of the provider instance,
        // so unlike the methods below it has no fallback for a missing provider.
        return JsonFactory.parse(SettingsProvider.getPreferencesJson(context));
    }

    /**
     * Checks if reporting is enabled.
     *
     * @return true if reporting is enabled, false otherwise.
     */
    public static boolean isReportingEnabled() {
        return MemorySettings.getInstance().isCacheEnabled();
    }

    /**
     * Sets whether the session recording is enabled or disabled.
     *
     * @param shouldEnable true to enable session recording, false to disable.
     */
    public static void setSessionRecording(boolean shouldEnable) {
        // Every provider-backed setter follows this rule. When SettingsProvider.getInstance() is
        // null the value is dropped, not queued, so a call made before the provider exists has no
        // later effect.
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setSessionRecording(shouldEnable);
        }
    }

    /**
     * Checks if the session is currently active.
     *
     * @return True if the session is active, false otherwise.
     */
    public static boolean isSessionActive() {
        // Provider-backed getters return a fixed fallback when the provider is unavailable. The
        // fallback differs per method: false here, true for several feature checks, -1, 0 or ""
        // elsewhere. Check each one before relying on it.
        if (SettingsProvider.getInstance() != null) {
            return SettingsProvider.getInstance().isSessionActive();
        }
        return false;
    }

    /**
     * Synchronized so that concurrent first calls create a single instance. Every later call still
     * takes the lock.
     */
    public static synchronized SettingsFacade getInstance() {
        if (instance == null) {
            instance = new SettingsFacade();
        }
        return instance;
    }

    public long getLastSyncTime() {
        if (SettingsProvider.getInstance() != null) {
            return SettingsProvider.getInstance().getLastSyncTime();
        }
        // Without a provider this reports the current time, so "now minus last sync" comes out
        // near 0 rather than large.
        return System.currentTimeMillis();

    }

    public void setLocale(Locale locale) {
        MemorySettings.getInstance().setSecondaryLocale(locale);
    }

    public int getBadgeCount() {
        return MemorySettings.getInstance().getLaunchCount();
    }

    public void setUserEmail(String userEmail) {
        MemorySettings.getInstance().setUserEmail(userEmail);
    }

    /**
     * Retrieves the status of automatic screenshot capture.
     *
     * @return {@code true} if automatic screenshot capture is enabled, {@code false} otherwise.
     */
    public boolean isAutoScreenshot() {
        if (SettingsProvider.getInstance() != null) {
            return SettingsProvider.getInstance().isAutoScreenshot();
        }
        return false;
    }

    /**
     * Gets the username of the currently logged-in user.
     *
     * @return The username of the currently logged-in user, or null if no user is logged in.
     */
    @Nullable
    public String getUserName() {
        if (SettingsProvider.getInstance() != null) {
            return SettingsProvider.getInstance().getUserName();
        }
        return null;
    }

    /**
     * Sets whether the recording is enabled or not.
     *
     * @param shouldBeEnabled A boolean value indicating whether the recording should be enabled.
     *                        If true, the recording will be enabled; if false, it will be disabled.
     */
    public void setRecordingEnabled(boolean shouldBeEnabled) {
        MemorySettings.getInstance().setDataCollected(shouldBeEnabled);
    }

    /**
     * Retrieves the user ID of the currently logged-in user.
     *
     * @return The user ID of the currently logged-in user, or null if no user is logged in.
     */
    @Nullable
    public String getUserId() {
        if (SettingsProvider.getInstance() != null) {
            return SettingsProvider.getInstance().getUserId();
        }
        return null;
    }

    /**
     * Sets the enabled state of a feature related to floating button visibility.
     *
     * @param shouldBeEnabled : True if the feature should be enabled, false otherwise.
     */
    public void setShakeEnabled(boolean shouldBeEnabled) {
        MemorySettings.getInstance().setRecordingEnabled(shouldBeEnabled);
    }

    /**
     * Retrieves the application key associated with the instance.
     *
     * @return The application key as a String. Returns null if the instance is null.
     */
    @Nullable
    public String getAppKey() {
        if (SettingsProvider.getInstance() != null) {
            return SettingsProvider.getInstance().getAppKey();
        }
        return null;
    }

    /**
     * Sets the enabled state of the floating button.
     *
     * @param shouldBeEnabled : The desired state of the floating button.
     *                        Set to true to enable the floating button, or false to disable it.
     */
    public void setFloatingButtonEnabled(boolean shouldBeEnabled) {
        if (MemorySettings.getInstance() != null) {
            MemorySettings.getInstance().setAuthEnabled(shouldBeEnabled);
        }
    }

    /**
     * Get the start time for a particular operation.
     *
     * @return The start time in milliseconds since January 1, 1970, or the current system time if no start time is set.
     */

    @Nullable
    public long getStartTime() {
        if (SettingsProvider.getInstance() != null) {
            return SettingsProvider.getInstance().getStartTime();
        }
        // Falls back to the current time in the same way as getLastSyncTime, so a duration
        // measured from this value starts near 0.
        return System.currentTimeMillis();
    }


    /**
     * Set a custom tag for the settings.
     *
     * @param tag : The custom tag to be set.
     */
    public void setCustomTag(String tag) {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setCustomTag(tag);
        }
    }

    /**
     * Get diagnostics handler.
     *
     * @return always null.
     */
    @Nullable
    public DiagnosticsHandler getDiagnostics() {
        MemorySettings.getInstance().getDiagnostics();
        return null;
    }

    /**
     * Set an InvocationListener for handling invocation events.
     *
     * @param invocationListener The InvocationListener to be set.
     */
    public void setInvocationListener(f_2 invocationListener) {
        MemorySettings.getInstance().setInvocationListener(invocationListener);
    }

    /**
     * Get the survey listener.
     *
     * @return always null.
     */
    @Nullable
    public ColorTheme.SurveyListener getSurveyListener() {
        MemorySettings.getInstance().getSurveyListener();
        return null;
    }

    /**
     * Set the polling interval for retrieving data.
     *
     * @param pollingInterval : The desired polling interval in milliseconds.
     */
    public void setPollingInterval(int pollingInterval) {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setPollingInterval(pollingInterval);
        }
    }

    /**
     * Get the bug reporting settings.
     *
     * @return always null.
     */
    @Nullable
    public k_2 getBugReportingSettings() {
        MemorySettings.getInstance().getBugReportingSettings();
        return null;
    }

    /**
     * Set the API endpoint for data retrieval or sending.
     *
     * @param endpoint : The API endpoint as a string.
     */
    public void setApiEndpoint(String endpoint) {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setApiEndpoint(endpoint);
        }
    }

    /**
     * Get the analytics listener for tracking analytics events.
     *
     * @return always null.
     */
    @Nullable
    public l_2 getAnalyticsListener() {
        MemorySettings.getInstance().getAnalyticsListener();
        return null;
    }

    /**
     * Set the build number for the application.
     *
     * @param buildNumber : The build number as a string.
     */
    public void setBuildNumber(String buildNumber) {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setBuildNumber(buildNumber);
        }
    }

    /**
     * A fresh default config is returned only when there is no provider or the feature is null.
     * Otherwise the provider's config is returned and the object created above is discarded.
     */
    public FeatureConfig buildFeatureConfig(a_2 feature) {
        FeatureConfig featureConfig = new FeatureConfig();
        if (SettingsProvider.getInstance() != null && feature != null) {
            return SettingsProvider.getInstance().getFeatureConfig(feature);
        }
        return featureConfig;
    }


    /**
     * Set the theme color for the settings.
     *
     * @param color : The theme color as an integer.
     */
    public void setThemeColor(int color) {
        SettingsProvider prefsProvider = SettingsProvider.getInstance();
        if (prefsProvider != null) {
            prefsProvider.setThemeColor(color);
        }
    }


    /**
     * Get the primary color from the memory settings.
     *
     * @return The primary color as an integer.
     */
    public int getPrimaryColor() {
        return MemorySettings.getInstance().getPrimaryColor();
    }

    /**
     * Set the enabled status for a specific a_2.
     *
     * @param feature   : The a_2 to set the status for.
     * @param isEnabled : True if the feature is enabled, false otherwise.
     */
    public void setFeatureEnabled(a_2 feature, boolean isEnabled) {
        // feature.name() is evaluated only when a provider exists, so a null feature throws
        // NullPointerException in that case and is silently ignored otherwise. The log line is
        // written before the save is attempted.
        if (SettingsProvider.getInstance() != null) {
            IbgLogger.log("IBG-Core", "Saving feature: " + feature + " enabled state to " + isEnabled);
            SettingsProvider.getInstance().setFeatureEnabled(feature.name(), isEnabled);
        }
    }

    @NonNull
    public Collection<View> getOverlayViews() {
        // This is the live weak-keyed collection held by MemorySettings, not a snapshot; see the
        // comments there.
        return MemorySettings.getInstance().getOverlayViews();
    }

    /**
     * Set JSON payload containing user data in the settings.
     *
     * @param jsonPayload : A JsonPayload instance containing user data in JSON format.
     * @throws JSONException : Thrown if there is an exception during JSON processing.
     */
    public void setUserDataJson(JsonPayload jsonPayload) throws JSONException {
        // A JSONException from the provider propagates to the caller. Without a provider nothing
        // is thrown and the payload is dropped.
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setUserDataJson(jsonPayload);
        }
    }

    /**
     * Enable or disable notifications in the settings.
     *
     * @param isEnabled : True to enable notifications, false to disable them.
     */
    public void setNotificationsEnabled(boolean isEnabled) {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setNotificationsEnabled(isEnabled);
        }
    }

    /**
     * Get the shake sensitivity level from the memory settings.
     *
     * @return The shake sensitivity level as an integer.
     */
    public int getShakeSensitivity() {
        return MemorySettings.getInstance().getSessionLimit();
    }

    /**
     * Set the delay time in milliseconds in the settings.
     *
     * @param delayInMillis : The delay time in milliseconds to set.
     */
    public void setDelayMillis(long delayInMillis) {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setDelayMillis(delayInMillis);
        }
    }

    /**
     * Get the first run time from the memory settings.
     *
     * @return The first run time as a long value.
     */
    public long getFirstRunTime() {
        return MemorySettings.getInstance().getFirstRunTime();
    }

    /**
     * Set the session timeout value in the settings.
     *
     * @param sessionTimeout : The session timeout value to set.
     */
    public void setSessionTimeout(long sessionTimeout) {
        // The same drop-when-missing rule as the other setters, written as an early return.
        if (SettingsProvider.getInstance() == null) {
            return;
        }
        SettingsProvider.getInstance().setSessionTimeout(sessionTimeout);
    }

    /**
     * Resolve the integer value for feature settings.
     *
     * @param featureSettingsKey : The feature settings key to resolve.
     * @return The resolved integer value for the feature settings.
     */
    public int resolveIntValue(int featureSettingsKey) {
        // Without a provider the key itself is returned. For example, resolveIntValue(7) gives 7.
        if (SettingsProvider.getInstance() == null) {
            return featureSettingsKey;
        }
        return SettingsProvider.getInstance().resolveIntValue(featureSettingsKey);
    }

    /**
     * Set the device ID in the settings.
     *
     * @param deviceId : The device ID to set.
     */
    public void setDeviceId(String deviceId) {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setDeviceId(deviceId);
        }
    }

    /**
     * Get the count of stored data.
     *
     * @return The count of stored data.
     */
    public int getStoredCount() {
        return SettingsProvider.getInstance() != null ? SettingsProvider.getInstance().getStoredCount() : 0;
    }

    /**
     * Set the locale tag in the settings.
     *
     * @param localeTag : The locale tag to set.
     */
    public void setLocaleTag(@NonNull String localeTag) {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setLocaleTag(localeTag);
        }
    }

    /**
     * Get the remote configuration as a JSON object.
     *
     * @return The remote configuration as a JSON object.
     */
    public JsonNode getRemoteConfig() {
        // Without a provider this falls back to parsing an empty JSON object, so both branches go
        // through the same parser.
        return SettingsProvider.getInstance() != null ? JsonFactory.parse(SettingsProvider.getInstance().getRemoteConfigJson()) : JsonFactory.parse("{}");
    }

    /**
     * Enable or disable video recording in the settings.
     *
     * @param isEnabled : True to enable video recording, false to disable it.
     */
    public void setVideoRecording(boolean isEnabled) {
        MemorySettings.getInstance().setDefaultEnabled(isEnabled);
    }

    /**
     * Set a fallback locale in the settings.
     *
     * @param locale : The fallback locale to set.
     */
    public void setFallbackLocale(Locale locale) {
        MemorySettings.getInstance().setResolvedLocale(locale);
    }

    /**
     * Get the background color from the memory settings.
     *
     * @return The background color as an integer.
     */
    public int getBackgroundColor() {
        return MemorySettings.getInstance().getBackgroundColor();
    }

    /**
     * Enable or disable attachments in the settings.
     *
     * @param isEnabled : True to enable attachments, false to disable them.
     */
    public void setAttachmentsEnabled(boolean isEnabled) {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setAttachmentsEnabled(isEnabled);
        }
    }

    /**
     * Get a list of selected tags from the memory settings.
     *
     * @return A list of selected tags as strings. May be null if no tags are selected.
     */
    @Nullable
    public ArrayList<String> getSelectedTags() {
        // Returns the stored list itself, not a copy. Changes made by the caller show up in
        // getSelectedTagsText and in later calls.
        return MemorySettings.getInstance().getSelectedTags();
    }


    /**
     * Enable or disable console logs in the settings.
     *
     * @param isEnabled : True to enable console logs, false to disable them.
     */
    public void setConsoleLogsEnabled(boolean isEnabled) {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setConsoleLogsEnabled(isEnabled);
        }
    }


    /**
     * Get the selected tags as a formatted string.
     *
     * @return The selected tags as a formatted string. Returns an empty string if no tags are selected.
     */
    public String getSelectedTagsText() {
        // Puts ", " between items and nothing after the last one. For example, ["ui", "crash",
        // "login"] gives "ui, crash, login". A null or empty list gives "".
        StringBuilder selectedTagsBuilder = new StringBuilder();
        ArrayList<String> tags = MemorySettings.getInstance().getSelectedTags();

        if (tags != null && tags.size() > 0) {
            int size = tags.size();
            for (int i = 0; i < size; i++) {
                selectedTagsBuilder.append(tags.get(i));
                if (i != size - 1) {
                    selectedTagsBuilder.append(", ");
                }
            }
        }

        return selectedTagsBuilder.toString();
    }


    /**
     * Enable or disable Instabug logs in the settings.
     *
     * @param isEnabled : True to enable Instabug logs, false to disable them.
     */
    public void setInstabugLogsEnabled(boolean isEnabled) {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setInstabugLogsEnabled(isEnabled);
        }
    }

    /**
     * Get the color theme from the memory settings.
     *
     * @return The color theme as an e_2 enum.
     */
    public e_2 getColorTheme() {
        return MemorySettings.getInstance().getColorTheme();
    }

    /**
     * Enable or disable repro steps in the settings.
     *
     * @param isEnabled : True to enable repro steps, false to disable them.
     */
    public void setRensaFenEnabled(boolean isEnabled) {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setRensaFenEnabled(isEnabled);
        }
    }

    /**
     * Get the user data as a formatted string.
     *
     * @return The user data as a formatted string. Returns an empty string if no user data is available.
     */
    public String getUserData() {
        // User data is returned only when the state looked up for USER_DATA is ENABLED. Any other
        // state gives "", and so does a missing provider even when the state is ENABLED.
        if (f0_2.y().q(a_2.USER_DATA) == a_2.a_3.ENABLED) {
            return SettingsProvider.getInstance() != null ? SettingsProvider.getInstance().getUserData() : "";
        }
        return "";
    }


    /**
     * Set the user data key in the settings.
     *
     * @param userDataKey : The user data key to set.
     */
    public void setUserDataKey(@Nullable String userDataKey) {
        // A null key is passed to the provider unchanged; only a missing provider stops the call.
        if (SettingsProvider.getInstance() == null) {
            return;
        }
        SettingsProvider.getInstance().setUserDataKey(userDataKey);
    }


    /**
     * Get the device name.
     *
     * @return The device name as a string. May be null if the settings provider is not available or no device name is set.
     */
    @Nullable
    public String getDeviceName() {
        return SettingsProvider.getInstance() != null ? SettingsProvider.getInstance().getDeviceName() : null;
    }


    /**
     * Set the legacy timeout value in the settings.
     *
     * @param legacyTimeout : The legacy timeout value to set.
     */
    @Deprecated
    public void setLegacyTimeout(long legacyTimeout) {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setLegacyTimeout(legacyTimeout);
        }
    }

    /**
     * Add a screenshot to the memory settings.
     *
     * @param uri    : The URI of the screenshot to add.
     * @param reason : The reason or description of the screenshot.
     */
    public void addScreenshot(Uri uri, String reason) {
        MemorySettings.getInstance().addScreenshot(uri, reason);
    }


    /**
     * Get the current environment from the memory settings.
     *
     * @return The current environment as a WelcomeMode value.
     */
    public WelcomeMode getEnvironment() {
        // Converts through toString and valueOf. This relies on toString returning the constant's
        // name; otherwise valueOf throws IllegalArgumentException.
        return WelcomeMode.valueOf(MemorySettings.getInstance().getEnvironment().toString());
    }

    /**
     * Set the minimum duration in the settings.
     *
     * @param minDuration : The minimum duration value to set.
     */
    public void setMinDuration(long minDuration) {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setMinDuration(minDuration);
        }
    }

    /**
     * Check if the chat feature is enabled in the memory settings.
     *
     * @return True if the chat feature is enabled, false otherwise.
     */
    public boolean isChatEnabled() {
        return MemorySettings.getInstance().isRecordingEnabled();
    }


    /**
     * Clear the cache in the settings.
     */
    public void clearCache() {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().clearCache();
        }
    }

    /**
     * Set the retry count in the settings.
     *
     * @param retryCount : The retry count value to set.
     */
    public void setRetryCount(int retryCount) {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setRetryCount(retryCount);
        }
    }

    /**
     * Get the request timeout value from the memory settings.
     *
     * @return The request timeout value in milliseconds.
     */
    public int getRequestTimeout() {
        return MemorySettings.getInstance().getRequestTimeout();
    }

    /**
     * Check if auto-detection is enabled in the settings.
     *
     * @return True if auto-detection is enabled, false otherwise.
     */
    public boolean isAutoDetect() {
        if (SettingsProvider.getInstance() != null) {
            return SettingsProvider.getInstance().isAutoDetect();
        }
        // Without a provider, auto-detect reports true, as do the survey, tracking, push, local
        // auth, navigation, profile and session validity checks below. A missing provider
        // therefore reads as enabled for these.
        return true;
    }

    /**
     * Set the cache expiry value in the settings.
     *
     * @param cacheExpiry : The cache expiry value to set.
     */
    public void setCacheExpiry(long cacheExpiry) {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setCacheExpiry(cacheExpiry);
        }
    }

    /**
     * Get the time remaining from the settings.
     *
     * @return The time remaining in milliseconds. If the settings provider is not available, returns -1.
     */
    public long getTimeRemaining() {
        if (SettingsProvider.getInstance() != null) {
            return SettingsProvider.getInstance().getTimeRemaining();
        }
        // -1 marks an unavailable provider. Callers must check for it before using the result in
        // time arithmetic.
        return -1;
    }


    /**
     * Check if data is collected in the memory settings.
     *
     * @return True if data is collected, false otherwise.
     */
    public boolean isDataCollected() {
        return MemorySettings.getInstance().isDataCollected();
    }

    /**
     * Set the server URL in the settings.
     *
     * @param serverUrl : The server URL to set.
     */
    public void setServerUrl(@Nullable String serverUrl) {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setServerUrl(serverUrl);
        }
    }


    /**
     * Get the locale from the memory settings.
     *
     * @return The locale as a Locale object. May be null if not available.
     */
    @Nullable
    public Locale getLocale() {
        return MemorySettings.getInstance().getSecondaryLocale();
    }

    /**
     * Check if multi-language support is enabled in the memory settings.
     *
     * @return True if multi-language support is enabled, false otherwise.
     */
    public boolean isMultiLanguage() {
        return MemorySettings.getInstance() != null && MemorySettings.getInstance().isAuthEnabled();
    }

    /**
     * Set the authentication token in the settings.
     *
     * @param authToken : The authentication token to set.
     */
    public void setAuthToken(@Nullable String authToken) {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setAuthToken(authToken);
        }
    }

    /**
     * get a custom application tag from the memory settings.
     *
     * @return The custom tag as a string, or null if not available.
     */
    @Nullable
    public String getCustomTag() {
        return MemorySettings.getInstance().getUserId();
    }

    /**
     * Check if analytics is enabled in the settings.
     *
     * @return True if analytics is enabled, false otherwise.
     */
    public boolean isAnalyticsEnabled() {
        if (SettingsProvider.getInstance() != null) {
            return SettingsProvider.getInstance().isAnalyticsEnabled();
        }
        return false;
    }

    /**
     * Set the application ID in the settings.
     *
     * @param appId : The application ID to set.
     */
    public void setAppId(String appId) {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setAppId(appId);
        }
    }


    /**
     * get the state of a feature from the memory settings.
     *
     * @return The feature state as an a_2.a_3 enum.
     */
    public a_2.a_3 getFeatureState() {
        return MemorySettings.getInstance().getFeatureState();
    }

    /**
     * Checks if the survey feature is enabled.
     *
     * @return True if the survey feature is enabled, false otherwise.
     */
    public boolean isSurveyEnabled() {
        if (SettingsProvider.getInstance() != null) {
            return SettingsProvider.getInstance().isSurveyEnabled();
        }
        return true;
    }

    /**
     * Sets the polling timeout for the survey feature.
     *
     * @param pollingTimeout The polling timeout value to set.
     */
    public void setPollingTimeout(long pollingTimeout) {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setPollingTimeout(pollingTimeout);
        }
    }


    /**
     * Retrieves the platform identifier.
     *
     * @return The platform identifier as an integer.
     */
    public @Platform
    int getPlatform() {
        return MemorySettings.getInstance().getPlatform();
    }


    /**
     * Checks if tracking is enabled.
     *
     * @return True if tracking is enabled, false otherwise.
     */
    public boolean isTrackingEnabled() {
        if (SettingsProvider.getInstance() != null) {
            return SettingsProvider.getInstance().isTrackingEnabled();
        }
        return true;
    }

    /**
     * Sets whether text logging is enabled or disabled.
     *
     * @param isEnabled True to enable text logging, false to disable.
     */
    public void setTextLoggingEnabled(boolean isEnabled) {
        MemorySettings.getInstance().setTextLoggingEnabled(isEnabled);
    }

    /**
     * Retrieves the invocation listener for handling invocation events.
     *
     * @return The invocation listener implementation.
     */
    @Nullable
    public f_2 getInvocationListener() {
        return MemorySettings.getInstance().getInvocationListener();
    }

    /**
     * Checks if push notifications are enabled.
     *
     * @return True if push notifications are enabled, false otherwise.
     */
    public boolean isPushEnabled() {
        if (SettingsProvider.getInstance() != null) {
            return SettingsProvider.getInstance().isPushEnabled();
        }
        return true;
    }

    /**
     * Sets the application's primary color.
     *
     * @param color The primary color to be set.
     */
    public void setPrimaryColor(@ColorInt int color) {
        // The color is stored before the refresh is requested, so the refresh runs with the new
        // value already in place.
        MemorySettings.getInstance().setPrimaryColor(color);
        SyncManager.getInstance().refresh();

    }

    /**
     * Retrieves the maximum session duration in minutes.
     *
     * @return The maximum session duration in minutes.
     */
    public int getMaxSessionMinutes() {
        if (SettingsProvider.getInstance() != null) {
            return SettingsProvider.getInstance().getMaxSessionMinutes();
        }
        return 1440;
    }

    /**
     * Checks if local authentication is enabled.
     *
     * @return True if local authentication is enabled, false otherwise.
     */
    public boolean isLocalAuthEnabled() {
        if (SettingsProvider.getInstance() != null) {
            return SettingsProvider.getInstance().isLocalAuthEnabled();
        }
        return true;
    }

    /**
     * Sets whether automatic screenshot capture is enabled or disabled.
     *
     * @param enabled True to enable automatic screenshot capture, false to disable.
     */
    public void setAutomaticCapture(boolean enabled) {
        MemorySettings.getInstance().setOverlayEnabled(enabled);
    }

    /**
     * Retrieves the device model name.
     *
     * @return The device model name.
     */
    @NonNull
    public String getDeviceModelName() {
        if (SettingsProvider.getInstance() != null) {
            return SettingsProvider.getInstance().getDeviceModelName();
        }
        // "" keeps the @NonNull promise when there is no provider.
        return "";
    }

    /**
     * Checks if persistent cache is enabled.
     *
     * @return True if persistent cache is enabled, false otherwise.
     */
    public boolean isPersistentCache() {
        return MemorySettings.getInstance().isDefaultEnabled();
    }

    /**
     * Sets whether debug mode is enabled.
     *
     * @param isEnabled : Set to true to enable Debug mode, or false to disable it.
     */
    public void setDebugEnabled(boolean isEnabled) {
        MemorySettings.getInstance().setSessionActive(isEnabled);
    }

    /**
     * Retrieves the session ID.
     *
     * @return The session ID.
     */
    public String getSessionId() {
        if (SettingsProvider.getInstance() != null) {
            return SettingsProvider.getInstance().getSessionId();
        }
        // Returns "" rather than null without a provider, so an absent session and an empty id
        // look the same to callers.
        return "";
    }

    /**
     * Retrieves the screenshots taken during the session.
     *
     * @return The screenshots.
     */
    @Nullable
    public LinkedHashMap<Uri, String> getScreenshots() {
        return MemorySettings.getInstance().getScreenshots();
    }


    /**
     * Checks if screenshot capture is enabled.
     *
     * @return True if screenshot capture is enabled, false otherwise.
     */
    public boolean isScreenshotEnabled() {
        return MemorySettings.getInstance().isScreenshotEnabled();
    }

    /**
     * Enables or disables auto-release feature.
     *
     * @param isEnabled True if auto-release feature is enabled, false otherwise.
     */
    public void setAutoRelease(boolean isEnabled) {
        MemorySettings.getInstance().setPromptEnabled(isEnabled);
    }

    /**
     * Updates the state of a feature.
     *
     * @param feature   The feature to update.
     * @param isEnabled True if the feature should be enabled, false otherwise.
     * @return The updated feature state.
     */
    public a_2.a_3 updateFeatureState(a_2 feature, boolean isEnabled) {
        // Maps the provider's boolean answer to ENABLED or DISABLED. Without a provider it echoes
        // the requested state. As in setFeatureEnabled, a null feature throws only when a provider
        // exists.
        if (SettingsProvider.getInstance() != null) {
            return SettingsProvider.getInstance().isFeatureEnabled(feature.name(), isEnabled) ? a_2.a_3.ENABLED : a_2.a_3.DISABLED;
        }
        return isEnabled ? a_2.a_3.ENABLED : a_2.a_3.DISABLED;
    }

    /**
     * Checks if overlay is enabled.
     *
     * @return True if overlay is enabled, false otherwise.
     */
    public boolean isOverlayEnabled() {
        return MemorySettings.getInstance().isOverlayEnabled();
    }

    /**
     * Sets whether battery tracking is enabled or disabled.
     *
     * @param enabled True to enable battery tracking, false to disable.
     */
    public void setBatteryTracking(boolean enabled) {
        MemorySettings.getInstance().setAutoScreenshot(enabled);
    }

    /**
     * Retrieves the user data JSON payload.
     *
     * @return The user data JSON payload.
     */
    @Nullable
    public JsonPayload getUserDataJson() throws JSONException {
        // Null here means either no provider or a null from the provider. A JSONException from the
        // provider propagates.
        if (SettingsProvider.getInstance() != null) {
            return SettingsProvider.getInstance().getUserDataJson();
        }
        return null;
    }


    /**
     * Checks if crash reporting is enabled.
     *
     * @return True if crash reporting is enabled, false otherwise.
     */
    public boolean isCrashReportingEnabled() {
        return MemorySettings.getInstance().isSessionActive();
    }


    /**
     * Sets whether the status bar is visible or hidden.
     *
     * @param isVisible True to make the status bar visible, false to hide it.
     */
    public void setStatusBarVisible(boolean isVisible) {
        MemorySettings.getInstance().setShakeEnabled(isVisible);
    }


    /**
     * Retrieves the date of the last usage.
     *
     * @return The date of the last usage.
     */
    public Date getLastUsedDate() {
        if (SettingsProvider.getInstance() != null) {
            // The stored time goes to the Date constructor as milliseconds since the epoch.
            // Without a provider the epoch itself is returned, not null.
            return new Date(SettingsProvider.getInstance().getLastUsedTime());
        }
        return new Date(0);
    }


    /**
     * Sets the network timeout.
     *
     * @param networkTimeout The network timeout in milliseconds.
     */
    public void setNetworkTimeout(long networkTimeout) {
        MemorySettings.getInstance().setFirstRunTime(networkTimeout);
    }

    /**
     * Retrieves the last active time.
     *
     * @return The last active time.
     */
    public long getLastActiveTime() {
        if (SettingsProvider.getInstance() == null) {
            // Uses the same -1 marker as getTimeRemaining for a missing provider.
            return -1;
        }
        return SettingsProvider.getInstance().getLastActiveTime();
    }


    /**
     * Checks if logging is enabled.
     *
     * @return True if logging is enabled, false otherwise.
     */
    public boolean isLoggingEnabled() {
        return MemorySettings.getInstance().isPromptEnabled();
    }

    /**
     * Sets the snapshot quality for screenshots.
     *
     * @param snapshotQuality The snapshot quality value.
     */
    public void setSnapshotQuality(int snapshotQuality) {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setSnapshotQuality(snapshotQuality);
        }
    }

    /**
     * Retrieves the user UUID.
     *
     * @return The user UUID.
     */
    @NonNull
    public String getUserUuid() {
        if (SettingsProvider.getInstance() != null) {
            return SettingsProvider.getInstance().getUserUuid();
        }
        // "" keeps the @NonNull promise when there is no provider.
        return "";
    }


    /**
     * Checks if automatic reporting is enabled.
     *
     * @return True if automatic reporting is enabled, false otherwise.
     */
    public boolean isAutoReportEnabled() {
        return MemorySettings.getInstance().isAutoScreenshot();
    }


    /**
     * Sets the API token.
     *
     * @param apiToken The API token.
     */
    public void setApiToken(String apiToken) {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setApiToken(apiToken);
        }
    }

    /**
     * Retrieves the device model.
     *
     * @return The device model.
     */
    public String getDeviceModel() {
        if (SettingsProvider.getInstance() != null) {
            return SettingsProvider.getInstance().getDeviceModel();
        }
        return "";
    }

    /**
     * Checks if the feature is paused.
     *
     * @return True if the feature is paused, false otherwise.
     */
    public boolean isPaused() {
        if (SettingsProvider.getInstance() != null) {
            return SettingsProvider.getInstance().isPaused();
        }
        return false;
    }

    /**
     * Sets whether analytics is enabled.
     *
     * @param enabled True to enable analytics, false otherwise.
     */
    public void setAnalyticsEnabled(boolean enabled) {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setAnalyticsEnabled(enabled);
        }
    }


    /**
     * Retrieves the resolved locale.
     *
     * @param context The application context.
     * @return The resolved locale.
     */
    @NonNull
    public Locale getResolvedLocale(@Nullable Context context) {
        // Never null; the resolution order is documented in MemorySettings.getResolvedLocale.
        return MemorySettings.getInstance().getResolvedLocale(context);
    }

    /**
     * Checks if recording is active.
     *
     * @return True if recording is active, false otherwise.
     */
    public boolean isRecordingActive() {
        return MemorySettings.getInstance().isShakeEnabled();
    }


    /**
     * Sets whether video recording is enabled.
     *
     * @param isVideoRecording True to enable video recording, false otherwise.
     */
    public void setVideoRecordingEnabled(boolean isVideoRecording) {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setVideoRecordingEnabled(isVideoRecording);
        }
    }


    /**
     * Checks if the session is saved.
     *
     * @return True if the session is saved, false otherwise.
     */
    public boolean isSessionSaved() {
        return MemorySettings.getInstance().isSessionSaved();
    }


    /**
     * Sets whether file upload is enabled.
     *
     * @param enabled True to enable file upload, false otherwise.
     */
    public void setFileUploadEnabled(boolean enabled) {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setFileUploadEnabled(enabled);
        }
    }

    /**
     * Retrieves the SDK version string.
     *
     * @return The SDK version string.
     */
    @Nullable
    public String getSdkVersionString() {
        // Unlike getSdkVersion, this returns null without a provider instead of a literal
        // fallback.
        if (SettingsProvider.getInstance() == null) {
            return null;
        }

        return SettingsProvider.getInstance().getSdkVersionString();
    }

    /**
     * Checks if navigation is enabled.
     *
     * @return True if navigation is enabled, false otherwise.
     */
    public boolean isNavigationEnabled() {
        if (SettingsProvider.getInstance() != null) {
            return SettingsProvider.getInstance().isNavigationEnabled();
        }
        return true;
    }

    /**
     * Sets whether gestures are enabled.
     *
     * @param enabled True to enable gestures, false otherwise.
     */
    public void setGesturesEnabled(boolean enabled) {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setGesturesEnabled(enabled);
        }
    }


    /**
     * Retrieves the duration of the old session.
     *
     * @return The duration of the old session.
     */
    @Deprecated
    public long getOldSessionDuration() {
        if (SettingsProvider.getInstance() != null) {
            return SettingsProvider.getInstance().getOldSessionDuration();
        }
        // 0 without a provider, so a missing provider cannot be told apart from a zero duration.
        return 0;
    }


    /**
     * Checks if the profile is enabled.
     *
     * @return True if the profile is enabled, false otherwise.
     */
    public boolean isProfileEnabled() {
        if (SettingsProvider.getInstance() != null) {
            return SettingsProvider.getInstance().isProfileEnabled();
        }
        return true;
    }

    /**
     * Sets the user feature configuration.
     *
     * @param user The user to be set.
     */
    public void setLegacyUser(@Nullable String user) {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setLegacyUser(user);
        }
    }

    /**
     * Retrieves the report type.
     *
     * @return The report type.
     */
    public int getReportType() {
        if (SettingsProvider.getInstance() != null) {
            return SettingsProvider.getInstance().getReportType();
        }
        // -1 without a provider, which is outside any value the provider is asked for here.
        return -1;
    }

    /**
     * Checks if email is visible.
     *
     * @return True if email is visible, false otherwise.
     */
    public boolean isEmailVisible() {
        if (SettingsProvider.getInstance() != null) {
            return SettingsProvider.getInstance().isEmailVisible();
        }
        return false;
    }


    /**
     * Sets the feature configuration for a specific a_2.
     *
     * @param feature       The a_2 for which the configuration is set.
     * @param featureConfig The feature configuration to be set.
     */
    public void setFeatureConfig(@Nullable a_2 feature, @Nullable FeatureConfig featureConfig) {
        // Both arguments may be null and are passed through unchanged. How null is handled is up
        // to the provider.
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setFeatureConfig(feature, featureConfig);
        }
    }

    /**
     * Set the font size in the settings.
     *
     * @param fontSize : The font size to set.
     */
    public void setFontSize(int fontSize) {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().setFontSize(fontSize);
        }
    }

    /**
     * Get the number of sessions from the settings.
     *
     * @return The number of sessions. If the settings provider is not available, returns 0.
     */
    public int getSessionsCount() {
        return SettingsProvider.getInstance() != null ? SettingsProvider.getInstance().getSessionsCount() : 0;
    }

    /**
     * clear data in the settings.
     */
    public void clearData() {
        if (SettingsProvider.getInstance() != null) {
            SettingsProvider.getInstance().clearData();
        }
    }


    /**
     * Ensure that the stored session is valid or not.
     *
     * @return true if it is valid, false otherwise.
     */
    public boolean isSessionValid() {
        if (SettingsProvider.getInstance() != null) {
            return SettingsProvider.getInstance().isSessionValid();
        }
        return true;
    }


    /**
     * Get the current SDK version from the settings.
     *
     * @return The SDK version as a string. If the settings provider is not available, returns the default SDK version.
     */
    public String getSdkVersion() {
        // The literal is used only when no provider exists; it is not read from build data.
        return SettingsProvider.getInstance() != null ? SettingsProvider.getInstance().getSdkVersion() : "11.0.0";
    }

    public boolean isOnboardingShown() {
        return MemorySettings.getInstance().isOnboardingShown();
    }
}
