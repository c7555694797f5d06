/*
 * Shows the reward history for one number: a current-month label, the reward total, this month's
 * amount and a list of monthly bundles. It reads NumberDetails from its arguments, observes three
 * streams of a RewardViewModel obtained with the host activity, and asks it to load details for
 * that number. Each amount is grouped and wrapped in the currency pattern, and the list goes to a
 * RewardHistoryController attached to the list view.
 */
package app.rewards;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.RewardsHistoryBinding;
import app.network.ApiException2;
import app.payment.ui.VirginFragment2;

import rewardhistory.MonthlyReward;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.rewards.controller.RewardHistoryController;
import sa.dalnevan.vm.util.FormattingUtils;

public class RewardHistoryFragment extends VirginFragment2 {

    private RewardsHistoryBinding binding;
    private NumberDetails numberDetails;

    private RewardViewModel viewModel;
    private RewardHistoryController controller;

    private Observer<Double> createAmountObserver() {
        return amount -> showAmount(amount);
    }

    private void showAmount(Double amount) {
        // general_currency_formatting serves as the String.format pattern around the grouped
        // amount.
        String formattedRewardTotal = String.format(getString(R.string.general_currency_formatting),
                FormattingUtils.formatPriceGrouped(amount));
        binding.lblCurrentValue.setText(formattedRewardTotal);
    }

    private void showRewardItems(List<MonthlyReward> bundles) {
        controller.setRewardBundleObjects(bundles);
    }

    private void showTotalRewards(Double amount) {
        String totalMonthlyRewards = String.format(getString(R.string.general_currency_formatting), FormattingUtils
                .formatPriceGrouped(amount));
        binding.lblAllValue.setText(totalMonthlyRewards);
        // Each delivered total is also logged as a bonus balance event with the formatted amount
        // and the currency label.
        AnalyticsEvents2.logBonusBalance("your_rewards_viewed", FormattingUtils
                        .formatPriceGrouped(amount),
                getString(R.string.general_currency));
    }

    public static RewardHistoryFragment newInstance(NumberDetails numberDetails) {
        Bundle args = new Bundle();
        // Same key that onViewCreated reads back.
        args.putParcelable("arg.number.details", numberDetails);
        RewardHistoryFragment fragment = new RewardHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Observer<List<MonthlyReward>> createRewardItemsObserver() {
        return list -> showRewardItems(list);
    }

    private Observer<Double> createTotalRewardsObserver() {
        return amount -> showTotalRewards(amount);
    }

    private void setupView() {
        setTitle(R.string.scr_3151_a_header);
        showBackArrowIcon(R.drawable.ic_back);

        AbstractDateTime currentDate = new DateTime();
        // Current month's short name in the default locale, upper-cased, e.g. MAR.
        binding.lblCurrentMonth.setText(getString(R.string.scr_3151_a_lbl_current_month, currentDate.toString("MMM").toUpperCase()));

        controller = new RewardHistoryController();
        binding.rewardsList.setController(controller);
        // Tells the controller whether the business config enables the repurchase bonus.
        controller.setRepurchaseBonusAllowed(getBusinessConfig2().isRepurchaseBonusEnable());
    }

    private void setupViewModel() {
        // Obtained with the host activity, as RewardProgramFragment also does.
        viewModel = getViewModel(getHostActivity(), RewardViewModel.class);
        viewModel.getTotalRewards().observe(getViewLifecycleOwner(), createTotalRewardsObserver());
        // showRewardItems uses the controller that setupView creates, so no list may be delivered
        // before setupView has run.
        viewModel.getRewardItems().observe(getViewLifecycleOwner(), createRewardItemsObserver());
        viewModel.getMonthlyReward().observe(getViewLifecycleOwner(), createAmountObserver());
        // Loading starts only once all three observers are registered.
        viewModel.loadRewardDetails(numberDetails.getNumber());
    }

    @Override
    protected View bindView() {
        // Inflates new views on every call; unBindView drops the old binding.
        binding = RewardsHistoryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected View getProgress() {
        // Valid only while binding is set, between bindView and unBindView.
        return binding.progress.progressBar;
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.REWARDS_HISTORY);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments there is no number to load, so an error popup is shown and setup
        // stops.
        if (getArguments() == null) {
            showErrorPopup(new ApiException2(11231));
            return;
        }
        numberDetails = getArguments().getParcelable("arg.number.details");
        setupViewModel();
        setupView();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
