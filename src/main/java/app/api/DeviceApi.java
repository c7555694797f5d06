package app.api;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * The device's push notification token, on the same devices endpoint as DeviceApi2.
 */
public interface DeviceApi {

    @FormUrlEncoded
    @POST("devices")
    Observable<Response<Void>> register(@Field("token") String pushNotificationToken);

    @FormUrlEncoded
    @PUT("devices")
    Observable<Response<Void>> update(@Field("token") String pushNotificationToken, @Field("number") String msisdn);
}
