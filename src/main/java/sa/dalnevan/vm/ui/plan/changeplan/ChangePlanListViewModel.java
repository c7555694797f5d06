/*
 * A view model behind a plan-change screen that turns repository Observables into values on
 * SingleLiveEvent2 holders for the UI to observe. The main path starts at loadProductsForNumber:
 * the product catalog is loaded, then offers, then four plan requests are zipped into
 * onPlansLoaded. onPlansLoaded builds a sorted product list keyed by product code and billing
 * duration, then publishes the chosen product's plans, bundles and current-plan info. Selection
 * state lives in two places: selectedIndex picks the product, and selectedIndexLiveData carries
 * the bundle index within it. The selectProductForPlan helpers only write these two values, which
 * selectProduct or the next reload then reads. Every other public method sends one payment, plan,
 * offer, OTP or balance request and posts its result to its own holder.
 */
package sa.dalnevan.vm.ui.plan.changeplan;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.repository.BalanceRepository2;
import app.repository.FamilyRepository;
import app.repository.NotificationRepository;
import app.repository.NumberRepository;
import app.repository.PlanRepository3;
import app.repository.ProductRepository;
import app.repository.PromotionRepository;

import app.network.ApiException2;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.ListProduct;
import sa.dalnevan.vm.model.PaymentBreakdown;
import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.model.PlansSummary;
import sa.dalnevan.vm.model.Product;
import sa.dalnevan.vm.model.SavedNumbersPlans;
import sa.dalnevan.vm.model.availableplans.ProductPlans;
import sa.dalnevan.vm.model.content_service.Service;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.model.offers.OffersResponse;
import sa.dalnevan.vm.model.payment.ActionCardType;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.plans.PlanChangeInfo;
import sa.dalnevan.vm.model.plans.PredefinedBundles;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.plan.planselection.enums.SimType;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.ViewUtils;

import io.reactivex.functions.Consumer;

/**
 * Results from network chains are posted with postValue, while the load-and-select path writes
 * products, offerItems, availablePlans, plansBundles and currentPlanInfo with setValue. Getters
 * return either the holder for observing or its current value, which is null until something has
 * been written.
 */
@Deprecated
public class ChangePlanListViewModel extends BaseViewModel2 {

    private final SingleLiveEvent2<ProductPlans> availablePlans = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Balance> balance = new SingleLiveEvent2<>();
    private final PlanRepository3 planRepository;
    /**
     * Serves getBalance, and is read only by fetchDelayedPayment.
     */
    private final BalanceRepository2 productRepository;
    /**
     * Supplies getActivatedNumbers for fetchActivatedNumbers.
     */
    private final NumberRepository balanceRepository;
    /**
     * Provides getOfferDetails during product loading and redeemPromo in applyOffer for categories
     * other than the two family ones.
     */
    private final PromotionRepository numberRepository;
    /**
     * Used only by requestOtp, through addNotification.
     */
    private final NotificationRepository verificationRepository;
    /**
     * Provides the product catalog that starts the loadProductsForNumber chain.
     */
    private final ProductRepository catalogRepository;
    /**
     * Used only by applyOffer, to add a family member for the two configured product categories.
     */
    private final FamilyRepository promotionRepository;
    private final SingleLiveEvent2<PaymentBreakdown> paymentBreakdown = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> actionResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<GroupedActivatedNumbers> activatedNumbers = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<PaymentBreakdown> paymentBreakdownWithProgress = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> saveResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> removeResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<List<PlansBundle>> plansBundles = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<PlanChangeInfo> planChangeInfo = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> updateResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<CurrentPlanInfoBundle> currentPlanInfo = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<List<OfferItem>> offerItems = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<ApiException2> errorState = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> otpResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<List<Product>> products = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> productReady = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<OfferItem> selectedOffer = new SingleLiveEvent2<>();
    /**
     * Index into the products list. It is kept across reloads and reused by onPlansLoaded while
     * still in range.
     */
    private int selectedIndex = 0;
    /**
     * Holds the bundle index within the selected product. The select* helpers write it on a match,
     * and selectProduct resets it to 0 when asked.
     */
    private SingleLiveEvent2<Integer> selectedIndexLiveData = new SingleLiveEvent2<>();
    private Product selectedProduct = null;

    public ChangePlanListViewModel(
            PlanRepository3 planRepository,
            BalanceRepository2 productRepository,
            NumberRepository balanceRepository,
            PromotionRepository numberRepository,
            NotificationRepository verificationRepository,
            ProductRepository catalogRepository,
            FamilyRepository promotionRepository
    ) {
        this.planRepository = planRepository;
        this.productRepository = productRepository;
        this.balanceRepository = balanceRepository;
        this.numberRepository = numberRepository;
        this.verificationRepository = verificationRepository;
        this.catalogRepository = catalogRepository;
        this.promotionRepository = promotionRepository;
    }

