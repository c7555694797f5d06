/*
 * Suspends a number's plan, extends the suspension or cancels it. Suspend and cancel share one
 * path, told apart by POST versus DELETE, and each returns only a status.
 */
package app.api;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Response;

public interface PlanSuspensionApi {
    @DELETE("plan_suspenssion/suspend")
    io.reactivex.Observable<Response<Void>> cancelSuspension(
            @Query("number") String number);

    @FormUrlEncoded
    @POST("plan_suspenssion/suspend")
    io.reactivex.Observable<Response<Void>> suspend(
            @Field("number") String number);

    @FormUrlEncoded
    @POST("plan_suspenssion/extension")
    io.reactivex.Observable<Response<Void>> extendSuspension(
            @Field("number") String number);
}
