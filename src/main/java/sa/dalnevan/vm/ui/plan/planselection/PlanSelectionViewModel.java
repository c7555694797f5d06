/*
 * Loads the products, plan bundles, data plans and offers that a plan selection screen shows,
 * decides which product and bundle start selected, and sends offer and plan requests. loadProducts
 * chains a product list call, an offers call and a zip of bundle, plan and current plan or saved
 * number calls. It merges their results into Product objects with buildProducts or
 * buildProductsLegacy and publishes them through SingleLiveEvent2 fields. The selection helpers
 * all write the shared selectedProductIndex and selectedBundleIndex, and selectProduct then
 * publishes the chosen product's bundles, plans and saved numbers. The request methods run
 * repository calls through the base class disposables and report completion through their own
 * events.
 */
package sa.dalnevan.vm.ui.plan.planselection;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cache.MemoryCache;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.model.process.JourneyType;

import app.repository.FamilyRepository;
import app.repository.NumberRepository;
import app.repository.OnboardingRepository;
import app.repository.PlanRepository3;
import app.repository.ProductRepository;
import app.repository.PromotionRepository;
import app.repository.SimRepository;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.ListProduct;
import sa.dalnevan.vm.model.EvveViaDetails;
import sa.dalnevan.vm.model.OnBoardingFlowInfo;
import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.model.PlansSummary;
import sa.dalnevan.vm.model.Product;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.SavedNumbersPlans;
import sa.dalnevan.vm.model.VanityDetailsList;
import sa.dalnevan.vm.model.availableplans.ProductPlans;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.family.LorlaLio;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.model.offers.OfferType;
import sa.dalnevan.vm.model.offers.OffersGroupBundleObject;
import sa.dalnevan.vm.model.offers.OffersResponse;
import sa.dalnevan.vm.model.plans.PredefinedBundles;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.plan.planselection.enums.PlanFlow;
import sa.dalnevan.vm.ui.plan.planselection.enums.SimType;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.ViewUtils;

import app.elvelix.SessionNavigator;

import io.reactivex.functions.Function;

/**
 * Holds the screen's loaded data in SingleLiveEvent2 fields and the current choice in two plain
 * int indices that every selection strategy below overwrites.
 */
public class PlanSelectionViewModel extends BaseViewModel2 {
    private final PlanRepository3 planRepository;
    private final PromotionRepository offerRepository;
    private SimRepository onboardingRepository;
    private final OnboardingRepository promoRepository;
    private final NumberRepository broadbandRepository;
    private final FamilyRepository familyRepository;
    private final ProductRepository productRepository;

    private final SingleLiveEvent2<List<PlansBundle>> plansBundles = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<List<SavedNumbersPlans>> savedNumbersPlans = new SingleLiveEvent2<>();

    private final SingleLiveEvent2<ProductPlans> productPlans = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> productsLoaded = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> responseResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> submitted = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<List<OfferItem>> offerItems = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<OfferItem> offerSelection = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<List<OffersGroupBundleObject>> offersGroups = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<OfferItem> lastAppliedOffer = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<OfferItem> lastRemovedOffer = new SingleLiveEvent2<>();

    private final SingleLiveEvent2<List<Product>> products = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<CurrentPlansInfo> currentPlansInfo = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<VanityDetailsList> vanityDetails = new SingleLiveEvent2<>();
    /**
     * Index into the products event's list; it stays 0 until a selection strategy, a restored
     * preselection or selectProduct changes it.
     */
    private int selectedProductIndex = 0;
    /**
     * Index into the bundles of the selected product; selectProduct resets it to 0 only when
     * called with isFromActivity true.
     */
    private int selectedBundleIndex = 0;

    public PlanSelectionViewModel(
            PlanRepository3 planRepository,
            ProductRepository productRepository,
            PromotionRepository offerRepository,
            FamilyRepository familyRepository,
            SimRepository onboardingRepository,
            NumberRepository broadbandRepository,
            OnboardingRepository promoRepository
    ) {
        this.planRepository = planRepository;
        this.productRepository = productRepository;
        this.offerRepository = offerRepository;
        this.familyRepository = familyRepository;
        this.onboardingRepository = onboardingRepository;
        this.broadbandRepository = broadbandRepository;
        this.promoRepository = promoRepository;
    }

