/*
 * Drives the failed-renewal flow for one number. loadCurrentPlanInfo stores the number and fetches
 * the current plan. Only if the local renewal status is FAILED does it build the selected-plan
 * list, with the main plan first and then any failed content plans, start a predefined-bundles
 * load, and post SHOW_RENEWAL_OPTIONS. loadUpsellingPlan then either shows an offer or, on a null
 * response, falls back to retrying renewal of the selection. Every later call reads numberDetails,
 * so loadCurrentPlanInfo must run first. getPromotionPlans and purchaseUpsellingPlan also need an
 * offer to have arrived.
 */
package recharge;

import renewal.RenewalAction;
import app.renewal.item.SelectedPlan;

import app.repository.PlanRepository3;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.model.plans.PlanStatus;
import sa.dalnevan.vm.model.plans.PredefinedBundles;
import sa.dalnevan.vm.model.plans.RetryRenewalResponse;
import sa.dalnevan.vm.model.plans.UpsellingPlan;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.SubscriptionStatus;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.util.PromotionPlanUtils;

public class PlanRenewalViewModel extends BaseViewModel2 {
    /**
     * This is only stored through setBalance and returned by getBalance. No flow in this class
     * reads it.
     */
    private Balance balance;
    private CurrentPlanInfoBundle currentPlanInfo;
    /**
     * These are the plans whose ids loadRetryRenewal joins. The list is replaced by
     * loadUpsellingPlan or setSelectedPlans and is not filled from the list that handleRenewalInfo
     * posts.
     */
    private List<SelectedPlan> selectedPlans;
    private NumberDetails numberDetails;
    private UpsellingPlan upsellingPlan;

    private final SingleLiveEvent2<List<SelectedPlan>> plansLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<RenewalAction> actionLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<RetryRenewalResponse> retryRenewalLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<List<PredefinedBundles>> predefinedBundlesLiveData = new SingleLiveEvent2<>();
    private PlanRepository3 planService;

    public PlanRenewalViewModel(PlanRepository3 planService) {
        this.planService = planService;
    }

    public Balance getBalance() {
        return balance;
    }

    public CurrentPlanInfoBundle getCurrentPlanInfo() {
        return currentPlanInfo;
    }

    public SingleLiveEvent2<List<SelectedPlan>> getPlansLiveData() {
        return plansLiveData;
    }

    public SingleLiveEvent2<List<PredefinedBundles>> getPredefinedBundlesLiveData() {
        return predefinedBundlesLiveData;
    }

    /**
     * This needs upsellingPlan, which is set only when handleUpsellingPlan gets a non-null
     * response. Calling it earlier throws a NullPointerException.
     */
    public List<PlanDetails> getPromotionPlans() {
        return PromotionPlanUtils.getContentServicePlans(upsellingPlan.getPlan().getPromotions());
    }

    public SingleLiveEvent2<RetryRenewalResponse> getRetryRenewalLiveData() {
        return retryRenewalLiveData;
    }

    public SingleLiveEvent2<RenewalAction> getActionLiveData() {
        return actionLiveData;
    }

    public void loadUpsellingPlan(List<SelectedPlan> plans) {
        this.selectedPlans = plans;
        // Here toString is called on the product code, so that code must be non-null.
        // handleRenewalInfo uses String.valueOf instead, which would yield "null".
        addDisposableDefault(planService.getUpsellingPlan(numberDetails.getNumber(), numberDetails.getProductCode().toString()), this::handleUpsellingPlan);
    }

    public UpsellingPlan getUpsellingPlan() {
        return upsellingPlan;
    }

    public void requestRecharge() {
        actionLiveData.postValue(RenewalAction.RECHARGE);
    }

    public void loadRetryRenewal() {
        // The ids are joined with a comma and a space, so plans with ids 101 and 205 produce "101,
        // 205". An empty selection sends an empty string.
        StringBuilder selectedPlanId = new StringBuilder();
        Stream.of(selectedPlans).forEachIndexed((i, plan) -> {
            if (i == 0) {
                selectedPlanId.append(plan.getId());
            } else {
                selectedPlanId.append(',').append(' ').append(plan.getId());
            }
        });
        addDisposableDefault(planService.getRetryRenewal(numberDetails.getNumber(), numberDetails.getProductCode().toString(), selectedPlanId.toString()), retryRenewalLiveData::postValue);
    }

    /**
     * The response is ignored, and any successful plan change posts DONE.
     */
    private void onRenewalDone(Response response) throws Exception {
        actionLiveData.postValue(RenewalAction.DONE);
    }

    public void showOfferServices() {
        actionLiveData.postValue(RenewalAction.SHOW_OFFER_SERVICES);
    }

    public void setBalance(Balance balance) {
        this.balance = balance;
    }

