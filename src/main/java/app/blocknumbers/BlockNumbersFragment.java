/*
 * Runs the screen where the user switches blocking of all numbers on or off and subscribes to a
 * standalone plan. Data comes from a NorviTroViewModel obtained through the base activity. The
 * fragment observes four streams from it: the non-renewable plan sets the switch, the standalone
 * plan fills the monthly fee label, and block and unblock results each trigger a reload of plan
 * and balance. Touching the switch resumes or cancels the non-renewable service, depending on its
 * current checked state. Subscribing first compares the standalone plan's total price with the
 * balance and offers a voucher top-up when the balance is short. setupViewModel must run before
 * setupListeners, because the listeners are registered through viewModel.
 */
package app.blocknumbers;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.BlockSettingsBinding;
import app.norvitro.NorviTroViewModel;
import app.norvitro.PlanSummary;
import app.payment.ui.BaseViewFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.topup.topup_voucher.OneOffVoucherActivity;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.FormattingUtils;

/**
 * Screen for blocking all numbers and subscribing to the standalone plan; plan and balance data
 * come from NorviTroViewModel.
 */
public class BlockNumbersFragment extends BaseViewFragment {

    private BlockSettingsBinding binding;
    private NorviTroViewModel viewModel;

    /**
     * Called whenever the non-renewable plan stream emits, so each new emission resets the switch
     * to the plan's service-matched flag.
     */
    private void applyBlockState(PlanSummary plans) {
        beginAnimation();

        // Set initial switch state based on service matched status
        binding.cbSwitch.setChecked(plans.isServiceMatched());
    }

    private void showMonthlyFee(PlanSummary plans) {
        String priceFormatted = plans.getPlan().getPrice().getPriceFormatted();
        // The price format string is filled with an empty argument, so only its fixed text is
        // passed as the second value of the fee message.
        String vatText = getString(R.string.general_price_format_sf, "");
        String message  = String.format(getString(R.string.scr_3780_a_lbl_monthly_fee), priceFormatted, vatText);
        binding.lblBlockSpecificPrice.setText(message);
    }

    /**
     * Each observer factory returns a lambda that forwards the emitted value to the matching
     * handler below.
     */
    private Observer<? super PlanSummary> planObserver() {
        return plans -> onPlanChanged(plans);
    }

    private Observer<? super PlanSummary> monthlyFeeObserver() {
        return plans -> onMonthlyFeeChanged(plans);
    }

    private void onPlanChanged(PlanSummary plans) {
        applyBlockState(plans);
    }

    private void onMonthlyFeeChanged(PlanSummary plans) {
        showMonthlyFee(plans);
    }

    private Observer<Boolean> blockResultObserver() {
        return booleanValue -> onBlockResultChanged(booleanValue);
    }

    private Observer<Boolean> unblockResultObserver() {
        return booleanValue -> onUnblockResultChanged(booleanValue);
    }

    /**
     * The emitted value is ignored, so a true or false result both reload plan and balance, and
     * the switch is refreshed through the plan observer.
     */
    private void onBlockResultChanged(Boolean booleanValue) {
        viewModel.loadPlanAndBalance();
    }

    private void onUnblockResultChanged(Boolean booleanValue) {
        viewModel.loadPlanAndBalance();
    }

    /**
     * The checked state is read before it is flipped. Unchecked means the user is blocking, so the
     * service is resumed by plan ID with the flag true. Checked means unblocking, so the service
     * is cancelled by the plan's subscription ID. The labels change at once, before any result
     * arrives.
     */
    private void onBlockSwitchTouched(MotionEvent event) throws Exception {
        // When no non-renewable plan is loaded, the touch does nothing: no call is made and the
        // switch keeps its state.
        PlanSummary plans = viewModel.getNonRenewablePlan();
        // Handle block/unblock switch interaction
        if (plans == null) return;

        // Update UI immediately
        if (!binding.cbSwitch.isChecked()) {
            binding.lblBlockUnblock.setText(getString(R.string.scr_3780_a_lbl_block_all_numbers));
            binding.lblBlockUnblockDescription.setText(getString(R.string.scr_3780_a_lbl_second_description));
            viewModel.resumeService(plans.getPlanId(), true);
        } else {
            binding.lblBlockUnblock.setText(getString(R.string.scr_3780_a_lbl_unblock_all_numbers));
            binding.lblBlockUnblockDescription.setText(getString(R.string.scr_3780_b_lbl_second_description));
            viewModel.cancelService(plans.getPlan().getSubscriptionId());
        }

        // Toggle switch state for visual feedback
        binding.cbSwitch.setChecked(!binding.cbSwitch.isChecked());
    }

