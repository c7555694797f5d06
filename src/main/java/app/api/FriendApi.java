/*
 * Adds, removes and confirms friends for a number; every path begins with a slash, so it resolves
 * against the host root and ignores any path segment of the base URL.
 */
package app.api;

import retrofit2.Response;
import io.reactivex.Observable;
import sa.dalnevan.vm.model.data_pool.PlanShareResponse;

public interface FriendApi {

    /**
     * The friend's name is posted as given; a null name is left out of the form.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("/friend/request")
    Observable<Response<Void>> addFriend(@retrofit2.http.Field("number") String number,
                                  @retrofit2.http.Field("friend_number") String friendNumber,
                                  @retrofit2.http.Field("friend_name") String friendName
    );

    /**
     * The DELETE has no form body, so both numbers travel in the query string.
     */
    @retrofit2.http.DELETE("/friend")
    Observable<Response<Void>> removeFriend(
            @retrofit2.http.Query("number") String number,
            @retrofit2.http.Query("friend_number") String friendNumber
    );

    /**
     * Confirmation posts the same three fields as addFriend plus the otp, and parses a
     * PlanShareResponse.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("/friend/confirm_with_data_share")
    Observable<Response<PlanShareResponse>> confirmFriendWithDataShare(@retrofit2.http.Field("number") String number,
                                                                @retrofit2.http.Field("friend_number") String friendNumber,
                                                                @retrofit2.http.Field("friend_name") String friendName,
                                                                @retrofit2.http.Field("otp") String otp
    );
}
