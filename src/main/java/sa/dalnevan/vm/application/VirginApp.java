/*
 * Application class that starts the app's third-party SDKs in a fixed order during onCreate and
 * keeps process-wide static state about the user session and theme. A lifecycle tracker,
 * registered while Adjust is set up, forwards resume and pause to Adjust and updates the session
 * flags. When the app stops while the home screen was the last started activity, the time is
 * recorded; a resume more than five seconds later marks the session expired. Adjust callbacks
 * store attribution and deep link values in preferences and trigger a push token fetch.
 */
package sa.dalnevan.vm.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import appcheck.AppCheck;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.LogLevel;
import com.google.android.libraries.places.api.Places;
import com.google.firebase.FirebaseApp;
import com.instabug.library.Instabug;
import com.lokalise.sdk.Lokalise;

import diagnostics.Dynatrace;

import app.feature.FeatureGate;

import invocation.InstabugInvocationEvent;

import monitoring.DataCollectionLevel;
import monitoring.DynatraceConfigurationBuilder;
import monitoring.UserPrivacyOptions;

import org.xms.g.utils.GlobalEnvSetting;

import app.chat.ChannelPermissions;

import providerfactory.DefaultProviderFactory;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.chat.application.Chat;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.ThemeMode;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.util.DeviceUtils2;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.LogUtils;
import sa.dalnevan.vm.util.PreferenceHelper;

import okhttp.tracing.Trace;

public class VirginApp extends BaseApplication {

    /**
     * Wall-clock time of the last stop recorded while home was visible; it stays 0 until the first
     * such stop, and the resume check treats 0 as no stop yet.
     */
    private static long lastStopTime;
    /**
     * Starts true, so a fresh process counts as expired until home is stopped; other code reads it
     * through isSessionExpired.
     */
    private static boolean sessionExpired = true;
    /**
     * Only stored and returned through the static accessors; nothing else in this class reads it.
     */
    private static boolean darkModeOverride = false;
    /**
     * True when the most recently started activity is HomeActivity; this decides whether a stop
     * counts toward the session timer.
     */
    private static boolean isHomeVisible = true;

    /**
     * Lets other code reset or force the session flag; the lifecycle tracker can overwrite it on
     * the next qualifying stop or resume.
     */
    public static void setSessionExpired(boolean sessionExpired1) {
        sessionExpired = sessionExpired1;
    }

    private void initDynatrace() {
        // Monitoring runs only in the staging environment; in any other environment this returns
        // before anything is started.
        if (!EndpointConfig.isStagingEnvironment())
            return;

        LogUtils.logErrorWithTag("dynatrace >>", "DYNATRACE_APP_ID YOUR_DYNATRACE_APP_ID");
        LogUtils.logErrorWithTag("dynatrace >>", "DYNATRACE_BACAN_URL https://beacon.monitoring.example/mbeacon");

        Dynatrace.start(this,
                new DynatraceConfigurationBuilder("YOUR_DYNATRACE_APP_ID", "https://beacon.monitoring.example/mbeacon")
                        .withCrashReporting(true).withUserOptIn(true).withActivityMonitoring(true).withDebugLogging(true).build());

        // Unless the user is already at the performance-only level, collection is raised to user
        // behavior with crash reporting opted in, and the session is tagged with the device id.
        if (Dynatrace.getPrivacyOptions().getCollectionLevel() != DataCollectionLevel.PERFORMANCE) {
            Dynatrace.applyPrivacyOptions(new UserPrivacyOptions.Builder().withCollectionLevel(DataCollectionLevel.USER_BEHAVIOR).withCrashReportingOptIn(true).build());
            Dynatrace.identifyUser(DeviceUtils2.getDeviceId());
        }
    }

    private void initAdjust() {
        String adjustEnvironment = EndpointConfig.isStagingEnvironment() ? AdjustConfig.ENVIRONMENT_PRODUCTION : AdjustConfig.ENVIRONMENT_SANDBOX;
        AdjustConfig adjustConfig = new AdjustConfig(this, EndpointConfig.adjustAppToken, adjustEnvironment);
        if (EndpointConfig.isTestBuild())
            adjustConfig.setLogLevel(LogLevel.DEBUG);
        else
            adjustConfig.setLogLevel(LogLevel.VERBOSE);

        // The tracker is registered here, so session tracking and the forwarding of resume and
        // pause to Adjust exist only once initAdjust has run.
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

        adjustConfig.setOnEventTrackingSucceededListener(VirginApp::onEventTrackingSucceeded);
        adjustConfig.setOnAttributionChangedListener(this::onAttributionChanged);
        adjustConfig.setOnDeferredDeeplinkResponseListener(this::onDeeplinkReceived);
        // The listeners are attached to the config before initSdk consumes it.
        Adjust.initSdk(adjustConfig);
    }

    private void initChat() {
        Chat.isAppInDebug = EndpointConfig.isTestBuild();
        Chat.init(this, EndpointConfig.getApwatBaseUrl());
        LogUtils.logInfoWithTag("VirginApp", "App init Chat SDK called");
    }

    private void initInstabug() {
        // The Instabug reporter opens when the user shakes the device or takes a screenshot.
        new Instabug.Builder(this, getString(R.string.instabug_token))
                .setInvocationEvents(InstabugInvocationEvent.SHAKE, InstabugInvocationEvent.SCREENSHOT)
                .build();
    }

    private void initFirebase() {
        FirebaseApp.initializeApp(this);
        AppCheck.getInstance().setProviderFactory(DefaultProviderFactory.getInstance());
    }

