/*
 * Shows the top-up success screen with the paid amount and, when the balance carries advance
 * credit, the share that went to paying it back. It then reacts to renewal actions from an
 * activity-scoped PlanRenewalViewModel. onViewCreated reads the amount, balance and number from
 * the arguments and stops with an error if the arguments are missing or the amount is absent.
 * Otherwise it wires the observers, the view and the done button, then loads current plan info
 * when the TOPUP_FAILED_RENEWAL flag allows. Action values pass through handleAction and become
 * host results, dialogs or a service sheet. A retry renewal result swaps this screen for
 * RetryRenewalFragment.
 */
package app.wallet.topup;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.binding.TopupSuccessBinding;

import app.topup.dialogs.FailedRenewalDialog;
import app.topup.dialogs.UpgradePlanDialog;

import app.payment.ui.VirginFragment;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import contentservice.ContentServiceSheet;

import renewal.RenewalAction;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import recharge.PlanRenewalViewModel;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.plans.RetryRenewalResponse;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ViewUtils;
import app.network.ApiException2;

public class TopUpResultFragment extends VirginFragment {

    private PlanRenewalViewModel viewModel;

    /**
     * Holds -1 when the argument was missing; onViewCreated treats that as an error.
     */
    private double amount;

    private NumberDetails number;

    private Balance balance;

    /**
     * True only when a balance exists with advance credit above zero; this selects whether the
     * paid-back section is shown.
     */
    private boolean hasAdvance;

    private TopupSuccessBinding binding;

    /**
     * Drops DATA_SOCIAL plans before they are offered in the service sheet.
     */
    private List<PlanDetails> filterServicePlans(List<PlanDetails> details) {
        return Stream.of(details).filter(TopUpResultFragment::isNotDataSocial).toList();
    }

    private void showAdvanceInfo() {
        // Both advance credit and advance fee are taken from the top-up. For example, amount 100,
        // credit 20 and fee 5 show 75 as topped up, while the paid-back label shows only the
        // credit, 20.
        double amount = this.amount - (this.balance.getAdvanceCredit() + this.balance.getAdvanceFee());

        binding.infoLabel.setText(getString(R.string.scr_3122_ab_lbl_info));
        binding.topUpAmountLabel.setText(FormattingUtils.formatPrice(amount));
        binding.paidBackAmountLabel.setText(FormattingUtils.formatPrice(this.balance.getAdvanceCredit()));

        ViewUtils.show(binding.paidBackGroup);
    }

    private static boolean isNotDataSocial(PlanDetails item) {
        return item.getPlanType() != PlanType.DATA_SOCIAL;
    }

    @Override
    protected View bindView() {
        binding = TopupSuccessBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }


