/*
 * Posts a carbon status update, fetches carbon details and deletes the carbon entry, each keyed by
 * the number. All three paths start with a slash, so Retrofit resolves them against the host root
 * rather than the base URL's path.
 */
package app.api;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Response;
import sa.dalnevan.vm.model.carbonfootprint.CarbonFootprintDetails;

public interface CarbonFootprintApi {
    @FormUrlEncoded
    @POST("/carbon/status")
    io.reactivex.Observable<Response<Void>> updateCarbonStatus(
            @Field("number") String number);

    @GET("/carbon/details")
    io.reactivex.Observable<Response<CarbonFootprintDetails>> getCarbonDetails(
            @Query("number") String number);

    @DELETE("/carbon")
    io.reactivex.Observable<Response<Void>> deleteCarbon(
            @Query("number") String number);
}
