/*
 * Retrofit interface where GET calls send their values as query parameters and POST calls as form
 * fields. Each call returns an Observable of Response, so callers can check the HTTP status as
 * well as the body.
 */
package app.api;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import sa.dalnevan.vm.model.ESimModel;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.model.replacement.ReplaceSimSummary;

/**
 * eSIM of a line: its details, lock, replacement order and the devices that take an eSIM.
 */
public interface EsimApi {

    @GET("esim/details")
    Observable<Response<ESimModel>> getDetails(@Query("number") String msisdn);

    @FormUrlEncoded
    @POST("esim/lock")
    Observable<Response<Void>> setLocked(@Field("number") String msisdn, @Field("lock") boolean lock);

    /**
     * The long ban is sent as its decimal text, and the boolean lock as "true" or "false".
     */
    @FormUrlEncoded
    @POST("esim/order")
    Observable<Response<OrderDetails>> submitOrder(@Field("number") String msisdn, @Field("lock") boolean lock, @Field("ban") long ban, @Field("emirate") String emirate);

    @GET("esim/replacement_summary")
    Observable<Response<ReplaceSimSummary>> getReplacementSummary(@Query("number") String msisdn, @Query("lock") boolean lock);

    /**
     * The body is declared as Object, so its shape is whatever the JSON converter produces.
     */
    @FormUrlEncoded
    @POST("esim/verify")
    Observable<Response<Object>> verify(@Field("number") String msisdn, @Field("action") String verifyAction);

    @FormUrlEncoded
    @POST("esim/report")
    Observable<Response<Void>> report(@Field("number") String msisdn, @Field("action") String reportAction);

    /**
     * Takes no arguments and returns an untyped body, like verify.
     */
    @GET("esim/devices")
    Observable<Response<Object>> getDevices();

    @FormUrlEncoded
    @POST("esim/request_status")
    Observable<Response<Void>> updateRequestStatus(@Field("notification_type") String notificationType, @Field("token_id") String tokenId);
}
