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
import com.instabug.library.f_2;
import com.instabug.library.k_2;
import com.instabug.library.l_2;

import core.DiagnosticsHandler;
import welcome.pages.WelcomeMode;
import model.ColorTheme;
import util.UriUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.WeakHashMap;

/**
 * Class used for maintaining settings in memory
 */
public class MemorySettings {

    /**
     * Only getInstance holds a lock. These fields are plain and non-volatile, so a write made on
     * one thread is not guaranteed to be visible on another without outside synchronization.
     */
    private long firstRunTime;
    private boolean sessionActive;
    /**
     * These initial values apply until a setter runs. Private fields with no setter here, such as
     * backgroundColor, colorTheme and environment, keep their initial values.
     */
    private int primaryColor = -15893761;
    private int backgroundColor = -3815737;
    private e_2 colorTheme = e_2.InstabugColorThemeLight;
    private WelcomeMode environment = WelcomeMode.LIVE;
    private boolean defaultEnabled = true;
    private int sessionLimit = -2;
    private boolean shakeEnabled = false;
    private boolean dataCollected = false;
    private boolean autoScreenshot = false;
    private boolean recordingEnabled = false;
    private boolean promptEnabled = true;
    private boolean sessionSaved = false;
    private boolean textLoggingEnabled = false;
    private boolean overlayEnabled = false;
    private a_2.a_3 featureState = a_2.a_3.DISABLED;
    /**
     * A set view over a WeakHashMap. A view referenced only from here can be garbage-collected and
     * then drops out of the set. Adding the same view twice keeps one entry. WeakHashMap is not
     * synchronized.
     */
    private final Collection<View> overlayViews = Collections.newSetFromMap(new WeakHashMap<>());
    private boolean cacheEnabled = true;
    @Nullable
    private String userEmail = null;
    private @Platform
    int platform = 2;
    private boolean authEnabled = false;
    /**
     * Package-private and not final, so other classes in this package can read or change it
     * directly. Nothing here increments it.
     */
    int launchCount = 1;
    private boolean onboardingShown = false;
    @Nullable
    private ArrayList<String> selectedTags = new ArrayList<>();
    /**
     * The 3 is only an initial capacity. The three-entry cap is enforced by addScreenshot, not by
     * the map.
     */
    @Nullable
    private final LinkedHashMap<Uri, String> screenshots = new LinkedHashMap<>(3);
    @Nullable
    private Locale localeOverride;
    @Nullable
    private Locale secondaryLocale;
    @Nullable
    private f_2 invocationListener;
    @Nullable
    private static MemorySettings instance;

    /**
     * Private so that instances come only from getInstance.
     */
    private MemorySettings() {
    }

    /**
     * Synchronized lazy creation. This method never returns null, so callers need no null check on
     * the result.
     */
    public static synchronized MemorySettings getInstance() {
        if (instance == null) {
            instance = new MemorySettings();
        }
        return instance;
    }

    /**
     * setSessionActive: sets session active
     *
     * @param sessionActive value to be set
     */
    void setSessionActive(boolean sessionActive) {
        this.sessionActive = sessionActive;
    }

    /**
     * gets diagnostics handler
     *
     * @return always null
     */
    @Nullable
    public DiagnosticsHandler getDiagnostics() {
        return null;
    }

    /**
     * returns SurveyListener.
     *
     * @return SurveyListener
     */
    @Nullable
    ColorTheme.SurveyListener getSurveyListener() {
        return null;
    }

    /**
     * returns Bug Reporting Settings
     *
     * @return k_2
     */
    @Nullable
    public k_2 getBugReportingSettings() {
        return null;
    }

    /**
     * returns Analytics Listener
     *
     * @return l_2
     */
    @Nullable
    public l_2 getAnalyticsListener() {
        return null;
    }

    public int getLaunchCount() {
        return launchCount;
    }


    /**
     * sets prompt state
     *
     * @param promptEnabled boolean state of the prompt enabled
     */
    void setPromptEnabled(boolean promptEnabled) {
        this.promptEnabled = promptEnabled;
    }

    /**
     * sets value of the screenshot be auto captured
     *
     * @param autoScreenshot boolean indicating whether screenshot will be auto captured
     */
    void setAutoScreenshot(boolean autoScreenshot) {
        this.autoScreenshot = autoScreenshot;
    }

    /**
     * set the shake gesture to be enabled or not
     *
     * @param enabled boolean state of enabled
     */

