/*
 * Screen with two tabs, one for barred numbers and one for barred countries, plus a plan panel and
 * an edit/done toggle in the toolbar. onViewCreated reads the navigation destination, attaches
 * observers to NorviTroViewModel obtained with the activity as owner, then builds the tabs and
 * shows the child fragment for the stored or requested tab. The view model's editing flag is the
 * shared state: it drives which toolbar item shows and whether the plan button is visible, and it
 * is reset whenever a tab is shown or back is pressed. Block and unblock outcomes trigger a reload
 * of plan and balance, whose standalone summary renderPlan draws.
 */
package app.norvitro;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.BlockNumbersBinding;

import com.google.android.material.tabs.TabLayout;

import app.payment.ui.BaseFragment;
import app.payment.ui.VirginFragment2;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.call_barring.blocked_countries.BlockedCountriesFragment;
import sa.dalnevan.vm.ui.call_barring.blocked_numbers.BlockedNumbersFragment;
import sa.dalnevan.vm.ui.topup.topup_voucher.OneOffVoucherActivity;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ViewUtils;

import actions.ActionType;

public class NorviTroFragment extends VirginFragment2 {
    private BlockedNumbersFragment blockedNumbersFragment;
    private BlockedCountriesFragment blockedCountriesFragment;
    private BlockNumbersBinding binding;
    private NorviTroViewModel viewModel;
    /**
     * Assigned in onPrepareOptionsMenu and null until the menu is first prepared, which is why
     * updateMenu checks them.
     */
    private MenuItem editMenuItem = null;
    private MenuItem doneMenuItem = null;
    /**
     * Read from the arguments in onViewCreated; setupTabs uses it to pick the first tab.
     */
    private ActionType navDestination;

    /**
     * Redraws the plan panel with the current editing flag whenever the standalone summary
     * changes.
     */
    private Observer<? super PlanSummary> createPlanObserver() {
        return summary -> onPlanChanged(summary);
    }

    private void setupTabs() {
        blockedNumbersFragment = BlockedNumbersFragment.newInstance();
        blockedCountriesFragment = BlockedCountriesFragment.newInstance();

        // Tab changes go to selectTab, which records the position in the view model and swaps the
        // child fragment.
        viewModel.addRxTabLayoutSkipInitial(binding.tabLayout, tab -> onTabSelected(tab));

        // NorviTro opens tab 0 and any other destination opens tab 1. A null destination keeps
        // the stored tab.
        if (navDestination != null) {
            if (navDestination == ActionType.NorviTro) {
                selectTab(0);
            } else {
                selectTab(1);
            }
        }
    }

    private void onPlanChanged(PlanSummary summary) {
        // Boolean.TRUE.equals treats a null editing value as false instead of failing on unboxing.
        renderPlan(summary, Boolean.TRUE.equals(viewModel.getEditing().getValue()));
    }

    private void onTabSelected(TabLayout.Tab tab) throws Exception {
        selectTab(tab.getPosition());
    }

    private void onEditingChanged(Boolean editing) {
        updateMenu(editing);
        // Takes the latest standalone summary from the view model; renderPlan returns early while
        // it is still null.
        renderPlan(viewModel.getStandalonePlan(), editing);
    }

    private void onBlockResult(Boolean result) {
        // Both block and unblock outcomes refresh plan and balance so the panel follows the server
        // state; the Boolean itself is not read.
        viewModel.loadPlanAndBalance();
    }

    private void onUnblockResult(Boolean result) {
        viewModel.loadPlanAndBalance();
    }

    private Observer<Boolean> createEditingObserver() {
        return editing -> onEditingChanged(editing);
    }

    private Observer<Boolean> createBlockObserver() {
        return result -> onBlockResult(result);
    }

    private Observer<Boolean> createUnblockObserver() {
        return result -> onUnblockResult(result);
    }

    /**
     * Calls confirmRemoveSelected on the numbers child or removeAllCountries on the countries
     * child, whichever is visible; if neither is visible nothing happens.
     */
    private void popChildFragment() {
        if (blockedNumbersFragment.isVisible()) {
            blockedNumbersFragment.confirmRemoveSelected();
        } else if (blockedCountriesFragment.isVisible()) {
            blockedCountriesFragment.removeAllCountries();
        }
    }

    private void onDoneClick(View view) throws Exception {
        // Posting to the view's queue runs the action after the current click dispatch has
        // finished.
        view.post(() -> popChildFragment());
    }

    private void enterEditMode() {
        // setValue delivers to observers at once on the main thread, unlike the postValue calls
        // used elsewhere in this class.
        viewModel.getEditing().setValue(true);
        updateMenu(true);
    }

    private void onEditClick(View view) throws Exception {
        view.post(() -> enterEditMode());
    }

    private void openVoucher(double balance) {
        // balance here is the shortfall computed in onRenewClick, not the account balance.
        startActivity(OneOffVoucherActivity.newIntent(getBaseActivity(), viewModel.getNumberDetails(), balance));
    }

