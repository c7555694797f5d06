package app.api;

import http.b_2;
import http.c_2;
import http.e_2;
import http.f_2;
import http.o_2;
import http.t_2;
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
    @o_2("numbers/random")
    rn.o_2<Response<NumberDetails>> getRandomNumber();

    /**
     * Takes booking_code together with order_id and status. commitNumber takes booking_code with
     * alias and customer_name instead, so the two calls are not interchangeable.
     */
    @e_2
    @o_2("numbers/commit_number_and_confirm_3d_secure")
    rn.o_2<Response<Void>> commitNumberAndConfirm3dSecure(@c_2("booking_code") String bookingCode,
                                                          @c_2("order_id") String orderId,
                                                          @c_2("status") String status);

    /**
     * Verify number is Virgin or not
     *
     * @param number the number
     */
    @f_2("numbers/is_virgin")
    rn.o_2<Response<Void>> isVirgin(@t_2("number") String number);

    /**
     * Confirm the random number.
     */
    @o_2("numbers/random_confirmation")
    rn.o_2<Response<Void>> confirmRandomNumber();

    /**
     * The vanity levels details
     *
     * @return the vanity details
     */
    @f_2("numbers/vanity_details")
    rn.o_2<Response<VanityDetailsList>> getVanityDetails();

    /**
     * Number reservations list
     *
     * @param reservationIds the reservation ids
     * @return list of the number reservations
     */
    @f_2("numbers")
    rn.o_2<Response<NumberReservationList>> getReservations(@t_2("reservation_ids") String reservationIds);

    /**
     * My numbers list
     *
     * @param reservationIds the reservation ids
     * @return list of my numbers
     */
    @f_2("numbers.json")
    rn.o_2<Response<MyNumbers>> getMyNumbers(@t_2("reservation_ids") String reservationIds);

    /**
     * Book a number
     *
     * @param bookingCode  the booking code
     * @param alias        the alias
     * @param customerName the owner name
     * @return {@link Void}
     */
    @e_2
    @o_2("numbers/commit_number")
    rn.o_2<Response<Void>> commitNumber(@c_2("booking_code") String bookingCode,
                                        @c_2("alias") String alias,
                                        @c_2("customer_name") String customerName);


    /**
     * Number search
     *
     * @return {@link NumberSearchResponse}
     */
    @e_2
    @o_2("numbers/search.json")
    rn.o_2<Response<NumberSearchResponse>> searchNumbers(@c_2("pattern") String pattern,
                                                         @c_2("page") int page,
                                                         @c_2("per_page") int per_page,
                                                         @c_2("vanity_level_ids") String m1vanity,
                                                         @c_2("has_spinner") boolean spin);

    /**
     * Set avatar name
     *
     * @param numberStr the number
     * @param nameStr   the name
     */
    @e_2
    @o_2("numbers/set_avatar_name")
    rn.o_2<Response<Void>> setAvatarName(@c_2("number") String numberStr,
                                         @c_2("avatar_name") String nameStr);

    /**
     * Get details of the number
     *
     * @return {@link NumberDetails}
     */
    @e_2
    @o_2("numbers.json")
    rn.o_2<Response<NumberDetails>> getNumberDetails(@c_2("number") String numberStr);

    /**
     * Remove the number
     *
     * @param numberStr the number
     * @return {@link Void}
     */
    @b_2("numbers.json")
    rn.o_2<Response<Void>> removeNumber(@t_2("number") String numberStr);

}
