/*
 * Base Application that records itself as a static singleton and offers startup helpers for Branch
 * and Lokalise, which subclasses call from their own startup. Its onCreate installs tracing, runs
 * the superclass startup, activates Facebook app events and initializes Joda time.
 */
package sa.dalnevan.vm.application;

import androidx.startup.AppInitializer;

import com.facebook.appevents.AppEventsLogger;
import com.lokalise.sdk.Lokalise;

import io.branch.referral.Branch;

import net.danlew.android.joda.JodaTimeInitializer;

import sa.dalnevan.vm.util.LogUtils;
import sa.dalnevan.vm.util.PlayerManager;

import okhttp.tracing.Trace;

public class BaseApplication extends Hilt_BaseApplication {
    private static BaseApplication instance = null;
    public BaseApplication() {
        // Set in the constructor, so getInstance returns null only before the platform has created
        // the Application.
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    protected void initBranch(boolean debugMode) {
        try {
            // Branch object initialization
            Branch.setPlayStoreReferrerCheckTimeout(5000L);
            // The 5000 ms referrer timeout is set before the auto instance is created; any
            // exception is logged and swallowed so the rest of startup continues.
            Branch.getAutoInstance(this).disableTracking(debugMode);
        }
        catch (Exception e) {
            LogUtils.logExceptionWithMessage("Exception while BranchIO initialization due: ", e);
        }
    }

    protected void initLokalise(String apiToken, String projectId) {
        Lokalise.init(this, apiToken, projectId);
        Lokalise.setPreRelease(!EndpointConfig.isReleaseBuild());
        PlayerManager.init();
    }

    @Override
    public void onCreate() {
        Trace.install(this);
        super.onCreate();
        AppEventsLogger.activateApp(this);
        AppInitializer.getInstance(this).initializeComponent(JodaTimeInitializer.class);
    }
}
