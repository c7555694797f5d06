/*
 * Shows the rewards program screen for one number: the bonus wallet balance, the top-up and auto
 * top-up cashback rates, and entry points to history, a one-off voucher and auto top-up. It
 * observes rechargeState on the RewardViewModel obtained with the host activity. Each emission
 * redraws the balances from the view model's latest balance and auto-recharge values, not from the
 * emitted flag. Feature flags and optional localized strings decide which rows appear. A
 * RewardsActivity host styles the screen on start and clears the status bar on stop.
 */
package app.rewards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.FragmentRewardsBinding;
import app.feature.FeatureGate;
import app.network.ApiException2;
import app.payment.ui.VirginFragment2;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.AutoRechargeDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.rewards.RewardsActivity;
import sa.dalnevan.vm.ui.topup.autotopup.AutoTopupActivity;
import sa.dalnevan.vm.ui.topup.topup_voucher.OneOffVoucherActivity;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ViewUtils;

public class RewardProgramFragment extends VirginFragment2 {

    /**
     * Same key string that RewardHistoryFragment uses.
     */
    private static String ARG_NUMBER_DETAILS = "arg.number.details";
    private FragmentRewardsBinding binding;

    private NumberDetails numberDetails;

    private RewardViewModel viewModel;

    /**
     * Set in onAttach only when the host is a RewardsActivity; onStart and onStop call it.
     */
    InternationalRoamingHost listener;

    private Observer<Boolean> createBalanceObserver() {
        return  (show) -> refreshBalances(show);
    }

    private void refreshBalances(Boolean show) {
        // The Boolean only triggers the refresh; the values are read from the view model, and
        // either may be null.
        showBalances(viewModel.getBalance(), viewModel.getAutoRecharge());
    }

