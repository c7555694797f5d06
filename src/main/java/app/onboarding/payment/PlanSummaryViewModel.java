/*
 * Loads the plan summary from the API. Once it arrives, fetches the applied offers for its number
 * together with the vanity list and the user's own numbers, and waits for all three before
 * publishing them. The one-shot events double as a cache: the getters and buildAppliedPromos read
 * their last values, so they give null or empty results until the matching load has finished.
 * Payment methods, debit cards, extras, number details and token eligibility load independently
 * into their own events. Content-service add and remove serialize a request list to JSON and
 * report success through the zero-balance event.
 */
package app.onboarding.payment;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import app.elvelix.SessionNavigator;

import app.repository.PaymentRepository;
import app.repository.ExtrasRepository;
import app.repository.InfoRepository;
import app.repository.NumberRepository;
import app.repository.OnboardingRepository;
import app.repository.PlanRepository3;
import app.repository.PromotionRepository;
import app.repository.SimRepository;

import app.time.DateTimeHolder;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.ExtraSubmit;
import sa.dalnevan.vm.model.ExtrasSummary;
import sa.dalnevan.vm.model.MobileNumberSummary;
import sa.dalnevan.vm.model.MyNumbers;
import sa.dalnevan.vm.model.EvveViaDetails;
import sa.dalnevan.vm.model.PlanDetailsList;
import sa.dalnevan.vm.model.PlansSummary;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.VanityDetailsList;
import sa.dalnevan.vm.model.evdara.EvdaraModel;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.model.offers.OfferType;
import sa.dalnevan.vm.model.offers.OffersResponse;
import sa.dalnevan.vm.model.payment.DebitCardResponse;
import sa.dalnevan.vm.model.payment.PaymentMethods;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.PurchaseType;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.plan.planselection.AppliedPromoTextData;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PromotionPlanUtils;

/**
 * Loads the plan summary and the data around it: offers, vanities, own numbers, Evdara
 * eligibility, payment methods, debit cards and extras. Each result is exposed as a one-shot
 * event.
 */
public class PlanSummaryViewModel extends BaseViewModel2 {

    /**
     * Each field is used through its repository type, whatever its name: for example, offerService
     * holds the NumberRepository that supplies vanities, own numbers and number details, and
     * contractService holds the PromotionRepository that supplies offers.
     */
    private final PlanRepository3 planSummaryService;
    private final InfoRepository evdaraService;
    private final SimRepository servicesApi;
    private final ExtrasRepository planService;
    private final PromotionRepository contractService;
    private final NumberRepository offerService;
    private final OnboardingRepository paymentService;
    private final PaymentRepository subscriptionService;

    private final SingleLiveEvent2<PlansSummary> summaryLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> eligibilityLiveData = new SingleLiveEvent2<>();
    /**
     * Receives the success flag of both content-service add and remove calls, so an observer
     * cannot tell which call produced a value.
     */
    private final SingleLiveEvent2<Boolean> zeroBalanceLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<List<OfferItem>> offersLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<OfferItem> offerLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<OfferItem> appliedOfferLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<DebitCardResponse> debitCardLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> submitResultLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<PaymentMethods> paymentMethodsLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<VanityDetailsList> vanityDetailsLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<MyNumbers> myNumbersLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<NumberDetails> numberDetailsLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> cancelResultLiveData = new SingleLiveEvent2<>();

    private ArrayList<String> selectedPromoCodes = new ArrayList<>();

    private final SingleLiveEvent2<ExtrasSummary> extrasSummaryLiveData = new SingleLiveEvent2<>();

    public PlanSummaryViewModel(
            PlanRepository3 planSummaryService,
            InfoRepository evdaraService,
            SimRepository servicesApi,
            ExtrasRepository planService,
            PromotionRepository contractService,
            OnboardingRepository paymentService,
            PaymentRepository subscriptionService,
            NumberRepository offerService
    ) {
        this.planSummaryService = planSummaryService;
        this.evdaraService = evdaraService;
        this.servicesApi = servicesApi;
        this.planService = planService;
        this.contractService = contractService;
        this.offerService = offerService;
        this.paymentService = paymentService;
        this.subscriptionService = subscriptionService;
    }

