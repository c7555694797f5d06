/*
 * Drives the payment step of a SIM replacement: it loads a price summary and saved payment methods
 * through a shared view model, lets the user pick or add a card, confirms the price, and collects
 * a CVV from a verification activity before submitting the order. Results come back through
 * LiveData observers registered in setupViewModel, which render the summary and cards, open a 3-D
 * Secure web dialog or a KNET dialog, and report completion through setFlagResult. Arguments must
 * hold the number details and flow type; without them the screen shows a general error and does
 * nothing else. The view model must exist before listeners and loading are set up.
 */
package app.sim.replacement;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.ReplaceSimPaymentBinding;
import app.cache3.EntryPoint;
import app.cache3.RecurringType;
import app.feature.FeatureGate;
import pricing.PriceFormatter;
import app.network.ApiException2;
import app.payment.cards.PaymentOption;
import app.payment.ui.BaseDialogFragment;
import app.payment.ui.KnetPaymentDialog;
import app.payment.ui.VirginFragment2;
import app.payment.ui.WebPaymentDialog;
import app.payment3.CreditCardListener;
import app.sim.replacement2.ReplaceSimViewModel;
import app.sim.replacement2.SimFlowType;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.model.SimCard;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.CreditCardDetails;
import sa.dalnevan.vm.model.payment.DebitCardResponse;
import sa.dalnevan.vm.model.payment.PaymentMethods;
import sa.dalnevan.vm.model.replacement.ReplaceSimSummary;
import sa.dalnevan.vm.type.CardType;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.PaymentResult;
import sa.dalnevan.vm.ui.family.summary.controllers.SummarySimsPriceController;
import sa.dalnevan.vm.ui.paymentcards.cardverification.CardVerificationActivity;
import sa.dalnevan.vm.ui.paymentcards.ccdialog.CreditCardDialogFragment;
import sa.dalnevan.vm.ui.paymentcards.ccdialog.CreditCardParams;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SimReplacementPaymentFragment extends VirginFragment2 implements CreditCardListener {

    /**
     * Package-visible so the verification listeners can call updateSim on it after a 3-D Secure
     * success.
     */
    ReplaceSimViewModel viewModel;

    private SimFlowType replacementType;
    private NumberDetails numberDetails;
    private ReplaceSimPaymentBinding binding;
    /**
     * One-shot flag set by onSkipRequested and cleared by the next showPaymentMethods, so only the
     * reload after a skip picks a card automatically.
     */
    private Boolean autoSelectCard = false;

    private Observer<Response<Void>> createPaymentCompletedObserver() {
        return this::onPaymentCompleted;
    }

    private Observer<Long> createDefaultMethodObserver() {
        return SimReplacementPaymentFragment::logDefaultPaymentMethod;
    }

    private double calculateTotalPrice() {
        // Throws if the summary is not loaded yet, so callers must check getSummaryValue first, as
        // onAddCardRequested does.
        return Objects.requireNonNull(viewModel.getSummaryValue()).getPrice().getTotalPrice();
    }

    private void showDebitCardDialog(DebitCardResponse result) {
        // Cancel, or a success without an action card type, ends in a general error; only a KNET
        // action type resends the code, with the order ID and status, and any other type does
        // nothing.
        final BaseDialogFragment dialog = KnetPaymentDialog.newInstance(result, new KnetPaymentDialog.PaymentCallback() {
            @Override
            public void onCancel() {
                showGeneralError();
            }

            @Override
            public void onSuccess(DebitCardResponse result) {
                if (result.getActionCardType() == null) {
                    showGeneralError();
                } else {
                    final PaymentOption selectedMethod = result.getActionCardType();
                    if (selectedMethod == PaymentOption.KNET) {
                        viewModel.resendCode(result.getOrderId(), result.getStatus());
                    }
                }
            }
        });
        if(getChildFragmentManager() != null) {
            dialog.show(getChildFragmentManager(), KnetPaymentDialog.TAG);
        }
    }

    /**
     * Observes the SIM ID stream; it prints fixed text and does not use the ID.
     */
    private static void logDefaultPaymentMethod(Long id) {
        System.out.println("defaultPaymentMethod");
    }

    public static SimReplacementPaymentFragment newInstance(@NonNull NumberDetails numberDetails, @NonNull SimFlowType replacementType) {
        final Bundle args = new Bundle();
        args.putParcelable("arg.number", numberDetails);
        args.putSerializable("arg.sim.replacement.type", replacementType);
        final SimReplacementPaymentFragment fragment = new SimReplacementPaymentFragment();
        fragment.setArguments(args);
        return  fragment;
    }

    @Override
    protected View bindView() {
        binding = ReplaceSimPaymentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

   /**
    * Result of the update after 3-D Secure; the body is ignored and the flow is told to move to
    * the completed step.
    */
   private void onPaymentCompleted(Response<Void> v) {
        setFlagResult("arg.go.to.payment.completed");
   }

    private Observer<DebitCardResponse> createDebitCardObserver() {
        return this::handleDebitCardResponse;
    }

    /**
     * Result of the KNET resend; it reports the same completed flag as a 3-D Secure update.
     */
    private void onCardPaymentCompleted(Response<Void> v) {
        setFlagResult("arg.go.to.payment.completed");
    }

    private Observer<Response<Void>> createCardPaymentObserver() {
        return this::onCardPaymentCompleted;
    }

    private void handleDebitCardResponse(DebitCardResponse result) {
        // Only the status strings "2" and "20" open the KNET dialog; a null result or any other
        // status shows the invalid-status message.
        if (result != null && ("2".equals(result.getStatus()) || "20".equals(result.getStatus()))) {
            showDebitCardDialog(result);
        } else {
            DialogUtils.showMessageDialog(getHolderActivity2(), getString(R.string.general_error_recharge_using_debit_card_invalid_status));
        }
    }

    private void showThreeDSecure(OrderDetails data) {
        // Only a THREE_D_SECURE_SUCCESS status with non-empty extra HTML opens the web dialog; any
        // other order detail is ignored without feedback.
        if (data != null && data.getStatus().equals(PaymentResult.THREE_D_SECURE_SUCCESS)) {
            // show the 3-D Secure verification page
            if (!TextUtils.isEmpty(data.getExtraHtml())) {
                if (getFragmentManager() != null) {
                    // The listener is chosen by the debug logging setting: both update the order
                    // the same way and differ only in how a failure is logged to analytics.
                    if (EndpointConfig.isDebugLogging()) {
                        final WebPaymentDialog webPaymentDialog = WebPaymentDialog.newInstance(data, new PayFortVerificationListener(this));
                        // Uses the parent fragment manager, unlike the KNET and add-card dialogs,
                        // which use the child manager.
                        webPaymentDialog.show(getFragmentManager(), WebPaymentDialog.TAG);
                    } else {
                        final WebPaymentDialog webPaymentDialog = WebPaymentDialog.newInstance(data, new LegacyPayFortVerificationListener(this));
                        webPaymentDialog.show(getFragmentManager(), WebPaymentDialog.TAG);
                    }
                }
            }
        }
    }

    private Observer<OrderDetails> createOrderDetailsObserver() {
        return this::showThreeDSecure;
    }

    private void showPaymentMethods(PaymentMethods paymentMethods) {
        binding.payUsingView.setupCCViewNonRecurring(paymentMethods);
        updateSubmitButton();
        if(autoSelectCard) {
            autoSelectCard = Boolean.FALSE;
            List<CreditCardDetails> methods = new ArrayList<>();
            // Example: saved cards VISA, KNET, MASTER leave VISA and MASTER, and the last one,
            // MASTER, is selected and its ID loaded for the replacement.
            for (CreditCardDetails card : paymentMethods.getPaymentMethods()) {
                if(!card.getCardType().equals(CardType.KNET))
                    methods.add(card);
            }
            if(!methods.isEmpty()) {
                CreditCardDetails selected = methods.get(methods.size() - 1);
                binding.payUsingView.setSelectedCC(selected);
                updateSubmitButton();
                viewModel.loadReplacementId(selected.getId());
            }
        }
    }

    // CreditCardListener methods
    @Override
    public void onAddCardRequested() {
        // A missing summary or a zero total starts no replacement.
        if(viewModel.getSummaryValue() == null || calculateTotalPrice() == 0.0) {
            return;
        }
        viewModel.startSimReplacement(numberDetails.getNumber(), calculateTotalPrice());
    }

    @Override
    public void onBackRequested() {

    }

    @Override
    public void onSkipRequested() {
        autoSelectCard = Boolean.TRUE;
        // Reloads summary and methods with autoSelectCard set, so the reload selects a card
        // automatically.
        viewModel.loadSummaryWithMethods(numberDetails, viewModel.isEsimFlow(replacementType));
    }

    @Override
    public void onCardSelected(CreditCardDetails card) {
        binding.payUsingView.setSelectedCC(card);
        updateSubmitButton();
    }

    private Observer<PaymentMethods> createPaymentMethodsObserver() {
        return this::showPaymentMethods;
    }

    private void updateSubmitButton() {
        // The pay button is enabled only while a card is selected, which openCardVerification
        // relies on for a card to pass.
        binding.btnAction.setEnabled(binding.payUsingView.hasSelectedCC());
    }

    private void onPayClicked(View v) throws Exception {
        if(FeatureGate.isEnabled(FeatureFlag.TRANSACTION_POP_UP)) {
            // If the summary is missing, the confirmation text shows an empty total rather than
            // failing.
            final String formatTotal = viewModel.getSummaryValue() != null ? String.valueOf(PriceFormatter.format(viewModel.getSummaryValue().getPrice().getTotalPrice())) : "";
            DialogUtils.showTextYesNoDialog(getHolderActivity2(),
                    getString(R.string.scr_9040_q_title),
                    String.format(getString(R.string.general_sim_replacement_confrimation_popup_subtitle), formatTotal),
                    getString(R.string.popup_8_2_f_action_validation_confirm),
                    getString(R.string.popup_8_2_f_action_validation_cancel),
                    this::submitReplacement
            );
        } else {
            submitReplacement();
        }
    }

    private void submitReplacement() {
        openCardVerification();
    }

    private void onAddCardClicked(View v) throws Exception {
        showAddCardDialog();
    }

    private void openCardVerification() {
        final Intent intent = CardVerificationActivity.createIntent(getHostActivity(), binding.payUsingView.getSelectedCC());
        // Request code 278 must match the check in onActivityResult, or the returned CVV is never
        // used.
        startActivityForResult(intent, 278);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything but request 278, result code 71717 and non-null data is ignored; a missing CVV
        // extra is also ignored silently.
        if (requestCode == 278 && resultCode == 71717 && data != null) {
            final String cvv = data.getStringExtra("EXTRA_CVV");
            if (cvv != null) {
                // The selection is read again here because it may have been cleared while the
                // verification activity was open.
                if(binding.payUsingView.getSelectedCC() != null){
                    viewModel.submitSimOrder(numberDetails.getNumber(), viewModel.isEsimFlow(replacementType), binding.payUsingView.getSelectedCC().getId(), cvv);
                } else {
                    showErrorPopup(new ApiException2(24917));
                }
            }
        }
    }

    private void setupListeners() {
        // Both handlers are declared to throw, so the view model's click wrapper must accept
        // throwing handlers.
        viewModel.addRxClick(binding.btnAction, this::onPayClicked);
        viewModel.addRxClick(binding.payUsingView, this::onAddCardClicked);
    }

    private void showAddCardDialog(){
        // Builds a non-recurring card request for paying, starting from the current selection;
        // callbacks return to this fragment through CreditCardListener.
        final CreditCardParams creditCardParams = CreditCardParams.builder()
                .recurringType(RecurringType.NonRecurring)
                .selectedCard(binding.payUsingView.getSelectedCC())
                .numberDetails(numberDetails)
                .entryPoint(EntryPoint.ADD_CARD_PAY)
                .payment(true)
                .build();
        final CreditCardDialogFragment ccDialogFragment = CreditCardDialogFragment.newInstance(creditCardParams);
        // The amount is set only once the summary is loaded; before that the dialog opens without
        // one.
        if(viewModel.getSummaryValue() != null) {
            ccDialogFragment.setAmount(viewModel.getSummaryValue().getPrice().getTotalPrice());
        }
        ccDialogFragment.setResultListener(this);
        ccDialogFragment.show(getChildFragmentManager(), CreditCardDialogFragment.class.getName());
    }

    private Observer<ReplaceSimSummary> createSummaryObserver() {
        return this::showSummary;
    }

    private void setupView() {
        setTitle(R.string.src_7_4_a_header);
        ViewUtils.show(binding.simsList.summaryLayout);
    }

    private void showSummary(ReplaceSimSummary summary) {
        final SummarySimsPriceController summaryController = new SummarySimsPriceController();
        // The list always holds a single SimCard for this number carrying the summary price.
        binding.simsList.simsRecyclerView.setController(summaryController);
        final List<SimCard> simCardsList = new ArrayList<>();
        final SimCard simCard = new SimCard();
        simCard.setMobileNumber(numberDetails.getMobileNumber());
        simCard.setSimPrice(summary.getPrice());
        simCardsList.add(simCard);
        summaryController.setSimCardList(simCardsList);
        // The total is turned into text by string concatenation, so 25.0 is shown as "25.0" inside
        // the price format.
        binding.simsList.totalPriceText.setText(getString(R.string.general_price_format_sf, summary.getPrice().getTotalPrice() + ""));
        binding.totalSummaryView.setPriceTotalWithVat(summary.getPrice().getTotalPrice());
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.EXTRAS_CONFIRMATION);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each argument is checked before any is read, so a partial bundle stops here with a
        // general error and no view model.
        if (getArguments() == null || getArguments().getParcelable("arg.number") == null || getArguments().getSerializable("arg.sim.replacement.type") == null) {
            showGeneralError();
            return;
        }
        numberDetails = getArguments().getParcelable("arg.number");
        replacementType = (SimFlowType) getArguments().getSerializable("arg.sim.replacement.type");
        // Must come before setupListeners, which registers clicks through the view model, and
        // before loading, whose results these observers render.
        setupViewModel();
        setupView();
        setupListeners();
        viewModel.loadSummaryWithMethods(numberDetails, viewModel.isEsimFlow(replacementType));
    }

    private void setupViewModel() {
        // All observers use the view lifecycle owner, so they stop when unBindView clears the
        // binding they write to.
        viewModel = createFragmentViewModel(this, ReplaceSimViewModel.class);
        viewModel.getSummary().observe(getViewLifecycleOwner(), createSummaryObserver());
        viewModel.getPaymentMethods().observe(getViewLifecycleOwner(), createPaymentMethodsObserver());
        viewModel.getOrderDetails().observe(getViewLifecycleOwner(), createOrderDetailsObserver());
        viewModel.getUpdateResult().observe(getViewLifecycleOwner(), createPaymentCompletedObserver());
        viewModel.getDebitCardResponse().observe(getViewLifecycleOwner(), createDebitCardObserver());
        viewModel.getResendResult().observe(getViewLifecycleOwner(), createCardPaymentObserver());
        viewModel.getSimId().observe(getViewLifecycleOwner(), createDefaultMethodObserver());
    }
}