    /**
     * Each step needs the previous one's output: the product codes from the first call feed the
     * bundle and plan requests, and the offers response feeds the applied promotion ids and the
     * offer selection.
     */
    public void loadProducts(PlanFlow planFlow, String category, int simCardMonthlyPrice
            , List<Integer> preselectedBundle, String currentPlanId, boolean keepPreselection) {
        Observable<ListProduct> response;
        // The isDebugLogging flag picks both the product source and, further down, which builder
        // turns the responses into products; vanity details are loaded only on this path, so
        // buildAppliedPromoTexts finds nothing otherwise.
        if (EndpointConfig.isDebugLogging()) {
            loadVanityDetails();
            response = planRepository.getProductList(planFlow, simCardMonthlyPrice)
                    .flatMap(listProduct -> Observable.just(new ListProduct() {{
                        setListProduct(listProduct.getListProduct());
                    }}));
        } else {
            response = productRepository.getProductList(category);
        }
        addDisposableNoSubscribes(response.flatMap((Function<ListProduct, ObservableSource<Boolean>>) lp -> {
            // Keys each product by its product code so later responses, which only carry codes,
            // can be joined back to their Product.
            Map<Integer, Product> productsMap = Stream.of(lp.getListProduct())
                    .collect(Collectors.toMap(Product::getProductCode));
            // Builds the comma separated code list sent to the bundle and plan calls; for codes 11
            // and 12 it gives "11,12" in the map's key order, and an empty string when there is no
            // map.
            String productsIds = productsMap == null ? "" : TextUtils.join(",", productsMap.keySet());

            Observable<OffersResponse> offersResponse;
            // In the family flow the offer flag is true when the category matches either the
            // family offer or the offer flag category from the business config; otherwise only the
            // offer flag category counts.
            if (planFlow == PlanFlow.FAMILY) {
                offersResponse = familyRepository.getOfferDetailsWithFlag(
                        null, category.equalsIgnoreCase(getBusinessConfig().getProductCategories().getFamilyOfferCategory()) ||
                                category.equalsIgnoreCase(getBusinessConfig().getProductCategories().getOfferFlagCategory()));
            } else {
                // The current plan id is sent only when the caller asked to keep the preselection.
                offersResponse = offerRepository.getOfferDetails(
                        keepPreselection ? currentPlanId : null,
                        category.equalsIgnoreCase(getBusinessConfig().getProductCategories().getOfferFlagCategory()));
            }
            return offersResponse.flatMap((Function<OffersResponse, ObservableSource<Boolean>>) offersResponse1 -> {
                // Collects promotion ids of the offers already applied; they are passed to the
                // bundle call only when isDebugLogging is false.
                List<String> appliedPromoIds = Stream.of(offersResponse1.getOffersList())
                        .filter(OfferItem::isApplied)
                        .map(OfferItem::getPromotionId)
                        .toList();
                // Keeping the preselection skips applyOfferSelections, so selectedProductIndex and
                // selectedBundleIndex stay as they were and only the data is refreshed.
                if (keepPreselection) {
                    // Observable.zip emits only after all three sources have emitted, so the
                    // combiner runs once with a matching set of bundles, plans and current plan.
                    return Observable.zip(planRepository.getPredefinedBundles(productsIds, currentPlanId, EndpointConfig.isDebugLogging() ? null : appliedPromoIds),
                            planRepository.getDataPlans(currentPlanId, productsIds),
                            planRepository.getCurrentPlan(DataSource.API, currentPlanId),
                            (predefinedBundles, productPlans, currentPlanInfoBundle) -> {
                                if (currentPlanInfoBundle != null) {
                                    // The current plan info is stored before products are
                                    // published so getCurrentPlansInfoValue already holds it when
                                    // observers react.
                                    currentPlansInfo.setValue(currentPlanInfoBundle.getLocal());
                                }
                                publishOffers(offersResponse1);
                                List<Product> productList = EndpointConfig.isDebugLogging()
                                        ? buildProducts(predefinedBundles, productsMap, productPlans, null)
                                        : buildProductsLegacy(predefinedBundles, productsMap, productPlans, null);
                                products.setValue(productList);
                                // Publishes the bundles and plans for the kept product index
                                // without resetting the bundle index.
                                selectProduct(selectedProductIndex, false);
                                // The FALSE result goes to productsLoaded through the consumer
                                // passed at the end of the chain, after selectProduct has already
                                // set it to true.
                                return Boolean.FALSE;
                            });
                }
                // Without a preselection no plan id is sent, and the third zipped source supplies
                // saved numbers instead of the current plan.
                return Observable.zip(planRepository.getPredefinedBundles(productsIds, null, EndpointConfig.isDebugLogging() ? null : appliedPromoIds),
                        planRepository.getDataPlans(null, productsIds),
                        planFlow == PlanFlow.FAMILY
                                ? familyRepository.getLorlaLio(planFlow.name(), "").flatMap(PlanSelectionViewModel::getSavedNumbersFromFamily)
                                : planRepository.getPlansSummary(DataSource.API, "").flatMap(PlanSelectionViewModel::getSavedPlanFromSummary),
                        (predefinedBundles, productPlans, savedNumbers) -> {
                            publishOffers(offersResponse1);
                            List<Product> productList = EndpointConfig.isDebugLogging()
                                    ? buildProducts(predefinedBundles, productsMap, productPlans, savedNumbers)
                                    : buildProductsLegacy(predefinedBundles, productsMap, productPlans, savedNumbers);
                            // The selection is chosen before products are published so the
                            // selectProduct call below uses the new index.
                            applyOfferSelections(offersResponse1.getOffersList(), productList, preselectedBundle);
                            products.setValue(productList);
                            selectProduct(selectedProductIndex, false);
                            return Boolean.FALSE;
                        });
            });
        }), productsLoaded::postValue);
    }

    /**
     * Publishes only the applied offers to offerItems, and the offer groups only when the response
     * has offers.
     */
    private void publishOffers(OffersResponse offersResponse) {
        addDisposableNoSubscribes(
                Observable.just(offersResponse.getOffersList())
                        .flatMap(Observable::fromIterable)
                        .filter(OfferItem::isApplied)
                        .toList()
                        .toObservable(), offerItems::setValue
        );
        // buildOfferGroups also sets every item's selected flag from its applied flag, and those
        // are the same OfferItem objects emitted above.
        if (!ListUtils.isEmpty(offersResponse.getOffersList())) {
            offersGroups.postValue(buildOfferGroups(offersResponse.getOffersList()));
        }
    }

    /**
     * Returns an empty list rather than no emission when the SIM card or its saved numbers are
     * missing, because zip would otherwise never emit and loading would never finish.
     */
    private static ObservableSource<List<SavedNumbersPlans>> getSavedNumbersFromFamily(LorlaLio summary) throws Exception {
        if (summary.getSimCard() != null && ListUtils.isNotEmpty(summary.getSimCard().getSavedNumbersPlans())) {
            return Observable.just(summary.getSimCard().getSavedNumbersPlans());
        }
        return Observable.just(new ArrayList<>());
    }

