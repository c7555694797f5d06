/*
 * Lists boosters, adds one and reads their expiry for a number; getBoosters and
 * getBoosterExpiryDate emit an HttpException on non-2xx, while addBooster returns the status as a
 * Response.
 */
package app.api;

import app.model.BoosterInfo;
import java.util.ArrayList;
import retrofit2.Response;
import io.reactivex.Observable;
import sa.dalnevan.vm.model.BoosterDetails;

public interface BoosterApi {

    @retrofit2.http.GET("boosters")
    Observable<ArrayList<BoosterDetails>> getBoosters(@retrofit2.http.Query("number") String number, @retrofit2.http.Query("plan_type") String plantype);

    /**
     * planId is a primitive int, so it is always posted.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("boosters")
    Observable<Response<Void>> addBooster(@retrofit2.http.Field("number") String number,
                                   @retrofit2.http.Field("plan_id") int planId);

    @retrofit2.http.GET("boosters/expiry_date")
    Observable<BoosterInfo> getBoosterExpiryDate(@retrofit2.http.Query("number") String number);
}
