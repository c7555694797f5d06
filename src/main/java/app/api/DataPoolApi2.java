package app.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.DELETE;
import retrofit2.http.Query;
import rn.o_2;
import retrofit2.Response;
import sa.dalnevan.vm.model.data_pool.ConsumerInfo;
import sa.dalnevan.vm.model.data_pool.DataPoolShareSummary;
import sa.dalnevan.vm.model.data_pool.DataPoolStatus;
import sa.dalnevan.vm.model.data_pool.SharingData;

/**
 * Paths start with a slash, so Retrofit resolves them from the host root and drops any path
 * segment in the base URL.
 */
@Deprecated
public interface DataPoolApi2 {

    @FormUrlEncoded
    @POST("/plan_pool/update")
    o_2<Response<Void>> updatePool(
            @Field("number") String number,
            @Field("details") String details);

    @GET("/plan_pool/consumer_status")
    o_2<Response<ConsumerInfo>> getConsumerStatus(
            @Query("number") String number,
            @Query("service_type") String serviceType);

    @FormUrlEncoded
    @POST("/plan_pool/add_plan_notify")
    o_2<Response<Void>> notifyAddedPlan(
            @Field("number") String number,
            @Field("user_number") String userNumber);

    @GET("/plan_pool/summary")
    o_2<Response<DataPoolShareSummary>> getPoolSummary(
            @Query("number") String number,
            @Query("type") String type);

    @FormUrlEncoded
    @POST("/plan_pool/set_main_number")
    o_2<Response<SharingData>> setMainNumber(
            @Field("number") String number);

    @GET("/plan_pool/status")
    o_2<Response<DataPoolStatus>>
    getPoolStatus(@Query("number") String number,
                  @Query("service_type") String serviceType);

    @FormUrlEncoded
    @POST("/plan_pool/request_more_data")
    o_2<Response<Void>> requestMoreData(
            @Field("number") String number,
            @Field("customer_number") String customerNumber);

    /**
     * A DELETE carries no body, so both values travel in the URL, and a null plan_share_id is left
     * out of the query entirely.
     */
    @DELETE("/plan_pool")
    o_2<Response<Void>> removeSharedPlan(
            @Query("number") String number,
            @Query("plan_share_id") Long plan_share_id);

}