    /**
     * Passes the summary's saved plan list on unchanged as the zip's third value.
     */
    private static ObservableSource<List<SavedNumbersPlans>> getSavedPlanFromSummary(PlansSummary summary) throws Exception {
        return Observable.just(summary.getSavedPlan());
    }

    /**
     * Stores the current product index together with the given value in the shared MemoryCache so
     * a later plan selection screen can restore them.
     */
    void savePromotionalPreselection(int product) {
        PromotionalPreselection promotionalPreselection = new PromotionalPreselection(selectedProductIndex, product);
        MemoryCache.getInstance().put(promotionalPreselection);
    }

    /**
     * The promotional screen keeps its own preselection; the plan selection opened after it picks
     * up the product and bundle that savePromotionalPreselection stored.
     */
    public void setPromotional(boolean isPromotional) {
        // A true value skips the restore and keeps whatever selection is already set.
        restorePromotionalPreselection(isPromotional);
    }

    /**
     * Restoring reads getMin into the product index and getMax into the bundle index, then
     * replaces the cached entry with a fresh default instance so the saved indices are not applied
     * again.
     */
    void restorePromotionalPreselection(boolean keepPreselection) {
        if (!keepPreselection) {
            PromotionalPreselection promotionalPreselection = MemoryCache.getInstance().get(new PromotionalPreselection());
            if (promotionalPreselection != null) {
                selectedProductIndex = promotionalPreselection.getMin();
                selectedBundleIndex = promotionalPreselection.getMax();
                MemoryCache.getInstance().put(new PromotionalPreselection());
            }
        }
    }

    /**
     * Selects the bundle that will renew next when it differs from the current plan; every product
     * is checked and the last one containing that bundle wins, so if products 0 and 2 both match
     * the index ends at 2.
     */
    private void applyCurrentPlan(List<Product> products, CurrentPlansInfo currentPlansInfo) {
        if (ListUtils.isNotEmpty(products)) {
            Stream.of(products).forEachIndexed((productPosition, product) -> {
                if (ListUtils.isNotEmpty(product.getBundles())
                        && currentPlansInfo != null && !currentPlansInfo.isNextRenewalPlanSameAsCurrent()) {
                    int nextRenewalBundlePosition = PlanDescriptionHelper
                            .indexOfNextRenewalBundle(product.getBundles(), currentPlansInfo);
                    if (nextRenewalBundlePosition >= 0) {
                        selectedProductIndex = productPosition;
                        selectedBundleIndex = nextRenewalBundlePosition;
                    }
                }
            });
        }
    }

    /**
     * Scans every bundle promotion of every product against the applied offers and selects the
     * last bundle whose promotion code equals an applied offer's promotion id; the return value
     * tells applyOfferSelections whether any match was found.
     */
    private boolean applyAppliedOffers(List<Product> products, List<OfferItem> offersList) {
        // Single element arrays let the lambdas update these values, since captured locals must be
        // effectively final.
        boolean[] hasPreselectedBundle = {false};
        if (ListUtils.isNotEmpty(products)) {
            Stream.of(products).forEachIndexed((productPosition, product) -> {
                final int[] bundlePosition = {0};

                if (ListUtils.isNotEmpty(product.getBundles())) {
                    Stream.of(product.getBundles()).forEach(bundle -> {
                        Stream.of(bundle.getPromotions()).forEach(promotion -> {
                            Stream.of(offersList).forEach(offerItem -> {
                                if (promotion.getPromotionCode().equals(offerItem.getPromotionId())
                                        && offerItem.isApplied()) {
                                    selectedProductIndex = productPosition;
                                    selectedBundleIndex = bundlePosition[0];
                                    hasPreselectedBundle[0] = true;
                                }
                            });
                        });
                        // The position is counted per product, so for a match in the third bundle
                        // of product 1 the indices become 1 and 2.
                        bundlePosition[0]++;
                    });
                }
            });
        }
        return hasPreselectedBundle[0];
    }

    /**
     * Attaches sorted bundles, available plans and saved numbers to the existing Product objects
     * from the map, one Product per product code, and returns all mapped products, including those
     * that got neither bundles nor plans.
     */
    private List<Product> buildProducts(List<PredefinedBundles> predefinedBundlesList, Map<Integer, Product> productsMap
            , List<ProductPlans> productPlansList, List<SavedNumbersPlans> savedNumbersPlans) {
        List<Product> productList = new ArrayList<>();
        if (ListUtils.isNotEmpty(predefinedBundlesList)) {
            Stream.of(predefinedBundlesList).forEach(pb -> {
                final int productCode = pb.getProductCode();
                // Entries whose product code is not in the product list are dropped.
                if (productsMap != null && productsMap.containsKey(productCode)) {
                    Product product = productsMap.get(productCode);
                    pb.setSimType(product == null ? SimType.NONE : product.getSimType());

                    // Sort bundles from low to high originalPrice
                    List<PlansBundle> sorted1 = Stream.of(pb.getBundles()).sorted(PlanSelectionViewModel::compareByTotalPrice).toList();
                    // The later sortBy on the original total price decides the final order, and
                    // each bundle is stamped with its product code so it can be traced back to its
                    // product.
                    product.setBundles(Stream.of(sorted1).sortBy(PlansBundle::getOriginalPriceTotalPrice).map(f -> setBundleProductCode(productCode, f)).toList());
                    product.setPlansSummary(savedNumbersPlans);
                }
            });
        }
        if (ListUtils.isNotEmpty(productPlansList)) {
            Stream.of(productPlansList).forEach(pp -> {
                final int productCode = pp.getProductCode();

                if (productsMap != null && productsMap.containsKey(productCode)) {
                    Product product = productsMap.get(productCode);
                    pp.setSimType(product == null ? SimType.NONE : product.getSimType());
                    // Plans entries attach to the same Product objects as the bundles above, so a
                    // product can carry both.
                    product.setAvailablePlan(pp);
                    product.setPlansSummary(savedNumbersPlans);
                }
            });
        }

        // The result order comes from Product's own compareTo, not from the response order.
        productList.addAll(productsMap.values());
        Collections.sort(productList);
        return productList;
    }

