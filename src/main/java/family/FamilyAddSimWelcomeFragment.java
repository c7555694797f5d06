/*
 * Welcome screen shown before adding a family SIM. A tap on the OK action stores two preference
 * flags when "don't show again" is checked, then signals the host to continue to the add-SIM
 * screen. The binding is inflated once and reused until unBindView clears it, and onViewCreated
 * sets the title and wires the click.
 */
package family;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.AddNewSimWelcomeBinding;
import app.payment.ui.VirginFragment2;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.util.PreferenceHelper;

public class FamilyAddSimWelcomeFragment extends VirginFragment2 {

    // region fields
    private AddNewSimWelcomeBinding binding;
    //endregion

    //region listeners
    private void setupListeners() {
        getBaseViewModel().addRxClick(binding.actionOk, this::onGotIdClicked);
    }

    private void onGotIdClicked(View view) {
        if (binding.checkDontShowAgain.isChecked()) {
            // Both keys are written as true, so code that reads either one sees the choice.
            PreferenceHelper.putBoolean3(getContext(), "pref_family_add_sim_welcome", true);
            PreferenceHelper.putBoolean3(getContext(), "fmksa_pref_family_add_sim_welcome", true);
        }
        // The host is signalled whether or not the box is checked.
        setFlagResult("result.go.to.add_new_sim");
    }
    //endregion

    //region UI
    private void setupView() {
        setTitle(R.string.scr_5020_header);
    }
    //endregion

    // region View Model
    private void setupViewModel() { }
    //endregion

    //region UTILS
    public static FamilyAddSimWelcomeFragment newInstance(@Nullable NumberDetails account) {
        Bundle bundle = new Bundle();
        // The account may be null; it is stored as the parcelable under this key.
        bundle.putParcelable("arg.customer.number", account);
        FamilyAddSimWelcomeFragment fragment = new FamilyAddSimWelcomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    //endregion

    //region OVERRIDDEN METHODS
    @Override
    protected View bindView() {
        // Reuses the existing binding when bindView runs again before unBindView has cleared it.
        if (binding == null) {
            binding = AddNewSimWelcomeBinding.inflate(getLayoutInflater());
        }
        return binding.getRoot();
    }

    @Override
    protected void unBindView() { binding = null; }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.FAMILY_ADD_SIM_WELCOME);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        setupViewModel();
        setupView();
        setupListeners();
    }
    //endregion
}
