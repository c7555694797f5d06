/*
 * onViewCreated unpacks the arguments into the service bundle. It then wires five LiveData
 * observers on the ContentServiceViewModel, starts loadPackStatus, and sets the title, service
 * name and click handlers, in that order because the view model setup needs the bundle and the
 * click setup needs the view model. Plan or pack data fills the price labels. Status data with
 * trial days left shows an alert and, for a current subscription, hands the bundle to the host.
 * The Continue button branches on account status; the paid path runs through a balance load, a
 * sufficiency check with a top-up dialog, and a payment breakdown load, whose result is logged to
 * analytics before the bundle goes to the host.
 */
package app.garvito;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.ServiceSummaryBinding;
import app.talnorio.GarviToCallback;
import app.feature.FeatureGate;
import app.payment.ui.VirginFragment2;

import contentservice.ContentServiceViewModel;

import dialogs.Orientation;

import plans.PlanCategory;

import pricing.PriceFormatter;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.PaymentBreakdown;
import sa.dalnevan.vm.model.content_service.AccountType;
import sa.dalnevan.vm.model.content_service.ContentServiceStatus;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.type.GarviToBundle;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.dashboard.content_services.GarviToActivity;
import sa.dalnevan.vm.ui.legalstuff.LegalStuffActivity;
import sa.dalnevan.vm.ui.topup.topup_voucher.OneOffVoucherActivity;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.HtmlTextUtils;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * Summary screen for subscribing to one content service. The service bundle, plan type and plan
 * category come from the fragment arguments. Host callbacks reach the activity only when it is a
 * GarviToActivity.
 */
public class GarviToFragment2 extends VirginFragment2 {

    private ContentServiceViewModel viewModel;
    private ServiceSummaryBinding binding;
    private GarviToBundle bundle;
    private GarviToCallback host;
    /**
     * Set only when Continue is tapped with trial days left, and logged as a string with the
     * subscription event; nothing here sets it back to false.
     */
    private boolean autoPayRequested = false;

    private Observer<Balance> balanceObserver() {
        return this::onBalanceChanged;
    }

    /**
     * Returns false and shows a top-up dialog when the remaining balance is below the required
     * amount. For example, a balance of 20 against a price of 35 offers to top up 15, and
     * confirming opens the voucher screen with that amount. Equal amounts pass.
     */
    private boolean ensureSufficientBalance(Balance balance, double requiredAmount) {
        if (balance.getRemainingBalance() < requiredAmount) {
            FlowState.setScreen(AppScreen.PAYMENT_TOP_UP_FIRST);
            double amountToAdd = requiredAmount - balance.getRemainingBalance();
            String message = getString(
                R.string.popup_2405_a_subtitle, FormattingUtils.formatPrice(amountToAdd));
            DialogBuilder.builder()
                .setTitle(getString(R.string.popup_2405_a_title))
                .setMessage(message)
                .setPositiveText(getString(R.string.popup_2405_a_action_top_up))
                .setNegativeText(getString(R.string.popup_2405_a_action_cancel))
                .setOrientation(Orientation.HORIZONTAL)
                .setPositiveListener(() -> openTopUpVoucher(amountToAdd))
                .build()
                .show(getChildFragmentManager());
            return false;
        }
        return true;
    }

    private Observer<ContentServiceStatus> statusObserver() {
        return this::onStatusChanged;
    }

