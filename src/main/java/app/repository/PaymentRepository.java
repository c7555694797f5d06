/*
 * Singleton repository for payments: it tokenizes cards on a payment page, commits booked numbers,
 * and places, confirms and queries orders, card and debit-card payments and eligibility checks as
 * Rx Observables. Most calls get a service through getCachedService and wrap it with fromNetwork
 * for model results, validateResponse for Response<Void> results or persistResult for a few
 * results; card tokenization instead uses a client built by createServiceClient. Private static
 * helpers chained with flatMap turn the payment page redirect into a CardPaymentRequest, check
 * empty responses with ApiException2 and remove APPLE_PAY entries from payment methods.
 */
package app.repository;

import android.text.TextUtils;

import java.util.Map;
import java.util.UUID;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.CreditCardEligibilityResponse;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.model.PayFortParams;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.CardPaymentRequest;
import sa.dalnevan.vm.model.payment.CreditCardDetails;
import sa.dalnevan.vm.model.payment.DebitCardResponse;
import sa.dalnevan.vm.model.payment.PaymentMethods;
import sa.dalnevan.vm.network.VirginException;
import sa.dalnevan.vm.type.CardType;
import sa.dalnevan.vm.type.plan.CategoryType;

import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ParseUtils;
import sa.dalnevan.vm.util.ValidationUtils2;
import sa.dalnevan.vm.util.ViewUtils;

