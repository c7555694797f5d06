package app.api;

import http.b_2;
import http.c_2;
import http.e_2;
import http.o_2;
import retrofit2.Response;
import sa.dalnevan.vm.model.CreditCardEligibilityResponse;
import sa.dalnevan.vm.model.OrderDetails;

public interface CreditCardApi {
    /**
     * Sends the key "alias", while checkEligibility uses "alias_". Both return
     * CreditCardEligibilityResponse but expect different field names.
     */
    @e_2
    @o_2("credit_cards/is_eligible")
    rn.o_2<Response<CreditCardEligibilityResponse>> checkEligible(@c_2("alias") String alias,
                                                                  @c_2("fort_callback_response_url") String fortUrl);


    /**
     * order_id and status are Strings, passed on exactly as the caller gives them.
     */
    @e_2
    @o_2("credit_cards/confirm_3d_secure")
    rn.o_2<Response<Void>> confirm3dSecure(
            @c_2("order_id") String orderId,
            @c_2("status") String status);

    /**
     * Check the card eligibility
     *
     * @param alias      alias
     * @param cardNumber card number
     * @param expiryDate expiry date
     * @return {@link CreditCardEligibilityResponse}
     */
    @e_2
    @o_2("credit_cards/check_eligability")
    rn.o_2<Response<CreditCardEligibilityResponse>> checkEligibility(@c_2("alias_") String alias,
                                                                     @c_2("card_number") String cardNumber,
                                                                     @c_2("expiry_date") String expiryDate);

    /**
     * Returns OrderDetails, the same model the card-registering payment calls return.
     */
    @e_2
    @o_2("credit_cards")
    rn.o_2<Response<OrderDetails>> addCard(
            @c_2("alias") String alias,
            @c_2("customer_name") String customerName
    );

    /**
     * Delete the card
     *
     * @return {@link Void}
     */
    @b_2("credit_cards")
    rn.o_2<Response<Void>> deleteCards();
}
