/*
 * Lists pending SIMs or IoT devices for a family or IoT flow and routes the user onward by setting
 * flag results. The process type comes from the fragment arguments. From it the view model
 * observers and the Epoxy controller are set up, and the view model's pending SIM list and
 * eligibility status are pushed into the controller. Adding a SIM is allowed only below a per-type
 * limit taken from the business config. Picking a device starts code scanning with an onboarding
 * bundle built from the chosen SIM.
 */
package app.ui.addsim;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;
import app.binding.FragmentListSimIotBinding;
import gy.FamilyFlowViewModel;
import app.payment.ui.VirginFragment2;
import app.simdialog.PendingSimDialog;
import onboarding.OnboardingStep;

import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.eligibility.EligibleStatus;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.type.onboarding.OnboardingBundle;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.ui.family.listsimdevices.controller.ListSIMsIoTController;
import sa.dalnevan.vm.ui.signup.scan_code.ScanCodeActivity;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.ListUtils;

public class AddSimDeviceFragment extends VirginFragment2 implements ListSIMsIoTController.Listener, PendingSimDialog.TordaTroListener {
    /**
     * Non-null only between bindView and unBindView.
     */
    private FragmentListSimIotBinding binding;
    private CategoryType processType;
    private FamilyFlowViewModel viewModel;
    private ListSIMsIoTController controller;

    @Override
    protected View bindView() {
        binding = FragmentListSimIotBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        // Drops the binding so the fragment keeps no reference to the destroyed view.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setFeature(AppFeature.ADD_SIM_DEVICE);
        FlowState.setScreen(AppScreen.ADD_SIM_SIM_MANAGEMENT);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a process type nothing else can be set up, so the screen shows a general error
        // and skips both view model and view setup.
        if (getArguments() == null
                || getArguments().getSerializable("arg.process_type") == null) {
            showGeneralError();
            return;
        }
        processType = (CategoryType) getArguments().getSerializable("arg.process_type");
        setupViewModel();
        setupView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so eligibility is reloaded when the user
        // returns from a later step.
        viewModel.fetchEligibilityStatus(processType);
    }