    /**
     * Sets the product code on the bundle and returns the same object so it can be used inside a
     * map step.
     */
    private static PlansBundle setBundleProductCode(int productCode, PlansBundle d) {
        d.setProductCode(productCode);
        return d;
    }

    /**
     * Same as setBundleProductCode; used by the legacy grouping.
     */
    private static PlansBundle assignProductCode(int productCode, PlansBundle d) {
        d.setProductCode(productCode);
        return d;
    }

    /**
     * Unlike buildProducts, creates a separate Product for each distinct validity of a product's
     * bundles and plans, so one product code can appear several times with different durations.
     */
    private List<Product> buildProductsLegacy(List<PredefinedBundles> predefinedBundlesList, Map<Integer, Product> productsMap
            , List<ProductPlans> productPlansList, List<SavedNumbersPlans> savedNumbersPlans) {
        List<Product> productList = new ArrayList<>();

        // The bundle pass runs first, so the plan pass below attaches plans to the per validity
        // products it created when their durations match.
        if (ListUtils.isNotEmpty(predefinedBundlesList)) {
            // Groups plans by validity
            Stream.of(predefinedBundlesList).forEach(p -> groupPlansByValidity(productsMap
                    , productList, savedNumbersPlans, p));
        }
        if (ListUtils.isNotEmpty(productPlansList)) {
            Stream.of(productPlansList).forEach(p -> {
                final int productId = p.getProductCode();

                if (productsMap != null && productsMap.containsKey(productId)) {
                    Product product = productsMap.get(productId);
                    p.setSimType(product == null ? SimType.NONE : product.getSimType());
                    // Groups the plans by their plan validity so each group can join the product
                    // of the same duration.
                    Map<Integer, List<PlanDetails>> planDetailMap = Stream.of(p.getPlans())
                            .collect(Collectors.groupingBy(PlanDetails::getPlanValidity));

                    if (ListUtils.isNotEmpty(planDetailMap)) {
                        Stream.of(planDetailMap)
                                .forEach(mapValues -> {
                                    final int dur = mapValues.getKey();
                                    // The config flag decides how both durations are converted by
                                    // toBillingMonths before they are compared.
                                    Product foundProductPlan = findMatchingProduct(productId, dur, productList, getBusinessConfig().isCommitmentsTabsFromValidity());

                                    if (foundProductPlan != null) {
                                        // A match gets a new ProductPlans holding only this
                                        // validity group; an earlier plan on that product is
                                        // replaced.
                                        foundProductPlan.setAvailablePlan(new ProductPlans() {{
                                            this.setPlans(mapValues.getValue());
                                            this.setPackagePricingTable(p.getPackagePricingTable());
                                            this.setProductCode(productId);
                                            this.setSimType(product == null ? SimType.NONE : product.getSimType());
                                        }});
                                    } else {
                                        // No matching product from the bundle pass, so a plan only
                                        // product is created with this duration and no bundles.
                                        Product product1 = new Product() {{
                                            this.setAvailablePlan(new ProductPlans() {{
                                                this.setPlans(mapValues.getValue());
                                                this.setPackagePricingTable(p.getPackagePricingTable());
                                                this.setProductCode(productId);
                                                this.setSimType(product == null ? SimType.NONE : product.getSimType());
                                            }});
                                            this.setSimType(product == null ? SimType.NONE : product.getSimType());
                                            this.setDuration(dur);
                                            // Falls back to a commitment duration of 1 when the
                                            // mapped product is null.
                                            this.setCommitmentDuration(product == null ? 1 : product.getCommitmentDuration());
                                            this.setProductCode(productId);
                                        }};
                                        productList.add(product1);
                                    }
                                });
                    }
                }
            });
        }
        Collections.sort(productList);
        return productList;
    }

    /**
     * Sorts one response entry's bundles by original total price, stamps their product code and
     * groups them by validity, then merges each group into the matching per duration product or
     * adds a new one to productList.
     */
    private void groupPlansByValidity(Map<Integer, Product> productsMap
            , List<Product> productList, List<SavedNumbersPlans> savedNumbersPlan, PredefinedBundles p) {
        final int productId = p.getProductCode();

        if (productsMap != null && productsMap.containsKey(productId)) {
            Product product = productsMap.get(productId);
            // The SIM type is copied from the product list onto the response entry.
            p.setSimType(product == null ? SimType.NONE : product.getSimType());

            // Sort bundles from low to high originalPrice
            Map<Integer, List<PlansBundle>> map = Stream.of(p.getBundles())
                    .sortBy(PlansBundle::getOriginalPriceTotalPrice)
                    .map(f -> assignProductCode(productId, f))
                    .collect(Collectors.groupingBy(this::getBundleValidity));
            // Each map key is the validity returned by getBundleValidity; for bundles of validity
            // 30 and 90 under product 7 two products with code 7 are produced, unless
            // toBillingMonths makes them match one that already exists.
            if (ListUtils.isNotEmpty(map)) {
                Stream.of(map).forEach(mapValues -> {
                    final int bundleDuration = mapValues.getKey();
                    Product foundProductPlan = findMatchingProduct(productId, bundleDuration, productList, getBusinessConfig().isCommitmentsTabsFromValidity());
                    List<PlansBundle> sortedBundles = Stream.of(mapValues.getValue())
                            .sorted(PlanSelectionViewModel::compareByOriginalPrice).toList();

                    if (foundProductPlan != null) {
                        // Appends to the existing product's bundle list, so the combined list is
                        // ordered per appended group rather than overall.
                        foundProductPlan.getBundles().addAll(sortedBundles);
                    } else {
                        Product product1 = new Product() {{
                            this.setBundles(sortedBundles);
                            // New products share the same saved numbers list passed by the caller.
                            this.setPlansSummary(savedNumbersPlan);
                            this.setSimType(product == null ? SimType.NONE : product.getSimType());
                            this.setDuration(bundleDuration);
                            this.setCommitmentDuration(product == null ? 1 : product.getCommitmentDuration());
                            this.setProductCode(productId);
                        }};
                        productList.add(product1);
                    }
                });
            }
        }
    }

