// Stand-in for goSell, the Tap payments SDK (not served by Maven Central): only the members the app's code calls.
package company.tap.gosellapi.open.delegate;

import company.tap.gosellapi.internal.api.callbacks.GoSellError;
import company.tap.gosellapi.internal.api.models.Authorize;
import company.tap.gosellapi.internal.api.models.Charge;
import company.tap.gosellapi.internal.api.models.Token;
import company.tap.gosellapi.open.models.CardsList;

/** What a payment session reports to the app. */
public interface SessionDelegate {
    /**
     * Every method here has an empty default body, so an implementer can leave any of them out;
     * goSell's own interface declares them without bodies.
     */
    default void paymentSucceed(Charge charge) { }

    default void paymentFailed(Charge charge) { }

    default void authorizationSucceed(Authorize authorize) { }

    default void authorizationFailed(Authorize authorize) { }

    default void cardSaved(Charge charge) { }

    default void cardSavingFailed(Charge charge) { }

    default void cardTokenizedSuccessfully(Token token) { }

    default void cardTokenizedSuccessfully(Token token, boolean saveCard) { }

    default void savedCardsList(CardsList cardsList) { }

    default void sdkError(GoSellError goSellError) { }

    default void sessionIsStarting() { }

    default void sessionHasStarted() { }

    default void sessionCancelled() { }

    default void sessionFailedToStart() { }

    default void invalidCardDetails() { }

    default void backendUnknownError(String message) { }

    default void invalidTransactionMode() { }

    default void invalidCustomerID() { }

    default void userEnabledSaveCardOption(boolean saveCardEnabled) { }
}