    public void setSelectedPlans(List<SelectedPlan> selectedPlans) {
        this.selectedPlans = selectedPlans;
    }

    public void purchaseUpsellingPlan(PlanDetails promoPlan) {
        StringBuilder builder = new StringBuilder();
        PlanDetails voicePlan = upsellingPlan.getPlan().getPlan(PlanType.VOICE_LOCAL);
        PlanDetails dataPlan = upsellingPlan.getPlan().getPlan(PlanType.DATA);

        // Voice and data ids are joined with a bare comma. Both present gives "10,20", voice only
        // gives "10,", data only gives "20", and neither gives "".
        if (voicePlan != null) builder.append(voicePlan.getId()).append(',');
        if (dataPlan != null) builder.append(dataPlan.getId());

        // An empty list is passed as the optional-ids argument.
        ArrayList param = new ArrayList<>();

        addDisposableDefault(planService.changePlanWithOptionalId(numberDetails.getNumber(), builder.toString(), promoPlan == null ? null : promoPlan.getPromotionCode(), param, numberDetails.getProductCode()), this::onRenewalDone);
    }

    private void handleUpsellingPlan(UpsellingPlan response) throws Exception {
        // When no upselling offer comes back, the stored selection goes straight to retry renewal
        // and no offer is shown.
        if (response == null) {
            loadRetryRenewal();
            return;
        }

        this.upsellingPlan = response;
        actionLiveData.postValue(RenewalAction.SHOW_OFFER);
    }

    public void loadCurrentPlanInfo(NumberDetails numberDetails) {
        this.numberDetails = numberDetails;
        // The lambda captures the argument, so handleRenewalInfo receives the same details that
        // were just stored.
        addDisposableDefault(planService.getCurrentPlan(DataSource.API, numberDetails.getNumber()), currentPlanInfo -> handleRenewalInfo(numberDetails, currentPlanInfo));
    }

    /**
     * When the status is not FAILED, nothing is stored or posted, so currentPlanInfo keeps any
     * earlier value.
     */
    private void handleRenewalInfo(NumberDetails numberDetails, CurrentPlanInfoBundle currentPlanInfo) throws Exception {
        // continue only if renewal failed
        if (currentPlanInfo.getLocal().getRenewalStatus() != SubscriptionStatus.FAILED)
            return;

        this.currentPlanInfo = currentPlanInfo;
        List<SelectedPlan> selectedPlans = new ArrayList<>();

        // This expects at least one current-plan entry, because get(0) throws on an empty list.
        PlanDetails mainPlan = currentPlanInfo.getLocal().getCurrentPlansDetails().get(0).getCurrentPlan();
        // A Renewable main plan is priced at the bundle's package price. Any other charging type
        // uses the plan's own price.
        SelectedPlan selectedPlan = new SelectedPlan(mainPlan.getId(), mainPlan.getSubscriptionId(),
                mainPlan.getChargingType() == BundleType.Renewable ? currentPlanInfo.getLocal().getPackagePrice() : mainPlan.getPrice(),
                mainPlan.getPlanType(), mainPlan.getExpiryDate(), mainPlan.getPromotionCode());

        selectedPlans.add(selectedPlan);

        // Predefined bundles are published separately through predefinedBundlesLiveData,
        // independent of the plans event posted below.
        loadPredefinedBundles(numberDetails.getNumber(), String.valueOf(numberDetails.getProductCode()));

        // Content plans are appended after the main plan, and only those whose service status is
        // Failed are included.
        Stream.of(currentPlanInfo.getGarviTo()).forEach(it -> addContentPlans(selectedPlans, it));

        plansLiveData.postValue(selectedPlans);
        actionLiveData.postValue(RenewalAction.SHOW_RENEWAL_OPTIONS);
    }

    private static void addContentPlans(List<SelectedPlan> list, CurrentPlanDetails dr) {
        Stream.of(dr.getCurrentPlans()).filter(PlanRenewalViewModel::isServiceFailed).forEach(it -> addFailedPlan(list, it));
    }

    private static boolean isServiceFailed(PlanDetails dr) {
        return dr.getServiceStatus() == PlanStatus.Failed;
    }

    private static void addFailedPlan(List<SelectedPlan> selected, PlanDetails plan) {
        selected.add(new SelectedPlan(plan.getId(), plan.getSubscriptionId(), plan.getPrice(), plan.getPlanType(),
                plan.getExpiryDate(), plan.getPromotionCode()));
    }

    private void loadPredefinedBundles(String msisdn, String productCode) {
        // The repository takes product code first and number second, the reverse of this method's
        // parameters, and its third argument is null.
        addDisposableDefault(planService.getPredefinedBundles(productCode, msisdn, null), predefinedBundlesLiveData::postValue);
    }
}
