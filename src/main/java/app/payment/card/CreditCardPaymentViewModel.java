/*
 * Drives card payments for the screen layer. Each action method starts an RxJava chain through
 * PaymentRepository, usually tokenizing the card or checking its eligibility first. By the
 * eligibility answer, the chain then either places an order or posts the card to madaPaymentData,
 * directPaymentData or recurringPaymentData so the view can continue. Order-producing chains post
 * their emission to orderDetailsData; hand-off routes return Observable.empty(), so nothing
 * reaches orderDetailsData for them. currentCard is shared state: buildCurrentCard and the routing
 * helpers set it, and createTokenPayment, routeByPaymentType, refreshMadaFlag and fetchBalance
 * read it, so a card must be set before those run.
 */
package app.payment.card;

import app.cache3.EntryPoint;
import app.network.ApiException2;
import app.repository.BusinessConfigRepository;
import app.repository.PaymentRepository;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.CreditCardEligibilityResponse;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.CardPaymentRequest;
import sa.dalnevan.vm.model.payment.CreditCardDetails;
import sa.dalnevan.vm.network.VirginException;
import sa.dalnevan.vm.type.CardErrorType;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.util.CardUtils;

import io.reactivex.functions.Consumer;

public class CreditCardPaymentViewModel extends BaseViewModel2 {

    /**
     * Source of every payment, order and number call made here; only the mada lookup goes to
     * BusinessConfigRepository instead.
     */
    private final PaymentRepository apiService;
    /**
     * Posted by the three route methods when the card is eligible but supportRecurringPayment is
     * false; that chain then completes empty.
     */
    private final SingleLiveEvent2<CardPaymentRequest> directPaymentData = new SingleLiveEvent2<>();
    /**
     * Posted when the card supports recurring payment and its isMada flag is set after the BIN
     * lookup.
     */
    private final SingleLiveEvent2<CardPaymentRequest> madaPaymentData = new SingleLiveEvent2<>();
    /**
     * Posted by createTokenPayment and createCardPayment when the card lacks recurring support, in
     * place of an order emission.
     */
    private final SingleLiveEvent2<CardPaymentRequest> recurringPaymentData = new SingleLiveEvent2<>();
    /**
     * Shared result event: whatever the order-producing chains emit lands here, whichever flow
     * started them.
     */
    private final SingleLiveEvent2<OrderDetails> orderDetailsData = new SingleLiveEvent2<>();
    /**
     * Shared by addNumberDetails, updateNumberDetails and updateDetails.
     */
    private final SingleLiveEvent2<Response<Void>> numberUpdateData = new SingleLiveEvent2<>();
    /**
     * Receives fetchBalance's result, whichever of its two calls ran.
     */
    private final SingleLiveEvent2<Response<Void>> paymentStatusData = new SingleLiveEvent2<>();
    /**
     * Written only by postError, which only quickTopUpConfirm's error path reaches.
     */
    private final SingleLiveEvent2<ApiException2> errorData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> quickTopUpData = new SingleLiveEvent2<>();
    /**
     * Card the current flow works on; null until buildCurrentCard or a routing helper sets it, and
     * replaced by each new flow.
     */
    private CardPaymentRequest currentCard;
    /**
     * Set once the pending screen has started its payment, so a view made again does not start
     * it twice.
     */
    private boolean paymentStarted;

    public CreditCardPaymentViewModel(PaymentRepository apiService) {
        this.apiService = apiService;
    }

