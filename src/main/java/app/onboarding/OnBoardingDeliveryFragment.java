/*
 * newInstance and newInstanceWithType put the onboarding type in the arguments, and onViewCreated
 * reads it back before wiring both buttons through the base view model's click handling. Each tap
 * calls sendChoice with one flag, which builds a result bundle and passes it to setResults.
 * onStart records the delivery screen in FlowState, and unBindView releases the binding inflated
 * in bindView.
 */
package app.onboarding;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.ActivationDeliveryFragmentBinding;
import app.payment.ui.VirginFragment2;

import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;

/**
 * Asks how the new SIM reaches the customer: delivered, or picked up in a store. Delivery reports
 * "result_deliver_SIM" and a store visit "result_choose_store"; the host reads the one it needs
 * (the sign-up flow stores "choose_store" from it, the family flow opens the matching screen).
 */
public class OnBoardingDeliveryFragment extends VirginFragment2 {

    private static final String ARG_TYPE = "arg.onboarding.type";

    private ActivationDeliveryFragmentBinding binding;
    private DefaultBaseViewModel viewModel;
    /**
     * Stays ONBOARDING when the arguments carry no type.
     */
    private OnBoardingType type = OnBoardingType.ONBOARDING;

    public static OnBoardingDeliveryFragment newInstance() {
        return newInstanceWithType(OnBoardingType.ONBOARDING);
    }

    public static OnBoardingDeliveryFragment newInstanceWithType(OnBoardingType type) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_TYPE, type);
        OnBoardingDeliveryFragment fragment = new OnBoardingDeliveryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View bindView() {
        binding = ActivationDeliveryFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing arguments bundle or a missing key keeps the default type.
        if (getArguments() != null && getArguments().getSerializable(ARG_TYPE) != null) {
            type = (OnBoardingType) getArguments().getSerializable(ARG_TYPE);
        }
        viewModel = getBaseViewModel();
        // The continue button sends false (delivery) and the store button sends true.
        viewModel.addRxClick(binding.btnContinue, v -> sendChoice(false));
        viewModel.addRxClick(binding.btnStore, v -> sendChoice(true));
    }

    private void sendChoice(boolean chooseStore) {
        Bundle result = new Bundle();
        result.putBoolean("result_choose_store", chooseStore);
        // Both keys are written on every tap and always hold opposite values.
        result.putBoolean("result_deliver_SIM", !chooseStore);
        setResults(result);
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.DELIVERY);
    }

    @Override
    protected void unBindView() {
        // Cleared when the view goes, so binding is null until bindView runs again.
        binding = null;
    }
}
