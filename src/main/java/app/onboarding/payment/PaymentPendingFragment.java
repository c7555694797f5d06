/*
 * Shows the pay-later confirmation screen with the plan price and number, plus a sliding panel for
 * extras. It reads the summary from a PlanSummaryViewModel obtained through
 * getFragmentHostViewModel, loads eligibility and the plan summary unconditionally after the view
 * is set up, and sets a continue result when the button is pressed. The panel is hidden unless the
 * extras onboarding feature flag is on. When the panel expands or collapses, it switches and logs
 * the analytics screen and raises or lowers the elevation of the fragment's parent container.
 */
package app.onboarding.payment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.PaymentLaterCompleteBinding;
import app.feature.FeatureGate;
import app.payment.ui.BaseFlowFragment;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.PlansSummary;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.util.FormattingUtils;

public class PaymentPendingFragment extends BaseFlowFragment {

    private PaymentLaterCompleteBinding binding;
    private String number;
    private double totalAmount;
    private PlanSummaryViewModel viewModel;

    /**
     * Unlike the confirmed screen, the VAT-inclusive summary total is always shown; a missing
     * number detail gives an empty string.
     */
    private void bindSummary(PlansSummary summary) {
        number = summary.getNumberDetail() != null ? summary.getNumberDetail().getNumberForDisplay() : "";
        totalAmount = summary.getTotalAmountVatIncluded().getTotalPrice();
        showAmounts(number, totalAmount);
    }

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads from it.
     */
    public static PaymentPendingFragment newInstance() {

        Bundle args = new Bundle();

        PaymentPendingFragment fragment = new PaymentPendingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Observer<PlansSummary> summaryObserver() {
        return summary -> bindSummary(summary);
    }

    private void showAmounts(String number, double totalAmount) {
        binding.priceLabel.setText(FormattingUtils.formatPrice(totalAmount));
        if (number != null) {
            binding.numberLabel.setText(number);
        }
    }

    private void setPanelElevation(float value) {
        // Elevation goes on the parent container, not on this fragment's root. The checks skip the
        // call when the view is gone or detached, or when its parent is not a ViewGroup.
        if (getView() != null && getView().getParent() != null && getView().getParent() instanceof ViewGroup) {
            ViewCompat.setElevation((ViewGroup) getView().getParent(), value);
        }
    }

    private void setupListeners() {
        viewModel.addRxClick(binding.continueButton, view ->
            setFlagResult("RESULT_PAYMENT_PENDING_CONTINUE")
        );
    }

    private void setupView() {
        setTitle(R.string.scr_1705_a_header);
        // Only the panel state is set to hidden when the flag is off; the slide listener below is
        // still registered.
        if(!FeatureGate.isEnabled(FeatureFlag.EXTRAS_ADD_ONBOARDING)){
            binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
        binding.slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // EXPANDED and COLLAPSED each switch the analytics screen, log it and set
                // elevation to 30 or 0. Any other state, such as dragging, only sets elevation to
                // 30 and logs nothing.
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    FlowState.setScreen(AppScreen.EXTRAS_PURCHASE);
                    FlowState.logCurrentEvent();
                    setPanelElevation(30f);
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    // Collapsing reports PAYMENT_CONFIRMED, not the PAYMENT_LATER_CONFIRMED set in
                    // onStart.
                    FlowState.setScreen(AppScreen.PAYMENT_CONFIRMED);
                    FlowState.logCurrentEvent();
                    setPanelElevation(0f);
                } else {
                    setPanelElevation(30f);
                }
            }
        });
    }

    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, PlanSummaryViewModel.class);
        viewModel.getSummaryLiveData().observe(getViewLifecycleOwner(), summaryObserver());
    }

    @Override
    protected View bindView() {
        binding = PaymentLaterCompleteBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public String getHelpLinkSlug() {
        return "payment";
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set on every start, so returning to this fragment resets the screen even after the panel
        // changed it.
        FlowState.setScreen(AppScreen.PAYMENT_LATER_CONFIRMED);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewModel();
        setupView();
        setupListeners();
        // Eligibility is requested here even though this fragment observes only the summary
        // LiveData.
        viewModel.loadEvdaraEligibility();
        viewModel.loadPlanSummary();
    }

    @Override
    protected void unBindView() {
        // Every helper dereferences binding; observers scoped to getViewLifecycleOwner stop
        // delivering once the view is destroyed.
        binding = null;
    }
}