    /**
     * Pays with an already tokenized card: builds currentCard from the token, sends the masked
     * number and formatted expiry for the eligibility check, then lets createTokenPayment pick the
     * order call. isBundle is unboxed there, so it must be non-null.
     */
    public void payWithToken(CreditCardDetails checkoutCardToken, boolean cardSaved,
                             Boolean isBundle, String currentPlanId, double amountToCharge) {
        // Missing card details, token or token id skip the network and report the not-eligible
        // message instead; the token's card itself is not checked and must be non-null.
        if (checkoutCardToken != null && checkoutCardToken.getToken() != null
                && checkoutCardToken.getToken().getId() != null) {
            buildCurrentCard(checkoutCardToken);
            String cardNumber = CardUtils.maskCardNumber(checkoutCardToken.getToken().getCard().getFirstSix(),
                    checkoutCardToken.getToken().getCard().getLastFour());
            String expiryDate = CardUtils.formatExpiry(checkoutCardToken.getToken().getCard().getExpirationYear(),
                    checkoutCardToken.getToken().getCard().getExpirationMonth());

            // Order matters: map throws for ineligible answers, doOnError then reports that or any
            // network error with CARD_ERROR_TYPE, and only eligible responses reach flatMap.
            addDisposableDefault(apiService.checkCreditCardEligibility(checkoutCardToken.getToken().getId(), cardNumber, expiryDate)
                    .map(CreditCardPaymentViewModel::requireEligible)
                    .doOnError(errorConsumer(CardErrorType.CARD_ERROR_TYPE))
                    .flatMap(creditCardEligibilityResponse -> createTokenPayment(isBundle, currentPlanId, amountToCharge, cardSaved, creditCardEligibilityResponse)), orderDetailsData::postValue);
        } else {
            // The consumer's accept declares Exception, so the call is wrapped; anything it throws
            // is dropped.
            try {
                errorConsumer(CardErrorType.CARD_ERROR_TYPE).accept(
                        new VirginException(BaseApplication.getInstance().getString(R.string.error_payment_cc_not_eligible)));
            } catch (Exception ignored) {
            }
        }


    }

    /**
     * doOnError sits before flatMap, so it sees tokenization errors here; startCardPayment adds
     * its own for the eligibility step.
     */
    public void payWithNewCard(CreditCardDetails cardTokenRequest, Boolean saveCard, Boolean isBundle, String currentPlanId, double amountToCharge) {
        addDisposableDefault(apiService.tokenizeCreditCard(cardTokenRequest)
                .doOnError(errorConsumer(CardErrorType.CARD_ERROR_TYPE))
                .flatMap(cardPaymentRequest -> startCardPayment(isBundle, currentPlanId, amountToCharge, saveCard, cardPaymentRequest)), orderDetailsData::postValue);
    }

    /**
     * Tokenizes the card, then checkCardRouting stores it as currentCard and routes it by the
     * eligibility answer.
     */
    public void checkCardEligibility(String currentPlanId, Double amountToCharge, CreditCardDetails cardTokenRequest) {
        addDisposableDefault(apiService.tokenizeCreditCard(cardTokenRequest)
                .flatMap(cardPaymentRequest -> checkCardRouting(currentPlanId, amountToCharge, cardPaymentRequest)), orderDetailsData::postValue);
    }

    /**
     * Like checkCardEligibility, but routes through the family variant, which orders by
     * priveRiaType instead of plan id and amount.
     */
    public void checkFamilyEligibility(Double amountToCharge, CreditCardDetails cardTokenRequest, CategoryType priveRiaType) {
        addDisposableDefault(apiService.tokenizeCreditCard(cardTokenRequest)
                .flatMap(cardPaymentRequest -> checkFamilyRouting(priveRiaType, cardPaymentRequest)), orderDetailsData::postValue);
    }

    /**
     * Requires checkoutCardToken, its token and its card to be non-null. Ineligible answers are
     * not mapped away here; routeByPaymentType throws with the server's message.
     */
    public void payFamilyOrder(EntryPoint entryPoint, String transactionId, Double amountToChargeUnit, CreditCardDetails checkoutCardToken, CategoryType priveRiaType) {
        buildCurrentCard(checkoutCardToken);
        String cardNumber = CardUtils.maskCardNumber(checkoutCardToken.getToken().getCard().getFirstSix(),
                checkoutCardToken.getToken().getCard().getLastFour());
        String expiryDate = CardUtils.formatExpiry(checkoutCardToken.getToken().getCard().getExpirationYear(),
                checkoutCardToken.getToken().getCard().getExpirationMonth());
        addDisposableDefault(apiService.checkCreditCardEligibility(checkoutCardToken.getToken().getId(), cardNumber, expiryDate)
                .flatMap(creditCardEligibilityResponse ->
                        routeByPaymentType(entryPoint, priveRiaType, transactionId, amountToChargeUnit, creditCardEligibilityResponse)), orderDetailsData::postValue);
    }

