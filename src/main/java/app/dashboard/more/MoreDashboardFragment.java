/*
 * Drives the More tab, which has a header with the user's name and avatar, a cashback section, an
 * add-SIM entry and a menu list. A controller builds the menu list from the configured navigation
 * items. onViewCreated wires the view models and their observers first, then the views, then the
 * click listeners, so setupView can already read the selected number. HomeViewModel is taken from
 * the base activity, and the balance and line-validity view models come from
 * getFragmentHostViewModel. Navigation goes through the host activity, kept as PlanCallbacks from
 * onAttach. Logout reloads the profile, and when that result arrives and logout succeeds, the
 * whole app restarts.
 */
package app.dashboard.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.DashboardMoreBinding;
import app.dashboard.NavigationItem;
import app.payment.ui.BaseBindingFragment;
import app.ui.lineverify.LineValidityViewModel;
import avatarselection.ChooseAvatarDialog;
import plans2.PlanCallbacks;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.AutoRechargeDetails;
import sa.dalnevan.vm.model.carbonfootprint.CarbonFootprintDetails;
import sa.dalnevan.vm.model.carbonfootprint.CarbonFootprintStatus;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.ui.dashboard.dashboard_more.controller.MoreDashboardController;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.dashboard.home.HomeViewModel;
import sa.dalnevan.vm.ui.rewards.RewardsActivity;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * "More" dashboard tab: user header, cashback section and the list of more-menu items.
 */
public class MoreDashboardFragment extends BaseBindingFragment implements LogoutListener {

	private DashboardMoreBinding binding;

	/**
	 * Set only when attached to a HomeActivity; the back, refresh, plan-selection and
	 * loading-finished calls all dereference it.
	 */
	private PlanCallbacks navigator;
	private HomeViewModel homeViewModel;
	private LineValidityViewModel dataViewModel;
	private DashboardBalanceViewModel balanceViewModel;
	/**
	 * Last non-null number from the selected-number observer. onResume needs it for the
	 * carbon-footprint request and skips that request while it is still null.
	 */
	private NumberDetails selectedNumber;

	private MoreDashboardController moreController;