    public void setShakeEnabled(boolean enabled) {
        this.shakeEnabled = enabled;
    }

    /**
     * gets default enabled
     *
     * @return boolean of default enabled
     */
    public boolean isDefaultEnabled() {
        return defaultEnabled;
    }

    /**
     * gets cahce enabled
     *
     * @return boolean of cache enabled
     */
    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    /**
     * gets text logging enabled
     *
     * @return boolean of screen shot enabled
     */
    public boolean isScreenshotEnabled() {
        return textLoggingEnabled;
    }

    /**
     * gets isOverlayEnabled
     *
     * @return boolean of isOverlayEnabled
     */
    public boolean isOverlayEnabled() {
        return overlayEnabled;
    }

    /**
     * gets sessionActive
     *
     * @return boolean of sessionActive
     */
    boolean isSessionActive() {
        return sessionActive;
    }

    /**
     * returns if promp enabled
     *
     * @return boolean of promkt enable
     */
    boolean isPromptEnabled() {
        return promptEnabled;
    }

    /**
     * returns if screen shot is auto capturable
     *
     * @return boolean of auto intiated screen shot
     */
    boolean isAutoScreenshot() {
        return autoScreenshot;
    }

    /**
     * gets current environment
     *
     * @return current live mode
     */
    public WelcomeMode getEnvironment() {
        return this.environment;
    }

    /**
     * gets whether data was colleted or not
     *
     * @return boolean of data collection
     */
    public boolean isDataCollected() {
        return dataCollected;
    }

    /**
     * gets firstRunTime
     *
     * @return long of first run time
     */

    public long getFirstRunTime() {
        return firstRunTime;
    }

    /**
     * gets shake enabled
     *
     * @return boolean of shake enabled
     */
    public boolean isShakeEnabled() {
        return shakeEnabled;
    }

    /**
     * gets if session is saved
     *
     * @return boolean of sessioin is saved
     */
    public boolean isSessionSaved() {
        return sessionSaved;
    }

    /**
     * gets user email/id
     *
     * @return string of user email/id
     */
    @Nullable
    public String getUserId() {
        // Returns the value stored by setUserEmail, which may be null.
        return userEmail;
    }

    /**
     * gets request timeout
     *
     * @return integer of request timeout
     */
    public int getRequestTimeout() {
        // A fixed value, not backed by a field. No setter in this class changes it.
        return 30000;
    }

    /**
     * gets onboarding shown
     *
     * @return boolean of onboarding is shown
     */
    public boolean isOnboardingShown() {
        return onboardingShown;
    }

    /**
     * gets authentication enabled
     *
     * @return boolean of authentication
     */
    public boolean isAuthEnabled() {
        return authEnabled;
    }

    /**
     * gets  screenshots
     *
     * @return list map of screen shots
     */
    @Nullable
    public LinkedHashMap<Uri, String> getScreenshots() {
        // Returns the live map. Entries put here directly skip both the size check and the
        // three-entry cap applied by addScreenshot.
        return screenshots;
    }

    /**
     * gets selected tags
     *
     * @return list of string selected tags
     */
    @Nullable
    public ArrayList<String> getSelectedTags() {
        return selectedTags;
    }

    /**
     * gets resolved locale
     *
     * @return Locale of the resolved locale
     */
    @NonNull
    public Locale getResolvedLocale(@Nullable Context context) {
        // Resolution order: first the override set through setResolvedLocale, then the first
        // locale of the context's configuration, then the JVM default. Configuration.getLocales
        // needs API level 24.
        if (localeOverride != null) {
            return localeOverride;
        }
        if (context != null) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return Locale.getDefault();
    }

    /**
     * gets feature state
     *
     * @return a_2.a_3
     */
    public a_2.a_3 getFeatureState() {
        return this.featureState;
    }

    /**
     * gets instabug color theme
     *
     * @return e_2
     */
    public e_2 getColorTheme() {
        return colorTheme;
    }

    /**
     * gets invocation listener
     *
     * @return invocation listener
     */
    @Nullable
    public f_2 getInvocationListener() {
        return this.invocationListener;
    }

    /**
     * sets invocation listener
     *
     * @param invocationListener the invocation listener to be set
     */
    public void setInvocationListener(f_2 invocationListener) {
        this.invocationListener = invocationListener;
    }

