/*
 * Builds the Epoxy model list for the plan-change screen from data pushed in through setters, each
 * of which stores its value and requests a rebuild. buildModels picks a layout by the SIM type
 * given at construction. SIM adds a plan-selection group fed by a PlanSelectionState built from
 * the controller's fields, then the plan title and preview. IoT adds balance, title and a custom
 * plan model once plan info, product plan and balance are all present, and a loading model until
 * then. The generated helper replaces the auto-model fields before each build.
 */
package sa.dalnevan.vm.ui.plan.changeplan;

import app.plan.epoxy.IoTCustomChangePlanModel;
import app.plan.epoxy.PlanPreviewModel;
import app.plan.epoxy.PredefinedPlansGroupModel;
import app.plan.epoxy.WalletBalanceModel;
import app.dashboard.epoxy.LoadingPlansModel;
import app.analytics.NavigationTracker;
import app.view.ActionListener;
import bridarix.AnchorModel;
import plantitle.PlanTitleModel;
import plan.summary.PlanSelectionState;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.model.availableplans.ProductPlans;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.plans.PlanChangeInfo;
import sa.dalnevan.vm.model.suspend_plan.SuspendPlan;
import sa.dalnevan.vm.type.SubscriptionStatus;
import sa.dalnevan.vm.type.plan.SimType;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.plan.changeplan.parameters.ChangePlanParametersHelper;
import sa.dalnevan.vm.ui.plan.planselection.controller.PlanSelectionController;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.ViewUtils;

@Deprecated
public class ChangePlanListController extends EpoxyController {

	/**
	 * Fixed at construction; only SIM and IoT add models, so any other value leaves the list
	 * empty.
	 */
	private final SimType changePlanTypeEnum;
	private PlanChangeInfo planChangeInfo;
	private Balance balanceDetails;
	private boolean isEsim;

	private final NumberDetails customerNumberDetails;

	/**
	 * Returns the bundle's local part, or null when the bundle or its local part is missing; every
	 * visibility check in this class goes through here.
	 */
	@Nullable private CurrentPlansInfo getCurrentPlanInfo() {
		if (currentPlanInfoBundle != null && currentPlanInfoBundle.getLocal() != null) {
			return currentPlanInfoBundle.getLocal();
		}
		else {
			return null;
		}
	}

	private ProductPlans productPlan;

	@Nullable private CurrentPlanInfoBundle currentPlanInfoBundle;

	private List<PlansBundle> plansBundles;
	private List<Integer> defaultPlanIds;

	/**
	 * Plan IDs from a deeplink, resolved to a bundle position on each build and also passed
	 * unchanged to the selection state.
	 */
	@Nullable private ArrayList<Integer> deepLinkPreSelectedPlans;

	private int productDuration;

	
	/**
	 * Auto-model fields: the generated helper replaces each with a fresh instance before every
	 * build and throws if one is reassigned here.
	 */
	LoadingPlansModel loading;
	
	WalletBalanceModel walletBalanceModel;
	
	AnchorModel anchorModel;
	
	PlanPreviewModel planPreviewModel;
	
	IoTCustomChangePlanModel ioTCustomChangePlanModel;
	
	PlanTitleModel planTitleModel;

	@Override protected void buildModels() {
		switch (changePlanTypeEnum) {
			case SIM:
				setupSimSection();
				break;
			case IoT:
				setupIoTSection();
				break;
		}
	}

	/**
	 * Returns the next-renewal plan IDs only when the next renewal differs from the current plan
	 * and the renewal status is FAILED or PAUSED; otherwise it returns null. For example, a paused
	 * renewal to a different plan yields its ID list, while the same plan or any other status
	 * yields null.
	 */
	@Nullable private ArrayList<Integer> findBYONext() {
		if (getCurrentPlanInfo() == null || getCurrentPlanInfo().isNextRenewalPlanSameAsCurrent() || !EnumUtils.containsEnum(
				getCurrentPlanInfo().getRenewalStatus(),
				SubscriptionStatus.FAILED,
				SubscriptionStatus.PAUSED
		)) {
			return null;
		}
		else {
			return getCurrentPlanInfo().getNextRenewalPlanIDsINT();
		}
	}