    /**
     * Returns true when afterDate lies strictly before beforeDate. From isEvdaraValid, beforeDate
     * is the token expiry and afterDate the current UTC time. An expiry of 12:00 checked at 11:00
     * gives true; checked at 12:00 it gives false.
     */
    private boolean isBeforeDate(DateTime beforeDate, DateTime afterDate) {
        return afterDate.isBefore(beforeDate);
    }

    private void onAddContentServiceResponse(Response<Void> response) throws Exception {
        zeroBalanceLiveData.postValue(response.isSuccessful());
    }

    private void onRemoveContentServiceResponse(Response<Void> response) throws Exception {
        zeroBalanceLiveData.postValue(response.isSuccessful());
    }

    /**
     * Stores own numbers and vanities, then posts the offers; returns a single true so the zipped
     * chain has a value to emit.
     */
    private Observable onInitialDataLoaded(List<OfferItem> offerItems, VanityDetailsList vanities, MyNumbers myNumbers) throws Exception {
        myNumbersLiveData.setValue(myNumbers);
        vanityDetailsLiveData.setValue(vanities);
        offersLiveData.postValue(offerItems);

        return Observable.just(true);
    }

    /**
     * The summary is posted before the follow-up requests start. The offers request uses the
     * summary's number, or an empty string without a number detail, plus the broadband flag from
     * the flow status, and keeps only applied offers. zip emits once all three sources have
     * emitted and pairs their first values, so an error in any one of them fails the whole load.
     */
    private ObservableSource onPlanSummaryLoaded(PlansSummary plansSummary) throws Exception {
        summaryLiveData.postValue(plansSummary);

        String phoneNumber = plansSummary.getNumberDetail() != null ? plansSummary.getNumberDetail().getNumber() : "";
        Observable<List<OfferItem>> offersObservable = contractService.getOfferDetails(phoneNumber, SessionNavigator.isFlowStatusFlagSet("is_broadband_plan_selected"))
                .map(OffersResponse::getOffersList)
                .flatMap(Observable::fromIterable)
                .filter(OfferItem::isApplied)
                .toList()
                .toObservable();

        Observable<VanityDetailsList> vanityObservable = offerService.getNumberModel(DataSource.API);
        Observable<MyNumbers> numbersObservable = offerService.getMyNumbersByType(DataSource.API);

        return Observable.zip(offersObservable, vanityObservable, numbersObservable, (offerItems, vanities, numbers) -> onInitialDataLoaded(offerItems, vanities, numbers));
    }

    /**
     * Turns a plan id into text for getPlanIds.
     */
    private static String toPlanId(PlanDetails plan) {
        return String.valueOf(plan.getId());
    }

    /**
     * Valid only when a token is present and the current UTC time is still before its expiry date;
     * emits a single boolean.
     */
    private ObservableSource isEvdaraValid(DateTimeHolder dateTimeHolder, EvdaraModel evdaraModel) throws Exception {
        return Observable.just((evdaraModel.getToken() != null && isBeforeDate(evdaraModel.getExpiryDate(), dateTimeHolder.getUtcDateTime())));
    }

    private ObservableSource checkEvdaraToken(DateTimeHolder dateTimeHolder) throws Exception {
        return servicesApi.getEvdaraDetails().flatMap(model -> isEvdaraValid(dateTimeHolder, model));
    }

    /**
     * Counts an offer only when it is applied and its type is an amount or percent discount.
     */
    private static boolean isDiscountApplied(OfferItem offerItem) {
        return offerItem.isApplied() && EnumUtils.containsEnum(offerItem.getOfferType(), OfferType.AMOUNT_DISCOUNT, OfferType.PERCENT_DISCOUNT);
    }

