/*
 * Runs a bottom sheet where the user picks a content service for a phone number by dragging it
 * from a grid of available services into a "current" slot, in one of three modes. The modes are
 * manage (no flag), onboarding and update plan. onViewCreated reads the arguments, loads a
 * threshold from cached business config, registers view-model observers and starts the service
 * load, attaches click handlers and list adapters, then fills the header for the mode. The top
 * list (rvTop) holds the current or scheduled service and the bottom grid (rvBottom) the
 * candidates. A drop stores selectedService, and confirm either subscribes (onboarding), hands the
 * choice to a listener (update plan) or asks for confirmation and calls changeService (manage).
 * Callers must set the data model, callbacks and listeners through setters before the view is
 * created, because they are not in the arguments.
 */
package app.garvito;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BottomSheetManageContentServiceBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.callbacks2.ConfirmListener;
import callbacks2.ServiceSelectListener;
import app.dortalor.ContentServiceAdapter;
import app.talnorio.PlanChangeListener;
import app.talnorio.ServiceListActions;
import app.payment.ui.BaseBottomSheetFragment;
import app.repository.BusinessConfigRepository;
import app.settings2.ClientSettings;
import pricing.PriceFormatter;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTime;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.PlansSummary;
import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.content_service.AvailableGarviTo;
import sa.dalnevan.vm.model.content_service.ContentServiceStatus;
import sa.dalnevan.vm.model.content_service.Service;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.model.plans.PlanStatus;
import sa.dalnevan.vm.type.GarviToBundle;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.dashboard.content_services.model.ManageGarviToDataModel;
import sa.dalnevan.vm.ui.plan.changeplan.parameters.ChangePlanParametersHelper;
import sa.dalnevan.vm.ui.plan.planselection.enums.SimType;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.ViewUtils;

import plans.PlanCategory;
import plans.PlanDetailsListener;

import contentservice.ContentServiceViewModel;

import app.network.ApiException2;

/**
 * Mode is chosen by the two argument flags: onboarding when fromOnboarding is true, update plan
 * when fromUpdatePlan is true, and otherwise the manage flow, which requires both the bundle and
 * dataModel.
 */
public class ContentServiceSelectionFragment extends BaseBottomSheetFragment implements PlanChangeListener, PlanDetailsListener, ServiceListActions {

	/**
	 * Set in bindView and cleared in unBindView, so view code must only run between those two
	 * calls.
	 */
	private BottomSheetManageContentServiceBinding binding;

	/**
	 * Supplied through setDataModel, not through arguments. The manage flow and the non-update
	 * adapter setup dereference it without a check.
	 */
	private ManageGarviToDataModel dataModel = null;

	/**
	 * Read from the arguments in onViewCreated. It supplies the number, current plan info and
	 * price for the manage flow and for the extend sheets.
	 */
	private GarviToBundle garviToBundle = null;

	/**
	 * Present in the update-plan flow. It supplies the number, the plan ids to load, the fee shown
	 * in the labels and the usage status used by setPlanIndex.
	 */
	private ChangePlanParametersHelper planParametersHelper = null;

	private ContentServiceViewModel viewModel;

	/**
	 * Bottom-grid adapter created by setupServicesAdapter. updateStatus forwards status changes
	 * only to this instance, not to adapters built as locals in onServicesLoaded.
	 */
	private ContentServiceAdapter adapter;

	private ConfirmListener callback;

	/**
	 * Set by onServiceDropped, or by handleServiceList in the update-plan flow. Read by every
	 * confirm branch, so confirm depends on one of these having run.
	 */
	private Service selectedService = null;

	private boolean fromOnboarding = false;

	private boolean fromUpdatePlan = false;

	private PlansSummary plansSummary = null;

	/**
	 * Given through setOfferItems. Only their promotion ids are sent when subscribing in
	 * onboarding.
	 */
	private List<OfferItem> offerItems = null;

	private ServiceSelectListener switchListener;

	/**
	 * Passed unchanged to subscribeServices in the onboarding confirm.
	 */
	private SimType selectionType;

	/**
	 * Set through setUpdatePlanFlow and passed unchanged to subscribeServices. It is separate from
	 * fromUpdatePlan, which comes from the arguments.
	 */
	private boolean updatePlanFlow;

	/**
	 * Sent as the plan argument of subscribeServices when EndpointConfig.isDebugLogging() is
	 * false.
	 */
	private int planIndex;

	/**
	 * Day threshold from the cached business config. In setupView, a promotion expiring within
	 * this many days gets the taller card and the extend button.
	 */
	private int minDaysToSwitch;

	/**
	 * Must run before bindOnboardingView and bindUpdatePlanView, since both fetch the rvTop
	 * adapter that setupAdapters installs.
	 */
	private void initAdapters() {
		setupAdapters();
		setupLayoutManager();
	}

	/**
	 * Turns the helper's extra plans into candidate services. Null from filterPlanDetails becomes
	 * an empty mutable list, because handleServiceList may remove from it.
	 */
	private void loadPlanServices() {
		List<Service> services = filterPlanDetails(planParametersHelper.getExtraPlanList());
		handleServiceList(services != null ? services : new ArrayList<>());
	}

