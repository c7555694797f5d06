/*
 * Lets the user pick an auto top-up amount on a ruler and a saved card, then saves both for the
 * number. The arguments carry the number and the embedded flag; onViewCreated attaches observers
 * to the view model and requests the recharge options. Payment methods, denominations and saved
 * settings come through separate observers in any order, so each one applies what it can and calls
 * updateButton. Saving is enabled only when a card, a positive amount and the settings are all
 * present. Each balance-checked emission opens the confirmation dialog, and onConfirm then reports
 * to the host or closes the activity.
 */
package config;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.AutoAllowanceBinding;
import app.cache3.EntryPoint;
import app.cache3.RecurringType;
import app.network.ApiException2;
import app.payment.ui.VirginFragment2;
import app.payment3.CreditCardListener;

import java.util.Arrays;

import recharge.RechargeViewModel2;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.AutoRechargeDetails;
import sa.dalnevan.vm.model.denominations.Denominations;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.CreditCardDetails;
import sa.dalnevan.vm.model.payment.PaymentMethods;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.paymentcards.ccdialog.CreditCardDialogFragment;
import sa.dalnevan.vm.ui.paymentcards.ccdialog.CreditCardParams;
import sa.dalnevan.vm.util.DenominationUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.NumberPickerRuler;

import topup.dialogs.AutoCreditDialog;

/**
 * The auto allowance tab of the top-up screens (AllowanceOneOffActivity, WalletBottomSheet): the
 * amount that is topped up automatically on the number, paid with the chosen saved card. Saving
 * goes through RechargeViewModel2.startAutoRecharge; the AutoCreditDialog then confirms the amount
 * and the host gets "result.auto.allowance.DONE".
 */
public class AppConfig extends VirginFragment2 implements CreditCardListener, AutoCreditDialog.AutoCreditListener {

    /**
     * Written by newInstance and read back in onViewCreated, so both keys must stay the same in
     * the two places.
     */
    private static final String ARG_NUMBER = "arg.number";
    private static final String ARG_EMBEDDED = "arg.embedded";

    private AutoAllowanceBinding binding;
    private RechargeViewModel2 viewModel;
    private NumberDetails numberDetails;
    /**
     * True when the screen sits in a host's tab and reports to it through fragment results.
     */
    private boolean embedded;
    /**
     * Ruler labels: plain numbers, parsed back by getSelectedAmount. Null until the amounts arrive.
     */
    private String[] amountLabels;
    /**
     * The card dialog that is open; each of its callbacks sets this back to null.
     */
    private CreditCardDialogFragment creditCardDialog;
    /**
     * Set by the first onConfirm and never reset, so one fragment instance reports completion at
     * most once.
     */
    private boolean confirmed;

