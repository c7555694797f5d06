package app.api;

import http.b_2;
import http.c_2;
import http.e_2;
import http.f_2;
import http.o_2;
import http.t_2;
import retrofit2.Response;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.model.payment.DebitCardResponse;
import sa.dalnevan.vm.model.payment.PaymentMethods;

public interface PaymentApi {
    /**
     * Takes no parameters, and its path starts with '/', unlike most paths here.
     */
    @o_2("/payments/confirm_zero_payment")
    rn.o_2<Response<Void>> confirmZeroPayment();

    /**
     * payment_method_id is a primitive long, so it is always sent.
     */
    @b_2("payments/remove_payments_methods")
    rn.o_2<Response<Void>> removePaymentMethod(
            @t_2("payment_method_id") long paymentMethodId);

    /**
     * Sends data as c_2 and wraps DebitCardResponse in Response. debitOnlineOneOff sends data as
     * t_2 and returns the model unwrapped, so its status is hidden.
     */
    @e_2
    @o_2("quick_topup/knet_online_oneoff")
    rn.o_2<Response<DebitCardResponse>> knetOnlineOneOff(
            @c_2("data") String data);

    @e_2
    @o_2("payments/plans_with_alias")
    rn.o_2<Response<OrderDetails>> payPlansWithAlias(
            @c_2("alias") String alias,
            @c_2("customer_name") String customerName,
            @c_2("cvv") String cvv);

    @e_2
    @o_2("payments/confirm_recharge_using_debit_card")
    rn.o_2<Response<Void>> confirmDebitCardRecharge(
            @c_2("number") String number,
            @c_2("status") String status,
            @c_2("order_id") String orderId);

    @f_2("payments/user_payments_methods")
    rn.o_2<Response<PaymentMethods>> getPaymentMethods(
            @t_2("number") String number);

    @e_2
    @o_2("payments/register_card_with_recharge")
    rn.o_2<Response<OrderDetails>> registerCardWithRecharge(@c_2("alias") String alias,
                                                            @c_2("customer_name") String customerName,
                                                            @c_2("cvv") String cvv);

    @e_2
    @o_2("payments/pay_esim")
    rn.o_2<Response<OrderDetails>> payEsim(
            @c_2("number") String number,
            @c_2("payment_method_id") long paymentMethodId,
            @c_2("cvv") String cvv);

    @e_2
    @o_2("payments/set_default_payment_method")
    rn.o_2<Response<Void>> setDefaultPaymentMethod(@c_2("payment_method_id") long id);

    @o_2("/quick_topup/debit_online_oneoff")
    rn.o_2<DebitCardResponse> debitOnlineOneOff(@t_2("data") String data);

    @e_2
    @o_2("payments/recharge_using_debit_card")
    rn.o_2<Response<DebitCardResponse>> rechargeUsingDebitCard(@c_2("number") String number,
                                                               @c_2("amount") double amountValue);

    /**
     * Uses the key "alias_", as paySelfcare does. payPlansWithAlias, registerCardWithRecharge and
     * quickTopupOnline use "alias".
     */
    @e_2
    @o_2("payments/pay_onboarding")
    rn.o_2<Response<OrderDetails>> payOnboarding(@c_2("alias_") String alias,
                                                 @c_2("customer_name") String customerName,
                                                 @c_2("cvv") String cvv,
                                                 @c_2("save_card") boolean saveCard,
                                                 @c_2("auto_topup") boolean auto);

    @e_2
    @o_2("/quick_topup/confirm_recharge_using_debit_card")
    rn.o_2<Response<Void>> confirmQuickTopup(@c_2("order_id") String orderId,
                                             @c_2("status") String status);

    @o_2("credit_cards/knet_onboarding")
    rn.o_2<Response<DebitCardResponse>> knetOnboarding();

    /**
     * save_card and skip are primitive booleans and always sent. The amount is a double next to
     * the String card fields.
     */
    @e_2
    @o_2("payments/pay_selfcare")
    rn.o_2<Response<OrderDetails>> paySelfcare(@c_2("number") String number,
                                               @c_2("amount") double amountValue,
                                               @c_2("alias_") String alias,
                                               @c_2("customer_name") String customerName,
                                               @c_2("cvv") String cvv,
                                               @c_2("save_card") boolean saveCard,
                                               @c_2("skip") boolean skip);

    /**
     * Returns OrderDetails unwrapped, unlike the other payment calls.
     */
    @e_2
    @o_2("/quick_topup/online_oneoff")
    rn.o_2<OrderDetails> quickTopupOnline(@c_2("alias") String alias,
                                          @c_2("data") String data);

    /**
     * The result field is "status_id", while confirmQuickTopup and confirmPayment use "status".
     */
    @e_2
    @o_2("/quick_topup/online_oneoff_confirmation")
    rn.o_2<Response<Void>> confirmQuickTopupOnline(@c_2("order_id") String orderId,
                                                   @c_2("status_id") String statusId);

    /**
     * Sends only the payment method id and cvv, with no number or amount.
     */
    @e_2
    @o_2("/payments/complete_onboarding_payment")
    rn.o_2<Response<OrderDetails>> completeOnboardingPayment(
            @c_2("payment_method_id") long paymentMethodId,
            @c_2("cvv") String cvv);

    /**
     * process is a free String, and nothing here limits its values. amount is a double.
     */
    @e_2
    @o_2("payments/knet_payment")
    rn.o_2<Response<DebitCardResponse>> knetPayment(@c_2("process") String process,
                                                    @c_2("number") String number,
                                                    @c_2("amount") double amountValue);

    @e_2
    @o_2("payments/confirm")
    rn.o_2<Response<Void>> confirmPayment(@c_2("order_id") String orderId,
                                          @c_2("status") String status);
}
