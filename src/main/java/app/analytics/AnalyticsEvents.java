/*
 * Records app analytics events in Firebase Analytics and mirrors each one into a TrackingEvent log
 * line. Most log methods follow one pattern. They mark the TrackingEvent with the FIREBASE
 * service, fill a Bundle through putStringParam or putDoubleParam so that each parameter reaches
 * both the Bundle and the event's text, log the Bundle under a fixed event name, then call
 * event.send() to write and clear that text. Some methods set Firebase user properties first, and
 * logEvent, logIntPlanGetAfterConfirm and setUserProperty touch Firebase only. Every Firebase call
 * goes through getAnalytics(), which uses the application object as its context.
 */
package app.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;

import sa.dalnevan.vm.activity.BaseActivity2;
import sa.dalnevan.vm.application.BaseApplication;

public class AnalyticsEvents {

    public static String         RANDOM_LABEL = "Random";
    public static String         CUSTOM_LABEL = "Custom";
    public static String         MNP_LABEL = "MNP";

    /**
     * Logs "plan_unpaused". A parameter with a null or empty value is left out of both the Bundle
     * and the event text, so callers may pass null for fields they do not know.
     */
    static void logPlanUnpaused(String itemId, String itemName, String price, String planDuration, TrackingEvent event){

        // Set before send() so the log line names FIREBASE rather than the fallback text used when
        // no service is set.
        event.setService(TrackingEvent.TrackingService.FIREBASE);

        Bundle bundle = new Bundle();
        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_ID, itemId);
        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_NAME, itemName);
        putStringParam(bundle, event, FirebaseAnalytics.Param.PRICE, price);
        putStringParam(bundle, event, "plan_duration", planDuration);
        getAnalytics().logEvent("plan_unpaused", bundle);

        // send() comes after logEvent and all parameters because it writes the accumulated
        // parameter text and then clears it, ready for the next use of the same TrackingEvent.
        event.send();
    }

    /**
     * Looked up on every call rather than kept in a field, with BaseApplication.getInstance()
     * passed as the context.
     */
    private static FirebaseAnalytics getAnalytics() {
        return FirebaseAnalytics.getInstance(BaseApplication.getInstance());
    }

    /**
     * Same shape as the booster and wallet purchase methods, but with a destination field and a
     * category that is always "Roaming".
     */
    static void logRoamingPurchased(String itemId,
                                            String itemName,
                                            String price,
                                            String paymentMethod,
                                            String destination, TrackingEvent event){

        event.setService(TrackingEvent.TrackingService.FIREBASE);

        Bundle bundle = new Bundle();
        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_ID, itemId);
        // The category is a fixed string, so every roaming purchase reports the same item category
        // whatever the caller passes.
        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_CATEGORY, "Roaming");
        putStringParam(bundle, event,FirebaseAnalytics.Param.ITEM_NAME, itemName);
        putStringParam(bundle, event, FirebaseAnalytics.Param.PRICE, price);
        putStringParam(bundle, event, "payment_method", paymentMethod);
        putStringParam(bundle, event, "destination", destination);

        getAnalytics().logEvent("roaming_purchased", bundle);

        event.send();
    }

    static void logSearch(String searchTerm, TrackingEvent event) {
        // A null or empty search term returns before anything happens, so neither Firebase nor the
        // tracking log sees it, and the event keeps any text it already held.
        if (TextUtils.isEmpty(searchTerm)) return;

        event.setService(TrackingEvent.TrackingService.FIREBASE);

        Bundle params = new Bundle();
        putStringParam(params, event, FirebaseAnalytics.Param.SEARCH_TERM, searchTerm);

        getAnalytics().logEvent("search_executed", params);

        event.send();
    }

    /**
     * All amounts arrive as text and are passed through unchanged; any of them that is null or
     * empty is simply omitted from the event.
     */
    static void logServiceSubscribed(String serviceName, String serviceTrial, String value,
                                             String tax, String currency, @NonNull TrackingEvent event) {
        event.setService(TrackingEvent.TrackingService.FIREBASE);

        Bundle params = new Bundle();
        putStringParam(params, event, "service_name", serviceName);
        putStringParam(params, event, "service_trial", serviceTrial);
        // The flow label is read from FlowState at call time, for example "ONBOARDING", or
        // "UNDEFINED" when no known flow is set. Reading it may load the saved flow from
        // preferences.
        putStringParam(params, event, "feature_flow", FlowState.getFlowLabel());
        putStringParam(params, event, FirebaseAnalytics.Param.VALUE, value);
        putStringParam(params, event, "tax", tax);
        putStringParam(params, event, FirebaseAnalytics.Param.CURRENCY, currency);

        getAnalytics().logEvent("service_subscribed", params);

        event.send();
    }

    /**
     * Takes the same parameters as logServiceSubscribed and sends them under
     * "service_unsubscribed", including the flow label read at call time.
     */
    static void logServiceUnsubscribed(String serviceName, String serviceTrial, String value,
                                               String tax, String currency, @NonNull TrackingEvent event) {
        event.setService(TrackingEvent.TrackingService.FIREBASE);

        Bundle params = new Bundle();
        putStringParam(params, event, "service_name", serviceName);
        putStringParam(params, event, "service_trial", serviceTrial);
        putStringParam(params, event, "feature_flow", FlowState.getFlowLabel());
        putStringParam(params, event, FirebaseAnalytics.Param.VALUE, value);
        putStringParam(params, event, "tax", tax);
        putStringParam(params, event, FirebaseAnalytics.Param.CURRENCY, currency);

        getAnalytics().logEvent("service_unsubscribed", params);

        event.send();
    }

    /**
     * Uses no TrackingEvent. The screen is set on Firebase against the activity returned by
     * BaseActivity2.getInstance(), and a verbose line is written directly through
     * TrackingEvent.logScreenResumed.
     */
    static void logScreenView(String screenName, String className) {
        getAnalytics().setCurrentScreen(BaseActivity2.getInstance(), screenName, className);
        TrackingEvent.logScreenResumed(TrackingEvent.TrackingService.FIREBASE, screenName, className);
    }

    static void setUserProperty(String key, String value) {
        // Passing a null event makes this a Firebase-only call with no tracking log line.
        setUserPropertyTracked(key, value, null);
    }

    /**
     * The value goes to Firebase as given, without the empty check that putStringParam applies.
     * Only when an event is supplied is the pair added to its properties and sent straight away.
     */
    static void setUserPropertyTracked(String key, String value, TrackingEvent event) {
        getAnalytics().setUserProperty(key, value);
        if(event != null) {
            event.setService(TrackingEvent.TrackingService.FIREBASE);
            event.addProperty(key, value);
            event.send();
        }
    }

    static void logSignupStarted(String label, TrackingEvent event) {
        event.setService(TrackingEvent.TrackingService.FIREBASE);

        Bundle bundle = new Bundle();
        putStringParam(bundle, event, "label", label);
        // The screen name is always the fixed string "IntroductionActivity", whichever screen
        // calls this.
        putStringParam(bundle, event, "screen_name", "IntroductionActivity");
        getAnalytics().logEvent("signup_started", bundle);

        event.send();
    }

    static void logSimActivated(String activateMethod, String method, TrackingEvent event){

        event.setService(TrackingEvent.TrackingService.FIREBASE);

        Bundle bundle = new Bundle();
        putStringParam(bundle, event, "activate_method", activateMethod);
        putStringParam(bundle, event, "method", method);
        // The user property always gets the fixed value "store-activation", not the activateMethod
        // argument. It is set without an event, so it does not appear in this event's properties
        // text.
        setUserProperty("activate_method", "store-activation");

        getAnalytics().logEvent("sim_activated", bundle);

        event.send();
    }

    static void logSimScanned(String method, TrackingEvent event){

        event.setService(TrackingEvent.TrackingService.FIREBASE);

        Bundle bundle = new Bundle();
        putStringParam(bundle, event, FirebaseAnalytics.Param.METHOD, method);
        getAnalytics().logEvent("sim_scanned", bundle);

        event.send();
    }

    /**
     * The category is always "Wallet". The recharge id fills the item id slot.
     */
    static void logWalletRecharged(String rechargeId,
                                           String price,
                                           String tax,
                                           String paymentMethod, TrackingEvent event){

        event.setService(TrackingEvent.TrackingService.FIREBASE);

        Bundle bundle = new Bundle();
        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_ID, rechargeId);
        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_CATEGORY, "Wallet");
        putStringParam(bundle, event,FirebaseAnalytics.Param.PRICE, price);
        putStringParam(bundle, event, "tax", tax);
        putStringParam(bundle, event, "payment_method", paymentMethod);

        getAnalytics().logEvent("wallet_recharged_manual", bundle);

        event.send();
    }

    /**
     * Called only from logEcommercePurchase. The event text wraps the number in parentheses, so
     * 12.5 is logged as "value=(12.5)". There is no value check, so 0 is still sent.
     */
    private static void putDoubleParam(@NonNull Bundle bundle, @NonNull TrackingEvent event, String key, double value) {
        if (!TextUtils.isEmpty(key)) {
            bundle.putDouble(key, value);
            event.addParam(key, "("+value+")");
        }
    }

    /**
     * Every string parameter passes through this gate. A null or empty key or value is dropped
     * from both the Bundle and the event text, so the Firebase event and the log line list the
     * same string parameters.
     */
    private static void putStringParam(@NonNull Bundle bundle, @NonNull TrackingEvent event, String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            bundle.putString(key, value);
            event.addParam(key, value);
        }
    }

    static void logAdditionalOfferAdded(String serviceName, String serviceTrial, @NonNull TrackingEvent event) {
        event.setService(TrackingEvent.TrackingService.FIREBASE);

        Bundle bundle = new Bundle();
        putStringParam(bundle, event, "service_name", serviceName);
        putStringParam(bundle, event, "service_trial", serviceTrial);
        putStringParam(bundle, event, "feature_flow", FlowState.getFlowLabel());

        getAnalytics().logEvent("additional_offer_added", bundle);

        event.send();
    }

    /**
     * Logs with an empty Bundle, so send() prints no Params section for this event.
     */
    static void logAuthenticationSuccess(TrackingEvent event) {
        event.setService(TrackingEvent.TrackingService.FIREBASE);

        Bundle bundle = new Bundle();
        getAnalytics().logEvent("authentication_success", bundle);

        event.send();
    }

    static void logBeginCheckout(String value, String tax, String currency, String coupon,
                                         String itemId, String itemName, String itemCategory,
                                         String itemVariant, String itemBrand, TrackingEvent event){
        event.setService(TrackingEvent.TrackingService.FIREBASE);

        Bundle bundle = new Bundle();
        putStringParam(bundle, event, FirebaseAnalytics.Param.VALUE, value);
        // The same value string is stored under both VALUE and PRICE.
        putStringParam(bundle, event, FirebaseAnalytics.Param.PRICE, value);
        putStringParam(bundle, event, "tax", tax);
        putStringParam(bundle, event, FirebaseAnalytics.Param.CURRENCY, currency);
        putStringParam(bundle, event, FirebaseAnalytics.Param.COUPON, coupon);
        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_ID, itemId);
        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_NAME, itemName);
        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory);
        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_VARIANT, itemVariant);
        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_BRAND, itemBrand);
        getAnalytics().logEvent("begin_checkout", bundle);

        event.send();
    }

    /**
     * The category is always "Booster". The quantity is passed through as text.
     */
    static void logBoosterPurchased(String itemId,
                                            String itemName,
                                            String quantity,
                                            String price,
                                            String paymentMethod, TrackingEvent event){

        event.setService(TrackingEvent.TrackingService.FIREBASE);

        Bundle bundle = new Bundle();
        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_ID, itemId);
        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_NAME, itemName);
        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_CATEGORY, "Booster");
        putStringParam(bundle, event,FirebaseAnalytics.Param.QUANTITY, quantity);
        putStringParam(bundle, event, FirebaseAnalytics.Param.PRICE, price);
        putStringParam(bundle, event, "payment_method", paymentMethod);

        getAnalytics().logEvent("booster_purchased", bundle);

        event.send();
    }

    static void logButtonClicked(String itemId, String screenName, String itemText, TrackingEvent event){

        event.setService(TrackingEvent.TrackingService.FIREBASE);

        Bundle bundle = new Bundle();
        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_ID, itemId);
        putStringParam(bundle, event, "screen_name", screenName);
        putStringParam(bundle, event, "item_text", itemText);

        getAnalytics().logEvent("button_clicked", bundle);

        event.send();
    }

    static void logCreateAccountCheck(String nationality, String idType, TrackingEvent event){

        event.setService(TrackingEvent.TrackingService.FIREBASE);

        Bundle bundle = new Bundle();
        putStringParam(bundle, event, "nationality", nationality);
        putStringParam(bundle, event, "id_type", idType);

        getAnalytics().logEvent("create_account_check", bundle);

        event.send();
    }

    static void logCreateAccountPass(String nationality, String idType, TrackingEvent event){

        event.setService(TrackingEvent.TrackingService.FIREBASE);

        Bundle bundle = new Bundle();
        putStringParam(bundle, event, "nationality", nationality);
        putStringParam(bundle, event, "id_type", idType);

        getAnalytics().logEvent("create_account_pass", bundle);

        event.send();
    }

    /**
     * Sets two user properties as well as logging an event; both go into the single send() at the
     * end.
     */
    static void logCreateAccountSuccess(String userId, String signupMethod, String userCategory, TrackingEvent event){

        event.setService(TrackingEvent.TrackingService.FIREBASE);

        // User properties are set through setUserProperty with no event and added to this event's
        // properties by hand, so all of them come out in one line. A null userId still reaches
        // Firebase, and StringBuilder writes it as "null" in the text.
        setUserProperty("user_id", userId);
        event.addProperty("user_id", userId);
        setUserProperty("user_category", userCategory);
        event.addProperty("user_category", userCategory);

        Bundle bundle = new Bundle();
        putStringParam(bundle, event, "signup_method", signupMethod);

        getAnalytics().logEvent("create_account_success", bundle);

        event.send();
    }

    static void logDeliveryDelivered(String deliveryTime, TrackingEvent event){

        event.setService(TrackingEvent.TrackingService.FIREBASE);

        Bundle bundle = new Bundle();
        putStringParam(bundle, event, "delivery_time", deliveryTime);

        getAnalytics().logEvent("delivery_delivered", bundle);

        event.send();
    }

    static void logDeliveryQrViewed(TrackingEvent event){

        event.setService(TrackingEvent.TrackingService.FIREBASE);

        Bundle bundle = new Bundle();

        getAnalytics().logEvent("delivery_qr_viewed", bundle);

        event.send();
    }

    static void logDeliveryRequest(TrackingEvent event){

        event.setService(TrackingEvent.TrackingService.FIREBASE);

        Bundle bundle = new Bundle();

        getAnalytics().logEvent("delivery_request", bundle);

        event.send();
    }


    /**
     * The amount arrives as a double. It goes into VALUE as a number and into PRICE as its
     * String.valueOf text, so 49.0 gives VALUE 49.0 and PRICE "49.0".
     */
    static void logEcommercePurchase(double value,
                                             String tax, String currency, String coupon, String itemId,
                                             String itemName, String itemCategory, String itemVariant,
                                             String itemBrand, String paymentMethod, String planDuration,
                                             String planLocal, String planData, String planInternational, TrackingEvent event){

        event.setService(TrackingEvent.TrackingService.FIREBASE);

        Bundle bundle = new Bundle();
        putDoubleParam(bundle, event, FirebaseAnalytics.Param.VALUE, value);
        putStringParam(bundle, event, FirebaseAnalytics.Param.PRICE, String.valueOf(value));
        putStringParam(bundle, event, "tax", tax);
        putStringParam(bundle, event, FirebaseAnalytics.Param.CURRENCY, currency);
        putStringParam(bundle, event, FirebaseAnalytics.Param.COUPON, coupon);

        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_ID, itemId);
        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_NAME, itemName);
        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory);
        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_VARIANT, itemVariant);
        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_BRAND, itemBrand);

        // custom parameters
        putStringParam(bundle, event, "payment_method", paymentMethod);
        putStringParam(bundle, event, "plan_duration", planDuration);
        putStringParam(bundle, event, "plan_local", planLocal);
        putStringParam(bundle, event, "plan_data", planData);
        putStringParam(bundle, event, "plan_international", planInternational);

        getAnalytics().logEvent("ecommerce_purchase", bundle);

        event.send();
    }

    /**
     * Pass-through for callers that build their own Bundle. Nothing is mirrored to a TrackingEvent
     * or written to the tracking log.
     */
    public static void logEvent(String key, Bundle bundle){
        getAnalytics().logEvent(key, bundle);
    }

    static void logIntPlanConfirm(TrackingEvent event){

        event.setService(TrackingEvent.TrackingService.FIREBASE);

        Bundle bundle = new Bundle();

        getAnalytics().logEvent("int_plan_confirm", bundle);

        event.send();
    }

    static void logIntPlanCountry(String country, TrackingEvent event){

        event.setService(TrackingEvent.TrackingService.FIREBASE);

        Bundle bundle = new Bundle();
        putStringParam(bundle, event, "country", country);

        getAnalytics().logEvent("int_plan_country", bundle);

        event.send();
    }

    static void logIntPlanGet(String addPlan, String getMore, String internationalMinutes,
                                      TrackingEvent event){

        event.setService(TrackingEvent.TrackingService.FIREBASE);

        Bundle bundle = new Bundle();
        putStringParam(bundle, event, "add_plan", addPlan);
        putStringParam(bundle, event, "get_more", getMore);
        putStringParam(bundle, event, "international_minutes", internationalMinutes);

        getAnalytics().logEvent("int_plan_get", bundle);

        event.send();
    }

    /**
     * Takes no TrackingEvent, so this event reaches Firebase only and leaves no tracking log line.
     */
    static void logIntPlanGetAfterConfirm(){
        Bundle bundle = new Bundle();

        getAnalytics().logEvent("int_plan_get_after_confirm", bundle);
    }

    static void logIntPlanGetPackage(String global, String country, TrackingEvent event){

        event.setService(TrackingEvent.TrackingService.FIREBASE);

        Bundle bundle = new Bundle();
        putStringParam(bundle, event, "global", global);
        putStringParam(bundle, event, "country", country);

        getAnalytics().logEvent("int_plan_get_package", bundle);

        event.send();
    }

    static void logIntPlanTopup(TrackingEvent event){

        event.setService(TrackingEvent.TrackingService.FIREBASE);

        Bundle bundle = new Bundle();

        getAnalytics().logEvent("int_plan_topup", bundle);

        event.send();
    }

    static void logNumberSelected(String itemVariant, String numberType, TrackingEvent event){

        event.setService(TrackingEvent.TrackingService.FIREBASE);

        // numberType is stored both as the "number_type" user property and as the item category
        // parameter.
        setUserProperty("number_type", numberType);
        event.addProperty("number_type", numberType);

        Bundle bundle = new Bundle();
        // The item name is always "Number", whichever number is chosen.
        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_NAME, "Number");
        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_VARIANT, itemVariant);
        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_CATEGORY, numberType);

        getAnalytics().logEvent("number_selected", bundle);

        event.send();
    }

    static void logPaymentError(TrackingEvent event, String errorCode, String errorMessage, String errorCategory){

        event.setService(TrackingEvent.TrackingService.FIREBASE);

        Bundle bundle = new Bundle();
        putStringParam(bundle, event, "error_message", errorMessage);
        putStringParam(bundle, event, "error_code", errorCode);
        putStringParam(bundle, event, "error_category", errorCategory);

        getAnalytics().logEvent("payment_error", bundle);

        event.send();
    }

    /**
     * Old plan fields go under the *_from keys and new plan fields under the standard item keys,
     * all in one event.
     */
    static void logPlanChangeRequested(String planIdFrom, String planNameFrom, String planDurationFrom, String planPriceFrom,
                                               String itemId, String itemName, String price,
                                               String planDuration, String grade, TrackingEvent event){

        event.setService(TrackingEvent.TrackingService.FIREBASE);

        Bundle bundle = new Bundle();
        putStringParam(bundle, event, "plan_id_from", planIdFrom);
        putStringParam(bundle, event, "plan_name_from", planNameFrom);
        putStringParam(bundle, event, "plan_duration_from", planDurationFrom);
        putStringParam(bundle, event, "plan_price_from", planPriceFrom);

        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_ID, itemId);
        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_NAME, itemName);
        putStringParam(bundle, event, FirebaseAnalytics.Param.PRICE, price);
        putStringParam(bundle, event, "plan_duration", planDuration);
        putStringParam(bundle, event, "grade", grade);

        getAnalytics().logEvent("plan_change_requested", bundle);

        event.send();
    }

    static void logPlanPauseRequested(String planIdFrom, String planNameFrom, String planDurationFrom,
                                              String planPriceFrom, TrackingEvent event){

        event.setService(TrackingEvent.TrackingService.FIREBASE);

        Bundle bundle = new Bundle();

        putStringParam(bundle, event, "plan_id_from", planIdFrom);
        putStringParam(bundle, event, "plan_name_from", planNameFrom);
        putStringParam(bundle, event, "plan_duration_from", planDurationFrom);
        putStringParam(bundle, event, "plan_price_from", planPriceFrom);
        // Quantity is always the string "0" for a pause request.
        putStringParam(bundle, event, FirebaseAnalytics.Param.QUANTITY, "0");
        getAnalytics().logEvent("plan_pause_requested", bundle);

        event.send();
    }

    static void logPlanSelected(String itemCategory, String itemVariant, String itemId,
                                        String itemName, String planDuration, String planLocal,
                                        String planData, String planInternational,
                                        String price, String currency, String coupon, TrackingEvent event){

        // Here the Bundle is made before setService. The order does not matter, as long as
        // setService comes before send().
        Bundle bundle = new Bundle();

        event.setService(TrackingEvent.TrackingService.FIREBASE);
        // Price is stored as the "current_plan_monthly" user property alongside the duration. Both
        // are set before any parameter and also appear in the event's properties text.
        setUserProperty("current_plan_duration", planDuration);
        event.addProperty("current_plan_duration", planDuration);
        setUserProperty("current_plan_monthly", price);
        event.addProperty("current_plan_monthly", price);

        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory);
        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_VARIANT, itemVariant);
        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_ID, itemId);
        putStringParam(bundle, event, FirebaseAnalytics.Param.ITEM_NAME, itemName);
        putStringParam(bundle, event, "plan_duration", planDuration);
        putStringParam(bundle, event, "plan_local", planLocal);
        putStringParam(bundle, event, "plan_data", planData);
        putStringParam(bundle, event, "plan_international", planInternational);
        putStringParam(bundle, event, FirebaseAnalytics.Param.PRICE, price);
        putStringParam(bundle, event, FirebaseAnalytics.Param.CURRENCY, currency);
        putStringParam(bundle, event, FirebaseAnalytics.Param.COUPON, coupon);

        getAnalytics().logEvent("plan_selected", bundle);

        event.send();
    }

}
