/*
 * Hosts the family and IoT add-SIM flow in one activity, swapping fragments as a shared
 * FamilyFlowViewModel and child fragments report progress. onCreate reads the required process
 * type, registers four LiveData observers, then asks the view model for the family list;
 * eligibility, pending-SIM, SIM-list and number-detail updates pick the next fragment. Child
 * fragments send result bundles to onFragmentResult, whose flags replace the shown fragment, call
 * the view model again, or start the QR, number-selection and MNP activities with request codes
 * 103, 201 and 202, which onActivityResult handles on return. The toolbar's up icon follows the
 * depth of the fragment back stack.
 */
package sa.dalnevan.vm.ui.family.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.binding.FragmentHolderBinding;

import app.onboarding2.ActivationProgressFragment;



import app.sim.FamilyNumberFragment;
import app.sim.SimProcessType;

import belrarex.AddSimDeviceFragment;



import app.family.viewmodel.PaymentSummaryFragment;

import eligibility.MnpEligibilityFragment;

import family.activation.ActivationFamilyFragment;

import gy.FamilyFlowViewModel;

import java.util.List;

import onboarding.OnboardingStep;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseFlowActivity;
import sa.dalnevan.vm.model.eligibility.EligibleStatus;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.type.plan.ProductType;
import sa.dalnevan.vm.ui.activation.ActivationQRActivity;
import sa.dalnevan.vm.ui.family.edit.EditFamilySimIoTActivity;
import sa.dalnevan.vm.ui.mnp.MNPActivity;
import sa.dalnevan.vm.ui.numberselect.NumberSelectActivity;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.UserSessionHelper;

public class FamilyRouterActivity extends BaseFlowActivity {

    /**
     * Null until bindView inflates it, and set back to null by unBindView.
     */
    FragmentHolderBinding binding;
    private FamilyFlowViewModel viewModel;
    /**
     * Read from the required intent extra in onCreate; every screen choice branches on it, and
     * only FAMILY and IOT lead to a fragment in the switches below.
     */
    protected CategoryType processType;
    /**
     * Optional intent extra, only handed on to the payment summary screen.
     */
    @Nullable
    protected NumberDetails numberDetails;

    /**
     * Eligible users go to a screen chosen by processType, number picking for FAMILY and device
     * adding for IOT, while any other type shows nothing; ineligible users see the MNP eligibility
     * screen built from the status and the type.
     */
    private void handleEligibility(EligibleStatus status) {
        if (status.isEligible()) {
            switch (processType) {
                case FAMILY:
                    showFragmentFade(FamilyNumberFragment.newInstance(SimProcessType.ADD_SIM_PROCESS_TYPE, null));
                    break;
                case IOT:
                    showFragmentFade(AddSimDeviceFragment.newInstance());
                    break;
            }
        } else
            showFragmentFade(MnpEligibilityFragment.newInstance(status, processType));
    }
    /**
     * Callback handed to checkUnpaidSims: true opens the add-device screen and false the
     * activation screen. The throws clause lets the method reference fit that callback.
     */
    private void openProcessScreen(Boolean isCleared) throws Exception {
        if (isCleared)
            showFragmentFade(app.ui.addsim.AddSimDeviceFragment.newInstance(processType));
        else
            showFragmentFade(ActivationFamilyFragment.newInstance(processType));
    }
    /**
     * A null or empty list moves on to the enabled check; otherwise the view model checks the
     * pending SIMs for unpaid ones and reports back through openProcessScreen.
     */
    private void handlePendingSims(List<PendingSIM> pendingSIMs) {
        if (ListUtils.isEmpty(pendingSIMs)) {
            viewModel.fetchEnabledCheck();
        } else {
            viewModel.checkUnpaidSims(pendingSIMs, this::openProcessScreen);
        }
    }