    private void onContinueClicked() {
        // Nothing happens until a status has arrived, since every branch reads it.
        if (viewModel.getContentServiceStatus() == null) return;
        // Statuses not listed below leave the tap without effect.
        switch (viewModel.getContentServiceStatus().getContentServiceStatusType()) {
            // With trial days left, the payment breakdown is requested directly and the balance
            // check is skipped; without a selected plan the tap does nothing.
            case NON_ACCOUNT:
                if (viewModel.getContentServiceStatus().getDaysOfTrailLeft() > 0) {
                    if (viewModel.getSelectedPlanId() != null) {
                        autoPayRequested = true;
                        viewModel.loadPaymentBreakdown(bundle.getNumberDetails().getNumber(),
                                String.valueOf(viewModel.getSelectedPlanId()));
                    }
                } else if (FeatureGate.isEnabled(FeatureFlag.TRANSACTION_POP_UP)) {
                    // Reached when no trial days remain and TRANSACTION_POP_UP is enabled. The
                    // balance is loaded only after the user confirms the price in this dialog,
                    // through requestActivation.
                    DialogBuilder.builder()
                        .setTitle(getString(R.string.scr_9040_q_title))
                        .setMessage(
                            String.format(
                                getString(R.string.general_activate_services_confirmaton_popup_subtitle),
                                String.valueOf(viewModel.getSelectedPrice()
                                )))
                        .setPositiveText(getString(R.string.popup_8_2_f_action_validation_confirm))
                        .setNegativeText(getString(R.string.popup_8_2_f_action_validation_cancel))
                        .setIcon(R.drawable.ic_payment_success)
                        .setPositiveListener(this::requestActivation)
                        .build()
                        .show(getChildFragmentManager());
                    return;
                } else {
                    // Without the feature flag the balance is requested at once, and
                    // onBalanceChanged continues the flow.
                    viewModel.loadBalance(bundle.getNumberDetails().getNumber());
                }
                break;
            case PAID_SUBSCRIPTION:
                // When the status allows subscribing again, the user is asked whether to
                // resubscribe; otherwise an informational dialog is shown with no further action.
                if (viewModel.getContentServiceStatus() != null && viewModel.getContentServiceStatus().isCanSubscribeToServiceViaVM()) {
                    showAlreadySubscribedPopup();
                } else {
                    showSubscribedPopup();
                }
                break;
            case TRIAL_PERIOD:
                // During a trial the bundle is marked not visible and passed to the host with no
                // payment step.
                bundle.setVisible(false);
                host.onGarviToSelected(bundle);
                break;
        }
    }

    /**
     * Balance results continue the flow only when a plan is selected. A shortfall stops at the
     * top-up dialog, and a sufficient balance moves on to the payment breakdown.
     */
    private void onBalanceChanged(Balance balance) {
        if (viewModel.getSelectedPlanId() != null) {
            if (ensureSufficientBalance(balance, viewModel.getSelectedPrice()))
                viewModel.loadPaymentBreakdown(bundle.getNumberDetails().getNumber(),
                        String.valueOf(viewModel.getSelectedPlanId()));
        }
    }

    /**
     * Takes the missing amount, not the full price, as computed in ensureSufficientBalance.
     */
    private void openTopUpVoucher(double totalOwned) {
        startActivity(OneOffVoucherActivity.newIntent(getHolderActivity2(),
            bundle.getNumberDetails(),
            totalOwned));
    }

    private void onStatusChanged(ContentServiceStatus status) {
        showTrialAlert(status);
    }

    private void requestActivation() {
        viewModel.loadBalance(bundle.getNumberDetails().getNumber());
    }

    /**
     * Shows the pack's total price twice: formatted with the currency string on the service row,
     * and as the raw value on the total summary view. showPlanPrice does the same for plan
     * details.
     */
    private void showPackPrice(StandalonePack standalonePack) {
        binding.summaryServices.lblServicePrice.setText(
            getString(R.string.general_currency_formatting,
                PriceFormatter.format(standalonePack.getPrice().getTotalPrice())
            )
        );
        binding.totalSummaryView.setPriceTotalNoVat(standalonePack.getPrice().getTotalPrice());
    }
    /**
     * The log is built from the selected price: its whole-formatted string, and the price minus
     * that same string parsed back as a double, formatted as a price.
     */
    private void onPaymentBreakdownReceived(PaymentBreakdown data) {
        String whole = PriceFormatter.formatWhole(viewModel.getSelectedPrice());
        double remainingToCharge = Double.parseDouble(PriceFormatter.formatWhole(viewModel.getSelectedPrice()));
        AnalyticsEvents2.logServiceSubscription(
            "service_subscribed",
            bundle.getServiceType().getName(requireContext()),
            String.valueOf(autoPayRequested),
            FormattingUtils.formatPrice(viewModel.getSelectedPrice() - remainingToCharge),
            whole,
            getString(R.string.general_currency)
        );
        // Marking the bundle not visible before the hand-off matches the trial and
        // current-subscription paths.
        bundle.setVisible(false);
        host.onGarviToSelected(bundle);
    }

