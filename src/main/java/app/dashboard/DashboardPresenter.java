/*
 * Binds the dashboard fragment's views and drives two list controllers: a DashboardController for
 * the plan details list and a StickyGaugeController for a sticky strip of per-plan-type pack
 * summaries. The constructor creates the binding first, then sets up the details controller, the
 * swipe-to-refresh listener and colour, and the gauge controller. refreshPacks sends loadPacks
 * through the view model's addDisposableCallable, and its result goes to applyPacks, which hands
 * the summaries to the gauge controller. The presenter also shows the activation confirmation
 * dialog and switches the no-primary container on or off.
 */
package app.dashboard;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.FragmentDashboardBinding;

import dashboard.state.DashboardState;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import app.plans.list.PlanDetails;

import dialogs.Orientation;

import java.util.List;
import java.util.Map;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.model.DialogViewModel;
import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.model.packs.StandalonePackCache;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.FeatureChecker;
import sa.dalnevan.vm.ui.dashboard.controller.DashboardController;
import sa.dalnevan.vm.ui.dashboard.controller.StickyGaugeController;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.plandetailsview.BoosterDetailsListener;

import callbacks2.ConfirmListener;

import dialogs.ConfirmDialogFragment;

public class DashboardPresenter extends FeatureChecker {

  public FragmentDashboardBinding binding;
  public DashboardController dashboardController;
  /**
   * Supplies strings, colours and the fragment manager, and is checked for HomeActivity to report
   * scroll direction.
   */
  private BaseActivity3 activity;
  private StickyGaugeController gaugeController;
  /**
   * Used here only to schedule the pack-loading work in refreshPacks.
   */
  private DashboardViewModel cardRepository;
  private BoosterDetailsListener planDetailsView;


