/*
 * Holds family plan purchase state for the UI. It loads the family summary, payment methods and,
 * on the default path, vanity details, then the applied offers, and publishes each through
 * single-event LiveData. loadFamilyOffers picks the path: with applyOffer it first updates the
 * recharge setting of the first pending SIM and then loads; otherwise it runs loadDefaultOffers.
 * Most getters read the first SIM card of the last posted summary, so they return null, empty
 * strings or empty objects until a load has posted one. Values are posted, not set, so a getter
 * called right after a load can still see the earlier summary. buildAppliedPromoTexts merges
 * applied offers with plan and vanity promotions into display data.
 */
package app.family.viewmodel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.repository.ExtrasRepository;
import app.repository.FamilyRepository;
import app.repository.NumberRepository;
import app.repository.PaymentRepository;
import app.repository.RechargeRepository;
import app.repository.TransferRepository;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.VanityDetailsList;
import sa.dalnevan.vm.model.PlanDetailsList;
import sa.dalnevan.vm.model.MobileNumber;
import sa.dalnevan.vm.model.EvveViaDetails;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.SavedNumbersPlans;
import sa.dalnevan.vm.model.SimCard;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.family.LorlaLio;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.model.offers.OfferType;
import sa.dalnevan.vm.model.offers.OffersResponse;
import sa.dalnevan.vm.model.payment.DebitCardResponse;
import sa.dalnevan.vm.model.payment.PaymentMethods;
import sa.dalnevan.vm.model.payment.PaymentProcessType;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.plan.planselection.AppliedPromoTextData;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;

import app.payment.cards.PaymentOption;

public class FamilyViewModel extends BaseViewModel2 {
    /**
     * Marker strings stored in AppliedPromoTextData to flag that a plan or vanity discount
     * applies.
     */
    private static final String PLAN_DISCOUNT_YES = "plan_discount_yes";
    private static final String VANITY_DISCOUNT_YES = "vanity_discount_yes";
    private static final String COMMA = ",";

    /**
     * numberRepository serves summaries, offers, pending SIMs, bookings and orders;
     * familyRepository supplies the vanity details list through getNumberModel.
     */
    private final FamilyRepository numberRepository;
    private final PaymentRepository paymentRepository;
    private final ExtrasRepository planRepository;
    private final TransferRepository offersRepository;
    private final NumberRepository familyRepository;
    private final RechargeRepository orderRepository;
    /**
     * Last posted family summary; the getters and promo builders below read its first SIM card.
     */
    private final SingleLiveEvent2<LorlaLio> lorlaLio = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<OrderDetails> orderDetails = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> bookingResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<PaymentMethods> paymentMethods = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<List<OfferItem>> offersLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<OfferItem> selectedOffer = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<DebitCardResponse> debitCardResult = new SingleLiveEvent2<>();
    /**
     * Filled only by loadDefaultOffers; applyVanityPromo looks up the SIM's vanity promotion in
     * it.
     */
    private final SingleLiveEvent2<VanityDetailsList> vanityDetails = new SingleLiveEvent2<>();

    public FamilyViewModel(FamilyRepository numberRepository, PaymentRepository paymentRepository,
                           ExtrasRepository planRepository, TransferRepository offersRepository,
                           NumberRepository familyRepository, RechargeRepository orderRepository) {
        this.numberRepository = numberRepository;
        this.paymentRepository = paymentRepository;
        this.planRepository = planRepository;
        this.orderRepository = orderRepository;
        this.offersRepository = offersRepository;
        this.familyRepository = familyRepository;
    }

    /**
     * Null when no summary has been posted or it has no SIM cards; otherwise the first SIM's saved
     * number plans.
     */
    @Nullable
    public SavedNumbersPlans savedNumbersPlans() {
        return lorlaLio.getValue() != null && !lorlaLio.getValue()
                .getSimCards()
                .isEmpty() ?
                lorlaLio.getValue()
                        .getSimCards()
                        .get(0)
                        .getNumbersPlans() : null;
    }

