package app.api;

import http.f_2;
import http.t_2;
import retrofit2.Response;
import sa.dalnevan.vm.model.paci.HasPaciResponse;
import sa.dalnevan.vm.model.paci.PaciStatus;
import sa.dalnevan.vm.ui.dashboard.UpdateIdData;

/**
 * The status and expiry checks take no parameters.
 */
public interface PaciApi {
    @f_2("paci/status")
    rn.o_2<Response<PaciStatus>> getPaciStatus();

    /**
     * civil_id is a String, so leading zeros survive. is_update is a primitive boolean and is
     * always sent.
     */
    @f_2("paci/check_submit")
    rn.o_2<Response<HasPaciResponse>> checkPaciSubmit(
            @t_2("civil_id") String civilId,
            @t_2("is_update") boolean isUpdate);

    @f_2("paci/check_expiry_date")
    rn.o_2<Response<UpdateIdData>> checkExpiryDate();
}
