package geo;

import android.location.Location;

import androidx.annotation.Nullable;

/**
 * Finds the device's location for a screen: build checks that location services are on and
 * starts, start asks for the current location (the location permission must be granted).
 */
public interface LocationProvider {

    void build();

    void start();

    /**
     * The latest fix this provider delivered, or null before the first one.
     */
    @Nullable
    Location getLastLocation();

    /**
     * Asks for one current fix, like start.
     */
    void requestLocation();

    /**
     * Keeps delivering fixes as the device moves, until onStop.
     */
    void startLocationUpdates();

    void onStop();
}
