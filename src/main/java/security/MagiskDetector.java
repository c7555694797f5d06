/*
 * Decides whether the device shows signs of root by running four checks in order: the build tags,
 * the su paths, the Magisk paths, and whether the Magisk manager package is installed. isRooted
 * short-circuits, so each later check runs only when the earlier ones found nothing. Only the
 * package check uses the Context.
 */
package security;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

/**
 * Looks for the traces that a rooted device (su, Magisk) leaves: test-keys builds, su binaries on the usual
 * paths, Magisk's folders and its manager app.
 */
public class MagiskDetector {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/system/app/Superuser.apk"
    };
    private static final String[] MAGISK_PATHS = {"/sbin/.magisk", "/data/adb/magisk", "/cache/.disable_magisk", "/dev/.magisk.unblock"};
    private static final String MAGISK_PACKAGE = "com.topjohnwu.magisk";

    private final Context context;

    public MagiskDetector(Context context) {
        this.context = context;
    }

    public boolean isRooted() {
        return hasTestKeys() || anyExists(SU_PATHS) || anyExists(MAGISK_PATHS) || hasMagiskManager();
    }

    private static boolean hasTestKeys() {
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys");
    }

    /**
     * Returns true at the first path that exists. A path whose check throws SecurityException
     * counts as absent and the loop goes on, so an empty array gives false.
     */
    private static boolean anyExists(String[] paths) {
        for (String path : paths) {
            try {
                if (new File(path).exists()) return true;
            } catch (SecurityException ignored) {
                // an unreadable path counts as absent
            }
        }
        return false;
    }

    private boolean hasMagiskManager() {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, so
            // reaching the next line means it is.
            context.getPackageManager().getPackageInfo(MAGISK_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
