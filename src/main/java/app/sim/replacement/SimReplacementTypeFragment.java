/*
 * Shows the screen after payment and routes the user onward when Continue is pressed. eSIM flows
 * signal activation right away; other flows ask the view model for flow info and wait for the
 * pick-up choice it publishes. That choice is turned into a pick-up or a delivery flag result.
 * Arguments must be read before listeners are set, because the click handler switches on the flow
 * type.
 */
package app.sim.replacement;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.ReplaceSimPaymentCompletedBinding;
import app.payment.ui.VirginFragment2;
import app.sim.replacement2.ReplaceSimViewModel;
import app.sim.replacement2.SimFlowType;

import sa.friendimobile.vm.R;

public class SimReplacementTypeFragment extends VirginFragment2{

    private ReplaceSimViewModel viewModel;
    private SimFlowType replacementType;
    private ReplaceSimPaymentCompletedBinding binding;

    private Observer<Boolean> createPickUpObserver() {
        return this::onPickUpChoice;
    }

    private void readArguments() {
        // Assumes arguments were set by newInstance; the cast yields the flow type put there.
        replacementType = (SimFlowType)( getArguments().getSerializable("arg.sim.replacement.type") );
    }

    private void onPickUpChoice(Boolean pickUpInStore) {
        // True selects in-store pick-up; false selects delivery.
        if(pickUpInStore) {
            setFlagResult("arg.pick.up.in.store");
        } else {
            setFlagResult("arg.go.to.delivery");
        }
    }

    public static SimReplacementTypeFragment newInstance(SimFlowType replacementType) {
        final Bundle args = new Bundle();
        args.putSerializable("arg.sim.replacement.type", replacementType);
        final SimReplacementTypeFragment fragment = new SimReplacementTypeFragment();
        fragment.setArguments(args);
        return  fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.PAYMENT_CONFIRMED);
    }

    @Override
    protected View bindView() {
        binding = ReplaceSimPaymentCompletedBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    private void setupListeners() {
        viewModel.addRxClick(binding.btnContinue, v -> {
            // ESIM_REPLACEMENT and SWITCH_TO_ESIM go straight to activation; every other flow
            // waits for the pick-up choice observed in setupViewModel.
            switch (replacementType) {
                case ESIM_REPLACEMENT:
                case SWITCH_TO_ESIM:
                    setFlagResult("arg.go.to.activation");
                    break;
                default:
                    viewModel.observeFlowInfo();
            }
        });
    }

    private void setupView() {
        setTitle(R.string.scr_2403_d_header);
    }

    private void setupViewModel() {
        viewModel = createFragmentViewModel(this, ReplaceSimViewModel.class);
        // Observed with the fragment as owner, not the view lifecycle owner, so it stays
        // registered while the fragment exists.
        viewModel.getPickUpInStore().observe(this, createPickUpObserver());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        setupViewModel();
        setupView();
        setupListeners();
    }
}
