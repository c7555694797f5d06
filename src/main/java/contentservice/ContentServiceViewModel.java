/*
 * Loads the status and price of every content service enabled by a feature flag for one phone
 * number and publishes them as a single list of PlanItem rows. It also loads the status of a
 * single service, the balance and a payment breakdown, and it sends subscribe and change requests.
 * A business-config switch picks the price source for the status loads and for the selected price
 * and id getters: standalone packs from the packs repository, or product plans from the plan
 * repository. loadServicesForNumber resets the shared selectedPlans map and starts one zipped
 * request per service; each answer replaces its type's entry and reposts the map's values. Results
 * go out through SingleLiveEvent2 fields that the getters expose.
 */
package contentservice;

import androidx.annotation.Nullable;

import app.repository.PacksRepository;
import app.repository.PlanRepository3;
import app.repository.BalanceRepository2;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

import io.reactivex.Observable;

import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.PaymentBreakdown;
import sa.dalnevan.vm.model.availableplans.ProductPlans;
import sa.dalnevan.vm.model.content_service.AvailableGarviTo;
import sa.dalnevan.vm.model.content_service.ContentServiceStatus;
import sa.dalnevan.vm.model.content_service.Service;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.payment.ActionCardType;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

import plans.PlanItem;

import sa.dalnevan.vm.ui.plan.planselection.enums.SimType;

import app.network.ApiException2;

public class ContentServiceViewModel extends BaseViewModel2 {

    private final PlanRepository3 serviceRepository;
    private final BalanceRepository2 paymentRepository;
    private final PacksRepository subscriptionRepository;
    /**
     * Status from loadPackStatus, read back through getContentServiceStatus.
     */
    private final SingleLiveEvent2<ContentServiceStatus> statusLiveData = new SingleLiveEvent2<>();
    /**
     * Plan stored by loadPackStatus when the config switch is off; getSelectedPrice and
     * getSelectedPlanId read it in that mode.
     */
    private final SingleLiveEvent2<PlanDetails> planDetailsLiveData = new SingleLiveEvent2<>();
    /**
     * Gets the values of selectedPlans as a list, reposted after each service answer, so the list
     * fills in as answers arrive.
     */
    private final SingleLiveEvent2<ArrayList<PlanItem>> servicesLiveData = new SingleLiveEvent2<>();
    /**
     * Pack stored by loadPackStatus when the config switch is on; the price and id getters read it
     * in that mode.
     */
    private final SingleLiveEvent2<StandalonePack> packLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Balance> balanceLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<PaymentBreakdown> paymentBreakdownLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<AvailableGarviTo> availableServicesLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> subscribeSuccessLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> resultLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<ApiException2> errorLiveData = new SingleLiveEvent2<>();
    /**
     * Only hideLoading posts here, and always with false.
     */
    private final SingleLiveEvent2<Boolean> progressLiveData = new SingleLiveEvent2<>();
    /**
     * Keys are the service types enabled for the last loaded number. A value is null until that
     * type's answer arrives and a PlanItem after it. The map is null before the first
     * loadServicesForNumber, and each call replaces it with a new map, which loadServiceStatus
     * uses to drop stale answers.
     */
    private HashMap<PlanType, Object> selectedPlans = null;

    public ContentServiceViewModel(PlanRepository3 serviceRepository,
            BalanceRepository2 paymentRepository, PacksRepository subscriptionRepository) {
        this.serviceRepository = serviceRepository;
        this.paymentRepository = paymentRepository;
        this.subscriptionRepository = subscriptionRepository;
    }

    /**
     * Returns the first plan whose type equals type. When the list is empty or has no match it
     * returns a new empty PlanDetails, so callers never get null.
     */
    private PlanDetails findPlan(List<PlanDetails> plans, PlanType type) {
        PlanDetails planDetails = new PlanDetails();

        if (ListUtils.hasItems(plans)) {

            // The Optional is raw, which is why the result is cast back to PlanDetails below.
            Optional planSelection = Stream.of(plans)
                                   .filter(plan -> isSamePlanType(type,
                                           plan))
                                   .findFirst();

            if (planSelection.isPresent()) {
                planDetails = (PlanDetails) planSelection.get();
            }
        }

        return planDetails;
    }

