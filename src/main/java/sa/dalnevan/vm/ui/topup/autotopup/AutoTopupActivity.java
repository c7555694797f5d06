/*
 * Lets the user set up automatic top-up for one number. One ruler picks the top-up amount, a
 * second picks the balance threshold, and a card view picks the payment method. onCreate reads the
 * intent extras, subscribes to the RechargeViewModel2 live data, wires the clicks and then
 * requests recharge options; the observers fill the rulers and the card selection. Ruler and card
 * changes go through refreshUi or updateConfirmButton, which decide whether saving is allowed.
 * Submitting charges the card at once, starts or removes the recurring setup, or opens card
 * verification first; the two callback classes feed web payment results back into the view model.
 */
package sa.dalnevan.vm.ui.topup.autotopup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;
import app.binding.AutoTopUpBinding;
import app.cache3.EntryPoint;
import app.cache3.RecurringType;
import app.network.ApiException2;
import app.payment.ui.WebPaymentDialog;
import app.payment3.CreditCardListener;
import callbacks2.ActionListener;
import dialogs.ConfirmDialogFragment;
import dialogs.Orientation;
import recharge.RechargeViewModel2;
import retrofit2.Response;
import topup.dialogs.TopUpSuccessDialog;
import topup.dialogs.VoucherTopUpDialog;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.lang3.math.NumberUtils;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.AutoRechargeDetails;
import sa.dalnevan.vm.model.DialogViewModel;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.model.denominations.DenominationItem;
import sa.dalnevan.vm.model.denominations.Denominations;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.CreditCardDetails;
import sa.dalnevan.vm.model.payment.PaymentMethods;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.PaymentResult;
import sa.dalnevan.vm.ui.paymentcards.cardverification.CardVerificationActivity;
import sa.dalnevan.vm.ui.paymentcards.ccdialog.CreditCardDialogFragment;
import sa.dalnevan.vm.ui.paymentcards.ccdialog.CreditCardParams;
import sa.dalnevan.vm.util.DeviceUtils;
import sa.dalnevan.vm.util.DenominationUtils;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.KeyboardUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.NumberPickerRuler;

/**
 * Implements CreditCardListener so the card dialog opened by openCreditCardDialog can report the
 * chosen card back through onCardSelected.
 */
public class AutoTopupActivity extends BaseActivity4 implements CreditCardListener {

    /**
     * Stores the number under "arg.number", which onCreate reads back; with no "arg.amount" extra,
     * presetAmount stays 0 and no preset denomination is applied.
     */
    public static Intent createIntent(Context context, @NonNull NumberDetails numberDetails) {
        Intent intent = new Intent(context, AutoTopupActivity.class);
        intent.putExtra("arg.number", numberDetails);
        return intent;
    }

    /**
     * A positive amount makes setupDenominations preselect the matching denomination, falling back
     * to the configured preselected value when no label matches.
     */
    public static Intent createIntentWithAmount(Context context, @NonNull NumberDetails numberDetails, double amount) {
        Intent intent = new Intent(context, AutoTopupActivity.class);
        intent.putExtra("arg.number", numberDetails);
        intent.putExtra("arg.amount", amount);
        return intent;
    }


    private AutoTopUpBinding binding;
    /**
     * Read from "arg.amount"; only values above 0 affect the amount ruler.
     */
    private double presetAmount;
    /**
     * Package-private so the payment verification callbacks can read the number.
     */
    NumberDetails numberDetails;
    private long selectedPaymentMethodId;
    /**
     * Ruler index to amount label mapping; stays null until denominations load, and
     * getSelectedAmount returns -1 while it is null.
     */
    private String[] denominationLabels;
    /**
     * Ruler index to threshold label mapping, built in setupThresholds; getSelectedThreshold
     * returns -1 while it is null.
     */
    private String[] thresholdLabels;
    /**
     * Package-private for the verification callbacks; assigned in observeViewModel, so it is null
     * before that runs.
     */
    RechargeViewModel2 viewModel;
    /**
     * Recorded just before each recharge request so finishWithSuccess can show the amount that was
     * actually ordered.
     */
    private double lastOrderAmount;