import app.api.CreditCardApi;
import app.api.NumberApi;
import app.api.PaymentApi;
import app.api.PaymentPageApi;
import app.api.RechargeSettingApi;
import app.data.base.CachedRepository;
import app.network.ApiException2;
import app.network.RetrofitProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class PaymentRepository extends CachedRepository {
    private static PaymentRepository instance;

    public static PaymentRepository getInstance() {
        if (instance == null) {
            instance = new PaymentRepository();
        }
        return instance;
    }

    /**
     * Everything is read from the query string of the URL of the request behind the raw response,
     * which after redirects is the final one; a missing URL and one that fails isValidPayFortUrl
     * are rejected before the status is read.
     */
    private static ObservableSource parsePayFortResponse(CreditCardDetails creditCardDetails, Response response) throws Exception {
        String redirectUrl = response.raw().request().url().toString();
        if (TextUtils.isEmpty(redirectUrl)) {
            throw new VirginException(BaseApplication.getInstance().getString(R.string.error_payment_payfort_redirect));
        }
        if (!ValidationUtils2.isValidPayFortUrl(redirectUrl)) {
            throw new VirginException(BaseApplication.getInstance().getString(R.string.error_invalid_cc_signature));
        }
        int status = ParseUtils.getIntParam(redirectUrl, "status");
        // Any status other than 18 is an error: the message is the localized string named
        // "error_payfort_" plus the response code, e.g. "error_payfort_5" for code 5, and when
        // that lookup is empty, the server's response_message with " (errorCode: 5)" appended,
        // with only that suffix left when the message is missing and no suffix for a code of zero
        // or below.
        if (status != 18) {
            String serverMessage = ParseUtils.getStringParam(redirectUrl, "response_message");
            int errorCode = ParseUtils.getIntParam(redirectUrl, "response_code");
            String localeMessage = LocaleStrings.getStringFromLokaliseOrResources(BaseApplication.getInstance(), "error_payfort_" + errorCode);
            String serverDebugMessage = (serverMessage != null ? serverMessage : "");
            if (errorCode > 0) {
                serverDebugMessage += " (errorCode: " + errorCode + ")";
            }
            throw new VirginException(ViewUtils.isNotEmpty(localeMessage) ? localeMessage : serverDebugMessage);
        }
        // On success the token name becomes the alias, the holder name the customer name and
        // card_bin the card bin, while CVV and the save-card choice come from the details that
        // were sent; the whole URL is kept as the callback redirect.
        String tokenName = ParseUtils.getStringParam(redirectUrl, "token_name");
        String cardHolderName = ParseUtils.getStringParam(redirectUrl, "card_holder_name");
        return Observable.just(CardPaymentRequest.newBuilder()
                .withCardBin(ParseUtils.getIntParam(redirectUrl, "card_bin"))
                .withAlias(tokenName)
                .withCustomerName(cardHolderName)
                .withCallbackRedirect(redirectUrl)
                .withCvv(creditCardDetails.getCvv())
                .withSaveCard(creditCardDetails.getSaveCard())
                .build());
    }

    private static ObservableSource checkVoidResponse(Response response) throws Exception {
        // ApiException2.checkResponse runs before the response is re-emitted, so a failed check
        // becomes a stream error.
        ApiException2.checkResponse(response);
        return Observable.just(response);
    }

    private static boolean isNotApplePay(CreditCardDetails x) {
        return x.getCardType() != CardType.APPLE_PAY;
    }

    private static ObservableSource filterApplePayMethods(PaymentMethods paymentMethods) throws Exception {
        // An empty method list is passed on untouched; otherwise the same PaymentMethods object
        // gets a new list without APPLE_PAY entries, so a list of three with one APPLE_PAY leaves
        // two.
        if (ListUtils.isEmpty(paymentMethods.getPaymentMethods())) {
            return Observable.just(paymentMethods);
        }
        paymentMethods.setPaymentMethods(com.annimon.stream.Stream.of(paymentMethods.getPaymentMethods())
                .filter(PaymentRepository::isNotApplePay)
                .toList());
        return Observable.just(paymentMethods);
    }

    public Observable<CardPaymentRequest> tokenizeCreditCard(CreditCardDetails details) {
        // Starts from the card fields in details.createMap and adds fixed fields plus a fresh
        // random UUID as merchant_reference, so every call is a distinct request; the return URL
        // comes from the cached business config.
        Map<String, String> parameters = details.createMap();
        parameters.put("access_code", EndpointConfig.configToken);
        parameters.put("merchant_identifier", EndpointConfig.configSecret);
        parameters.put("merchant_reference", UUID.randomUUID().toString());
        parameters.put("service_command", "TOKENIZATION");
        parameters.put("language", "en");
        parameters.put("sha_sign", EndpointConfig.decodedConfig);
        parameters.put("return_url", getCachedBusinessConfig().getPaymentSuccessCallbackUrl());
        PayFortParams payFortParams = new PayFortParams(parameters);
        // The payment page client comes from createServiceClient, not getCachedService, and the
        // parsed CardPaymentRequest is wrapped with persistResult.
        PaymentPageApi paymentApi = createServiceClient(PaymentPageApi.class);
        return persistResult(paymentApi
                .getPaymentPage(payFortParams.getRequestedParamsWithShaSign())
                .flatMap(x -> parsePayFortResponse(details, x)));
    }


    public Observable<Response<Void>> reserveNumber(NumberDetails numberDetails, String isSinglyBilled, String onboardingId) {
        NumberApi api = getCachedService(NumberApi.class);
        // Commits the booking code taken from numberDetails with NumberApi.commitNumber.
        Observable<Response<Void>> observable = api.commitNumber(numberDetails.getBookingCode(), isSinglyBilled, onboardingId);
        return validateResponse(observable);
    }

    public Observable<Response<Void>> releaseNumber(NumberDetails numberDetails, String isSinglyBilled, String onboardingId) {
        NumberApi api = getCachedService(NumberApi.class);
        // Sends the same booking code, isSinglyBilled and onboardingId to
        // NumberApi.commitNumberAndConfirm3dSecure instead of commitNumber.
        Observable<Response<Void>> observable = api.commitNumberAndConfirm3dSecure(numberDetails.getBookingCode(), isSinglyBilled, onboardingId);
        return validateResponse(observable);
    }

    public Observable<OrderDetails> getOrderDetails(long orderId, String amount) {
        // Calls PaymentApi.completeOnboardingPayment with the order id and amount.
        return fromNetwork(getCachedService(PaymentApi.class).completeOnboardingPayment(orderId, amount));
    }

    public Observable<Response<Void>> deleteSavedCard(String creditCardId, String cvv) {
        // Sends the card id and CVV to CreditCardApi.confirm3dSecure.
        return validateResponse(
                getCachedService(CreditCardApi.class).confirm3dSecure(creditCardId, cvv)
        );
    }

    public Observable<Response<Void>> updatePlanDetails(String amount, String orderId, String creditCardId) {
        // Sends amount, order id and card id to PaymentApi.confirmDebitCardRecharge.
        return validateResponse(
                getCachedService(PaymentApi.class).confirmDebitCardRecharge(amount, orderId, creditCardId)
        );
    }

    public Observable<Response<Void>> submitPlanChange(String tradeId, String orderId, String onboardingId) {
        // Same pattern as FamilyRepository.updateFamilyMember: the submitChange response is
        // checked by checkVoidResponse inside the stream that validateResponse wraps.
        return validateResponse(getCachedService(RechargeSettingApi.class)
                .submitChange(tradeId, orderId, onboardingId)
                .flatMap(x -> checkVoidResponse(x))
        );
    }

    public Observable<Response<Void>> cancelPlan(String totalAmount, String orderId) {
        // Sends PaymentApi.confirmPayment with the total and the order id.
        return validateResponse(getCachedService(PaymentApi.class).confirmPayment(
                totalAmount,
                orderId
        ));
    }

    public Observable<Response<Void>> cancelAllOrders() {
        // Sends PaymentApi.confirmZeroPayment, which takes no arguments.
        return validateResponse(
                getCachedService(PaymentApi.class).confirmZeroPayment()
        );
    }

    @Deprecated
    public Observable<Response<Void>> cancelDefaultPlan() {
        // Sends CreditCardApi.deleteCards with no arguments.
        return validateResponse(getCachedService(CreditCardApi.class).deleteCards());
    }

    public Observable<Response<Void>> removeOrder(long orderId) {
        // The order id is passed to PaymentApi.removePaymentMethod.
        return validateResponse(getCachedService(PaymentApi.class).removePaymentMethod(orderId));
    }

    public Observable<PaymentMethods> getPaymentMethods(String amount) {
        // The APPLE_PAY filter runs after fromNetwork, on the PaymentMethods it emits.
        return fromNetwork(getCachedService(PaymentApi.class).getPaymentMethods(amount))
                .flatMap(x -> filterApplePayMethods(x));
    }

    public Observable<DebitCardResponse> getDebitCards() {
        return fromNetwork(getCachedService(PaymentApi.class).knetOnboarding());
    }

    public Observable<DebitCardResponse> payWithDebitCard(String orderId, String alias, double totalAmount) {
        // Shares PaymentApi.knetPayment with getDebitCardLink, here with an order id, card alias
        // and total.
        return fromNetwork(getCachedService(PaymentApi.class).knetPayment(orderId, alias, totalAmount));
    }

    public <T> T createServiceClient(Class<T> serviceClass) {
        // A new Retrofit client for EndpointConfig.paymentApiUrl is built on every call, with the
        // boolean flags as they stand, and it is not kept.
        return RetrofitProvider.createRetrofit(EndpointConfig.paymentApiUrl, false, true, false, true, false).create(serviceClass);
    }

    public Observable<Response<Void>> renewPlan(String totalAmount, String orderId) {
        // Sends PaymentApi.confirmQuickTopupOnline, while changeOwner sends confirmQuickTopup with
        // the same arguments.
        return validateResponse(
                getCachedService(PaymentApi.class).confirmQuickTopupOnline(totalAmount, orderId)
        );
    }

    public Observable<Response<Void>> changeOwner(String totalAmount, String orderId) {
        return validateResponse(
                getCachedService(PaymentApi.class).confirmQuickTopup(totalAmount, orderId)
        );
    }

    public Observable<OrderDetails> purchaseBundle(String amount, String tradeId, double customFeePrice) {
        // The quickTopupOnline result is wrapped with persistResult rather than fromNetwork.
        return persistResult(getCachedService(PaymentApi.class).quickTopupOnline(amount, tradeId));
    }

    public Observable<DebitCardResponse> getDebitCardDetails(String bundleIdentifier) {
        // debitOnlineOneOff is called with the bundle identifier, and its result is wrapped with
        // persistResult.
        return persistResult(getCachedService(PaymentApi.class).debitOnlineOneOff(bundleIdentifier));
    }

    /**
     * The KNET payment page for a process (family, onboarding...) on a number.
     */
    public Observable<DebitCardResponse> getDebitCardLink(String process, String number, double amount) {
        // Same knetPayment call as payWithDebitCard, with a process and a number in the first two
        // positions.
        return fromNetwork(getCachedService(PaymentApi.class).knetPayment(process, number, amount));
    }

    public Observable<DebitCardResponse> getDebitCard(String orderId) {
        return fromNetwork(getCachedService(PaymentApi.class).knetOnlineOneOff(orderId));
    }

    public Observable<DebitCardResponse> chargeDebitCard(String alias, double totalAmount) {
        // Sends the card alias and total to PaymentApi.rechargeUsingDebitCard.
        return fromNetwork(getCachedService(PaymentApi.class).rechargeUsingDebitCard(alias, totalAmount));
    }

    public Observable<Response<Void>> activateCard(long orderId) {
        return validateResponse(
                getCachedService(PaymentApi.class).setDefaultPaymentMethod(orderId)
        );
    }

    public Observable<OrderDetails> registerCard(String orderId, long aliasId, String msisdn) {
        // Sends the order id, alias id and msisdn to PaymentApi.payEsim.
        return fromNetwork(getCachedService(PaymentApi.class).payEsim(orderId, aliasId, msisdn));
    }

    public Observable<OrderDetails> getOrderStatus(String orderId, String newCardAlias) {
        // Sends the order id and the new card alias to CreditCardApi.addCard.
        return fromNetwork(getCachedService(CreditCardApi.class).addCard(orderId, newCardAlias));
    }

    public Observable<OrderDetails> placeOrder(String tradeId, double amount, String newCardToken, String cvv, String newCardBin, Boolean saveCard) {
        // Calls PaymentApi.paySelfcare with the card fields and a final argument fixed to true.
        return fromNetwork(getCachedService(PaymentApi.class).paySelfcare(tradeId, amount, newCardToken, cvv, newCardBin, saveCard, true));
    }

    public Observable<OrderDetails> orderPlan(CategoryType planType, String orderId, String orderPlanId, String servicePlanId, Boolean selfServiceOrder) {
        // planType is sent as its value after the three ids, ahead of selfServiceOrder.
        return fromNetwork(getCachedService(RechargeSettingApi.class).orderPlan(orderId, orderPlanId, servicePlanId, planType.getValue(), selfServiceOrder));
    }

    public Observable<OrderDetails> orderBundle(String bundleId, String cardBin, String getOnboardingId) {
        // Sends the bundle id, card bin and onboarding id to PaymentApi.payPlansWithAlias.
        return fromNetwork(getCachedService(PaymentApi.class).payPlansWithAlias(bundleId, cardBin, getOnboardingId));
    }

    public Observable<OrderDetails> createOrder(String cardBin, String orderPlanId, String onboardingId, Boolean singleBill, Boolean hasDelegate) {
        // Sends PaymentApi.payOnboarding with the card bin, the plan and onboarding ids and both
        // flags, in that order.
        return fromNetwork(getCachedService(PaymentApi.class).payOnboarding(cardBin, orderPlanId, onboardingId, singleBill, hasDelegate));
    }

    public Observable<OrderDetails> requestOrder(String orderId, String newCardToken, String cvv) {
        // Sends the order id, new card token and CVV to PaymentApi.registerCardWithRecharge.
        return fromNetwork(getCachedService(PaymentApi.class).registerCardWithRecharge(orderId, newCardToken, cvv));
    }

    public Observable<CreditCardEligibilityResponse> checkCreditCardEligibility(String orderId, String cardBin, String totalAmount) {
        // checkEligibility takes the card bin, while the checkEligible call in
        // getCreditCardEligibility does not.
        return fromNetwork(getCachedService(CreditCardApi.class).checkEligibility(orderId, cardBin, totalAmount));
    }

    public Observable<CreditCardEligibilityResponse> getCreditCardEligibility(String orderId, String totalAmount) {
        return fromNetwork(getCachedService(CreditCardApi.class).checkEligible(orderId, totalAmount));
    }
}
