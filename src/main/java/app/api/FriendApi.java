package app.api;

import retrofit2.Response;
import rn.o_2;
import sa.dalnevan.vm.model.data_pool.PlanShareResponse;

/**
 * Paths here start with a slash, so they resolve from the host root and ignore any path segment in
 * the base URL.
 */
public interface FriendApi {

    @vq.e_2
    @vq.o_2("/friend/request")
    o_2<Response<Void>> addFriend(@vq.c_2("number") String number,
                                  @vq.c_2("friend_number") String friendNumber,
                                  @vq.c_2("friend_name") String friendName
    );

    /**
     * Unlike add and confirm, removal sends both numbers in the query string rather than in the
     * body.
     */
    @vq.b_2("/friend")
    o_2<Response<Void>> removeFriend(
            @vq.t_2("number") String number,
            @vq.t_2("friend_number") String friendNumber
    );

    @vq.e_2
    @vq.o_2("/friend/confirm_with_data_share")
    o_2<Response<PlanShareResponse>> confirmFriendWithDataShare(@vq.c_2("number") String number,
                                                                @vq.c_2("friend_number") String friendNumber,
                                                                @vq.c_2("friend_name") String friendName,
                                                                @vq.c_2("otp") String otp
    );
}
