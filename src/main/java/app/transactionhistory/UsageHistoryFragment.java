/*
 * Shows the usage-history summary for one number, from which the user opens either the per-plan
 * usage details or a transaction detail. onViewCreated reads the NumberDetails from the arguments
 * and observes the shared TransactionHistoryViewModel's payment transactions into a UHSController.
 * It then requests those transactions for the number. The controller's two callbacks push
 * UsageHistoryDetailsFragment or TransactionHistoryFragment, each given the same details.
 */
package app.transactionhistory;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;
import app.binding.FragmentUhsSummaryBinding;
import app.payment.ui.VirginFragment2;
import app.usage3.UsageSummaryResponse;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.usagehistory_simple.controller.UHSController;

public class UsageHistoryFragment extends VirginFragment2 {

    private static final String ARG_ARGUMENT_CUSTOMER_NUMBER = "argument_customer_number";

    NumberDetails details;
    private TransactionHistoryViewModel viewModel;
    private FragmentUhsSummaryBinding binding;
    private UHSController controller;


    private void setControllerItems(UsageSummaryResponse response) {
        controller.setItems(response);
    }


    /**
     * The details are stored as a Parcelable under the key that onViewCreated reads back.
     */
    public static UsageHistoryFragment newInstance(@NonNull NumberDetails numberDetails) {
        Bundle args = new Bundle();


        UsageHistoryFragment fragment = new UsageHistoryFragment();
        args.putParcelable(ARG_ARGUMENT_CUSTOMER_NUMBER, numberDetails);

        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The clicked position and the current number are passed to TransactionHistoryFragment.
     */
    private void openTransactionDetail(int position) {
        addFragment(TransactionHistoryFragment.newInstance(position, details));
    }

    private Observer<UsageSummaryResponse> createItemsObserver() {
        return this::setControllerItems;
    }

    //region Fragment lifecycle
    @Override protected View bindView() {
        binding = FragmentUhsSummaryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override protected void unBindView() {
        binding = null;
    }

    @Override protected View getProgress() { return binding.progressBinding.progressBar;}

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments a general error is shown and setup stops, leaving details, viewModel
        // and the controller unset.
        if (getArguments() == null) { showGeneralError(); return; }

        details = getArguments().getParcelable(ARG_ARGUMENT_CUSTOMER_NUMBER);

        // setupViewModel must come first, because setupView reads viewModel.getAvailableTabs().
        setupViewModel();
        setupView();

        viewModel.loadPaymentTransactions(details.getNumber());
    }

    @Override public void onStart() {
        super.onStart();
        FlowState.setFeature(AppFeature.USAGE_HISTORY);
        FlowState.setScreen(AppScreen.USAGE_HISTORY_MAIN_SIMPLE);
    }
    //endregion

    private void setupView() {
        setTitle(R.string.scr_3281_a_tab_history);

        // The controller gets the plan-row callback, two business-config feature flags and the
        // transaction-row callback, which receives the clicked position.
        controller = new UHSController(this::openPlanUsage,
                getBusinessConfig2().isInternationalSmsViewEnabled(),
                getBusinessConfig2().isFeatureShowUsageHistory(),
                this::openTransactionDetail);

        binding.usageList.setController(controller);

        controller.setTransactionMenu(viewModel.getAvailableTabs());
    }

    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, TransactionHistoryViewModel.class);

        viewModel.getPaymentTransactions().observe(getViewLifecycleOwner(), createItemsObserver());
    }

    @Override public String getHelpLinkSlug() {
        // Returns null when the business config hides the history FAQ, and otherwise an empty
        // slug.
        return getBusinessConfig2().isFeatureHideFAQHistory() ? null : "";
    }

    /**
     * Opens the details screen for the chosen plan type and this fragment's number.
     */
    public void openPlanUsage(@NonNull PlanType type) { addFragment(UsageHistoryDetailsFragment.newInstance(type, details)); }
}