    /**
     * gets platform
     *
     * @return number of platform
     */
    public @Platform
    int getPlatform() {
        return this.platform;
    }

    /**
     * gets instabug Primary color
     *
     * @return int of primary color
     */
    public int getPrimaryColor() {
        return primaryColor;
    }

    /**
     * gets instabug background color
     *
     * @return int of backgorund color
     */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * gets collection of overlay Views
     *
     * @return list of overay views
     */
    @NonNull
    public Collection<View> getOverlayViews() {
        return overlayViews;
    }

    /**
     * gets session limit
     *
     * @return int of session limit
     */
    public int getSessionLimit() {
        return sessionLimit;
    }

    /**
     * sets first run time
     *
     * @param firstRunTime long time of the first run
     */
    public void setFirstRunTime(long firstRunTime) {
        this.firstRunTime = firstRunTime;
    }

    /**
     * takes screen shot and description, keeping at most three entries
     *
     * @param uri :uri of the path taken to capture the image
     * @param reason :String of the reason of this screen shot
     */
    public void addScreenshot(Uri uri, String reason) {
        // A uri that fails the size check is dropped silently and no existing entry is touched.
        if (screenshots != null && UriUtils.isWithinSizeLimit(uri, 5d)) {
            // When three entries are stored, a new uri evicts the oldest inserted entry first.
            // Re-adding a stored uri only replaces its reason and keeps its position, because
            // LinkedHashMap keeps insertion order on re-put. For example, holding A, B, C and
            // adding D leaves B, C, D, while adding B again leaves A, B, C with B's new reason.
            if (screenshots.size() == 3 && !screenshots.containsKey(uri)) {
                Uri firstKey = screenshots.keySet().iterator().next();
                screenshots.remove(firstKey);
            }
            screenshots.put(uri, reason);
        }
    }


    /**
     * sets User email or Name
     *
     * @param userEmail :String of user email or id
     */
    public void setUserEmail(@Nullable String userEmail) {
        this.userEmail = userEmail;
    }

    /**
     * sets secondary Locale
     *
     * @param secondaryLocale: set secondary locale
     */
    public void setSecondaryLocale(@Nullable final Locale secondaryLocale) {
        this.secondaryLocale = secondaryLocale;
    }

    /**
     * gets secondary Locale
     *
     * @return Return secondary Locale
     */
    @Nullable
    public Locale getSecondaryLocale() {
        return secondaryLocale;
    }

    /**
     * sets data collection
     *
     * @param dataCollected : set data collected
     */
    public void setDataCollected(boolean dataCollected) {
        this.dataCollected = dataCollected;
    }

    /**
     * sets Recording
     *
     * @param recordingEnabled: set enabling the recording
     */
    public void setRecordingEnabled(boolean recordingEnabled) {
        this.recordingEnabled = recordingEnabled;
    }

    /**
     * gets recording enabled
     *
     * @return boolean return if the recording was enabled
     */
    public boolean isRecordingEnabled() {
        return recordingEnabled;
    }

    /**
     * sets resolved locale
     *
     * @param localeOverride :Locale of the resloved locale
     */
    public void setResolvedLocale(@Nullable final Locale localeOverride) {
        // Passing null clears the override, so getResolvedLocale falls back to the context or the
        // default locale.
        this.localeOverride = localeOverride;
    }

    /**
     * sets text logging enabled
     *
     * @param textLoggingEnabled :boolean value of text logging enabled
     */
    public void setTextLoggingEnabled(boolean textLoggingEnabled) {
        this.textLoggingEnabled = textLoggingEnabled;
    }

    /**
     * sets overlay enabled
     *
     * @param overlayEnabled :boolean value of overlay enabled
     */
    public void setOverlayEnabled(boolean overlayEnabled) {
        this.overlayEnabled = overlayEnabled;
    }

    /**
     * sets instabug primary color
     *
     * @param color :int color of the primary color
     */
    public void setPrimaryColor(@ColorInt final int color) {
        this.primaryColor = color;
    }

    /**
     * sets auth enabled
     *
     * @param authEnabled :boolean value of authentication enabled
     */
    public void setAuthEnabled(boolean authEnabled) {
        this.authEnabled = authEnabled;
    }

    /**
     * sets default enabled
     *
     * @param enabled :sets the enabled for default
     */
    public void setDefaultEnabled(boolean enabled) {
        this.defaultEnabled = enabled;
    }
}
