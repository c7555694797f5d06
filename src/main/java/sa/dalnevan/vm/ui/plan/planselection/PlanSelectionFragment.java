/*
 * Drives the plan-selection screen: it loads products (commitment periods) and plan bundles
 * through PlanSelectionViewModel and shows them as two tab rows above a snapping RecyclerView of
 * bundle cards rendered by a PlanSelectionController. onViewCreated reads arguments, registers
 * LiveData observers and builds the controller. Each onResume calls resetTabs, which clears both
 * tab rows and asks the view model to load products. The products observer builds the period tabs,
 * and the bundles-ready observer sorts bundles by total price, feeds the controller and rebuilds
 * the bundle tabs. A chosen plan ends in finishWithParams, which either returns the parameters to
 * the change-plan caller or sends a purchase, change or activation request whose result observer
 * posts a flag result. Offers are applied or removed through the view model, and dialogs and
 * bottom sheets react to the resulting emissions.
 */
package sa.dalnevan.vm.ui.plan.planselection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

import app.binding.SelectionListBinding;
import app.binding.ViewTabOnboardingPeriodsBinding;

import com.airbnb.epoxy.DiffResult;
import com.airbnb.epoxy.OnModelBuildFinishedListener;
import com.google.android.material.tabs.TabLayout;

import app.payment.ui.BaseFragment;
import app.payment.ui.VirginFragment2;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.UserPreferences;

import app.analytics.event.AnalyticsEvent;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;

import app.elvelix.SessionNavigator;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import pager.PagerPositionListener;
import pager.SnapScrollListener;

import java.util.ArrayList;
import java.util.List;

import pricing.PriceFormatter;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.PackagesPricingTable;
import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.model.Product;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.model.offers.OfferType;
import sa.dalnevan.vm.model.offers.OffersGroupBundleObject;
import sa.dalnevan.vm.ui.content_service.activity.ContentServiceStreamingActivity;
import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanBundle;
import sa.dalnevan.vm.ui.plan.planselection.controller.PlanSelectionController;
import sa.dalnevan.vm.ui.plan.planselection.controller.SixMnthPlanSelectionController;
import sa.dalnevan.vm.ui.plan.planselection.enums.PlanFlow;
import sa.dalnevan.vm.ui.plan.planselection.enums.SimType;
import sa.dalnevan.vm.ui.plan.planselection.objects.PlanSelectedParams;
import sa.dalnevan.vm.ui.promo.RedeemPromoFragment.PromoOperation;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.ViewUtils;

import callbacks2.PlanSelectListener;
import app.offers.dialog.OffersBottomSheet;
import app.model.process.JourneyType;
import app.model.process.OffersDialog;
import app.view.ActionListener;
import offers.listeners.OfferClickListener;

/**
 * Onboarding - Plans Screen
 */