    // Builds one entry per applied offer matching a plan promotion, or a single entry otherwise.
    public List<AppliedPromoTextData> buildAppliedPromoTexts() {
        // Stays empty unless offers have been loaded and at least one of them is applied.
        List<AppliedPromoTextData> promoTextDataList = new ArrayList<>();
        if (ListUtils.isNotEmpty(offersLiveData.getValue())) {
            List<OfferItem> appliedOffers = Stream.of(offersLiveData.getValue())
                    .filter(OfferItem::isApplied)
                    .toList();
            // The first SIM's plan promotions; null when no summary with a SIM has been posted.
            List<Promotion> promotions = simPromotions();
            if (ListUtils.isNotEmpty(appliedOffers)) {
                // Fallback entry, used only when no applied offer matches a plan promotion.
                AppliedPromoTextData promoTextData = new AppliedPromoTextData();
                if (ListUtils.isNotEmpty(promotions)) {
                    boolean hasPlanPromo = false;
                    // Every pair of applied offer and plan promotion with equal IDs adds its own
                    // entry. For example, applied offers A and B that both carry promotion P's
                    // code give two entries for P, each with its own offer's promo code.
                    for (OfferItem offerItem : appliedOffers) {
                        for (Promotion promotion : promotions) {
                            if (offerItem.getPromotionId()
                                    .equals(promotion.getPromotionCode())) {
                                hasPlanPromo = true;
                                promoTextData = new AppliedPromoTextData();
                                promoTextData.setPromotionCode(promotion.getPromotionCode());
                                promoTextData.setPromotionValue(promotion.getValue());
                                promoTextData.setPromotionType(promotion.getType());
                                // Non-null here: non-empty promotions mean a summary with a first
                                // SIM was posted, and that SIM also supplies the saved plans.
                                promoTextData.setMonthlyNetCost(Objects.requireNonNull(savedNumbersPlans())
                                        .getMonthlyNetCost()
                                        .getPriceFormatted());
                                promoTextData.setPromoCode(offerItem.getPromoCode());
                                promoTextData.setPlanDiscount(PLAN_DISCOUNT_YES);
                                // Adds vanity data to each plan entry. An applied vanity offer for
                                // the SIM overwrites the promo code that was just set.
                                applyVanityPromo(promoTextData, appliedOffers);
                                promoTextDataList.add(promoTextData);
                            }
                        }
                    }
                    // When no offer matched a plan promotion, one entry is added, flagged as a
                    // plan discount if any applied offer is an amount or percent discount.
                    if (!hasPlanPromo) {
                        applyVanityPromo(promoTextData, appliedOffers);
                        if (!promoTextData.hasVanityDiscount()) {
                            if (Stream.of(appliedOffers)
                                    .filter(FamilyViewModel::isApplicableDiscount)
                                    .findFirst()
                                    .isPresent()) {
                                promoTextData.setPlanDiscount(PLAN_DISCOUNT_YES);
                            }
                        } else {
                            // Even with a vanity discount, the plan flag is still set when an
                            // amount or percent discount is also applied.
                            if (!promoTextData.hasPlanDiscount() && Stream.of(appliedOffers)
                                    .filter(FamilyViewModel::isAmountOrPercentDiscount)
                                    .findFirst()
                                    .isPresent()) {
                                promoTextData.setPlanDiscount(PLAN_DISCOUNT_YES);
                            }
                        }
                        promoTextDataList.add(promoTextData);
                    }
                } else {
                    // Without plan promotions the same single-entry rules apply, using the item
                    // and offer variants of the discount test.
                    applyVanityPromo(promoTextData, appliedOffers);
                    if (!promoTextData.hasVanityDiscount()) {
                        if (Stream.of(appliedOffers)
                                .filter(FamilyViewModel::isApplicableDiscountItem)
                                .findFirst()
                                .isPresent()) {
                            promoTextData.setPlanDiscount(PLAN_DISCOUNT_YES);
                        }
                    } else {
                        if (!promoTextData.hasPlanDiscount() && Stream.of(appliedOffers)
                                .filter(FamilyViewModel::isApplicableDiscountOffer)
                                .findFirst()
                                .isPresent()) {
                            promoTextData.setPlanDiscount(PLAN_DISCOUNT_YES);
                        }
                    }
                    promoTextDataList.add(promoTextData);
                }
            }
        }
        return promoTextDataList;
    }

    /**
     * True for an applied offer whose type is an amount or percent discount.
     * isAmountOrPercentDiscount, isApplicableDiscountItem and isApplicableDiscountOffer test the
     * same condition.
     */
    private static boolean isApplicableDiscount(OfferItem offerItem) {
        return offerItem.isApplied() &&
                EnumUtils.containsEnum(offerItem.getOfferType(), OfferType.AMOUNT_DISCOUNT,
                        OfferType.PERCENT_DISCOUNT);
    }

