/*
 * Payment calls for cards, KNET and quick top-ups: list, remove or default saved methods, pay
 * plans, eSIM, onboarding or self-care, and recharge by debit card. Calls that start a payment
 * return OrderDetails or DebitCardResponse, and separate confirm calls send an order id with a
 * status string. Paths with a leading slash resolve against the host root, the rest against the
 * base URL.
 */
package app.api;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Response;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.model.payment.DebitCardResponse;
import sa.dalnevan.vm.model.payment.PaymentMethods;

public interface PaymentApi {
    /**
     * No parameters and no form body; the leading slash targets the host root.
     */
    @POST("/payments/confirm_zero_payment")
    io.reactivex.Observable<Response<Void>> confirmZeroPayment();

    /**
     * The method id goes as a query parameter, since this DELETE has no form body.
     */
    @DELETE("payments/remove_payments_methods")
    io.reactivex.Observable<Response<Void>> removePaymentMethod(
            @Query("payment_method_id") long paymentMethodId);

    /**
     * data is one opaque string field whose format is set by the caller.
     */
    @FormUrlEncoded
    @POST("quick_topup/knet_online_oneoff")
    io.reactivex.Observable<Response<DebitCardResponse>> knetOnlineOneOff(
            @Field("data") String data);

    @FormUrlEncoded
    @POST("payments/plans_with_alias")
    io.reactivex.Observable<Response<OrderDetails>> payPlansWithAlias(
            @Field("alias") String alias,
            @Field("customer_name") String customerName,
            @Field("cvv") String cvv);

    @FormUrlEncoded
    @POST("payments/confirm_recharge_using_debit_card")
    io.reactivex.Observable<Response<Void>> confirmDebitCardRecharge(
            @Field("number") String number,
            @Field("status") String status,
            @Field("order_id") String orderId);

    @GET("payments/user_payments_methods")
    io.reactivex.Observable<Response<PaymentMethods>> getPaymentMethods(
            @Query("number") String number);

    /**
     * Same three fields as payPlansWithAlias, sent to the register-with-recharge path.
     */
    @FormUrlEncoded
    @POST("payments/register_card_with_recharge")
    io.reactivex.Observable<Response<OrderDetails>> registerCardWithRecharge(@Field("alias") String alias,
                                                            @Field("customer_name") String customerName,
                                                            @Field("cvv") String cvv);

    /**
     * paymentMethodId is a primitive long, so it is always sent, even when 0.
     */
    @FormUrlEncoded
    @POST("payments/pay_esim")
    io.reactivex.Observable<Response<OrderDetails>> payEsim(
            @Field("number") String number,
            @Field("payment_method_id") long paymentMethodId,
            @Field("cvv") String cvv);

    @FormUrlEncoded
    @POST("payments/set_default_payment_method")
    io.reactivex.Observable<Response<Void>> setDefaultPaymentMethod(@Field("payment_method_id") long id);

    /**
     * Not form-encoded: data goes as a query parameter on a POST, and the body is returned
     * directly, so non-2xx replies become stream errors.
     */
    @POST("/quick_topup/debit_online_oneoff")
    io.reactivex.Observable<DebitCardResponse> debitOnlineOneOff(@Query("data") String data);

    /**
     * amountValue is encoded with String.valueOf, so 2.5 goes out as "2.5" and 10 as "10.0".
     */
    @FormUrlEncoded
    @POST("payments/recharge_using_debit_card")
    io.reactivex.Observable<Response<DebitCardResponse>> rechargeUsingDebitCard(@Field("number") String number,
                                                               @Field("amount") double amountValue);

    /**
     * saveCard and auto are sent as the text true or false alongside the alias, name and CVV.
     */
    @FormUrlEncoded
    @POST("payments/pay_onboarding")
    io.reactivex.Observable<Response<OrderDetails>> payOnboarding(@Field("alias_") String alias,
                                                 @Field("customer_name") String customerName,
                                                 @Field("cvv") String cvv,
                                                 @Field("save_card") boolean saveCard,
                                                 @Field("auto_topup") boolean auto);

    /**
     * Confirms by order id and status on the host-root quick_topup path, apart from
     * payments/confirm_recharge_using_debit_card, which also sends the number.
     */
    @FormUrlEncoded
    @POST("/quick_topup/confirm_recharge_using_debit_card")
    io.reactivex.Observable<Response<Void>> confirmQuickTopup(@Field("order_id") String orderId,
                                             @Field("status") String status);

    @POST("credit_cards/knet_onboarding")
    io.reactivex.Observable<Response<DebitCardResponse>> knetOnboarding();

    @FormUrlEncoded
    @POST("payments/pay_selfcare")
    io.reactivex.Observable<Response<OrderDetails>> paySelfcare(@Field("number") String number,
                                               @Field("amount") double amountValue,
                                               @Field("alias_") String alias,
                                               @Field("customer_name") String customerName,
                                               @Field("cvv") String cvv,
                                               @Field("save_card") boolean saveCard,
                                               @Field("skip") boolean skip);

    /**
     * Returns OrderDetails without Response, so an HTTP error ends the stream instead of emitting
     * an item.
     */
    @FormUrlEncoded
    @POST("/quick_topup/online_oneoff")
    io.reactivex.Observable<OrderDetails> quickTopupOnline(@Field("alias") String alias,
                                          @Field("data") String data);

    /**
     * Its status goes in a field named status_id, unlike the other confirm calls, which send
     * status.
     */
    @FormUrlEncoded
    @POST("/quick_topup/online_oneoff_confirmation")
    io.reactivex.Observable<Response<Void>> confirmQuickTopupOnline(@Field("order_id") String orderId,
                                                   @Field("status_id") String statusId);

    /**
     * Completes onboarding with a saved method id and CVV rather than the alias and name that
     * payOnboarding sends.
     */
    @FormUrlEncoded
    @POST("/payments/complete_onboarding_payment")
    io.reactivex.Observable<Response<OrderDetails>> completeOnboardingPayment(
            @Field("payment_method_id") long paymentMethodId,
            @Field("cvv") String cvv);

    /**
     * process is a free string chosen by the caller; number and amount are sent with it.
     */
    @FormUrlEncoded
    @POST("payments/knet_payment")
    io.reactivex.Observable<Response<DebitCardResponse>> knetPayment(@Field("process") String process,
                                                    @Field("number") String number,
                                                    @Field("amount") double amountValue);

    @FormUrlEncoded
    @POST("payments/confirm")
    io.reactivex.Observable<Response<Void>> confirmPayment(@Field("order_id") String orderId,
                                          @Field("status") String status);
}
