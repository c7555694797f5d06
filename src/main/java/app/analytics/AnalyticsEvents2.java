/*
 * Builds analytics payloads and routes them to two sinks. Each log method packs its arguments into
 * an Android Bundle under fixed keys and hands it to sendEvent, whose two flags choose the
 * AnalyticsEvents path, the AnalyticsDispatcher path, or both. Every send through sendEvent with
 * the first flag set refreshes the user-level properties in setUserProperties first, so they
 * reflect session, device and product state at that moment. trackEvent is a second entry point
 * keyed by AnalyticsEvent: it reads and stores onboarding state in UserPreferences, checks its
 * varargs with hasMissingArgs, and calls typed sink methods that share one TrackingEvent. Checkout
 * and payment paths read the cached plan summary from PlanRepository3 synchronously, and either
 * skip logging or report a total of "0" when that summary is empty.
 */
package app.analytics;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.event.AnalyticsEvent;
import app.repository.PlanRepository3;

import sa.dalnevan.vm.model.PlansSummary;
import sa.dalnevan.vm.model.Product;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.util.DeviceUtils2;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ProductUtils;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ValidationUtils2;

/**
 * A static-only holder of logging helpers with no fields of its own. Every value it sends comes
 * from arguments or from static helpers such as UserPreferences, FlowState and UserSessionHelper,
 * read at the moment of the call.
 */
@SuppressWarnings({"unused", "deprecation"})
public final class AnalyticsEvents2 {

    // sourceType becomes the event name, so the caller decides which event the offer code counts
    // toward. The offer code is stored under offer_id and the event goes to both sinks.
    public static void logOfferDetails(String sourceType, String offerCode) {
        Bundle bundle = new Bundle();
        bundle.putString("offer_id", offerCode);
        sendEvent(sourceType, bundle, true, true);
    }

    public static void logCategorySelected(String eventName, Integer catID) {
        Bundle bundle = new Bundle();
        // String.valueOf on a boxed Integer resolves to the Object overload. A null catID is
        // therefore sent as the text "null" rather than throwing, and 42 is sent as "42".
        bundle.putString("cat_id", String.valueOf(catID));
        sendEvent(eventName, bundle, true, true);
    }

    public static void logOfferSelected(String eventName, String paramValue) {
        Bundle bundle = new Bundle();
        bundle.putString("offer_id", paramValue);
        sendEvent(eventName, bundle, true, true);
    }

    public static void logQuery(String eventName, String query) {
        Bundle bundle = new Bundle();
        bundle.putString("query", query);
        sendEvent(eventName, bundle, true, true);
    }

    // The caller supplies all three error values and the event name. Unlike logApiError, no screen
    // name or endpoint is added, and nothing is looked up from FlowState.
    public static void logError(String sourceType,
                                String errorCode,
                                String errorMsg,
                                String errorCategory) {
        Bundle bundle = new Bundle();
        bundle.putString("error_message", errorMsg);
        bundle.putString("error_code", errorCode);
        bundle.putString("error_category", errorCategory);
        sendEvent(sourceType, bundle, true, true);
    }

    // Puts the plan being left (the _from keys) beside the one being taken (item_id, item_name,
    // price, plan_duration, grade) in a single event. All values pass through as strings without
    // parsing, so their formatting is whatever the caller provides.
    public static void logPlanUpgrade(String eventName,
                                      String planIdFrom,
                                      String planNameFrom,
                                      String planDurationFrom,
                                      String planPriceFrom,
                                      String itemID,
                                      String itemName,
                                      String price,
                                      String planDuration,
                                      String grade) {
        Bundle bundle = new Bundle();
        bundle.putString("plan_id_from", planIdFrom);
        bundle.putString("plan_name_from", planNameFrom);
        bundle.putString("plan_duration_from", planDurationFrom);
        bundle.putString("plan_price_from", planPriceFrom);
        bundle.putString("item_id", itemID);
        bundle.putString("item_name", itemName);
        bundle.putString("price", price);
        bundle.putString("plan_duration", planDuration);
        bundle.putString("grade", grade);
        sendEvent(eventName, bundle, true, true);
    }

    public static void logPackPurchase(String eventName, StandalonePack pack) {
        Bundle bundle = new Bundle();
        // pack must be non-null. Only its pack code is sent, with no name or price.
        bundle.putString("pack_code", pack.getPackCode());
        sendEvent(eventName, bundle, true, true);
    }

    public static void logPlanSwitch(String eventName,
                                     String planIdFrom,
                                     String planNameFrom,
                                     String planNameTo,
                                     String planPriceFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("plan_id_from", planIdFrom);
        bundle.putString("plan_name_from", planNameFrom);
        bundle.putString("plan_name_to", planNameTo);
        bundle.putString("plan_price_from", planPriceFrom);
        // quantity is always the text "0" on a switch, whatever plans are involved.
        bundle.putString("quantity", "0");
        sendEvent(eventName, bundle, true, true);
    }

    public static void logItemPurchase(String eventName,
                                       String offerCode,
                                       String... values) {
        // Maps positional values onto logItemPurchaseDetails. values[0] is the category, followed
        // by variant, id, name, duration, local, data, international, price and currency, with the
        // promotion pack name at values[10]. At least eleven values are required, and fewer throw
        // ArrayIndexOutOfBoundsException before anything is sent. offerCode moves from second
        // place to last.
        logItemPurchaseDetails(
                eventName, values[0], values[1], values[2], values[3], values[4],
                values[5], values[6], values[7], values[8], values[9], values[10], offerCode);
    }

