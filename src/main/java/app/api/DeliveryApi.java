/*
 * Declares the delivery calls: booking one from a free-form field map, then reading, tracking or
 * cancelling it by delivery_id.
 */
package app.api;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import io.reactivex.Observable;
import retrofit2.Response;
import sa.dalnevan.vm.model.Delivery;
import sa.dalnevan.vm.model.DeliveryBookingId;
import sa.dalnevan.vm.model.delivery.SimTracking;

public interface DeliveryApi {
    /**
     * Each map entry becomes one form field with its value turned into a string, and Retrofit
     * throws before sending if the map holds a null key or value.
     */
    @FormUrlEncoded
    @POST("/deliveries")
    Observable<DeliveryBookingId> bookDelivery(@FieldMap Map<String, Object> params);

    @GET("/deliveries")
    Observable<Delivery> getDelivery(@Query("delivery_id") String deliveryId);

    @DELETE("/deliveries")
    Observable<Response<Void>> cancelDelivery(@Query("delivery_id") String deliveryId);

    @GET("/deliveries/tracking")
    Observable<SimTracking> getDeliveryTracking(@Query("delivery_id") String deliveryId);
}
