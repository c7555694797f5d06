/*
 * Checks whether the limit is reached, reads the history, and submits a new request with a
 * destination number. The two reads send no parameters at all, and the submit returns only a
 * status.
 */
package app.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.Response;
import sa.dalnevan.vm.model.renmelix.RenmeLixHistory;
import sa.dalnevan.vm.model.renmelix.RenmeLixLimit;

public interface RenmeLixApi {
    @GET("call_me_back/check_limit_reached")
    io.reactivex.Observable<Response<RenmeLixLimit>> checkLimitReached();

    @GET("call_me_back/check_history")
    io.reactivex.Observable<Response<RenmeLixHistory>> getRenmeLixHistory();

    @FormUrlEncoded
    @POST("call_me_back/submit")
    io.reactivex.Observable<Response<Void>> submitRenmeLix(
            @Field("destionation_number") String destinationNumber);
}