    /**
     * Requests a payment breakdown for the plan's promotion code, or null when plan is null. For
     * each breakdown emitted, it issues cancelPlan for the activation code. Only the cancel
     * response reaches actionResult, so the observer never sees the breakdown itself.
     */
    public void fetchPlanPayment(String activationCode, String simSerialNumber, int resetFrequencyPerMonth, PlanDetails plan, List<String> numbers) {
        addDisposableDefault(
                planRepository.getPaymentBreakdownWithOptions(activationCode, simSerialNumber, resetFrequencyPerMonth, plan == null ? null : plan.getPromotionCode(), numbers)
                        .flatMap(breakdown -> fetchPlanBreakdown(activationCode, breakdown)),
                actionResult::postValue
        );
    }

    /**
     * Same chain as fetchPlanPayment, except that the promotion code comes from the service, or is
     * null when service is null.
     */
    public void fetchServicePayment(
            String activationCode,
            String simSerialNumber,
            int resetFrequencyPerMonth,
            Service service,
            List<String> numbers
    ) {
        addDisposableDefault(
                planRepository.getPaymentBreakdownWithOptions(activationCode, simSerialNumber, resetFrequencyPerMonth, service == null ? null : service.getPromotionCode(), numbers)
                        .flatMap(breakdown -> fetchServiceBreakdown(activationCode, breakdown)),
                actionResult::postValue
        );
    }

    /**
     * Requests a breakdown, then a removePlanOption call for the activation code and SIM serial.
     * That removal response is what actionResult receives.
     */
    public void fetchPlanPaymentForNumber(String activationCode, String simSerialNumber, int resetFrequencyPerMonth, PlanDetails plan, List<String> numbers) {
        addDisposableDefault(
                planRepository.getPaymentBreakdownWithOptions(activationCode, simSerialNumber, resetFrequencyPerMonth, plan == null ? null : plan.getPromotionCode(), numbers)
                        .flatMap(breakdown -> fetchPlanBreakdownForNumber(activationCode, simSerialNumber, breakdown)),
                actionResult::postValue
        );
    }

    /**
     * Service counterpart of fetchPlanPaymentForNumber: the breakdown is priced with the service's
     * promotion code, then the plan option is removed for the code and serial.
     */
    public void fetchServicePaymentForNumber(
            String activationCode,
            String simSerialNumber,
            int resetFrequencyPerMonth,
            Service service,
            List<String> numbers
    ) {
        addDisposableDefault(
                planRepository.getPaymentBreakdownWithOptions(activationCode, simSerialNumber, resetFrequencyPerMonth, service == null ? null : service.getPromotionCode(), numbers)
                        .flatMap(breakdown -> fetchServiceBreakdownForNumber(activationCode, simSerialNumber, breakdown)),
                actionResult::postValue
        );
    }

    /**
     * Runs once for each breakdown the repository emits. Each emitted breakdown therefore triggers
     * one cancel request.
     */
    private ObservableSource<Response<Void>> fetchPlanBreakdown(
            String activationCode,
            PaymentBreakdown paymentBreakdown
    ) throws Exception {
        return planRepository.cancelPlan(activationCode);
    }

    private ObservableSource<Response<Void>> fetchServiceBreakdown(
            String activationCode,
            PaymentBreakdown paymentBreakdown
    ) throws Exception {
        return planRepository.cancelPlan(activationCode);
    }

    /**
     * Runs once per emitted breakdown and returns the remove-option request for the given
     * activation code and SIM serial.
     */
    private ObservableSource<Response<Void>> fetchPlanBreakdownForNumber(
            String activationCode,
            String simSerialNumber,
            PaymentBreakdown paymentBreakdown
    ) throws Exception {
        return planRepository.removePlanOption(activationCode, simSerialNumber);
    }

    private ObservableSource<Response<Void>> fetchServiceBreakdownForNumber(
            String activationCode,
            String simSerialNumber,
            PaymentBreakdown paymentBreakdown
    ) throws Exception {
        return planRepository.removePlanOption(activationCode, simSerialNumber);
    }

    /**
     * Posts the breakdown itself to paymentBreakdown. The ternary on promotionCode passes the same
     * value in both branches, so the argument goes through as given.
     */
    public void fetchPaymentBreakdown(String activationCode, String simSerialNumber, int resetFrequencyPerMonth, String promotionCode, List<String> numbers) {
        addDisposableDefault(
                planRepository.getPaymentBreakdownWithOptions(
                        activationCode, simSerialNumber, resetFrequencyPerMonth, promotionCode == null ? null : promotionCode, numbers),
                paymentBreakdown::postValue
        );
    }

    /**
     * Subscribes directly, outside addDisposableDefault. Work runs on the io scheduler and
     * delivery happens on the main thread. Errors go to the base class's errorConsumer.
     */
    public void fetchActivatedNumbers(DataSource dataSource) {
        compositeDisposable.add(balanceRepository.getActivatedNumbers(dataSource)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(activatedNumbers::postValue, errorConsumer()));
    }

