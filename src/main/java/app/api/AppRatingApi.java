package app.api;

import retrofit2.Response;
import rn.o_2;
import sa.dalnevan.vm.model.RatingPopupConfig;

public interface AppRatingApi {

    /**
     * Both calls send actionId under the action key, and the rating is passed as text, not a
     * number.
     */
    @vq.e_2
    @vq.o_2("/app_rating/submit_user_rate")
    o_2<Response<Void>> submitUserRate(@vq.c_2("action") String actionId, @vq.c_2("user_rate") String rating);

    @vq.e_2
    @vq.o_2("/app_rating/submit_user_action")
    o_2<Response<RatingPopupConfig>> submitUserAction(@vq.c_2("action") String actionId);
}