    private static boolean isAmountOrPercentDiscount(OfferItem offerItem) {
        return offerItem.isApplied() &&
                EnumUtils.containsEnum(offerItem.getOfferType(), OfferType.AMOUNT_DISCOUNT,
                        OfferType.PERCENT_DISCOUNT);
    }

    /**
     * Works only from the first SIM and returns untouched when there is no summary or SIM. Each
     * applied vanity amount or percent offer whose vanity ID equals the SIM's sets the promo code
     * and vanity flag; with several matches the last one's promo code remains. The vanity details
     * step afterwards is independent of this.
     */
    private void applyVanityPromo(AppliedPromoTextData promoTextData, List<OfferItem> items) {
        if (lorlaLio.getValue() == null || lorlaLio.getValue()
                .getSimCards() == null || lorlaLio.getValue()
                .getSimCards()
                .isEmpty()) {
            return;
        }
        SimCard simCard = lorlaLio.getValue()
                .getSimCards()
                .get(0);
        if (ListUtils.isNotEmpty(items)) {
            for (OfferItem item : items) {
                if (EnumUtils.containsEnum(item.getOfferType(), OfferType.VANITY_AMOUNT_DISCOUNT,
                        OfferType.VANITY_PERCENT_DISCOUNT) && item.getVanityId()
                        .equals(simCard.getVanityId())) {
                    promoTextData.setPromoCode(item.getPromoCode());
                    promoTextData.setVanityDiscount(VANITY_DISCOUNT_YES);

                }
            }
        }
        // Runs even when no offer matched, so the vanity name and promotion can be filled without
        // the vanity flag. Only the first matching vanity entry and its first promotion are used.
        if (ListUtils.isNotEmpty(vanityDetails.getValue())) {
            Optional<EvveViaDetails> detailsOptionalValue =
                    Stream.of(vanityDetails.getValue())
                            .filter(item -> isVanityMatch(simCard, item))
                            .findFirst();
            if (detailsOptionalValue.isPresent()) {
                EvveViaDetails vanityDetails =
                        detailsOptionalValue.get();
                if (ListUtils.isNotEmpty(vanityDetails.getPromotion())) {
                    Promotion promo = vanityDetails.getPromotion()
                            .get(0);
                    promoTextData.setVanityPromotionType(promo.getType());
                    promoTextData.setVanityPromotionValue(promo.getValue());
                    promoTextData.setVanityName(vanityDetails.getName());
                }

            }
        }

    }

    private static boolean isApplicableDiscountItem(OfferItem offerItem) {
        return offerItem.isApplied() &&
                EnumUtils.containsEnum(offerItem.getOfferType(), OfferType.AMOUNT_DISCOUNT,
                        OfferType.PERCENT_DISCOUNT);
    }

    private static boolean isApplicableDiscountOffer(OfferItem offerItem) {
        return offerItem.isApplied() &&
                EnumUtils.containsEnum(offerItem.getOfferType(), OfferType.AMOUNT_DISCOUNT,
                        OfferType.PERCENT_DISCOUNT);
    }

    @Nullable
    public LorlaLio lorlaLioValue() {
        return lorlaLio.getValue();
    }

    @Nullable
    public List<Promotion> simPromotions() {
        // Null when no summary has been posted or it has no SIM cards; otherwise the promotions of
        // the first SIM's plans.
        return lorlaLio.getValue() != null && !lorlaLio.getValue()
                .getSimCards()
                .isEmpty() ?
                lorlaLio.getValue()
                        .getSimCards()
                        .get(0)
                        .getNumbersPlans()
                        .getPromotions() : null;
    }

    /**
     * Returns an empty string when there are no pending SIMs, and that string is then sent as the
     * number to update.
     */
    private String firstPendingNumber(List<PendingSIM> pendingSIMs) {
        return ListUtils.isNotEmpty(pendingSIMs) ? pendingSIMs.get(0).getNumber() : "";
    }

