/*
 * Runs the call barring flow for one number. onCreate reads the number and an optional navigation
 * destination from the intent, sets up the view model and asks it to load plan and balance. The
 * first plan summary it publishes decides the first screen. Each flag key in a child's result pops
 * the current fragment, and most then push the next screen.
 */
package sa.dalnevan.vm.ui.call_barring;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.zentalin.NorviTroListFragment;
import app.zentalin.NorviTroSuccessFragment;
import app.binding.FragmentHolderBinding;
import oblevia.BlockCountryFragment;
import app.blocknumbers.BlockNumbersFragment;
import app.norvitro.NorviTroFragment;
import app.norvitro.NorviTroViewModel;
import app.norvitro.PlanSummary;
import app.analytics.event.AppFeature;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.number.NumberDetails;

import actions.ActionType;

/**
 * Call barring flow. A shared NorviTroViewModel holds the number and plan state, and child
 * fragments report back through onFragmentResult.
 */
public class NorviTroActivity extends BaseActivity4 {
    private NorviTroViewModel viewModel;
    private FragmentHolderBinding binding;

    /**
     * Optional destination from the intent, handed to NorviTroFragment when the summary shows a
     * matched service.
     */
    private ActionType navigationDestination;

    public static Intent newIntent(Context context, NumberDetails numberDetails) {
        final Intent intent = new Intent(context, NorviTroActivity.class);
        intent.putExtra("arg.call_barring.current_number", numberDetails);
        return intent;
    }

    private Observer<? super PlanSummary> createStateObserver() {
        return this::onStateChanged;
    }

    /**
     * A matched service replaces the screen with NorviTroFragment; otherwise BlockNumbersFragment
     * is shown, but is not replaced again if it is already current.
     */
    private void handleState(PlanSummary state) {
        if (state.isServiceMatched())
            replaceFragment(NorviTroFragment.newInstance(navigationDestination));
        else if (!(getCurrentFragment() instanceof BlockNumbersFragment))
            replaceFragment(BlockNumbersFragment.newInstance());
    }

    /**
     * Acts only while no fragment is shown or BlockNumbersFragment is current, so once
     * NorviTroFragment or a pushed screen is current, later summary updates leave the screen
     * alone.
     */
    private void onStateChanged(PlanSummary state) {
        if (getCurrentFragment() == null || getCurrentFragment() instanceof BlockNumbersFragment)
            handleState(state);

    }

    public static Intent newIntentWithDestination(Context context, NumberDetails numberDetails, ActionType navigationDestination) {
        final Intent intent = new Intent(context, NorviTroActivity.class);
        intent.putExtra("arg.call_barring.current_number", numberDetails);
        intent.putExtra("argument_navigation_destination", navigationDestination);
        return intent;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    /**
     * The summary is observed with this activity as owner, so the first screen is chosen once
     * loadPlanAndBalance in onCreate delivers a result; setupViewModel also starts the country
     * load.
     */
    private void setupViewModel() {
        viewModel = getViewModel(this, NorviTroViewModel.class);
        viewModel.loadCountries(this);
        viewModel.getStandaloneDetails().observe(this, createStateObserver());
    }

    private void setupView() {
        setTitle(R.string.scr_3780_a_title_lbl);
        setupToolbar();
    }


    @Override
    protected View bindView() {
        if (binding == null)
            binding = FragmentHolderBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only the balance, and only for request code 111 with RESULT_OK; other results
        // are ignored.
        if (requestCode == 111 && resultCode == RESULT_OK)
            viewModel.loadBalance();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both factories put the number extra, so a missing extras bundle shows an error and skips
        // view model setup and loading.
        if (getIntent().getExtras() == null) {
            showGeneralError();
            return;
        }

        NumberDetails number = getIntent().getParcelableExtra("arg.call_barring.current_number");
        // May be null when started through newIntent; it is passed on to NorviTroFragment as
        // is.
        navigationDestination = (ActionType) getIntent().getSerializableExtra("argument_navigation_destination");

        // The view model must exist before the number is set and loading starts below.
        setupViewModel();
        setupView();

        viewModel.setNumberDetails(number);
        viewModel.loadPlanAndBalance();
    }

    @Override
    public void onFragmentResult(Fragment fragment, Bundle data) {
        super.onFragmentResult(fragment, data);

        // Keys are checked independently, so a bundle with several flags runs each matching branch
        // in turn, each popping a fragment first.
        if (data.containsKey("flag.result_call_barring_success")) {
            popFragment();
            // Plan and balance are reloaded after a successful change, and the success screen
            // receives the whole result bundle.
            viewModel.loadPlanAndBalance();
            pushFragment(NorviTroSuccessFragment.newInstance(data));
        }

        if (data.containsKey("flag.result_call_barring_block_more_numbers")) {
            popFragment();
            pushFragment(NorviTroListFragment.newInstance());
        }
        if (data.containsKey("flag.result_call_barring_block_more_countries")) {
            popFragment();
            viewModel.setSelectedTab(1);
            pushFragment(BlockCountryFragment.newInstance());
        }
        // Continue only pops, returning to the screen beneath.
        if (data.containsKey("flag.result_call_barring_continue"))
            popFragment();
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlowState.setFeature(AppFeature.CALL_BARRING);
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
