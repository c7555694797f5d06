/*
 * Declares one Retrofit GET that fetches the Balance for the number sent as a query parameter.
 */
package app.api;

import retrofit2.Response;
import io.reactivex.Observable;
import sa.dalnevan.vm.model.payment.Balance;

public interface AdvanceCreditApi {

    @retrofit2.http.GET("advance_credit/subscribe")
    Observable<Response<Balance>> getAdvanceCredit(@retrofit2.http.Query("number") String number);
}