    /**
     * Prices the breakdown without a promotion code. doOnSubscribe shows progress, and
     * doOnTerminate hides it after either success or error, so the indicator does not stay up
     * after a failure.
     */
    public void submitPlanChangeWithProgress(String activationCode, String simSerialNumber, int resetFrequencyPerMonth, List<String> numbers) {
        compositeDisposable.add(planRepository.getPaymentBreakdownWithOptions(activationCode, simSerialNumber, resetFrequencyPerMonth, null, numbers)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(paymentBreakdownWithProgress::postValue, errorConsumer()));
    }

    /**
     * Joins plan ids with commas. Example: plans with ids 3 and 7 give "3,7". Both a null list and
     * an empty list give "".
     */
    public String joinPlanIds(List<PlanDetails> plans) {
        if (plans != null)
            return Stream.of(plans).map(ChangePlanListViewModel::getPlanIdString).collect(Collectors.joining(","));
        else
            return "";
    }

    private static String getPlanIdString(PlanDetails plan) {
        return String.valueOf(plan.getId());
    }

    /**
     * Sends the old plan id and the new product ids with the reset frequency, and posts the
     * response to updateResult.
     */
    public void updateSubscription(
            String activationCode,
            String simSerialNumber,
            String oldPlanId,
            List<String> productIds,
            int resetFrequencyPerMonth) {
        addDisposableDefault(
                planRepository.changePlanWithOptions(activationCode, simSerialNumber,
                        oldPlanId == null ? null : oldPlanId, productIds, resetFrequencyPerMonth),
                updateResult::postValue);
    }

    /**
     * Sends cancelPlan with the number's own string as the activation code. number must be
     * non-null because getNumber is called on it directly.
     */
    public void fetchNumberStatus(NumberDetails number) {
        addDisposableDefault(
                planRepository.cancelPlan(number.getNumber()),
                actionResult::postValue);
    }

    /**
     * Removes the plan option for the given number and SIM serial. The response is posted to
     * actionResult, the same holder the payment-then-cancel chains use.
     */
    public void updateNumberPlan(NumberDetails number, String simSerialNumber) {
        addDisposableDefault(planRepository.removePlanOption(number.getNumber(), simSerialNumber),
                actionResult::postValue);
    }

    /**
     * Failures are routed to createErrorHandler, so they land on errorState as an ApiException2
     * instead of going through default handling.
     */
    public void submitPlanChange(
            String activationCode,
            String simSerialNumber,
            List<String> productIds) {
        addDisposableDefault(planRepository.updatePlanOptions(activationCode, simSerialNumber == null ? null : simSerialNumber, productIds),
                saveResult::postValue, createErrorHandler());
    }

    /**
     * Sends the product ids together with a note code through updatePlanWithNote. It uses the
     * default error path, unlike submitPlanChange and savePlanChange.
     */
    public void submitPlanChangeWithCode(
            String activationCode,
            String simSerialNumber,
            List<String> productIds,
            String code) {
        addDisposableDefault(planRepository.updatePlanWithNote(activationCode, simSerialNumber == null ? null : simSerialNumber, productIds, code),
                saveResult::postValue);
    }

    /**
     * Makes the same updatePlanOptions call with the same error routing as submitPlanChange. Both
     * post to saveResult, so an observer cannot tell which one produced a given result.
     */
    public void savePlanChange(
            String activationCode,
            String simSerialNumber,
            List<String> productIds) {
        addDisposableDefault(planRepository.updatePlanOptions(activationCode, simSerialNumber == null ? null : simSerialNumber, productIds),
                saveResult::postValue, createErrorHandler());
    }

    /**
     * Calls resetPlan, not cancelPlan, and posts the response to removeResult.
     */
    public void cancelPlan(String activationCode) {
        addDisposableDefault(planRepository.resetPlan(activationCode), removeResult::postValue);
    }

    /**
     * Wraps postError so that any throwable is converted with ApiException2.fromThrowable before
     * it is set on errorState.
     */
    private Consumer<Throwable> createErrorHandler() {
        return e -> postError(e);
    }

    /**
     * Loads the catalog for the number's product category, then offers, then the zipped plan data.
     * The final emission is the Boolean from onPlansLoaded, which is always false. It is posted to
     * productReady after selectProduct may already have set productReady to true.
     */
    public void loadProductsForNumber(NumberDetails activeNumber) {
        addDisposableNoSubscribes(catalogRepository.getProductList(activeNumber.getProductCategory())
                .flatMap(productList -> fetchProductPlans(activeNumber, productList)), productReady::postValue);
    }