    /**
     * Orders bundles by ascending original total price; for totals 50 and 30 it returns 1, placing
     * 30 first, and it returns -1 when the totals are equal.
     */
    private static int compareByOriginalPrice(PlansBundle a, PlansBundle b) {
        return a.getOriginalPrice().getTotalPrice() > b.getOriginalPrice().getTotalPrice() ? 1 : -1;
    }

    /**
     * Same comparison as compareByOriginalPrice, used in buildProducts.
     */
    private static int compareByTotalPrice(PlansBundle a, PlansBundle b) {
        return a.getOriginalPrice().getTotalPrice() > b.getOriginalPrice().getTotalPrice() ? 1 : -1;
    }

    /**
     * Returns the first product with the same product code whose duration converts to the same
     * billing months as the given one, or null when none does.
     */
    private Product findMatchingProduct(int productId, int duration, List<Product> productList, boolean isMonthlyProduct) {

        Optional<Product> productOptional = Stream.of(productList).filter(product1 ->
                product1.getProductCode() == productId &&
                        PromotionPlanUtils.toBillingMonths(product1.getDuration(), isMonthlyProduct) ==
                                PromotionPlanUtils.toBillingMonths(duration, isMonthlyProduct)).findFirst();
        return productOptional.isPresent() ? productOptional.get() : null;
    }

    /**
     * The validity is computed for the default plan type set in the business config and is used as
     * the grouping key.
     */
    private Integer getBundleValidity(PlansBundle obj) {
        return obj.getValidity(getBusinessConfig().getDefaultPlanTypeForCalculatingValidity());
    }

    /**
     * Builds one group per non-null group name plus a final group with a null name that holds all
     * ungrouped offers; for A and B in group g1 and C with no group it gives g1 with A and B, then
     * the null group with C.
     */
    private List<OffersGroupBundleObject> buildOfferGroups(List<OfferItem> offerItems) {

        List<OffersGroupBundleObject> groupBundleObjects = new ArrayList<>();
        // Resets every offer's selected flag to its applied flag before grouping, so the groups
        // start out showing the applied offers.
        Stream.of(offerItems).forEach(offerItem -> offerItem.setSelected(offerItem.isApplied()));
        Stream.of(offerItems)
                .filter(item -> item.getGroupName() != null)
                .groupBy(OfferItem::getGroupName)
                .forEach(entry ->
                        groupBundleObjects.add(OffersGroupBundleObject.newBuilder()
                                .withGroupName(entry.getValue().get(0).getGroupName())
                                .withOffersList(entry.getValue()).build()));

        List<OfferItem> otherOffers = new ArrayList<>();
        Stream.of(offerItems).filter(offerItem -> offerItem.getGroupName() == null).forEach(otherOffers::add);

        // The ungrouped group is always added, even when it holds no offers.
        OffersGroupBundleObject ogbo = new OffersGroupBundleObject();
        ogbo.setGroupName(null);
        ogbo.setItemList(otherOffers);
        groupBundleObjects.add(ogbo);

        return groupBundleObjects;
    }

    CurrentPlansInfo getCurrentPlansInfoValue() {
        return currentPlansInfo.getValue();
    }

    public SingleLiveEvent2<CurrentPlansInfo> getCurrentPlansInfo() {
        return currentPlansInfo;
    }

    public SingleLiveEvent2<OfferItem> getLastAppliedOffer() {
        return lastAppliedOffer;
    }

    public SingleLiveEvent2<OfferItem> getLastRemovedOffer() {
        return lastRemovedOffer;
    }

    @NonNull
    List<OfferItem> getCurrentOfferItems() {
        if (ListUtils.isNotEmpty(offerItems.getValue())) {
            return offerItems.getValue();
        }
        return new ArrayList<>();
    }

    public SingleLiveEvent2<List<OfferItem>> getOfferItems() {
        return offerItems;
    }

    public SingleLiveEvent2<List<OffersGroupBundleObject>> getOffersGroups() {
        return offersGroups;
    }

    @Nullable
    List<PlansBundle> getPlansBundles() {
        return plansBundles.getValue();
    }

    @Nullable
    List<SavedNumbersPlans> getSavedNumbersPlans2() {
        return savedNumbersPlans.getValue();
    }

    @Nullable
    ProductPlans getProductPlans() {
        return productPlans.getValue();
    }

    public SingleLiveEvent2<List<Product>> getProducts() {
        return products;
    }

    public SingleLiveEvent2<OfferItem> getOfferSelection() {
        return offerSelection;
    }

    public SingleLiveEvent2<Boolean> getProductsLoaded() {
        return productsLoaded;
    }

    public SingleLiveEvent2<Response<Void>> getResponseResult() {
        return responseResult;
    }

    public SingleLiveEvent2<Boolean> getSubmitted() {
        return submitted;
    }

    public int getSelectedProductIndex() {
        return selectedProductIndex;
    }