public class PlanSelectionFragment extends VirginFragment2 implements
		PlanSelectionController.PlanSelectionListener,
		PlanSelectionController.OffersListener,
		SixMnthPlanSelectionController.SixMonthPlanListener,
		SixMnthPlanSelectionController.SixMonthOffersListener, PagerPositionListener, TabLayout.OnTabSelectedListener,
		ActionListener, OfferClickListener, PlanSelectListener, OnModelBuildFinishedListener {

	/**
	 * screenTag is handed to the PlanSelectionController constructor in setupView; skipNextSetup
	 * is a static flag cleared to false each time the view is created.
	 */
	public static final String screenTag = "q";
	public static boolean skipNextSetup;

	/**
	 * Set in bindView and nulled in unBindView; every method that touches tabs, progress or the
	 * RecyclerView relies on the view existing at that moment.
	 */
	private SelectionListBinding binding;

	/*
	 * Selections
	 */
	private PlanSelectedParams selectedParams;

	/*
	 *  Data
	 */
	private PlanSelectionController controller;
	/**
	 * Obtained in setupViewModel, which onViewCreated runs before setupView; resetTabs, the
	 * observers and the tab listeners all call into it, so none of them may run before that point.
	 */
	private PlanSelectionViewModel viewModel;

	/**
	 * Plan tab
	 */
	private boolean tabReady;
	/**
	 * Set true by onTabSelected. onPlanTypeSelected renames the last tab only while this is false,
	 * and otherwise clears it; onPageSelected also clears it after a programmatic tab selection.
	 */
	private boolean tabSelectedByUser = false;
	private String productCategory;
	/**
	 * Starts from the arguments, then onTabSelected replaces it with the plan ids of the
	 * price-sorted bundle at the tapped position, or with null for the custom tab; resetTabs and
	 * onProductsLoaded pass it to the view model.
	 */
	private List<Integer> selectedPlanIds;
	/**
	 * Read from the arguments and flipped by onTabSelected; together with resumedCustomPlan it
	 * makes updateBundleTabs preselect the custom tab.
	 */
	private boolean isCustomPlan;
	private boolean fromChangePlan;
	private NumberDetails primaryNumber;
	private CurrentPlansInfo currentPlansInfo;
	/**
	 * NORMAL unless the arguments carry a type; it picks the title, the back-press result, the
	 * FAMILY or ONBOARDING journey type for offers and which request proceedWithPlan sends.
	 */
	private PlanFlow selectionType = PlanFlow.NORMAL;
	/**
	 * Reset to the "customize" string in setupView and resetTabs, and replaced by
	 * onPlanTypeSelected when the custom tab is renamed.
	 */
	private String headerTitle = "CUSTOMIZE";

	/**
	 * Lifecycle
	 */
	boolean resumedCustomPlan;
	/**
	 * Offer the user clicked while a double-data offer was still applied; it is held until the
	 * removal emission reaches onDoubleDataOfferSelected, which applies it and clears it.
	 */
	private OfferItem pendingOffer;
	/**
	 * Set by showOfferGroupDialog the first time a group dialog is shown; nothing in this class
	 * resets it, so it blocks later group dialogs and the automatic promotions sheet in
	 * onOfferGroupsLoaded.
	 */
	private boolean bundleDialogShown = false;
	/**
	 * Set when the offers bottom sheet is opened in onPromotionsSelected.
	 */
	private boolean promoDialogShown = false;
	/**
	 * Read from the arguments and passed to both the view model (when the debug-logging flag is
	 * on) and the controller.
	 */
	private boolean isPromotional = false;

	/**
	 * Offers
	 */
	private int bundleGroupIndex = 0;
	private List<OffersGroupBundleObject> offerGroups = new ArrayList<>();
	private List<OfferItem> offerItems = new ArrayList<>();
	@Nullable
	private ArrayList<Integer> preselectedPlanIds;
	/**
	 * Cleared by resetTabs and onCancel, and set back to true at the end of any offer-groups
	 * emission that shows no group dialog; the first-bundle promotions sheet opens only on an
	 * emission that finds it already true.
	 */
	private boolean shouldAutoSelectPlan = true;
	/**
	 * Position that onModelBuildFinished selects after the controller builds. updateBundleTabs
	 * sets it to 0, each addBundleTab overwrites it with the view model's bundle index, and the
	 * custom tab overrides that when a custom plan is active.
	 */
	private int selectedBundleTab;
	/**
	 * Stays 0 unless the arguments carry a selection type, in which case a missing option reads as
	 * 1.
	 */
	private int childEmailOption = 0;
	/**
	 * Kept non-null because readArguments falls back to an empty value both when the key is absent
	 * and when it maps to null.
	 */
	@NonNull private String predefinedPlanName = "";

	/**
	 * Listeners
	 */
	private Observer<OfferItem> selectedOfferObserver() {
		// Each factory builds a fresh method-reference observer; setupViewModel registers them
		// against the view lifecycle, so they stop when the view is destroyed.
		return this::onOfferSelected2;
	}

	private Observer<List<Product>> productsObserver() {
		return this::onProductsLoaded;
	}

	private Observer<List<OffersGroupBundleObject>> offerGroupsObserver() {
		return this::onOfferGroupsLoaded;
	}

	private Observer<? super OfferItem> redeemedRewardObserver() {
		return this::onRewardRedeemed;
	}

	private Observer<List<OfferItem>> appliedOffersObserver() {
		return this::onAppliedOffersLoaded;
	}

	private Observer<? super OfferItem> doubleDataOfferObserver() {
		return this::onDoubleDataOfferSelected;
	}

	private Observer<Boolean> handlePlanSavedObserver() {
		return this::handlePlanSavedResult;
	}

	private Observer<Response<Void>> handlePlanSelectedObserver() {
		return this::handlePlanSelectedResult;
	}

	private Observer<Boolean> bundlesLoadedObserver() {
		return this::onBundlesReady;
	}

	/**
	 * Runs after the "PlanSelected" flow-status flag has been written. FAMILY flows report the
	 * new-SIM flag result and all others report the plans-saved flag, the same mapping used by
	 * handlePlanSavedResult.
	 */
	private void onPlanSavedResult(Boolean result) throws Exception {
		Bundle data = new Bundle();
		if(selectionType == PlanFlow.FAMILY) {
			setFlagResult("result.add.new.sim");
		} else {
			setFlagResult("result_plans_saved_flag");
		}
	}

	private void handlePlanSelectedResult(Response<Void> response) {
		// The response body is not inspected. Any emission first writes the "PlanSelected"
		// flow-status flag through SessionNavigator, and only once that completes does
		// onPlanSavedResult post the flag result.
		viewModel.addDisposableDefault(SessionNavigator.setFlowStatusFlag("PlanSelected", true, false), this::onPlanSavedResult);
	}

	/**
	 * The emitted boolean is ignored; any emission posts the flag result for the current flow
	 * type.
	 */
	private void handlePlanSavedResult(Boolean aBoolean) {
		if(selectionType == PlanFlow.FAMILY) {
			setFlagResult("result.add.new.sim");
		} else {
			setFlagResult("result_plans_saved_flag");
		}
	}

	/**
	 * When the debug-logging flag is on, the label is the month plural for the commitment duration
	 * (quantity 6 gives the six-month form) with a discount badge. Otherwise it is the localized
	 * string named by the product's tab name, falling back to the day plural of the total duration
	 * when that string is empty, with an eSIM badge for E_SIM products.
	 */
	private void addDurationTab(Product product) {
		String monthsDescription;
		if (EndpointConfig.isDebugLogging()) {
			monthsDescription = getResources().getQuantityString(R.plurals.general_plural_month, product.getCommitmentDuration(), product.getCommitmentDuration());
		} else {
			 monthsDescription = LocaleStrings.getStringFromLokaliseOrResources(getContext(),product.getTabName());
			 if (TextUtils.isEmpty(monthsDescription)) {
				monthsDescription = getResources().getQuantityString(R.plurals.general_plural_day, product.getTotalDuration(), product.getTotalDuration());
			 }
		}

		TabLayout tab = binding.tabLayoutPeriods;
		TabLayout.Tab newTab = tab.newTab();
		newTab.setCustomView(EndpointConfig.isDebugLogging() == true? createDiscountTabView(monthsDescription,product.getCommitmentDiscountPercentage()):createEsimTabView(monthsDescription,product.getSimType() == SimType.E_SIM));
		newTab.setTag(newTab);
		tab.addTab(newTab);
	}
	/**
	 * The lookup key is the plan code lowercased with dashes turned into underscores, so code
	 * "ABC-12" looks up "general_plan_bundle_name_abc_12". When that yields an empty label, the
	 * monthly net cost truncated to an int plus the currency string is shown, so 49.99 gives "49 "
	 * and the currency. Each call also refreshes selectedBundleTab from the view model.
	 */
	private void addBundleTab(PlansBundle bundle) {
		TabLayout.Tab newTab = binding.tabLayoutPlans.newTab();
		newTab.setCustomView(R.layout.view_tab_item);
		TextView textTitle = newTab.getCustomView().findViewById(R.id.text_title);
		String label = LocaleStrings.getStringFromLokaliseOrResources(BaseApplication.getInstance(),"general_plan_bundle_name_" + bundle.getPlanCode().toLowerCase().replace("-", "_"));
		textTitle.setText(label.isEmpty() ? (int)bundle.getMonthlyNetCost() + " " + getString(R.string.general_currency) : label);
		newTab.setTag(newTab);

		binding.tabLayoutPlans.addTab(newTab);
		selectedBundleTab = viewModel.getSelectedBundleIndex();
	}

	/**
	 * In the change-plan flow the params, with the current plans info attached, go back to the
	 * caller through setResults with the next-step flag. Every other flow sends the request
	 * directly through proceedWithPlan.
	 */
	private void finishWithParams(PlanSelectedParams params) {
		if (fromChangePlan) {
			params.setCurrentPlansInfo(currentPlansInfo);
			Bundle data = new Bundle();
			data.putBoolean("result_next_to_plan_selection",true);
			data.putParcelable("argument_plan_selected_params", params);
			setResults(data);
		} else {
			this.proceedWithPlan(params);
		}
	}

	/**
	 * Ascending by original total price. onBundlesReady and onTabSelected both sort with this
	 * comparator, which keeps each tab position pointing at the same bundle as the card at that
	 * RecyclerView position.
	 */
	private static int compareByTotalPrice(PlansBundle bundle1, PlansBundle bundle2) {
		return Double.compare(bundle1.getOriginalPrice().getTotalPrice(), bundle2.getOriginalPrice().getTotalPrice());
	}

	/**
	 * The same id list is stored under both the selected-id and preselected-id keys, so it seeds
	 * selectedPlanIds and preselectedPlanIds alike.
	 */
	public static PlanSelectionFragment newInstanceForCategory(ArrayList<Integer> selectedPlansIds, boolean isCustomPlan, String productCategory) {
		Bundle arguments = new Bundle();
		arguments.putBoolean("storefront_is_custom_plan", isCustomPlan);
		arguments.putIntegerArrayList("storefront_plan_selected_id", selectedPlansIds);
		arguments.putIntegerArrayList("arg_preselected_plans", selectedPlansIds);
		arguments.putString("arg.plan.product_category", productCategory);

		PlanSelectionFragment fragment = new PlanSelectionFragment();
		fragment.setArguments(arguments);

		return fragment;
	}

	public static PlanSelectionFragment newInstanceForType(ArrayList<Integer> selectedPlansIds, boolean isCustomPlan,
														   String productCategory, PlanFlow selectionType, int childEmailOption) {
		Bundle arguments = new Bundle();
		arguments.putSerializable("arg.plan.selection.type", selectionType);
		arguments.putBoolean("storefront_is_custom_plan", isCustomPlan);
		arguments.putIntegerArrayList("storefront_plan_selected_id", selectedPlansIds);
		arguments.putIntegerArrayList("arg_preselected_plans", selectedPlansIds);
		arguments.putInt("arg.child.with.same.or.diff.email",childEmailOption);
		arguments.putString("arg.plan.product_category", productCategory);

		PlanSelectionFragment fragment = new PlanSelectionFragment();
		fragment.setArguments(arguments);

		return fragment;
	}

	/*
	 * Instances
	 */
	public static PlanSelectionFragment newInstanceForChangePlan(ChangePlanBundle bundle) {
		// Marks the change-plan flow and the CHANGE type. The category comes from the number
		// details, and both the category and the current plan bundle become null when their source
		// is missing.
		Bundle arguments = new Bundle();
		arguments.putParcelable("arg.selected.primary.number.details", bundle.getNumberDetails());
		arguments.putIntegerArrayList("storefront_plan_selected_id", bundle.getPlanCardId());
		arguments.putString("arg.plan.product_category", bundle.getNumberDetails() == null ? null : bundle.getNumberDetails().getProductCategory());
		arguments.putBoolean("arg.from.change.plan", true);
		arguments.putSerializable("arg.plan.selection.type", PlanFlow.CHANGE);
		arguments.putParcelable("argument_current_plan_bundle", bundle.getCurrentPlansInfo() != null ? bundle.getCurrentPlansInfo().getLocal() : null);
		arguments.putIntegerArrayList("arg_preselected_plans", bundle.getPlanIds());
		arguments.putString("arg.predefined.plan.name", bundle.getPlanName());
		arguments.putSerializable("argument_map", bundle.getMap());

		PlanSelectionFragment fragment = new PlanSelectionFragment();
		fragment.setArguments(arguments);

		return fragment;
	}

	public static PlanSelectionFragment newInstanceForChildNumber(PlanFlow selectionType,
																  int childEmailOption, String selectedChildNumber) {
		Bundle arguments = new Bundle();
		arguments.putSerializable("arg.plan.selection.type", selectionType);
		arguments.putInt("arg.child.with.same.or.diff.email",childEmailOption);
		arguments.putString("arg.selected.child.number", selectedChildNumber);

		PlanSelectionFragment fragment = new PlanSelectionFragment();
		fragment.setArguments(arguments);

		return fragment;
	}

	public static PlanSelectionFragment newInstanceForChildAndCategory(PlanFlow selectionType, int childEmailOption,
																	   String productCategory, String selectedChildNumber) {
		Bundle arguments = new Bundle();
		arguments.putSerializable("arg.plan.selection.type", selectionType);
		arguments.putInt("arg.child.with.same.or.diff.email",childEmailOption);
		arguments.putString("arg.selected.child.number", selectedChildNumber);
		arguments.putString("arg.plan.product_category", productCategory);

		PlanSelectionFragment fragment = new PlanSelectionFragment();
		fragment.setArguments(arguments);

		return fragment;
	}

	public static PlanSelectionFragment newInstanceForTypeAndCategory(PlanFlow selectionType, String productCategory) {
		Bundle arguments = new Bundle();
		arguments.putSerializable("arg.plan.selection.type", selectionType);
		arguments.putString("arg.plan.product_category", productCategory);

		PlanSelectionFragment fragment = new PlanSelectionFragment();
		fragment.setArguments(arguments);

		return fragment;
	}

	public static PlanSelectionFragment newInstanceForPromotional(boolean isPromotional) {
		Bundle arguments = new Bundle();
		arguments.putBoolean("arg.is.promotional", isPromotional);

		PlanSelectionFragment fragment = new PlanSelectionFragment();
		fragment.setArguments(arguments);

		return fragment;
	}

	/*
	 * Mvc
	 */
	@Override
	protected void unBindView() {
		binding = null;
	}

	@Override
	protected View bindView() {
		binding = SelectionListBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	/**
	 * Template method hooks
	 */
	@Override
	protected boolean notifyBackKeyClicks() {
		return true;
	}

	@Override
	protected View getProgress() {
		return binding.progressLoading;
	}

	@Override
	public String getHelpLinkSlug() {
		return "plan";
	}

	/*
	 *	Lifecyle
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			finishWithParams(selectedParams);
		}
	}

	@Override
	public boolean onBackPressed() {
		switch (selectionType) {
			case FAMILY:
				setFlagResult("RESULT_ADD_PLAN");
				return true;
			default:
				return false;
		}
	}

	@Override
	public void onResume() {
		// Each resume reloads products and rebuilds the tabs, including returns from the streaming
		// screen or an offers sheet.
		super.onResume();
		resumedCustomPlan = isCustomPlan;
		this.resetTabs();
	}

	@Override
	public void onStart() {
		super.onStart();
		FlowState.setScreen(AppScreen.PLAN_SELECTION);
		FlowState.setFeature(AppFeature.SELECT_PLAN);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Clears shared static state so that the next bundle-tab build registers the model-build
		// listener again and onPageSelected resumes mirroring pages onto tabs.
		BaseActivity3.skipModelBuildListener = false;
		BaseActivity3.pendingAction = "";
	}

	/*
	 * Other methods
	 */

	private void showOfferGroupDialog(List<OffersGroupBundleObject> offerGroups) {
		// Callers must keep bundleGroupIndex inside offerGroups, because the list is indexed
		// before anything else is checked. The flag set afterwards limits this dialog to one
		// showing per fragment instance.
		if (!bundleDialogShown && getChildFragmentManager() != null &&
				ListUtils.isNotEmpty(offerGroups.get(bundleGroupIndex).getItemList())) {
			OffersDialog dialog = OffersDialog.newInstance(null, offerGroups.get(bundleGroupIndex));
			dialog.setListener(this);
			dialog.show(getFragmentManager(), OffersDialog.class.getSimpleName());
			bundleDialogShown = true;
		}
	}

	/**
	 * The period-tab listener is detached before the tabs are cleared, and updateProductTabs
	 * reattaches it only after rebuilding and preselecting the tabs, so those programmatic
	 * selections never call selectProduct. The controller state is reset before the new load,
	 * which passes the primary number only when one was supplied.
	 */
	private void resetTabs() {
		shouldAutoSelectPlan = false;
		binding.tabLayoutPeriods.removeOnTabSelectedListener(tabListener);
		binding.tabLayoutPeriods.removeAllTabs();
		binding.tabLayoutPlans.removeAllTabs();
		controller.resetState();

		ViewUtils.show(binding.progressLoading);
		viewModel.loadProducts(selectionType, productCategory, childEmailOption, selectedPlanIds,
				primaryNumber == null ? null : primaryNumber.getNumber(), fromChangePlan);
		headerTitle = getString(R.string.scr_1400_lbl_customize);
	}

	/**
	 * When the debug-logging flag is on and the params describe a selected upgrade with plan
	 * details, the sub-plan ids are appended to the params' own id list. With ids present, the
	 * FAMILY flow requests activation or purchase and other flows request payment or a plan
	 * change, selected by the same flag. The trailing boolean compares productCategory
	 * case-insensitively with the data-eSIM category; the FAMILY purchase also accepts the
	 * data-SIM category. Without ids, the default SIM plan ids are sent with no selected plan.
	 */
	private void proceedWithPlan(PlanSelectedParams selectedPlansParams) {

		List<String> selectedOffers = new ArrayList<>();
		if (EndpointConfig.isDebugLogging() && selectedPlansParams.isSelected() && selectedPlansParams.isUpgrade() && selectedPlansParams.getPlanDetails()!= null) {
			for (PlanDetails subPlan : selectedPlansParams.getPlanDetails()) {
				selectedPlansParams.getIds().add(subPlan.getId());
			}
		}
		if(selectedPlansParams != null && selectedPlansParams.getIds() != null) {
			if (selectedPlansParams.getOffers() != null) {
				for (OfferItem item : selectedPlansParams.getOffers()) {
					selectedOffers.add(item.getPromotionId());
				}
			}

			switch (selectionType) {
				case FAMILY:
					if (EndpointConfig.isDebugLogging()) {
						viewModel.requestPlanActivation(selectedPlansParams.getIds(), selectedPlansParams.getSelectedPlan(),
								selectedOffers,productCategory != null && productCategory.equalsIgnoreCase(getBusinessConfig2().getProductCategories().getDataEsim()));
					} else {
						viewModel.requestPlanPurchase(selectedPlansParams.getIds(),
								selectedPlansParams.getSelectedPlan(), selectedOffers, selectedPlansParams.getLineCount(), productCategory != null && (productCategory.equalsIgnoreCase(getBusinessConfig2().getProductCategories().getDataSim()) || productCategory.equalsIgnoreCase(getBusinessConfig2().getProductCategories().getDataEsim())));
					}
					break;
				default:
					if (EndpointConfig.isDebugLogging()) {
						viewModel.requestPaymentForPlan(selectedPlansParams.getIds(),
								selectedPlansParams.getSelectedPlan(), selectedOffers,productCategory != null && productCategory.equalsIgnoreCase(getBusinessConfig2().getProductCategories().getDataEsim()));
					} else {
						viewModel.requestPlanChange(selectedPlansParams.getIds(),
								selectedPlansParams.getSelectedPlan(), selectedOffers, selectedPlansParams.getLineCount(), productCategory != null && productCategory.equalsIgnoreCase(getBusinessConfig2().getProductCategories().getDataEsim()));
					}

					break;
			}
			// Only sourced selections are tracked, and tracking runs later through the view model.
			// The promotion name saved is the type of the first promotion in the pricing table
			// that matches the chosen ids, and it is cleared when the product plans have no
			// pricing table.
			if(selectedPlansParams.getSource() != null) {
				viewModel.addDisposableTrackingEvents(() -> this.trackPlanSelected(selectedPlansParams));

				if (viewModel.getProductPlans() != null && viewModel.getProductPlans().getPackagePricingTable() != null) {
					PackagesPricingTable pricingTable = PlanDescriptionHelper.findPricingTable(viewModel.getProductPlans().getPackagePricingTable(), selectedPlansParams.getIds());
					if (pricingTable != null && pricingTable.getPromotions() != null && pricingTable.getPromotions().size() > 0) {
						UserPreferences.setPromotionName(pricingTable.getPromotions().get(0).getType().toString());
					}
				} else {
					UserPreferences.setPromotionName(null);
				}
			}
		} else {
			if (selectedPlansParams.getOffers() != null) {
				for (OfferItem item : selectedPlansParams.getOffers()) {
					selectedOffers.add(item.getPromotionId());
				}
			}
			switch (selectionType) {
				case FAMILY:
					viewModel.requestPlanPurchase(getDefaultSimPlanIds(), null, selectedOffers, selectedPlansParams.getLineCount(), productCategory != null && (productCategory.equalsIgnoreCase(getBusinessConfig2().getProductCategories().getDataSim()) || productCategory.equalsIgnoreCase(getBusinessConfig2().getProductCategories().getDataEsim())));
					break;
				default:
					if(EndpointConfig.isDebugLogging()) {
						viewModel.requestPaymentForPlan(getDefaultSimPlanIds(), null, selectedOffers,productCategory != null && productCategory.equalsIgnoreCase(getBusinessConfig2().getProductCategories().getDataEsim()));
					} else {
						viewModel.requestPlanChange(getDefaultSimPlanIds(), null, selectedOffers, selectedPlansParams.getLineCount(),productCategory != null && productCategory.equalsIgnoreCase(getBusinessConfig2().getProductCategories().getDataEsim()));
					}
					AnalyticsEvents2.trackEvent(AnalyticsEvent.PLAN_SELECTED, "PAYG");
					break;
			}
			UserPreferences.setPromotionName(null);
		}
	}

	/**
	 * Returns true so it can be scheduled as a deferred tracking task. The applied promotion id is
	 * the first applied offer's id, empty when none is applied; NORMAL flows also log the PAYG
	 * plan event.
	 */
	private Boolean trackPlanSelected(PlanSelectedParams params) throws Exception {
		AnalyticsEvents2.logItemPurchase("plan_selected", getAppliedPromotionId(),
				PlanDescriptionHelper.getProductParams(params.getSource(), params.isSelected(), params.getPrice()));
		if (selectionType == PlanFlow.NORMAL) {
			AnalyticsEvents2.trackEvent(AnalyticsEvent.PLAN_SELECTED, "PAYG");
		}
		return true;
	}

	@Override
	public void onOfferClick(OfferItem item) {

		if(EnumUtils.containsEnum(item.getOfferType(), OfferType.ESIM_DOUBLE_DATA)) {
			viewModel.applyOffer(selectionType == PlanFlow.FAMILY ? JourneyType.FAMILY : JourneyType.ONBOARDING, null, item);
		} else {
			if(Stream.of(offerItems).filter(PlanSelectionFragment::isDoubleDataOffer).findFirst().isPresent()) {
				pendingOffer = item;
				viewModel.removeOffer(selectionType == PlanFlow.FAMILY ? JourneyType.FAMILY : JourneyType.ONBOARDING, null,
						Stream.of(offerItems).filter(PlanSelectionFragment::isDoubleDataOffer).findFirst().get());
			} else {
				viewModel.applyOffer(selectionType == PlanFlow.FAMILY ? JourneyType.FAMILY : JourneyType.ONBOARDING, null, item);
			}
		}

	}

	@Override
	public void onConfirm() {}

	private static boolean isDoubleDataOffer(OfferItem offerItem) {
		return EnumUtils.containsEnum(offerItem.getOfferType(), OfferType.ESIM_DOUBLE_DATA);
	}

	@Override
	public void onCancel() {
		shouldAutoSelectPlan = false;
		this.resetTabs();
	}

	private void confirmRedeemOffer(OfferItem item) {
		// Runs only from the confirm action of the dialog built in onOfferSelected, and passes the
		// view model's current offers along with the chosen item.
		viewModel.resetPromoOffer(selectionType, item, viewModel.getCurrentOfferItems());
	}

	@Override
	public void onPlanSelected(PlanSelectedParams selectedPlansParams) {
		if(ListUtils.isNotEmpty(selectedPlansParams.getPlanDetails())) {
			this.selectedParams = selectedPlansParams;
			Intent streamingActivity = ContentServiceStreamingActivity.createIntent(getHostActivity(),hasValidPromotions(selectedPlansParams.getPlansBundle()),selectedPlansParams.getPlanDetails(),getString(R.string.src_7_1_b_onboarding),true);
			startActivityForResult(streamingActivity,112);
		} else {
			finishWithParams(selectedPlansParams);
		}
	}

	/**
	 * Promotions are taken from getPromotions when present, otherwise from getPromotionsList,
	 * filtered to the content-service types. The result is true when that filtered list is null or
	 * empty; a bundle with neither source gives null and therefore true.
	 */
	public boolean hasValidPromotions(PlansBundle bundle){
		List<PlanDetails> promotions;

		if(bundle.getPromotions() != null){
			promotions = PromotionPlanUtils.getPromotionPlansOfTypes(bundle.getPromotions(), PlanDescriptionHelper.getContentServiceTypes());
		}else if(bundle.getPromotionsList() != null){
			promotions = PromotionPlanUtils.filterPlansOfTypes(bundle.getPromotionsList(), PlanDescriptionHelper.getContentServiceTypes());
		}else{
			promotions = null;
		}

		return ListUtils.isEmpty(promotions);
	}

	@Override
	public void onPlanSelected(PlanDetails plan) {
		if(plan != null) {
			plan.getChargingType().ordinal();
		}
		selectedParams.setSelectedPlan(plan);
		finishWithParams(selectedParams);
	}

	@Override
	public void onPlanDetailsLoaded(PlanDetails plan) {}

	@Override
	public void onOffersCleared() {
		DialogBuilder.create()
				.setTitle(getString(R.string.popup_1400_lbl_title_details))
				.setMessage(getString(R.string.popup_1400_lbl_subtitle_details))
				.setPositiveText(getString(R.string.general_action_dismiss_dialog))
				.build()
				.show(getChildFragmentManager());
	}

	@Override
	public void onPromotionsSelected(List<Promotion> promotions, PlansBundle bundle) {
		// The phone number is passed only in the change-plan flow with a primary number. A bundle
		// opens the plan-specific sheet, and a null bundle opens the generic offers sheet.
		String number = primaryNumber != null && fromChangePlan ? primaryNumber.getNumber() : null;
		OffersBottomSheet dialog;
		if (bundle != null) {
			dialog = OffersBottomSheet.newInstanceWithPlan(number, PromoOperation.SAVE,
					selectionType == PlanFlow.FAMILY ? JourneyType.FAMILY : JourneyType.ONBOARDING, bundle.getName(), bundle.getPlanCode(), productCategory);
		} else {
			dialog = OffersBottomSheet.newInstanceWithOffer(number, PromoOperation.SAVE,
					selectionType == PlanFlow.FAMILY ? JourneyType.FAMILY : JourneyType.ONBOARDING, productCategory);
		}
		promoDialogShown = true;
		dialog.setFlowListener(this);
		if (promotions != null && !promotions.isEmpty()) {
			// Only promotions flagged as metrics are passed to the dialog
			List<Promotion> metricsPromotions = new ArrayList<>();
			Stream.of(promotions).filter(Promotion::isMetrics).forEach(metricsPromotions::add);
			dialog.setPromotions(metricsPromotions);
		}
		dialog.show(getChildFragmentManager(), OffersBottomSheet.class.getName());
	}

	@Override
	public void onEditRequested() {
		viewModel.savePromotionalPreselection(binding.tabLayoutPlans.getSelectedTabPosition());
		getHostActivity().finish();
	}

	@Override
	public void onOfferSelected(OfferItem item) {
		DialogBuilder.create()
				.setTitle(getString(R.string.popup_1400_lbl_title))
				.setMessage(getString(R.string.popup_1400_lbl_subtitle))
				.setPositiveText(getString(R.string.popup_8_2_f_action_validation_confirm))
				.setPositiveAction(() -> confirmRedeemOffer(item))
				.setNegativeText(getString(R.string.scr_1723_b_action_cancel))
				.build()
				.show(getChildFragmentManager());
	}

	@Override
	public void onPlanTypeSelected(String headerName) {

		TabLayout tabLayout = binding.tabLayoutPlans;
		TabLayout.Tab newTabCustom = tabLayout.getTabAt(tabLayout.getTabCount()-1);

		if (newTabCustom != null && newTabCustom.isSelected() && !tabSelectedByUser) {
			headerTitle = headerName;
			newTabCustom.setText(headerName);
		} else {
			tabSelectedByUser = false;
		}
	}

	@Override
	public void onPageSelected(int i) {
		if (tabReady && BaseActivity3.pendingAction.isEmpty()) {
			TabLayout.Tab tab = binding.tabLayoutPlans.getTabAt(i);
			if (tab != null) {
				binding.tabLayoutPlans.removeOnTabSelectedListener(this);
				tab.select();
				tabSelectedByUser = false;
				binding.tabLayoutPlans.addOnTabSelectedListener(this);
			}
		}
		tabReady = true;
	}

	/**
	 * Applies the deferred bundle-tab selection once the controller has rendered its models, then
	 * unregisters, so later builds leave the user's tab alone; any failure is printed and
	 * swallowed.
	 */
	@Override public void onModelBuildFinished(@NonNull DiffResult result) {
		try {
			if (selectedBundleTab > -1) {
				TabLayout.Tab tab = binding.tabLayoutPlans.getTabAt(selectedBundleTab);
				if (tab != null) {
					tab.select();
				}
			}
			controller.removeModelBuildListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 *	Listeners
	 */
	@Override
	public void onTabReselected(TabLayout.Tab p1) {

	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		tabSelectedByUser = true;
		if (ListUtils.isNotEmpty(viewModel.getPlansBundles()) && tab.getPosition() < viewModel.getPlansBundles().size()) {
			selectedPlanIds = Stream.of(viewModel.getPlansBundles())
					.sorted((a, b) -> compareByTotalPrice(a, b))
					.toList().get(tab.getPosition()).getPlans().getPlansIds();
			isCustomPlan = false;
		} else {
			selectedPlanIds = null;
			isCustomPlan = true;
		}
		binding.recyclerView.scrollToPosition(tab.getPosition());
	}

	/*
	 * TabLayout.OnTabSelectedListener
	 */
	@Override
	public void onTabUnselected(TabLayout.Tab p1) {

	}

	/*
	 * Setup
	 */
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// Arguments are read first because setupViewModel and setupView use isPromotional and
		// updateTitle uses selectionType.
		super.onViewCreated(view, savedInstanceState);

		readArguments();
		skipNextSetup = false;

		setupViewModel();
		setupView();

		updateTitle();
	}

	private void setupViewModel() {
		// Which submit result is observed depends on the debug-logging flag: the saved boolean in
		// one case, the raw response in the other. All observers are tied to the view lifecycle
		// owner.
		viewModel = getFragmentHostViewModel(this,PlanSelectionViewModel.class);
		if(EndpointConfig.isDebugLogging()) {
			viewModel.setPromotional(isPromotional);
			viewModel.getSubmitted().observe(getViewLifecycleOwner(), handlePlanSavedObserver());
		} else {
			viewModel.getResponseResult().observe(getViewLifecycleOwner(), handlePlanSelectedObserver());
		}
		viewModel.getOffersGroups().observe(getViewLifecycleOwner(), offerGroupsObserver());
		viewModel.getProductsLoaded().observe(getViewLifecycleOwner(), bundlesLoadedObserver());
		viewModel.getOfferSelection().observe(getViewLifecycleOwner(), selectedOfferObserver());
		viewModel.getOfferItems().observe(getViewLifecycleOwner(), appliedOffersObserver());
		viewModel.getLastAppliedOffer().observe(getViewLifecycleOwner(), redeemedRewardObserver());
		viewModel.getLastRemovedOffer().observe(getViewLifecycleOwner(), doubleDataOfferObserver());
		viewModel.getProducts().observe(getViewLifecycleOwner(), productsObserver());
	}

	private void setupView() {
		// The PagerSnapHelper settles one card per page, and SnapScrollListener reports page
		// changes back to onPageSelected through this fragment.
		headerTitle = getString(R.string.scr_1400_lbl_customize);
		controller = new PlanSelectionController(this, this, isPromotional, screenTag);
		SnapHelper helper = new PagerSnapHelper();
		helper.attachToRecyclerView(binding.recyclerView);
		SnapScrollListener scrollListener = new SnapScrollListener(helper, SnapScrollListener.ScrollNotifyMode.NOTIFY_ON_SCROLL, this);
		binding.recyclerView.addOnScrollListener(scrollListener);
		binding.recyclerView.setController(controller);
	}

	/*
	 * Util
	 */

	private void readArguments() {

		// Every factory sets arguments, and each key is read only when present, so absent keys
		// keep the field defaults. A missing change-plan flag reads as false.
		if (getArguments().containsKey("arg.plan.selection.type")) {
			selectionType = (PlanFlow) getArguments().getSerializable("arg.plan.selection.type");
			childEmailOption = getArguments().getInt("arg.child.with.same.or.diff.email",1);
		}
		isPromotional = getArguments().getBoolean("arg.is.promotional", false);
		if (getArguments().containsKey("arg.plan.product_category")) {
			productCategory = getArguments().getString("arg.plan.product_category");
		}
		if (getArguments().containsKey("storefront_plan_selected_id")) {
			selectedPlanIds = getArguments().getIntegerArrayList("storefront_plan_selected_id");
		}
		isCustomPlan = getArguments().getBoolean("storefront_is_custom_plan",false);
		if (getArguments().containsKey("arg.selected.primary.number.details")) {
			primaryNumber = getArguments().getParcelable("arg.selected.primary.number.details");
		}

		if (getArguments().containsKey("arg_preselected_plans")) {
			preselectedPlanIds = getArguments().getIntegerArrayList("arg_preselected_plans");
		}
		predefinedPlanName = getArguments().getString("arg.predefined.plan.name", "");
		fromChangePlan = getArguments().getBoolean("arg.from.change.plan");

		currentPlansInfo = getArguments().getParcelable("argument_current_plan_bundle");
	}

	@NonNull
	private List<Integer> getDefaultSimPlanIds() {
		List<Integer> planIds = new ArrayList<>();
		if (getBusinessConfig2().getJustSIMPlansIds() == null || getBusinessConfig2().getJustSIMPlansIds().length != 2) {
			planIds.add(1);
			planIds.add(2);
		} else {
			try {
				planIds.add(Integer.parseInt(getBusinessConfig2().getJustSIMPlansIds()[0] ));
				planIds.add(Integer.parseInt(getBusinessConfig2().getJustSIMPlansIds()[1] ));
			} catch (Exception e) {}
		}
		return planIds;
	}

	private String getAppliedPromotionId() {
		StringBuilder builder = new StringBuilder();
		if (ListUtils.isNotEmpty(offerItems)) {
			Optional<OfferItem> match = Stream.of(offerItems).filter(OfferItem::isApplied).findFirst();
			if (match.isPresent()) {
				builder.append(match.get().getPromotionId());
			}
		}

		return builder.toString();
	}

	/**
	 * FAMILY and CHANGE have their own headers, and every other flow uses the default header.
	 */
	private void updateTitle() {
		switch (selectionType) {
			case FAMILY:
				setTitle(R.string.scr_1400_n_header);
				break;
			case CHANGE:
				setTitle(R.string.scr_9100_h_title);
				break;
			default:
				setTitle(R.string.scr_5_0_header);
				break;
		}
	}

	/**
	 * The badge appears only for a positive discount. It shows the formatted percentage followed
	 * by the general_space string built from "%" and the "off" label; a zero or negative discount
	 * hides it.
	 */
	private View createDiscountTabView(String months, double discountPercentage) {
		ViewTabOnboardingPeriodsBinding onboardingPeriodsBinding =  ViewTabOnboardingPeriodsBinding.inflate(getLayoutInflater());
		onboardingPeriodsBinding.lblSixMonths.setText(months);
		String discountText = "";
		if (discountPercentage > 0 ) {
			String percentage = PriceFormatter.format(discountPercentage);
			discountText = String.format("%s%s",percentage, getString(R.string.general_space,"%", getString(R.string.popup_3250_lbl_off)));
		}

		onboardingPeriodsBinding.lblWithEsim.setText(discountText);
		ViewUtils.setVisibleOrGoneAll(discountPercentage > 0  , onboardingPeriodsBinding.lblWithEsim);
		return onboardingPeriodsBinding.getRoot();
	}

	/**
	 * The eSIM-only badge is always given its text but is visible only when the product is an
	 * E_SIM.
	 */
	private View createEsimTabView(String months,boolean hasEsim) {
		ViewTabOnboardingPeriodsBinding onboardingPeriodsBinding =  ViewTabOnboardingPeriodsBinding.inflate(getLayoutInflater());
		onboardingPeriodsBinding.lblSixMonths.setText(months);
		onboardingPeriodsBinding.lblWithEsim.setText(getContext().getString(R.string.scr_3210_p_only_esim_lbl));
		ViewUtils.setVisibleOrGone(onboardingPeriodsBinding.lblWithEsim, hasEsim);
		return onboardingPeriodsBinding.getRoot();
	}

	/*
	 * Data source
	 */
	private void onProductsLoaded(List<Product> products) {
		// When the view model restores a pending selection, the dispatch of a fresh preselection
		// is skipped; the period tabs are updated in both cases.
		if(!viewModel.restorePendingSelection()) {
			viewModel.dispatchSelection(products, viewModel.getCurrentPlansInfoValue(), predefinedPlanName, preselectedPlanIds, viewModel
					.getCurrentOfferItems(), selectedPlanIds);
		}
		updateProductTabs(products);
	}

	/**
	 * An empty list changes nothing, and a single product hides the period row. Existing tabs are
	 * kept, which means the row is built once per resetTabs. More than four products make the row
	 * scrollable. The stored product index is selected before the listener is attached, so that
	 * selection does not call selectProduct.
	 */
	private void updateProductTabs(List<Product> products) {
		if(ListUtils.isEmpty(products)) {
			return;
		}
		if (products.size() == 1) {
			ViewUtils.hide(binding.tabLayoutPeriods);
			return;
		}

		ViewUtils.show(binding.tabLayoutPeriods);
		if (binding.tabLayoutPeriods.getTabCount() > 0) {
			return;
		}
		Stream.of(products).forEach((product) -> {
			this.addDurationTab(product);
		});

		if (products.size() > 4) {
			binding.tabLayoutPeriods.setTabMode(TabLayout.MODE_SCROLLABLE);
		} else {
			binding.tabLayoutPeriods.setTabMode(TabLayout.MODE_FIXED);
		}
		int tabIndex = viewModel.getSelectedProductIndex();
		if (binding.tabLayoutPeriods.getTabAt(tabIndex) != null) {
			binding.tabLayoutPeriods.getTabAt(tabIndex).select();
		}
		binding.tabLayoutPeriods.addOnTabSelectedListener(tabListener);
	}

	private void onOfferSelected2(OfferItem offer) {

		// A null emission means the offer was removed and is only logged. Either way the screen
		// reloads through resetTabs.
		if (offer != null) {
			showDoubleDataPopup(offer);
		} else {
			AnalyticsEvents2.logBundleEvent("offer_removed", new Bundle());
		}

		resetTabs();
	}

	private void showDoubleDataPopup(OfferItem offer) {
		String title = null;
		String message = null;
		// Every offer type, including ESIM_DOUBLE_DATA, falls through to the same double-data
		// texts.
		switch (offer.getOfferType()) {
			case ESIM_DOUBLE_DATA:
			default:
				title = getString(R.string.popup_3830_title_double_data);
				message = getString(R.string.popup_3830_text_double_data_plans);
				break;
		}
		DialogBuilder.create()
				.setTitle(title)
				.setMessage(message)
				.setPositiveText(getString(R.string.popup_3830_action_close))
				.setScreen(AppScreen.REDEEM_CODE_AND_OFFERS_SHOW_REWARD)
				.build()
				.show(getChildFragmentManager());
	}

	private void onBundlesReady(Boolean aBoolean) {
		// False emissions are ignored. Hiding the progress and handing bundles to the controller
		// require the products LiveData to hold the list indexed by the selected product index.
		// Pending promotions are handled before the bundle tabs are rebuilt in the same price
		// order.
		if (aBoolean) {

			List<PlansBundle> sortedBundles = Stream.of(viewModel.getPlansBundles())
					.sorted((a, b) -> compareByTotalPrice(a, b))
					.toList();

			ViewUtils.hide(binding.progressLoading);
			currentPlansInfo = viewModel.getCurrentPlansInfo().getValue();
			controller.setData(sortedBundles, viewModel.getProductPlans(),
					viewModel.getSavedNumbersPlans2(), viewModel.getCurrentOfferItems(),
					viewModel.getProducts().getValue().get(viewModel.getSelectedProductIndex()),
					viewModel.buildAppliedPromoTexts(), currentPlansInfo);

			handlePendingPromo();
			updateBundleTabs(sortedBundles, true);
		}
	}

	private void onRewardRedeemed(OfferItem offer) {
		// Reloads via onCancel and then advances to the next offer group, asking for its dialog
		// only while the index is still within the groups.
		this.onCancel();
		AnalyticsEvents2.trackEvent(AnalyticsEvent.PROMO_REDEEM_REWARD);
		if (offerGroups != null && ListUtils.isNotEmpty(offerGroups)) {
			bundleGroupIndex++;
			if (bundleGroupIndex < offerGroups.size()) {
				showOfferGroupDialog(offerGroups);
			}
		}
	}

	private void onDoubleDataOfferSelected(OfferItem offer) {
		// Runs for every removed-offer emission. pendingOffer is cleared once applied, so a later
		// removal does not apply the same held offer again.
		if(pendingOffer != null) {
			viewModel.applyOffer(selectionType == PlanFlow.FAMILY ? JourneyType.FAMILY : JourneyType.ONBOARDING, null, pendingOffer);
			pendingOffer = null;
		}
	}

	private void onOfferGroupsLoaded(List<OffersGroupBundleObject> offerGroups) {
		// Groups the emitted list and shows the dialog for the current group when it has items.
		// Otherwise the emptiness check reads the raw emitted list, because the parameter shadows
		// the field, and shouldAutoSelectPlan is re-armed afterwards.
		this.offerGroups = new ArrayList<>();
		this.offerGroups = PromotionPlanUtils.groupOffers(offerGroups);
		if (bundleGroupIndex < this.offerGroups.size() && ListUtils.isNotEmpty(this.offerGroups.get(bundleGroupIndex).getItemList())) {
			showOfferGroupDialog(this.offerGroups);
		} else {
			if (ListUtils.isNotEmpty(offerGroups) && shouldAutoSelectPlan && !bundleDialogShown) {
				showFirstBundlePromotions();
			}
			shouldAutoSelectPlan = true;
		}
	}

	private void onAppliedOffersLoaded(List<OfferItem> offers) {
		// Kept for onOfferClick's double-data check and for the applied promotion id sent with
		// analytics.
		this.offerItems = offers;
	}

	private void showFirstBundlePromotions() {
		// Uses the first bundle in the view model's own order, not the price-sorted order shown in
		// the tabs.
		if (ListUtils.isNotEmpty(viewModel.getPlansBundles())) {
			this.onPromotionsSelected(viewModel.getPlansBundles()
					.get(0)
					.getPromotions(), viewModel.getPlansBundles().get(0));
		}
	}

	private void handlePendingPromo() {
		// The static flag is consumed here, so the pending promotions open once.
		if (BaseActivity3.showPendingPromotions) {
			BaseActivity3.showPendingPromotions = false;
			showFirstBundlePromotions();
		}
	}

	/*
	 * UI
	 */
	private final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
		@Override
		public void onTabSelected(TabLayout.Tab tab) {
			tabReady = false;
			viewModel.selectProduct(tab.getPosition(), true);
		}

		@Override
		public void onTabUnselected(TabLayout.Tab tab) {
		}

		@Override
		public void onTabReselected(TabLayout.Tab tab) {
		}
	};

	private void updateBundleTabs(List<PlansBundle> plansBundles, boolean selectFirstTab) {

		if (binding.tabLayoutPlans.getTabCount() != 0) {
			binding.tabLayoutPlans.removeAllTabs();
		}

		ViewUtils.hide(binding.tabLayoutPlans);
		if (ListUtils.isEmpty(plansBundles)) {
			return;
		}
		ViewUtils.show(binding.tabLayoutPlans);

		selectedBundleTab = 0;
		if (selectFirstTab) {
			Stream.of(plansBundles).forEach(bundle -> this.addBundleTab(bundle));
			if (viewModel.getProductPlans() != null && ListUtils.isNotEmpty(viewModel.getProductPlans().getPlans())) {
				TabLayout.Tab newTab = binding.tabLayoutPlans.newTab();
				newTab.setCustomView(R.layout.view_tab_item);
				TextView textTitle = newTab.getCustomView().findViewById(R.id.text_title);
				textTitle.setText(getString(R.string.src_1400_c_lbl_custom));
				newTab.setTag(newTab);

				binding.tabLayoutPlans.addTab(newTab);
				if (isCustomPlan || resumedCustomPlan) {
					selectedBundleTab = newTab.getPosition();
				}
			}
			binding.tabLayoutPlans.addOnTabSelectedListener(this);
			this.registerModelBuildListener();
		} else {
			if (binding.tabLayoutPlans.getTabAt(0) != null) {
				binding.tabLayoutPlans.getTabAt(0).select();
			}
		}
	}

	/**
	 * Skipped while the static skip flag is set; onStop clears that flag, so the next rebuild
	 * registers the listener again.
	 */
	private void registerModelBuildListener() {
		if (!BaseActivity3.skipModelBuildListener) {
			controller.addModelBuildListener(this);
		}
	}

}
