package app.info;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/** Facts about the app and its screen that the survey screens size themselves by. */
public final class AppInfo {

    /** Screens narrower than this (in dp) count as small. */
    private static final int SMALL_SCREEN_WIDTH_DP = 600;

    private AppInfo() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static boolean isScreenWidthSmall(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp < SMALL_SCREEN_WIDTH_DP;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The height of the screen in pixels. */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