    // local and data must be non-null numeric text or blank, because they are converted to floats.
    // Every other field is stored as a string.
    public static void logItemPurchaseDetails(String eventName,
                                              String category,
                                              String variant,
                                              String id,
                                              String name,
                                              String duration,
                                              String local,
                                              String data,
                                              String international,
                                              String price,
                                              String currency,
                                              String promotionPackName,
                                              String offer_code) {
        Bundle bundle = new Bundle();
        bundle.putString("item_category", category);
        bundle.putString("item_variant", variant);
        bundle.putString("item_id", id);
        bundle.putString("item_name", name);
        bundle.putString("plan_duration", duration);
        // Blank or whitespace-only local becomes 0.0. Other text goes to Float.parseFloat, which
        // itself ignores surrounding spaces. So " 2.5 " gives 2.5, "abc" throws
        // NumberFormatException, and null throws NullPointerException from trim.
        bundle.putFloat("plan_local", local.trim().isEmpty() ? 0.0f : Float.parseFloat(local));
        // data follows the same rule: "" and "   " give 0.0, and "10" gives 10.0.
        bundle.putFloat("plan_data", data.trim().isEmpty() ? 0.0f : Float.parseFloat(data));
        bundle.putString("plan_international", international);
        bundle.putString("price", price);
        bundle.putString("currency", currency);
        bundle.putString("coupon", promotionPackName);
        bundle.putString("offer_code", offer_code);
        sendEvent(eventName, bundle, true, true);
    }