    /**
     * Application-wide lifecycle callbacks; only started, resumed, paused and stopped do any work,
     * and the other callbacks are empty.
     */
    private static final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityStarted(@NonNull Activity activity) {
            // Android starts a new activity before stopping the previous one, so leaving home for
            // another screen sets this false before home's stop arrives, and that stop is not
            // timed.
            isHomeVisible = activity instanceof HomeActivity;
        }

        @Override public void onActivityResumed(@NonNull Activity activity) {
            // Example: a stop timed at 10000 ms and a resume at 16000 ms gives 6000 > 5000, so the
            // session expires. A resume at 13000 ms leaves the flag as the stop set it. While
            // lastStopTime is still 0, the check is skipped.
            if(lastStopTime > 0 && System.currentTimeMillis() - lastStopTime > 5000L){
                sessionExpired = true;
            }
                LogUtils.logInfoWithTag("AdjustLifecycleCallbacks", (System.currentTimeMillis() - lastStopTime )+ " "+ sessionExpired);
            Adjust.onResume();
        }
        @Override public void onActivityPaused(@NonNull Activity activity) { Adjust.onPause(); }
        @Override public void onActivityStopped(@NonNull Activity activity) {
            // Only a stop while home is on top clears the expiry and restarts the five-second
            // window; stops of other screens leave both values alone.
            if(isHomeVisible){
                sessionExpired = false;
                lastStopTime = System.currentTimeMillis();
            }
            LogUtils.logInfoWithTag("AdjustLifecycleCallbacks","onActivityStopped" + lastStopTime +" "+ sessionExpired);

        }
        @Override public void onActivitySaveInstanceState(@NonNull Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(@NonNull Activity activity) { }
    }

    public static boolean isDarkModeOverride() {
        return darkModeOverride;
    }

    public static boolean isSessionExpired() {
        return sessionExpired;
    }

    private static void onEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData) {
        LogUtils.logInfoWithTag("VirginApp", "App initAdjust called!" + eventSuccessResponseData.toString());
    }

    /**
     * Blanks the stored push token before asking DeviceUtils2 to fetch one with the new
     * attribution.
     */
    private void onAttributionChanged(AdjustAttribution attribution) {
        LogUtils.logInfoWithTag("VirginApp", "App setOnAttributionChangedListener called!" + attribution);
        PreferenceHelper.putString3(this, "settings_gcm_token", "");
        DeviceUtils2.fetchPushToken(getApplicationContext(), attribution);

    }

    private boolean onDeeplinkReceived(Uri deeplink) {
        LogUtils.logVerboseWithTag("VirginApp", "Deferred deep link callback called!");
        LogUtils.logVerboseWithTag("VirginApp", "Deep link URL: " + deeplink);

        // Android's getBooleanQueryParameter is false when tracker_code is absent or equals false
        // or 0. So ?tracker_code=ABC&adj_t=xyz stores xyz and ABC, while a link without
        // tracker_code stores nothing.
        if (deeplink.getBooleanQueryParameter("tracker_code", false)) {
            PreferenceHelper.putString3(this, "adjust_traker_token", deeplink.getQueryParameter("adj_t"));
            PreferenceHelper.putString3(this, "adjust_promo_code", deeplink.getQueryParameter("tracker_code"));
            PreferenceHelper.putString3(this, "settings_gcm_token", "");
            DeviceUtils2.fetchPushToken(getApplicationContext(), null);
        }
        // Every link is accepted, with or without a tracker code; returning true lets the Adjust
        // SDK go on to open it.
        return true;
    }



    public static void setDarkModeOverride(boolean darkModeOverride) {
        VirginApp.darkModeOverride = darkModeOverride;
    }

    /**
     * Without the dark skin feature, the app is pinned to light mode whatever the saved preference
     * says.
     */
    private void applyDarkModeSetting() {
        if (!FeatureGate.isEnabled(FeatureFlag.THEME_DARK_SKIN)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            return;
        }
        String val = PreferenceHelper.getString3(getApplicationContext()
                , "fmksa_pref_dark_mode_type");

        // Maps the saved choice to AppCompat's global night mode; a ThemeMode outside these three
        // cases leaves the current default unchanged.
        switch (ThemeMode.ofValue(val)) {
            case SYSTEM:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;

            case LIGHT_MODE:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;

            case DARK_MODE:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files right after the base context is attached, before onCreate
        // or any code that may need classes from them.
        MultiDex.install(this);
    }

    @Override
    protected void initLokalise(String apiToken, String projectId) {
        super.initLokalise(apiToken, projectId);
        // Locale and translation refresh run only after the base Lokalise.init; language and
        // country are both resolved with the same prefix.
        Lokalise.setLocale(LocaleStrings.resolveLanguage("friendi_saudi_"), EndpointConfig.getCountryCode("friendi_saudi_"));
        Lokalise.updateTranslations();
    }

    @Override
    public void onCreate() {
        Trace.install(this);
        // Runs BaseApplication's startup: Facebook app activation and Joda time initialization.
        super.onCreate();

        GlobalEnvSetting.init(this, null);
        initDynatrace();
        initFirebase();

        // The token and project id come from string resources, and the overridden initLokalise
        // also sets the locale and fetches translations.
        initLokalise(getString(R.string.settings_lokalise_api_token), getString(R.string.settings_lokalise_project_id));

        // Branch failures are logged inside initBranch, so the SDKs after it still start.
        initBranch(true);
        initChat();
        // Besides configuring Adjust, this registers the lifecycle tracker that drives the session
        // flags.
        initAdjust();

        Places.initializeWithNewPlacesApiEnabled(getApplicationContext(), getString(R.string.google_map_key));

        ChannelPermissions.initialize();
        applyDarkModeSetting();

        if (EndpointConfig.isSecureTransport() && EndpointConfig.isTestBuild())
            initInstabug();
    }
}
