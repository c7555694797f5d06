/*
 * Checks civil ID registration: overall status, whether a civil id has been submitted, optionally
 * as an update, and the ID's expiry. isUpdate goes out as the text true or false.
 */
package app.api;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Response;
import sa.dalnevan.vm.model.paci.HasPaciResponse;
import sa.dalnevan.vm.model.paci.PaciStatus;
import sa.dalnevan.vm.ui.dashboard.UpdateIdData;

public interface PaciApi {
    @GET("paci/status")
    io.reactivex.Observable<Response<PaciStatus>> getPaciStatus();

    @GET("paci/check_submit")
    io.reactivex.Observable<Response<HasPaciResponse>> checkPaciSubmit(
            @Query("civil_id") String civilId,
            @Query("is_update") boolean isUpdate);

    @GET("paci/check_expiry_date")
    io.reactivex.Observable<Response<UpdateIdData>> checkExpiryDate();
}