    public int getSelectedBundleIndex() {
        return selectedBundleIndex;
    }

    /**
     * Tries the applied offers first and returns as soon as one of them selects a bundle;
     * otherwise picks the first bundle whose plan ids are all in preselectedBundle, or, when that
     * list is empty, a popular bundle.
     */
    public void applyOfferSelections(List<OfferItem> appliedOffers, List<Product> products, List<Integer> preselectedBundle) {
        if (appliedOffers != null && applyAppliedOffers(products, appliedOffers)) {
            return;
        }
        final boolean[] hasPreselectedBundle = {false};
        if (ListUtils.isNotEmpty(products)) {
            Stream.of(products).forEachIndexed((productPosition, product1) -> {
                final int[] bundlePosition = {0};

                // Once a preselected bundle is found, the remaining products are skipped.
                if (ListUtils.isNotEmpty(product1.getBundles()) && !hasPreselectedBundle[0]) {
                    Stream.of(product1.getBundles())
                            .filter(bundle -> {
                                if (ListUtils.isNotEmpty(preselectedBundle)) {
                                    // A bundle matches when each of its plan ids is in the
                                    // preselected list; with preselected ids 4, 5 and 9 a bundle
                                    // with plans 4 and 5 matches.
                                    if (preselectedBundle.containsAll(bundle.getPlans().getPlansIds())) {
                                        hasPreselectedBundle[0] = true;
                                        selectedProductIndex = productPosition;
                                        selectedBundleIndex = bundlePosition[0];
                                    }
                                } else if (bundle.isPopular()) {
                                    selectedProductIndex = productPosition;
                                    selectedBundleIndex = bundlePosition[0];
                                }
                                bundlePosition[0]++;
                                return hasPreselectedBundle[0];
                            })
                            .findFirst();
                }
            });
        }
    }

    /**
     * Builds one text entry for each applied offer of a vanity percent or amount discount type,
     * and only once vanity details have been loaded.
     */
    public List<AppliedPromoTextData> buildAppliedPromoTexts() {
        List<AppliedPromoTextData> appliedPromoTexts = new ArrayList<>();
        if (ListUtils.isNotEmpty(offerItems.getValue())) {
            List<OfferItem> offers = Stream.of(offerItems.getValue())
                    .filter(offer -> offer.isApplied() &&
                            EnumUtils.containsEnum(offer.getOfferType(), OfferType.VANITY_PERCENT_DISCOUNT
                                    , OfferType.VANITY_AMOUNT_DISCOUNT))
                    .toList();
            if (ListUtils.isNotEmpty(offers) && vanityDetails.getValue() != null) {
                for (OfferItem offer : offers) {
                    AppliedPromoTextData appliedPromoTextData = new AppliedPromoTextData();
                    // Finds the vanity number whose id equals the offer's vanity id; without a
                    // match only the promo code and ribbon are set.
                    Optional<EvveViaDetails> evveViaDetails = Stream.of(vanityDetails.getValue())
                            .filter(num -> Objects.equals(offer.getVanityId(), num.getId())).findFirst();
                    if (evveViaDetails.isPresent()) {
                        EvveViaDetails number = evveViaDetails.get();
                        if (ListUtils.isNotEmpty(number.getPromotion())) {
                            // Only the number's first promotion supplies the category and amount,
                            // and the number's name is used as the validity text.
                            Promotion promo = number.getPromotion().get(0);
                            appliedPromoTextData.setCategory(promo.getType());
                            appliedPromoTextData.setAmount(promo.getValue());
                            appliedPromoTextData.setValidity(number.getName());
                        }
                    }
                    appliedPromoTextData.setPromoCode(offer.getPromoCode());
                    appliedPromoTextData.setRibbon("vanity_discount_yes");
                    appliedPromoTexts.add(appliedPromoTextData);
                }
            }
        }
        return appliedPromoTexts;
    }

    /**
     * Applies exactly one selection strategy, in order of priority: a preselected bundle name,
     * then preselected plan ids, then a next renewal plan that differs from the current one, then
     * offers, preselected bundle ids or popularity.
     */
    public void dispatchSelection(List<Product> products, CurrentPlansInfo currentPlanInfoValue, String preselectedBundleName
            , ArrayList<Integer> preselectedPlanIds, List<OfferItem> appliedOffers, List<Integer> preselectedBundle) {
        if (ViewUtils.isNotEmpty(preselectedBundleName)) {
            selectProductsByBundleName(products, preselectedBundleName);
        } else if (ListUtils.isNotEmpty(preselectedPlanIds)) {
            selectProductsByIds(products, preselectedPlanIds);
        } else if (currentPlanInfoValue != null && !currentPlanInfoValue.isNextRenewalPlanSameAsCurrent()) {
            applyCurrentPlan(products, currentPlanInfoValue);
        } else {
            applyOfferSelections(appliedOffers, products, preselectedBundle);
        }
    }

    /**
     * Within a product the first bundle whose name matches, ignoring case, is selected; every
     * product is checked, so a later product with a matching bundle overrides an earlier one.
     */
    private void selectProductsByBundleName(List<Product> products, String preselectedBundleName) {
        if (ListUtils.isNotEmpty(products)) {
            Stream.of(products).forEachIndexed((productPosition, product) -> {
                final int[] bundlePosition = {0};
                if (ListUtils.isNotEmpty(product.getBundles())) {
                    Stream.of(product.getBundles()).filter(bundle -> {
                        if (bundle.getName().equalsIgnoreCase(preselectedBundleName)) {
                            selectedProductIndex = productPosition;
                            selectedBundleIndex = bundlePosition[0];
                            return true;
                        }
                        bundlePosition[0]++;
                        return false;
                    }).findFirst();
                }
            });
        }
    }

