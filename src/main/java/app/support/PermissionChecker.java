/*
 * Static helpers that report whether a runtime permission is granted and whether a denial looks
 * permanent.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionChecker {

    public static boolean hasPermission(@NonNull Context context, @NonNull String permissionName) {
        if (context == null)
            return false;

        return ContextCompat.checkSelfPermission(context, permissionName) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isPermissionPermanentlyDenied(@NonNull Activity activity, @NonNull String permissionName) {
        // Android also returns false here before the permission has ever been requested, so an
        // ungranted permission that was never asked for reports true; call this after a request
        // has been denied.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionName)) {
            return false;
        }
        else {
            return ContextCompat.checkSelfPermission(activity, permissionName) == PackageManager.PERMISSION_DENIED;
        }
    }
}