	/**
	 * Onboarding header. Both price labels use the first numbers plan's original price from
	 * plansSummary. Without dataModel it stops after the labels, leaving the top list empty.
	 */
	private void bindOnboardingView() {
		binding.saveButton.setEnabled(false);
		binding.lblIncludedSubscriptions.setText(String.format(getString(R.string.scr_3555_lbl_included_in_your_plan),
			plansSummary.getNumbersPlans().getOriginalPrice().getPriceFormatted()));
		binding.lblNotIncludedSubscriptions.setText(String.format(getString(R.string.scr_3555_lbl_not_included_in_your_plan),
			plansSummary.getNumbersPlans().getOriginalPrice().getPriceFormatted()));
		ViewUtils.hide(binding.layoutProgress.progressBar);
		ViewUtils.show(binding.currentSubscription.getRoot());

		if (dataModel == null) {
			return;
		}

		// Forcing the switch flag means later reads of isCanSwitch, such as the bottom adapter
		// built in onServicesLoaded, treat the current plan as switchable.
		if (fromOnboarding) {
			dataModel.getPlanDetails().setCanSwitch(true);
		}

		ViewUtils.show(binding.currentSubscription.imgDrag);
		if (!dataModel.getPlanDetails().isPromotionUnlimited()) {
			binding.currentSubscription.lblRemainingDays.setText(String.format(getString(R.string.scr_3550_m_lbl_free_days_remaining),
				dataModel.getPlanDetails().getPromotionDuration()));
		} else {
			binding.currentSubscription.lblRemainingDays.setText(getString(R.string.scr_3550_m_lbl_unlimited));
		}
		// Onboarding hides the remaining-days text, overriding whatever the branch above just set.
		if (fromOnboarding) {
			binding.currentSubscription.lblRemainingDays.setText("");
		}
		// Picks logo and name from the plan type. Types not listed leave the card as laid out.
		switch (dataModel.getPlanType()) {
			case ANGHAMI_CONTENT_SERVICE:
				binding.currentSubscription.imgLogo.setImageResource(R.drawable.ic_content_service_anghami);
				binding.currentSubscription.lblServiceName.setText(getString(R.string.scr_2403_lbl_anghami));
				break;
			case STARZPLAY_CONTENT_SERVICE:
				binding.currentSubscription.imgLogo.setImageResource(R.drawable.ic_content_service_starz_play);
				binding.currentSubscription.lblServiceName.setText(getString(R.string.scr_2403_lbl_starz_play));
				break;
			case OSN_CONTENT_SERVICE:
				binding.currentSubscription.imgLogo.setImageResource(R.drawable.ic_content_service_osn);
				binding.currentSubscription.lblServiceName.setText(getString(R.string.scr_3560_lbl_osn));
				break;
			case UFC_CONTENT_SERVICE:
				binding.currentSubscription.imgLogo.setImageResource(R.drawable.ic_content_service_ufc);
				binding.currentSubscription.lblServiceName.setText(getString(R.string.scr_3560_lbl_ufc));
				break;
			case DISCOVERY_CONTENT_SERVICE:
				binding.currentSubscription.imgLogo.setImageResource(R.drawable.ic_content_service_discovery);
				binding.currentSubscription.lblServiceName.setText(getString(R.string.scr_3560_lbl_discovery_plus));
				break;
			case BLUTV_CONTENT_SERVICE:
				binding.currentSubscription.imgLogo.setImageResource(R.drawable.ic_content_service_blutv);
				binding.currentSubscription.lblServiceName.setText(getString(R.string.scr_3560_lbl_blu_tv));
				break;
			case STC_CONTENT_SERVICE:
				binding.currentSubscription.imgLogo.setImageResource(R.drawable.ic_content_service_stc);
				binding.currentSubscription.lblServiceName.setText(getString(R.string.scr_3560_lbl_stc));
				break;
			default:
				break;
		}
		// The current plan is wrapped as a NotActive Service flagged current, so the top list can
		// render it like any other entry.
		Service service = toService(dataModel.getPlanDetails(), PlanStatus.NotActive);
		service.setCurrent(true);
		List<Service> servicesList = new ArrayList<>();
		service.setCurrent(true);
		servicesList.add(service);
		final ContentServiceAdapter adapter = (ContentServiceAdapter) binding.rvTop.getAdapter();
		if (adapter != null) {
			adapter.setServices(servicesList);
			// Remaining days appear in the top list only in the manage flow. Both mode flags must
			// be false.
			if (!fromOnboarding && !fromUpdatePlan) {
				adapter.setShowRemainingDays(true);
			} else {
				adapter.setShowRemainingDays(false);
			}
			adapter.notifyDataSetChanged();
			ViewUtils.hide(binding.containerCurrentService);
		}
	}

	/**
	 * Update-plan header. The price is the helper's total fee when a helper is present, otherwise
	 * the local package price of the current plan. The bottom list is then filled from the
	 * helper's extra plans.
	 */
	private void bindUpdatePlanView() {
		ViewUtils.hide(binding.layoutProgress.progressBar);
		binding.saveButton.setEnabled(false);
		binding.saveButton.setText(getString(R.string.scr_3555_f_action_continue));

		double totalPrice = PlanDescriptionHelper.getPackagePrice(garviToBundle.getCurrentPlanInfo().getLocal(), true);
		if (planParametersHelper != null) {
			totalPrice = planParametersHelper.getFee().getTotalPrice();
		}
		binding.lblIncludedSubscriptions.setText(String.format(getString(R.string.scr_3555_lbl_include_in_your_plan), PriceFormatter.format(totalPrice)));
		binding.lblNotIncludedSubscriptions.setText(String.format(getString(R.string.scr_3555_lbl_not_included_in_your_plan), PriceFormatter.format(totalPrice)));

		// Each current-plan entry with an active promotion rewrites the same card and top list, so
		// when several qualify the last one processed is what stays shown.
		Stream.of(garviToBundle.getCurrentPlanInfo().getGarviTo()).forEach(this::showCurrentPlanService);
		// Save is enabled up front here because a current service may already be chosen without
		// any drop; handleServiceList can preselect it.
		binding.saveButton.setEnabled(true);

		loadPlanServices();
	}

	/**
	 * In update plan the adapter's switch flag is forced to true; otherwise it follows dataModel,
	 * which must be non-null on that path.
	 */
	private void setupServicesAdapter(@NonNull final List<Service> services) {
		if (fromUpdatePlan) {
			adapter = new ContentServiceAdapter(services, this, true, fromUpdatePlan);
		} else {
			adapter = new ContentServiceAdapter(services, this, dataModel.getPlanDetails().isCanSwitch(), fromUpdatePlan);
		}
		binding.rvBottom.setAdapter(adapter);
		binding.rvBottom.setOnDragListener(adapter.createDragListener());
	}