    /**
     * PlanDescriptionHelper finds the bundle index for the ids; the last product with a match sets
     * the indices.
     */
    private void selectProductsByIds(List<Product> products, ArrayList<Integer> preselectedPlanIds) {
        if (ListUtils.isNotEmpty(products)) {
            Stream.of(products).forEachIndexed((productPosition, product) -> {
                if (ListUtils.isNotEmpty(product.getBundles())) {
                    int index = PlanDescriptionHelper.indexOfBundleWithIds(product.getBundles(), preselectedPlanIds);
                    if (index >= 0) {
                        selectedProductIndex = productPosition;
                        selectedBundleIndex = index;
                    }
                }
            });
        }
    }

    /**
     * Restores a product and bundle chosen elsewhere and stored in BaseActivity3's static fields;
     * both ids must be set and the product must be present in the loaded list.
     */
    public boolean restorePendingSelection() {
        if (BaseActivity3.selectedBundleId.isEmpty() || BaseActivity3.selectedProductId.isEmpty()) {
            return false;
        }
        // The product index is found first because findPendingBundleIndex looks in the bundles of
        // selectedProductIndex.
        int pendingProductIndex = findPendingProductIndex();
        if (pendingProductIndex < 0) {
            return false;
        }
        selectedProductIndex = pendingProductIndex;
        // The result is true even when no bundle matches, in which case the bundle index becomes
        // -1.
        selectedBundleIndex = findPendingBundleIndex();
        return true;
    }

    private int findPendingProductIndex() {
        if (ListUtils.isEmpty(products.getValue())) {
            return -1;
        }
        if (!BaseActivity3.selectedProductId.isEmpty()) {
            for (Product product : products.getValue()) {
                // Product codes are compared as strings ignoring case, so code 105 matches "105".
                if (String.valueOf(product.getProductCode()).equalsIgnoreCase(BaseActivity3.selectedProductId)) {
                    // Clears the stored product id once it has been found, so the same pending
                    // product is not restored twice; the bundle id is left as is.
                    BaseActivity3.selectedProductId = "";
                    return products.getValue().indexOf(product);
                }
            }
        }
        return -1;
    }

    private int findPendingBundleIndex() {
        // Requires products to be loaded and selectedProductIndex to be a valid position in them.
        if (ListUtils.isEmpty(products.getValue().get(selectedProductIndex).getBundles())) {
            return -1;
        }
        List<PlansBundle> plansBundles1 = products.getValue().get(selectedProductIndex).getBundles();
        if (!BaseActivity3.selectedBundleId.isEmpty()) {
            for (PlansBundle plansBundle : plansBundles1) {
                // Bundle ids are compared as strings ignoring case, like the product codes.
                if (String.valueOf(plansBundle.getId()).equalsIgnoreCase(BaseActivity3.selectedBundleId)) {
                    Log.e(">>>>>position", String.valueOf(plansBundles1.indexOf(plansBundle)));
                    return plansBundles1.indexOf(plansBundle);
                }
            }
        }
        return -1;
    }

    /**
     * Publishes the product at this position's available plan, saved numbers and bundles; position
     * must be valid for the loaded products.
     */
    public void selectProduct(int position, boolean isFromActivity) {
        selectedProductIndex = position;
        if (isFromActivity) {
            // A product change from the activity starts at its first bundle, while calls after
            // loading keep the bundle index chosen by a selection strategy.
            selectedBundleIndex = 0;
        }
        if (ListUtils.isNotEmpty(products.getValue())) {
            Product product = products.getValue().get(position);
            productPlans.setValue(product.getAvailablePlan());
            savedNumbersPlans.setValue(product.getPlansSummary());
            plansBundles.setValue(product.getBundles());
            // Sets productsLoaded to true only when products exist; with an empty list only the
            // indices change.
            productsLoaded.setValue(true);
        }
    }

    /**
     * The family journey adds a family member with the offer's promotion id; the other journeys
     * activate the promotion for the number.
     */
    public void applyOffer(JourneyType journeyType, String number, OfferItem offerItem) {
        Observable<Response<Void>> response = journeyType == JourneyType.FAMILY ?
                familyRepository.addFamilyMember(number, offerItem.getPromotionId()) :
                offerRepository.activatePromo(number, offerItem.getPromotionId());

        addDisposableDefault(response, res -> onOfferApplied(offerItem, res));
    }

    private void onOfferApplied(OfferItem offerItem, Response<Void> res) throws Exception {
        // The response itself is not inspected; observers only learn which offer was applied.
        lastAppliedOffer.postValue(offerItem);
    }

    /**
     * Mirrors applyOffer: the family journey removes the family promotion, the others redeem the
     * promotion for the given number.
     */
    public void removeOffer(JourneyType journeyType, String cpn, OfferItem offerItem) {
        Observable<Response<Void>> response = journeyType == JourneyType.FAMILY ?
                familyRepository.removeFamilyPromo(cpn, offerItem.getPromotionId()) :
                offerRepository.redeemPromo(cpn, offerItem.getPromotionId());

        addDisposableDefault(response, res -> onOfferRemoved(offerItem, res));
    }

    private void onOfferRemoved(OfferItem offerItem, Response<Void> res) throws Exception {
        lastRemovedOffer.postValue(offerItem);
    }