    private void cancelSubscription(PlanSummary standalonePlan) {
        viewModel.cancelService(standalonePlan.getPlan().getSubscriptionId());
    }

    /**
     * Chooses the action from the same three cases renderPlan uses, so the button's label matches
     * its effect: a paused renewal resumes, a shortfall outside edit mode offers a top-up, and
     * anything else asks to confirm stopping the plan.
     */
    private void onRenewClick(PlanSummary standalonePlan, double price, boolean mIsEditing, View v) throws Exception {
        if (standalonePlan.getPlan().isPausedRenewal()) {
            // isContinue true comes back through blockResult, whose observer reloads plan and
            // balance.
            viewModel.resumeService(standalonePlan.getPlanId(), /*isContinue*/ true);
        } else if (viewModel.getBalanceAmount() < price && !mIsEditing) {
            // Shortfall to top up: with price 30 and balance 12.5 the dialog offers 17.5.
            final double balance = price - viewModel.getBalanceAmount();
            String message = getString(R.string.scr_1723_b_subtitle, FormattingUtils.formatPrice(balance));
            DialogBuilder.newBuilder()
                .setTitle(getString(R.string.scr_1723_b_title))
                .setMessage(message)
                .setPositiveText(getString(R.string.scr_1723_btn_action))
                .setPositiveAction(() -> openVoucher(balance))
                .setNegativeText(getString(R.string.scr_1723_b_action_cancel))
                .build()
                .show(getChildFragmentManager());
        } else {
            // Reached when the renewal is not paused and either the balance covers the price or
            // editing is on; the positive button cancels the subscription by its id.
            String message = getString(R.string.scr_9040_q_subtitle);
            DialogBuilder.newBuilder()
                .setTitle(getString(R.string.scr_1723_b_title))
                .setMessage(message)
                .setPositiveText(getString(R.string.scr_9040_q_btn_action))
                .setPositiveAction(() -> this.cancelSubscription(standalonePlan))
                .setNegativeText(getString(R.string.scr_1723_b_action_cancel))
                .build()
                .show(getChildFragmentManager());
        }
    }

    private void setupView() {
        // setupTabs must run before selectInitialTab, since it creates the child fragments that
        // both tab paths show.
        setTitle(R.string.scr_3780_a_title_lbl);
        getHolderActivity().refreshToolbar();
        setupTabs();
        selectInitialTab();
    }

    private void setupViewModel() {
        // With the activity as owner, the view model and its state (selected tab, editing flag,
        // loaded plan) outlive this fragment's view.
        viewModel = getViewModel(getBaseActivity(), NorviTroViewModel.class);
        viewModel.getStandaloneDetails().observe(getViewLifecycleOwner(), createPlanObserver());
        viewModel.getBlockResult().observe(getViewLifecycleOwner(), createBlockObserver());
        viewModel.getUnblockResult().observe(getViewLifecycleOwner(), createUnblockObserver());
        viewModel.getEditing().observe(getViewLifecycleOwner(), createEditingObserver());
        // Each new view starts out of edit mode, even when the shared view model was editing
        // before.
        viewModel.getEditing().setValue(false);
    }

    private void showChildFragment(BaseFragment fragment) {
        // replace swaps out the previous child, and commitAllowingStateLoss lets the swap run even
        // after state has been saved, at the cost of that change not being restored. The tag is
        // STEP: followed by the fragment name.
        getChildFragmentManager().beginTransaction()
            .setCustomAnimations(R.anim.fr_fadein, R.anim.fr_fadeout)
            .replace(R.id.container_fragment, fragment, "STEP:" + fragment.getName())
            .commitAllowingStateLoss();
    }

    private void selectInitialTab() {
        // getTabAt returns null for an out-of-range stored index. When no tab is found or it is
        // already selected, the numbers child is shown directly; otherwise selecting the tab lets
        // the tab listener show the child.
        TabLayout.Tab tab = binding.tabLayout.getTabAt(viewModel.getSelectedTab());
        if (tab == null || tab.isSelected()) {
            showChildFragment(blockedNumbersFragment);
        } else {
            tab.select();
        }
    }

    private void selectTab(int tabPosition) {
        // Storing the position first lets selectInitialTab restore it when the view is rebuilt;
        // positions other than 0 and 1 are stored but change nothing else.
        viewModel.setSelectedTab(tabPosition);
        switch (tabPosition) {
            case 0:
                showChildFragment(blockedNumbersFragment);
                // postValue defers the reset to the main loop, so the editing observer runs after
                // the child swap has been committed.
                viewModel.getEditing().postValue(false);
                break;
            case 1:
                viewModel.getEditing().postValue(false);
                showChildFragment(blockedCountriesFragment);
                break;
            default:
                break;
        }
    }

