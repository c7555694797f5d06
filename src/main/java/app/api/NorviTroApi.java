/*
 * Calls for a number's call barring services: list available and current ones, subscribe, patch
 * with number and country lists, and delete. Every call sends the number, and subscribe, patch and
 * delete also send a service id as a long.
 */
package app.api;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Response;
import sa.dalnevan.vm.model.ServiceInfo;

public interface NorviTroApi {
    @FormUrlEncoded
    @POST("call_barring/subscription")
    io.reactivex.Observable<Response<Void>> subscribe(
            @Field("number") String number,
            @Field("service_id") long serviceId);

    @GET("call_barring/current")
    io.reactivex.Observable<Response<ServiceInfo>> getCurrentNorviTro(
            @Query("number") String number);

    @GET("call_barring/services")
    io.reactivex.Observable<Response<ServiceInfo>> getNorviTroServices(
            @Query("number") String number);

    /**
     * numbers and countries are single strings, so lists are joined by the caller; action is
     * passed through as given.
     */
    @FormUrlEncoded
    @POST("call_barring/patch")
    io.reactivex.Observable<Response<Void>> patchNorviTro(
            @Field("number") String number,
            @Field("action") String action,
            @Field("service_id") long serviceId,
            @Field("numbers") String numbers,
            @Field("countries") String countries);

    @DELETE("call_barring")
    io.reactivex.Observable<Response<Void>> deleteNorviTro(
            @Query("number") String number,
            @Query("service_id") long serviceId);
}
