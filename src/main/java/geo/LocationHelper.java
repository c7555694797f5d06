/*
 * Finds the device's location with the fused location provider, passes each fix to the listener
 * and caches it for getLastLocation. build first checks that location services are on and either
 * starts or shows a dialog that sends the customer to the settings. start asks once for the last
 * known and a current fix; startLocationUpdates adds periodic fixes until onStop removes them.
 * Every result goes through deliver, so the cache and the listener see the same fix.
 */
package geo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.location.LocationManagerCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

import sa.friendimobile.vm.R;

/**
 * Location through the fused location provider. When location services are off, the customer is
 * asked to turn them on in the settings; the listener hears the answer.
 */
public class LocationHelper implements LocationProvider {

    private final PermissionResultListener listener;
    private final Activity activity;
    /**
     * Only set by deliver; stays null until some request returns a non-null fix.
     */
    @Nullable
    private Location lastLocation;
    /**
     * Non-null exactly while periodic updates are requested, so it doubles as the running flag.
     */
    @Nullable
    private LocationCallback updatesCallback;

    public LocationHelper(PermissionResultListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void build() {
        // A finishing activity gets neither the dialog nor a location request.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as location being off, so the dialog is shown.
        if (locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager)) {
            start();
        } else {
            // Cancel, and closing the dialog by Back or an outside touch, both end in
            // onDialogCancelled.
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.popup_permission_title)
                    .setMessage(R.string.error_location_services_disabled_text)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        // The listener is told right after the settings open, not when the
                        // customer comes back, so it cannot tell whether location was turned on.
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        listener.onDialogDismissed();
                    })
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onDialogCancelled())
                    .setOnCancelListener(dialog -> listener.onDialogCancelled())
                    .show();
        }
    }

    /**
     * The last known location comes first when there is one; a fresh fix follows.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void start() {
        if (activity == null) {
            return;
        }
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(activity);
        // Listeners scoped to the activity are dropped when it stops; failures have no listener
        // and a null fix is skipped, so the listener may hear nothing.
        client.getLastLocation().addOnSuccessListener(activity, location -> {
            if (location != null) {
                deliver(location);
            }
        });
        // Both requests can succeed, so one start may reach the listener twice.
        client.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null).addOnSuccessListener(activity, location -> {
            if (location != null) {
                deliver(location);
            }
        });
    }

    @Nullable
    @Override
    public Location getLastLocation() {
        return lastLocation;
    }

    @Override
    public void requestLocation() {
        start();
    }

    /**
     * Fixes come every ten seconds, at most every five, until onStop; a call while updates run
     * changes nothing.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void startLocationUpdates() {
        // Prevents registering a second callback over the first while updates run.
        if (activity == null || updatesCallback != null) {
            return;
        }
        updatesCallback = new LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult result) {
                Location location = result.getLastLocation();
                if (location != null) {
                    deliver(location);
                }
            }
        };
        // Results come on the main looper, so deliver and the listener run on the UI thread.
        LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10_000L)
                .setMinUpdateIntervalMillis(5_000L)
                .build();
        LocationServices.getFusedLocationProviderClient(activity)
                .requestLocationUpdates(request, updatesCallback, Looper.getMainLooper());
    }

    @Override
    public void onStop() {
        if (activity != null && updatesCallback != null) {
            LocationServices.getFusedLocationProviderClient(activity).removeLocationUpdates(updatesCallback);
        }
        // Cleared even when there is no activity, so a later startLocationUpdates can register
        // again.
        updatesCallback = null;
    }

    /**
     * The cache is written before the listener runs, so getLastLocation inside onLocationChanged
     * returns this fix.
     */
    private void deliver(Location location) {
        lastLocation = location;
        listener.onLocationChanged(location);
    }
}
