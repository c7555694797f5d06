package sa.dalnevan.vm;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for Play services' location settings check (the Play services app, which Robolectric lacks: there
 * the client's connection fails and its check is never answered). A Robolectric shadow of the client's SettingsApi
 * (LocationServices.SettingsApi, play-services-location 21.0.1's zzcc) that answers at once as a device whose
 * location is on does: SUCCESS. A test class names it in @Config(shadows = ...).
 */
@Implements(className = "com.google.android.gms.internal.location.zzcc", isInAndroidSdk = false)
public class PlayServicesLocationSettings {

    @Implementation
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        return PendingResults.immediatePendingResult(new LocationSettingsResult(Status.RESULT_SUCCESS, null));
    }
}