    private ObservableSource<Boolean> fetchProductPlans(NumberDetails activeNumber, ListProduct productList) throws Exception {
        // Indexes catalog products by product code. The later merge steps use this map to skip
        // plan or bundle data whose code is not in the catalog.
        final Map<Integer, Product> mapProducts = Stream.of(productList.getListProduct())
                .collect(Collectors.toMap(Product::getProductCode));
        // Joins the map keys in the map's own iteration order. Example: keys 10 and 20 give
        // "10,20" or "20,10". The result is passed to both the predefined-bundle request and the
        // data-plan request.
        final String productCodes = mapProducts == null ? "" : TextUtils.join(",", mapProducts.keySet());
        // Fetches offer details with a null first argument and the number's 5G flag, then
        // continues with the offers that came back.
        return numberRepository.getOfferDetails(null, activeNumber.isIs5G())
                .flatMap(offers -> fetchOffersAndPlans(activeNumber, productCodes, mapProducts, offers));
    }

    private ObservableSource<Boolean> fetchOffersAndPlans(
            NumberDetails activeNumber,
            String productCodes,
            Map<Integer, Product> mapProducts,
            OffersResponse offers
    ) throws Exception {
        // Keeps the promotion ids of offers flagged as applied. Predefined bundles are requested
        // with this list, so the bundle pricing can reflect offers already in effect.
        final List<String> appliedOffersIds = Stream.of(offers.getOffersList()).filter(OfferItem::isApplied).map(OfferItem::getPromotionId).toList();
        // zip waits for one item from each of the four sources before building the list; an error
        // in any source fails the whole load. The current-plan source also includes the
        // renewal-info lookup from fetchNextRenewalInfo. The plans summary is requested with an
        // empty string.
        return Observable
                .zip(planRepository
                                .getCurrentPlan(DataSource.API, activeNumber.getNumber())
                                .flatMap(bundle -> fetchNextRenewalInfo(activeNumber, bundle)),
                        planRepository.getPredefinedBundles(productCodes, activeNumber.getNumber(), appliedOffersIds),
                        planRepository.getDataPlans(null, productCodes),
                        planRepository.getPlansSummary(DataSource.API, ""),
                        (currentPlanInfoBundle, predefinedBundles, plansBundles, plansSummary) ->
                                onPlansLoaded(mapProducts, offers, currentPlanInfoBundle,
                                        predefinedBundles, plansBundles, plansSummary));
    }

    /**
     * Builds the product list, publishes it with the offer list, and then selects a product. Its
     * return value only drives productReady in the subscriber.
     */
    private Boolean onPlansLoaded(
            Map<Integer, Product> mapProducts,
            OffersResponse offers,
            CurrentPlanInfoBundle currentPlanInfo,
            List<PredefinedBundles> predefinedBundles,
            List<ProductPlans> plansBundles,
            PlansSummary plansSummary
    ) throws Exception {
        final List<Product> mapProductsList = buildProductList(predefinedBundles, mapProducts, plansBundles, plansSummary.getSavedPlan(), currentPlanInfo);
        products.setValue(mapProductsList);
        offerItems.setValue(offers.getOffersList());
        // Reuses the index selected before the reload, without resetting the bundle index, while
        // it is still within the rebuilt list. Otherwise the first product and bundle are selected.
        final boolean outOfRange = selectedIndex >= mapProductsList.size();
        selectProduct(outOfRange ? 0 : selectedIndex, outOfRange);
        return false;
    }

    /**
     * When the local plan info reports no base plan, the bundle passes through unchanged.
     * Otherwise the plan change info for the next renewal plan ids is fetched first. The zip
     * therefore waits for this extra request whenever a base plan exists.
     */
    private ObservableSource<CurrentPlanInfoBundle> fetchNextRenewalInfo(NumberDetails number, CurrentPlanInfoBundle currentPlanInfoBundle) throws Exception {
        final CurrentPlansInfo plansInfo = currentPlanInfoBundle.getLocal();
        if (!plansInfo.isHasBasePlan()) {
            return Observable.just(currentPlanInfoBundle);
        } else {
            return planRepository.getPlanChangeInfo(number.getNumber(), plansInfo.getNextRenewalPlanIDs(), plansInfo.getProductCode())
                    .flatMap(planChangeInfo -> postPlanChangeInfo(currentPlanInfoBundle, planChangeInfo));
        }
    }

    /**
     * Posts plan change info as a side effect and passes the current-plan bundle on unchanged, so
     * the zip receives the bundle either way.
     */
    private ObservableSource<CurrentPlanInfoBundle> postPlanChangeInfo(
            CurrentPlanInfoBundle currentPlanInfoBundle,
            PlanChangeInfo planChangeInfo
    ) throws Exception {
        this.planChangeInfo.postValue(planChangeInfo);
        return Observable.just(currentPlanInfoBundle);
    }

