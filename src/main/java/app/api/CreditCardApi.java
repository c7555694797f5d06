/*
 * Form-encoded and DELETE calls for saved cards: two eligibility checks, adding a card, confirming
 * a 3-D Secure result by order id, and deleting cards. Every call yields a Response, so HTTP
 * errors come through as items the caller must inspect.
 */
package app.api;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.Response;
import sa.dalnevan.vm.model.CreditCardEligibilityResponse;
import sa.dalnevan.vm.model.OrderDetails;

public interface CreditCardApi {
    /**
     * Sends the alias together with a callback URL under the fort_callback_response_url field.
     */
    @FormUrlEncoded
    @POST("credit_cards/is_eligible")
    io.reactivex.Observable<Response<CreditCardEligibilityResponse>> checkEligible(@Field("alias") String alias,
                                                                  @Field("fort_callback_response_url") String fortUrl);


    /**
     * Reports the 3-D Secure outcome for an order; status is passed through as a free string.
     */
    @FormUrlEncoded
    @POST("credit_cards/confirm_3d_secure")
    io.reactivex.Observable<Response<Void>> confirm3dSecure(
            @Field("order_id") String orderId,
            @Field("status") String status);

    /**
     * Check the card eligibility
     *
     * @param alias      alias
     * @param cardNumber card number
     * @param expiryDate expiry date
     * @return {@link CreditCardEligibilityResponse}
     */
    @FormUrlEncoded
    @POST("credit_cards/check_eligability")
    io.reactivex.Observable<Response<CreditCardEligibilityResponse>> checkEligibility(@Field("alias_") String alias,
                                                                     @Field("card_number") String cardNumber,
                                                                     @Field("expiry_date") String expiryDate);

    /**
     * Only the alias and customer name are sent; no card number or expiry goes on this call.
     */
    @FormUrlEncoded
    @POST("credit_cards")
    io.reactivex.Observable<Response<OrderDetails>> addCard(
            @Field("alias") String alias,
            @Field("customer_name") String customerName
    );

    /**
     * Delete the card
     *
     * @return {@link Void}
     */
    @DELETE("credit_cards")
    io.reactivex.Observable<Response<Void>> deleteCards();
}