  public DashboardPresenter(BaseActivity3 activity, View rootView, DashboardViewModel cardRepository,
                            SwipeRefreshLayout.OnRefreshListener callback, DashboardState dashboardState,
                            BoosterDetailsListener planDetailsView) {
    // The binding must exist before setupController and setupGaugeController run, because both
    // attach controllers to views inside it.
    this.binding = FragmentDashboardBinding.bind(rootView);
    this.activity = activity;
    this.cardRepository = cardRepository;
    this.planDetailsView = planDetailsView;

    // The controller is built with planDetailsView, so that field has to be assigned before this
    // call.
    setupController(dashboardState);
    binding.swipeRefresh.setOnRefreshListener(callback);
    binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity, R.color.interactive_brand));
    setupGaugeController();

    // Uses the same two flags as refreshPacks, so the sticky container is visible exactly when
    // pack summaries can be loaded into it.
    if (isFeatureAvailable(FeatureFlag.PACK_BASED_DASHBOARD) && isFeatureAvailable(FeatureFlag.PACK_BASED_DASHBOARD_COLLAPSED_SUMMARY)) {
      ViewUtils.show(binding.stickyContainer);
    } else {
      ViewUtils.hide(binding.stickyContainer);
    }
  }

  /**
   * A value of -1 marks an unlimited pack, which is kept even with nothing remaining. For example,
   * remaining 0 with value 500 is dropped, while remaining 0 with value -1 is kept.
   */
  private static boolean hasRemainingOrUnlimited(ServicePack it) {
    return it.getRemaining() > 0 || it.getValue() == -1;
  }

  /**
   * Packs that carry a wallet top-up trigger value are left out of the summary.
   */
  private static boolean hasNoWalletTopupTrigger(ServicePack it) {
    return it.getWalletTopupTriggerValue() == null;
  }

  private static PlanType toPlanType(ServicePack it) {
    return PlanDescriptionHelper.toBasePlanType(it.getPlanType());
  }

  /**
   * Returns the priority of the entry's PlanType key, which loadPacks uses as the sort key for the
   * groups.
   */
  private static Integer toPlanId(Map.Entry it) {
    return PlanDescriptionHelper.getPlanTypePriority((PlanType) it.getKey());
  }

  private static boolean isUnlimited(ServicePack it) {
    return it.getValue() == -1;
  }

  private static com.annimon.stream.DoubleStream toValueMeasure(ServicePack it) {
    return com.annimon.stream.DoubleStream.of(it.getValue());
  }

  private static com.annimon.stream.DoubleStream toRemainingMeasure(ServicePack it) {
    return com.annimon.stream.DoubleStream.of(it.getRemaining());
  }

  /**
   * Turns one plan-type group into a single PlanDetails. If any pack is unlimited, the first such
   * pack is used and price and allowance are both 100. Otherwise price is the sum of the pack
   * values and allowance is the sum of the remaining amounts. For example, packs of 1000/400 and
   * 500/100 give price 1500 and allowance 500.
   */
  private static Stream buildPlanSummary(Map.Entry it) {
    Optional unlimitedOpt = Stream.of((Iterable) it.getValue()).filter(e -> isUnlimited((ServicePack) e)).findFirst();
    PlanDetails.PlanDetailsBuilder builder = PlanDetails.newBuilder();
    builder.setPlanType((PlanType) it.getKey());
    if (unlimitedOpt.isPresent()) {
      // an unlimited pack is reported as fully available
      builder.setServicePack((ServicePack) unlimitedOpt.get());
      builder.setPrice(100.0);
      builder.setAllowance(100.0);
      builder.setCategory(((ServicePack) unlimitedOpt.get()).getUnitType());
      return Stream.of(builder.build());
    }
    builder.setPrice(Stream.of((Iterable) it.getValue()).flatMapToDouble(e -> toValueMeasure((ServicePack) e)).sum());
    builder.setAllowance(Stream.of((Iterable) it.getValue()).flatMapToDouble(e -> toRemainingMeasure((ServicePack) e)).sum());
    // groupBy only creates groups that have at least one element, so index 0 exists. The category
    // comes from the first pack in the group.
    builder.setCategory(((ServicePack) ((List) it.getValue()).get(0)).getUnitType());
    return Stream.of(builder.build());
  }

  private static List loadPacks(StandalonePackCache packCache) throws Exception {
    // Keeps the usable packs, groups them by base plan type, orders the groups by plan-type
    // priority and emits one summary per group. The method declares Exception so it can serve as
    // the callable in refreshPacks.
    return Stream.of(packCache.getAllServices()).filter(e -> hasRemainingOrUnlimited(e)).filter(e -> hasNoWalletTopupTrigger(e)).groupBy(e -> toPlanType(e)).sortBy(e -> toPlanId((Map.Entry) e)).flatMap(e -> buildPlanSummary((Map.Entry) e)).toList();
  }

  private void applyPacks(List packs) throws Exception {
    // Runs as the result consumer after loadPacks, replacing the list the gauge strip shows.
    gaugeController.setInputList(packs);
  }

  private void setupController(DashboardState dashboardState) {
    dashboardController = new DashboardController(dashboardState, planDetailsView);
    binding.detailsPlanList.setController(dashboardController);
    // Triggers the first build so the list shows the initial DashboardState before any updates
    // arrive.
    dashboardController.requestModelBuild();

    if (isFeatureAvailable(FeatureFlag.PACK_BASED_DASHBOARD)) {
      binding.detailsPlanList.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);

          // Only a HomeActivity host receives the scroll state, and it goes to the presenter that
          // activity holds.
          if (activity instanceof HomeActivity) {
            // true while the list is not scrolling down
            ((HomeActivity) activity).dashboardPresenter.setScrolledUp(dy < 0 || dy == 0);
          }
        }
      });
    }
  }

  private void setupGaugeController() {
    // Reuses an existing controller. When called from the constructor the field is still null, so
    // a new one is created.
    if (gaugeController == null) {
      gaugeController = new StickyGaugeController();
    }
    binding.stickyGraphList.setController(gaugeController);
  }

  /**
   * isActivated picks between the activation texts, which include msisdn, and the deactivation
   * texts. Nothing is shown when activity is null.
   */
  public void showWarningDialog(boolean isActivated, String msisdn, ConfirmListener confirmListener) {
    if (activity != null) {
      String title;
      String message;
      if (isActivated) {
        message = activity.getString(R.string.scr_13_0_w_dialog_message, msisdn);
        title = activity.getString(R.string.scr_13_0_w_dialog_title);
      } else {
        message = activity.getString(R.string.scr_13_0_w_dialog_message_deactivation);
        title = activity.getString(R.string.scr_13_0_w_dialog_title_deactivation);
      }
      DialogViewModel dialogModel = DialogViewModel.newBuilder().withTitle(title).withMessage(message).withPositiveTitle(activity.getString(R.string.scr_13_0_w_dialog_action_confirm)).withNegativeTitle(activity.getString(R.string.scr_13_0_w_dialog_action_cancel)).withButtonType(Orientation.VERTICAL).build();
      ConfirmDialogFragment dialogFrag = ConfirmDialogFragment.newInstance(dialogModel);
      // The listener is attached before show so that the confirm and cancel buttons report to the
      // caller.
      dialogFrag.setConfirmListener(confirmListener);
      dialogFrag.show(activity.getSupportFragmentManager(), ConfirmDialogFragment.TAG);
    }
  }

  public void refreshPacks(StandalonePackCache packCache) {
    if (isFeatureAvailable(FeatureFlag.PACK_BASED_DASHBOARD) && isFeatureAvailable(FeatureFlag.PACK_BASED_DASHBOARD_COLLAPSED_SUMMARY)) {
      // When either flag is off, nothing is scheduled and the gauge strip keeps whatever list it
      // already had.
      cardRepository.addDisposableCallable(() -> loadPacks(packCache), packs -> applyPacks(packs));
    }
  }

  public void updateNoPrimaryState(boolean isNoPrimary) {
    // The controller is told first, so the list model reflects the state before the container's
    // visibility changes.
    dashboardController.setNoPrimary(isNoPrimary);

    if (isNoPrimary) {
      if (isFeatureAvailable(FeatureFlag.ADD_NEW_SIM)) {
        // Inside the no-primary container, the add-SIM button appears only when ADD_NEW_SIM is
        // available.
        ViewUtils.show(binding.noPrimaryContainer.getViewById(R.id.btn_add_sim_no_primary));
      } else {
        ViewUtils.hide(binding.noPrimaryContainer.getViewById(R.id.btn_add_sim_no_primary));
      }
      ViewUtils.show(binding.noPrimaryContainer);
    } else {
      ViewUtils.hide(binding.noPrimaryContainer);
    }
  }
}