    public static RewardProgramFragment newInstance(NumberDetails details) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_NUMBER_DETAILS, details);
        RewardProgramFragment fragment = new RewardProgramFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showBalances(@Nullable Balance balance, @Nullable AutoRechargeDetails autoRechargeDetails) {
        beginAnimation(binding.contentLayout);
        if (balance != null) {
             // Shows the bonus wallet in the currency pattern, and a validity line with today's
             // date as day, short month and year.
             String formattedBalance = String.format(getString(R.string.general_currency_formatting),
                    FormattingUtils.formatPriceGrouped(balance.getBonusWallet()));
            binding.lblBalanceCashback.setText(formattedBalance);
            AbstractDateTime currentDate = new DateTime();
            binding.lblBalanceValidity.setText(getString(R.string.scr_3150_a_lbl_balance_untill, currentDate.toString("dd MMM yyyy")));
        }
        // A missing balance or a zero bonus percentage hides both top-up rows.
        if (balance != null && balance.getBonusPercentage() != 0) {
            ViewUtils.showAll(binding.groupTopUp, binding.groupFiveCashback);
            // The percentage is a fraction, so 0.05 becomes 5.0 before formatOneDecimalPlain
            // formats it.
            double fiveCashback = balance.getBonusPercentage() * 100;
            binding.lblCashbackFive.setText(getString(R.string.scr_3150_c_lbl_five_cashback, FormattingUtils.formatOneDecimalPlain(fiveCashback)));
            // The earn label is hidden when its string resource is empty.
            if(ViewUtils.isNotEmpty(getString(R.string.scr_3150_c_lbl_earn_five))){
                binding.lblFiveCashback.setText(getString(R.string.scr_3150_c_lbl_earn_five, FormattingUtils.formatOneDecimalPlain(fiveCashback)));
            }else{
                binding.lblFiveCashback.setVisibility(View.GONE);
            }
        } else {
            ViewUtils.hideAll(binding.groupTopUp, binding.groupFiveCashback);
        }
        // Auto top-up rows need a non-zero auto-recharge percentage and the AUTOTOPUP gate; this
        // overrides the visibility setupView set.
        if (autoRechargeDetails != null && autoRechargeDetails.getBonusPercentage() != 0 && FeatureGate.isEnabled(FeatureFlag.AUTOTOPUP)) {
            ViewUtils.showAll(binding.groupAutoTopUp, binding.groupFifteenCashback);
            double fifteenCashback = autoRechargeDetails.getBonusPercentage() * 100;
            binding.lblCashbackFifteen.setText(getString(R.string.scr_3150_c_lbl_fifteen_cashback, FormattingUtils.formatOneDecimalPlain(fifteenCashback)));
            binding.lblFifteenCashback.setText(getString(R.string.scr_3150_c_lbl_earn_fifteen, FormattingUtils.formatOneDecimalPlain(fifteenCashback)));
        } else {
            ViewUtils.hideAll(binding.groupAutoTopUp, binding.groupFifteenCashback);
        }
    }

    /**
     * Both flows use numberDetails, which onViewCreated reads before the listeners are set.
     */
    private void setupListeners() {
        // History is reached by setting a flag result for the host, not by starting a screen here.
        viewModel.addRxClick(binding.actionHistory, (view) -> setFlagResult(RewardsActivity.resultGoToRewardsHistory));
        viewModel.addRxClick(binding.dividerTwo, view -> startDividerTwoFlow(), 1500);
        viewModel.addRxClick(binding.dividerThree, view -> startDividerThreeFlow(), 1500);
    }

    private void startDividerTwoFlow() {
        Intent intent = OneOffVoucherActivity.newIntent(getHostActivity(), numberDetails, 0.0);
        startActivity(intent);
    }

    private void startDividerThreeFlow() {
        startActivity(AutoTopupActivity.createIntent(getContext(), numberDetails));
    }

    private void setupView() {
        setTitle(R.string.scr_3150_a_header);
        showBackArrowIcon(R.drawable.ic_back_white);

        // Initial visibility comes from feature flags; showBalances may later show or hide the
        // auto top-up groups again.
        ViewUtils.setVisibleOrGone(binding.actionHistory, isFeatureVisible(FeatureFlag.DASHBOARD_REWARD_HISTORY));
        ViewUtils.setVisibleOrGone(binding.groupAutoTopUp, isFeatureVisible(FeatureFlag.AUTOTOPUP));
        ViewUtils.setVisibleOrGone(binding.groupFifteenCashback, isFeatureVisible(FeatureFlag.AUTOTOPUP));
        // The resource text is passed to LocaleStrings.getStringByName, and an empty result hides
        // the label instead of leaving the layout text.
        String howTogetSpec = LocaleStrings.getStringByName(getHostActivity(), getString(R.string.scr_3150_c_lbl_how_get));

        if(ViewUtils.isNotEmpty(howTogetSpec)){
            binding.lblHowGet.setText(howTogetSpec);
        }else{
            binding.lblHowGet.setVisibility(View.GONE);
        }
        // The description uses the same lookup, and an empty result hides it.
        String descriptionSpec = LocaleStrings.getStringByName(getHostActivity(), getString(R.string.scr_3106_lbl_description_cashback_balance));

        if(ViewUtils.isNotEmpty(descriptionSpec)){
            binding.lblRechargeDescription.setText(descriptionSpec);
        }else{
            binding.lblRechargeDescription.setVisibility(View.GONE);
        }
    }

    private void setupViewModel() {
        viewModel = getViewModel(getHostActivity(), RewardViewModel.class);
        // Nothing is loaded here; the rows fill in when rechargeState emits.
        viewModel.getRechargeState().observe(getViewLifecycleOwner(), createBalanceObserver());
    }

    @Override
    protected View bindView() {
        binding = FragmentRewardsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RewardsActivity) {
            // Any other host leaves listener null.
            listener = (RewardsActivity) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.REWARDS_PROGRAM);
        // Paired with clearStatusBar in onStop.
        listener.applyFragmentStyle();
    }

    @Override
    public void onStop() {
        super.onStop();
        listener.clearStatusBar();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() == null) {
            // Without arguments an error popup is shown and setup stops.
            showErrorPopup(new ApiException2(24907));
            return;
        }
        numberDetails = getArguments().getParcelable(ARG_NUMBER_DETAILS);

        // setupViewModel must come before setupListeners, which registers clicks through
        // viewModel.
        setupViewModel();
        setupView();
        setupListeners();
    }

    @Override
    protected void unBindView() {
        // Clearing the binding makes bindView inflate fresh views on the next call.
        binding = null;
    }
}
