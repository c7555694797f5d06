/*
 * Reads referral promotions, recent referees and code details for a number, and submits a referral
 * code.
 */
package app.api;

import java.util.List;
import retrofit2.Response;
import io.reactivex.Observable;
import sa.dalnevan.vm.model.mgm_refer_a_friend.CodeDetailsResponse;
import sa.dalnevan.vm.model.mgm_refer_a_friend.RecentRefereesResponse;
import sa.dalnevan.vm.model.promo.MGMPromotionsResponse;

public interface ReferAFriendApi {

    /**
     * The three GET paths begin with a slash and resolve against the host root, while the POST
     * path has none and is appended to the base URL's path.
     */
    @retrofit2.http.GET("/MGM/promotions")
    Observable<Response<List<MGMPromotionsResponse>>> getMgmPromotions(@retrofit2.http.Query("number") String number);

    @retrofit2.http.GET("/MGM/recent_referees")
    Observable<Response<RecentRefereesResponse>> getRecentReferees(@retrofit2.http.Query("number") String number);

    @retrofit2.http.GET("/MGM/code_details")
    Observable<Response<CodeDetailsResponse>> getCodeDetails(@retrofit2.http.Query("number") String number);

    /**
     * The code is posted with the number; only the status comes back.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("MGM/code")
    Observable<Response<Void>> submitReferralCode(@retrofit2.http.Field("number") String number,
                                           @retrofit2.http.Field("code") String code);
}
