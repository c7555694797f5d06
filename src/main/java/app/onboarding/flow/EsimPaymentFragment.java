/*
 * Shows the eSIM payment summary and takes the user from a saved card to a completed payment.
 * Prices and the chosen number come from the OnboardingBundle argument. The shared
 * OnboardingViewModel supplies payment methods, order details and the payment result through three
 * observers. Continue opens card verification, and the returned CVV is sent with the selected
 * card. A 3-D Secure order then opens a WebPaymentDialog, whose callback verifies the payment, and
 * that verification ends the screen with a completion flag.
 */
package app.onboarding.flow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.EsimPaymentBinding;
import app.cache3.EntryPoint;
import app.cache3.RecurringType;
import app.network.ApiException2;
import app.payment.ui.VirginFragment2;
import app.payment.ui.WebPaymentDialog;
import app.payment3.CreditCardListener;

import pricing.PriceFormatter;

import onboarding.OnboardingStep;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.model.payment.CreditCardDetails;
import sa.dalnevan.vm.model.payment.PaymentMethods;
import sa.dalnevan.vm.type.PaymentResult;
import sa.dalnevan.vm.type.onboarding.OnboardingBundle;
import sa.dalnevan.vm.ui.paymentcards.cardverification.CardVerificationActivity;
import sa.dalnevan.vm.ui.paymentcards.ccdialog.CreditCardDialogFragment;
import sa.dalnevan.vm.ui.paymentcards.ccdialog.CreditCardParams;

public class EsimPaymentFragment extends VirginFragment2 implements CreditCardListener {

    /**
     * Valid only between bindView and unBindView, which sets it back to null.
     */
    private EsimPaymentBinding binding;
    /**
     * Package-private so the PayFort callbacks call verifyPayment on the same instance this
     * fragment observes.
     */
    OnboardingViewModel viewModel;
    private OnboardingBundle bundle;

    public static EsimPaymentFragment newInstance(OnboardingBundle bundle) {
        final Bundle b = new Bundle();
        b.putParcelable("arg.onboarding.bundle", bundle);

        final EsimPaymentFragment fragment = new EsimPaymentFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected View bindView() {
        binding = EsimPaymentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Without arguments no view model is set up and no payment methods are requested, so only
        // the error is shown.
        if (getArguments() == null) {
            showGeneralError();
            return;
        }
        this.bundle = getArguments().getParcelable("arg.onboarding.bundle");

        // Observers are attached before loadPaymentMethods so its result reaches
        // onPaymentMethodsLoaded, and setupView needs the view model to register click listeners.
        setupViewModel();
        setupView();
        viewModel.loadPaymentMethods();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 278 is the one onVerifyCardClicked uses; any other request code, result
        // code or missing data is ignored, and so is a result without a CVV.
        if (requestCode == 278 && resultCode == 71717 && data != null) {

            final String cvv = data.getStringExtra("EXTRA_CVV");

            if (cvv != null) {
                // The payment request needs both the selected card and the bundle's mobile number;
                // if either is missing an error popup appears instead.
                if (binding.viewPayUsing.getSelectedCC() != null && this.bundle.getMobileNumber() != null) {
                    viewModel.submitPayment(this.bundle.getMobileNumber().getNumber(),
                            binding.viewPayUsing.getSelectedCC().getId(), cvv);
                } else {
                    showErrorPopup(new ApiException2(24917));
                }
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.ATTACH_SIM_ESIM_PAYMENT);
    }

    /**
     * The response body is ignored; any posted payment result counts as completion.
     */
    private void onEsimPaymentCompleted(Response<Void> notUsed) {
        setFlagResult("result.payment.esim.completed");
    }

    private void onOrderDetailsLoaded(OrderDetails orderDetails) {
        // A web dialog opens only for a 3-D Secure success status with non-empty extra HTML; other
        // order details change nothing on screen.
        if (orderDetails != null && orderDetails.getStatus().equals(PaymentResult.THREE_D_SECURE_SUCCESS) &&
                !TextUtils.isEmpty(orderDetails.getExtraHtml()) && getFragmentManager() != null) {
            // Both branches show the same dialog and differ only in the callback class: the
            // primary one when debug logging or a beta feature is on.
            if (EndpointConfig.isDebugLogging() || EndpointConfig.isBetaFeature()) {
                WebPaymentDialog.newInstance(orderDetails, new PayFortCallbackPrimary(this)).show(getChildFragmentManager(), WebPaymentDialog.TAG);
            } else {
                WebPaymentDialog.newInstance(orderDetails, new PayFortCallbackSecondary(this)).show(getChildFragmentManager(), WebPaymentDialog.TAG);
            }
        }
    }

    private Observer<Response<Void>> createPaymentCompletedObserver() {
        return this::onEsimPaymentCompleted;
    }

    private Observer<OrderDetails> createOrderDetailsObserver() {
        return this::onOrderDetailsLoaded;
    }

    private void onPaymentMethodsLoaded(PaymentMethods paymentMethods) {
        // Fills the card list in non-recurring mode, then re-checks the continue button because
        // the selection may have changed.
        binding.viewPayUsing.setupCCViewNonRecurring(paymentMethods);
        updateContinueButton();
    }

    @Override
    public void onCardSelected(CreditCardDetails creditCardDetails) {
        binding.viewPayUsing.setSelectedCC(creditCardDetails);
        updateContinueButton();
    }

    @Override
    public void onAddCardRequested() {
        // do nothing
    }

    @Override
    public void onBackRequested() {
        // do nothing

    }

    @Override
    public void onSkipRequested() {
        // do nothing
    }

    private Observer<PaymentMethods> createPaymentMethodsObserver() {
        return this::onPaymentMethodsLoaded;
    }

    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this,OnboardingViewModel.class);
        viewModel.getPaymentMethods().observe(getViewLifecycleOwner(), createPaymentMethodsObserver());
        viewModel.getOrderDetails().observe(getViewLifecycleOwner(), createOrderDetailsObserver());
        viewModel.getPaymentResult().observe(getViewLifecycleOwner(), createPaymentCompletedObserver());
    }