	private int findDeeplinkPreselectPlanPosition() {
		return PlanDescriptionHelper.indexOfBundleWithIds(plansBundles, deepLinkPreSelectedPlans);
	}

	/**
	 * Clears the stored deeplink name first, so only the caller's copy survives and later calls
	 * receive null. Matching ignores case and takes the first bundle. For example, bundles named
	 * Basic and Plus with the name "plus" give 1; an empty list, an empty name or no match give
	 * -1.
	 */
	private int findDeeplinkPreselectionPosition(String predefinedPlanName, List<PlansBundle> plansBundles) {
		deeplinkPredefinedPlanName = null;
		if (ListUtils.isNullOrEmpty(plansBundles)) {
			return -1;
		}
		if (ViewUtils.isNotEmpty(predefinedPlanName)) {
			Optional<PlansBundle> optBundle = Stream.of(plansBundles)
					.filter(plansBundle -> plansBundle.getName().equalsIgnoreCase(predefinedPlanName))
					.findFirst();
			if (optBundle.isPresent()) {
				return plansBundles.indexOf(optBundle.get());
			}
		}
		return -1;
	}

	/**
	 * Normalises any negative index from the helper to -1, the same value returned when there is
	 * no plan info or the next renewal equals the current plan.
	 */
	private int findNextMonthPredefined() {
		if (getCurrentPlanInfo() == null || getCurrentPlanInfo().isNextRenewalPlanSameAsCurrent()) {
			return -1;
		}

		int position = PlanDescriptionHelper.indexOfNextRenewalBundle(plansBundles, getCurrentPlanInfo());
		return position >= 0 ? position : -1;
	}

	public void setDeeplinkPreSelectedPlans(ArrayList<Integer> deepLinkPreSelectedPlans) {
		this.deepLinkPreSelectedPlans = deepLinkPreSelectedPlans;
		requestModelBuild();
	}

	public void setEsim(boolean isEsim) {
		this.isEsim = isEsim;
		requestModelBuild();
	}

	public void setPlanChangeInfo(PlanChangeInfo planChangeInfo) {
		this.planChangeInfo = planChangeInfo;
		requestModelBuild();
	}

	public void setSimType(sa.dalnevan.vm.ui.plan.planselection.enums.SimType simType) {
		this.simType = simType;
		requestModelBuild();
	}

	private List<OfferItem> offerItems;

	private int offersCount;

	public void setBalanceDetails(Balance balanceDetails) {
		this.balanceDetails = balanceDetails;
		requestModelBuild();
	}

	private ActionListener availableOffersActions;
	private PlanSelectionController.OffersListener offersInterface;

	public void setCurrentPlanInfoBundle(CurrentPlanInfoBundle currentPlanInfoBundle) {
		this.currentPlanInfoBundle = currentPlanInfoBundle;
		requestModelBuild();
	}

	/**
	 * Stores everything without its own rebuild request; the final setPlansBundles call resolves
	 * the deeplink name and requests the build.
	 */
	public void setData(List<PlansBundle> plansBundles, PlanChangeInfo planChangeInfo, Balance balanceDetails, ProductPlans productPlan, List<OfferItem> offerItems, CurrentPlanInfoBundle currentPlanInfoBundle, SingleLiveEvent2<Integer> selectedPlanPosition) {
		this.planChangeInfo = planChangeInfo;
		this.balanceDetails = balanceDetails;
		this.productPlan = productPlan;
		this.offerItems = offerItems;
		this.currentPlanInfoBundle = currentPlanInfoBundle;
		this.selectedPlanPosition = selectedPlanPosition;

		setPlansBundles(plansBundles);
	}