    /**
     * Objects.equals makes two null ids count as a match.
     */
    private static boolean isMatchingVanity(MobileNumberSummary cartItem, EvveViaDetails vanityDetails) {
        return Objects.equals(vanityDetails.getId(), cartItem.getVanityId());
    }

    /**
     * Matches vanity amount and percent discount offers whose vanity id equals the cart number's;
     * equals is called on the offer's vanity id, so every offer of those types is expected to
     * carry one.
     */
    private static boolean isVanityOfferApplied(MobileNumberSummary cartItem, OfferItem offerItem) {
        return EnumUtils.containsEnum(offerItem.getOfferType(), OfferType.VANITY_AMOUNT_DISCOUNT, OfferType.VANITY_PERCENT_DISCOUNT) &&
                offerItem.getVanityId().equals(cartItem.getVanityId());
    }

    /**
     * Fills the entry from two sources. The first matching vanity offer supplies the promo code,
     * the promotion id as description and the ribbon key. The cached vanity whose id matches the
     * cart number's supplies category, amount and validity from its first promotion. Each part is
     * skipped when its list is empty or has no match, and nothing happens without a held summary
     * and number detail.
     */
    private void applyVanityPromo(AppliedPromoTextData appliedPromoTextData, List<OfferItem> offerItems) {
        if (getPlanSummary() == null || getPlanSummary().getNumberDetail() == null) {
            return;
        }
        MobileNumberSummary numberDetail = getPlanSummary().getNumberDetail();
        if (ListUtils.isNotEmpty(offerItems)) {
            Optional<OfferItem> value = Stream.of(offerItems).filter((OfferItem offer) -> isVanityOfferApplied(numberDetail, offer)).findFirst();
            if (value.isPresent()) {
                OfferItem offerItem = value.get();
                appliedPromoTextData.setPromoCode(offerItem.getPromoCode());
                appliedPromoTextData.setDescription(offerItem.getPromotionId());
                appliedPromoTextData.setRibbon("vanity_discount_yes");
            }
        }

        if (ListUtils.isNotEmpty(vanityDetailsLiveData.getValue())) {
            Optional<EvveViaDetails> vanityValue = Stream.of(vanityDetailsLiveData.getValue())
                    .filter((EvveViaDetails u) -> isMatchingVanity(numberDetail, u))
                    .findFirst();
            if (vanityValue.isPresent()) {
                EvveViaDetails vanityDetails = vanityValue.get();
                if (ListUtils.isNotEmpty(vanityDetails.getPromotion())) {
                    Promotion promotion = vanityDetails.getPromotion().get(0);
                    appliedPromoTextData.setCategory(promotion.getType());
                    appliedPromoTextData.setAmount(promotion.getValue());
                    appliedPromoTextData.setValidity(vanityDetails.getName());
                }
            }
        }
    }

