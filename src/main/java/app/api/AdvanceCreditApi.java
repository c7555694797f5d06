package app.api;

import retrofit2.Response;
import rn.o_2;
import sa.dalnevan.vm.model.payment.Balance;

public interface AdvanceCreditApi {

    /**
     * Despite the subscribe path, the number goes in the query and a Balance comes back.
     */
    @vq.f_2("advance_credit/subscribe")
    o_2<Response<Balance>> getAdvanceCredit(@vq.t_2("number") String number);
}
