package state;

import androidx.annotation.Nullable;

/** What the survey code has learnt about the app: whether it is live on the store, and when that was checked. */
public final class SurveyState {

    @Nullable
    private static volatile Boolean appLive;
    private static volatile long liveCheckTime;

    private SurveyState() {
    }

    /** Whether the app is on the store, or null when that has not been checked. */
    @Nullable
    public static Boolean getAppLiveStatus() {
        return appLive;
    }

    public static void setAppLive(boolean live) {
        appLive = live;
    }

    public static void updateLiveCheckTime() {
        liveCheckTime = System.currentTimeMillis();
    }

    public static long getLiveCheckTime() {
        return liveCheckTime;
    }
}