    private void showPlanPrice(PlanDetails details) {
        binding.summaryServices.lblServicePrice.setText(getString(R.string.general_currency_formatting,
            PriceFormatter.format(details.getPrice().getTotalPrice())));
        binding.totalSummaryView.setPriceTotalNoVat(details.getPrice().getTotalPrice());
    }

    private void onContinueButtonClick(View view) throws Exception {
        onContinueClicked();
    }

    private void onLegalButtonClick(View it) throws Exception {
        openLegalStuff();
    }

    /**
     * Positive action of the already-subscribed dialog; it goes straight to the payment breakdown
     * without a balance check.
     */
    private void resubscribe() {
        if (viewModel.getSelectedPlanId() != null) {
            viewModel.loadPaymentBreakdown(bundle.getNumberDetails().getNumber(),
                    String.valueOf(viewModel.getSelectedPlanId()));
        }
    }

    private Observer<? super StandalonePack> packObserver() {
        return this::showPackPrice;
    }

    private Observer<PaymentBreakdown> breakdownObserver() {
        return this::onPaymentBreakdownReceived;
    }

    /**
     * The argument keys must match the ones read in onViewCreated. Plan type and category travel
     * separately and overwrite the bundle's own values there.
     */
    public static GarviToFragment2 newInstance(GarviToBundle bundle,
                                                      PlanType planType,
                                                      PlanCategory accessType) {
        Bundle args = new Bundle();
        GarviToFragment2 fragment = new GarviToFragment2();
        args.putParcelable("arg.content.services.bundle", bundle);
        args.putSerializable("arg.service_type", planType);
        args.putSerializable("arg.service_class", accessType);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupListeners() {
        // Clicks are registered through the view model's addRxClick rather than on the fragment.
        viewModel
            .addRxClick(binding.btnAction, this::onContinueButtonClick);
        viewModel
            .addRxClick(binding.tvTermsAndConditions, this::onLegalButtonClick);
    }

    private void setupView() {
        setTitle(getString(R.string.scr_2403_a_header));
        showBackArrow();
        // Service types not listed keep whatever name the layout provides, and paired cases share
        // one label.
        switch (bundle.getServiceType()) {
            case ANGHAMI_CONTENT_SERVICE:
                binding.summaryServices.lblServiceName.setText(getString(R.string.scr_2403_lbl_anghami));
                break;
            case STARZPLAY_CONTENT_SERVICE_FRIENDI:
            case STARZPLAY_CONTENT_SERVICE:
                binding.summaryServices.lblServiceName.setText(getString(R.string.scr_2403_lbl_starz_play));
                break;
            case OSN_CONTENT_SERVICE:
                binding.summaryServices.lblServiceName.setText(getString(R.string.scr_3560_lbl_osn));
                break;
            case UFC_CONTENT_SERVICE:
                binding.summaryServices.lblServiceName.setText(getString(R.string.scr_3560_lbl_ufc));
                break;
            case DISCOVERY_CONTENT_SERVICE:
                binding.summaryServices.lblServiceName.setText(getString(R.string.scr_3560_lbl_discovery_plus));
                break;
            case BLUTV_CONTENT_SERVICE:
                binding.summaryServices.lblServiceName.setText(getString(R.string.scr_3560_lbl_blu_tv));
                break;
            case STC_CONTENT_SERVICE:
            case STC_FM_CONTENT_SERVICE:
                binding.summaryServices.lblServiceName.setText(getString(R.string.scr_3560_lbl_stc));
                break;
            case CRICKET_SERVICE:
                binding.summaryServices.lblServiceName.setText(getString(R.string.scr_3560_lbl_cricket));
                break;
        }
    }

    private void setupViewModel() {
        // Observers are tied to the view lifecycle owner, so they stop delivering after the view
        // is destroyed and are registered again when onViewCreated runs for a new view.
        viewModel = getFragmentHostViewModel(this, ContentServiceViewModel.class);
        viewModel.getBalanceLiveData().observe(getViewLifecycleOwner(), balanceObserver());
        viewModel.getPaymentBreakdownLiveData().observe(getViewLifecycleOwner(), breakdownObserver());
        viewModel.getStatusLiveData().observe(getViewLifecycleOwner(), statusObserver());
        viewModel.getPlanDetailsLiveData().observe(getViewLifecycleOwner(), planObserver());
        viewModel.getPackLiveData().observe(getViewLifecycleOwner(), packObserver());
        viewModel.loadPackStatus(bundle.getNumberDetails().getNumber(),
            bundle.getNumberDetails().getProductCode(),
            bundle.getServiceType().getValue());
    }

    private Observer<PlanDetails> planObserver() {
        return this::showPlanPrice;
    }

    private void showTrialAlert(ContentServiceStatus status) {
        // Nothing changes with zero or negative trial days. Otherwise the alert shows the day
        // count as HTML, and a current subscription also skips the summary by handing the bundle
        // to the host.
        if (status.getDaysOfTrailLeft() > 0) {
            HtmlTextUtils.setHtmlText(String.format(getString(
                R.string.scr_2403_b_lbl_alert_message),
                status.getDaysOfTrailLeft()), binding.lblAlertInfo);
            ViewUtils.show(binding.lblAlertInfo);
            if (status.getContentServiceStatusType() == AccountType.CURRENT_SUBSCRIPTION) {
                bundle.setVisible(false);
                host.onGarviToSelected(bundle);
            }
        }
    }

    private void showAlreadySubscribedPopup() {
        DialogUtils.showYesNoDialog(getHolderActivity2(),
                R.string.popup_3107_a_subscribed_title,
                R.string.popup_3107_a_subscribed_subtitle,
                R.string.popup_3107_a_subscribed_action_continue,
                R.string.popup_3107_a_subscribed_action_cancel,
                this::resubscribe);
    }

    private void showSubscribedPopup() {
        DialogUtils.showPositiveDialog(getHolderActivity2(),
                R.string.popup_3107_b_subscribed_title,
                R.string.popup_3107_b_subscribed_subtitle,
                R.string.popup_3107_b_subscribed_action_ok);
    }

    @Override
    protected View bindView() {
        binding = ServiceSummaryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof GarviToActivity) {
            host = (GarviToActivity) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        showBackArrow();
        // Marks the confirmation screen for analytics on every start; ensureSufficientBalance
        // switches it to the top-up screen on a shortfall.
        FlowState.setScreen(AppScreen.EXTRAS_CONFIRMATION);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the screen shows a general error and stays unwired, with no observers,
        // labels or click handlers.
        if (getArguments() != null) {
            bundle = getArguments().getParcelable("arg.content.services.bundle");
            bundle.setServiceType((PlanType) getArguments().getSerializable("arg.service_type"));
            bundle.setAccessType((PlanCategory) getArguments().getSerializable("arg.service_class"));
            setupViewModel();
            setupView();
            setupListeners();
        } else {
            showGeneralError();
        }
    }

    @Override
    protected void unBindView() {
        // Drops the reference to the destroyed view hierarchy.
        binding = null;
    }

    protected void openLegalStuff() {
        startActivity(LegalStuffActivity.createIntent(requireContext()));
    }
}