    /**
     * Predefined bundles are merged first, so bundle-based products exist before plan data is
     * attached. Plans then join an existing product with the same code and duration, or create a
     * new one. Example: bundles for code 10 create product (10, d), and plans for code 10 whose
     * validity maps to d attach to that same product. The final order comes from Product's own
     * compareTo.
     */
    private List<Product> buildProductList(
            List<PredefinedBundles> predefinedBundles,
            Map<Integer, Product> mapProducts,
            List<ProductPlans> plansBundles,
            List<SavedNumbersPlans> savedPlans,
            CurrentPlanInfoBundle currentPlanInfoBundle
    ) {
        final List<Product> productsList = new ArrayList<>();
        if (ListUtils.isNotEmpty(predefinedBundles)) {
            Stream.of(predefinedBundles).forEach(bundles -> mergePredefinedBundles(mapProducts, productsList, savedPlans, currentPlanInfoBundle, bundles));
        }
        if (ListUtils.isNotEmpty(plansBundles)) {
            Stream.of(plansBundles).forEach(plans -> mergePlansIntoProducts(mapProducts, productsList, currentPlanInfoBundle, plans));
        }
        Collections.sort(productsList);
        return productsList;
    }

    private void mergePlansIntoProducts(
            Map<Integer, Product> mapProducts,
            List<Product> productsList,
            CurrentPlanInfoBundle currentPlanInfoBundle,
            ProductPlans plans
    ) {
        final int productCode = plans.getProductCode();
        // Plan groups whose product code is missing from the catalog map are dropped.
        if (mapProducts == null || !mapProducts.containsKey(productCode))
            return;

        final Product product = mapProducts.get(productCode);
        // Copies the catalog product's SIM type onto the incoming ProductPlans object, which
        // changes it in place.
        plans.setSimType(product == null ? SimType.NONE : product.getSimType());
        // Groups the plans by validity, giving one entry per distinct validity value.
        final Map<Integer, List<PlanDetails>> listMap = Stream.of(plans.getPlans()).collect(Collectors.groupingBy(PlanDetails::getPlanValidity));
        if (ListUtils.isMapNotEmpty(listMap))
            Stream.of(listMap).forEach(entry ->
                    addPlanProduct(productCode, productsList, plans, product, currentPlanInfoBundle, entry));
    }

    private void addPlanProduct(
            int productCode,
            List<Product> productsList,
            ProductPlans plans,
            Product product,
            CurrentPlanInfoBundle currentPlanInfoBundle,
            Map.Entry<Integer, List<PlanDetails>> entry
    ) {
        // The (productCode, duration) pair identifies a product. If two validity keys convert to
        // the same duration, the later group's plans replace the earlier ones, because
        // setAvailablePlan overwrites rather than appends.
        final int duration = PromotionPlanUtils.toBillingCycles(entry.getKey());
        final Product foundProduct = findProduct(productCode, duration, productsList);
        if (foundProduct != null) {
            // Builds a fresh ProductPlans holding only this validity group, together with the
            // shared pricing table and the product code.
            foundProduct.setAvailablePlan(new ProductPlans() {{
                setPlans(entry.getValue());
                setPackagePricingTable(plans.getPackagePricingTable());
                setProductCode(productCode);
            }});
        } else {
            // A product created here has no bundles and no plans summary, unlike products created
            // from predefined bundles.
            productsList.add(new Product() {{
                setAvailablePlan(new ProductPlans() {{
                    setPlans(entry.getValue());
                    setPackagePricingTable(plans.getPackagePricingTable());
                    setProductCode(productCode);
                }});
                setSimType(product.getSimType());
                setDuration(duration);
                setCommitmentDuration(product == null ? 1 : product.getCommitmentDuration());
                setProductCode(productCode);
                setCurrentPlanInfoBundle(currentPlanInfoBundle);
            }});
        }
    }

    /**
     * Scans the list linearly and returns the first product with both the same code and the same
     * duration, or null when none matches.
     */
    private Product findProduct(int productCode, int duration, List<Product> productsList) {
        final Optional<Product> first = Stream.of(productsList)
                .filter(product -> matchesProduct(productCode, duration, product))
                .findFirst();
        return first.isPresent() ? first.get() : null;
    }

    private static boolean matchesProduct(int productCode, int duration, Product product) {
        return product.getProductCode() == productCode && product.getDuration() == duration;
    }

    // Groups the bundles of a predefined set by data validity and adds or extends one product per duration.
    private void mergePredefinedBundles(
            Map<Integer, Product> mapProducts,
            List<Product> productsList,
            List<SavedNumbersPlans> savedPlans,
            CurrentPlanInfoBundle currentPlanInfoBundle,
            PredefinedBundles predefinedBundles
    ) {
        // Bundle sets whose product code is missing from the catalog map are skipped.
        final int productCode = predefinedBundles.getProductCode();
        if (mapProducts == null || !mapProducts.containsKey(productCode))
            return;

        final Product product = mapProducts.get(productCode);
        predefinedBundles.setSimType(product == null ? SimType.NONE : product.getSimType());
        // Sorting by original total price before grouping keeps each duration's bundles in
        // ascending price order. withProductCode stamps the product code on each bundle in place.
        final Map<Integer, List<PlansBundle>> listMap = Stream.of(predefinedBundles.getBundles())
                .sortBy(PlansBundle::getOriginalPriceTotalPrice)
                .map(bundle -> withProductCode(productCode, bundle))
                .collect(Collectors.groupingBy(ChangePlanListViewModel::getDataValidity));
        if (ListUtils.isMapNotEmpty(listMap)) {
            Stream.of(listMap).forEach(entry ->
                    addPlanBundleProduct(productCode, productsList, savedPlans, product, currentPlanInfoBundle, entry));
        }
    }