    /**
     * Removes every applied offer that shares the given offer's promo code, sending their
     * promotion ids joined by commas; offers X and Y with promotion ids 1 and 2 under the same
     * code give "1,2".
     */
    public void resetPromoOffer(PlanFlow planFlow, OfferItem offerItem, List<OfferItem> offerItemList) {
        StringBuilder promoCodes = new StringBuilder();
        // Without an offer list or a promo code only the given offer's promotion id is sent.
        if (ListUtils.isNotEmpty(offerItemList) && offerItem.getPromoCode() != null) {
            List<OfferItem> promoList = Stream.of(offerItemList).filter(item ->
                    item.getPromoCode() != null &&
                            item.getPromoCode().equals(offerItem.getPromoCode()) && item.isApplied()).toList();
            if (ListUtils.isNotEmpty(promoList)) {
                promoCodes.append(Stream.of(promoList).map(OfferItem::getPromotionId).collect(Collectors.joining(",")));
            }
        } else {
            promoCodes.append(offerItem.getPromotionId());
        }
        // No number is passed, unlike removeOffer.
        Observable<Response<Void>> response1 = planFlow == PlanFlow.FAMILY
                ? familyRepository.removeFamilyPromo(null, promoCodes.toString())
                : offerRepository.redeemPromo(null, promoCodes.toString());

        addDisposableDefault(response1, this::onOfferCleared);
    }

    private void onOfferCleared(Response<Void> res) throws Exception {
        // Posting null tells observers that no offer is selected any more.
        offerSelection.postValue(null);
    }

    /**
     * Sends the plan selection, then reloads the onboarding flow and, for broadband, the numbers,
     * before the original response reaches responseResult.
     */
    public void requestPlanChange(List<Integer> planIdToSend, @Nullable PlanDetails selectedPlanInfo, List<String> nonRecurringPackages, int productCode, boolean isFamilySim) {
        addDisposableDefault(planRepository
                .applyPlanSelection(planIdToSend, selectedPlanInfo == null ? null : selectedPlanInfo.getPromotionCode(), nonRecurringPackages, productCode, null, isFamilySim)
                .flatMap(response -> loadOnboardingFlow(response)), responseResult::postValue);
    }

    /**
     * Uses the legacy selection call with the caller's product code and posts its response
     * directly, with no follow-up calls.
     */
    public void requestPlanPurchase(List<Integer> planIdToSend, @Nullable PlanDetails selectedPlanInfo, List<String> nonRecurringPackages, int productCode, boolean isFamilySim) {
        addDisposableDefault(planRepository
                .applyPlanSelectionLegacy(planIdToSend, selectedPlanInfo == null ? null : selectedPlanInfo.getPromotionCode(), nonRecurringPackages, productCode, isFamilySim), responseResult::postValue);
    }

    /**
     * Takes the product id of the currently selected product, so products must be loaded and
     * selectedProductIndex valid; observers of submitted only get TRUE.
     */
    public void requestPlanActivation(List<Integer> planIdToSend, @Nullable PlanDetails selectedPlanInfo, List<String> nonRecurringPackages, boolean isFamilySim) {
        addDisposableDefault(planRepository
                        .applyPlanSelectionLegacy(planIdToSend, selectedPlanInfo == null ? null : selectedPlanInfo.getPromotionCode(), nonRecurringPackages, products.getValue().get(getSelectedProductIndex()).getProductId(), isFamilySim)
                        .flatMap(it -> Observable.just(Boolean.TRUE)),
                submitted::postValue);
    }

    /**
     * Each flatMap waits for the previous emission, so PlanSelected is set before PaymentPending,
     * and the numbers reload runs only after both flags.
     */
    public void requestPaymentForPlan(List<Integer> planIdToSend, @Nullable PlanDetails selectedPlanInfo, List<String> nonRecurringPackages, boolean isFamilySim) {
        addDisposableDefault(planRepository
                        .applyPlanSelection(planIdToSend, selectedPlanInfo == null ? null : selectedPlanInfo.getPromotionCode(), nonRecurringPackages, products.getValue().get(getSelectedProductIndex()).getProductId(), null, isFamilySim)
                        .flatMap(res -> SessionNavigator
                                .setFlowStatusFlag("PlanSelected", true, false))
                        .flatMap((Function<Boolean, ObservableSource<Boolean>>) planSelected -> SessionNavigator
                                .setFlowStatusFlag("PaymentPending", true, false))
                        .flatMap((Function<Boolean, ObservableSource<?>>) paymentPending -> {
                            // The broadband numbers are fetched only when that flow flag is set,
                            // and their result is replaced by TRUE in the next step.
                            if (SessionNavigator.isFlowStatusFlagSet("is_broadband_plan_selected")) {
                                return broadbandRepository.getMyNumbersByType(DataSource.API);
                            }
                            return Observable.just(Boolean.TRUE);
                        })
                        .flatMap(i -> Observable.just(Boolean.TRUE)),
                submitted::postValue);
    }

    /**
     * Errors go to an empty handler, so a failed load leaves vanityDetails unset and
     * buildAppliedPromoTexts returns an empty list.
     */
    private void loadVanityDetails() {
        addDisposableNoSubscribes(broadbandRepository
                .getNumberModel(DataSource.CACHE_THEN_API), vanityDetails::postValue, throwable -> {
        });
    }

    // Reloads the onboarding flow and, for broadband plans, the user's numbers before passing the response on
    private ObservableSource<Response<Void>> loadOnboardingFlow(Response<Void> res) throws Exception {
        // The onboarding flow result is not used, and the last flatMap swaps the branch result for
        // the original plan selection response.
        return promoRepository.getOnBoardingFlowByType(DataSource.API)
                .flatMap((Function<OnBoardingFlowInfo, ObservableSource<?>>) onBoardingFlowInfo -> {
                    if (SessionNavigator.isFlowStatusFlagSet("is_broadband_plan_selected")) {
                        return broadbandRepository.getMyNumbersByType(DataSource.API);
                    }
                    return Observable.just(res);
                })
                .flatMap(result -> Observable.just(res));
    }
}
