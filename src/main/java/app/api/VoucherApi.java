package app.api;

import retrofit2.Response;
import rn.o_2;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.voucher.IsDigitalVoucherResponse;
import sa.dalnevan.vm.model.voucher.VoucherRechargeResponse;

@Deprecated
public interface VoucherApi {

    @vq.e_2
    @vq.o_2("me/recharge_by_voucher")
    o_2<Response<VoucherRechargeResponse>> redeemVoucher(@vq.c_2("number") String number, @vq.c_2("code") String voucher);

    /**
     * Only this call takes a process value. redeemVoucher sends the voucher under the code key.
     */
    @vq.f_2("me/current_balance")
    o_2<Response<Balance>> getCurrentBalance(@vq.t_2("number") String number, @vq.t_2("process") String process);

    @vq.f_2("/customer/is_digital_offer")
    o_2<IsDigitalVoucherResponse> isDigitalOffer(@vq.t_2("number") String number);

}
