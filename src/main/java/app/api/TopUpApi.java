package app.api;

import http.c_2;
import http.e_2;
import http.f_2;
import http.o_2;
import http.t_2;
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
    @e_2
    @o_2("topup/one_off")
    rn.o_2<Response<CreditRechargeDetails>> oneOffRecharge(@c_2("number") String numberStr,
                                                           @c_2("amount") double amountDoub,
                                                           @c_2("payment_method_id") long methodLong);

    /**
     * Get auto recharge by service number
     *
     * @param number the service number
     * @return {@link AutoRechargeDetails}
     */
    @f_2("topup/auto")
    rn.o_2<Response<AutoRechargeDetails>> getAutoRecharge(@t_2("number") String number);

    /**
     * Get available denominations by service number
     *
     * @param number the service number
     * @return {@link Denominations}
     */
    @f_2("topup/available_denominations")
    rn.o_2<Response<Denominations>> getAvailableDenominations(@t_2("number") String number);

    /**
     * Get schedule recharge by service number
     *
     * @param number the service number
     * @return {@link ScheduleRecharge}
     */
    @f_2("topup/schedule_recharge")
    rn.o_2<Response<ScheduleRecharge>> getScheduledRecharge(@t_2("number") String number);

    /**
     * Returns OrderDetails rather than CreditRechargeDetails, so the two one-off variants give
     * callers different result models.
     */
    @e_2
    @o_2("topup/one_off_with_cvv")
    rn.o_2<Response<OrderDetails>> oneOffRechargeWithCvv(@c_2("number") String number,
                                                         @c_2("amount") double amount,
                                                         @c_2("cvv") String cvv,
                                                         @c_2("payment_method_id") long methodId);

    /**
     * Shares its path with getAutoRecharge. The two flags and the payment id are primitives and
     * always sent, but minimumRechargeBalance is a boxed Double and may be null.
     */
    @e_2
    @o_2("topup/auto")
    rn.o_2<Response<EmptyRecord>> updateAutoRecharge(@c_2("number") String numberStr,
                                                     @c_2("amount") double amount,
                                                     @c_2("auto_recharge_status") boolean isAutoRecharge,
                                                     @c_2("topup_plan_amount") boolean isTopupPlanAmount,
                                                     @c_2("payment_method_id") long id,
                                                     @c_2("minimum_recharge_balance") Double minimumRechargeBalance);

    /**
     * Schedule recharge of selected service number
     *
     * @param number   the number
     * @param amountSt the amount
     * @param id       the payment method Id
     * @return {@link Void}
     */
    @e_2
    @o_2("/topup/schedule_recharge")
    rn.o_2<Response<Void>> scheduleRecharge(@c_2("number") String number,
                                            @c_2("amount") String amountSt,
                                            @c_2("payment_method_id") Long id);
}