    @Override
    public void onStart() {
        super.onStart();
        // Set on every start, so the analytics feature and screen are restored when the user comes
        // back to this screen.
        FlowState.setFeature(AppFeature.TOPUP_WALLET);
        FlowState.setScreen(AppScreen.PAYMENT_AUTO_CREDIT);
    }

    @Nullable
    @Override
    public String getScreenTitle() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras the method returns before any observer, click listener or load is set up,
        // so the screen shows only the error.
        if (getIntent() == null || getIntent().getExtras() == null) {
            ApiException2 exception = new ApiException2(24912);
            showError(exception);
            return;
        }
        this.numberDetails = getIntent().getParcelableExtra("arg.number");
        this.presetAmount = getIntent().getDoubleExtra("arg.amount", 0d);
        // Raises the toolbar content above its sibling views in the drawing order.
        binding.toolbarLayout.toolbarContent.bringToFront();

        // Must run first: it assigns viewModel, which addClickListeners and the load call below
        // both use.
        observeViewModel();
        setupView();
        addClickListeners();
        viewModel.loadRechargeOptions(DataSource.API, numberDetails.getNumber());
    }

    @Override
    protected View bindView() {
        binding = AutoTopUpBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    private void setupView() {
        setTitle(R.string.scr_1750_header);
        setupToolbar();
    }


    /**
     * All observers are tied to this activity's lifecycle. The void result only sets RESULT_OK,
     * while the balance-checked and check-flag results both end in finishWithSuccess.
     */
    private void observeViewModel() {
        viewModel = obtainViewModel(this, RechargeViewModel2.class);
        viewModel
                .getSimpleProgressLoading()
                .observe(this, createLoadingObserver());
        viewModel
                .getErrorResponse()
                .observe(this, observerError());
        viewModel
                .getPaymentMethods()
                .observe(this, createPaymentMethodsObserver());
        viewModel
                .getAutoRechargeDetailsData()
                .observe(this, createAutoRechargeObserver());
        viewModel
                .getDenominationsResponse()
                .observe(this, createDenominationsObserver());
        viewModel
                .getOrderDetails()
                .observe(this, createOrderObserver());
        viewModel
                .getVoidResult()
                .observe(this, this::onAutoTopUpResult);
        viewModel
                .getBalanceChecked()
                .observe(this, this::onAutoTopUpSaved);
        viewModel
                .getCheckFlag()
                .observe(this, this::onAutoTopUpRemoved);
    }

    @Override
    protected Observer<Boolean> createLoadingObserver() {
        return this::onLoadingChanged;
    }

    private Observer<Denominations> createDenominationsObserver() {
        return this::onDenominationsLoaded;
    }

    private Observer<AutoRechargeDetails> createAutoRechargeObserver() {
        return this::onAutoRechargeLoaded;
    }

    private Observer<PaymentMethods> createPaymentMethodsObserver() {
        return this::onPaymentMethodsLoaded;
    }

    private Observer<OrderDetails> createOrderObserver() {
        return this::onOrderResult;
    }

    private void onLoadingChanged(Boolean loading) {
        // A true value shows the loading overlay; false removes it from layout.
        ViewUtils.setVisibleOrGone(binding.progressLayout.loadingView, loading);
    }

    /**
     * Restores the saved card and, if auto top-up is on with a positive amount, moves the amount
     * ruler to it. This only works if denominations loaded first, because
     * selectDenominationForAmount does nothing while denominationLabels is null. Thresholds are
     * set up before refreshUi because updateConfirmButton compares the selected threshold with the
     * saved one.
     */
    private void onAutoRechargeLoaded(AutoRechargeDetails response) {
        selectedPaymentMethodId = response.getPaymentMethodId();
        binding.payUsingView.setSelectedCC(selectedPaymentMethodId);
        if (response.isAutoRechargeEnabled() && response.getAutoRechargeAmount() > 0) {
            selectDenominationForAmount(response.getAutoRechargeAmount());
        }
        setupThresholds(response);
        refreshUi(response);
    }

    private void onDenominationsLoaded(Denominations response) {
        setupDenominations(response.getDenominationsAutoTopUp());
    }


    private void onPaymentMethodsLoaded(PaymentMethods response) {
        binding.payUsingView.setPaymentMethods(response, -1L);
    }

    /**
     * Marks the result as OK without finishing the activity.
     */
    protected void setResultOk() {
        setResult(RESULT_OK);
    }

    /**
     * Confirm action for the payment error dialog, which needs no follow-up.
     */
    private static void doNothing() {

    }

    /**
     * A null order shows a card payment error dialog. A 3-D Secure success that carries HTML opens
     * the web payment dialog, and its callback reports back to the view model. Non-3-D Secure or
     * general success only sets RESULT_OK. Any other status changes nothing.
     */
    private void onOrderResult(OrderDetails orderDetails) {
        if (getSupportFragmentManager() == null || orderDetails == null) {
            // if there is an error with the payment method
            ConfirmDialogFragment demoDialog = ConfirmDialogFragment.newInstance(
                    DialogViewModel.newBuilder()
                            .withTitle(getString(R.string.popup_21_1_title))
                            .withMessage(getString(R.string.error_creditcard_payment))
                            .withPositiveTitle(getString(R.string.okay))
                            .withButtonType(Orientation.HORIZONTAL)
                            .build());
            demoDialog.setConfirmListener(AutoTopupActivity::doNothing);
            demoDialog.show(getSupportFragmentManager(), ConfirmDialogFragment.TAG);
        } else if (orderDetails.getStatus().equals(PaymentResult.THREE_D_SECURE_SUCCESS) && !TextUtils.isEmpty(orderDetails.getExtraHtml())) {
            // Debug logging or beta builds get the callback that tracks an analytics event on
            // failure; other builds get the one that logs an error.
            if (EndpointConfig.isDebugLogging() || EndpointConfig.isBetaFeature()) {
                WebPaymentDialog dialog = WebPaymentDialog.newInstance(orderDetails, new PaymentVerificationCallback(this));
                dialog.show(getSupportFragmentManager(), WebPaymentDialog.TAG);
            } else {
                WebPaymentDialog dialog = WebPaymentDialog.newInstance(orderDetails, new PaymentVerificationLegacyCallback(this));
                dialog.show(getSupportFragmentManager(), WebPaymentDialog.TAG);
            }
        } else if (orderDetails.getStatus().equals(PaymentResult.NON_THREE_D_SECURE_SUCCESS) || orderDetails.getStatus().equals(PaymentResult.GENERAL_SUCCESS)) {
            setResultOk();
        }
    }


    private void onAddCardClicked(View it) throws Exception {
        openCreditCardDialog();
    }

    private void onSubmitClicked(View it) throws Exception {
        handleSubmit();
    }

    /**
     * Both pickers deliver the new index; the cached auto-recharge details are reused to refresh
     * the bonus and the save button.
     */
    private void onDenominationChanged(NumberPickerRuler picker, int oldVal, int newVal) {
        refreshUi(viewModel.getAutoRechargeDetails());
    }


    private void onAutoTopUpResult(Response response) {
        setResultOk();
    }

    private void onAutoTopUpSaved(Boolean it) {
        finishWithSuccess();
    }

    private void onAutoTopUpRemoved(Boolean it) {
        finishWithSuccess();
    }

    private void onThresholdChanged(NumberPickerRuler picker, int oldVal, int newVal) {
        updateConfirmButton();
    }

    /**
     * Maps the threshold ruler index to its label and parses it; for example, labels {"5", "10",
     * "20"} at index 1 give 10.0. Returns -1 when the labels are missing or the index is out of
     * range. A label that is not a number makes parseDouble throw.
     */
    public double getSelectedThreshold() {
        if (thresholdLabels == null) {
            return -1;
        } else if (thresholdLabels != null && binding.creditThresholdRuler.getValue() >= 0 && binding.creditThresholdRuler.getValue() < thresholdLabels.length) {
            return Double.parseDouble(thresholdLabels[binding.creditThresholdRuler.getValue()]);
        } else {
            return -1;
        }
    }

    /**
     * Same mapping for the amount ruler. The -1 result is not 0, so handleSubmit passes it on to
     * submitPayment rather than treating it as a removal.
     */
    public double getSelectedAmount() {
        if (denominationLabels == null) {
            return -1;
        } else if (binding.autoTopUpRuler != null && binding.autoTopUpRuler.getValue() >= 0 && binding.autoTopUpRuler.getValue() < denominationLabels.length) {
            return Double.parseDouble(denominationLabels[binding.autoTopUpRuler.getValue()]);
        } else {
            return -1;
        }
    }

    /**
     * Returns 0 when the labels are empty or the label is not a number as NumberUtils.isCreatable
     * judges it. Only removeAutoTopUp calls it, with index 0, which exists in any non-empty array.
     */
    public double parseThresholdAt(int i) {
        if (ListUtils.isNotEmpty(thresholdLabels) && NumberUtils.isCreatable(thresholdLabels[i])) {
            return Double.parseDouble(thresholdLabels[i]);
        }
        return 0;
    }

    private void addClickListeners() {
        // Both handlers are registered through the view model's addRxClick, which is why they are
        // declared to throw Exception.
        viewModel.addRxClick(binding.payUsingView, this::onAddCardClicked);
        viewModel.addRxClick(binding.saveButton, this::onSubmitClicked);
    }

    /**
     * Builds the threshold labels from the offered thresholds and the saved threshold, then sets
     * up a non-wrapping ruler from 0 to length - 1.
     */
    private void setupThresholds(AutoRechargeDetails response) {
        thresholdLabels = DenominationUtils.toDenominationStrings(
                response.getThresholdsAutoTopUp(),
                response.getAutoRechargeThreshold());
        binding.creditThresholdRuler.setMinValue(0);
        binding.creditThresholdRuler.setMaxValue(thresholdLabels.length - 1);
        binding.creditThresholdRuler.setWrapSelectorWheel(false);
        binding.creditThresholdRuler.setDisplayedValues(thresholdLabels);
        binding.creditThresholdRuler.setValue(DeviceUtils.isTablet() ? thresholdLabels.length : 0);
        binding.creditThresholdRuler.setOnValueChangedListener(this::onThresholdChanged);
        if (response.isAutoRechargeEnabled()) {
            // Matching is by string: the saved threshold is formatted with formatOneDecimal and
            // must equal a label exactly; otherwise the ruler falls back to index 0.
            final int valueIndex = Arrays.asList(thresholdLabels).indexOf(FormattingUtils.formatOneDecimal(response.getAutoRechargeThreshold()));
            binding.creditThresholdRuler.setValue(valueIndex != -1 ? valueIndex : 0);
        } else {
            binding.creditThresholdRuler.setValue(0);
        }
    }

    /**
     * An empty or null list, or no formatted labels, returns early and leaves denominationLabels
     * null, so getSelectedAmount keeps returning -1.
     */
    private void setupDenominations(ArrayList<DenominationItem> response) {
        if (ListUtils.isEmpty(response)) {
            return;
        }
        denominationLabels = DenominationUtils.formatDenominationItems(response);
        if (denominationLabels == null) return;
        binding.autoTopUpRuler.setMinValue(0);
        binding.autoTopUpRuler.setMaxValue(denominationLabels.length - 1);
        binding.autoTopUpRuler.setWrapSelectorWheel(false);
        binding.autoTopUpRuler.setDisplayedValues(denominationLabels);
        binding.autoTopUpRuler.setValue(DeviceUtils.isTablet() ? denominationLabels.length : 0);
        binding.autoTopUpRuler.setOnValueChangedListener(this::onDenominationChanged);
        // A preset amount is matched in its formatOneDecimal form; with no preset, or a preset of
        // 0, the first denomination is selected.
        if (presetAmount > 0) {
            final int valueIndex = Arrays.asList(denominationLabels).indexOf(FormattingUtils.formatOneDecimal(presetAmount));
            if (valueIndex != -1) {
                binding.autoTopUpRuler.setValue(valueIndex);
            } else {
                selectPreselectedDenomination();
            }
        } else {
            binding.autoTopUpRuler.setValue(0);
        }
    }


    private void refreshUi(AutoRechargeDetails response) {
        beginAnimation();
        // The bonus section is only updated when the TOPUP_BONUS feature flag is on; the save
        // button is always re-evaluated.
        if (isBonusFeatureEnabled()) {
            updateBonusDisplay(response);
        }
        updateConfirmButton();
    }

    private void updateBonusDisplay(AutoRechargeDetails response) {
        if (response == null) return;
        // The bonus group is shown only for a positive amount at or above the bonus threshold. It
        // is then hidden again if the denomination at the ruler index has no bonus percentage. The
        // info label uses the response's percentage times 100, while the value label uses the
        // item's percentage through calculateBonusAmount.
        if (getSelectedAmount() > 0 && getSelectedAmount() >= response.getBonusThresholdValue()) {
            ViewUtils.show(binding.bonusGroup);
            final DenominationItem weeklyDenominationItem = DenominationUtils.getDenominationAt(viewModel.getAutoTopUpItems(), binding.autoTopUpRuler.getValue());
            if (weeklyDenominationItem != null) {
                ViewUtils.setVisibleOrGone(binding.bonusGroup, weeklyDenominationItem.getBonusPercentage() > 0);
                binding.bonusInfoLabel.setText(getString(R.string.scr_1750_b_lbl_bonus, FormattingUtils.formatOneDecimal(response.getBonusPercentage() * 100)));
                binding.bonusValueLabel.setText(String.format("%s %s", FormattingUtils.formatPrice(calculateBonusAmount()), getString(R.string.general_currency_short)));
            }
        } else {
            ViewUtils.hide(binding.bonusGroup);
        }
    }

    /**
     * Save is disabled without a selected card or loaded details. When auto top-up is off, save is
     * enabled for any selection. When it is on, save is enabled only if the amount, the card id or
     * the threshold differs from the saved values; for example, saved 50 with threshold 10 on the
     * same card stays disabled until one of them changes.
     */
    private void updateConfirmButton() {
        AutoRechargeDetails response = this.viewModel.getAutoRechargeDetails();
        if (binding.payUsingView.getSelectedCC() == null) {
            binding.saveButton.setEnabled(false);
        } else if (response == null) {
            binding.saveButton.setEnabled(false);
        } else if (!response.isAutoRechargeEnabled()) {
            binding.saveButton.setEnabled(true);
        } else if (!isAmountSameAsCurrent() || response.getPaymentMethodId() != binding.payUsingView.getSelectedCC().getId() || response.getAutoRechargeThreshold() != getSelectedThreshold()) {
            binding.saveButton.setEnabled(true);
        } else {
            binding.saveButton.setEnabled(false);
        }
    }

    /**
     * If the balance or details are unknown, or the remaining balance is at or below the chosen
     * threshold, the card is charged now; for example, balance 8 with threshold 10 charges
     * immediately. Otherwise the recurring setup is started with the selected card and threshold.
     */
    private void submitPayment(double selected) {
        if (viewModel.getBalance() == null ||
             viewModel.getAutoRechargeDetails() == null ||
                viewModel.getBalance().getRemainingBalance() <= getSelectedThreshold()) {
            chargeSelectedCard();
        } else {
            if (binding.payUsingView.getSelectedCC() == null) {
                ApiException2 error = new ApiException2(24924);
                showError(error);
            } else {
                lastOrderAmount = getSelectedAmount();
                viewModel.startAutoRecharge(numberDetails.getNumber(),selected, true, false, binding.payUsingView.getSelectedCC().getId(), getSelectedThreshold());
            }
        }
    }

    /**
     * Does nothing until auto-recharge details are loaded. An amount of exactly 0 means remove
     * when auto top-up is on, or ask for a value when it is off.
     */
    private void handleSubmit() {
        final AutoRechargeDetails autoRechargeDetails = viewModel.getAutoRechargeDetails();
        if (autoRechargeDetails == null) return;

        if (getSelectedAmount() == 0) {
            if (autoRechargeDetails.isAutoRechargeEnabled())
                showRemoveAutoTopUpDialog();
            else showSelectValuePopup();
        } else {
            submitPayment(getSelectedAmount());
        }
    }

    private void showRemoveAutoTopUpDialog() {
        AutoRechargeDetails response = viewModel.getAutoRechargeDetails();
        if (response == null) {
            ApiException2 error = new ApiException2(24918);
            showError(error);
        } else {
            // The screen is switched for analytics before the removal dialog appears.
            FlowState.setScreen(AppScreen.PAYMENT_AUTO_TOP_UP_REMOVE);
            ConfirmDialogFragment demoDialog = ConfirmDialogFragment.newInstance(
                    DialogViewModel.newBuilder()
                            .withTitle(getString(R.string.popup_17_0_g_title))
                            .withMessage(getString(R.string.popup_1750_remove_auto_topup))
                            .withPositiveTitle(getString(R.string.popup_17_0_g_action_confirm))
                            .withNegativeTitle(getString(R.string.popup_17_0_g_action_cancel))
                            .withButtonType(Orientation.HORIZONTAL)
                            .build());
            demoDialog.setConfirmListener(() -> removeAutoTopUp(response));
            // The tag suffix keeps this dialog separate from the payment error dialog, which uses
            // the plain ConfirmDialogFragment tag.
            demoDialog.show(getSupportFragmentManager(), ConfirmDialogFragment.TAG + "_showRemoveTopupConfirmationDialog");
        }
    }

    /**
     * Uses the saved payment method id, not the card currently selected in the view, and the first
     * threshold label parsed by parseThresholdAt.
     */
    private void removeAutoTopUp(AutoRechargeDetails response) {
        // 0,false,false,paymentMethodId,threshold
        viewModel.startAutoRecharge(numberDetails.getNumber(), 0, false, false, response.getPaymentMethodId(), parseThresholdAt(0));
    }

    /**
     * Reached after card verification returns a CVV. It does nothing if no card is selected by
     * then.
     */
    private void submitWithCvv(String cvv) {
        KeyboardUtils.hideKeyboard(this);
        if (binding.payUsingView.getSelectedCC() != null) {
            lastOrderAmount = getSelectedAmount();
            viewModel.startDebitRecharge(numberDetails.getNumber(), lastOrderAmount, cvv, binding.payUsingView.getSelectedCC().getId(), true);
        }
    }

    /**
     * Selected amount times the bonus percentage of the denomination at the ruler index; for
     * example, 100 with 0.1 gives 10. Returns 0 when there is no item at that index.
     */
    private double calculateBonusAmount() {
        final double amount = getSelectedAmount();
        final DenominationItem denominationItem = DenominationUtils.getDenominationAt(viewModel.getAutoTopUpItems(), binding.autoTopUpRuler.getValue());
        if (denominationItem == null) return 0;
        return amount * denominationItem.getBonusPercentage();
    }

    /**
     * Uses exact double equality. A -1 from getSelectedAmount never equals a positive saved
     * amount.
     */
    private boolean isAmountSameAsCurrent() {
        AutoRechargeDetails response = viewModel.getAutoRechargeDetails();
        if (response == null) return false;
        return viewModel.getAutoRechargeDetails().getAutoRechargeAmount() == getSelectedAmount();
    }

    private boolean isBonusFeatureEnabled() {
        return isFeatureEnabled(FeatureFlag.TOPUP_BONUS);
    }

    /**
     * The activity finishes only when the success dialog is dismissed, not when the dialog is
     * shown.
     */
    private void finishWithSuccess() {
        setResult(RESULT_OK);
        if (getSupportFragmentManager() != null) {
            VoucherTopUpDialog dialog = VoucherTopUpDialog.newInstance((float) calculateBonusAmount(), (float) lastOrderAmount, getSelectedThreshold());
            dialog.setListener(new ActionListener() {
                @Override
                public void onDismiss() {
                    dialog.dismissAllowingStateLoss();
                    AutoTopupActivity.this.finish();
                }

                @Override
                public void onAction() {

                }
            });
            dialog.show(getSupportFragmentManager(), TopUpSuccessDialog.class.getSimpleName());
        }
    }

    /**
     * Shown when the user saves with an amount of 0 while auto top-up is off.
     */
    private void showSelectValuePopup() {
        AutoRechargeDetails response = viewModel.getAutoRechargeDetails();
        if (response == null) {
            ApiException2 exception = new ApiException2(24918);
            showError(exception);
        } else {
            DialogBuilder.create()
                    .setTitle(getString(R.string.error_title))
                    .setMessage(getString(R.string.popup_1750_select_value))
                    .setPositiveButton(getString(R.string.popup_1750_action_confirm))
                    .setCancelable(true)
                    .show(getSupportFragmentManager());
        }
    }

    /**
     * Debug logging or beta builds open the dialog read-only at the add-new-card entry point;
     * other builds open it editable with no payment methods passed. Either way the chosen card
     * comes back through onCardSelected, and the current selected amount (-1 if none) is handed to
     * the dialog.
     */
    private void openCreditCardDialog() {

        CreditCardDialogFragment creditCardDialog;
        if (!EndpointConfig.isDebugLogging() && !EndpointConfig.isBetaFeature()) {
            CreditCardParams newInstanceParams = CreditCardParams.builder()
                    .recurringType(RecurringType.Recurring)
                    .selectedCard(binding.payUsingView.getSelectedCC())
                    .numberDetails(numberDetails)
                    .readOnly(false)
                    .paymentMethods(null)
                    .dismissible(false)
                    .build();
            creditCardDialog = CreditCardDialogFragment.newInstance(newInstanceParams);
        } else {
            CreditCardParams newInstanceParams = CreditCardParams.builder()
                    .recurringType(RecurringType.Recurring)
                    .entryPoint(EntryPoint.ADD_NEW_CARD)
                    .dismissible(false)
                    .readOnly(true)
                    .selectedCard(binding.payUsingView.getSelectedCC())
                    .numberDetails(numberDetails)
                    .build();
            creditCardDialog = CreditCardDialogFragment.newInstance(newInstanceParams);
        }
        creditCardDialog.setResultListener(this);
        creditCardDialog.setAmount(getSelectedAmount());
        creditCardDialog.show(getSupportFragmentManager(), CreditCardDialogFragment.class.getName());
    }

    /**
     * A new card can change whether the selection differs from the saved one, so the save button
     * is re-evaluated.
     */
    @Override
    public void onCardSelected(CreditCardDetails creditCardDetails) {
        binding.payUsingView.setSelectedCC(creditCardDetails);

        updateConfirmButton();
    }
    @Override
    protected void unBindView() {
        // Dropping the binding means no view access may happen after this call.
        binding = null;
    }
    @Override
    public void onAddCardRequested() {
        // Not Applicable
    }

    @Override
    public void onSkipRequested() {
        // Not Applicable
    }

    @Override
    public void onBackRequested() {
        // Not Applicable
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Request code 278 is the value onActivityResult checks to pick up the returned CVV.
     */
    protected void launchCardVerification() {
        Intent verifyCard = CardVerificationActivity.createIntent(this, binding.payUsingView.getSelectedCC());
        startActivityForResult(verifyCard, 278);
    }


    /**
     * Returns early while denominations are not loaded. A selected card that supports recurring
     * payments is charged directly with the chosen threshold. Otherwise, including when no card is
     * selected, card verification runs first and its CVV later leads to submitWithCvv.
     */
    private void chargeSelectedCard() {
        if (denominationLabels == null) {
            return;
        }
        if (binding.payUsingView == null) {
            return;
        }
        if (binding.payUsingView.getSelectedCC() != null && binding.payUsingView.getSelectedCC().isSupportRecurringPayment()) {
            lastOrderAmount = getSelectedAmount();
            viewModel.startCreditRecharge(numberDetails.getNumber(), getSelectedAmount(),
                    binding.payUsingView.getSelectedCC().getId(), true,getSelectedThreshold());
        } else {
            launchCardVerification();
        }
    }

    /**
     * The configured value is matched against the labels as stored, without formatOneDecimal; when
     * it is empty or not found, the ruler keeps its current value.
     */
    private void selectPreselectedDenomination() {
        if (!TextUtils.isEmpty(getAppConfig().getAutoTopupPreselectedValue())) {
            final int valueIndex = Arrays.asList(denominationLabels).indexOf(getAppConfig().getAutoTopupPreselectedValue());
            if (valueIndex != -1) {
                binding.autoTopUpRuler.setValue(valueIndex);
            }
        }
    }

    /**
     * Does nothing when the labels are not loaded yet or no label matches the formatted amount.
     */
    private void selectDenominationForAmount(double autoRechargeAmount) {
        if (denominationLabels == null) return;
        final int valueIndex = Arrays.asList(denominationLabels).indexOf(FormattingUtils.formatOneDecimal(autoRechargeAmount));
        if (valueIndex != -1) {
            binding.autoTopUpRuler.setValue(valueIndex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 278 with result code 71717 is handled; the CVV is submitted only if it is
        // present and a card is still selected.
        if (requestCode == 278 && resultCode == 71717) {
            String cvv = data.getStringExtra("EXTRA_CVV");
            if (cvv != null && binding.payUsingView.getSelectedCC() != null) {
                submitWithCvv(cvv);
            }
        }
    }
}