    private void addPlanBundleProduct(
            int productCode,
            List<Product> productsList,
            List<SavedNumbersPlans> savedPlans,
            Product product,
            CurrentPlanInfoBundle currentPlanInfoBundle,
            Map.Entry<Integer, List<PlansBundle>> entry
    ) {

        final int duration = PromotionPlanUtils.toBillingCycles(entry.getKey());
        final Product foundProduct = findProduct(productCode, duration, productsList);
        if (foundProduct != null) {
            // Appends to the existing product's bundle list in place. When two validity keys share
            // a duration, the merged list is price-ordered within each group but not across the
            // two.
            foundProduct.getBundles().addAll(entry.getValue());
        } else {
            productsList.add(new Product() {{
                setBundles(entry.getValue());
                // Only products created from predefined bundles carry the saved plans summary.
                setPlansSummary(savedPlans);
                setDuration(duration);
                setSimType(product.getSimType());
                setCommitmentDuration(product == null ? 1 : product.getCommitmentDuration());
                setCurrentPlanInfoBundle(currentPlanInfoBundle);
                setProductCode(productCode);
            }});
        }
    }

    /**
     * Groups bundles by the validity of their DATA part, so bundles whose data validity is the
     * same end up in one product.
     */
    private static Integer getDataValidity(PlansBundle bundle) {
        return bundle.getValidity(PlanType.DATA);
    }

    /**
     * Changes the bundle passed in rather than a copy, and returns it so the call fits inside a
     * map step.
     */
    private static PlansBundle withProductCode(int productCode, PlansBundle bundle) {
        bundle.setProductCode(productCode);
        return bundle;
    }

    /**
     * Publishes the product at index. Whenever products holds a non-empty list, index must be
     * below its size, since List.get is called without a bounds check. With no products, only
     * selectedIndex and the optional reset change, and nothing else is published.
     */
    public void selectProduct(int index, boolean resetSelectedIndex) {
        selectedIndex = index;
        if (resetSelectedIndex) {
            selectedIndexLiveData.setValue(0);
        }
        if (ListUtils.isNotEmpty(products.getValue())) {
            final Product product = products.getValue().get(index);
            availablePlans.setValue(product.getAvailablePlan());
            plansBundles.setValue(product.getBundles());
            currentPlanInfo.setValue(product.getCurrentPlanInfoBundle());
            productReady.setValue(true);
        }
    }

    /**
     * Choice order: first match bundles by the given name, then by next-renewal plan ids, then by
     * the popular flag when there is no local info or the renewal equals the current plan, and
     * otherwise by the next-renewal bundle. Nothing is published here; selectProduct or a reload
     * reads the resulting selectedIndex.
     */
    public void selectProductForPlan(List<Product> products, CurrentPlansInfo localPlanInfo, String planSimType, ArrayList<Integer> nextRenewalPlanIDs) {
        if (ViewUtils.isNotEmpty(planSimType))
            selectBundlesByName(products, planSimType);
        else if (ListUtils.isNotEmpty(nextRenewalPlanIDs))
            selectProductsByBundleIds(products, nextRenewalPlanIDs);
        else if (localPlanInfo == null || localPlanInfo.isNextRenewalPlanSameAsCurrent()) {
            selectPopularProducts(products);
        } else {
            selectRenewalProducts(products, localPlanInfo);
        }
    }

    private void selectBundlesByName(List<Product> products, String planSimType) {
        if (ListUtils.isNotEmpty(products)) {
            // Every product is visited, so when several products hold a match, the last one
            // decides selectedIndex. selectedIndexLiveData is set once for each match.
            Stream.of(products).forEachIndexed((index, product) -> selectBundleInProduct(planSimType, index, product));
        }
    }

    private void selectProductsByBundleIds(List<Product> products, ArrayList<Integer> nextRenewalPlanIDs) {
        if (ListUtils.isNotEmpty(products)) {
            // Visits every product, so the last product containing a bundle with the given ids
            // wins.
            Stream.of(products).forEachIndexed((index, product) -> selectProductByBundleIds(nextRenewalPlanIDs, index, product));
        }
    }