	/**
	 * Moves the first service matching the current plan from the candidates to the top slot. For
	 * example, with [A, B, C] where A has the current plan type, A is shown on top and B and C go
	 * to the grid. Only the first match moves.
	 */
	private void handleServiceList(final List<Service> services) {
		// Matching uses a promotion code match or a plan-type match; see matchesSelectedService.
		Optional<Service> éligibleService = Stream.of(services).filter(this::matchesSelectedService).findFirst();
		if (éligibleService.isPresent()) {
			services.remove(éligibleService.get());
			showCurrentService(éligibleService.get());
			ViewUtils.hide(binding.containerCurrentService);
			if (fromUpdatePlan) {
				// Only the update-plan flow treats the matched service as already selected. The
				// other flows wait for a drop.
				this.selectedService = éligibleService.get();
			}
		}
		setupServicesAdapter(services);
	}

	/**
	 * True when the service's promotion code matches the current plan's code, or when its type
	 * equals the current plan type. Both tests look at dataModel first, then at the bundle.
	 */
	private boolean matchesSelectedService(Service service) {
		return hasPromotionCode(service.getPromotionCode()) || service.getType() == getCurrentPlanType();
	}

	/**
	 * Replaces the top list with this single service marked current. It relies on setupAdapters
	 * having set the rvTop adapter.
	 */
	private void showCurrentService(final Service service) {
		List<Service> services = new ArrayList<>();
		service.setCurrent(true);
		services.add(service);
		ContentServiceAdapter adapter = (ContentServiceAdapter) binding.rvTop.getAdapter();
		adapter.setServices(services);
		adapter.setShowRemainingDays(!fromOnboarding && !fromUpdatePlan);
		adapter.notifyDataSetChanged();
	}

	private Observer<ContentServiceStatus> createStatusObserver() {
		return this::updateStatus;
	}

	/**
	 * Returns null for a null or empty list. Otherwise it keeps only details whose type is one of
	 * the content-service types, each converted to a NotActive Service.
	 */
	private List<Service> filterPlanDetails(final List<PlanDetails> details) {
		if (ListUtils.isNotEmpty(details)) {
			List<Service> plans = new ArrayList<>();
			Stream.of(details)
				.filter(ContentServiceSelectionFragment::isCurrentPlanType)
				.forEach(d -> addPlan(plans, d));
			return plans;
		}
		return null;
	}

	private static boolean isCurrentPlanType(PlanDetails details) {
		return EnumUtils.containsEnum(details.getPlanType(), PlanDescriptionHelper.getContentServiceTypes());
	}

	private void addPlan(List<Service> services,PlanDetails details) {
		Service service = toService(details, PlanStatus.NotActive);
		services.add(service);
	}

	/**
	 * Copies id, promotion data, type and charging type. The status comes from the caller rather
	 * than from the details, so callers decide whether the service looks active.
	 */
	private Service toService(PlanDetails details, PlanStatus status) {
		Service service = new Service();
		service.setId(details.getId());
		service.setServiceStatus(status);
		service.setPromotionDuration(details.getPromotionDuration());
		service.setType(details.getPlanType());
		service.setChargingType(details.getChargingType());
		service.setPromotionCode(details.getPromotionCode());
		service.setPromotionExpiryDate(details.getPromotionExpiry());
		return service;
	}

	/**
	 * Opens the extend sheet for the first service in the top list. It passes null when the
	 * adapter is missing or the list is empty.
	 */
	private void showSwitchDialog() {
		Service switchedService = null;
		ContentServiceAdapter adapter = (ContentServiceAdapter) binding.rvTop.getAdapter();
		if (adapter != null) {
			List<Service> mServices = adapter.getServices();
			if (ListUtils.isNotEmpty(mServices)) {
				switchedService = mServices.get(0);
			}
		}
		ExtendServiceSheet.newExtendInstance(garviToBundle, switchedService).show(getChildFragmentManager(),
			ExtendServiceSheet.class.getName());
	}

	/**
	 * dataModel wins when set. Otherwise the bundle's current plan entries are scanned for an
	 * active promotion; a later entry overwrites an earlier one, and the result is null when
	 * nothing matches.
	 */
	private PlanType getCurrentPlanType() {
		if (dataModel != null) {
			return dataModel.getPlanDetails().getPlanType();
		}
		if (garviToBundle != null) {
			AtomicReference<PlanType> planType = new AtomicReference<>();
			Stream.of(garviToBundle.getCurrentPlanInfo().getGarviTo()).forEach(c -> findActivePlanType(planType, c));
			return planType.get();
		}
		return null;
	}

	private void setupLayoutManager() {
		ClientSettings.Builder builder = ClientSettings.builder();
		builder.fragment(this);
		builder.session(this);
		// Candidates are laid out in a three-column grid.
		binding.rvBottom.setLayoutManager(new GridLayoutManager(requireContext(), 3));
	}