    /**
     * True when some key of selectedPlans maps to a value that is the same object as type; the
     * keys themselves are not compared. Returns false whenever ListUtils.hasEntries rejects the
     * map.
     */
    private boolean hasSelectedPlan(PlanType type) {
        if (ListUtils.hasEntries(selectedPlans)) {
            return Stream.of(new ArrayList<>(selectedPlans.keySet()))
                      .filter(planType -> isSelectedPlanType(type, planType))
                      .findFirst()
                      .isPresent();
        }

        return false;
    }

    /**
     * Emits only the first pack, or completes empty when there is none. Inside zip, an empty
     * source means no row update for that service.
     */
    private static ObservableSource<StandalonePack> toPackSingle(List<StandalonePack> packs) throws Exception {
        if (ListUtils.hasItems(packs)) {
            return Observable.just(packs.get(0));
        }
        return Observable.empty();
    }

    /**
     * Builds a service's row from its status and first pack and stores it under type. Returns
     * servicesLiveData, which becomes the value that zip emits.
     */
    private SingleLiveEvent2 updatePackService(PlanType type, ContentServiceStatus plan,
            StandalonePack pack) throws Exception {

        if (ListUtils.hasEntries(selectedPlans)) {
            // Active and promoted both come from the same status flag, and the quantity is the
            // number of trial days left.
            PlanItem.Builder builder = PlanItem.builder()
                                                       .setActive(plan.isAvailableAsPackPromotion())
                                                       .setPlanType(type)
                                                       .setPrice(pack.getPrice())
                                                       .setContentService(plan.getContentServiceStatusType())
                                                       .setDate(plan.getExpiryDate())
                                                       .setQuantity(plan.getDaysOfTrailLeft())
                                                       .setFeatured(plan.isCanSubscribeToServiceViaVM())
                                                       .setPromoted(plan.isAvailableAsPackPromotion());

            PlanItem item = builder.build();

            // The containsKey check stores answers only for types that loadServicesForNumber
            // already set up, so the map never grows beyond the enabled services.
            if (selectedPlans.containsKey(type)) {
                selectedPlans.put(type, item);
            }

            if (!hasSelectedPlan(type)) {
                // Values come out in HashMap order, not the order the types were added, and
                // include null for services still loading.
                servicesLiveData.postValue(new ArrayList(selectedPlans.values()));
            }
        }

        return servicesLiveData;
    }

    /**
     * Completes empty when the product plans list is empty. Otherwise it emits findPlan's result,
     * which is a blank PlanDetails when no plan has the requested type.
     */
    private ObservableSource<PlanDetails> toPlanDetailsSingle(PlanType type, ProductPlans productPlans)
            throws Exception {
        if (ListUtils.hasItems(productPlans.getPlans())) {
            return Observable.just(findPlan(productPlans.getPlans(), type));
        }
        return Observable.empty();
    }

    /**
     * Works like updatePackService but prices the row from a plan and keys it by the plan's own
     * type instead of type; the two agree when findPlan found a match. A blank PlanDetails is
     * stored only if its type is already a key.
     */
    private SingleLiveEvent2 updatePlanService(PlanType type, ContentServiceStatus plan,
            PlanDetails details) throws Exception {

        if (ListUtils.hasEntries(selectedPlans)) {
            PlanItem.Builder builder = PlanItem.builder()
                                                       .setActive(plan.isAvailableAsPackPromotion())
                                                       .setPlanType(details.getPlanType())
                                                       .setPrice(details.getPrice())
                                                       .setContentService(plan.getContentServiceStatusType())
                                                       .setDate(plan.getExpiryDate())
                                                       .setQuantity(plan.getDaysOfTrailLeft())
                                                       .setFeatured(plan.isCanSubscribeToServiceViaVM())
                                                       .setPromoted(plan.isAvailableAsPackPromotion());

            PlanItem item = builder.build();

            if (selectedPlans.containsKey(details.getPlanType())) {
                selectedPlans.put(details.getPlanType(), item);
            }

            if (!hasSelectedPlan(type)) {
                servicesLiveData.postValue(new ArrayList(selectedPlans.values()));
            }
        }

        return servicesLiveData;
    }