	public static MoreDashboardFragment newInstance() {
		return new MoreDashboardFragment();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof HomeActivity) {
			this.navigator = (HomeActivity) context;
		}
	}

	@Override
	protected boolean notifyBackKeyClicks() {
		return true;
	}

	@Override
	public boolean onBackPressed() {
		// Consumes the back press only while this tab is added and visible, asking the host to
		// select the DASHBOARD item instead of leaving.
		if (isAdded() && isVisible()) {
			navigator.onPackSelected(NavigationItem.DASHBOARD, false);
			return true;
		}
		return super.onBackPressed();
	}

	@Override
	protected View getProgress() {
		return binding.progress.progressBar;
	}

	@Override
	protected View bindView() {
		binding = DashboardMoreBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	protected void unBindView() {
		// Drops the binding when the view goes away, so any binding access after this point
		// dereferences null.
		binding = null;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupViewModel();
		setupView();
		setupListeners();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}
		FlowState.setScreen(AppScreen.MORE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads numbers and pending SIMs on every resume, so changes made on other screens
		// appear on return.
		homeViewModel.loadActivatedNumbers(DataSource.CACHE);
		balanceViewModel.loadPendingSims();
		// The carbon-footprint load needs the feature flag, a config switch that is not disabled,
		// and a number already selected.
		if (isFeatureAvailable(FeatureFlag.CARBON_FOOTPRINT) && !getConfig().isDisableCarbonSwitch()) {

			if (selectedNumber != null)
				homeViewModel.loadCarbonFootprint(selectedNumber.getNumber());
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	private void setupListeners() {
		// The avatar tap is wired only with CHOOSE_NUMBER_AVATAR, the same flag that decides
		// between avatar image and default photo in onSelectedNumberChanged.
		if (isFeatureAvailable(FeatureFlag.CHOOSE_NUMBER_AVATAR)) {
			homeViewModel.addRxClick(binding.icPhotoUser, this::onAvatarClick);
		}
		homeViewModel.addRxClick(binding.cashBackSection, this::onRewardsClick);
		if (isFeatureAvailable(FeatureFlag.ADD_NEW_SIM))
			homeViewModel.addRxClick(binding.addNewSimSection, this::onAddSimClick);
		homeViewModel.addRxClick(binding.btnTopUp, this::onTopUpClick);
		homeViewModel.addRxClick(binding.icArrow, this::onRechargeClick);
	}

	private void setupView() {
		setTitle("");

		// The balance view model may not have posted yet, so shouldShowBonus can see null data
		// here and hide the section; onBonusVisibilityChanged shows it once data arrives.
		ViewUtils.setVisibleOrGone(binding.cashBackSection, isFeatureAvailable(FeatureFlag.TOPUP_BONUS) && shouldShowBonus());

		binding.lblUserName.setText(UserSessionHelper.getFullName2());

		// The controller gets the selected number as it is at this moment, which may still be
		// null.
		moreController = new MoreDashboardController(getConfig().getNavigation().getMoreItems(), navigator, this, getConfig().isFeatureEnableHelpSettings(), getConfig().isFeatureShowSpinTheWheel(), getConfig().isFeatureEsimQrCodes(), homeViewModel.getSelectedNumber());

		binding.listMore.setController(moreController);

		// Visibility follows only ADD_NEW_SIM, the same flag that guards its click listener and
		// the pending-SIM load.
		updateAddSimVisibility();
	}

	private void setupViewModel() {
		homeViewModel = getViewModel(getBaseActivity(), HomeViewModel.class);
		balanceViewModel = getFragmentHostViewModel(this, DashboardBalanceViewModel.class);
		dataViewModel = getFragmentHostViewModel(this, LineValidityViewModel.class);

		homeViewModel.getActivatedNumbers().observe(getViewLifecycleOwner(), this.groupedNumbersObserver());
		homeViewModel.getCarbonFootprintLiveData().observe(getViewLifecycleOwner(), carbonFootprintObserver());
		homeViewModel.getSelectedNumberLiveData().observe(getViewLifecycleOwner(), numberDetailsObserver());
		// The bonus section is refreshed only through this done event, not on the balance or
		// auto-recharge values directly.
		balanceViewModel.getAutoRechargeDoneLiveData().observe(getViewLifecycleOwner(), bonusVisibilityObserver());
		dataViewModel.getSendResult().observe(getViewLifecycleOwner(), refreshObserver());

		// Balance is loaded once per view creation and only if a number is already selected; later
		// selection changes do not trigger it here.
		if (homeViewModel.getSelectedNumber() != null)
			balanceViewModel.loadBalanceDetails(homeViewModel.getSelectedNumber().getNumber());
	}

	private Observer<NumberDetails> numberDetailsObserver() {
		return this::onSelectedNumberChanged;
	}

	private Observer<Response<Void>> refreshObserver() {
		return this::onRefreshStateChanged;
	}

	private Observer<? super GroupedActivatedNumbers> groupedNumbersObserver() {
		return this::onGroupedNumbersChanged;
	}

	private Observer<? super CarbonFootprintDetails> carbonFootprintObserver() {
		return this::onCarbonFootprintChanged;
	}

	private Observer<Boolean> bonusVisibilityObserver() {
		return this::onBonusVisibilityChanged;
	}

	private void updateAddSimVisibility() {
		ViewUtils.setVisibleOrGone(binding.addNewSimSection, isFeatureAvailable(FeatureFlag.ADD_NEW_SIM));
	}

	/**
	 * Rebuilds the bonus labels from the current view-model values, showing "0" as the amount when
	 * there is no balance. Example: a balance bonus of 0.05 and an auto-recharge bonus of 0.10
	 * with AUTOTOPUP give the formatted 5 and "%", then " & ", then the formatted 10 and "%", then
	 * a space and the cashback label.
	 */
	private void updateBonusView() {
		Balance balance = balanceViewModel.getBalance();

		AutoRechargeDetails autoRechargeDetails = balanceViewModel.getAutoRechargeDetails();

		String formattedBonus = balance != null ? FormattingUtils.formatPriceGrouped(balance.getBonusWallet()) : "0";
		binding.lblTotal.setText(getContext().getString(R.string.scr_3100_l_lbl_total_untill));
		binding.lblAmount.setText(getString(R.string.general_currency_formatting, formattedBonus));
		ViewUtils.setVisibleOrGone(binding.rewardArrow, getConfig().isTapOnRewardSectionEnabled());

		StringBuilder cashbackPercentage = new StringBuilder();
		if (getConfig().isFeatureShowCashbackRecharge()) {
			// A non-empty up-to-cashback string replaces the computed percentages entirely.
			if (!TextUtils.isEmpty(getString(R.string.scr_3100_ei_lbl_up_to_cashback))) {
				cashbackPercentage.append(" ").append(getString(R.string.scr_3100_ei_lbl_up_to_cashback));
			} else {

				// Remembers the balance percentage so an equal auto-recharge percentage is not
				// shown twice; it stays 0 when there is no balance.
				double balanceBonus = 0;
				if (balance != null && balance.getBonusPercentage() != 0) {
					balanceBonus = balance.getBonusPercentage();
					cashbackPercentage.append(FormattingUtils.formatOneDecimalPlain(balance.getBonusPercentage() * 100));
					cashbackPercentage.append("%");
				}

				// Auto-recharge bonus is only added when it differs from the regular balance bonus
				if (autoRechargeDetails != null && autoRechargeDetails.getBonusPercentage() != 0 && isFeatureAvailable(FeatureFlag.AUTOTOPUP) && autoRechargeDetails.getBonusPercentage() != balanceBonus) {
					// The separator is added only when a balance percentage was written first.
					if (ViewUtils.isNotEmpty(cashbackPercentage)) {
						cashbackPercentage.append(" & ");
					}

					cashbackPercentage.append(FormattingUtils.formatOneDecimalPlain(autoRechargeDetails.getBonusPercentage() * 100));
					cashbackPercentage.append("%");
				}
			}

			// The label is hidden when no percentage text was built, for example when both
			// percentages are zero.
			if (!cashbackPercentage.toString().isEmpty()) {
				binding.lblCashbackRewards.setText(cashbackPercentage.append(" ").append(getContext().getString(R.string.scr_3100_l_lbl_cashback_rewards)));
				binding.lblCashbackRewards.setVisibility(View.VISIBLE);
			} else binding.lblCashbackRewards.setVisibility(View.GONE);
		} else binding.lblCashbackRewards.setVisibility(View.GONE);

	}

	/**
	 * Reads the current view-model values, so it returns false until loadBalanceDetails has posted
	 * them.
	 */
	private boolean shouldShowBonus() {
		// Shown when the regular balance has a bonus, or when only auto-recharge has one and the config allows it
		return isFeatureAvailable(FeatureFlag.TOPUP_BONUS) && ((balanceViewModel.getBalance() != null && balanceViewModel.getBalance().getBonusPercentage() != 0) || (balanceViewModel.getAutoRechargeDetails() != null && balanceViewModel.getAutoRechargeDetails().getBonusPercentage() != 0 && getConfig().getShowBonusViewOnDashboard()));
	}

	private void onAvatarClick(View o) throws Exception {
		showAvatarPicker();
	}

	/**
	 * Used by the add-SIM click when no pending SIMs exist; it only reports to the host that
	 * loading finished.
	 */
	public void goBack2() {
		navigator.onLoadingFinished();
	}

	public void openRewards() {
		startActivity(RewardsActivity.createIntent(getContext(), homeViewModel.getSelectedNumber()));
	}

	public void openPlanSelection(CategoryType plan) {
		navigator.onPlanTypeChanged(plan);
	}

	private void onRefreshStateChanged(Response<Void> response) {
		// Runs when the profile reload started in onLogout delivers a result; if
		// UserSessionHelper.logout() returns true, the app restarts after 1000 ms.
		if (UserSessionHelper.logout()) {
			new Handler().postDelayed(this::restartApp, 1000);
		}
	}

	private void onGroupedNumbersChanged(GroupedActivatedNumbers groupedActivatedNumbers) {
		// Replaces the full name set in setupView with the display name of the primary number.
		binding.lblUserName.setText(UserSessionHelper.getDisplayName(groupedActivatedNumbers.getPrimaryNumber()));
	}

	private void onCarbonFootprintChanged(CarbonFootprintDetails carbonFootprintDetails) {
		// The badge is only ever shown here; other statuses leave its visibility as it was.
		if (carbonFootprintDetails.getStatus() == CarbonFootprintStatus.ACTIVE) {
			ViewUtils.show(binding.imgBadgeCarbon);
		}
	}

	private void onBonusVisibilityChanged(Boolean visible) {
		// The section is shown only when the done signal is true and shouldShowBonus agrees, and
		// the labels are filled first.
		if (visible && shouldShowBonus()) {
			updateBonusView();
			ViewUtils.show(binding.cashBackSection);
		}
	}

	private void onSelectedNumberChanged(NumberDetails numberDetails) {
		// Null selections are ignored, keeping the previous number and avatar.
		if (numberDetails != null) {
			this.selectedNumber = numberDetails;

			if (isFeatureAvailable(FeatureFlag.CHOOSE_NUMBER_AVATAR)) {
				binding.icPhotoUser.setImageResource(ThemeImageResolver.getDrawableResId(selectedNumber.getAvatarName()));
			} else
				binding.icPhotoUser.setImageResource(R.drawable.ic_photo_user);
		}
	}

	private void restartApp() {
		// Builds a restart intent for the package's launch activity as a new task, then ends the
		// process.
		Intent intent = Intent.makeRestartActivityTask(getBaseActivity().getPackageManager().getLaunchIntentForPackage(getBaseActivity().getPackageName()).getComponent());
		startActivity(intent);
		Runtime.getRuntime().exit(0);
		ViewUtils.hide(getProgress());
	}

	private void onAddSimClick(View o) throws Exception {
		// A non-empty pending list opens plan selection for its category, FAMILY or IOT as chosen
		// by loadPendingSims; otherwise it falls back to goBack2.
		if (balanceViewModel.getPendingSims() != null && ListUtils.isNotEmpty(balanceViewModel.getPendingSims().getSecond())) {
			openPlanSelection(balanceViewModel.getPendingSims().getFirst());
		} else {
			goBack2();
		}
	}

	private void onRewardsClick(View o) throws Exception {
		openRewards();
	}

	/**
	 * The top-up button and the recharge arrow both trigger the same host refresh.
	 */
	private void onTopUpClick(View o) throws Exception {
		navigator.onRefresh();
	}

	private void onRechargeClick(View o) throws Exception {
		navigator.onRefresh();
	}

	private void showAvatarPicker() {
		// Does nothing until homeViewModel has a selected number.
		if (homeViewModel.getSelectedNumber() == null) return;
		ChooseAvatarDialog.newInstance(homeViewModel.getSelectedNumber().getNumber(), homeViewModel.getSelectedNumber().getAvatarName())
				.setResultListener(this::onAvatarPicked)
				.show(getParentFragmentManager(), ChooseAvatarDialog.class.getSimpleName());
	}

	/**
	 * The picked name is not used here; activated numbers are reloaded with CACHE_THEN_API
	 * instead.
	 */
	private void onAvatarPicked(String selected) {
		homeViewModel.loadActivatedNumbers(DataSource.CACHE_THEN_API);
	}

	@Override
	public void onLogout() {
		// Only a logged-in user triggers the profile reload; its result reaches
		// onRefreshStateChanged, which performs the restart.
		if (UserSessionHelper.isLoggedIn()) {
			ViewUtils.show(getProgress());
			dataViewModel.loadProfile();
		}
	}
}