	/**
	 * The name is copied before the lookup because the lookup nulls the field, so
	 * NavigationTracker logs at most once for the name given at construction.
	 */
	public void setPlansBundles(List<PlansBundle> plansBundles) {
		this.plansBundles = plansBundles;

		String predefinedPlanName = this.deeplinkPredefinedPlanName;
		deeplinkpredefinedPosition = findDeeplinkPreselectionPosition(predefinedPlanName, plansBundles);
		if (ViewUtils.isNotEmpty(predefinedPlanName)) {
			NavigationTracker.addParam("predefinedPlanName", predefinedPlanName);
			NavigationTracker.logPlanSelectionResult(deeplinkpredefinedPosition, plansBundles);
		}
		requestModelBuild();
	}

	/**
	 * Adds nothing unless local plan info exists and reports a base plan; otherwise both the title
	 * and the preview are skipped.
	 */
	private void showPlanInfo() {
		if (getCurrentPlanInfo() == null) {
			return;
		}
		if (!getCurrentPlanInfo().isHasBasePlan()) {
			return;
		}
		planTitleModel.addTo(this);

		planPreviewModel.setProductsPlans(productPlan)
				.setCustomerNumberDetails(customerNumberDetails)
				.setCurrentPlanInfoBundle(currentPlanInfoBundle)
				.setPlanChangeInfo(planChangeInfo)
				.setChangePlanListener(changePlanListener)
				.setPlansBundleList(plansBundles)
				.addTo(this);
	}

	private ChangePlanListener changePlanListener;
	private String deeplinkPredefinedPlanName;
	private int deeplinkpredefinedPosition = -1;
	private SingleLiveEvent2<Integer> selectedPlanPosition;
	private sa.dalnevan.vm.ui.plan.planselection.enums.SimType simType;

	/**
	 * The three content models share one condition and the loading model uses its exact negation,
	 * so exactly one of the two groups is shown.
	 */
	private void setupIoTSection() {
		final WalletBalanceModel _balanceModel = walletBalanceModel.balanceDetails(balanceDetails);
		_balanceModel.changePlanListener(changePlanListener);
		boolean canShowBalanceModel = (getCurrentPlanInfo() != null && productPlan != null && balanceDetails != null);
		_balanceModel.addIf(canShowBalanceModel, this);
		final boolean canShowPlanTitle = (getCurrentPlanInfo() != null && productPlan != null && balanceDetails != null);
		planTitleModel.addIf(canShowPlanTitle, this);

		IoTCustomChangePlanModel _ioTCustomModel = ioTCustomChangePlanModel.setChangePlanListener(changePlanListener)
				.setCurrentPlansInfo(getCurrentPlanInfo())
				.setProductPlans(productPlan);
		boolean canShowIotModel = (getCurrentPlanInfo() != null && productPlan != null && balanceDetails != null);
		_ioTCustomModel.addIf(canShowIotModel, this);
		boolean canShowLoading = (getCurrentPlanInfo() == null || productPlan == null || balanceDetails == null);
		loading.addIf(canShowLoading, this);
	}

	public void setupSimSection() {

		// Without current plan info the selection group is left out, and showPlanInfo then adds
		// nothing either, so a SIM build with no info is empty.
		boolean canShowController = getCurrentPlanInfo() != null;
		if (canShowController) {
			PlanSelectionState.Builder builder = boundTordaTroBuilder();
			new PredefinedPlansGroupModel(builder.build(),this)
					.id(builder.build().hashCode())
					.addTo(this);
		}
		showPlanInfo();
	}