    /**
     * Loads the summary, payment methods and applied offers only after the recharge update
     * succeeds; a failed update ends the chain with no offers.
     */
    private ObservableSource loadPriceAndNumbers(double newPrice, String categoryType,
                                    String planId, boolean applyOffer,
                                    List<PendingSIM> pendingSIMs) {
        // The price is sent as Java's double text, so 150 becomes "150.0".
        return orderRepository.updateRechargeSetting(firstPendingNumber(pendingSIMs),
                String.valueOf(newPrice))

                .flatMap(response -> loadNumberData(categoryType, planId, applyOffer, response));
    }

    /**
     * Both promo codes must be non-null and the compared offer must be applied; the current
     * offer's own applied state is not checked.
     */
    private static boolean isSamePromoCode(OfferItem current, OfferItem item) {
        return current.getPromoCode() != null && item.getPromoCode() != null &&
                item.getPromoCode().equals(current.getPromoCode()) && item.isApplied();

    }

    /**
     * Returns an empty MobileNumber when the summary has no SIM cards.
     */
    private static MobileNumber mobileNumberOf(LorlaLio summary) {
        return !summary.getSimCards().isEmpty() ? summary.getSimCards()
                .get(0)
                .getMobileNumber() : new MobileNumber();
    }

    /**
     * Flattens the offers response, keeps only the applied offers and emits them as a single list.
     */
    private ObservableSource loadOffersForNumber(boolean isFamily, MobileNumber mobileNumber) {
        return numberRepository.getOfferDetailsWithFlag(mobileNumber.getNumber(), isFamily)
                .map(OffersResponse::getOffersList)
                .flatMap(Observable::fromIterable)
                .filter(OfferItem::isApplied)
                .toList()
                .toObservable();
    }

    @Nullable
    public List<Promotion> familyPromotions() {
        // Like simPromotions, but also requires the first SIM to have plans; null otherwise.
        return lorlaLio.getValue() != null && !lorlaLio.getValue()
                .getSimCards()
                .isEmpty() && lorlaLio.getValue().getSimCards().get(0).hasPlans() ?
                lorlaLio.getValue()
                        .getSimCards()
                        .get(0)
                        .getNumbersPlans()
                        .getPromotions() : null;
    }

    private ObservableSource loadNumberData(String categoryType, String planId, boolean isFamily,
                               Response response) {
        // The zip waits for both the summary and the payment methods, posts them together, and
        // passes on the first SIM's number to load that number's applied offers.
        return Observable.zip(numberRepository.getLorlaLio(categoryType, planId),
                paymentRepository.getPaymentMethods(null), (summary, methods) -> {
                    postSummaryAndMethods(summary, methods);
                    return mobileNumberOf(summary);
                })
                .flatMap(number -> loadOffersForNumber(isFamily, number));
    }

    private Boolean postSummaryAndMethods(LorlaLio lorlaLio_,
                                          PaymentMethods paymentMethods_) {
        // postValue lets this run on a background stream thread; observers receive both values
        // later on the main thread.
        lorlaLio.postValue(lorlaLio_);
        paymentMethods.postValue(paymentMethods_);
        return true;
    }

    public SingleLiveEvent2<List<OfferItem>> offersLiveDataValue() {
        return offersLiveData;
    }

    public SingleLiveEvent2<OfferItem> selectedOfferLiveData() {
        return selectedOffer;
    }


    public SingleLiveEvent2<LorlaLio> lorlaLioLiveData() {
        return lorlaLio;
    }

    public SingleLiveEvent2<OrderDetails> orderDetailsLiveData() {
        return orderDetails;
    }

    public SingleLiveEvent2<Response<Void>> bookingResultLiveData() {
        return bookingResult;
    }

    public SingleLiveEvent2<PaymentMethods> paymentMethodsLiveData() {
        return paymentMethods;
    }

    @Nullable
    public PlanDetailsList currentPlans() {
        // Returns a new list copied from the first SIM's plans, or null when there is no summary,
        // no SIM or no plans.
        if (lorlaLio.getValue() != null && !lorlaLio.getValue()
                .getSimCards()
                .isEmpty() && lorlaLio.getValue()
                .getSimCards()
                .get(0)
                .hasPlans()) {
            PlanDetailsList plans = new PlanDetailsList();
            plans.addAll(lorlaLio.getValue()
                    .getSimCards()
                    .get(0)
                    .getNumbersPlans()
                    .getPlans());
            return plans;
        }
        return null;
    }

