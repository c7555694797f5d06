/*
 * Shows an intro screen listing vanity number details ordered by ascending price. onViewCreated
 * sets the title and gets a host-scoped view model. It observes that view model's vanity LiveData,
 * wires the Got it button, and only then starts the load, so the result always finds an observer.
 * Got it stores a preference flag and returns "result_ok" to the host.
 */
package evvevia;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.DialogVanityOrientationBinding;

import app.payment.ui.VirginFragment;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import java.util.Collections;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.EvveViaDetails;
import sa.dalnevan.vm.model.VanityDetailsList;
import sa.dalnevan.vm.ui.signup.vanitydialog.controller.EvveViaDetailsController;
import sa.dalnevan.vm.util.PreferenceHelper;

public class VanityOrientationFragment extends VirginFragment {

    private VanityOrientationViewModel viewModel;

    private DialogVanityOrientationBinding binding;

    /**
     * Double.compare gives an ordering that stays consistent even for NaN; prices 30 and 10 return
     * a positive value, so 10 is placed first.
     */
    private static int comparePrice(EvveViaDetails a, EvveViaDetails b) {
        double aPrice = a.getPrice();
        double bPrice = b.getPrice();
        return Double.compare(aPrice, bPrice);
    }

    private void showVanityDetails(VanityDetailsList vanityDetails) {
        // A new controller is attached on every emission, replacing the previous one.
        EvveViaDetailsController controller = new EvveViaDetailsController();
        binding.listVanities.setController(controller);

        // Sorts the received list in place, which also reorders the same instance held by the
        // LiveData.
        Collections.sort(vanityDetails, VanityOrientationFragment::comparePrice);

        controller.setListVanityDetails(vanityDetails);
    }

    @Override
    protected View bindView() {
        binding = DialogVanityOrientationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    protected boolean notifyBackKeyClicks() {
        return false;
    }

    public static VanityOrientationFragment newInstance() {

        Bundle args = new Bundle();

        VanityOrientationFragment fragment = new VanityOrientationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();

        // Records the analytics screen on each start, including returns to this screen.
        FlowState.setScreen(AppScreen.NUMBER_INTRO);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitle(R.string.search_number);

        setupViewModel();
        setupListeners();
        viewModel.loadVanityDetails();
    }

    @NonNull
    private Observer<VanityDetailsList> vanityDetailsObserver() {
        return vanityDetails -> showVanityDetails(vanityDetails);
    }

    private void setupListeners() {
        viewModel.addRxClick(binding.btnGotIt, v -> {
            // Stores true under this key so the intro can be recognised as seen.
            PreferenceHelper.saveBoolean(requireContext(), "fmksa_pref_vanity_orientation", true);

            setFlagResult("result_ok");
        });
    }

    private void setupViewModel() {
        // The view model is shared with the hosting component rather than limited to this
        // fragment.
        viewModel = getFragmentHostViewModel(this, VanityOrientationViewModel.class);

        viewModel.getVanityDetails().observe(getViewLifecycleOwner(), vanityDetailsObserver());
    }

}