    /**
     * Three states, checked in order: a paused renewal shows the active shield, the stop date and
     * a resume button; a balance below the price outside edit mode shows the disabled shield and a
     * top-up button; otherwise it shows the renewal date and a stop button visible only while
     * editing. Example: price 30, balance 20 and not editing picks the second state, while the
     * same values during editing pick the third.
     */
    private void renderPlan(PlanSummary summary, boolean mIsEditing) {
        if (summary == null) {
            // Nothing to draw until the first standalone summary arrives.
            return;
        }
        double price = summary.getPlan().getPrice().getTotalPrice();

        if (summary.getPlan().isPausedRenewal()) {
            binding.icShield.setImageResource(R.drawable.ic_shield);
            binding.lblCountriesBlockedStatus.setText(R.string.scr_3781_a_lbl_service_active);
            binding.lblShieldDate.setText(String.format(getString(
                R.string.scr_3781_d_lbl_service_stop,
                DateTimeUtils3.formatLongDateComma(summary.getPlan().getExpiryDate()))));
            ViewUtils.show(binding.actionResume);
            binding.actionResume.setText(R.string.scr_3781_f_btn_resume);
        } else if (viewModel.getBalanceAmount() < price && !mIsEditing) {
            binding.icShield.setImageResource(R.drawable.ic_disabled_shield);
            binding.lblCountriesBlockedStatus.setText(R.string.scr_3781_d_lbl_not_enough_balance);
            binding.lblShieldDate.setText(String.format(getString(
                R.string.scr_3781_d_lbl_service_stop),
                DateTimeUtils3.formatLongDateComma(summary.getPlan().getExpiryDate())));
            ViewUtils.show(binding.actionResume);
            binding.actionResume.setText(R.string.scr_3781_d_btn_top_up);
        } else {
            binding.icShield.setImageResource(R.drawable.ic_shield);
            binding.lblCountriesBlockedStatus.setText(R.string.scr_3781_a_lbl_service_active);
            binding.lblShieldDate.setText(String.format(getString(
                R.string.scr_3781_c_lbl_service_renewal,
                DateTimeUtils3.formatLongDateComma(summary.getPlan().getExpiryDate()))));
            binding.actionResume.setText(R.string.scr_3781_e_btn_stop);
            ViewUtils.setVisibleOrGone(binding.actionResume, mIsEditing);
        }
        // Bound on every render so the handler gets this call's summary, price and editing flag.
        viewModel.addRxClick(binding.actionResume,
            v -> onRenewClick(summary, price, mIsEditing, v));
    }

    private void updateMenu(boolean editing) {
        // Toggles the two toolbar items and invalidates the options menu, so onPrepareOptionsMenu
        // rebuilds it for the new flag.
        getHolderActivity().refreshToolbar();
        if (doneMenuItem != null) {
            doneMenuItem.setVisible(editing);
        }
        if (editMenuItem != null) {
            editMenuItem.setVisible(!editing);
        }
        getBaseActivity().invalidateOptionsMenu();
    }

    @Override
    protected View bindView() {
        binding = BlockNumbersBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected boolean notifyBackKeyClicks() {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // While editing, back only leaves edit mode and is consumed; otherwise the base handling
        // runs.
        if (viewModel.getEditing().getValue()) {
            viewModel.getEditing().postValue(false);
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_call_barring, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // The menu is cleared and inflated again on every prepare, so item references and click
        // bindings are refreshed each time. Item 0 is taken as edit and item 1 as done, by their
        // position in menu_call_barring.
        menu.clear();
        getBaseActivity().getMenuInflater().inflate(R.menu.menu_call_barring, menu);
        doneMenuItem = menu.getItem(1);
        editMenuItem = menu.getItem(0);
        // Any exception here, such as a missing action view, is swallowed and leaves the menu as
        // inflated.
        try {
            // Only the item that will be visible gets a click handler: done while editing, edit
            // otherwise.
            if (viewModel.getEditing().getValue()) {
                TextView doneText = doneMenuItem.getActionView().findViewById(R.id.lbl_action);
                doneText.setEnabled(true);
                viewModel.addRxClick(doneText, v -> onDoneClick(v));
            } else {
                TextView editText = editMenuItem.getActionView().findViewById(R.id.lbl_action);
                editText.setEnabled(true);
                viewModel.addRxClick(editText, v -> onEditClick(v));
            }
            doneMenuItem.setVisible(viewModel.getEditing().getValue());
            editMenuItem.setVisible(!viewModel.getEditing().getValue());
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records the current screen in FlowState each time the fragment starts.
        FlowState.setScreen(AppScreen.BLOCK_NUMBERS_LIST);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null when the fragment was built with a null destination, which leaves the stored tab in
        // place.
        navDestination = (ActionType) getArguments().getSerializable("argument_navigation_destination");
        // setupViewModel must precede setupView, which reads the selected tab and registers tab
        // listeners through the view model.
        setupViewModel();
        setupView();
    }

    @Override
    protected void unBindView() {
        // Cleared before the base call so this fragment holds nothing from the destroyed view.
        binding = null;
        super.unBindView();
    }

    public static NorviTroFragment newInstance(ActionType navDestination) {
        NorviTroFragment fragment = new NorviTroFragment();

        Bundle args = new Bundle();
        // Read back under the same key in onViewCreated.
        args.putSerializable("argument_navigation_destination", navDestination);
        fragment.setArguments(args);
        return fragment;
    }
}