    public void addNumberDetails(NumberDetails currentNumber, String iccid, String imsi) {
        addDisposableDefault(apiService.reserveNumber(currentNumber, iccid, imsi), numberUpdateData::postValue);
    }

    public void updateNumberDetails(NumberDetails currentNumber, String iccid, String imsi) {
        addDisposableDefault(apiService.releaseNumber(currentNumber, iccid, imsi), numberUpdateData::postValue);
    }

    /**
     * Only the method id is taken from the card details; the result goes to orderDetailsData like
     * the payment flows.
     */
    public void fetchPaymentMethod(CreditCardDetails checkoutCardToken) {
        long paymentMethodId = checkoutCardToken.getMethodId();
        String paymentMethodName = "";
        addDisposableDefault(apiService.getOrderDetails(paymentMethodId, paymentMethodName), orderDetailsData::postValue);
    }

    /**
     * Uses isSaved false, so the choice rests on currentCard's mada flag alone.
     */
    public void fetchBalanceDefault(String iccid, String imsi) {
        fetchBalance(iccid, imsi, false);
    }

    /**
     * Does nothing until a card is set. Example: a mada card, or isSaved true, runs cancelPlan; a
     * non-mada card with isSaved false runs deleteSavedCard.
     */
    public void fetchBalance(String iccid, String imsi, boolean isSaved) {
        if (currentCard == null) {
            return;
        }
        if (currentCard.isMada() || isSaved) {
            addDisposableDefault(apiService.cancelPlan(iccid, imsi), paymentStatusData::postValue);
        } else {
            addDisposableDefault(apiService.deleteSavedCard(iccid, imsi), paymentStatusData::postValue);
        }
    }

    public SingleLiveEvent2<Response<Void>> getPaymentStatusData() {
        return paymentStatusData;
    }

    public void updateDetails(String iccid, String planId, String msisdn) {
        addDisposableDefault(apiService.submitPlanChange(iccid, planId, msisdn), numberUpdateData::postValue);
    }

    /**
     * This and the next three methods each forward fields of the given request to one repository
     * call and post its result to orderDetailsData.
     */
    public void updateCardDetails(CardPaymentRequest cardTokenRequest) {
        addDisposableDefault(apiService.orderBundle(cardTokenRequest.getAlias(), cardTokenRequest.getCustomerName(), cardTokenRequest.getCvv()),
                orderDetailsData::postValue);
    }

    public void updateCardWithOptions(CardPaymentRequest cardTokenRequest, boolean is3d, boolean isSaveCard) {
        addDisposableDefault(apiService.createOrder(cardTokenRequest.getAlias(), cardTokenRequest.getCustomerName(), cardTokenRequest.getCvv(), is3d, isSaveCard),
                orderDetailsData::postValue);
    }

    public void deleteCardDetails(CardPaymentRequest cardTokenRequest) {
        addDisposableDefault(apiService.requestOrder(cardTokenRequest.getAlias(), cardTokenRequest.getCustomerName(), cardTokenRequest.getCvv()),
                orderDetailsData::postValue);
    }

    public void deleteCard(CardPaymentRequest cardTokenRequest) {
        addDisposableDefault(apiService.getOrderStatus(cardTokenRequest.getAlias(), cardTokenRequest.getCustomerName()),
                orderDetailsData::postValue);
    }

    /**
     * Passes eligible responses through unchanged; otherwise throws with the localized
     * not-eligible text, turning the stream into an error.
     */
    private static CreditCardEligibilityResponse requireEligible(CreditCardEligibilityResponse creditCardEligibilityResponse) throws Exception {
        if (!creditCardEligibilityResponse.isEligible()) {
            throw new VirginException(BaseApplication.getInstance().getString(R.string.error_payment_cc_not_eligible));
        }
        return creditCardEligibilityResponse;
    }

