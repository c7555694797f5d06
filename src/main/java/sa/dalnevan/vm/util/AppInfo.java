/*
 * Reads the installed package's version data and notification state through the application
 * singleton from BaseApplication, and builds strings from them. The version name feeds the parsed
 * Version helpers, the full tag and the per-version JSON lookup, while the version code is only
 * read. The environment, flavor and suffix values are fixed strings returned as they are.
 */
package sa.dalnevan.vm.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import sa.dalnevan.vm.application.BaseApplication;

public class AppInfo {
    public static String getNotificationStatus() {
        return "" + areNotificationsEnabled2();
    }

    /**
     * On API 26 and later the result is false when the app's notifications are off or when any of
     * its channels has importance NONE, so one blocked channel makes the whole answer false; an
     * empty channel list yields true. Older versions use the compat check of the app-level switch
     * only.
     */
    public static boolean areNotificationsEnabled2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

            if (!notificationManager.areNotificationsEnabled()) {
                return false;
            }
            List<NotificationChannel> channels = notificationManager.getNotificationChannels();
            for (NotificationChannel channel : channels) {
                if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    return false;
                }
            }

            return true;

        } else {
            return NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled();
        }
    }

    /**
     * Return the app's version code.
     *
     * @return the app's version code
     */
    public static int getVersionCode() {
        // The -1 stays as the result when the package lookup throws, so callers can tell a failed
        // read from a real code.
        int versionCode = -1;
        try {
            versionCode = BaseApplication.getInstance().getPackageManager().getPackageInfo(BaseApplication.getInstance().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logError("Could not get getAppVersionCode: " + e);
        }
        return versionCode;
    }

    // The version code is read but not added to the version tag
    public static String logVersionCode() {
        getVersionCode();
        return "";
    }

    /**
     * Return the app's version name.
     *
     * @return the app's version name
     */
    @NonNull
    public static String getVersionName() {
        String versionName = null;
        try {
            versionName = BaseApplication.getInstance().getPackageManager().getPackageInfo(BaseApplication.getInstance().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logError("Could not get AppVersionName: " + e);
        }
        return versionName;
    }

    @Nullable
    public static String getVersionNumber() {
        // Null comes back when the version name is null or when Version.parse returns null;
        // otherwise the result is the normalized version as a string. getVersion below follows the
        // same steps but returns the Version object itself.
        final String version = getVersionName();
        if(version != null) {
            Version versionObj = Version.parse(version);
            return versionObj != null ? versionObj.normalize().toString() : null;
        } else {
            return null;
        }
    }

    @Nullable
    public static Version getVersion() {
        final String version = getVersionName();
        if(version != null) {
            Version versionObj = Version.parse(version);
            return versionObj != null ? versionObj.normalize() : null;
        } else {
            return null;
        }
    }

    /**
     * Concatenates "v", the version name, the empty version suffix, the build suffix and the empty
     * string from logVersionCode; for a name of 4.2.0 the tag is "v4.2.0" followed by the build
     * suffix.
     */
    public static String getFullVersionTag() {
        StringBuilder sb = new StringBuilder();
        sb.append("v");
        sb.append(getVersionName());
        sb.append(getVersionSuffix());
        sb.append(getBuildSuffix());
        sb.append(logVersionCode());
        return sb.toString();
    }

    @NonNull
    public static String getEnvironment() {
        return "PROD";
    }

    @NonNull
    public static String getAppFlavor() {
        return "friendi";
    }

    @NonNull
    private static String getBuildSuffix() {
        return "-FRIENDI_SAUDI";
    }

    @NonNull
    public static String getVersionSuffix() {
        return "";
    }

    /**
     *
     * @param jsonValues this should be a json object where all the possible versions are as field, it should contain "default" as field that is the default one
     * @return the value for the current version name, or the "default" one
     */
    public static String getLocalizedString(String jsonValues) {
        try {
            // Dots become underscores to form the key: a version name of 2.3.1 looks up "2_3_1",
            // so {"2_3_1":"A","default":"B"} yields "A", and any other version yields "B".
            String currentVersion = getVersionName().replace(".", "_");
            JSONObject obj = new JSONObject(jsonValues);
            if(obj.has(currentVersion)) {
                return obj.getString(currentVersion);
            } else {
               return obj.getString("default");
            }
        } catch (JSONException e) {
            // Malformed JSON, or a missing "default" when the version key is absent, surfaces as
            // an unchecked RuntimeException that wraps the JSONException.
            throw new RuntimeException(e);
        }
    }
}
