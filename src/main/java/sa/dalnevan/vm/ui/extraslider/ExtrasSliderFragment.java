/*
 * Lists the user's extras with a total and lets them add, change or remove top-ups and go on to
 * pay. On view creation it reads the cached onboarding flow to set isPayOnline. It then builds the
 * list, observes the view model and wires the pay button. Each summary redraws the total, the pay
 * button and the list. The summary reloads on every resume, on return from the confirmation screen
 * and after a removal. Top-up taps open TopupExtraActivity; pay opens ExtrasConfirmationActivity
 * when paying online.
 */
package sa.dalnevan.vm.ui.extraslider;

import android.content.Intent;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.binding.ExtrasListBinding;
import app.payment.ui.VirginFragment2;
import app.repository.OnboardingRepository;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Extra;
import sa.dalnevan.vm.model.ExtraList;
import sa.dalnevan.vm.model.ExtrasSummary;
import sa.dalnevan.vm.model.OnBoardingFlowInfo;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.PurchaseType;
import sa.dalnevan.vm.ui.extrasconfirmation.ExtrasConfirmationActivity;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PriceCalculator;
import sa.dalnevan.vm.util.ViewUtils;

public class ExtrasSliderFragment
        extends VirginFragment2
        implements ExtrasSliderController.ExtraSliderListener {

    private ExtrasViewModel viewModel;
    private ExtrasListBinding binding;
    private ExtrasSliderController controller;
    /**
     * Holds the total price from the latest summary.
     */
    protected double total;
    /**
     * Stays false unless the cached PaymentPending flag is present and false.
     */
    protected boolean isPayOnline = false;

    public ExtrasSliderFragment() {
        // Required empty public constructor
    }

    @Override
    protected View bindView() {
        binding = ExtrasListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected boolean notifyOnActivityResult() {
        return true;
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // back from the extras payment confirmation
            case 310:
                // Request 310 comes from onPayClicked. The result code is ignored, so any return
                // reloads the summary.
                viewModel.refreshSummary();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.refreshSummary();
    }

    @Override
    public View getProgress() {
        return binding.progress.progressView;
    }

    private void setupViewModel() {
        viewModel = getFragmentScopedViewModel(this, ExtrasViewModel.class);
        viewModel.getSummaryLiveData().observe(getViewLifecycleOwner(), createSummaryObserver());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerProgressSpinner());
        viewModel.getSubmitLiveData().observe(getViewLifecycleOwner(), createRemoveObserver());
    }

    private void setupView() {
        controller = new ExtrasSliderController(this);
        binding.listExtras.setController(controller);
        binding.listExtras.setItemAnimator(new DefaultItemAnimator());
        binding.listExtras.setHasFixedSize(true);
        binding.listExtras.setNestedScrollingEnabled(false);
        // Depends on isPayOnline, which onViewCreated sets before calling this.
        if(isPayOnline)
            binding.payButton.setText(R.string.scr_12_0_action_pay_online);
        else
            binding.payButton.setText(R.string.scr_12_0_action_confirm);
    }

    private void setupListeners() {
        viewModel.addRxClick(binding.payButton, view -> onPayClicked());
    }

    private Observer<ExtrasSummary> createSummaryObserver() {
        return this::updateSummary;
    }

    private void updateSummary(ExtrasSummary summary) {
        // A null summary shows an error dialog and keeps the previous content.
        if (summary == null) {
            DialogUtils.createTitledErrorDialog(getBaseActivity(),
                    R.string.error_title, R.string.general_error_unknown);
            return;
        }
        TransitionManager.beginDelayedTransition(binding.container);
        final PriceCalculator calculator = new PriceCalculator();
        total = summary.getTotal().getTotalPrice();
        // Example: a fully paid summary, or a total of 0, hides the button and shows "0.00".
        // Otherwise the formatted total is shown, and the button is visible only when paying
        // online.
        if (calculator.isFullyPaid(summary) || total == 0) {
            ViewUtils.hide(binding.payButton);
            binding.labelTotalPrice.setPrice("0.00");
        } else {
            binding.labelTotalPrice.setPrice(summary.getTotal().getPriceFormatted());
            binding.payButton.setVisibility(isPayOnline ? View.VISIBLE : View.GONE);
        }

        // For displaying the list of all extras available
        if (ListUtils.hasItems(viewModel.getContentServiceExtras(summary))) {
            // The check uses the filtered list from getContentServiceExtras, but the controller
            // receives the full extras list.
            controller.setExtras(summary.getExtrasList());
        } else {
            // If no extras are available, pass a placeholder top up extra with value 0
            final ExtraList extraList = new ExtraList();
            extraList.add(new Extra(PurchaseType.TOP_UP, "0"));
            controller.setExtras(extraList);
        }
    }

    @Override
    public void onExtraTopUpClicked(Extra extra) {
        if (extra == null || extra.getType() == null) return;
        // Only an unpaid TOP_UP with a positive price opens the editor. Example: price 10 and
        // unpaid opens it; a paid extra or a missing or zero price does nothing.
        final boolean isTopup = extra.getType() == PurchaseType.TOP_UP &&
                !extra.isPaid() && (extra.getPrice() != null && extra.getPrice().getTotalPrice() > 0);
        if (isTopup) {
            final Intent intent = TopupExtraActivity.createIntent(getHostActivity(), extra);
            // Request 309 has no case in onActivityResult; the summary reloads through onResume
            // instead.
            startActivityForResult(intent, 309);
            setFlagResult("result_topup_card_clicked_flag");
        }
    }

    @Override
    public void onExtraRemoveClicked(Extra extra) {
        removeExtra(extra);
    }

    @Override
    public void onAddClicked() {
        // A null extra opens the top-up screen in add mode.
        final Intent intent = TopupExtraActivity.createIntent(getHostActivity(), null);
        startActivityForResult(intent, 309);
        setFlagResult("result_topup_add_clicked_flag");
    }

    private void removeExtra(Extra extra) {
        viewModel.submitExtra(extra);
    }

    private Observer<Response<Void>> createRemoveObserver() {
        return this::onRemoveResult;
    }

    /**
     * The response is not inspected; any emission reloads the summary.
     */
    private void onRemoveResult(Response<Void> response) {
        setFlagResult("result_remove_extra");
        viewModel.refreshSummary();
    }

    protected void onPayClicked() {
        if (isPayOnline) {
            final Intent intent = ExtrasConfirmationActivity.createIntent(getBaseActivity());
            startActivityForResult(intent, 310);
        } else {
            // When not paying online, pressing the button only hides it.
            binding.payButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the cached flow synchronously. blockingSingle waits on the calling thread for
        // exactly one emission.
        final OnBoardingFlowInfo flowInfo = OnboardingRepository.getInstance()
                .getOnBoardingFlowByType(DataSource.CACHE).blockingSingle();
        if(ListUtils.hasEntries(flowInfo.getFlowStatusFlags()) && flowInfo.getFlowStatusFlags().containsKey("PaymentPending")) {
            // A PaymentPending value of true disables online payment. The cast expects a Boolean
            // value in the map.
            isPayOnline = !(boolean) flowInfo.getFlowStatusFlags().get("PaymentPending");
        }
        // setupView must come first, because it creates the controller that the summary observer
        // uses and reads isPayOnline. setupListeners needs the view model that setupViewModel
        // creates.
        setupView();
        setupViewModel();
        setupListeners();
    }

    @Override
    public boolean isCreateTrackingDisabled() {
        return true;
    }

    @Override
    public boolean isResumeTrackingDisabled() {
        return true;
    }
}
