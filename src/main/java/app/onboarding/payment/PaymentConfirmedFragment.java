/*
 * Shows the payment confirmation screen with a formatted price, a display number and a next-step
 * title. On view creation it subscribes to the summary and eligibility LiveData of a
 * PlanSummaryViewModel obtained through getFragmentHostViewModel, draws the cached starting values
 * and wires the continue button. It then asks the view model for eligibility, only when the
 * offline cache is enabled, and for the plan summary. A Price handed to newInstance overrides the
 * summary total. Pressing continue calls SessionNavigator.setFlowStatusFlag for "PaymentPending",
 * and its result leads to a continue result for the flow.
 */
package app.onboarding.payment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.PaymentCompletedBinding;
import app.elvelix.SessionNavigator;
import app.payment.ui.BaseFlowFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.PlansSummary;
import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ViewUtils;

public class PaymentConfirmedFragment extends BaseFlowFragment {
    private PaymentCompletedBinding binding;
    /**
     * number and totalAmount start as null and 0.0, so the first draw from setupView shows a
     * formatted zero price and leaves the number label untouched.
     */
    private String number;
    private double totalAmount;
    private PlanSummaryViewModel viewModel;
    private Price price;

    /**
     * Worked case: for a paid plan with summary total 50 and an argument Price of 40, the label
     * first shows 50 and then 40. For an unpaid plan without an argument Price, nothing is
     * redrawn, although number is still cached. A missing number detail gives an empty string.
     */
    private void bindSummary(PlansSummary summary) {
        number = summary.getNumberDetail() != null ? summary.getNumberDetail().getNumberForDisplay() : "";
        if (summary.isPlanPaid()) {
            number = summary.getNumberDetail() != null ? summary.getNumberDetail().getNumberForDisplay() : "";
            totalAmount = summary.getTotalAmountVatIncluded().getTotalPrice();
            showAmounts(number, totalAmount);
        }
        if (getArguments() != null) {
            price = getArguments().getParcelable("arg.payment.total");
            if(price != null){
                totalAmount = price.getTotalPrice();
                showAmounts(number, totalAmount);
            }
        }
    }

    /**
     * The Boolean from the flag call is ignored, so every value it delivers sets the same continue
     * result.
     */
    private void onPaymentCompleted(Boolean aBoolean) throws Exception {
        setFlagResult("RESULT_PAYMENT_COMPLETED_CONTINUE");
    }

    private Observer<PlansSummary> summaryObserver() {
        return summary -> bindSummary(summary);
    }

    private void updateNextStepTitle(Boolean paymentIsNext) {
        // true shows the variant a title and hides the description; false shows the variant b
        // title and leaves the description as laid out.
        if (paymentIsNext) {
            binding.lblTitleNextStep.setTextViewText(R.string.scr_1703_a_title_next_step);
            ViewUtils.hide(binding.lblDescriptionNextStep);
        } else {
            binding.lblTitleNextStep.setTextViewText(R.string.scr_1703_b_title_next_step);
        }
    }

    private void showAmounts(String number, double totalAmount) {
        binding.lblPrice.setText(FormattingUtils.formatPrice(totalAmount));
        // A null number keeps whatever the number label already shows, while the price is always
        // rewritten.
        if (number != null) {
            binding.lblNumber.setText(number);
        }
    }

    /**
     * The parameter is an Object; anything that is not a Price stores nothing, so bindSummary
     * falls back to the summary total for paid plans.
     */
    public static PaymentConfirmedFragment newInstance(Object price) {
        Bundle args = new Bundle();
        if (price instanceof Price) {
            args.putParcelable("arg.payment.total", (Price) price);
        }
        PaymentConfirmedFragment fragment = new PaymentConfirmedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Observer<Boolean> nextStepObserver() {
        return paymentIsNext -> updateNextStepTitle(paymentIsNext);
    }

    private void setupView() {
        setTitle(R.string.scr_1703_a_header);
        showAmounts(number, totalAmount);
        updateTitleIfNeeded();
    }

    private void setupViewModel() {
        // Obtained through getFragmentHostViewModel rather than created per fragment, so summary
        // and eligibility come from the instance that helper returns.
        viewModel = getFragmentHostViewModel(this, PlanSummaryViewModel.class);
        viewModel.getEligibilityLiveData().observe(getViewLifecycleOwner(), nextStepObserver());
        viewModel.getSummaryLiveData().observe(getViewLifecycleOwner(), summaryObserver());
    }

    @Override
    protected View bindView() {
        binding = PaymentCompletedBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    private void setupListeners() {
        // Clicks go through the view model's addRxClick; the flag call is handed to
        // addDisposableNoSubscribes along with onPaymentCompleted as the callback.
        viewModel.addRxClick(binding.btnContinue, view -> viewModel.addDisposableNoSubscribes(SessionNavigator.setFlowStatusFlag("PaymentPending", false, false), this::onPaymentCompleted));
    }

    @Override
    public String getHelpLinkSlug() {
        return "payment";
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.PAYMENT_CONFIRMED);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViewModel runs first because setupListeners uses viewModel, and both rely on
        // binding created earlier by bindView.
        setupViewModel();
        setupView();
        setupListeners();
        if(EndpointConfig.isOfflineCacheEnabled()){
            viewModel.loadEvdaraEligibility();
        }
        viewModel.loadPlanSummary();
        // Runs again after the load calls. When debug logging is enabled it forces the variant b
        // title, and an eligibility update that arrives later can replace it.
        updateTitleIfNeeded();
    }

    private void updateTitleIfNeeded(){
        if(EndpointConfig.isDebugLogging()){
            binding.lblTitleNextStep.setTextViewText(R.string.scr_1703_b_title_next_step);
        }
    }

    @Override
    protected void unBindView() {
        // Every helper here dereferences binding; the LiveData observers are registered with
        // getViewLifecycleOwner, which stops delivery once the view is destroyed.
        binding = null;
    }
}