	private void setupAdapters() {
		// The top list is horizontal with reverseLayout set to true, so items are laid out from
		// the end edge.
		binding.rvTop.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, true));

		ContentServiceAdapter adapter;
		if (fromUpdatePlan) {
			adapter = new ContentServiceAdapter(new ArrayList<>(), this, true, fromUpdatePlan);
		} else {
			// With fromOnboarding true, the || short-circuits and dataModel is not touched here.
			// In the manage flow dataModel must already be set. The trailing arguments pass the
			// flow flags and the current plan details when available.
			adapter = new ContentServiceAdapter(new ArrayList<>(), this, fromOnboarding || dataModel.getPlanDetails().isCanSwitch(),
				fromUpdatePlan, !fromOnboarding, true, dataModel != null ? dataModel.getPlanDetails() : null);
		}
		binding.rvTop.setAdapter(adapter);

		// Drops on the surrounding layout and on the list itself both go to this adapter, each
		// through its own listener instance.
		binding.constLayoutCurrent.setOnDragListener(adapter.createDragListener());
		binding.rvTop.setOnDragListener(adapter.createDragListener());
	}

	/**
	 * In the manage flow this first overwrites the service's charging type with that of any
	 * current plan of the same type; the service object is mutated. It then reports whether the
	 * charging type is Promotion.
	 */
	private boolean isPromotionService(Service service) {
		if (garviToBundle != null && !fromOnboarding && !fromUpdatePlan) {
			Stream.of(garviToBundle.getCurrentPlanInfo().getGarviTo())
				.forEach(c -> copyChargingType(service, c));
		}
		return service.getChargingType() == BundleType.Promotion;
	}

	private static void copyChargingType(Service service, CurrentPlanDetails planDetails) {
		Stream.of(planDetails.getCurrentPlans())
			.forEach(d -> matchChargingType(service, d));
	}

	private static void matchChargingType(Service service, PlanDetails details) {
		if (details.getPlanType() == service.getType()) {
			service.setChargingType(details.getChargingType());
		}
	}

	/**
	 * If both the code and dataModel are present, it compares against dataModel's code ignoring
	 * case. Otherwise it checks whether any current plan in the bundle carries that code. With
	 * neither source available it returns false.
	 */
	private boolean hasPromotionCode(String promCode) {
		if (promCode != null && dataModel != null) {
			return promCode.equalsIgnoreCase(dataModel.getPlanDetails().getPromotionCode());
		}
		if (garviToBundle != null) {
			AtomicBoolean isPromotion = new AtomicBoolean(false);
			Stream.of(garviToBundle.getCurrentPlanInfo().getGarviTo())
				.forEach(c -> checkPromotionCode(promCode, isPromotion, c));
			return isPromotion.get();
		}
		return false;
	}

	/**
	 * ORs into the shared flag, so a match in any earlier entry is kept even when later entries
	 * have none.
	 */
	private static void checkPromotionCode(String promCode, AtomicBoolean isPromotion, CurrentPlanDetails planDetails) {
		isPromotion.set(isPromotion.get() || Stream.of(planDetails.getCurrentPlans())
			.filter(d -> matchPromotionCode(promCode, d))
			.findFirst()
			.isPresent());
	}

	/**
	 * A null plan code never matches. A null promCode also gives false, because
	 * equalsIgnoreCase(null) returns false.
	 */
	private static boolean matchPromotionCode(String promCode, PlanDetails details) {
		return details.getPromotionCode() != null && details.getPromotionCode().equalsIgnoreCase(promCode);
	}

	/**
	 * Leaves planType untouched when this entry has no active promotion, so a match from an
	 * earlier entry survives.
	 */
	private static void findActivePlanType(AtomicReference<PlanType> planType, CurrentPlanDetails c) {
		Optional<PlanDetails> planDetails = Stream.of(c.getCurrentPlans()).filter(ContentServiceSelectionFragment::hasActivePromotion).findFirst();
		if (planDetails.isPresent()) {
			planType.set(planDetails.get().getPlanType());
		}
	}

	/**
	 * Active promotion means status Active and charging type Promotion. isActivePromotionDetails
	 * applies the same test.
	 */
	private static boolean hasActivePromotion(PlanDetails d) {
		return PlanStatus.Active == d.getServiceStatus() && d.getChargingType() == BundleType.Promotion;
	}

	private void updateStatus(final ContentServiceStatus status) {
		adapter.updateStatus(status);
	}

	//region [View Model]
	private void onServicesLoaded(AvailableGarviTo list) {
		// The list is taken straight from the payload, so removing the scheduled service also
		// changes the delivered object.
		List<Service> services = list.getServices();
		if (ListUtils.isNotEmpty(list.getServices())) {
			Optional<Service> scheduleService = Stream.of(list.getServices())
				.filter(Service::getScheduled)
				.findFirst();
			// A scheduled service (outside update plan) leaves the grid and takes the top slot in
			// a fresh adapter. The switch-date row shows dataModel's promotion expiry, so
			// dataModel is required on this path.
			if (scheduleService.isPresent() && !fromUpdatePlan) {
				services.remove(scheduleService.get());
				ViewUtils.show(binding.rootLayout);
				ViewUtils.show(binding.containerCurrentService);
				binding.lblDateSwitch.setText(DateTimeUtils3.formatOrdinalDate(dataModel.getPlanDetails().getPromotionExpiryDate()));
				List<Service> services2 = new ArrayList<>();
				services2.add(scheduleService.get());
				ContentServiceAdapter adapter = new ContentServiceAdapter(services2, this, dataModel.getPlanDetails().isCanSwitch(), fromUpdatePlan);
				binding.rvTop.setAdapter(adapter);
				binding.rvTop.setOnDragListener(adapter.createDragListener());
			}
		}

		// The grid gets a new adapter on every load. The field adapter is not reassigned here.
		ContentServiceAdapter adapter;
		if (fromUpdatePlan) {
			adapter = new ContentServiceAdapter(services, this, true, fromUpdatePlan);
		} else {
			adapter = new ContentServiceAdapter(services, this, dataModel.getPlanDetails().isCanSwitch(), fromUpdatePlan);
		}
		binding.rvBottom.setAdapter(adapter);
		binding.rvBottom.setOnDragListener(adapter.createDragListener());
	}

	private Observer<AvailableGarviTo> createServicesObserver() {
		return this::onServicesLoaded;
	}

	/**
	 * Only a true result confirms and closes. Any other value leaves the sheet open.
	 */
	private void onSwitchResult(final Boolean ok) {
		if (ok) {
			callback.onConfirm3();
			dismiss();
		}
	}

	private Observer<Boolean> createSwitchObserver() {
		return this::onSwitchResult;
	}

	/**
	 * Any response confirms and closes. The body and status are not inspected.
	 */
	private void onActionResult(final Response<Void> response) {
		callback.onConfirm3();
		dismiss();
	}

	private Observer<Response<Void>> createResultObserver() {
		return this::onActionResult;
	}

	/**
	 * Registers the observers before starting the load. Progress and status follow the fragment
	 * lifecycle; the rest follow the view lifecycle.
	 */
	private void setupViewModel() {
		viewModel = createViewModel(this, ContentServiceViewModel.class);
		viewModel.getAvailableServicesLiveData().observe(getViewLifecycleOwner(), createServicesObserver());
		viewModel.getSubscribeSuccessLiveData().observe(getViewLifecycleOwner(), createSwitchObserver());
		viewModel.getSimpleProgressLoading().observe(this, createProgressObserver());
		viewModel.getResultLiveData().observe(getViewLifecycleOwner(), createResultObserver());
		viewModel.getStatusLiveData().observe(this, createStatusObserver());
		// Manage loads by number with no plan ids, update plan by the helper's number and plan
		// ids, and onboarding by plan ids alone.
		if (!fromOnboarding && !fromUpdatePlan) {
			viewModel.loadAvailableGarviTo(garviToBundle.getNumberDetails().getNumber(),
				null);
		} else if (fromUpdatePlan) {
			viewModel.loadAvailableGarviTo(planParametersHelper.getNumberDetails().getNumber(),
				planParametersHelper.getAllPlanIds());
		} else if (fromOnboarding) {
			// Onboarding joins the plan ids with commas, e.g. ids 12 and 40 become "12,40". "0,0"
			// is sent when there are no plans.
			String plansIdString = "0,0";
			if (ListUtils.isNotEmpty(plansSummary.getNumbersPlans().getPlans())) {
				List<Integer> plans = new ArrayList<>();
				Stream.of(plansSummary.getNumbersPlans().getPlans())
					.forEach(p -> addPlanId(plans, p));
				plansIdString = TextUtils.join(",", plans);
			}
			viewModel.loadAvailableGarviTo(null, plansIdString);
		}
	}

	private static void addPlanId(List<Integer> ids, PlanDetails d) {
		ids.add(d.getId());
	}

	private void onCancelClicked(View v) throws Exception {
		// Dismisses even when state has already been saved, so a tap late in the lifecycle does
		// not throw.
		dismissAllowingStateLoss();
	}

	/**
	 * Every branch reads selectedService, and the manage branch switches on its type, so a drop or
	 * preselection must have happened first. The save button stays disabled until then.
	 */
	private void onConfirmClicked(View v) throws Exception {
		if (fromOnboarding) {
			List<Integer> plans = new ArrayList<>();
			if (ListUtils.isNotEmpty(plansSummary.getNumbersPlans().getPlans())) {
				Stream.of(plansSummary.getNumbersPlans().getPlans())
					.forEach(p -> addPlanId(plans, p));

			}
			List<String> promotionIds = new ArrayList<>();
			if (offerItems != null) {
				for (OfferItem offerItem : offerItems) {
					promotionIds.add(offerItem.getPromotionId());
				}
			}
			// The fourth argument differs by EndpointConfig.isDebugLogging(): the bundle's product
			// code when true, planIndex otherwise.
			if (EndpointConfig.isDebugLogging()) {
				viewModel.subscribeServices(plans, selectedService, promotionIds, garviToBundle.getNumberDetails().getProductCode(),
					selectionType, updatePlanFlow);
			} else {
				viewModel.subscribeServices(plans, selectedService, promotionIds, planIndex,
					selectionType, updatePlanFlow);
			}
		} else if (fromUpdatePlan) {
			// Update plan does not call the server here; the listener receives the selection and
			// the sheet closes.
			switchListener.onServiceSelected(selectedService);
			dismiss();
		} else {
			// Builds the service name for the confirmation text. Unlisted types leave it as the
			// empty string, and the dialog still shows.
			String type = "";
			switch (selectedService.getType()) {
				case ANGHAMI_CONTENT_SERVICE:
					type = getString(R.string.scr_2403_lbl_anghami);
					break;
				case STARZPLAY_CONTENT_SERVICE:
					type = getString(R.string.scr_2403_lbl_starz_play);
					break;
				case OSN_CONTENT_SERVICE:
					type = getString(R.string.scr_3560_lbl_osn);
					break;
				case UFC_CONTENT_SERVICE:
					type = getString(R.string.scr_3560_lbl_ufc);
					break;
				case DISCOVERY_CONTENT_SERVICE:
					type = getString(R.string.scr_3560_lbl_discovery_plus);
					break;
				case BLUTV_CONTENT_SERVICE:
					type = getString(R.string.scr_3560_lbl_blu_tv);
					break;
				case STC_CONTENT_SERVICE:
					type = getString(R.string.scr_3560_lbl_stc);
					break;
				case STARZPLAY_CONTENT_SERVICE_FRIENDI:
					type = getString(R.string.scr_2403_lbl_starz_play);
					break;
				default:
					break;
			}
			DialogUtils.showTitledYesNoDialog(
				getHostActivity(),
				R.string.scr_9040_s_lbl_confirmation,
				getString(R.string.scr_9040_s_lbl_description, type),
				R.string.scr_9040_s_action_confirm,
				R.string.scr_9040_s_action_cancel,
				() -> submitServiceChange());
		}
	}


	/**
	 * Needs garviToBundle, dataModel and selectedService all set. The current plan id
	 * comes from dataModel; the new id and promotion code come from the selection.
	 */
	private void submitServiceChange() {
		viewModel.changeService(garviToBundle.getNumberDetails().getNumber(),
			dataModel.getPlanDetails().getId(),
			selectedService.getId(),
			selectedService.getPromotionCode());
	}

	private void onSwitchClicked(View v) throws Exception {
		// With EndpointConfig.isDebugLogging() true, the extend sheet opens from the bundle alone.
		// Otherwise it also receives the current top-list service.
		if (EndpointConfig.isDebugLogging()) {
			ExtendServiceSheet.newInstance(garviToBundle).show(getChildFragmentManager(), ExtendServiceSheet.class.getName());
		} else {
			showSwitchDialog();
		}
	}
	//endregion

	//region [List]
	private static boolean isActivePromotionDetails(PlanDetails d) {
		return PlanStatus.Active == d.getServiceStatus() && d.getChargingType() == BundleType.Promotion;
	}

	/**
	 * Uses the first active promotion in this entry. The card shows its logo and name, and the top
	 * list holds it with its real status, with remaining days and the extend button turned off.
	 */
	private void showCurrentPlanService(CurrentPlanDetails planDetails) {
		Optional<PlanDetails> activePromotions = Stream.of(planDetails.getCurrentPlans())
			.filter(ContentServiceSelectionFragment::isActivePromotionDetails)
			.findFirst();
		if (activePromotions.isPresent()) {
			switch (activePromotions.get().getPlanType()) {
				case ANGHAMI_CONTENT_SERVICE:
					binding.currentSubscription.imgLogo.setImageResource(R.drawable.ic_content_service_anghami);
					binding.currentSubscription.lblServiceName.setText(getString(R.string.scr_2403_lbl_anghami));
					break;
				case STARZPLAY_CONTENT_SERVICE:
					binding.currentSubscription.imgLogo.setImageResource(R.drawable.ic_content_service_starz_play);
					binding.currentSubscription.lblServiceName.setText(getString(R.string.scr_2403_lbl_starz_play));
					break;
				case OSN_CONTENT_SERVICE:
					binding.currentSubscription.imgLogo.setImageResource(R.drawable.ic_content_service_osn);
					binding.currentSubscription.lblServiceName.setText(getString(R.string.scr_3560_lbl_osn));
					break;
				case UFC_CONTENT_SERVICE:
					binding.currentSubscription.imgLogo.setImageResource(R.drawable.ic_content_service_ufc);
					binding.currentSubscription.lblServiceName.setText(getString(R.string.scr_3560_lbl_ufc));
					break;
				case DISCOVERY_CONTENT_SERVICE:
					binding.currentSubscription.imgLogo.setImageResource(R.drawable.ic_content_service_discovery);
					binding.currentSubscription.lblServiceName.setText(getString(R.string.scr_3560_lbl_discovery_plus));
					break;
				case BLUTV_CONTENT_SERVICE:
					binding.currentSubscription.imgLogo.setImageResource(R.drawable.ic_content_service_blutv);
					binding.currentSubscription.lblServiceName.setText(getString(R.string.scr_3560_lbl_blu_tv));
					break;
				case STC_CONTENT_SERVICE:
					binding.currentSubscription.imgLogo.setImageResource(R.drawable.ic_content_service_stc);
					binding.currentSubscription.lblServiceName.setText(getString(R.string.scr_3560_lbl_stc));
					break;
				case STARZPLAY_CONTENT_SERVICE_FRIENDI:
					binding.currentSubscription.imgLogo.setImageResource(R.drawable.ic_content_service_starz_play);
					binding.currentSubscription.lblServiceName.setText(getString(R.string.scr_2403_lbl_starz_play));
					break;
				default:
					break;
			}
			ContentServiceAdapter adapter = (ContentServiceAdapter) binding.rvTop.getAdapter();
			if (adapter != null) {
				adapter.setShowRemainingDays(false);
				adapter.setShowExtendButton(false);
				List<Service> servicesList = new ArrayList<>();
				// The real service status is kept here, unlike the NotActive used for candidates.
				Service e = toService(activePromotions.get(), activePromotions.get().getServiceStatus());
				e.setCurrent(true);
				servicesList.add(e);
				adapter.setServices(servicesList);
				adapter.setPlanDetails(activePromotions.get());
				adapter.notifyDataSetChanged();
				ViewUtils.hide(binding.containerCurrentService);
			}
		}
	}
	//endregion

	private void setupListeners() {
		// The confirm and extend handlers depend on fields filled later in onViewCreated, but they
		// only run on a click.
		viewModel.addRxClick(binding.closeButton, this::onCancelClicked);
		viewModel.addRxClick(binding.saveButton, this::onConfirmClicked);
		viewModel.addRxClick(binding.currentSubscription.btnExtend, this::onSwitchClicked);
	}

	/**
	 * Setup for the manage flow only. It needs both garviToBundle and dataModel; dataModel
	 * is dereferenced without a null check further down.
	 */
	private void setupView() {
		ViewUtils.hide(binding.layoutProgress.progressBar);
		binding.saveButton.setEnabled(false);
		// The drag hint is shown only when dataModel exists and allows switching; otherwise the
		// disabled hint is shown.
		if (dataModel != null && dataModel.getPlanDetails().isCanSwitch()) {
			binding.lblHelpInstruction.setText(getString(R.string.scr_3555_a_hint_drag_drop));
		} else {
			binding.lblHelpInstruction.setText(getString(R.string.scr_3555_a_hint_disable_drag_drop));
		}
		double totalPrice = PlanDescriptionHelper.getPackagePrice(garviToBundle.getCurrentPlanInfo().getLocal(), true);
		binding.lblIncludedSubscriptions.setText(String.format(getString(R.string.scr_3555_lbl_included_in_your_plan), PriceFormatter.format(totalPrice)));
		binding.lblNotIncludedSubscriptions.setText(String.format(getString(R.string.scr_3555_lbl_not_included_in_your_plan), PriceFormatter.format(totalPrice)));
		// Copies the current plan type onto the bundle that the extend sheets receive.
		if (dataModel != null) {
			garviToBundle.setServiceType(dataModel.getPlanType());
		}
		// Stays -1 in the EndpointConfig.isDebugLogging() branch, which computes its own day
		// count.
		int days = -1;

		// Debug path: more than 3 days between expiry and now gives a 200dp card with the extend
		// button; otherwise a 133dp card without it.
		if(EndpointConfig.isDebugLogging()){
			if (DateTimeUtils3.daysBetween(dataModel.getPlanDetails().getPromotionExpiryDate(), new DateTime(new Date())) > 3) {
				// Converts dp to pixels with the display metrics, e.g. 200dp at density 2.0 gives
				// 400px.
				int dpAsPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
				binding.currentSubscription.cardService.getLayoutParams().height = dpAsPixels;
				binding.currentSubscription.cardService.requestLayout();
				ViewUtils.show(binding.currentSubscription.btnExtend);
			} else {
				int dpAsPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 133, getResources().getDisplayMetrics());
				binding.currentSubscription.cardService.getLayoutParams().height = dpAsPixels;
				binding.currentSubscription.cardService.requestLayout();
				ViewUtils.hide(binding.currentSubscription.btnExtend);
			}
		}else{
			// Example: with minDaysToSwitch 5 and expiry 3 days away, days is 3 ≤ 5, so the card
			// is 150dp and extend is shown. At 10 days the card is 133dp and extend is hidden.
			days = DateTimeUtils3.absoluteDaysBetween(DateTime.now(), dataModel.getPlanDetails().getPromotionExpiryDate());
			if (days <= minDaysToSwitch) {
				int dpAsPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
				binding.currentSubscription.cardService.getLayoutParams().height = dpAsPixels;
				binding.currentSubscription.cardService.requestLayout();
				ViewUtils.show(binding.currentSubscription.btnExtend);
			} else {
				int dpAsPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 133, getResources().getDisplayMetrics());
				binding.currentSubscription.cardService.getLayoutParams().height = dpAsPixels;
				binding.currentSubscription.cardService.requestLayout();
				ViewUtils.hide(binding.currentSubscription.btnExtend);
			}
			if(!dataModel.getPlanDetails().isCanSwitch()){
				ViewUtils.hide(binding.currentSubscription.imgDrag);
				binding.currentSubscription.layoutContent.setBackground(null);
				binding.currentSubscription.layoutContent.setBackgroundResource(0);
				binding.currentSubscription.cardService.setBackgroundResource(0);
				binding.currentSubscription.cardService.setBackgroundColor(Color.TRANSPARENT);
			}
		}

		// A non-switchable plan loses the drag handle and card backgrounds, so the card no longer
		// looks draggable.
		if(!dataModel.getPlanDetails().isCanSwitch()){
			ViewUtils.hide(binding.currentSubscription.imgDrag);
			binding.currentSubscription.layoutContent.setBackground(null);
			binding.currentSubscription.layoutContent.setBackgroundResource(0);
			binding.currentSubscription.cardService.setBackgroundResource(0);
			binding.currentSubscription.cardService.setBackgroundColor(Color.TRANSPARENT);
		}

		// Limited promotions show a day count, from a fresh daysBetween on the debug path or the
		// days value above otherwise. Unlimited ones show a fixed label.
		if (!dataModel.getPlanDetails().isPromotionUnlimited()) {
			if(EndpointConfig.isDebugLogging()){
				binding.currentSubscription.lblRemainingDays.setText(String.format(getString(R.string.scr_3550_m_lbl_free_days_remaining),
					DateTimeUtils3.daysBetween(dataModel.getPlanDetails().getPromotionExpiryDate(), new DateTime(new Date()))));
			}else{
				binding.currentSubscription.lblRemainingDays.setText(String.format(getString(R.string.scr_3550_m_lbl_free_days_remaining), days));
			}
		} else {
			binding.currentSubscription.lblRemainingDays.setText(getString(R.string.scr_3550_m_lbl_unlimited));
		}
		if (fromOnboarding || fromUpdatePlan) {
			binding.currentSubscription.lblRemainingDays.setText("");
		}
		// Same logo and name mapping as the other headers, and it also covers the variant type
		// that reuses the same logo.
		switch (dataModel.getPlanType()) {
			case ANGHAMI_CONTENT_SERVICE:
				binding.currentSubscription.imgLogo.setImageResource(R.drawable.ic_content_service_anghami);
				binding.currentSubscription.lblServiceName.setText(getString(R.string.scr_2403_lbl_anghami));
				break;
			case STARZPLAY_CONTENT_SERVICE:
				binding.currentSubscription.imgLogo.setImageResource(R.drawable.ic_content_service_starz_play);
				binding.currentSubscription.lblServiceName.setText(getString(R.string.scr_2403_lbl_starz_play));
				break;
			case OSN_CONTENT_SERVICE:
				binding.currentSubscription.imgLogo.setImageResource(R.drawable.ic_content_service_osn);
				binding.currentSubscription.lblServiceName.setText(getString(R.string.scr_3560_lbl_osn));
				break;
			case UFC_CONTENT_SERVICE:
				binding.currentSubscription.imgLogo.setImageResource(R.drawable.ic_content_service_ufc);
				binding.currentSubscription.lblServiceName.setText(getString(R.string.scr_3560_lbl_ufc));
				break;
			case DISCOVERY_CONTENT_SERVICE:
				binding.currentSubscription.imgLogo.setImageResource(R.drawable.ic_content_service_discovery);
				binding.currentSubscription.lblServiceName.setText(getString(R.string.scr_3560_lbl_discovery_plus));
				break;
			case BLUTV_CONTENT_SERVICE:
				binding.currentSubscription.imgLogo.setImageResource(R.drawable.ic_content_service_blutv);
				binding.currentSubscription.lblServiceName.setText(getString(R.string.scr_3560_lbl_blu_tv));
				break;
			case STC_CONTENT_SERVICE:
				binding.currentSubscription.imgLogo.setImageResource(R.drawable.ic_content_service_stc);
				binding.currentSubscription.lblServiceName.setText(getString(R.string.scr_3560_lbl_stc));
				break;
			case STARZPLAY_CONTENT_SERVICE_FRIENDI:
				binding.currentSubscription.imgLogo.setImageResource(R.drawable.ic_content_service_starz_play);
				binding.currentSubscription.lblServiceName.setText(getString(R.string.scr_2403_lbl_starz_play));
				break;
			default:
				break;
		}
	}

	/**
	 * The argument keys must match those read in onViewCreated. dataModel, callback, listeners,
	 * offers and plan index are not in the arguments and must be set on this instance.
	 */
	public static ContentServiceSelectionFragment newInstance(GarviToBundle garviToBundle,
															  boolean fromOnboarding, PlansSummary plansSummary,
															  boolean fromUpdatePlan, ChangePlanParametersHelper planParametersHelper) {
		Bundle args = new Bundle();
		args.putParcelable("arg.content.services.bundle", garviToBundle);
		args.putParcelable("arg.plans.summary", plansSummary);
		args.putBoolean("arg.is.from.onboarding", fromOnboarding);
		args.putBoolean("arg.is.from.update.plan", fromUpdatePlan);
		args.putParcelable("arg.change.plan.helper", planParametersHelper);
		ContentServiceSelectionFragment fragment = new ContentServiceSelectionFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected View bindView() {
		// Inflates without a parent; the base sheet hosts the returned root.
		binding = BottomSheetManageContentServiceBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	protected void unBindView() {
		// Drops the view reference so the binding does not outlive the view.
		binding = null;
	}

	@Override
	public int getTheme() {
		return R.style.CornerBottomSheetDialog;
	}

	@Override
	protected boolean needToExpandFull() {
		return true;
	}

	@Override
	public void onStart() {
		// Marks the analytics screen, then stretches the sheet container to full height.
		super.onStart();
		FlowState.setScreen(AppScreen.CONTENT_SERVICE_SELECTION);
		Dialog dialog = getDialog();
		if (dialog != null) {
			View bottomSheet = dialog.findViewById(org.xms.R.id.design_bottom_sheet);
			bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		final View view = getView();
		if (view != null) {
			// Posted so it runs after layout, when the measured height is known.
			view.post(() -> setPeekHeight(view));
		}
	}

	/**
	 * The peek height equals the content's measured height, so the collapsed sheet already shows
	 * the whole content. It does nothing when the parent has no behavior.
	 */
	private static void setPeekHeight(View view) {
		View parent = (View) view.getParent();
		CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)parent.getLayoutParams();
		BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
		if (behavior != null) {
			int peekHeight = view.getMeasuredHeight();
			behavior.setPeekHeight(peekHeight);
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getArguments() == null) {
			showError(new ApiException2(24909));
		}
		garviToBundle = getArguments().getParcelable("arg.content.services.bundle");
		fromOnboarding = getArguments().getBoolean("arg.is.from.onboarding");
		plansSummary = getArguments().getParcelable("arg.plans.summary");
		fromUpdatePlan = getArguments().getBoolean("arg.is.from.update.plan");
		planParametersHelper = getArguments().getParcelable("arg.change.plan.helper");
		// Blocking read of the first cached config, done on the calling thread before any view
		// setup.
		minDaysToSwitch = BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingFirst().getMinDaysToSwitchService();
		setupViewModel();
		setupListeners();
		initAdapters();
		if (fromOnboarding || fromUpdatePlan) {
			if (fromOnboarding) {
				bindOnboardingView();
			} else if (fromUpdatePlan) {
				bindUpdatePlanView();
			}
		} else {
			setupView();
		}
		setupListeners();
	}

	/**
	 * When the top list empties, the switch-date container is shown, the top section hidden and
	 * save disabled until a new drop.
	 */
	@Override
	public void setTopListEmpty(boolean isEmpty) {
		if (!isEmpty) {
			ViewUtils.show(binding.rootLayout);
		} else {
			ViewUtils.show(binding.containerCurrentService);
			ViewUtils.hide(binding.rootLayout);
			binding.saveButton.setEnabled(false);
		}
	}

	/**
	 * Used by the subscribe and result observers. It must be set before either delivers a value.
	 */
	public void setCallback(ConfirmListener callback) {
		this.callback = callback;
	}

	/**
	 * Receives the selection in the update-plan confirm.
	 */
	public void setSwitchListener(ServiceSelectListener switchListener) {
		this.switchListener = switchListener;
	}

	@Override
	public void setBottomListEmpty(boolean isEmpty) {
	}

	public void setUpdatePlanFlow(boolean updatePlanFlow) {
		this.updatePlanFlow = updatePlanFlow;
	}

	/**
	 * A 0 falls back to the helper's usage status, e.g. with usage 2 planIndex becomes 2. The
	 * helper comes from the arguments in onViewCreated, so the fallback needs that to have run.
	 */
	public void setPlanIndex(int usageStatus) {
		this.planIndex = usageStatus;
		if (planIndex == 0 && planParametersHelper != null) {
			this.planIndex = this.planParametersHelper.getUsageStatus();
		}
	}

	/**
	 * Stores the drop as the selection and enables save. For a non-promotion service, the
	 * switch-date row is shown in onboarding (date from the service) or when
	 * EndpointConfig.isDebugLogging() is true outside update plan (date from dataModel). Otherwise
	 * the row is hidden.
	 */
	@Override
	public void onServiceDropped(Service service) {
		this.selectedService = service;
		// isPromotionService may rewrite the service's charging type before this test.
		if (!isPromotionService(service)) {
			if(EndpointConfig.isDebugLogging()) {
				if(!fromUpdatePlan) {
					ViewUtils.show(binding.rootLayout);
					binding.lblDateSwitch.setText(DateTimeUtils3.formatOrdinalDate(dataModel.getPlanDetails().getPromotionExpiryDate()));
					ViewUtils.show(binding.containerCurrentService);
				}else{
					ViewUtils.hide(binding.rootLayout);
					ViewUtils.hide(binding.containerCurrentService);
				}
			}else if (fromOnboarding) {
				ViewUtils.show(binding.rootLayout);
				binding.lblDateSwitch.setText(DateTimeUtils3.formatOrdinalDate(service.getPromotionExpiryDate()));
				ViewUtils.show(binding.containerCurrentService);
			}else{
				ViewUtils.hide(binding.rootLayout);
				ViewUtils.hide(binding.containerCurrentService);
			}
		} else {
			ViewUtils.hide(binding.rootLayout);
			ViewUtils.hide(binding.containerCurrentService);
		}
		binding.saveButton.setEnabled(true);
	}

	public void setOfferItems(List<OfferItem> pOfferItem) {
		this.offerItems = pOfferItem;
	}

	public void setDataModel(ManageGarviToDataModel dataModel) {
		this.dataModel = dataModel;
	}

	/**
	 * Reopens the extend sheet with the current top-list service.
	 */
	@Override
	public void refreshServiceLists() {
		showSwitchDialog();

	}

	/**
	 * The plan-listener callbacks below are accepted without doing anything in this sheet.
	 */
	@Override
	public void onManageClicked() {

	}

	@Override
	public void onPlanRenewed(PlanDetails details) {

	}

	@Override
	public void onPlanUpgraded(PlanDetails details) {

	}

	@Override
	public void onPlanCancelled(PlanDetails details) {

	}

	@Override
	public void onPlanChange(@Nullable PlanDetails details, PlanType planType, PlanCategory best, boolean activate, int serviceStatus, boolean calledFromReactivate) {

	}

	@Override
	public void onPlanChangeWithServices(@Nullable PlanDetails details, PlanType planType, PlanCategory best, boolean activate, int serviceStatus, boolean isFromNeedHelp, ManageGarviToDataModel dataModel, Service selected, Price fee) {

	}
}
