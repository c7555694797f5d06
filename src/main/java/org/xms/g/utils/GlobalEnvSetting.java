package org.xms.g.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Chooses the environment the adapter layer routes to: HMS (Huawei Mobile Services) or the
 * Google/Firebase services. {@link #init} decides once, at application start; until then, and on a
 * device with Google Play services, the Google side is used.
 */
public final class GlobalEnvSetting {
    private static final String HMS_CORE_PACKAGE = "com.huawei.hwid";
    private static final String GMS_CORE_PACKAGE = "com.google.android.gms";

    private static boolean hms = false;

    private GlobalEnvSetting() {
    }

    /**
     * @param context the application
     * @param useHms the environment to use, or null to choose it from the device: HMS only where
     *               HMS Core is installed and Google Play services are not
     */
    public static void init(Context context, Boolean useHms) {
        if (useHms != null) {
            hms = useHms;
            return;
        }
        hms = isInstalled(context, HMS_CORE_PACKAGE) && !isInstalled(context, GMS_CORE_PACKAGE);
    }

    public static boolean isHms() {
        return hms;
    }

    private static boolean isInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