    /**
     * The amount goes in as a double; the balance and number go in as Parcelables read back in
     * onViewCreated.
     */
    public static TopUpResultFragment newInstance(double amount, Balance balance, NumberDetails number) {

        Bundle args = new Bundle();
        args.putDouble("arg.amount", amount);
        args.putParcelable("arg.balance", balance);
        args.putParcelable("arg.number", number);

        TopUpResultFragment fragment = new TopUpResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Observer<? super Boolean> loadingObserver() {
        return this::showLoading;
    }

    private void showLoading(Boolean loading) {
        ViewUtils.setVisibleOrGone(binding.progressLayout.getRoot(), loading);
    }

    private Observer<? super RetryRenewalResponse> renewalObserver() {
        return this::showRenewalResult;
    }

    /**
     * Turns RetryRenewalFragment's done result into this fragment's own done result, so the host
     * sees one outcome.
     */
    private void onTopUpDone(Fragment fragment, Bundle bundle) {
        setFlagResult("result.wallet.topup.done");
    }

    private void showRenewalResult(RetryRenewalResponse o) {
        RetryRenewalFragment fragment = RetryRenewalFragment.newInstance(o);
        // The listener is set before the replace so the new fragment's result reaches onTopUpDone.
        fragment.setResultListener(this::onTopUpDone);
        replaceFragment(fragment);
    }

    private Observer<? super RenewalAction> actionObserver() {
        return this::handleAction;
    }

    private void handleAction(RenewalAction action) {
        switch (action) {

            case RECHARGE:
                setFlagResult("result.wallet.topup.again");
                break;

            case SHOW_RENEWAL_OPTIONS:
                new FailedRenewalDialog().show(getChildFragmentManager(), FailedRenewalDialog.class.getName());
                break;


            case SHOW_OFFER:
                UpgradePlanDialog.newInstance().show(getChildFragmentManager(), UpgradePlanDialog.class.getName());
                break;

            case SHOW_OFFER_SERVICES:
                // Copied into an ArrayList because ContentServiceSheet.newInstance takes that
                // type.
                showServiceSheet(new ArrayList<>(filterServicePlans(viewModel.getPromotionPlans())));
                break;

            case DONE:
                setFlagResult("result.wallet.topup.done");
                break;

            default:
                break;
        }
    }

    private void showServiceSheet(ArrayList<PlanDetails> details) {
        ContentServiceSheet serviceSheet = ContentServiceSheet.newInstance(details);
        serviceSheet.setSelectionListener(this::selectPlan);
        // Dismissing the sheet posts SHOW_OFFER, which comes back through handleAction and opens
        // UpgradePlanDialog.
        serviceSheet.setDismissListener(this::showOffer);
        serviceSheet.show(getChildFragmentManager(), ContentServiceSheet.class.getName());
    }

    private void selectPlan(PlanDetails planDetails) {
        viewModel.purchaseUpsellingPlan(planDetails);
    }

    private void showOffer() {
        // postValue delivers the value later on the main thread, where the action observer
        // registered in setupViewModel picks it up.
        viewModel.getActionLiveData().postValue(RenewalAction.SHOW_OFFER);
    }

    private void setupListeners() {
        viewModel.addRxClick(binding.topUpDoneButton, v -> setFlagResult("result.wallet.topup.done"));
    }

    private void setupView() {
        setTitle(R.string.scr_3122_header);

        //hide back to parent button
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // Combines the currency string and the formatted full amount through the general_space
        // format.
        binding.currencyLabel.setText(getString(R.string.general_space, getString(R.string.general_currency), FormattingUtils.formatPrice(amount)));

        if (hasAdvance) {
            showAdvanceInfo();
        }
    }

    private void setupViewModel() {
        // The view model belongs to the activity and is shared with other fragments in it. The
        // observers use the view lifecycle, so they stop when this view is destroyed.
        viewModel = getViewModel(requireActivity(), PlanRenewalViewModel.class);

        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), loadingObserver());
        viewModel.getActionLiveData().observe(getViewLifecycleOwner(), actionObserver());
        viewModel.getRetryRenewalLiveData().observe(getViewLifecycleOwner(), renewalObserver());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        // Balance is handed over after the observers are attached.
        viewModel.setBalance(balance);
    }

    @Override
    public void onStart() {
        super.onStart();

        FlowState.setScreen(AppScreen.TOP_UP_SUCCESS);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, an error popup is shown and no view model or listeners are set up.
        if (getArguments() == null) {
            showErrorPopup(new ApiException2(24911));
            return;
        }

        amount = getArguments().getDouble("arg.amount", -1);
        balance = getArguments().getParcelable("arg.balance");
        number = getArguments().getParcelable("arg.number");
        // Computed before the amount check; balance may be null here, which yields false.
        hasAdvance = balance != null && balance.getAdvanceCredit() > 0;
        if (amount == -1) {
            showGeneralError();
            return;
        }

        setupViewModel();
        setupView();
        setupListeners();

        // Current plan info is loaded only when the feature flag allows it; its results arrive
        // through the observers above.
        if (isPlanAllowed(FeatureFlag.TOPUP_FAILED_RENEWAL))
            viewModel.loadCurrentPlanInfo(number);
    }


}
