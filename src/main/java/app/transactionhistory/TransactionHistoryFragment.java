/*
 * Shows one tab of a number's transaction history. newInstance stores the tab index and the
 * NumberDetails in the arguments. onViewCreated reads them back, sets the title, starts loading
 * through TransactionHistoryViewModel and observes its grouped transactions. renderTransactions
 * passes those to a THDetailsController and toggles the list and the empty-state label. The
 * observer is registered before detailsController is assigned, so rendering depends on the first
 * value arriving after onViewCreated returns.
 */
package app.transactionhistory;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.payment.ui.VirginFragment2;

import app.binding.UhsDetailsBinding;

import app.network.ApiException2;

import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.usagehistory_simple.controller.THDetailsController;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

import app.usage.UsageFilter;

public class TransactionHistoryFragment extends VirginFragment2 {
    /**
     * Set in bindView and cleared in unBindView; every view access goes through it, so it may only
     * be read between those two calls.
     */
    private UhsDetailsBinding binding;

    private THDetailsController detailsController;
    private TransactionHistoryViewModel viewModel;
    /**
     * Tab index, 0, 1 or 2 as handled by updateHeader and the view model's matchesTab; stays 0
     * until the arguments are read.
     */
    private int groupType = 0;
    private NumberDetails numberDetails;

    /**
     * Clears the loading flag raised in setupViewModel, then shows the list when it has items and
     * the empty-state label when it has none.
     */
    private void renderTransactions(List<UsageFilter> list) {
        viewModel.getLoading().setValue(false);
        detailsController.setThBundlesList(list);
        ViewUtils.setVisibleOrGone(binding.usageList, ListUtils.isNotEmpty(list));
        ViewUtils.setVisibleOrGone(binding.emptyStateLabel, ListUtils.isEmpty(list));
    }

    /**
     * The argument keys written here must match the ones read back in onViewCreated.
     */
    public static TransactionHistoryFragment newInstance(int i, NumberDetails numberDetails) {
        TransactionHistoryFragment transactionHistoryFragment = new TransactionHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arg.transaction.group.type", i);
        bundle.putParcelable("arg.number", numberDetails);
        transactionHistoryFragment.setArguments(bundle);
        return transactionHistoryFragment;
    }

    private void updateHeader(int i) {
        binding.emptyStateLabel.setText(getString(R.string.scr_4422_b_lbl_no_history_description));
        // Any index other than 0, 1 or 2 leaves the title unchanged, though the empty-state text
        // above is still set.
        if (i == 0) {
            setTitle(getString(R.string.scr_4420_header));
        } else if (i == 1) {
            setTitle(getString(R.string.scr_4421_header));
        } else if (i == 2) {
            setTitle(getString(R.string.scr_4422_header));
        }
    }

    @Override
    protected View bindView() {
        this.binding = UhsDetailsBinding.inflate(getLayoutInflater());
        return this.binding.getRoot();
    }

    @Override
    protected View getProgress() {
        return this.binding.progress.progressBar;
    }

    private Observer<? super List<UsageFilter>> transactionsObserver() {
        return list -> TransactionHistoryFragment.this.renderTransactions(list);
    }

    private void setupViewModel() {
        this.viewModel = getFragmentHostViewModel(this, TransactionHistoryViewModel.class);
        // Loading is raised before the request starts; renderTransactions lowers it when the
        // grouped list arrives.
        this.viewModel.getLoading().setValue(true);
        this.viewModel.loadTransactions(this.numberDetails.getNumber(), this.groupType);
        this.viewModel.getGroupedTransactions().observe(getViewLifecycleOwner(), transactionsObserver());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the fragment shows an error and returns early, so groupType,
        // numberDetails, the view model and the controller all stay unset.
        if (getArguments() == null) {
            showErrorPopup(new ApiException2(24904));
            return;
        }
        // Bundle.getInt returns 0 when the key is absent, which selects the first tab.
        this.groupType = getArguments().getInt("arg.transaction.group.type");
        this.numberDetails = getArguments().getParcelable("arg.number");
        updateHeader(this.groupType);
        setupViewModel();
        this.detailsController = new THDetailsController();
        this.binding.usageList.setController(this.detailsController);
    }

    @Override
    protected void unBindView() {
        this.binding = null;
    }
}