    /**
     * Each LiveData is tied to this activity's lifecycle, so handlers run only while it is
     * started; the SIM list, not the pending list, feeds onPendingSimsChanged.
     */
    private void bindViewModel() {
        viewModel = createViewModelWithObservers(this, FamilyFlowViewModel.class);
        viewModel.getEligibleStatus().observe(this, eligibilityObserver());
        viewModel.getPendingSims().observe(this, pendingSimsObserver());
        viewModel.getSimList().observe(this, pendingSimsEmptyObserver());
        viewModel.getNumberDetails().observe(this, numberDetailsObserver());
    }

    /**
     * A null or empty list ends the activity; otherwise the top fragment is popped before the
     * activation screen is shown, so the old top does not stay beneath it.
     */
    private void onPendingSimsChanged(List<PendingSIM> pendingSIMS) {
        if (ListUtils.isEmpty(pendingSIMS)) finish();
        else {
            getSupportFragmentManager().popBackStackImmediate();
            showFragmentFade(ActivationFamilyFragment.newInstance(processType));
        }
    }

    /**
     * The details are not read; any emission only opens the add-device screen.
     */
    private void onNumberDetailsChanged(NumberDetails numberDetails) {
        showFragmentFade(app.ui.addsim.AddSimDeviceFragment.newInstance(processType));
    }

    /**
     * These four factories turn the handlers into Observer instances by method reference.
     */
    private Observer<EligibleStatus> eligibilityObserver() {
        return this::handleEligibility;
    }

    private Observer<List<PendingSIM>> pendingSimsObserver() {
        return this::handlePendingSims;
    }

    private Observer<List<PendingSIM>> pendingSimsEmptyObserver() {
        return this::onPendingSimsChanged;
    }

    private Observer<NumberDetails> numberDetailsObserver() {
        return this::onNumberDetailsChanged;
    }