    /**
     * Maps the plan type to one content-service request naming the provider, and both STARZPLAY
     * types send the same name. Any other type leaves the list empty, so Gson gives [] and that
     * empty request is still sent. isAdd then picks the add or remove call.
     */
    private void submitGarviTo(PlanType planType, boolean isAdd) {
        ArrayList<ExtraSubmit> extraSubmits = new ArrayList<>();
        switch (planType) {
            case ANGHAMI_CONTENT_SERVICE:
                extraSubmits.add(new ExtraSubmit(PurchaseType.CONTENT_SERVICE_TYPE, "ANGHAMI"));
                break;
            case STARZPLAY_CONTENT_SERVICE:
                extraSubmits.add(new ExtraSubmit(PurchaseType.CONTENT_SERVICE_TYPE, "STARZPLAY"));
                break;
            case STARZPLAY_CONTENT_SERVICE_FRIENDI:
                extraSubmits.add(new ExtraSubmit(PurchaseType.CONTENT_SERVICE_TYPE, "STARZPLAY"));
                break;
            case OSN_CONTENT_SERVICE:
                extraSubmits.add(new ExtraSubmit(PurchaseType.CONTENT_SERVICE_TYPE, "OSN"));
                break;
            case UFC_CONTENT_SERVICE:
                extraSubmits.add(new ExtraSubmit(PurchaseType.CONTENT_SERVICE_TYPE, "UFC"));
                break;
            case DISCOVERY_CONTENT_SERVICE:
                extraSubmits.add(new ExtraSubmit(PurchaseType.CONTENT_SERVICE_TYPE, "Discovery"));
                break;
            case BLUTV_CONTENT_SERVICE:
                extraSubmits.add(new ExtraSubmit(PurchaseType.CONTENT_SERVICE_TYPE, "BluTV"));
                break;
            case STC_CONTENT_SERVICE:
                extraSubmits.add(new ExtraSubmit(PurchaseType.CONTENT_SERVICE_TYPE, "STC"));
                break;
            case CRICKET_SERVICE:
                extraSubmits.add(new ExtraSubmit(PurchaseType.CONTENT_SERVICE_TYPE, "Cricket"));
                break;
            default:
                break;
        }
        String json = new Gson().toJson(extraSubmits);
        if (isAdd) {
            sendAddGarviTo(json);
        } else {
            sendRemoveGarviTo(json);
        }
    }

    /**
     * Compares every applied offer against every promotion and builds one entry for each pair
     * whose promotion id equals the promotion code. For example, offers [A] against codes [A, B]
     * yield one entry, and a code listed twice yields two. Each entry takes value and type from
     * the promotion, the monthly net cost when present, the offer's promo code and the plan
     * discount title, then gets vanity data. Does nothing when promotions is null or empty.
     */
    private void applyPlanPromotions(List<OfferItem> selectedPlanOffers, List<Promotion> promotions, List<AppliedPromoTextData> appliedPromos) {
        if (ListUtils.isNotEmpty(promotions)) {
            for (OfferItem offerItem : selectedPlanOffers) {
                for (Promotion promotion : promotions) {
                    if (offerItem.getPromotionId().equals(promotion.getPromotionCode())) {
                        AppliedPromoTextData appliedPromoTextData = new AppliedPromoTextData();
                        appliedPromoTextData.setDescription(promotion.getPromotionCode());
                        appliedPromoTextData.setUnit(promotion.getValue());
                        appliedPromoTextData.setPromoType(promotion.getType());
                        if (getPlanSummary() != null && getPlanSummary().getNumbersPlans() != null && getPlanSummary().getNumbersPlans().getMonthlyNetCost() != null) {
                            appliedPromoTextData.setSubtitle(getPlanSummary().getNumbersPlans().getMonthlyNetCost().getPriceFormatted());
                        }
                        appliedPromoTextData.setPromoCode(offerItem.getPromoCode());
                        appliedPromoTextData.setTitle("plan_discount_yes");
                        applyVanityPromo(appliedPromoTextData, selectedPlanOffers);
                        appliedPromos.add(appliedPromoTextData);
                    }
                }
            }
        }
    }

    public void addContentService(PlanType planType) {
        submitGarviTo(planType, true);
    }

    public void sendAddGarviTo(String body) {
        addDisposableDefault(planService.addExtra(body), this::onAddContentServiceResponse);
    }

    /**
     * Sends the number through the subscription repository's releaseNumber call and posts the raw
     * response to the submit result event.
     */
    public void reserveNumber(NumberDetails numberDetails, String subscriberId, String sourceType) {
        addDisposableDefault(subscriptionService.releaseNumber(numberDetails, subscriberId, sourceType), submitResultLiveData::postValue);
    }

