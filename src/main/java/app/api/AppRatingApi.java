/*
 * Declares two form-encoded Retrofit POSTs for app rating; their paths begin with a slash, so they
 * resolve against the host root, not the base URL's path.
 */
package app.api;

import retrofit2.Response;
import io.reactivex.Observable;
import sa.dalnevan.vm.model.RatingPopupConfig;

public interface AppRatingApi {

    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("/app_rating/submit_user_rate")
    Observable<Response<Void>> submitUserRate(@retrofit2.http.Field("action") String actionId, @retrofit2.http.Field("user_rate") String rating);

    /**
     * Only this call parses a reply, a RatingPopupConfig; submitUserRate discards its body.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("/app_rating/submit_user_action")
    Observable<Response<RatingPopupConfig>> submitUserAction(@retrofit2.http.Field("action") String actionId);
}