	/**
	 * Passes positions as the builder's arguments stand: the deeplinked name position as the
	 * selected plan id, the next-month index as the page index, and the deeplinked ID position as
	 * the selected count. The first two are -1 when nothing is found.
	 */
	private PlanSelectionState.Builder boundTordaTroBuilder() {
		return PlanSelectionState.newBuilder()
				.withLiveCounter(selectedPlanPosition)
				.withSelectedPlanId(deeplinkpredefinedPosition)
				.withPageIndex(findNextMonthPredefined())
				.withSelectedCount(findDeeplinkPreselectPlanPosition())
				.withCurrentPlanInfo(currentPlanInfoBundle)
				.withPlansBundles(plansBundles)
				.withChangePlanCallback(changePlanListener)
				.withProductPlans(productPlan)
				.withOptionalIds(findBYONext())
				.withSelectedIds(deepLinkPreSelectedPlans)
				.withPlanIds(defaultPlanIds)
				.withOfferItems(offerItems)
				.withPageCount(offersCount)
				.withHasChanges(isEsim)
				.withPlanType(simType)
				.withErrorHandler(availableOffersActions)
				.withTotal(productDuration)
				.withSelectionListener(offersInterface)
				.withSelectionListener(offersInterface)
				.withListState(new DefaultChangePlanMarker());
	}

	/**
	 * Clears the fetched data but keeps the constructor settings, deeplink IDs, eSIM flag and
	 * simType; the next build shows loading for IoT and nothing for SIM.
	 */
	public void resetData() {
		this.planChangeInfo = null;
		this.balanceDetails = null;
		this.productPlan = null;
		this.offerItems = null;
		this.currentPlanInfoBundle = null;

		this.plansBundles = null;
		requestModelBuild();
	}

	/**
	 * Callbacks the models raise to the hosting screen; six of the eleven carry a
	 * ChangePlanParametersHelper.Builder.
	 */
	public interface ChangePlanListener {
		void onChangePlanSelected(ChangePlanParametersHelper.Builder changePlanParametersHelper);

		void onBuyPlanSelected(ChangePlanParametersHelper.Builder changePlanParametersHelper);

		void onUpgradeNowSelected(ChangePlanParametersHelper.Builder changePlanParametersHelper);

		void onUpdatePlanSelected(ChangePlanParametersHelper.Builder changePlanParametersHelper);

		void onSuspendPlan(SuspendPlan item);

		void onOtpEntered();

		void onTopUpClicked();

		void onRoamingClicked();

		void onPlanNameSelected(String planName);

		void onRenewPlanSelected(ChangePlanParametersHelper.Builder changePlanParametersHelper, boolean doesUnderStand);

		void onAddPlanSelected(ChangePlanParametersHelper.Builder changePlanParametersHelper);
	}

	/**
	 * Memberless marker type; the selection state receives a DefaultChangePlanMarker through
	 * withListState.
	 */
	public interface ChangePlanMarker {}

	/**
	 * Full constructor; the deeplinked plan name stored here is consumed by the first
	 * setPlansBundles call.
	 */
	public ChangePlanListController(SimType changePlanTypeEnum, ChangePlanListener changePlanListener, String deeplinkPredefinedPlanName, List<Integer> defaultPlanIds, PlanSelectionController.OffersListener offersInterface, ActionListener availableOffersActions, int productDuration, NumberDetails customerNumberDetails) {
		this.changePlanTypeEnum = changePlanTypeEnum;
		this.changePlanListener = changePlanListener;
		this.deeplinkPredefinedPlanName = deeplinkPredefinedPlanName;
		this.defaultPlanIds = defaultPlanIds;
		this.offersInterface = offersInterface;
		this.availableOffersActions = availableOffersActions;
		this.productDuration = productDuration;
		this.customerNumberDetails = customerNumberDetails;
	}

	/**
	 * Shorter form that leaves availableOffersActions null and productDuration 0 in the selection
	 * state.
	 */
	public ChangePlanListController(SimType changePlanTypeEnum, ChangePlanListener changePlanListener, String deeplinkPredefinedPlanName, List<Integer> defaultPlanIds, PlanSelectionController.OffersListener offersInterface, NumberDetails customerNumberDetails) {
		this.customerNumberDetails = customerNumberDetails;

		this.changePlanTypeEnum = changePlanTypeEnum;
		this.changePlanListener = changePlanListener;
		this.deeplinkPredefinedPlanName = deeplinkPredefinedPlanName;
		this.defaultPlanIds = defaultPlanIds;
		this.offersInterface = offersInterface;

	}
}