    /**
     * Posts the cancelAllOrders response to the same submit result event as reserveNumber, so the
     * event alone does not tell the two apart.
     */
    public void loadSubscriptionStatus() {
        addDisposableDefault(subscriptionService.cancelAllOrders(), submitResultLiveData::postValue);
    }


    public void sendRemoveGarviTo(String body) {
        addDisposableDefault(planService.removeExtra(body), this::onRemoveContentServiceResponse);
    }

    /**
     * subscriptionId may be null and is passed through unchanged; errors go to the shared error
     * consumer.
     */
    public void loadPaymentMethods(@Nullable String subscriptionId) {
        addDisposableNoSubscribes(subscriptionService.getPaymentMethods(subscriptionId), paymentMethodsLiveData::postValue, errorConsumer());
    }

    /**
     * Progress is shown on subscribe and hidden on terminate, covering both the summary request
     * and the three requests chained by onPlanSummaryLoaded.
     */
    public void loadPlanSummary() {
        addDisposableDefault(planSummaryService.getPlansSummary(DataSource.API, "")
                .flatMap(this::onPlanSummaryLoaded)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress()));
    }

    /**
     * Returns null, not an empty list, when promotions is null or empty; otherwise keeps only
     * metrics promotions and builds the plan list from them.
     */
    public List<PlanDetails> filterMetricPromotions(List<Promotion> promotions) {
        List<PlanDetails> dataPlans = null;

        if (promotions != null && !promotions.isEmpty()) {
            List<Promotion> items = new ArrayList<>();
            Stream.of(promotions)
                    .filter(Promotion::isMetrics)
                    .forEach(items::add);

            dataPlans = PromotionPlanUtils.getAllPromotionPlans(items);
        }

        return dataPlans;
    }

    public SingleLiveEvent2<Boolean> getEligibilityLiveData() {
        return eligibilityLiveData;
    }

    public SingleLiveEvent2<ExtrasSummary> getExtrasSummaryLiveData() {
        return extrasSummaryLiveData;
    }

    public SingleLiveEvent2<DebitCardResponse> getDebitCardLiveData() {
        return debitCardLiveData;
    }

    public MyNumbers getMyNumbers() {
        return myNumbersLiveData.getValue();
    }

    public NumberDetails getNumberDetails() {
        return numberDetailsLiveData.getValue();
    }

    public SingleLiveEvent2<Response<Void>> getSubmitResultLiveData() {
        return submitResultLiveData;
    }

    public SingleLiveEvent2<List<OfferItem>> getOffersLiveData() {
        return offersLiveData;
    }

    public SingleLiveEvent2<PaymentMethods> getPaymentMethodsLiveData() {
        return paymentMethodsLiveData;
    }

    /**
     * Joins the held plans' ids with commas, so ids 12 and 34 give "12,34"; returns an empty
     * string when no summary or numbers plans are held.
     */
    public String getPlanIds() {
        if (summaryLiveData.getValue() != null && summaryLiveData.getValue().getNumbersPlans() != null) {
            return Stream.of(summaryLiveData.getValue().getNumbersPlans().getPlans()).map(PlanSummaryViewModel::toPlanId).collect(com.annimon.stream.Collectors.joining(","));
        }
        return "";
    }

    @Nullable
    public PlansSummary getPlanSummary() {
        return summaryLiveData.getValue();
    }

    @Nullable
    public PlanDetailsList getRenewablePlans() {
        // Copies the renewable plans into a new list; null when no summary or numbers plans are
        // held.
        PlansSummary plansSummary = summaryLiveData.getValue();

        if (plansSummary != null && plansSummary.getNumbersPlans() != null) {
            PlanDetailsList planDetailsList = new PlanDetailsList();
            planDetailsList.addAll(plansSummary.getNumbersPlans().getRenawablePlans());
            return planDetailsList;
        }
        return null;
    }

    public SingleLiveEvent2<OfferItem> getAppliedOfferLiveData() {
        return appliedOfferLiveData;
    }

    public SingleLiveEvent2<Boolean> getZeroBalanceLiveData() {
        return zeroBalanceLiveData;
    }

    public SingleLiveEvent2<NumberDetails> getNumberDetailsLiveData() {
        return numberDetailsLiveData;
    }

    public SingleLiveEvent2<PlansSummary> getSummaryLiveData() {
        return summaryLiveData;
    }

    @Nullable
    public List<Promotion> getPromotions2() {
        // Null when no summary or numbers plans are held.
        PlansSummary plansSummary = summaryLiveData.getValue();

        if (plansSummary != null && plansSummary.getNumbersPlans() != null) {
            return plansSummary.getNumbersPlans().getPromotions();
        }
        return null;
    }

    /**
     * Posts whether the Evdara token checked by isEvdaraValid is still valid.
     */
    public void loadEvdaraEligibility() {
        // fetchData supplies the time holder whose UTC time is then compared with the expiry of
        // the token fetched from the SIM repository.
        addDisposableDefault(evdaraService.fetchData().flatMap(this::checkEvdaraToken), eligibilityLiveData::postValue);
    }

    /**
     * False when no summary is held; otherwise true only for a VAT-inclusive total of exactly
     * zero.
     */
    public boolean isTotalFree() {
        PlansSummary plansSummary = getPlanSummary();
        if (plansSummary == null) {
            return false;
        } else {
            return getPlanSummary().getTotalAmountVatIncluded().getTotalPrice() == 0;
        }
    }

    public void loadDebitCard() {
        addDisposableDefault(subscriptionService.getDebitCards(), debitCardLiveData::postValue);
    }

    /**
     * Plan promotions are matched first, and only when none matched is a separate entry filled
     * from vanity data. That entry gets the discount title when any applied offer is an amount or
     * percent discount. It is added only if it got a description, which only a matching vanity
     * offer provides. So one applied percent discount with no matching promotion and no vanity
     * offer gives an empty list.
     */
    public List<AppliedPromoTextData> buildAppliedPromos() {
        List<AppliedPromoTextData> appliedPromos = new ArrayList<>();

        if (ListUtils.isNotEmpty(offersLiveData.getValue())) {

            List<OfferItem> selectedPlanOffers = Stream.of(offersLiveData.getValue())
                    .filter(OfferItem::isApplied)
                    .toList();
            List<Promotion> promotions = getPromotions2();

            if (ListUtils.isNotEmpty(selectedPlanOffers)) {
                AppliedPromoTextData appliedPromoTextData = new AppliedPromoTextData();
                applyPlanPromotions(selectedPlanOffers, promotions, appliedPromos);
                if (ListUtils.isEmpty(appliedPromos)) {
                    applyVanityPromo(appliedPromoTextData, selectedPlanOffers);
                }
                if (Stream.of(selectedPlanOffers).filter(PlanSummaryViewModel::isDiscountApplied).findFirst().isPresent()) {
                    appliedPromoTextData.setTitle("plan_discount_yes");
                }
                if (appliedPromoTextData.getDescription() != null) {
                    appliedPromos.add(appliedPromoTextData);
                }
            }
        }

        return appliedPromos;
    }

    public void removeContentService(PlanType planType) {
        submitGarviTo(planType, false);
    }

    public void loadExtrasSummary() {
        // Subscribes directly with errorConsumer for errors, and the progress indicator brackets
        // the request.
        compositeDisposable.add(planService.getExtrasSummary(DataSource.API)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(extrasSummaryLiveData::postValue, errorConsumer()));
    }

    public void loadNumberDetails() {
        // Same pattern as loadExtrasSummary, but with the spinner progress consumers.
        compositeDisposable.add(offerService.getNumberDetails2()
                .doOnSubscribe(consumerProgressSpinner())
                .doOnTerminate(terminateProgressSpinner())
                .subscribe(numberDetailsLiveData::postValue, errorConsumer()));
    }
}
