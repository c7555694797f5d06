package geo;

import android.location.Location;

/**
 * Told what the location helper found: a location fix, or how the customer closed the dialog
 * asking to turn location services on.
 */
public interface PermissionResultListener {

    void onLocationChanged(Location location);

    /**
     * The customer agreed to open the location settings.
     */
    void onDialogDismissed();

    /**
     * The customer declined to turn location services on.
     */
    void onDialogCancelled();
}