    private void setupView() {
        setTitle(R.string.scr_12_3_c_header);

        // With no bundle only the title is set, so no prices appear and continue gets no click
        // listener.
        if (this.bundle == null) {
            return;
        }
        beginAnimation();

        showTotalPrice(this.bundle);
        showBundlePrices(this.bundle);

        setupListeners();
    }

    private void showBundlePrices(OnboardingBundle bundle) {
        // The SIM line and the summary total show the same bundle price; the number line keeps its
        // layout text when the bundle has no mobile number.
        binding.summarySimLayout.simPriceView.setPrice(bundle.getPrice().getPriceFormatted());
        binding.summarySimLayout.totalPriceView.setPrice(bundle.getPrice().getPriceFormatted());
        if (bundle.getMobileNumber() != null) {
            binding.summarySimLayout.numberText.setText(bundle.getMobileNumber().getNumberForDisplay());
        }
    }

    private void showTotalPrice(OnboardingBundle bundle) {
        binding.totalSummaryView.clearPrices();
        binding.totalSummaryView.setPriceTotalWithVat(bundle.getPrice().getTotalPrice());
    }

    private void onVerifyCardClicked(View view) throws Exception {
        // The CVV from the verification activity comes back to onActivityResult under this same
        // request code.
        startActivityForResult(CardVerificationActivity.createIntent(getHostActivity(), binding.viewPayUsing.getSelectedCC()), 278);
    }

    private void showCreditCardDialog() {
        // Non-recurring, opened from onboarding and dismissible; the amount is passed only when
        // the bundle has a price.
        final CreditCardDialogFragment creditCardDialogFragment = CreditCardDialogFragment.newInstance(CreditCardParams.builder()
                .recurringType(RecurringType.NonRecurring)
                .entryPoint(EntryPoint.ONBOARDING)
                .dismissible(true)
                .build());

        if (this.bundle.getPrice() != null) {
            creditCardDialogFragment.setAmount(this.bundle.getPrice().getTotalPrice());
        }

        creditCardDialogFragment.setResultListener(this);

        creditCardDialogFragment.show(getChildFragmentManager(), CreditCardDialogFragment.class.getName());
    }

    private void onAddCardClicked(View view) throws Exception {
        showCreditCardDialog();
    }


    private void updateContinueButton() {
        // Continue is enabled only while a card is selected, so verification starts with a card to
        // check.
        binding.btnAction.setEnabled(binding.viewPayUsing.hasSelectedCC());
    }

    private void setupListeners() {
        viewModel.addRxClick(binding.btnAction, this::onVerifyCardClicked);
        // Tapping the card area opens the add-card dialog only for the family SIM type.
        if (bundle.getSimType() == OnboardingStep.OnboardingFamily) {
            viewModel.addRxClick(binding.viewPayUsing, this::onAddCardClicked);
        }
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

}