    public static AddSimDeviceFragment newInstance(CategoryType processType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg.process_type", processType);
        AddSimDeviceFragment fragment = new AddSimDeviceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, FamilyFlowViewModel.class);
        // The observers are registered before setupView creates the controller. LiveData delivers
        // to the view lifecycle owner only once it is started, so the controller already exists
        // when these callbacks run.
        viewModel.getPendingSims().observe(getViewLifecycleOwner(), pendingSimsObserver());
        viewModel.getEligibleStatus().observe(getViewLifecycleOwner(), eligibleStatusObserver());
    }

    private Observer<List<PendingSIM>> pendingSimsObserver() {
        return this::onPendingSimsLoaded;
    }

    private Observer<EligibleStatus> eligibleStatusObserver() {
        return this::applyEligibleStatus;
    }

    /**
     * A non-empty list fills the controller and recomputes the Continue state. Otherwise the flow
     * is told there are no booked SIMs.
     */
    private void onPendingSimsLoaded(List<PendingSIM> list) {
        if (ListUtils.isNotEmpty(list)) {
            controller.setList(list);
            observeContinueEnabled(list);
        } else {
            setFlagResult("result.no.booking.sims");
        }
    }

    private void setupView() {
        switch (processType) {
            case FAMILY: {
                setTitle(R.string.scr_22_10_d_header);
                break;
            }
            case IOT: {
                setTitle(R.string.scr_22_10_g_header);
                break;
            }
        }
        controller = new ListSIMsIoTController(processType, this);
        binding.epoxyCards.setController(controller);
        controller.requestModelBuild();

        // For IoT, Continue goes straight to activation when every device is paid, and to the
        // summary otherwise. Family, and any other type, always goes to the summary.
        viewModel.addRxClick(binding.btnContinue, view -> {
            switch (processType) {
                case IOT:
                    if (controller.areAllPaid()) {
                        setFlagResult("result.go.to.activation");
                    } else {
                        setFlagResult("result.go.to.summary");
                    }
                    break;
                case FAMILY:
                default:
                    setFlagResult("result.go.to.summary");
            }
        });
    }

    @Override
    public void onAddSimClicked() {
        // Below the limit, the flow is asked for a new SIM or device. At or above it, a limit
        // popup is shown instead.
        if (canAddMore(processType)) {
            switch (processType) {
                case FAMILY:
                    setFlagResult("result.add.new.sim");
                    break;
                case IOT:
                    setFlagResult("result.add.new.device");
                    break;
            }
        } else {
            showLimitPopup(processType);
        }
    }

    private void showLimitPopup(CategoryType processType) {
        switch (processType) {
            case FAMILY:
                DialogUtils.showSimpleDialog((AppCompatActivity) getActivity(),
                        R.string.popup_22_2_E_title, R.string.popup_22_2_E_description);
                break;
            case IOT:
                DialogUtils.showSimpleDialog((AppCompatActivity) getActivity(),
                        R.string.popup_22_10_g_title, R.string.popup_22_10_g_description);
                break;
        }
    }

    /**
     * A missing pending list counts as full. Example: with getMaxFamilyAdd() of 4 and 4 pending
     * SIMs, 4 > 4 is false, so the family limit popup appears. Types other than FAMILY and IOT
     * also return false.
     */
    private boolean canAddMore(CategoryType processType) {
        if (viewModel.getPendingSims().getValue() == null) {
            return false;
        }

        switch (processType) {
            case FAMILY:
                return getBusinessConfig().getMaxFamilyAdd() > viewModel.getPendingSims().getValue().size();
            case IOT:
                return getBusinessConfig().getMaxIotAdd() > viewModel.getPendingSims().getValue().size();
        }
        return false;
    }

    @Override
    public void onSimClicked(PendingSIM sim) {
        // Hands the tapped SIM back to the host as a parcelable result.
        Bundle bundle = new Bundle();
        bundle.putParcelable("result.change.family.iot", sim);
        setResults(bundle);
    }

    @Override
    public void onDeviceClicked(PendingSIM sim) {
        // Only when exactly one pending SIM exists does a confirmation dialog appear, and its
        // selection re-enters onSimSelected. If no fragment manager is available, nothing happens.
        // Any other count proceeds directly.
        if (ListUtils.isNotEmpty(viewModel.getPendingSimValues())
                && viewModel.getPendingSimValues().size() == 1) {
            if (getFragmentManager() != null) {
                PendingSimDialog pendingSimDialog = PendingSimDialog.newInstance(processType, sim);
                pendingSimDialog.setListener(this::onSimSelected);
                pendingSimDialog.show(getFragmentManager(), PendingSimDialog.class.getSimpleName());
            }
        } else {
            onSimSelected(sim);
        }
    }

    /**
     * Pending sim dialog selection
     *
     * @param sim pending sim
     */
    @Override
    public void onSimSelected(PendingSIM sim) {
        // FAMILY maps to the family onboarding step and every other type to the device step. The
        // SIM's paid flag becomes the bundle's active flag.
        OnboardingBundle onboardingBundle = OnboardingBundle.newBuilder().setSimType(processType == CategoryType.FAMILY ? OnboardingStep.OnboardingFamily : OnboardingStep.OnboardingDevice)
                .setMobileNumber(sim.getMobileNumber())
                .setActive(sim.isPaid())
                .build();
        startActivity(ScanCodeActivity.createIntent(getActivity(), onboardingBundle));
    }

    private void applyEligibleStatus(EligibleStatus status) {
        controller.setEligibleStatus(status);
    }

    private void observeContinueEnabled(List<PendingSIM> list) {
        // The view model decides whether any SIM is unpaid and reports the result through
        // setContinueEnabled.
        viewModel.checkUnpaidSims(list, this::setContinueEnabled);
    }

    private void setContinueEnabled(Boolean canContinue) throws Exception {
        if (canContinue) {
            binding.btnContinue.setEnabled(true);
        } else {
            binding.btnContinue.setEnabled(false);
        }
    }
}