    /**
     * The request is started on the base activity, so the result for code 111 goes to that
     * activity's onActivityResult rather than to this fragment.
     */
    private void launchOneOffVoucher(double amount){
        getBaseActivity().startActivityForResult(
                OneOffVoucherActivity.newIntent(getBaseActivity(), viewModel.getNumberDetails(), amount),
                111
        );
    }

    /**
     * The arguments bundle is empty; the screen reads all of its state from the view model.
     */
    public static BlockNumbersFragment newInstance() {
        Bundle args = new Bundle();
        BlockNumbersFragment fragment = new BlockNumbersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupListeners() {
        // The switch is driven by touch events, not by a checked-change listener, so the handler
        // flips the switch itself.
        viewModel.addTouchRx(binding.cbSwitch, (event) -> onBlockSwitchTouched(event));

        viewModel.addRxClick(binding.actionSubscribe, (view) -> {
            PlanSummary plans = viewModel.getStandalonePlan();
            if (plans == null) return;
            // Example: price 50 and balance 30 give a shortfall of 20. The dialog shows the
            // formatted 20, and its positive button opens the voucher screen for 20. A price equal
            // to the balance counts as sufficient.
            double price = plans.getPlan().getPrice().getTotalPrice();
            double balanceAmount = viewModel.getBalanceAmount();
            boolean isSufficientBalance = price <= balanceAmount;

            if (isSufficientBalance) {
                // The subscribe path passes false where the switch path passes true, so the two
                // paths call resumeService differently.
                viewModel.resumeService(plans.getPlanId(), false);
            } else {
                double insufficientBalance = price - balanceAmount;
                String message = getString(R.string.scr_1723_b_subtitle, FormattingUtils.formatPrice(insufficientBalance));
                DialogBuilder.create()
                        .setTitle(getString(R.string.scr_1723_b_title))
                        .setMessage(message)
                        .setPositiveText(getString(R.string.scr_1723_btn_action))
                        .setPositiveAction(() -> launchOneOffVoucher(insufficientBalance))
                        .setNegativeText(getString(R.string.scr_1723_b_action_cancel))
                        .build().show(getChildFragmentManager());
            }

        });
    }

    private void setupViewModel() {
        // This assigns the shared viewModel field that every handler and listener in the class
        // uses.
        viewModel = getActivityViewModel(getBaseActivity(), NorviTroViewModel.class);
        // The observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and re-added when a new view is created.
        viewModel.getNonRenewableDetails().observe(getViewLifecycleOwner(), planObserver());
        viewModel.getStandaloneDetails().observe(getViewLifecycleOwner(), monthlyFeeObserver());
        viewModel.getBlockResult().observe(getViewLifecycleOwner(), blockResultObserver());
        viewModel.getUnblockResult().observe(getViewLifecycleOwner(), unblockResultObserver());
    }

    @Override
    protected View bindView() {
        binding = BlockSettingsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public String getHelpLinkSlug() {
        // An empty slug is returned for this screen.
        return "";
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen is recorded in FlowState on every start, including a return from the voucher
        // activity.
        FlowState.setScreen(AppScreen.BLOCK_NUMBERS_WELCOME);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewModel();
        setupListeners();
    }

    @Override
    protected void unBindView() {
        // The binding is cleared once the view is unbound, so handlers must not run after this
        // point.
        binding = null;
        super.unBindView();
    }
}
