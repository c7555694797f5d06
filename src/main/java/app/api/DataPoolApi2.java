/*
 * Declares the Retrofit calls for a shared data pool, in which one line shares its plan with other
 * numbers. The calls read pool status, summary, sharing data and a consumer's status, and change
 * the pool by updating, limiting or removing members and shared plans. Each call names the acting
 * line through number and returns an Observable of a Retrofit Response, so error statuses arrive
 * as values the caller must check. Each path begins with a slash, so Retrofit resolves it from the
 * host root and not under a path in the base URL.
 */
package app.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.DELETE;
import retrofit2.http.Query;
import io.reactivex.Observable;
import retrofit2.Response;
import sa.dalnevan.vm.model.data_pool.ConsumerInfo;
import sa.dalnevan.vm.model.data_pool.DataPoolShareSummary;
import sa.dalnevan.vm.model.data_pool.DataPoolStatus;
import sa.dalnevan.vm.model.data_pool.SharingData;

@Deprecated
public interface DataPoolApi2 {

    @FormUrlEncoded
    @POST("/plan_pool/update")
    Observable<Response<Void>> updatePool(
            @Field("number") String number,
            @Field("details") String details);

    @GET("/plan_pool/consumer_status")
    Observable<Response<ConsumerInfo>> getConsumerStatus(
            @Query("number") String number,
            @Query("service_type") String serviceType);

    @FormUrlEncoded
    @POST("/plan_pool/add_plan_notify")
    Observable<Response<Void>> notifyAddedPlan(
            @Field("number") String number,
            @Field("user_number") String userNumber);

    /**
     * Names its selector type, not service_type as getConsumerStatus and getPoolStatus do.
     */
    @GET("/plan_pool/summary")
    Observable<Response<DataPoolShareSummary>> getPoolSummary(
            @Query("number") String number,
            @Query("type") String type);

    /**
     * Replies with the same SharingData model that getSharingData reads.
     */
    @FormUrlEncoded
    @POST("/plan_pool/set_main_number")
    Observable<Response<SharingData>> setMainNumber(
            @Field("number") String number);

    @GET("/plan_pool/status")
    Observable<Response<DataPoolStatus>>
    getPoolStatus(@Query("number") String number,
                  @Query("service_type") String serviceType);

    @FormUrlEncoded
    @POST("/plan_pool/request_more_data")
    Observable<Response<Void>> requestMoreData(
            @Field("number") String number,
            @Field("customer_number") String customerNumber);

    /**
     * Both arguments go in the query string because this DELETE sends no form body, and a null
     * plan_share_id is left out of the URL rather than sent empty.
     */
    @DELETE("/plan_pool")
    Observable<Response<Void>> removeSharedPlan(
            @Query("number") String number,
            @Query("plan_share_id") Long plan_share_id);

    @DELETE("/plan_pool/member")
    Observable<Response<Void>> deleteMember(
            @Query("number") String number,
            @Query("member_number") String memberNumber);

    /**
     * The invitation page's "ask for more" (its only caller): the number that shares its plan and
     * the number asking, as requestMoreData sends them.
     */
    @FormUrlEncoded
    @POST("/plan_pool/request_more_data")
    Observable<Response<Void>> removeSharingConfig(
            @Field("number") String number,
            @Field("customer_number") String secondaryNumber);

    @GET("/plan_pool/sharing_data")
    Observable<Response<SharingData>> getSharingData(
            @Query("number") String number);

    /**
     * The boxed Long means a null limit sends no limit field at all.
     */
    @FormUrlEncoded
    @POST("/plan_pool/limit")
    Observable<Response<Void>> setLimit(
            @Field("number") String number,
            @Field("limit") Long limit);
}