    private void selectProductByBundleIds(ArrayList<Integer> nextRenewalPlanIDs, int index, Product product) {
        if (ListUtils.isNotEmpty(product.getBundles())) {
            // A negative index from the helper means no bundle matched, and that product leaves
            // the selection untouched.
            final int bundleIndex = PlanDescriptionHelper.indexOfBundleWithIds(product.getBundles(), nextRenewalPlanIDs);
            if (bundleIndex >= 0) {
                selectedIndex = index;
                selectedIndexLiveData.setValue(bundleIndex);
            }
        }
    }

    private void selectBundleInProduct(String planSimType, int index, Product product) {
        // counts the bundles visited until the first match
        final int[] tick = {0};
        if (ListUtils.isNotEmpty(product.getBundles())) {
            // The stream is lazy, so findFirst stops at the first match and tick counts only the
            // bundles visited. Example: with bundles [A, B, C] and a match on B, tick is 0 at A
            // and 1 at B, so 1 is published.
            Stream.of(product.getBundles()).filter(bundle -> selectBundleByName(planSimType, index, tick, bundle)).findFirst();
        }
    }

    private boolean selectBundleByName(String planSimType, int index, int[] tick, PlansBundle bundle) {
        // The comparison ignores case. getName must not return null, since equalsIgnoreCase is
        // called on it.
        final boolean isNextRenewalBundle = bundle.getName().equalsIgnoreCase(planSimType);
        if (isNextRenewalBundle) {
            selectedIndex = index;
            selectedIndexLiveData.setValue(tick[0]);
        }
        // Incremented after the check, so the published value is the position of the matching
        // bundle itself.
        tick[0]++;
        return isNextRenewalBundle;
    }

    private void selectPopularProducts(List<Product> products) {
        if (ListUtils.isNotEmpty(products)) {
            Stream.of(products).forEachIndexed(this::selectPopularInProduct);
        }
    }

    private void selectPopularInProduct(int index, Product product) {
        // Uses the same tick pattern as selectBundleInProduct. The first popular bundle in each
        // product sets the bundle index, and the last product with one sets selectedIndex.
        int[] tick = {0};
        if (ListUtils.isNotEmpty(product.getBundles())) {
            Stream.of(product.getBundles()).filter(bundle -> selectPopularBundle(index, tick, bundle)).findFirst();
        }
    }

    /**
     * isPopular is read twice, once to select and once as the filter result, so both reads must
     * agree for findFirst to stop at the same bundle.
     */
    private boolean selectPopularBundle(int index, int[] tick, PlansBundle bundle) {
        if (bundle.isPopular()) {
            selectedIndex = index;
            selectedIndexLiveData.setValue(tick[0]);
        }
        tick[0]++;
        return bundle.isPopular();
    }

    private void selectRenewalProducts(List<Product> products, CurrentPlansInfo localPlanInfo) {
        if (ListUtils.isNotEmpty(products)) {
            Stream.of(products).forEachIndexed((index, product) -> selectNextRenewalProduct(localPlanInfo, index, product));
        }
    }

    private void selectNextRenewalProduct(CurrentPlansInfo localPlanInfo, int index, Product product) {
        // Repeats the branch condition from selectProductForPlan, so this method does nothing when
        // localPlanInfo is null or the renewal equals the current plan.
        if (ListUtils.isNotEmpty(product.getBundles()) && !(localPlanInfo == null || localPlanInfo.isNextRenewalPlanSameAsCurrent())) {
            final int bundleIndex = PlanDescriptionHelper.indexOfNextRenewalBundle(product.getBundles(), localPlanInfo);
            if (bundleIndex >= 0) {
                selectedIndex = index;
                selectedIndexLiveData.setValue(bundleIndex);
            }
        }
    }

    /**
     * Returns the ProductPlans last published by selectProduct, which is null for products built
     * only from predefined bundles.
     */
    ProductPlans getAvailablePlans() {
        return availablePlans.getValue();
    }

    /**
     * Returns the bundle list of the product last selected, or null before any selection.
     */
    public List<PlansBundle> getPlansBundles() {
        return plansBundles.getValue();
    }

    public SingleLiveEvent2<List<Product>> getProducts() {
        return products;
    }

    /**
     * Returns the offer list last set by onPlansLoaded.
     */
    public List<OfferItem> getOfferItems() {
        return offerItems.getValue();
    }

    public SingleLiveEvent2<Balance> getBalanceLiveData() {
        return balance;
    }

    public SingleLiveEvent2<List<OfferItem>> getOffersLiveData() {
        return offerItems;
    }

    public SingleLiveEvent2<PaymentBreakdown> getPaymentBreakdownWithProgressLiveData() {
        return paymentBreakdownWithProgress;
    }

    public SingleLiveEvent2<CurrentPlanInfoBundle> getCurrentPlanInfoLiveData() {
        return currentPlanInfo;
    }

    public SingleLiveEvent2<Integer> getSelectedIndexLiveData() {
        return selectedIndexLiveData;
    }

