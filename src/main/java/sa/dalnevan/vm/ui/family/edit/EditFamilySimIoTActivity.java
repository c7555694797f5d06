/*
 * Hosts the screen for editing one pending SIM. It reads the process type and the pending SIM from
 * its intent, then shows the FAMILY or IOT edit fragment. Child fragments report back through
 * boolean flags in onFragmentResult, which switch fragments, start number selection or MNP, or
 * finish. The view model's pending action also finishes the activity. onActivityResult handles the
 * number-selection (101) and MNP (202) results.
 */
package sa.dalnevan.vm.ui.family.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.binding.EditFamilySimBinding;

import app.sim.FamilyNumberFragment;
import app.sim.SimBackAction;
import app.sim.SimProcessType;

import gy.FamilyFlowViewModel;

import onboarding.OnboardingStep;

import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.ui.mnp.MNPActivity;
import sa.dalnevan.vm.ui.numberselect.NumberSelectActivity;

import family.sim.FamilySimEditFragment;
import family.sim.PendingSimEditFragment;

public class EditFamilySimIoTActivity extends BaseActivity4 {

    private PendingSIM pendingSim;
    private CategoryType processType;
    private FamilyFlowViewModel viewModel;
    private EditFamilySimBinding binding;

    public EditFamilySimIoTActivity() {
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    /**
     * The extra keys here must match the ones read in onCreate. Without both extras, the screen
     * shows a general error.
     */
    public static Intent createIntent(Context context, CategoryType processType, PendingSIM pSim) {
        Intent intent = new Intent(context, EditFamilySimIoTActivity.class);
        // send family or iot
        intent.putExtra("arg.process.typ", processType);
        intent.putExtra("arg.pending.sim", pSim);

        return intent;
    }

    private void observeViewModel() {

        // The view model is created only when the intent carries both extras.
        viewModel = createViewModelWithObservers(this, FamilyFlowViewModel.class);

        // Any posted action finishes the activity, whatever its value.
        viewModel.getPendingAction().observe(this, createFinishObserver());
    }

    private Observer<SimBackAction> createFinishObserver() {
        return this::onFinishRequested;
    }

    private void onFinishRequested(SimBackAction simBackAction) {
        finish();
    }


    private void setupView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // FAMILY shows PendingSimEditFragment and IOT shows FamilySimEditFragment. Any other type
        // shows no fragment.
        switch (processType) {

            case FAMILY:
                showFragmentFade(PendingSimEditFragment.newInstance(pendingSim));
                break;

            case IOT:
                showFragmentFade(FamilySimEditFragment.newInstance(pendingSim));
                break;

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Both extras are required. If either is missing, no view model or fragment is set up and
        // only the error is shown.
        if (getIntent() != null && getIntent().getSerializableExtra("arg.process.typ") != null
                && getIntent().getParcelableExtra("arg.pending.sim") != null) {

            processType = (CategoryType) getIntent().getSerializableExtra("arg.process.typ");
            pendingSim = getIntent().getParcelableExtra("arg.pending.sim");

            observeViewModel();
            setupView();
        } else {
            showGeneralError();
        }
    }


    @Override
    protected View bindView() {
        binding = EditFamilySimBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }


    /**
     * Each flag is checked on its own rather than as an else-if chain, so a result with several
     * flags set runs each matching branch in this order.
     */
    @Override
    public void onFragmentResult(Fragment fragment, Bundle args) {
        super.onFragmentResult(fragment, args);

        if (args.getBoolean("arg.removed.booking", false)) {
            // booking removed, finish activity
            finish();
        }

        if (args.getBoolean("arg.change.sim", false)) {
            // edit -> change sim/number, show the fragment only
            replaceFragmentWithSlide(FamilyNumberFragment.newInstance(SimProcessType.EDIT_SIM_PROCESS_TYPE, pendingSim), false);
        }

        if (args.getBoolean("arg.change.to.another.number", false)) {
            // edit -> change sim/number, show the number screen
            startActivityForResult(NumberSelectActivity.createIntent(this, OnboardingStep.OnboardingFamilyChangeNumber, pendingSim), 101);
        }

        if (args.getBoolean("arg.book.new.number", false)) {
            // number expired, book a new number

            replaceFragmentSlideAnimated(FamilyNumberFragment.newInstance(SimProcessType.EXPIRED_NUMBER_PROCESS_TYPE, pendingSim), false);
        }

        if (args.getBoolean("result.selected.random.number", false)) {
            // user selected a random number
            finish();
        }

        /*
        user choose to pick a number now
         */
        if (args.getBoolean("result.choose.another.number", false)) {
            // Unlike the change-number branch, no pending SIM is passed here.
            startActivityForResult(NumberSelectActivity.createIntent(this, OnboardingStep.OnboardingFamily, null), 101);
        }

        if (args.getBoolean("arg.book.it.again", false)) {

            // book it again, finish activity
            finish();
        }

        if (args.getBoolean("arg.saved.info", false)) {
            // booking info changed, finish activity
            finish();
        }

        if(args.getBoolean("result.start.mnp.process", false)) {

            // user choose the sim has MNP option
            startActivityForResult(MNPActivity.createIntent(this, OnboardingStep.OnboardingFamily), 202);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 202 is the MNP request code and 101 the number-selection request code, both started in
        // onFragmentResult.
        switch (requestCode) {

            // MNP process finished
            case 202:

                // On success with a known SIM, the view model refetches by number and posts
                // CHOOSE_MNP, and the pending-action observer then finishes the screen. A non-OK
                // result keeps the screen open.
                if (resultCode == RESULT_OK) {
                    if (pendingSim != null) {
                        viewModel.fetchAndPostAction(pendingSim.getNumber(), SimBackAction.CHOOSE_MNP);

                    } else {
                        finish();
                    }
                }
                break;

            // number selection finished
            case 101:
                // number selected, finish activity
                if (resultCode == RESULT_CANCELED) return;
                // Any number-selection result except a cancel closes this screen.
                finish();
                break;

            default:
                break;
        }
    }
}