    /**
     * Same behaviour as toPackSingle; used by loadPackStatus.
     */
    private static ObservableSource<StandalonePack> toPackSingleFromList(List<StandalonePack> standalonePacks)
            throws Exception {
        if (ListUtils.hasItems(standalonePacks)) {
            return Observable.just(standalonePacks.get(0));
        }
        return Observable.empty();
    }

    /**
     * Posts the pack as a side effect inside the zip and passes the status through, so the pack is
     * posted before the status reaches statusLiveData.
     */
    private ContentServiceStatus storePack(ContentServiceStatus status, StandalonePack standalonePack)
            throws Exception {
        packLiveData.postValue(standalonePack);
        return status;
    }

    /**
     * Takes the first plan without filtering by type, unlike toPlanDetailsSingle; an empty list
     * completes without emitting.
     */
    private static ObservableSource<PlanDetails> toPlanSingle(ProductPlans productPlans) throws Exception {
        if (ListUtils.hasItems(productPlans.getPlans())) {
            return Observable.just(productPlans.getPlans().get(0));
        }
        return Observable.empty();
    }

    private ContentServiceStatus storePlan(ContentServiceStatus status, PlanDetails plan)
            throws Exception {
        // Like storePack, posts the plan before the status continues to statusLiveData.
        planDetailsLiveData.postValue(plan);
        return status;
    }

    private static boolean isSamePlanType(PlanType planType, PlanDetails plan) {
        return plan.getPlanType() == planType;
    }

    /**
     * Looks up the value stored under the key plan and compares it by identity with planType.
     */
    private boolean isSelectedPlanType(PlanType planType, PlanType plan) {
        return selectedPlans.get(plan) == planType;
    }

    /**
     * The response is not inspected; each emission posts true.
     */
    private void onSubscribeSuccess(Response<Void> result) throws Exception {
        subscribeSuccessLiveData.postValue(true);
    }

    public void hideLoading() {
        progressLiveData.postValue(false);
    }

    public void loadServicesForNumber(NumberDetails numberDetails) {
        // Does nothing unless a number is present and non-empty.
        if (numberDetails != null && ViewUtils.isNotEmpty(numberDetails.getNumber())) {

            // A new map makes answers still in flight from an earlier call fail their identity
            // check in loadServiceStatus.
            selectedPlans = new HashMap<>();
            if (isFeatureAvailable(FeatureFlag.ADD_ANGHAMI_SERVICE)) {
                // The key must be in place before loadServiceStatus runs so the answer's
                // containsKey check accepts it; each enabled block below follows the same
                // put-then-load order.
                selectedPlans.put(PlanType.ANGHAMI_CONTENT_SERVICE, null);
                loadServiceStatus(numberDetails.getNumber(), numberDetails.getProductCode(),
                        PlanType.ANGHAMI_CONTENT_SERVICE);
            }

            if (isFeatureAvailable(FeatureFlag.ADD_STARZPLAY_SERVICE)) {
                selectedPlans.put(PlanType.STARZPLAY_CONTENT_SERVICE, null);
                loadServiceStatus(numberDetails.getNumber(), numberDetails.getProductCode(),
                        PlanType.STARZPLAY_CONTENT_SERVICE);
            }

            if (isFeatureAvailable(FeatureFlag.ADD_STARZPLAY_SERVICE_FRIENDI)) {
                selectedPlans.put(PlanType.STARZPLAY_CONTENT_SERVICE_FRIENDI, null);
                loadServiceStatus(numberDetails.getNumber(), numberDetails.getProductCode(),
                        PlanType.STARZPLAY_CONTENT_SERVICE_FRIENDI);
            }

            if (isFeatureAvailable(FeatureFlag.ADD_OSN_SERVICE)) {
                selectedPlans.put(PlanType.OSN_CONTENT_SERVICE, null);
                loadServiceStatus(numberDetails.getNumber(), numberDetails.getProductCode(),
                        PlanType.OSN_CONTENT_SERVICE);
            }

            if (isFeatureAvailable(FeatureFlag.ADD_UFC_SERVICE)) {
                selectedPlans.put(PlanType.UFC_CONTENT_SERVICE, null);
                loadServiceStatus(numberDetails.getNumber(), numberDetails.getProductCode(),
                        PlanType.UFC_CONTENT_SERVICE);
            }

            if (isFeatureAvailable(FeatureFlag.ADD_DISCOVERY_SERVICE)) {
                selectedPlans.put(PlanType.DISCOVERY_CONTENT_SERVICE, null);
                loadServiceStatus(numberDetails.getNumber(), numberDetails.getProductCode(),
                        PlanType.DISCOVERY_CONTENT_SERVICE);
            }

            if (isFeatureAvailable(FeatureFlag.ADD_BLUTV_SERVICE)) {
                selectedPlans.put(PlanType.BLUTV_CONTENT_SERVICE, null);
                loadServiceStatus(numberDetails.getNumber(), numberDetails.getProductCode(),
                        PlanType.BLUTV_CONTENT_SERVICE);
            }

            if (isFeatureAvailable(FeatureFlag.ADD_STCTV_SERVICE)) {
                selectedPlans.put(PlanType.STC_CONTENT_SERVICE, null);
                loadServiceStatus(numberDetails.getNumber(), numberDetails.getProductCode(),
                        PlanType.STC_CONTENT_SERVICE);
            }

            if (isFeatureAvailable(FeatureFlag.ADD_CRICKET_SERVICE)) {
                selectedPlans.put(PlanType.CRICKET_SERVICE, null);
                loadServiceStatus(numberDetails.getNumber(), numberDetails.getProductCode(),
                        PlanType.CRICKET_SERVICE);
            }

            if (isFeatureAvailable(FeatureFlag.ADD_STC_SERVICE_FRIENDI)) {
                selectedPlans.put(PlanType.STC_FM_CONTENT_SERVICE, null);
                loadServiceStatus(numberDetails.getNumber(), numberDetails.getProductCode(),
                        PlanType.STC_FM_CONTENT_SERVICE);
            }
        }

    }