    public static void logItemAdded(String eventName,
                                    String itemId,
                                    String itemName,
                                    String price,
                                    String planDuration) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        bundle.putString("item_name", itemName);
        bundle.putString("price", price);
        bundle.putString("plan_duration", planDuration);
        sendEvent(eventName, bundle, true, true);
    }

    public static void logQuickTopUpResult(String eventName, String result, String amount) {
        Bundle bundle = new Bundle();
        bundle.putString("quick_top_up_amount", amount);
        bundle.putString("quick_top_up_payment_result", result);
        // The last flag is false, so quick top-up results reach only the AnalyticsEvents path and
        // never AnalyticsDispatcher.logEvent. The ticket, SIM-type selection, storefront,
        // trial-flow, advertisement and fraud events below follow the same routing.
        sendEvent(eventName, bundle, true, false);
    }

    public static void logQuickTopUpRecharge(String eventName, String number, String amount) {
        Bundle bundle = new Bundle();
        bundle.putString("quick_top_up_numbers_recharged", number);
        bundle.putString("quick_top_up_amount", amount);
        sendEvent(eventName, bundle, true, false);
    }

    public static void logTicketCategory(String eventName, String category, String subcategory) {
        Bundle bundle = new Bundle();
        bundle.putString("ticket_category", category);
        bundle.putString("ticket_subcategory", subcategory);
        sendEvent(eventName, bundle, true, false);
    }

    public static void logRoamingPurchase(String eventName,
                                          String itemId,
                                          String itemCategory,
                                          String value,
                                          String paymentMethod,
                                          String destination) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        // item_category is fixed to Roaming. The value passed as itemCategory is stored under
        // item_name, so that argument is what appears as the item name.
        bundle.putString("item_category", "Roaming");
        bundle.putString("item_name", itemCategory);
        bundle.putString("price", value);
        bundle.putString("payment_method", paymentMethod);
        bundle.putString("destination", destination);
        sendEvent(eventName, bundle, true, true);
    }

    public static void logSearch(String eventName, String searchTerm) {
        Bundle bundle = new Bundle();
        bundle.putString("search_term", searchTerm);
        sendEvent(eventName, bundle, true, true);
    }

    public static void logNumberConfirmed(String eventName,
                                          String itemVariant,
                                          String itemCategory) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", "Number");
        bundle.putString("item_variant", itemVariant);
        bundle.putString("item_category", itemCategory);
        // The number type is saved before dispatching. Anything reading
        // UserPreferences.getNumberType afterwards, such as the pickup and payment cases in
        // trackEvent, sees this variant.
        UserPreferences.setNumberType(itemVariant);
        // Makes a separate confirm-number call keyed by the category with a fresh tracking event,
        // and the generic bundle event follows. The variant therefore ends up in preferences and
        // in the bundle.
        AnalyticsDispatcher.logConfirmNumber(itemCategory, new TrackingEvent(AnalyticsEvent.ONBOARDING_CONFIRM_NUMBER));
        sendEvent(eventName, bundle, true, true);
    }

    public static void logServiceSubscription(String eventName,
                                              String serviceName,
                                              String serviceTrialName,
                                              String value,
                                              String tax,
                                              String currency) {
        Bundle bundle = new Bundle();
        bundle.putString("service_name", serviceName);
        bundle.putString("service_trial", serviceTrialName);
        // feature_flow is read from FlowState when the event fires. It reflects the flow current
        // at send time, not one captured when the subscription started.
        bundle.putString("feature_flow", FlowState.getFlowLabel());
        bundle.putString("value", value);
        bundle.putString("tax", tax);
        bundle.putString("currency", currency);
        sendEvent(eventName, bundle, true, true);
    }

    public static void logServiceUnsubscription(String eventName,
                                                String serviceName,
                                                String serviceTrialName,
                                                String value,
                                                String tax,
                                                String currency) {
        Bundle bundle = new Bundle();
        bundle.putString("service_name", serviceName);
        bundle.putString("service_trial", serviceTrialName);
        // Same payload as the subscription event, including the feature_flow read at send time.
        // Only the event name separates the two.
        bundle.putString("feature_flow", FlowState.getFlowLabel());
        bundle.putString("value", value);
        bundle.putString("tax", tax);
        bundle.putString("currency", currency);
        sendEvent(eventName, bundle, true, true);
    }

    public static void logSimType(String eventName, String paramValue) {
        Bundle bundle = new Bundle();
        bundle.putString("sim_type", paramValue);
        sendEvent(eventName, bundle, true, true);
    }

    public static void logSimTypeSelected(String eventName, String paramValue) {
        Bundle bundle = new Bundle();
        bundle.putString("get_sim_type_selected", paramValue);
        // This event uses the get_sim_type_selected key and goes to the AnalyticsEvents path only.
        // logSimType uses sim_type and goes to both sinks.
        sendEvent(eventName, bundle, true, false);
    }

    // Package-private. trackEvent's SIM_OPTIONS_SELECTED case calls it with the activation method
    // saved in UserPreferences and a fixed event name.
    static void logActivationMethod(String sName, String paramValue) {
        Bundle bundle = new Bundle();
        bundle.putString("activate_method", paramValue);
        sendEvent(sName, bundle, true, true);
    }

    public static void logMethodSelected(String eventName, String paramValue) {
        Bundle bundle = new Bundle();
        bundle.putString("method", paramValue);
        sendEvent(eventName, bundle, true, true);
    }

    public static void logStorefrontCta(String eventName, String paramValue) {
        Bundle bundle = new Bundle();
        bundle.putString("storefront_cta_type", paramValue);
        sendEvent(eventName, bundle, true, false);
    }

    public static void logLanguage(String eventName, String paramValue) {
        Bundle bundle = new Bundle();
        bundle.putString("lang", paramValue);
        sendEvent(eventName, bundle, true, true);
    }

    public static void logUsage(String eventName, String category, String amount, String timeFrame) {
        Bundle bundle = new Bundle();
        bundle.putString("usage_category", category);
        bundle.putString("usage_amount", amount);
        bundle.putString("usage_timeframe", timeFrame);
        // The caller does not supply screen_name. It is the screen that FlowState holds when the
        // event is sent.
        bundle.putString("screen_name", FlowState.getScreen().getScreenNameString());
        sendEvent(eventName, bundle, true, true);
    }

    // The argument order differs from most siblings here: the service name comes first and the
    // event name second. The bundle carries the name, the trial and the current flow label.
    public static void logServiceTrialFlow(String serviceName,
                                           String eventLogEventName,
                                           String serviceTrial,
                                           boolean isAutoRenew) {
        Bundle bundle = new Bundle();
        bundle.putString("service_name", serviceName);
        bundle.putString("service_trial", serviceTrial);
        bundle.putString("feature_flow", FlowState.getFlowLabel());
        sendEvent(eventLogEventName, bundle, true, false);
    }

    public static void logUsageWithScreen(String eventName,
                                          String usageCategory,
                                          String usageAmount,
                                          String usageTimeFrame) {
        Bundle bundle = new Bundle();
        bundle.putString("usage_category", usageCategory);
        bundle.putString("usage_amount", usageAmount);
        bundle.putString("usage_timeframe", usageTimeFrame);
        // Like logUsage, this reads the screen name from FlowState at send time instead of taking
        // it as an argument.
        bundle.putString("screen_name", FlowState.getScreen().getScreenNameString());
        sendEvent(eventName, bundle, true, true);
    }

    // Logs nothing when the cached summary is empty or has no VAT-excluded total. Otherwise it
    // stringifies the total and the formatted VAT. Coupon, item id and item name come from saved
    // preferences, and currency, category, variant and brand are fixed literals.
    public static void logCheckoutBegun(String eventName) {
        // blockingFirst waits on the calling thread until the repository emits its first cached
        // summary. If the stream completes without emitting, RxJava throws NoSuchElementException.
        PlansSummary plansSummary = PlanRepository3.getInstance().getPlansSummary(DataSource.CACHE, "").blockingFirst();
        if (plansSummary.isNotEmptyObject() && plansSummary.getTotalAmountVatExcluded() != null) {
            logPurchase(eventName,
                    String.valueOf(plansSummary.getTotalAmountVatExcluded().getTotalPrice()),
                    String.valueOf(plansSummary.getVatAmount().getPriceFormatted()),
                    "SAR",
                    UserPreferences.getPromoCode(),
                    String.valueOf(ProductUtils.getProductCode2()),
                    UserPreferences.getPlanDescription(),
                    "SIM", "Regular", "Acme Telecom");
        }
    }

    public static void logWalletPayment(String eventName,
                                        String walletBalance,
                                        String value,
                                        String tax,
                                        String paymentMethod) {
        Bundle bundle = new Bundle();
        // item_category is fixed to Wallet. The caller passes the balance and amounts as
        // preformatted strings.
        bundle.putString("item_category", "Wallet");
        bundle.putString("wallet_balance", walletBalance);
        bundle.putString("price", value);
        bundle.putString("tax", tax);
        bundle.putString("payment_method", paymentMethod);
        sendEvent(eventName, bundle, true, true);
    }

    // Private, and reached only from logCheckoutBegun. value arrives as text here, whereas
    // logPlanPurchaseDetails stores value as a double.
    private static void logPurchase(String eventName,
                                    String value,
                                    String tax,
                                    String currency,
                                    String coupon,
                                    String itemId,
                                    String itemName,
                                    String itemCategory,
                                    String itemVariant,
                                    String itemBrand) {
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        bundle.putString("tax", tax);
        bundle.putString("currency", currency);//SAR
        bundle.putString("coupon", coupon);
        bundle.putString("item_id", itemId);
        bundle.putString("item_name", itemName);
        bundle.putString("item_category", itemCategory);//SIM
        bundle.putString("item_variant", itemVariant);//Regular
        bundle.putString("item_brand", itemBrand);
        sendEvent(eventName, bundle, true, true);
    }

    public static void logBonusBalance(String eventName, String bonusBalance, String currency) {
        Bundle bundle = new Bundle();
        bundle.putString("bonus_balance", bonusBalance);
        bundle.putString("currency", currency);
        sendEvent(eventName, bundle, true, true);
    }

    public static void logAdvertisement(String eventName, String advertisementType) {
        Bundle bundle = new Bundle();
        bundle.putString("advertisement_type", advertisementType);
        // The last flag is false, so advertisement events go to the AnalyticsEvents path only.
        sendEvent(eventName, bundle, true, false);
    }

    public static void logBoosterPurchase(String eventName,
                                          String itemId,
                                          String itemName,
                                          String quantity,
                                          String price,
                                          String paymentMethod) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        bundle.putString("item_name", itemName);
        // item_category is fixed to Booster. quantity and price are sent as the caller formats
        // them.
        bundle.putString("item_category", "Booster");
        bundle.putString("quantity", quantity);
        bundle.putString("price", price);
        bundle.putString("payment_method", paymentMethod);
        sendEvent(eventName, bundle, true, true);
    }

    public static void logScreenItemText(String eventName, String position, String screen_name, String itemText) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screen_name);
        // position is stored under item_id, so on this event the id key carries a position.
        bundle.putString("item_id", position);
        bundle.putString("item_text", itemText);
        sendEvent(eventName, bundle, true, true);
    }


    public static void logAutoRenewStatus(String eventName, StandalonePack pack, Boolean isAutoRenewStatus) {
        Bundle bundle = new Bundle();
        bundle.putString("pack_code", pack.getPackCode());
        // putBoolean unboxes isAutoRenewStatus, so a null Boolean throws NullPointerException.
        // pack must also be non-null for the pack code lookup above.
        bundle.putBoolean("auto_renew_status", isAutoRenewStatus);
        sendEvent(eventName, bundle, true, true);
    }

    public static void logNationalityId(String eventName) {
        Bundle bundle = new Bundle();
        // Nationality and ID type are read from preferences at call time. trackEvent's eligibility
        // and create-account-check cases read the same pair.
        bundle.putString("nationality", UserPreferences.getNationality());
        bundle.putString("ID_type", UserPreferences.getIdType());
        sendEvent(eventName, bundle, true, true);
    }

    public static void logSignup(String eventName, String userId, String method) {
        Bundle bundle = new Bundle();
        bundle.putString("signup_method", method);
        // userId goes only into the dispatcher's account-creation call, and the bundle carries
        // just the signup method. The dispatcher call runs before the generic event is sent.
        AnalyticsDispatcher.logAccountCreation(userId, method, new TrackingEvent(AnalyticsEvent.ACCOUNT_CREATION));
        sendEvent(eventName, bundle, true, true);
    }

    public static void logWalletTransfer(String eventName,
                                         String walletBalance,
                                         String amount,/*transferredCredit*/
                                         String currency) {
        Bundle bundle = new Bundle();
        bundle.putString("wallet_balance", walletBalance);
        // The key is spelled credit_transfered exactly as the sinks receive it. Changing the
        // spelling would report a different parameter name.
        bundle.putString("credit_transfered", amount);
        bundle.putString("currency", currency);
        sendEvent(eventName, bundle, true, true);
    }

    public static void logDeliveryTime(String eventName, String paramValue) {
        Bundle bundle = new Bundle();
        bundle.putString("delivery_time", paramValue);
        sendEvent(eventName, bundle, true, true);
    }

    // Package-private. value is stored as a double, and plan_local and plan_data as floats.
    // Everything else is stored as a string.
    static void logPlanPurchaseDetails(String sourceEvent,
                                       double value,
                                       String tax,
                                       String currency,
                                       String coupon,
                                       String itemId,
                                       String itemName,
                                       String itemCategory,
                                       String variant,
                                       String brand,
                                       String paymentMethod,
                                       String planDuration,
                                       String planLocal,
                                       String planData,
                                       String planInternational) {
        Bundle bundle = new Bundle();
        bundle.putDouble("value", value);
        bundle.putString("tax", tax);
        bundle.putString("currency", currency);
        bundle.putString("coupon", coupon);
        bundle.putString("item_id", itemId);
        bundle.putString("item_name", itemName);
        bundle.putString("item_category", itemCategory);
        bundle.putString("item_variant", variant);
        bundle.putString("item_brand", brand);

        bundle.putString("plan_duration", planDuration);
        // TextUtils.isEmpty maps null and "" to 0.0. Whitespace such as " " still reaches
        // Float.parseFloat and throws NumberFormatException, so blank handling here differs from
        // logItemPurchaseDetails.
        bundle.putFloat("plan_local", TextUtils.isEmpty(planLocal) ? 0.0f : Float.parseFloat(planLocal));
        bundle.putFloat("plan_data", TextUtils.isEmpty(planData) ? 0.0f : Float.parseFloat(planData));
        bundle.putString("plan_international", planInternational);
        bundle.putString("payment_method", paymentMethod);
        sendEvent(sourceEvent, bundle, true, true);
    }

    // Sends two events, and only for a non-empty summary with a VAT-excluded total. The
    // dispatcher's payment-completed call gets the VAT-included total as text, and then the
    // detailed purchase event gets the VAT-excluded price as a number. An empty summary sends
    // neither.
    public static void logPlanCheckout(String eventName, String paymentMethod) {
        // Blocks on the first cached summary in the same way as logCheckoutBegun.
        PlansSummary plansSummary = PlanRepository3.getInstance().getPlansSummary(DataSource.CACHE, "").blockingFirst();
        if (plansSummary.isNotEmptyObject() && plansSummary.getTotalAmountVatExcluded() != null) {
            AnalyticsDispatcher.logPaymentCompleted(UserPreferences.getUserId(),
                    UserPreferences.getSelectedPlan(),
                    UserPreferences.getNumberType(),
                    UserPreferences.getRegisteredAccountType(),
                    false,
                    plansSummary.getTotalAmountVatIncluded().toString(),
                    UserPreferences.getPromotionName(),
                    new TrackingEvent(AnalyticsEvent.ONBOARDING_PAYMENT_COMPLETED),
                    paymentMethod);
            // Plan duration is the fixed text "1". The local and data amounts are the ones saved
            // in UserPreferences when the plan was chosen, parsed as floats inside
            // logPlanPurchaseDetails.
            logPlanPurchaseDetails(eventName,
                    plansSummary.getTotalAmountVatExcluded().getTotalPrice(),//value
                    String.valueOf(plansSummary.getVatAmount().getPriceFormatted()),//tax
                    "SAR",//currency
                    UserPreferences.getPromoCode(),//coupon
                    String.valueOf(ProductUtils.getProductCode2()),//itemID
                    UserPreferences.getPlanDescription(),//itemName
                    "SIM",//itemCategory
                    "Regular",//variant,
                    "Acme Telecom",//brand
                    paymentMethod,//paymentMethod
                    "1",//planDuration
                    UserPreferences.getLocalPlanSelected(),//planLocal
                    UserPreferences.getDataPlanSelected(),//planData
                    "");//planInternational
        }
    }

    public static void logFraudRequestType(String eventLogEventName, int fraudRequestType) {
        Bundle bundle = new Bundle();
        // The request type stays an int via putInt, and the last flag keeps it off the
        // dispatcher's generic path.
        bundle.putInt("fraud_request_type_id", fraudRequestType);
        sendEvent(eventLogEventName, bundle, true, false);
    }

    public static void logLoginEvent(String eventName, String userId, String loginBy) {
        Bundle bundle = new Bundle();
        bundle.putString("selfcare_user_id", userId);
        bundle.putString("login_by", loginBy);
        // With the last flag false, sendEvent does not dispatch under eventName.
        sendEvent(eventName, bundle, true, false);
        // The same Bundle instance is then sent to the dispatcher under a fixed event name, so
        // that sink records the login under a name different from eventName.
        AnalyticsDispatcher.logEvent("sxzk29", bundle);
    }

    public static void logPlanOffer(String eventName, String code, String name, String planCode) {
        Bundle bundle = new Bundle();
        bundle.putString("offer_code", code);
        bundle.putString("plan_name", name);
        bundle.putString("plan_code", planCode);
        sendEvent(eventName, bundle, true, true);
    }


    // Refreshes user-level properties before each event. These are the self-care user id, device
    // id, fixed platform, release, build and environment labels, the resolved language, the
    // session id and, when available, the product category.
    private static void setUserProperties() {
        if (UserSessionHelper.isLoggedInWithEmail()) {
            // The user id is sent only for an email login, as text.
            AnalyticsEvents.setUserProperty("selfcare_user_id", String.valueOf(UserSessionHelper.getUserId2()));
        } else {
            // For any other session, the property is set with null rather than skipped.
            AnalyticsEvents.setUserProperty("selfcare_user_id", null);
        }

        AnalyticsEvents.setUserProperty("device_id", DeviceUtils2.getDeviceId());
        AnalyticsEvents.setUserProperty("platform", "android");
        AnalyticsEvents.setUserProperty("app_release_version", "3.0.1");
        AnalyticsEvents.setUserProperty("build_number", "812");
        AnalyticsEvents.setUserProperty("environment", "prod");
        AnalyticsEvents.setUserProperty("lang", LocaleStrings.resolveLanguage("friendi_saudi_"));
        AnalyticsEvents.setUserProperty("selfcare_session_id", UserSessionHelper.getSessionId());
        Product packType = ProductUtils.getProduct();
        // product_category is set only when a product exists and its category text is non-empty.
        // Otherwise this call sets nothing for that key.
        if (packType != null && !packType.getProductCategory().isEmpty()) {
            AnalyticsEvents.setUserProperty("product_category", packType.getProductCategory());
        }
    }

    public static void logInternationalMinutes(String eventName,
                                               String addPlan,
                                               String getMore,
                                               String internationalMinutes) {
        Bundle bundle = new Bundle();
        bundle.putString("add_plan", addPlan);
        bundle.putString("get_more", getMore);
        bundle.putString("international_minutes", internationalMinutes);
        sendEvent(eventName, bundle, true, true);
    }

    // Returns true, meaning the caller should skip the event, when args is null or shorter than
    // requiredArgsCount. With allowNull false it also rejects a null anywhere in args, including
    // positions past the required count. With allowNull true only the length is checked. Example
    // with requiredArgsCount 3 and args {"a", null, "c"}: allowNull true gives false, allowNull
    // false gives true, and args {"a"} gives true either way.
    private static boolean hasMissingArgs(int requiredArgsCount, boolean allowNull, String... args) {
        if (args == null || args.length < requiredArgsCount) {
            return true;
        }
        for (String arg : args) {
            if (arg == null && !allowNull) return true;
        }
        return false;
    }

    public static void logRawEvent(String eventLogEventName) {
        // Forwards only the name to the dispatcher. No bundle is built and no user-property
        // refresh runs.
        AnalyticsDispatcher.logRawEvent(eventLogEventName);
    }

    public static void logApiError(int apiCode,
                                   String apiMessage,
                                   String apiEndPoint,
                                   String serverErrorMessage) {
        Bundle bundle = new Bundle();
        bundle.putString("error_message", apiMessage);
        bundle.putString("error_code", String.valueOf(apiCode));
        bundle.putString("screen_name", FlowState.getScreen().getScreenNameString());
        bundle.putString("backend_error", serverErrorMessage);
        bundle.putString("api_end_point", apiEndPoint);
        // The event name is fixed as error_ocurred with that spelling, and apiCode 404 is sent as
        // "404". The screen name is the one FlowState holds when the failure is logged.
        sendEvent("error_ocurred", bundle, true, true);
    }

    /**
     * @param eventType {@link AnalyticsEvent} object specifying event
     * @param args optional list of arguments depending on the event type, might be null
     */
    public static void trackEvent(AnalyticsEvent eventType, String... args) {
        // Scratch holder for the user id in the onboarding cases. Each case that uses it assigns
        // it first, and ACCOUNT_CREATION takes it from the arguments instead of preferences.
        String rudderUserId;
        // A null type returns before anything is built. A switch on a null enum would otherwise
        // throw NullPointerException.
        if (eventType == null) return;
        // One TrackingEvent per call, shared by every sink call in the matched case, so paired
        // calls such as the dispatcher notice and the user-property updates carry the same event
        // object.
        TrackingEvent event = new TrackingEvent(eventType);
        switch (eventType) {
            case ONBOARDING_RANDOM_NUMBER: {
                // A random number is reported through the same confirm-number call with a fixed
                // category. Unlike ONBOARDING_CONFIRM_NUMBER, it does not save a number type and
                // does not refresh user properties.
                AnalyticsDispatcher.logConfirmNumber("level0", event);
                break;
            }
            case INTERNATIONAL_PLAN_GET_AFTER_CONFIRM: {
                // A one-shot guard. The event fires only while the international-confirm flag is
                // set in preferences.
                if (UserPreferences.isInternationalConfirm()) {
                    setUserProperties();
                    AnalyticsEvents.logIntPlanGetAfterConfirm();
                    // Clearing the flag after logging means later calls do nothing until something
                    // sets the flag again.
                    UserPreferences.setInternationalConfirm(false);
                }
                break;
            }
            case ONBOARDING_CONFIRM_NUMBER: {
                // Requires a non-null first argument. The number type is saved before dispatching
                // so that later onboarding cases read it from preferences.
                if (args != null && args.length > 0 && args[0] != null) {
                    UserPreferences.setNumberType(args[0]);
                    AnalyticsDispatcher.logConfirmNumber(args[0], event);
                }
                break;
            }
            case ONBOARDING_PICKUP_INSTORE: {
                // The pickup and self-activation cases notify the dispatcher first with the saved
                // user id, number type and plan. They then refresh user properties and set
                // activate_method, and pickup also sets SIM_acquisition, all tagged with the same
                // event.
                rudderUserId = UserPreferences.getUserId();
                AnalyticsDispatcher.logPickupInStore(rudderUserId, UserPreferences.getNumberType(), UserPreferences.getSelectedPlan(), event);
                setUserProperties();
                AnalyticsEvents.setUserPropertyTracked("activate_method", "store-activation", event);
                AnalyticsEvents.setUserPropertyTracked("SIM_acquisition", "store", event);
                break;
            }
            case ONBOARDING_SELF_ACTIVATION: {
                rudderUserId = UserPreferences.getUserId();
                AnalyticsDispatcher.logSelfActivation(rudderUserId, UserPreferences.getNumberType(), UserPreferences.getSelectedPlan(), event);
                setUserProperties();
                AnalyticsEvents.setUserPropertyTracked("activate_method", "self-activation", event);
                break;
            }
            case ONBOARDING_DELIVERY_REQUESTED: {
                // SIM_acquisition is set to delivery before the delivery request is logged, so the
                // property update and the request share this event.
                setUserProperties();
                AnalyticsEvents.setUserPropertyTracked("SIM_acquisition", "delivery", event);
                AnalyticsEvents.logDeliveryRequest(event);
                break;
            }
            case SEARCH_EXECUTED: {
                // The search term must be present and non-null. Because allowNull is false, any
                // extra null entry also cancels the event.
                if (hasMissingArgs(1, false, args)) break;
                setUserProperties();
                AnalyticsEvents.logSearch(args[0], event);
                break;
            }
            case BOOSTER_PURCHASED: {
                setUserProperties();
                // last_booster is set to Unix time in whole seconds before the argument check, so
                // it updates even when the purchase event itself is skipped. For example, 5,250 ms
                // gives "5".
                AnalyticsEvents.setUserPropertyTracked("last_booster", String.valueOf(System.currentTimeMillis() / 1000), event);
                if (hasMissingArgs(5, true, args)) {
                    break;
                }
                AnalyticsEvents.logBoosterPurchased(
                        args[0], args[1], args[2], args[3], args[4], event);
                break;
            }
            case PRODUCT_SELECTED: {
                if (hasMissingArgs(1, false, args)) break;
                setUserProperties();
                // Needs a non-null first argument, which becomes the user_category property. No
                // separate event is logged.
                AnalyticsEvents.setUserPropertyTracked("user_category", args[0], event);
                break;
            }
            case INTERNATIONAL_PLAN_GET: {
                // Needs three entries, and null values are allowed through because allowNull is
                // true.
                if (hasMissingArgs(3, true, args)) break;
                setUserProperties();
                AnalyticsEvents.logIntPlanGet(args[0], args[1], args[2], event);
                break;
            }
            case INTERNATIONAL_PLAN_GET_PACKAGE: {
                if (hasMissingArgs(2, true, args)) break;
                setUserProperties();
                AnalyticsEvents.logIntPlanGetPackage(args[0], args[1], event);
                break;
            }
            case INTERNATIONAL_PLAN_COUNTRY: {
                if (hasMissingArgs(1, false, args)) break;
                setUserProperties();
                AnalyticsEvents.logIntPlanCountry(args[0], event);
                break;
            }
            case INTERNATIONAL_PLAN_TOPUP: {
                setUserProperties();
                AnalyticsEvents.logIntPlanTopup(event);
                break;
            }
            case INTERNATIONAL_PLAN_CONFIRM: {
                setUserProperties();
                AnalyticsEvents.logIntPlanConfirm(event);
                break;
            }
            case ONBOARDING_ELIGIBILITY_SUCCESS: {
                rudderUserId = UserPreferences.getUserId();
                // The dispatcher gets the saved account type first, and then create-account-pass
                // is logged with the nationality and ID type from preferences.
                AnalyticsDispatcher.logEligibilitySuccess(rudderUserId, UserPreferences.getRegisteredAccountType(), event);
                setUserProperties();
                AnalyticsEvents.logCreateAccountPass(UserPreferences.getNationality(), UserPreferences.getIdType(), event);
                break;
            }
            case PROMO_REDEEM_REWARD: {
                AnalyticsDispatcher.logPromoRedeemReward(event);
                break;
            }
            case GET_SIM_METHOD_SELECTED: {
                rudderUserId = UserPreferences.getUserId();
                // Only a first argument equal to delivery, ignoring case, yields "delivery". Null
                // args, an empty array, a null entry or any other text all yield "pick up in
                // store".
                String getSimMethodSelectedParam = (args != null && args.length > 0 && args[0] != null && args[0].equalsIgnoreCase("delivery")) ? "delivery" : "pick up in store";
                AnalyticsDispatcher.logGetSimMethodSelected(rudderUserId, UserPreferences.getSelectedPlan(), UserPreferences.getNumberType(), getSimMethodSelectedParam, event);
                break;
            }
            case ONBOARDING_PAYMENT_METHOD_SELECTED: {
                // args[0] equal to Delivery in any case marks cash on delivery, and args[1] equal
                // to CreditCard marks card. The dispatcher receives !isCreditCard. So {"delivery",
                // "CreditCard"} gives true and false, while {"Delivery"} alone gives true and
                // true.
                boolean isCashOnDelivery = args != null && args.length > 0 && args[0] != null &&
                        args[0].equalsIgnoreCase("Delivery");
                boolean isCreditCard = args != null && args.length > 1 && args[1] != null && args[1].equalsIgnoreCase("CreditCard");
                rudderUserId = UserPreferences.getUserId();
                PlansSummary plansSummary = PlanRepository3.getInstance().getPlansSummary(DataSource.CACHE, "").blockingFirst();
                // An empty summary or a missing VAT-excluded total yields "0" instead of skipping,
                // so the method-selected event is still sent.
                String totalAmount = (!plansSummary.isNotEmptyObject() || plansSummary.getTotalAmountVatExcluded() == null) ? "0" : plansSummary.getTotalAmountVatExcluded().toString();
                AnalyticsDispatcher.logPaymentMethodSelected(rudderUserId, UserPreferences.getSelectedPlan(), UserPreferences.getNumberType(), UserPreferences.getRegisteredAccountType(), !isCreditCard, isCashOnDelivery, totalAmount, UserPreferences.getPromotionName(), event);
                break;
            }
            case ONBOARDING_PAYMENT_COMPLETED: {
                PlansSummary plansSummary = PlanRepository3.getInstance().getPlansSummary(DataSource.CACHE, "").blockingFirst();
                // Sends nothing for an empty summary. Otherwise the purchase uses the VAT-excluded
                // price, a fixed Card payment method and the same fixed literals as
                // logPlanCheckout.
                if (plansSummary.isNotEmptyObject() && plansSummary.getTotalAmountVatExcluded() != null) {
                    AnalyticsEvents.logEcommercePurchase(plansSummary.getTotalAmountVatExcluded().getTotalPrice(),//value
                            String.valueOf(plansSummary.getVatAmount().getPriceFormatted()),//tax
                            "SAR",//currency
                            UserPreferences.getPromoCode(),//coupon
                            String.valueOf(ProductUtils.getProductCode2()),//itemID
                            UserPreferences.getPlanDescription(),//itemName
                            "SIM",//itemCategory
                            "Regular",//variant,
                            "Acme Telecom",//brand
                            "Card",//paymentMethod
                            "1",//planDuration
                            UserPreferences.getLocalPlanSelected(),//planLocal
                            UserPreferences.getDataPlanSelected(),//planData
                            "", event);//planInternational
                }
                break;
            }
            case SIM_ACTIVATED: {
                PlansSummary plansSummary = PlanRepository3.getInstance().getPlansSummary(DataSource.CACHE, "").blockingFirst();
                // Uses the same "0" fallback as the payment-method case, so activation is reported
                // even without a cached summary.
                String totalAmount = (!plansSummary.isNotEmptyObject() || plansSummary.getTotalAmountVatExcluded() == null) ? "0" : plansSummary.getTotalAmountVatExcluded().toString();
                AnalyticsDispatcher.logSimActivated(UserPreferences.getUserId(), UserPreferences.getSelectedPlan(), UserPreferences.getNumberType(), UserPreferences.getRegisteredAccountType(), false, totalAmount, event);
                setUserProperties();
                // The SIM type is "eSIM" when preferences mark an eSIM and "physical SIM"
                // otherwise. The activation method comes from preferences.
                AnalyticsEvents.logSimActivated(UserPreferences.getActivationMethod(), UserPreferences.isEsim() ? "eSIM" : "physical SIM", event);
                break;
            }
            case AUTHENTICATION_SUCCESS: {
                setUserProperties();
                AnalyticsEvents.logAuthenticationSuccess(event);
                break;
            }
            case ACCOUNT_CREATION: {
                // Needs at least three non-null arguments: the user id, the account type, and a
                // third value passed only to logCreateAccountSuccess. A length of two or less
                // breaks out silently.
                if (args == null || args.length <= 2 || args[0] == null || args[1] == null || args[2] == null)
                    break;
                rudderUserId = args[0];
                // The user id and account type are saved before any logging. The pickup,
                // eligibility, payment and activation cases read them back from UserPreferences.
                UserPreferences.setUserId(rudderUserId);
                UserPreferences.setRegisteredAccountType(args[1]);
                AnalyticsDispatcher.logAccountCreation(args[0], args[1], event);
                setUserProperties();
                AnalyticsEvents.logCreateAccountSuccess(args[0], args[1], args[2], event);
                break;
            }
            case BEGIN_CHECKOUT: {
                PlansSummary plansSummary = PlanRepository3.getInstance().getPlansSummary(DataSource.CACHE, "").blockingFirst();
                // Guarded the same way as logCheckoutBegun. User properties are refreshed only
                // when the event is actually sent.
                if (plansSummary.isNotEmptyObject() && plansSummary.getTotalAmountVatExcluded() != null) {
                    setUserProperties();
                    AnalyticsEvents.logBeginCheckout(String.valueOf(plansSummary.getTotalAmountVatExcluded().getTotalPrice()),
                            String.valueOf(plansSummary.getVatAmount().getPriceFormatted()),
                            "SAR",
                            UserPreferences.getPromoCode(),
                            String.valueOf(ProductUtils.getProductCode2()),
                            UserPreferences.getPlanDescription(),
                            "SIM", "Regular", "Acme Telecom",
                            event);
                }
                break;
            }
            case PAYMENT_ERROR: {
                if (hasMissingArgs(3, true, args)) break;
                setUserProperties();
                // The event object goes first here, followed by the three caller values in order.
                // Nulls are allowed through.
                AnalyticsEvents.logPaymentError(event, args[0], args[1], args[2]);
                break;
            }
            case DELIVERY_DELIVERED: {
                if (hasMissingArgs(1, true, args)) break;
                setUserProperties();
                AnalyticsEvents.logDeliveryDelivered(args[0], event);
                break;
            }
            case DELIVERY_QR_VIEWED: {
                setUserProperties();
                AnalyticsEvents.logDeliveryQrViewed(event);
                break;
            }
            case ROAMING_PURCHASED: {
                // Needs five entries, and null values are passed through to the roaming log.
                if (hasMissingArgs(5, true, args)) break;
                setUserProperties();
                AnalyticsEvents.logRoamingPurchased(args[0], args[1], args[2], args[3], args[4], event);
                break;
            }
            case WALLET_RECHARGE: {
                if (hasMissingArgs(4, true, args)) return;
                setUserProperties();
                AnalyticsEvents.logWalletRecharged(args[0], args[1], args[2], args[3], event);
                break;
            }
            case PLAN_CHANGE_REQUESTED: {
                // Needs nine entries, forwarded in order with the event appended. Null entries are
                // allowed.
                if (hasMissingArgs(9, true, args)) break;
                setUserProperties();
                AnalyticsEvents.logPlanChangeRequested(args[0], args[1], args[2],
                        args[3], args[4], args[5], args[6], args[7], args[8], event);
                break;
            }
            case PLAN_PAUSE_REQUESTED: {
                if (hasMissingArgs(4, true, args)) break;
                setUserProperties();
                AnalyticsEvents.logPlanPauseRequested(args[0], args[1], args[2], args[3], event);
                break;
            }
            case PLAN_UNPAUSED: {
                if (hasMissingArgs(4, true, args)) break;
                setUserProperties();
                AnalyticsEvents.logPlanUnpaused(args[0], args[1], args[2], args[3], event);
                break;
            }
            case PLAN_SELECTED: {
                // The selected plan is saved before the dispatcher is told. Later onboarding cases
                // read it back, and no user-property refresh happens here.
                if (args != null && args.length > 0 && args[0] != null) {
                    UserPreferences.setSelectedPlan(args[0]);
                    AnalyticsDispatcher.logPlanSelected(args[0], event);
                }
                break;
            }
            case NUMBER_SELECTED: {
                // Both arguments must be present and non-null.
                if (hasMissingArgs(2, false, args)) break;
                setUserProperties();
                AnalyticsEvents.logNumberSelected(args[0], args[1], event);
                break;
            }
            case PLAN_SELECTED_FIREBASE: {
                // All eleven entries must be present and non-null because allowNull is false. A
                // single null field drops the whole event.
                if (hasMissingArgs(11, false, args)) break;
                setUserProperties();
                AnalyticsEvents.logPlanSelected(args[0], args[1], args[2], args[3], args[4],
                        args[5], args[6], args[7], args[8], args[9], args[10], event);
                break;
            }
            case SIGNUP_STARTED: {
                if (hasMissingArgs(1, true, args)) break;
                setUserProperties();
                AnalyticsEvents.logSignupStarted(args[0], event);
                break;
            }
            case CREATE_ACCOUNT_CHECK: {
                setUserProperties();
                // Reads nationality and ID type from preferences, as the eligibility case does,
                // instead of taking them from args.
                AnalyticsEvents.logCreateAccountCheck(UserPreferences.getNationality(), UserPreferences.getIdType(), event);
                break;
            }
            case SIM_OPTIONS_SELECTED: {
                setUserProperties();
                // logActivationMethod goes through sendEvent, which refreshes user properties
                // again, so they are set twice on this path. The event name is a fixed literal
                // rather than one taken from the enum.
                logActivationMethod("sim_options_selected", UserPreferences.getActivationMethod());
                break;
            }
            case E_SIM_SELECTED: {
                setUserProperties();
                // Records eSIM as the acquisition route and resets the SIM_code property under the
                // same event.
                AnalyticsEvents.setUserPropertyTracked("SIM_acquisition", "eSIM", event);
                AnalyticsEvents.setUserPropertyTracked("SIM_code", "", event);
                break;
            }
            case SIM_SCANNED: {
                if (hasMissingArgs(1, false, args)) break;
                setUserProperties();
                AnalyticsEvents.logSimScanned(args[0], event);
                // The SIM_code property is read from preferences after the scan event, not from
                // the scanned argument.
                AnalyticsEvents.setUserPropertyTracked("SIM_code", UserPreferences.getSimCode(), event);
                break;
            }
            case ADDITIONAL_OFFER_ADDED: {
                setUserProperties();
                // No check runs first, so callers must pass at least two values. Null args throws
                // NullPointerException, and fewer than two values throw
                // ArrayIndexOutOfBoundsException.
                AnalyticsEvents.logAdditionalOfferAdded(args[0], args[1], event);
                AnalyticsDispatcher.logAdditionalOfferAdded(UserPreferences.getUserId(),
                        args[0], args[1], event);
                break;
            }
            case BUTTON_CLICKED: {
                if (hasMissingArgs(3, true, args)) break;
                setUserProperties();
                AnalyticsEvents.logButtonClicked(args[0], args[1], args[2], event);
                break;
            }
            case SERVICE_SUBSCRIBED: {
                setUserProperties();
                // Reads five arguments with no prior check, in the order name, trial, value, tax
                // and currency. Short or null args throw before anything is logged.
                AnalyticsEvents.logServiceSubscribed(args[0], args[1], args[2], args[3], args[4], event);
                break;
            }
            case SERVICE_UNSUBSCRIBED: {
                setUserProperties();
                // Same unchecked five-argument contract as the subscription case.
                AnalyticsEvents.logServiceUnsubscribed(args[0], args[1], args[2], args[3], args[4], event);
                break;
            }
            // Any other enum value is ignored without logging or touching preferences.
            default:
                break;
        }
    }

    public static void logBundleEvent(String sourceType, Bundle paramBundle) {
        // Forwards a caller-built bundle unchanged to both sinks, so the caller controls every
        // key.
        sendEvent(sourceType, paramBundle, true, true);
    }

    // The first flag sends to AnalyticsEvents.logEvent after a user-property refresh. The second
    // sends to AnalyticsDispatcher.logEvent without one. The same Bundle instance reaches both
    // sinks, and with both flags false nothing is sent.
    public static void sendEvent(String eventName, Bundle params, boolean useFirebase, boolean useRudderStack) {
        if (useFirebase) {
            // Writes the event name to logcat at error level on every first-path send.
            Log.e("eventNAme>>>", eventName);
            // User properties are set before the event, so the event goes out after the current
            // user, device and product values have been pushed.
            setUserProperties();
            AnalyticsEvents.logEvent(eventName, params);
        }
        if (useRudderStack) {
            AnalyticsDispatcher.logEvent(eventName, params);
        }
    }

    public static void sendEmptyEvent(String eventName, boolean useFirebase, boolean useRudderStack) {
        // Builds a fresh empty Bundle per call so that no parameters leak between events.
        sendEvent(eventName, new Bundle(), useFirebase, useRudderStack);
    }

    // Forwards to AnalyticsEvents.logScreenView rather than setting any user id. eventName is its
    // first argument, and params, after ValidationUtils2.nullToEmptyTrim, is its second.
    public static void setUserId(@NonNull String eventName, @Nullable String params) {
        // TextUtils.isEmpty also returns true for null, so a null or empty eventName returns
        // without logging despite the @NonNull annotation.
        if (TextUtils.isEmpty(eventName))
            return;
        String param = ValidationUtils2.nullToEmptyTrim(params);
        AnalyticsEvents.logScreenView(eventName, param);
    }
}
