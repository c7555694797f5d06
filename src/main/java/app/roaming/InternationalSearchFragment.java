/*
 * Shows the entry screen for choosing a destination for international calls or roaming. In
 * onViewCreated it reads the number and mode from its arguments, then sets mode-specific labels
 * and wires the search box. The search box opens a roaming-only country picker. Picking a rate
 * slides in InternationalRoamingFragment with the same mode and number plus the chosen rate.
 * onStart reports the analytics screen for the mode, and the host's status bar is cleared on both
 * start and stop.
 */
package app.roaming;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.InternationalRoamingIntroBinding;
import app.payment.ui.VirginFragment2;
import app.rewards.InternationalRoamingHost;
import roamingtype.RoamingMode;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.countries.ZoneItem;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.dashboard.international_roaming_plan.InternationalRoamingPlanActivity;

import ui.countrypicker.RoamingCountryPickerDialogFragment;

public class InternationalSearchFragment extends VirginFragment2 {

    private InternationalRoamingIntroBinding binding;
    private InternationalRoamingViewModel viewModel;

    private RoamingMode internationalType;
    private NumberDetails numberDetails;

    /**
     * Assigned in onAttach only when the attaching context is an InternationalRoamingPlanActivity.
     */
    InternationalRoamingHost host;

    /**
     * Forwards the current mode and number so the detail screen keeps this screen's context
     * alongside the chosen rate.
     */
    private void showRateDetails(CountryRate rate) {
        final InternationalRoamingFragment fragment = InternationalRoamingFragment.newInstance(internationalType, numberDetails, rate);
        replaceFragmentWithSlide(fragment);
    }

    /**
     * The bundle keys must match the ones read back in onViewCreated.
     */
    public static InternationalSearchFragment newInstance(RoamingMode roamingType, NumberDetails number) {
        Bundle args = new Bundle();
        args.putParcelable("arg.number", number);
        args.putSerializable("arg.international.type", roamingType);
        final InternationalSearchFragment fragment = new InternationalSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupListeners() {
        viewModel.addRxClick(binding.searchContainer, v -> {
            // A REGULAR picker is requested; only rate selection leads anywhere, and zone
            // selection is ignored.
            final RoamingCountryPickerDialogFragment fragment = RoamingCountryPickerDialogFragment.newInstance(RoamingCountryPickerDialogFragment.RoamingCountryType.REGULAR).setListener(new RoamingCountryPickerDialogFragment.RoamingSelectionListener() {
                @Override
                public void onZoneSelected(ZoneItem zone) {
                }

                @Override
                public void onRateSelected(CountryRate selected) {
                    showRateDetails(selected);
                }
            });
            fragment.setRoamingOnly(true);
            fragment.setShowExtras(true);
            // The search container is passed as a shared element under the shared_container_search
            // name. The picker replaces this fragment in container_fragment and is added to the
            // back stack so Back returns here. commitAllowingStateLoss lets the commit go through
            // even after state has been saved.
            getParentFragmentManager()
                    .beginTransaction()
                    .addSharedElement(binding.searchContainer, getString(R.string.shared_container_search))
                    .replace(R.id.container_fragment, fragment, fragment.getTag())
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        });
    }

    private void setupView() {

        // Both international variants share the call wording, and ROAMING uses travel wording. Any
        // other constant leaves the labels as the layout defines them.
        switch (internationalType) {
            case INTERNATIONAL:
            case SHOW_PAYG_INTERNATIONAL:
                binding.lblWhereCall.setText(R.string.scr_3500_a_lbl_where_call);
                binding.lblEnterCountry.setText(R.string.scr_3500_a_input_hint);
                break;

            case ROAMING:
                binding.lblWhereCall.setText(R.string.scr_3400_a_lbl_where_travel);
                binding.lblEnterCountry.setText(R.string.scr_3400_a_input_hint);
                break;
        }
    }

    private void setupViewModel() {
         // RoamingPackDetailsFragment obtains the same view model class the same way.
         viewModel = getFragmentHostViewModel(this, InternationalRoamingViewModel.class);
    }

    @Override
    public String getHelpLinkSlug() {
        return "";
    }

    @Override
    protected View bindView() {
        binding = InternationalRoamingIntroBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof InternationalRoamingPlanActivity) {
            host = ((InternationalRoamingPlanActivity) context);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        host.clearStatusBar();
        // internationalType is only filled in onViewCreated, so it stays null if the arguments
        // were missing, and the analytics screen is then skipped.
        if (internationalType == null) return;

        switch (internationalType) {
            case INTERNATIONAL:
            case SHOW_PAYG_INTERNATIONAL:
                FlowState.setScreen(AppScreen.INTERNATIONAL_PROMOTIONS);
            break;
            case ROAMING:
                FlowState.setScreen(AppScreen.ROAMING_PROMOTIONS);
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        host.clearStatusBar();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() == null && getArguments() == null) {
            return;
        }
        // The arguments are read on every view creation, so the fields are repopulated whenever
        // the view is rebuilt.
        numberDetails = getArguments().getParcelable("arg.number");
        internationalType = (RoamingMode) getArguments().getSerializable("arg.international.type");

        setupViewModel();
        setupView();
        setupListeners();
    }

    @Override
    protected void unBindView() {
        // Dropping the binding here means no view access is valid after unbinding.
        binding = null;
    }
}