    @NonNull
    public MobileNumber primaryMobileNumber() {
        // Never null: returns an empty MobileNumber when no summary with a SIM has been posted.
        return lorlaLio.getValue() != null && !lorlaLio.getValue()
                .getSimCards()
                .isEmpty() ? lorlaLio.getValue()
                .getSimCards()
                .get(0)
                .getMobileNumber() : new MobileNumber();
    }

    @SuppressWarnings("unused")
    public void loadAppliedOffers(String category) {
        // Replaces the posted offers with the applied offers for the given category.
        addDisposableDefault(numberRepository.getOfferDetails(category)
                .map(OffersResponse::getOffersList)
                .flatMap(Observable::fromIterable)
                .filter(OfferItem::isApplied)
                .toList()
                .toObservable(), offersLiveData::postValue);
    }

    /**
     * Sends a comma-separated list of promotion IDs for the primary number. Applied offers that
     * share current's promo code come first; if there are none, every applied offer is used, and
     * if none is applied an empty string is sent. With an empty or null list only current's ID is
     * sent. For example, applied offers 7 and 9 with no promo code match send "7,9".
     */
    public void applyOfferPromotions(OfferItem current,
                                     List<OfferItem> offersItems) {
        StringBuilder promoCodes = new StringBuilder();
        if (ListUtils.isNotEmpty(offersItems)) {
            List<OfferItem> filteredItems = Stream.of(offersItems)
                    .filter(offer -> isSamePromoCode(current, offer))
                    .toList();
            if (ListUtils.isEmpty(filteredItems)) {
                filteredItems = Stream.of(offersItems)
                        .filter(FamilyViewModel::isAppliedOffer)
                        .toList();
            }
            for (int i = 0; i < filteredItems.size(); i++) {
                promoCodes.append(filteredItems.get(i)
                        .getPromotionId());
                if (i != filteredItems.size() - 1) {
                    promoCodes.append(",");
                }
            }
        } else {
            promoCodes.append(current.getPromotionId());
        }

        addDisposableDefault(numberRepository.applyOffers(primaryMobileNumber().getNumber(),
                promoCodes.toString()),
                response -> postSelectedOffer(current, response));
    }

    private void postSelectedOffer(OfferItem current, Response<Void> ignore) {
        // Posts the offer the user acted on once the apply call succeeds; the response body is not
        // read.
        selectedOffer.postValue(current);
    }

    private static boolean isAppliedOffer(OfferItem item) {
        return item.isApplied();
    }

    public void applyDebitCardPayment(String link, double amount) {
        // Requests a debit card link for the family payment process and marks the response as KNET
        // before posting it.
        addDisposableDefault(paymentRepository.getDebitCardLink(PaymentProcessType.FAMILY.getProcess(),
                link,
                amount)
                .map(FamilyViewModel::setKnetCardType), debitCardResult::postValue);
    }

    private static DebitCardResponse setKnetCardType(DebitCardResponse response) throws Exception {
        response.setActionCardType(PaymentOption.KNET);
        return response;
    }

    public SingleLiveEvent2<DebitCardResponse> debitCardResult() {
        return debitCardResult;
    }

    @Nullable
    public String bookingCodesString() {
        // Null when no summary or SIM list is present; an empty SIM list gives an empty string.
        // Booking codes A1 and B2 give "A1,B2".
        if (lorlaLio.getValue() == null || lorlaLio.getValue()
                .getSimCards() == null) {
            return null;
        }
        List<SimCard> cards = lorlaLio.getValue()
                .getSimCards();
        List<String> codes = new ArrayList<>();
        Stream.of(cards)
                .forEach(item -> addBookingCode(codes, item));
        return TextUtils.join(COMMA, codes);
    }

    private static void addBookingCode(List<String> codes, SimCard simCard) {
        codes.add(simCard.getBookingCode());
    }

    public void loadDefaultOffers(String categoryType, boolean isFamily, String planId) {
        // Zip waits for all three sources, so a failure in any of them stops the offers from
        // loading. Only then are the applied offers fetched.
        addDisposableDefault(
                Observable.zip(numberRepository.getLorlaLio(categoryType, planId),
                        paymentRepository.getPaymentMethods(null),
                        familyRepository.getNumberModel(DataSource.CACHE_THEN_API),
                        this::postFamilyData)
                        .flatMap(this::loadOffers),

                offersLiveData::postValue);
    }

