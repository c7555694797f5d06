/*
 * Registers the device token, advertising and Android identifiers, attribution data, tracking
 * consent and app version with the server in one form POST.
 */
package app.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import io.reactivex.Observable;
import retrofit2.Response;

public interface DeviceApi2 {
    /**
     * trackingConsent is a primitive, so it is always sent as true or false.
     */
    @FormUrlEncoded
    @POST("devices")
    Observable<Response<Void>> registerDevice(
            @Field("token") String deviceToken,
            @Field("adid") String adid,
            @Field("gps_adid") String gpsADID,
            @Field("android_id") String androidId,
            @Field("adjust_data") String adjustData,
            @Field("tracking_consent") boolean trackingConsent,
            @Field("app_version") String appVersion
    );
}
