/*
 * Redeems a recharge voucher, reads the current balance and checks for a digital offer for a
 * number; the interface is marked deprecated.
 */
package app.api;

import retrofit2.Response;
import io.reactivex.Observable;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.voucher.IsDigitalVoucherResponse;
import sa.dalnevan.vm.model.voucher.VoucherRechargeResponse;

@Deprecated
public interface VoucherApi {

    /**
     * The voucher argument is posted under the code key.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("me/recharge_by_voucher")
    Observable<Response<VoucherRechargeResponse>> redeemVoucher(@retrofit2.http.Field("number") String number, @retrofit2.http.Field("code") String voucher);

    @retrofit2.http.GET("me/current_balance")
    Observable<Response<Balance>> getCurrentBalance(@retrofit2.http.Query("number") String number, @retrofit2.http.Query("process") String process);

    /**
     * The leading slash resolves against the host root, and the bare body type turns a non-2xx
     * status into an error.
     */
    @retrofit2.http.GET("/customer/is_digital_offer")
    Observable<IsDigitalVoucherResponse> isDigitalOffer(@retrofit2.http.Query("number") String number);

}
