package permissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

/**
 * Asks again for a permission the user refused: while Android still lets the app ask, the request
 * is repeated; once it doesn't, the user is sent to the app's settings to grant it there.
 */
public final class PermissionHelper {
    /** the request code of the BLE reader's permissions (see BleDeviceActivity) */
    public static final int REQUEST_CODE = 198;

    private PermissionHelper() {
    }

    public static void showPermissionRationale(Activity activity, String permission) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            new AlertDialog.Builder(activity)
                    .setMessage("The external chip reader needs this permission to connect.")
                    .setPositiveButton(android.R.string.ok, (dialog, which) ->
                            ActivityCompat.requestPermissions(activity, PermissionUtils.requiredPermissions(), REQUEST_CODE))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        }
    }
}
