/*
 * Retrofit interface for reading the extras summary and order details, and for adding and removing
 * an extra by its id.
 */
package app.api;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import sa.dalnevan.vm.model.ExtrasSummary;
import sa.dalnevan.vm.model.OrderDetails;

/**
 * Extras added to the primary plan.
 */
public interface ExtrasApi {

    @GET("extras/summary")
    Observable<Response<ExtrasSummary>> getExtrasSummary();

    @GET("extras/order_details")
    Observable<Response<OrderDetails>> getOrderDetails(@Query("order_id") String orderId);

    @FormUrlEncoded
    @POST("extras")
    Observable<Response<Void>> addExtra(@Field("extra_id") String extraId);

    /**
     * The extra id goes in the query here, while addExtra sends it as a form field.
     */
    @DELETE("extras")
    Observable<Response<Void>> removeExtra(@Query("extra_id") String extraId);
}