    /**
     * Reads currentCard, so buildCurrentCard must have run. With recurring support, bundles call
     * purchaseBundle (transactionId receives payWithToken's currentPlanId) and others call
     * createOrder with the card's own save flag plus the caller's saveCard. Without it, the card
     * goes to recurringPaymentData and nothing is emitted.
     */
    private ObservableSource createTokenPayment(Boolean isBundle, String transactionId, double amountToChargeUnit, boolean saveCard, CreditCardEligibilityResponse creditCardEligibilityResponse) throws Exception {
        if (creditCardEligibilityResponse.supportRecurringPayment()) {
            if (isBundle) {
                return apiService.purchaseBundle(currentCard.getAlias(), transactionId, amountToChargeUnit);
            }
            return apiService.createOrder(currentCard.getAlias(), currentCard.getCustomerName(), currentCard.getCvv(), currentCard.isSaveCard(), saveCard);
        } else {
            recurringPaymentData.postValue(currentCard);
            return Observable.empty();
        }
    }

    /**
     * Same check as requireEligible, used by startCardPayment's chain.
     */
    private static CreditCardEligibilityResponse requireEligibleCard(CreditCardEligibilityResponse creditCardEligibilityResponse) throws Exception {
        if (!creditCardEligibilityResponse.isEligible()) {
            throw new VirginException(BaseApplication.getInstance().getString(R.string.error_payment_cc_not_eligible));
        }
        return creditCardEligibilityResponse;
    }

    /**
     * Same choice as createTokenPayment, but reads the given request instead of currentCard.
     */
    private ObservableSource createCardPayment(Boolean isBundle, CardPaymentRequest cardPaymentRequest, String currentPlanId,
                                  double amountToChargeUnit, Boolean saveCard, CreditCardEligibilityResponse creditCardEligibilityResponse) throws Exception {
        if (creditCardEligibilityResponse.supportRecurringPayment()) {
            if (isBundle) {
                return apiService.purchaseBundle(cardPaymentRequest.getAlias(), currentPlanId, amountToChargeUnit);
            }
            return apiService.createOrder(cardPaymentRequest.getAlias(), cardPaymentRequest.getCustomerName(),
                    cardPaymentRequest.getCvv(), cardPaymentRequest.isSaveCard(), saveCard);
        } else {
            recurringPaymentData.postValue(cardPaymentRequest);
            return Observable.empty();
        }
    }

    private ObservableSource startCardPayment(Boolean isBundle, String currentPlanId, double amountToChargeUnit, Boolean saveCard, CardPaymentRequest cardPaymentRequest) throws Exception {
        // Stored before the eligibility check, so getCurrentCard and fetchBalance see this card
        // even if the check later fails.
        this.currentCard = cardPaymentRequest;
        return apiService.getCreditCardEligibility(cardPaymentRequest.getAlias(), cardPaymentRequest.getCallbackRedirect())
                .map(CreditCardPaymentViewModel::requireEligibleCard)
                .doOnError(errorConsumer(CardErrorType.CARD_ERROR_TYPE))
                .flatMap(creditCardEligibilityResponse -> createCardPayment(isBundle, cardPaymentRequest, currentPlanId, amountToChargeUnit, saveCard, creditCardEligibilityResponse));
    }

    /**
     * Routing for checkCardEligibility. Example: eligible, recurring, non-mada, plan id set leads
     * to placeOrder with plan id and amount; a null plan id leads to getOrderStatus instead; a
     * mada card goes to madaPaymentData; no recurring support sends the card to directPaymentData.
     */
    private ObservableSource routeCardPayment(CardPaymentRequest cardPaymentRequest, String currentPlanId, Double amountToChargeUnit,
                                 CreditCardEligibilityResponse creditCardEligibilityResponse) throws Exception {
        if (!creditCardEligibilityResponse.isEligible()) {
            // Ineligible answers end the stream with the server's own message.
            throw new Exception(creditCardEligibilityResponse.getMessage());
        }
        // blockingSingle waits for the cached config on the stream's thread and throws if the
        // source completes with no value.
        BusinessConfig businessConfig = BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingSingle();
        // With no config or no BIN list, the card keeps whatever mada flag it already had.
        if (businessConfig != null && businessConfig.getMadaCardBins() != null)
            cardPaymentRequest.setMada(businessConfig.getMadaCardBins().isMadaBin(cardPaymentRequest.getCardBin()));
        if (creditCardEligibilityResponse.supportRecurringPayment()) {
            if (cardPaymentRequest.isMada()) {
                madaPaymentData.postValue(cardPaymentRequest);
                return Observable.empty();
            } else if (currentPlanId == null) {
                return apiService.getOrderStatus(cardPaymentRequest.getAlias(), cardPaymentRequest.getCustomerName());
            }
            if (creditCardEligibilityResponse.supportRecurringPayment()) {
                return apiService.placeOrder(currentPlanId, amountToChargeUnit, cardPaymentRequest.getAlias(),
                        cardPaymentRequest.getCustomerName(), cardPaymentRequest.getCvv(), cardPaymentRequest.isSaveCard());
            } else {
                recurringPaymentData.postValue(cardPaymentRequest);
                return Observable.empty();
            }
        } else {
            directPaymentData.postValue(cardPaymentRequest);
            return Observable.empty();
        }
    }

