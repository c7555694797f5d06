/*
 * Builds TrackingEvent objects for the onboarding and purchase steps and sends each one. The two
 * methods that take only an event name create a fresh TrackingEvent(null) and store the name as
 * the "event" parameter. Every other method receives an event the caller has already created, adds
 * its own values and sends it. The user id is always added with addProperty, while the step's
 * values are added with addParam. Each method calls send exactly once, and only after all of its
 * values are in place.
 */
package app.analytics;

import android.os.Bundle;

/**
 * The onboarding and purchase events sent to the second analytics channel (the one
 * AnalyticsEvents2.sendEvent calls useRudderStack). Each event's values are written into its
 * TrackingEvent, which logs them as one line when sent.
 */
public final class AnalyticsDispatcher {

    /**
     * No instances are made; every member is static.
     */
    private AnalyticsDispatcher() {
    }

    public static void logEvent(String eventName, Bundle params) {
        TrackingEvent event = new TrackingEvent(null);
        event.addParam("event", eventName);
        // A null Bundle sends the event with only its "event" parameter.
        if (params != null) {
            for (String key : params.keySet()) {
                // String.valueOf turns each value into text: an int 3 becomes "3", and a null
                // value becomes the text "null".
                event.addParam(key, String.valueOf(params.get(key)));
            }
        }
        event.send();
    }

    /**
     * Gives the same result as logEvent with a null Bundle: the event carries only its name.
     */
    public static void logRawEvent(String eventName) {
        TrackingEvent event = new TrackingEvent(null);
        event.addParam("event", eventName);
        event.send();
    }

    /**
     * The caller creates the event and so decides its name; this method only adds the user id as a
     * property and the name/value pair as parameters before sending.
     */
    public static void logEvent(String userId, String name, String value, TrackingEvent event) {
        event.addProperty("user_id", userId);
        event.addParam("name", name);
        event.addParam("value", value);
        event.send();
    }

    public static void track(String userId, TrackingEvent event) {
        event.addProperty("user_id", userId);
        event.send();
    }

    public static void logConfirmNumber(String numberType, TrackingEvent event) {
        event.addParam("number_type", numberType);
        event.send();
    }

    public static void logAccountCreation(String userId, String method, TrackingEvent event) {
        event.addProperty("user_id", userId);
        event.addParam("signup_method", method);
        event.send();
    }

    public static void logPlanSelected(String plan, TrackingEvent event) {
        event.addParam("selected_plan", plan);
        event.send();
    }

    public static void logAdditionalOfferAdded(String userId, String offerName, String offerValue, TrackingEvent event) {
        event.addProperty("user_id", userId);
        event.addParam("offer_name", offerName);
        event.addParam("offer_value", offerValue);
        event.send();
    }

    /**
     * Adds nothing, so the event is sent with whatever the caller already put in it.
     */
    public static void logPromoRedeemReward(TrackingEvent event) {
        event.send();
    }

    public static void logEligibilitySuccess(String userId, String accountType, TrackingEvent event) {
        event.addProperty("user_id", userId);
        event.addParam("account_type", accountType);
        event.send();
    }

    /**
     * Sends the same keys as logSelfActivation; only the event the caller passes tells the two
     * apart.
     */
    public static void logPickupInStore(String userId, String numberType, String plan, TrackingEvent event) {
        event.addProperty("user_id", userId);
        event.addParam("number_type", numberType);
        event.addParam("selected_plan", plan);
        event.send();
    }

    public static void logSelfActivation(String userId, String numberType, String plan, TrackingEvent event) {
        event.addProperty("user_id", userId);
        event.addParam("number_type", numberType);
        event.addParam("selected_plan", plan);
        event.send();
    }

    public static void logGetSimMethodSelected(String userId, String plan, String numberType, String method, TrackingEvent event) {
        event.addProperty("user_id", userId);
        event.addParam("selected_plan", plan);
        event.addParam("number_type", numberType);
        event.addParam("get_sim_method", method);
        event.send();
    }

    public static void logPaymentMethodSelected(String userId, String plan, String numberType, String accountType,
                                                boolean isDebitCard, boolean isCashOnDelivery, String totalAmount,
                                                String promotionName, TrackingEvent event) {
        event.addProperty("user_id", userId);
        event.addParam("selected_plan", plan);
        event.addParam("number_type", numberType);
        event.addParam("account_type", accountType);
        // The two booleans are sent as the text "true" or "false".
        event.addParam("debit_card", String.valueOf(isDebitCard));
        event.addParam("cash_on_delivery", String.valueOf(isCashOnDelivery));
        event.addParam("total_amount", totalAmount);
        event.addParam("promotion_name", promotionName);
        event.send();
    }

    /**
     * paymentMethod comes after the event argument, unlike every other value here, and is sent as
     * "payment_method".
     */
    public static void logPaymentCompleted(String userId, String plan, String numberType, String accountType,
                                           boolean flag, String totalAmount, String promotionName,
                                           TrackingEvent event, String paymentMethod) {
        event.addProperty("user_id", userId);
        event.addParam("selected_plan", plan);
        event.addParam("number_type", numberType);
        event.addParam("account_type", accountType);
        event.addParam("total_amount", totalAmount);
        event.addParam("promotion_name", promotionName);
        event.addParam("payment_method", paymentMethod);
        event.send();
    }

    /**
     * Sends the same keys as logPaymentCompleted except promotion_name and payment_method.
     */
    public static void logSimActivated(String userId, String plan, String numberType, String accountType,
                                       boolean flag, String totalAmount, TrackingEvent event) {
        event.addProperty("user_id", userId);
        event.addParam("selected_plan", plan);
        event.addParam("number_type", numberType);
        event.addParam("account_type", accountType);
        event.addParam("total_amount", totalAmount);
        event.send();
    }
}
