/*
 * Shows a two-tab strip and swaps a child fragment into one container for the chosen tab: index 1
 * shows SpendingSummaryFragment, and any other index shows WalletFragment. onViewCreated builds
 * the tabs, reads the number and history flag from the arguments, gets a fragment-scoped
 * PaymentMethodsViewModel, and then wires the tab listener. The view model stores the selected
 * index, so restoreSelectedTab can put that tab back. onDestroy resets the stored index to 0.
 */
package payments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.analytics.FlowState;
import app.analytics.event.AppFeature;
import app.binding.PaymentsBinding;
import app.payment.ui.BaseFragment;
import app.payment.ui.VirginFragment2;
import app.payment.ui2.PaymentMethodsViewModel;

import com.google.android.material.tabs.TabLayout;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.util.ViewUtils;

public class PaymentsTabsFragment extends VirginFragment2 {

    private PaymentsBinding binding;
    private PaymentMethodsViewModel viewModel;
    private NumberDetails numberDetails;
    /**
     * Comes from the "argument_history" argument and only matters when the tab strip is visible.
     */
    private boolean showHistory = false;

    private void showPaymentsPage() {
        replaceChildFragment(SpendingSummaryFragment.newInstance(numberDetails), R.id.container_fragment_payments);
    }

    private void showPaymentsTab() {
        replaceChildFragment(WalletFragment.newInstance(numberDetails), R.id.container_fragment_payments);
    }

    /**
     * Adapter for the view model's tab listener, which passes the tab's position to selectTab.
     */
    private void onTabSelected(final TabLayout.Tab tab) throws Exception {
        selectTab(tab.getPosition());
    }

    /**
     * Matches the (index, item) shape of forEachIndexed, and the index goes unused. A null title
     * adds no tab, so the tabs after it move down one position.
     */
    private void addTab(int index, final String title) {
        if (title != null) {
            final TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setTag(null);
            binding.tabLayout.addTab(tab.setText(title));
        }
    }

    public static PaymentsTabsFragment newInstance(final NumberDetails numberDetails, final boolean showHistory) {
        final Bundle args = new Bundle();
        args.putParcelable("argument_customer_number", numberDetails);
        args.putBoolean("argument_history", showHistory);
        final PaymentsTabsFragment fragment = new PaymentsTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A stored index with no tab (getTabAt returns null) falls back to the wallet screen directly.
     * This means a wallet child is shown even when no tab exists.
     */
    private void restoreSelectedTab() {
        TabLayout.Tab tab = binding.tabLayout.getTabAt(viewModel.getTabSelection2());
        if (tab != null) {
            tab.select();
        } else {
            showPaymentsTab();
        }
    }

    private void setupTabListener() {
        viewModel.addRxTabLayout(binding.tabLayout, this::onTabSelected);
    }

    private void setupTabs() {
        // List order sets the positions: the first title is tab 0 and the second is tab 1, which
        // selectTab maps to the spending summary.
        final List<String> tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.scr_1740_a_preferences));
        tabTitles.add(getString(R.string.scr_1740_a_history));

        Stream.of(tabTitles).forEachIndexed(this::addTab);
    }

    /**
     * Saves the index before swapping the child, so a later restoreSelectedTab returns here. For
     * example, index 1 saves 1 and shows SpendingSummaryFragment, and 0 saves 0 and shows
     * WalletFragment.
     */
    private void selectTab(int index) {
        viewModel.saveTabSelection(index);
        if (index != 1) {
            showPaymentsTab();
        } else {
            showPaymentsPage();
        }
    }

    private void setupViewModel() {
        viewModel = getFragmentScopedViewModel(this, PaymentMethodsViewModel.class);
    }

    @Override
    protected View bindView() {
        this.binding = PaymentsBinding.inflate(getLayoutInflater());
        return this.binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // The null check covers the early return in onViewCreated, which skips setupViewModel.
        if (viewModel != null) viewModel.saveTabSelection(0);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setFeature(AppFeature.TOPUP_WALLET);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() == null) {
            showGeneralError();
            return;
        }

        // Tabs are built before the listener is registered in setupTabListener.
        setupTabs();
        numberDetails = getArguments().getParcelable("argument_customer_number");
        showHistory = getArguments().getBoolean("argument_history", false);
        setupViewModel();
        setupTabListener();
        // The strip is shown only when the business config allows payment history, and the check
        // below depends on this visibility having been set first.
        ViewUtils.showIf(getBusinessConfig2().isShowPaymentHistory(), binding.tabLayout);
        // For example, when showHistory is true and the strip is visible, 1 is saved, and
        // restoreSelectedTab then picks the second tab. When the strip is hidden, the stored index
        // is left as it was.
        if (showHistory && binding.tabLayout.getVisibility() == View.VISIBLE) {
            viewModel.saveTabSelection(1);
        }
        restoreSelectedTab();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

}