    private ObservableSource checkCardRouting(String currentPlanId, Double amountToChargeUnit, CardPaymentRequest cardPaymentRequest) throws Exception {
        // Recorded first, as in startCardPayment, so later reads of currentCard see this request.
        this.currentCard = cardPaymentRequest;
        return apiService.getCreditCardEligibility(cardPaymentRequest.getAlias(), cardPaymentRequest.getCallbackRedirect())
                .flatMap(creditCardEligibilityResponse -> routeCardPayment(cardPaymentRequest, currentPlanId, amountToChargeUnit, creditCardEligibilityResponse));
    }

    private ObservableSource checkFamilyRouting(CategoryType priveRiaType, CardPaymentRequest cardPaymentRequest) throws Exception {
        this.currentCard = cardPaymentRequest;
        return apiService.getCreditCardEligibility(cardPaymentRequest.getAlias(), cardPaymentRequest.getCallbackRedirect())
                .flatMap(creditCardEligibilityResponse -> routeFamilyPayment(cardPaymentRequest, priveRiaType, creditCardEligibilityResponse));
    }

    /**
     * Family routing: like routeCardPayment without the null-plan branch, ordering through
     * orderPlan with priveRiaType.
     */
    private ObservableSource routeFamilyPayment(CardPaymentRequest cardPaymentRequest, CategoryType priveRiaType,
                                   CreditCardEligibilityResponse creditCardEligibilityResponse) throws Exception {
        if (!creditCardEligibilityResponse.isEligible()) {
            throw new Exception(creditCardEligibilityResponse.getMessage());
        }
        // Updates currentCard, which checkFamilyRouting set to this same request, so the isMada
        // check below reads the refreshed flag.
        refreshMadaFlag();
        if (creditCardEligibilityResponse.supportRecurringPayment()) {
            if (cardPaymentRequest.isMada()) {
                madaPaymentData.postValue(cardPaymentRequest);
                return Observable.empty();
            }
            if (creditCardEligibilityResponse.supportRecurringPayment()) {
                return apiService.orderPlan(priveRiaType, cardPaymentRequest.getAlias(),
                        cardPaymentRequest.getCustomerName(), cardPaymentRequest.getCvv(), cardPaymentRequest.isSaveCard());
            } else {
                recurringPaymentData.postValue(cardPaymentRequest);
                return Observable.empty();
            }
        } else {
            directPaymentData.postValue(cardPaymentRequest);
            return Observable.empty();
        }
    }