    public void loadBalance(String msisdn) {
        // Always asks the API source with the default card type and posts the balance as received.
        addDisposableDefault(paymentRepository.getBalance(DataSource.API, msisdn, ActionCardType.DEFAULT), balanceLiveData::postValue);
    }

    /**
     * Starts one request pair for a single service, joined by zip: its status plus either its
     * first pack or its matching product plan. zip emits only when both sides emit, so an empty
     * pack or plan list leaves that service's row null.
     */
    public void loadServiceStatus(String msisdn, int prodCode, PlanType type) {
        // Captures the map that is current at request time. If loadServicesForNumber replaces the
        // map before the answer arrives, the identity check fails and servicesLiveData is returned
        // untouched. Example: load number A, then number B; A's late answer sees requestPlans !=
        // selectedPlans and leaves B's list alone.
        HashMap<PlanType, Object> requestPlans = selectedPlans;
        if (getBusinessConfig().isfeatureContentServiceChangesInFriendi()) {

            addDisposableDefault(Observable.zip(serviceRepository.getContentServiceStatus(msisdn,
                                                   type.getValue().intValue()),
                    subscriptionRepository.getStandalonePacks(msisdn, String.valueOf(prodCode),
                            String.valueOf(type.getValue()))
                                          .flatMap(ContentServiceViewModel::toPackSingle),
                    (plan, pack) -> requestPlans == selectedPlans
                            ? updatePackService(type, plan, pack) : servicesLiveData));

        } else {
            addDisposableDefault(Observable.zip(
                    serviceRepository.getContentServiceStatus(msisdn, type.getValue().intValue()),
                    serviceRepository.getProductPlans(msisdn, String.valueOf(prodCode),
                            type.getValue())
                                     .flatMap(productPlans -> toPlanDetailsSingle(type, productPlans)),
                    (standalonePack, details) -> requestPlans == selectedPlans
                            ? updatePlanService(type, standalonePack, details) : servicesLiveData));
        }
    }

    /**
     * Loads one service by id. The first pack or first product plan is stored in its own live data
     * inside the zip, and then the status is posted. Nothing is posted when either side completes
     * empty.
     */
    public void loadPackStatus(String msisdn, int prodCode, int serviceId) {
        if (getBusinessConfig().isfeatureContentServiceChangesInFriendi()) {

            addDisposableDefault(Observable.zip(
                    serviceRepository.getContentServiceStatus(msisdn, serviceId),
                    subscriptionRepository.getStandalonePacks(msisdn, String.valueOf(prodCode),
                            String.valueOf(serviceId))
                                          .flatMap(ContentServiceViewModel::toPackSingleFromList),
                    (plan, offer) -> storePack(plan, offer)), statusLiveData::postValue);
        } else {
            addDisposableDefault(Observable.zip(
                    serviceRepository.getContentServiceStatus(msisdn, serviceId),
                    serviceRepository.getProductPlans(msisdn, String.valueOf(prodCode), serviceId)
                                     .flatMap(ContentServiceViewModel::toPlanSingle),
                    (plan, offer) -> storePlan(plan, offer)), statusLiveData::postValue);
        }

    }