    /**
     * Returns the product index as last written by selectProduct or the selection helpers.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void requestOtp(String msisdn) {
        addDisposableDefault(verificationRepository.addNotification(msisdn), otpResult::postValue);
    }

    public SingleLiveEvent2<ApiException2> getErrorLiveData() {
        return errorState;
    }

    /**
     * setValue is called directly, so this holder is updated on whatever thread delivers the
     * error.
     */
    private void postError(Throwable throwable) throws Exception {
        final ApiException2 apiException2 = ApiException2.fromThrowable(throwable);
        errorState.setValue(apiException2);
    }

    public SingleLiveEvent2<GroupedActivatedNumbers> getActivatedNumbers() {
        return activatedNumbers;
    }

    public SingleLiveEvent2<Response<Void>> getOtpResult() {
        return otpResult;
    }

    public SingleLiveEvent2<Response<Void>> getActionResult() {
        return actionResult;
    }

    public SingleLiveEvent2<Response<Void>> getSaveResult() {
        return saveResult;
    }

    public SingleLiveEvent2<Response<Void>> getRemoveResult() {
        return removeResult;
    }

    public SingleLiveEvent2<PaymentBreakdown> getPaymentBreakdownLiveData() {
        return paymentBreakdown;
    }

    public SingleLiveEvent2<Boolean> getProductReady() {
        return productReady;
    }

    /**
     * TextUtils.equals accepts nulls. The two product categories from the business config go to
     * addFamilyMember, and any other category, including null, goes to redeemPromo. Both calls
     * pass null first, along with the offer's promotion id.
     */
    public void applyOffer(String productCatgory, OfferItem promotionOffer) {
        final Observable<Response<Void>> redeemObservable;
        if (TextUtils.equals(productCatgory, getBusinessConfig().getProductCategories().getFirstCategory()) ||
                TextUtils.equals(productCatgory, getBusinessConfig().getProductCategories().getSecondCategory())) {
            redeemObservable = promotionRepository.addFamilyMember(null, promotionOffer.getPromotionId());
        } else {
            redeemObservable = numberRepository.redeemPromo(null, promotionOffer.getPromotionId());
        }
        addDisposableDefault(redeemObservable, this::onOfferApplied);
    }

    private void onOfferApplied(Response response) throws Exception {
        // Posting null clears the selected offer once the redeem or add request succeeds.
        selectedOffer.postValue(null);
    }

    public SingleLiveEvent2<OfferItem> getSelectedOffer() {
        return selectedOffer;
    }

    public SingleLiveEvent2<Response<Void>> getUpdateResult() {
        return updateResult;
    }

    @Nullable
    public CurrentPlanInfoBundle getCurrentPlanInfo() {
        // Returns the bundle held by currentPlanInfo, or null before selectProduct has published
        // one.
        if (currentPlanInfo.getValue() == null || currentPlanInfo.getValue() == null)
            return null;
        else
            return currentPlanInfo.getValue();
    }

    @Nullable
    public CurrentPlansInfo getLocalPlansInfo() {
        // Returns the local part of the current bundle, or null when no bundle has been published.
        if (currentPlanInfo.getValue() == null || currentPlanInfo.getValue() == null)
            return null;
        else
            return currentPlanInfo.getValue().getLocal();
    }

    @NonNull
    public ArrayList<CurrentPlanDetails> getTalnoRio() {
        // Returns a new empty list when no bundle exists. Changes made to that list are not stored
        // anywhere.
        if (currentPlanInfo.getValue() == null)
            return new ArrayList<>();
        else
            return currentPlanInfo.getValue().getGarviTo();
    }

    /**
     * Observable.timer emits once after intervalSeconds. Example: with 5, exactly one getBalance
     * request is made after five seconds and its result is posted to balance. Because the
     * subscription is held in compositeDisposable, clearing it before the timer fires drops the
     * request.
     */
    public void scheduleDelayedPayment(DataSource dataSource, String activationCode, int intervalSeconds) {
        compositeDisposable.add(Observable.timer(intervalSeconds, TimeUnit.SECONDS)
                .flatMap(timer -> fetchDelayedPayment(dataSource, activationCode, timer))
                .subscribe(balance::postValue, errorConsumer()));
    }

    private ObservableSource<Balance> fetchDelayedPayment(
            DataSource dataSource,
            String activationCode,
            Long timer
    ) throws Exception {
        // The timer value only triggers the call; the balance is always requested with
        // ActionCardType.DEFAULT.
        return productRepository.getBalance(dataSource, activationCode, ActionCardType.DEFAULT);
    }

    @Nullable
    public PlanChangeInfo getPlanChangeInfo() {
        // Returns the last plan change info posted by postPlanChangeInfo. It stays null when the
        // current plan had no base plan.
        return planChangeInfo.getValue();
    }

    public SingleLiveEvent2<PlanChangeInfo> getPlanChangeInfoLiveData() {
        return planChangeInfo;
    }
}
