/*
 * Shows the spending total for one period, with the currency label and an amount whose decimals
 * use a separate text size, plus a "spent in" month line. The data comes from a host-scoped
 * PaymentMethodsViewModel whose spending LiveData is observed for the view's lifetime. A reload
 * runs in each onResume using the number from the arguments. The history action opens
 * PaymentHistoryFragment for the same number.
 */
package payments;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.transition.TransitionManager;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.SpentHistoryBinding;
import app.feature.FeatureGate;
import app.payment.ui.BaseFragment;
import app.payment.ui.VirginFragment2;
import app.payment.ui2.PaymentMethodsViewModel;
import app.spending.SpendingSummary;

import org.joda.time.DateTime;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.paymenthistory.PaymentHistoryFragment;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.TextFormatUtils;

public class SpendingSummaryFragment extends VirginFragment2 {

    private SpentHistoryBinding binding;
    private PaymentMethodsViewModel viewModel;
    private NumberDetails numberDetails;

    private CharSequence formatAmount(int textSize, double amount) {
        return TextFormatUtils.applyDecimalSize(FormattingUtils.formatAmount(amount), textSize);
    }

    /**
     * Without a context the feature flag is not checked and font_34 is used. With a context,
     * PACK_BASED_DASHBOARD chooses font_36 over font_34.
     */
    private int getAmountTextSize() {
        if (getContext() == null) {
            return (int) getResources().getDimension(R.dimen.font_34);
        }
        return (int) getResources().getDimension(FeatureGate.isEnabled(FeatureFlag.PACK_BASED_DASHBOARD) ? R.dimen.font_36 : R.dimen.font_34);
    }

    /**
     * The amount is styled first, then placed into the plain currency-plus-amount string. The
     * styled copy replaces its plain text, so the spans survive.
     */
    private void showSummary(@Nullable final SpendingSummary data) {
        // Animates the layout changes caused by the text updates below.
        TransitionManager.beginDelayedTransition(binding.getRoot());
        final CharSequence spentAmount = data != null ? formatAmount(getAmountTextSize(), data.getSpendingTotal()) : "";
        final String balanceText = getString(R.string.general_space,
                getString(R.string.general_currency_short),
                spentAmount.toString());
        final SpannableStringBuilder balance = new SpannableStringBuilder(balanceText);
        // lastIndexOf looks for the amount from the end, where the format puts it after the
        // currency label. When data is null the amount is "", so the start is the string length
        // and the replace below covers zero characters.
        final int amountStart = balanceText.lastIndexOf(spentAmount.toString());
        if (amountStart >= 0) {
            balance.replace(amountStart, amountStart + spentAmount.length(), spentAmount);
        }
        binding.balanceValue.setText(balance);
        // Uses the full month name of the summary's period, and the current month when data or the
        // period is null.
        final String spentMonth = data != null && data.getPeriod() != null ? data.getPeriod().toString("MMMM") : new DateTime().toString("MMMM");
        binding.lblSpentIn.setText(getString(R.string.scr_1741_a_spent_in, spentMonth));
    }

    private void onViewAllClick(final View view) throws Exception {
        openPaymentHistory();
    }

    public static SpendingSummaryFragment newInstance(final NumberDetails numberDetails) {
        final Bundle args = new Bundle();
        args.putParcelable("argument_customer_number", numberDetails);
        final SpendingSummaryFragment fragment = new SpendingSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Method reference to showSummary, so each emitted SpendingSummary, null included, redraws the
     * text.
     */
    private Observer<SpendingSummary> createSummaryObserver() {
        return this::showSummary;
    }

    private void setupClickListeners() {
        viewModel.addRxClick(binding.actionShowHistory, this::onViewAllClick);
    }

    private void setupView() {
        setTitle(R.string.scr_1741_a_header);
    }

    private void setupViewModel() {
        // Observing with the view lifecycle owner ties the observer to this view instance, so it
        // stops when the view is destroyed. This method must run after the view exists, which is
        // why it is called from onViewCreated.
        viewModel = getFragmentHostViewModel(this, PaymentMethodsViewModel.class);
        viewModel.getSpendingLiveData().observe(getViewLifecycleOwner(), createSummaryObserver());
    }

    void openPaymentHistory() {
        getHolderActivity2().showFragment(PaymentHistoryFragment.newInstance(numberDetails), true);
    }

    @Override
    protected View bindView() {
        this.binding = SpentHistoryBinding.inflate(getLayoutInflater());
        return this.binding.getRoot();
    }

    @Override
    protected View getProgress() {
        // Gives the base class the progress bar inside the included progress layout.
        return binding.layoutProgress.progressBar;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when the arguments held no number, so the summary keeps whatever the LiveData
        // last held.
        if (numberDetails != null) {
            this.viewModel.loadSpending(numberDetails.getNumber());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.PAYMENTS_TAB_HISTORY);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments, only the error is shown and no view model or listeners are set up.
        // onResume then also skips loading, because numberDetails stays null.
        if (getArguments() == null) {
            showGeneralError();
            return;
        }

        numberDetails = getArguments().getParcelable("argument_customer_number");

        setupViewModel();
        setupView();
        setupClickListeners();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