    public void loadAvailableGarviTo(@Nullable String msisdn, @Nullable String packCode) {
        // Both arguments may be null and are passed through unchanged.
        addDisposableDefault(serviceRepository.getGarviTo(msisdn, packCode), availableServicesLiveData::postValue);
    }

    public SingleLiveEvent2<AvailableGarviTo> getAvailableServicesLiveData() {
        return availableServicesLiveData;
    }

    public SingleLiveEvent2<Balance> getBalanceLiveData() {
        return balanceLiveData;
    }

    public SingleLiveEvent2<ArrayList<PlanItem>> getServicesLiveData() {
        return servicesLiveData;
    }

    /**
     * Reads the last stored pack or plan, matching the source that loadPackStatus used, and
     * returns 0 when nothing has been stored. The config switch must not change between that load
     * and this call, or the other, possibly empty, field is read.
     */
    public double getSelectedPrice() {
        if (getBusinessConfig().isfeatureContentServiceChangesInFriendi()) {
            if (packLiveData.getValue() != null) {
                return packLiveData.getValue().getPrice().getTotalPrice();
            }
            return 0D;
        }

        if (planDetailsLiveData.getValue() != null) {
            return planDetailsLiveData.getValue().getPrice().getTotalPrice();
        }

        return 0D;
    }

    @Nullable public ContentServiceStatus getContentServiceStatus() {
        return statusLiveData.getValue();
    }

    public SingleLiveEvent2<ContentServiceStatus> getStatusLiveData() {
        return statusLiveData;
    }

    public SingleLiveEvent2<StandalonePack> getPackLiveData() {
        return packLiveData;
    }

    public SingleLiveEvent2<PaymentBreakdown> getPaymentBreakdownLiveData() {
        return paymentBreakdownLiveData;
    }

    public SingleLiveEvent2<PlanDetails> getPlanDetailsLiveData() {
        return planDetailsLiveData;
    }

    /**
     * Uses the same source choice as getSelectedPrice and returns the id as text, or null when the
     * chosen source has no value.
     */
    public String getSelectedPlanId() {
        if (getBusinessConfig().isfeatureContentServiceChangesInFriendi()) {
            if (packLiveData.getValue() != null) {
                return String.valueOf(packLiveData.getValue().getId());
            }
        } else {
            if (planDetailsLiveData.getValue() != null) {
                return String.valueOf(planDetailsLiveData.getValue().getId());
            }
        }

        return null;
    }

    public SingleLiveEvent2<Boolean> getSubscribeSuccessLiveData() {
        return subscribeSuccessLiveData;
    }

    public SingleLiveEvent2<Response<Void>> getResultLiveData() {
        return resultLiveData;
    }

    public void subscribeServices(List<Integer> serviceIds, @Nullable Service service,
            List<String> msisdns, int alphaId, SimType simState, boolean eSimConversion) {
        // A null service sends a null promotion code; the raw response is posted to resultLiveData
        // without its status being checked.
        addDisposableDefault(serviceRepository.applyPlanSelection(serviceIds,
                service == null ? null : service.getPromotionCode(), msisdns, alphaId, simState,
                eSimConversion), resultLiveData::postValue);
    }

    public void loadPaymentBreakdown(String msisdn, String orderRef) {
        addDisposableDefault(serviceRepository.getPaymentBreakdown(msisdn, orderRef), paymentBreakdownLiveData::postValue);
    }

    public void changeService(String msisdn, int alphaId, int packId, String planCode) {
        // Success is reported through subscribeSuccessLiveData, not resultLiveData.
        addDisposableDefault(serviceRepository.updatePlanAmount(msisdn, alphaId, packId, planCode), response->onSubscribeSuccess(response));
    }
}
