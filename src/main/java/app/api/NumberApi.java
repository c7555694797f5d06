package app.api;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Response;
import sa.dalnevan.vm.model.MyNumbers;
import sa.dalnevan.vm.model.NumberSearchResponse;
import sa.dalnevan.vm.model.VanityDetailsList;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.number.NumberReservationList;

/**
 * Several calls share the "numbers.json" path and differ only in annotation and parameters.
 * getReservations and getMyNumbers send the same reservation_ids key to "numbers" and
 * "numbers.json". In searchNumbers, page, per_page and has_spinner are primitives, so they always
 * carry a value, while vanity_level_ids is a single String.
 */
public interface NumberApi {

    /**
     * Get random number
     *
     * @return {@link NumberDetails}
     */
    @POST("numbers/random")
    io.reactivex.Observable<Response<NumberDetails>> getRandomNumber();

    /**
     * Takes booking_code together with order_id and status. commitNumber takes booking_code with
     * alias and customer_name instead, so the two calls are not interchangeable.
     */
    @FormUrlEncoded
    @POST("numbers/commit_number_and_confirm_3d_secure")
    io.reactivex.Observable<Response<Void>> commitNumberAndConfirm3dSecure(@Field("booking_code") String bookingCode,
                                                          @Field("order_id") String orderId,
                                                          @Field("status") String status);

    /**
     * Verify number is Virgin or not
     *
     * @param number the number
     */
    @GET("numbers/is_virgin")
    io.reactivex.Observable<Response<Void>> isVirgin(@Query("number") String number);

    /**
     * Confirm the random number.
     */
    @POST("numbers/random_confirmation")
    io.reactivex.Observable<Response<Void>> confirmRandomNumber();

    /**
     * The vanity levels details
     *
     * @return the vanity details
     */
    @GET("numbers/vanity_details")
    io.reactivex.Observable<Response<VanityDetailsList>> getVanityDetails();

    /**
     * Number reservations list
     *
     * @param reservationIds the reservation ids
     * @return list of the number reservations
     */
    @GET("numbers")
    io.reactivex.Observable<Response<NumberReservationList>> getReservations(@Query("reservation_ids") String reservationIds);

    /**
     * My numbers list
     *
     * @param reservationIds the reservation ids
     * @return list of my numbers
     */
    @GET("numbers.json")
    io.reactivex.Observable<Response<MyNumbers>> getMyNumbers(@Query("reservation_ids") String reservationIds);

    /**
     * Book a number
     *
     * @param bookingCode  the booking code
     * @param alias        the alias
     * @param customerName the owner name
     * @return {@link Void}
     */
    @FormUrlEncoded
    @POST("numbers/commit_number")
    io.reactivex.Observable<Response<Void>> commitNumber(@Field("booking_code") String bookingCode,
                                        @Field("alias") String alias,
                                        @Field("customer_name") String customerName);


    /**
     * Number search
     *
     * @return {@link NumberSearchResponse}
     */
    @FormUrlEncoded
    @POST("numbers/search.json")
    io.reactivex.Observable<Response<NumberSearchResponse>> searchNumbers(@Field("pattern") String pattern,
                                                         @Field("page") int page,
                                                         @Field("per_page") int per_page,
                                                         @Field("vanity_level_ids") String m1vanity,
                                                         @Field("has_spinner") boolean spin);

    /**
     * Set avatar name
     *
     * @param numberStr the number
     * @param nameStr   the name
     */
    @FormUrlEncoded
    @POST("numbers/set_avatar_name")
    io.reactivex.Observable<Response<Void>> setAvatarName(@Field("number") String numberStr,
                                         @Field("avatar_name") String nameStr);

    /**
     * Get details of the number
     *
     * @return {@link NumberDetails}
     */
    @FormUrlEncoded
    @POST("numbers.json")
    io.reactivex.Observable<Response<NumberDetails>> getNumberDetails(@Field("number") String numberStr);

    /**
     * Remove the number
     *
     * @param numberStr the number
     * @return {@link Void}
     */
    @DELETE("numbers.json")
    io.reactivex.Observable<Response<Void>> removeNumber(@Query("number") String numberStr);

    /**
     * Make the number the customer's primary one
     *
     * @param numberStr the number
     * @return {@link Void}
     */
    @FormUrlEncoded
    @POST("numbers/set_primary")
    io.reactivex.Observable<Response<Void>> setPrimaryNumber(@Field("number") String numberStr);

    /**
     * Set the name (and the user's email) shown for the number
     *
     * @param numberStr the number
     * @param email     the email of the number's user
     * @param name      the name
     * @return {@link Void}
     */
    @FormUrlEncoded
    @POST("numbers/set_name")
    io.reactivex.Observable<Response<Void>> setNumberName(@Field("number") String numberStr,
                                         @Field("email") String email,
                                         @Field("name") String name);

}