    public void loadFamilyOffers(final String categoryType, final boolean applyOffer,
                                 double newPrice, String planId) {
        // Only the apply path updates the recharge setting with newPrice and fetches offers for
        // the summary's own number; otherwise the default load runs.
        if (applyOffer) {
            addDisposableDefault(numberRepository.getPendingSims(CategoryType.FAMILY)
                    .flatMap(pendingSIMs -> loadPriceAndNumbers(newPrice,
                            categoryType,
                            planId,
                            applyOffer,
                            pendingSIMs)), offersLiveData::postValue);
        } else {
            loadDefaultOffers(categoryType, applyOffer, planId);
        }
    }

    private Boolean postFamilyData(LorlaLio lorlaLio_, PaymentMethods paymentMethods_,
                                   VanityDetailsList appConfig) {
        vanityDetails.postValue(appConfig);
        lorlaLio.postValue(lorlaLio_);
        paymentMethods.postValue(paymentMethods_);
        return true;
    }

    /**
     * The flag only orders this call after postFamilyData. Offers are fetched with a null category
     * and reduced to the applied ones.
     */
    private ObservableSource loadOffers(Boolean posted) {
        return numberRepository.getOfferDetails(null)
                .map(OffersResponse::getOffersList)
                .flatMap(Observable::fromIterable)
                .filter(OfferItem::isApplied)
                .toList()
                .toObservable();
    }

    public void loadBooking(String planId, String categoryType, String token) {
        // The raw booking response is posted for observers to check.
        addDisposableDefault(numberRepository.createBooking(planId, categoryType, token),
                bookingResult::postValue);
    }

    public void loadPlanChangeOrder(CategoryType categoryType, String pendingOrderId,
                                    long newPlanId) {
        // Does nothing until a summary with a SIM list is posted. It then sends the same
        // comma-joined booking codes as bookingCodesString.
        if (lorlaLio.getValue() == null || lorlaLio.getValue()
                .getSimCards() == null) {
            return;
        }
        List<SimCard> cards = lorlaLio.getValue()
                .getSimCards();
        List<String> codes = new ArrayList<>();
        Stream.of(cards)
                .forEach(item -> addBookingCodeToList(codes, item));
        String bookingCodes = TextUtils.join(COMMA, codes);
        addDisposableDefault(
                numberRepository.getOrderDetails(categoryType.getValue(), pendingOrderId, bookingCodes,
                        newPlanId),
                orderDetails::postValue);
    }

    private static void addBookingCodeToList(List<String> codes, SimCard simCard) {
        codes.add(simCard.getBookingCode());
    }

    public boolean hasPositiveSimPrice() {
        // True only when the summed total price over all SIMs is above zero; for example, prices 0
        // and 25 sum to 25, so the result is true.
        return lorlaLio.getValue() != null && !ListUtils.isEmpty(lorlaLio.getValue()
                .getSimCards()) &&
                Stream.of(lorlaLio.getValue()
                        .getSimCards())
                        .mapToDouble(FamilyViewModel::simTotalPrice).sum() > 0;
    }

    private static double simTotalPrice(SimCard simCard) {
        return simCard.getSimPrice()
                .getTotalPrice();
    }

    public String planIdsString() {
        // Returns an empty string without a summary, SIM or plans.
        if (lorlaLio.getValue() == null || lorlaLio.getValue()
                .getSimCards()
                .isEmpty() || !lorlaLio.getValue()
                .getSimCards()
                .get(0)
                .hasPlans()) {
            return "";
        }
        List<PlanDetails> plans =
                lorlaLio.getValue()
                        .getSimCards()
                        .get(0)
                        .getNumbersPlans()
                        .getPlans();
        // Joins the first SIM's plan IDs with commas; plans 3 and 5 give "3,5".
        return Stream.of(plans)
                .map(FamilyViewModel::planIdToString)
                .collect(Collectors.joining(COMMA));
    }

    private static String planIdToString(PlanDetails planDetails) {
        return String.valueOf(planDetails.getId());
    }

    private static boolean isVanityMatch(SimCard card, EvveViaDetails vanityDetails) {
        // Objects.equals also treats two null IDs as a match.
        return Objects.equals(vanityDetails.getId(), card.getVanityId());
    }

}
