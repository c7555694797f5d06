package app.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Response;
import sa.dalnevan.vm.model.AutoRechargeDetails;
import sa.dalnevan.vm.model.CreditRechargeDetails;
import sa.dalnevan.vm.model.EmptyRecord;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.model.ScheduleRecharge;
import sa.dalnevan.vm.model.denominations.Denominations;

/**
 * scheduleRecharge takes amount as a String and the payment id as a boxed Long, unlike the double
 * and long used elsewhere here. Number formatting and null values are therefore left to the
 * caller.
 */
public interface TopUpApi {

    /**
     * amount is a double and payment_method_id a primitive long, so both always carry a value.
     * oneOffRechargeWithCvv below sends the same fields plus cvv.
     */
    @FormUrlEncoded
    @POST("topup/one_off")
    io.reactivex.Observable<Response<CreditRechargeDetails>> oneOffRecharge(@Field("number") String numberStr,
                                                           @Field("amount") double amountDoub,
                                                           @Field("payment_method_id") long methodLong);

    /**
     * Get auto recharge by service number
     *
     * @param number the service number
     * @return {@link AutoRechargeDetails}
     */
    @GET("topup/auto")
    io.reactivex.Observable<Response<AutoRechargeDetails>> getAutoRecharge(@Query("number") String number);

    /**
     * Get available denominations by service number
     *
     * @param number the service number
     * @return {@link Denominations}
     */
    @GET("topup/available_denominations")
    io.reactivex.Observable<Response<Denominations>> getAvailableDenominations(@Query("number") String number);

    /**
     * Get schedule recharge by service number
     *
     * @param number the service number
     * @return {@link ScheduleRecharge}
     */
    @GET("topup/schedule_recharge")
    io.reactivex.Observable<Response<ScheduleRecharge>> getScheduledRecharge(@Query("number") String number);

    /**
     * Returns OrderDetails rather than CreditRechargeDetails, so the two one-off variants give
     * callers different result models.
     */
    @FormUrlEncoded
    @POST("topup/one_off_with_cvv")
    io.reactivex.Observable<Response<OrderDetails>> oneOffRechargeWithCvv(@Field("number") String number,
                                                         @Field("amount") double amount,
                                                         @Field("cvv") String cvv,
                                                         @Field("payment_method_id") long methodId);

    /**
     * Shares its path with getAutoRecharge. The two flags and the payment id are primitives and
     * always sent, but minimumRechargeBalance is a boxed Double and may be null.
     */
    @FormUrlEncoded
    @POST("topup/auto")
    io.reactivex.Observable<Response<EmptyRecord>> updateAutoRecharge(@Field("number") String numberStr,
                                                     @Field("amount") double amount,
                                                     @Field("auto_recharge_status") boolean isAutoRecharge,
                                                     @Field("topup_plan_amount") boolean isTopupPlanAmount,
                                                     @Field("payment_method_id") long id,
                                                     @Field("minimum_recharge_balance") Double minimumRechargeBalance);

    /**
     * Schedule recharge of selected service number
     *
     * @param number   the number
     * @param amountSt the amount
     * @param id       the payment method Id
     * @return {@link Void}
     */
    @FormUrlEncoded
    @POST("/topup/schedule_recharge")
    io.reactivex.Observable<Response<Void>> scheduleRecharge(@Field("number") String number,
                                            @Field("amount") String amountSt,
                                            @Field("payment_method_id") Long id);
}
