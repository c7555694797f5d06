package app.api;

import java.util.List;
import retrofit2.Response;
import rn.o_2;
import sa.dalnevan.vm.model.mgm_refer_a_friend.CodeDetailsResponse;
import sa.dalnevan.vm.model.mgm_refer_a_friend.RecentRefereesResponse;
import sa.dalnevan.vm.model.promo.MGMPromotionsResponse;

public interface ReferAFriendApi {

    /**
     * The three reads start with a slash and resolve from the host root. submitReferralCode does
     * not, so it stays under any base path.
     */
    @vq.f_2("/MGM/promotions")
    o_2<Response<List<MGMPromotionsResponse>>> getMgmPromotions(@vq.t_2("number") String number);

    @vq.f_2("/MGM/recent_referees")
    o_2<Response<RecentRefereesResponse>> getRecentReferees(@vq.t_2("number") String number);

    @vq.f_2("/MGM/code_details")
    o_2<Response<CodeDetailsResponse>> getCodeDetails(@vq.t_2("number") String number);

    @vq.e_2
    @vq.o_2("MGM/code")
    o_2<Response<Void>> submitReferralCode(@vq.c_2("number") String number,
                                           @vq.c_2("code") String code);
}