    /**
     * The number travels as a Parcelable argument so that it survives the fragment being
     * re-created.
     */
    public static AppConfig newInstance(boolean embedded, @NonNull NumberDetails numberDetails) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_EMBEDDED, embedded);
        args.putParcelable(ARG_NUMBER, numberDetails);
        AppConfig fragment = new AppConfig();
        fragment.setArguments(args);
        return fragment;
    }

    public static AppConfig createFragment(boolean embedded, @NonNull NumberDetails numberDetails) {
        return newInstance(embedded, numberDetails);
    }

    @Override
    protected View bindView() {
        // Cleared in unBindView; updateButton checks it for null because a listener may fire after
        // the view is gone.
        binding = AutoAllowanceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a number there is nothing to set up.
        if (getArguments() == null || getArguments().getParcelable(ARG_NUMBER) == null) {
            // Without a number, setup stops: no observers, clicks or option loading are set up.
            showErrorPopup(new ApiException2(24912));
            return;
        }
        numberDetails = getArguments().getParcelable(ARG_NUMBER);
        embedded = getArguments().getBoolean(ARG_EMBEDDED, false);

        setupViewModel();
        binding.tvAutoTopUpUnit.setText(getString(R.string.general_currency_short));
        // Stays off until updateButton finds a card, an amount and the saved settings.
        binding.btnTopup.setEnabled(false);
        viewModel.addRxClick(binding.viewPayUsing, v -> showCreditCardDialog());
        viewModel.addRxClick(binding.btnTopup, v -> submit());
        viewModel.loadRechargeOptions(DataSource.API, numberDetails.getNumber());
    }

    private void setupViewModel() {
        viewModel = obtainViewModel(this, RechargeViewModel2.class);
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getPaymentMethods().observe(getViewLifecycleOwner(), paymentMethodsObserver());
        viewModel.getDenominationsResponse().observe(getViewLifecycleOwner(), denominationsObserver());
        viewModel.getAutoRechargeDetailsData().observe(getViewLifecycleOwner(), autoRechargeObserver());
        // The posted value is ignored; every emission opens a new confirmation dialog.
        viewModel.getBalanceChecked().observe(getViewLifecycleOwner(), saved -> onSaved());
    }

    private Observer<PaymentMethods> paymentMethodsObserver() {
        return methods -> {
            // The saved card of the auto top-up is applied when its settings arrive.
            binding.viewPayUsing.setPaymentMethods(methods, -1L);
            updateButton();
        };
    }

    private Observer<Denominations> denominationsObserver() {
        return this::setupAmounts;
    }

    private Observer<AutoRechargeDetails> autoRechargeObserver() {
        return details -> {
            // Null settings leave the card and the amount as they are.
            if (details == null) return;
            // The saved card is picked by the payment method id that the settings store.
            binding.viewPayUsing.setSelectedCC(details.getPaymentMethodId());
            // Only an enabled auto top-up with a positive amount moves the ruler. If the
            // denominations haven't arrived yet, selectAmount does nothing, and setupAmounts
            // applies the amount later.
            if (details.isAutoRechargeEnabled() && details.getAutoRechargeAmount() > 0) {
                selectAmount(details.getAutoRechargeAmount());
            }
            updateButton();
        };
    }

    private void setupAmounts(Denominations denominations) {
        // With no auto top-up amounts, amountLabels stays null and the ruler is never set up, so
        // the button stays off.
        if (denominations == null || ListUtils.isEmpty(denominations.getDenominationsAutoTopUp())) return;
        amountLabels = DenominationUtils.formatDenominationItems(denominations.getDenominationsAutoTopUp());
        if (amountLabels == null) return;
        NumberPickerRuler ruler = binding.spinnerTopupData;
        ruler.setMinValue(0);
        // Ruler positions map straight onto amountLabels indices, which getSelectedAmount relies
        // on; three labels give positions 0 to 2.
        ruler.setMaxValue(amountLabels.length - 1);
        // The ruler stops at the first and last amounts instead of wrapping around.
        ruler.setWrapSelectorWheel(false);
        ruler.setDisplayedValues(amountLabels);
        // Starts at the first amount; a saved amount replaces it just below.
        ruler.setValue(0);
        ruler.setOnValueChangedListener((picker, oldVal, newVal) -> updateButton());
        // The settings may have arrived before the amounts, when the observer could not select one
        // yet, so the saved amount is applied again here.
        AutoRechargeDetails details = viewModel.getAutoRechargeDetails();
        if (details != null && details.isAutoRechargeEnabled() && details.getAutoRechargeAmount() > 0) {
            selectAmount(details.getAutoRechargeAmount());
        }
        updateButton();
    }

    private void selectAmount(double amount) {
        if (amountLabels == null) return;
        // Finds the label by its text, so the saved amount must format the same way as the labels.
        // An amount that is not offered leaves the ruler where it is.
        int index = Arrays.asList(amountLabels).indexOf(FormattingUtils.formatOneDecimal(amount));
        if (index != -1) binding.spinnerTopupData.setValue(index);
    }

    /**
     * The amount at the ruler position, or -1 when the amounts are not loaded.
     */
    private double getSelectedAmount() {
        int i = binding.spinnerTopupData.getValue();
        // Covers reads made before setupAmounts has run, or after it returned early.
        if (amountLabels == null || i < 0 || i >= amountLabels.length) return -1;
        // The label text is the amount itself; a label "50" gives 50.0.
        return Double.parseDouble(amountLabels[i]);
    }

    /**
     * The threshold is kept from the saved settings; without one the first offered threshold is
     * used.
     */
    private double getThreshold(AutoRechargeDetails details) {
        // For example, a saved threshold of 0 with offered thresholds {10, 20} gives 10, and no
        // offered thresholds give 0.
        if (details.getAutoRechargeThreshold() > 0) return details.getAutoRechargeThreshold();
        double[] thresholds = details.getThresholdsAutoTopUp();
        return thresholds != null && thresholds.length > 0 ? thresholds[0] : 0;
    }

    private void updateButton() {
        if (binding == null) return;
        // All three conditions are needed; otherwise submit would show an error for missing
        // settings or a missing card, or do nothing for an amount of -1.
        binding.btnTopup.setEnabled(binding.viewPayUsing.hasSelectedCC() && getSelectedAmount() > 0
                && viewModel.getAutoRechargeDetails() != null);
    }

    private void submit() {
        // The checks run in order, so the first missing item decides which error is shown. With
        // everything present, the ruler amount, the card id and the threshold are sent along with
        // the two flags as given.
        AutoRechargeDetails details = viewModel.getAutoRechargeDetails();
        if (details == null) {
            showErrorPopup(new ApiException2(24918));
        } else if (binding.viewPayUsing.getSelectedCC() == null) {
            showErrorPopup(new ApiException2(24924));
        } else if (getSelectedAmount() > 0) {
            viewModel.startAutoRecharge(numberDetails.getNumber(), getSelectedAmount(), true, false,
                    binding.viewPayUsing.getSelectedCC().getId(), getThreshold(details));
        }
    }

    private void onSaved() {
        // The amount is read from the ruler again here, not kept from submit, so the dialog shows
        // the ruler's position when the save comes back.
        AutoCreditDialog dialog = AutoCreditDialog.newInstance(getSelectedAmount(),
                numberDetails.getMobileNumber().getNumberForDisplay());
        // The dialog's confirmation comes back to onConfirm.
        dialog.setListener(this);
        dialog.show(getChildFragmentManager(), AutoCreditDialog.class.getSimpleName());
    }

    /**
     * The dialog reports both its button and its dismissal; the host hears of it once.
     */
    @Override
    public void onConfirm() {
        if (confirmed) return;
        confirmed = true;
        // When embedded, the host is told through a flag result and the screen stays open;
        // otherwise the activity is finished, if the fragment is still attached.
        if (embedded) {
            setFlagResult("result.auto.allowance.DONE");
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void showCreditCardDialog() {
        // Dismissing the old dialog first keeps at most one card dialog open.
        if (creditCardDialog != null) {
            creditCardDialog.dismiss();
        }
        // Opens on the selected card, shows saved cards and allows adding a new one, for a
        // recurring payment.
        creditCardDialog = CreditCardDialogFragment.newInstance(CreditCardParams.builder()
                .entryPoint(EntryPoint.ADD_NEW_CARD)
                .recurringType(RecurringType.Recurring)
                .numberDetails(numberDetails)
                .selectedCard(binding.viewPayUsing.getSelectedCC())
                .showSavedCards(true)
                .dismissible(true)
                .build());
        // The choice comes back through onCardSelected, onAddCardRequested, onSkipRequested or
        // onBackRequested.
        creditCardDialog.setResultListener(this);
        creditCardDialog.show(getChildFragmentManager(), CreditCardDialogFragment.class.getName());
    }

    @Override
    public void onCardSelected(CreditCardDetails card) {
        // The dialog is finished once it reports a result, so its reference is dropped.
        creditCardDialog = null;
        binding.viewPayUsing.setSelectedCC(card);
        updateButton();
    }

    @Override
    public void onAddCardRequested() {
        creditCardDialog = null;
        // A newly added card comes with the payment methods, so they are loaded again.
        viewModel.loadRechargeOptions(DataSource.API, numberDetails.getNumber());
    }

    @Override
    public void onSkipRequested() {
        // Only the dialog reference is cleared; the card selected before stays selected.
        creditCardDialog = null;
    }

    @Override
    public void onBackRequested() {
        creditCardDialog = null;
    }
}
