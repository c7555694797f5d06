/*
 * Shows a bottom sheet that lists the user's failed plan renewals and the wallet balance without
 * bonus, reading both from the activity-scoped PlanRenewalViewModel and handing the plans and
 * balance to a RenewalServiceController. The controller is created in onCreate, and onViewCreated
 * then fetches the view model, fills the views and wires the clicks, in that order. Of three
 * buttons, one only dismisses and another requests a recharge. The third is enabled or disabled by
 * the controller's callback and acts on the controller's selected item, either loading an
 * upselling plan or retrying renewal depending on a feature flag.
 */
package app.topup.dialogs;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.OneOffTopupFragmentBinding;

import app.feature.FeatureGate;

import app.payment.ui.BaseBottomSheetFragment;

import recharge.PlanRenewalViewModel;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.topup.oneoff_topup.controller.RenewalServiceController;

public class FailedRenewalDialog extends BaseBottomSheetFragment {

    private OneOffTopupFragmentBinding binding;

    private PlanRenewalViewModel viewModel;

    private RenewalServiceController controller;

    @Override
    protected View bindView() {
        this.binding = OneOffTopupFragmentBinding.inflate(getLayoutInflater());
        return this.binding.getRoot();
    }

    @Override
    public int getTheme() {
        return R.style.CornerBottomSheetDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller is built before any view exists so that populateViews and the click
        // handlers work on the same instance, which holds the current selection.
        this.controller = new RenewalServiceController();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model must be set before populateViews and setupListeners run, because both
        // read it.
        initViewModel();
        populateViews();
        setupListeners();
    }

    private void setupListeners() {
        // The button names do not match their actions: selectButton dismisses, rechargeButton
        // finishes the flow and laterButton runs the upsell or retry action.
        viewModel.addRxClick(binding.selectButton, this::onDismissClicked);
        viewModel.addRxClick(binding.rechargeButton, this::onFinishClicked);
        viewModel.addRxClick(binding.laterButton, this::onUpsellClicked);
    }

    private void populateViews() {
        binding.renewalsList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        binding.renewalsList.setController(this.controller);

        binding.walletBalanceLabel.setText(getString(R.string.general_space,
                getString(R.string.general_currency_short),
                String.valueOf(viewModel.getBalance().getBalanceWithoutBonus())));

        // The plans LiveData must already hold a list when the view is created. For example, three
        // plans put "3" between the two label strings.
        int renewalsCount = viewModel.getPlansLiveData().getValue().size();
        String renewalsLabel = getString(
                R.string.general_string_mapper,
                getString(R.string.scr_3125_b_lbl_you_have),
                String.valueOf(renewalsCount),
                getString(R.string.scr_3125_b_lbl_failed_renewals));
        binding.youHaveLabel.setText(renewalsLabel);
        this.controller.setBalance(viewModel.getBalance().getBalanceWithoutBonus());
        this.controller.setItems(viewModel.getPlansLiveData().getValue());
        // The controller reports whether an item may be acted on, and this toggles laterButton, so
        // the upsell or retry action is only clickable when the controller allows it.
        this.controller.setButtonListener(this::setButtonEnabled);
    }

    private void initViewModel() {
        viewModel = getViewModel(requireActivity(), PlanRenewalViewModel.class);
    }

    private void setButtonEnabled(boolean isEnabled) {
        binding.laterButton.setEnabled(isEnabled);
    }

    private void onDismissClicked(View v) throws Exception {
        this.dismiss();
    }

    /**
     * The sheet is dismissed first. With the upselling flag on, only the selected item is sent to
     * loadUpsellingPlan; otherwise it is stored as the selected plans before the retry is
     * requested.
     */
    private void onUpsellClicked(View v) throws Exception {
        this.dismiss();
        if(FeatureGate.isEnabled(FeatureFlag.TOPUP_FAILED_RENEWAL_UPSELLING)) {
            viewModel.loadUpsellingPlan(controller.getSelectedItem());
        } else {
            viewModel.setSelectedPlans(controller.getSelectedItem());
            viewModel.loadRetryRenewal();
        }
    }

    private void onFinishClicked(View v) throws Exception {
        finishFlow();
    }

    private void finishFlow() {
        // Recharge is requested through the shared view model before the sheet closes.
        viewModel.requestRecharge();
        dismiss();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