    /**
     * Routing for payFamilyOrder on the currentCard from buildCurrentCard. Example: an eligible,
     * recurring, non-mada card with ADD_CARD_PAY calls placeOrder with transactionId and amount;
     * FAMILY calls orderPlan; any other entry point calls getOrderStatus. No recurring support
     * sends the card to directPaymentData.
     */
    private ObservableSource routeByPaymentType(EntryPoint entryPoint, CategoryType priveRiaType, String transactionId, Double amountToChargeUnit,
                                   CreditCardEligibilityResponse creditCardEligibilityResponse) throws Exception {
        if (!creditCardEligibilityResponse.isEligible()) {
            throw new Exception(creditCardEligibilityResponse.getMessage());
        }
        refreshMadaFlag();
        if (creditCardEligibilityResponse.supportRecurringPayment()) {
            if (currentCard.isMada()) {
                madaPaymentData.postValue(currentCard);
                return Observable.empty();
            } else if (entryPoint == EntryPoint.FAMILY) {
                return apiService.orderPlan(priveRiaType, currentCard.getAlias(),
                        currentCard.getCustomerName(), currentCard.getCvv(), currentCard.isSaveCard());
            } else if (entryPoint == EntryPoint.ADD_CARD_PAY) {
                return apiService.placeOrder(transactionId, amountToChargeUnit, currentCard.getAlias(),
                        currentCard.getCustomerName(), currentCard.getCvv(), currentCard.isSaveCard());
            } else {
                return apiService.getOrderStatus(currentCard.getAlias(), currentCard.getCustomerName());
            }
        } else {
            directPaymentData.postValue(currentCard);
            return Observable.empty();
        }
    }

    /**
     * Converts any throwable with ApiException2.fromThrowable and publishes it synchronously with
     * setValue.
     */
    private void postError(Throwable exception) throws Exception {
        ApiException2 apiException2 = ApiException2.fromThrowable(exception);
        errorData.setValue(apiException2);
    }

    /**
     * Adapts postError to a Consumer; quickTopUpConfirm is its only user.
     */
    private Consumer<Throwable> errorHandler() {
        return this::postError;
    }

    // Marks the current card as mada when its BIN is in the cached mada BIN list.
    private void refreshMadaFlag() {
        // Reads the cached config synchronously; currentCard must be non-null here.
        BusinessConfig businessConfig = BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingSingle();
        if (businessConfig != null && businessConfig.getMadaCardBins() != null)
            currentCard.setMada(businessConfig.getMadaCardBins().isMadaBin(currentCard.getCardBin()));
    }

    public SingleLiveEvent2<CardPaymentRequest> getMadaPaymentData() {
        return madaPaymentData;
    }

    public SingleLiveEvent2<CardPaymentRequest> getDirectPaymentData() {
        return directPaymentData;
    }

    public SingleLiveEvent2<CardPaymentRequest> getRecurringPaymentData() {
        return recurringPaymentData;
    }

    public SingleLiveEvent2<Response<Void>> getNumberUpdateData() {
        return numberUpdateData;
    }

    /**
     * Null before any flow has set a card.
     */
    public CardPaymentRequest getCurrentCard() {
        return currentCard;
    }

    public boolean isPaymentStarted() {
        return paymentStarted;
    }

    public void setPaymentStarted(boolean paymentStarted) {
        this.paymentStarted = paymentStarted;
    }

    public SingleLiveEvent2<ApiException2> getErrorData() {
        return errorData;
    }

    public SingleLiveEvent2<Response<Void>> getQuickTopUpData() {
        return quickTopUpData;
    }

    public SingleLiveEvent2<OrderDetails> getOrderDetailsData() {
        return orderDetailsData;
    }

    /**
     * Requires a non-null token and card. The token id becomes the alias, which identifies the
     * card in every later request. The BIN is taken from the first six digits of the token's card.
     */
    public void buildCurrentCard(CreditCardDetails checkoutCardToken) {
        // Replaces any earlier card, along with its mada flag. Example: first six digits 123456
        // become card BIN 123456 via String.valueOf and parseInt, which throws
        // NumberFormatException on non-digit input.
        currentCard = CardPaymentRequest.newBuilder()
                .withCardBin(Integer.parseInt(String.valueOf(checkoutCardToken.getToken().getCard().getFirstSix())))
                .withAlias(checkoutCardToken.getToken().getId())
                .withCvv("")
                .withCustomerName(checkoutCardToken.getToken().getCard().getName())
                .withSaveCard(checkoutCardToken.getSaveCard())
                .build();
    }

    public void quickTopUpConfirm(String iccid, String transactionId) {
        // The only call here with an explicit error handler, so its failures are published on
        // errorData.
        addDisposableDefault(apiService.renewPlan(iccid, transactionId), quickTopUpData::postValue, errorHandler());
    }
}