    /**
     * Without an action bar nothing is set up, including the back stack listener that keeps the up
     * icon in step with navigation.
     */
    private void setupView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            updateHomeIndicator();
            getSupportFragmentManager().addOnBackStackChangedListener(this::updateHomeIndicator);
        }
    }

    @Override
    public void updateHomeIndicator() {
        // Back arrow while any fragment is on the back stack and a close icon at the root, so a
        // count of 0 shows close and a count of 2 shows back.
        if (getSupportActionBar() == null)
            return;
        if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        else
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_vector);
    }

    @Override
    public boolean shouldShowUpButton() {
        return true;
    }

    @Override
    protected View bindView() {
        // Inflates only once; later calls return the same root until unBindView clears the
        // binding.
        if (binding == null)
            binding = FragmentHolderBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 103: activation QR screen, 201: number selection, 202: MNP process
        switch (requestCode) {
            // Here the QR screen reports success with the custom code 201, not RESULT_OK; the flow
            // then marks its own result OK and refetches eligible numbers.
            case 103:
                if (resultCode == 201) {
                    setResult(Activity.RESULT_OK);
                    viewModel.fetchEligibleNumbers(processType);
                }
                break;
            case 201:
            case 202:
                if (resultCode == Activity.RESULT_OK) {
                    // With a null name this clears the whole back stack before the
                    // selected-number screen is shown.
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    showFragmentFade(app.ui.addsim.AddSimDeviceFragment.newInstance(processType));
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The process type extra is required; without it a general error is shown and the view
        // model is never bound or asked for data.
        if (getIntent() == null || getIntent().getSerializableExtra("arg.process.type") == null) {
            showGeneralError();
            return;
        }
        processType = (CategoryType) getIntent().getSerializableExtra("arg.process.type");
        numberDetails = getIntent().getParcelableExtra("arg.customer.number");
        // Observers are registered before the first fetch starts.
        bindViewModel();
        setupView();
        viewModel.fetchFamilyList(processType);
    }

    @Override
    public void onFragmentResult(Fragment fragment, Bundle data) {
        super.onFragmentResult(fragment, data);
        // Every flag below is tested on its own, so a bundle carrying several flags runs several
        // actions in this order.
        if (data.getBoolean("result.add.new.sim", false))
            replaceFragmentWithSlide(FamilyNumberFragment.newInstance(SimProcessType.ADD_SIM_PROCESS_TYPE, null), false);

        if (data.getBoolean("result.go.to.summary", false))
            replaceFragmentWithSlide(PaymentSummaryFragment.newInstance(processType, numberDetails), false);

        // A request to go to activation and a failed activation both pop the top fragment and show
        // the activation screen again.
        if (data.getBoolean("result.go.to.activation", false) || data.getBoolean(ActivationProgressFragment.RESULT_FAILED_ACTIVATION_FAMILY, false)) {
            getSupportFragmentManager().popBackStackImmediate();
            showFragmentFade(ActivationFamilyFragment.newInstance(processType));
        }

        // eSIM numbers go to the QR activity, whose return is handled under request 103; other
        // SIMs get the SIM progress screen from the activation package, given the process type.
        if (data.getParcelable("result.go.to.activation.successful") != null) {
            PendingSIM pendingSIM = data.getParcelable("result.go.to.activation.successful");
            if (pendingSIM != null && pendingSIM.isEsim())
                startActivityForResult(ActivationQRActivity.createIntent(this, ProductType.FAMILY, null, pendingSIM.getNumber()), 103);
            else
                showFragmentFade(activation.ActivationProgressFragment.newSimInstance(OnboardingStep.OnboardingFamily, pendingSIM, processType));
        }

        // This flag and the new-device flag both look up a number for the session user's email, so
        // a bundle with both runs the lookup twice.
        if (data.getBoolean("result.new.devices_selected", false))
            viewModel.lookupNumberAndPost(UserSessionHelper.getUserEmail(), processType);
        // Read without a default; a missing key still reads as false.
        if (data.getBoolean("result.choose.another.number"))
            startActivityForResult(NumberSelectActivity.createIntent(this, OnboardingStep.OnboardingFamily, null), 201);

        if (data.getBoolean("result.cancel.family.number", false))
            onBackPressed();

        if (data.getBoolean("result.selected.random.number", false)) {
            getSupportFragmentManager().popBackStackImmediate();
            showFragmentFade(app.ui.addsim.AddSimDeviceFragment.newInstance(processType));
        }

        // Tested with containsKey, so a key mapped to null still opens the editor, passing null.
        if (data.containsKey("result.change.family.iot")) {
            PendingSIM pendingSIM = data.getParcelable("result.change.family.iot");
            startActivity(EditFamilySimIoTActivity.createIntent(this, processType, pendingSIM));
        }

        if (data.getBoolean("result.no.booking.sims", false))
            finish();

        // Unlike the pending-empty flag, this marks the result OK yet keeps the activity open and
        // refetches eligible numbers.
        if (data.getBoolean("result.activation.activation.successful.continue", false)) {
            setResult(Activity.RESULT_OK);
            viewModel.fetchEligibleNumbers(processType);
        }

        if (data.getBoolean("result.add.new.device", false))
            viewModel.lookupNumberAndPost(UserSessionHelper.getUserEmail(), processType);

        if (data.getBoolean("result.start.mnp.process", false))
            startActivityForResult(MNPActivity.createIntent(this, OnboardingStep.OnboardingFamily), 202);

        if (data.getBoolean("result.pending.sims.are.empty", false)) {
            setResult(Activity.RESULT_OK);
            finish();
        }

        // The onboarding step depends on processType, OnboardingFamily for FAMILY and
        // OnboardingDevice for IOT; any other type only pops the top fragment.
        if (data.containsKey("result.go.to.activation.progress")) {
            getSupportFragmentManager().popBackStackImmediate();
            PendingSIM pendingSIM = data.getParcelable("result.go.to.activation.progress");
            switch (processType) {
                case FAMILY:
                    showFragmentFade(ActivationProgressFragment.newInstance(OnboardingStep.OnboardingFamily, pendingSIM));
                    break;
                case IOT:
                    showFragmentFade(ActivationProgressFragment.newInstance(OnboardingStep.OnboardingDevice, pendingSIM));
                    break;
            }
        }
    }
}
