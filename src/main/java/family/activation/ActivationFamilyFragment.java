/*
 * Lists the pending family or IoT SIMs in a recycler view driven by an ActivationFamilyController,
 * and handles that controller's callbacks by opening the store locator, code scanning, delivery or
 * Evdara screens. MNP status and cancellation replies come back through FamilyFlowViewModel
 * LiveData and are turned into dialogs. onViewCreated must read the process type first, because
 * the view model observers and the controller are both built from it. pendingSim and selectedSim
 * carry the SIM a flow concerns across activity results and asynchronous replies.
 * returnedFromActivation stops the list from being refetched on the one resume that follows an OK
 * result from the Evdara screen.
 */
package family.activation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;
import app.binding.FamilyActivationBinding;
import app.model.family.PendingSimBundle;
import app.payment.ui.VirginFragment2;
import gy.FamilyFlowViewModel;

import onboarding.OnboardingStep;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.model.mnp.MNPStatus;
import sa.dalnevan.vm.model.mnp.MnpCancelResponse;
import sa.dalnevan.vm.model.mnp.MnpCancelStatus;
import sa.dalnevan.vm.model.mnp.MnpRequestStatus;
import sa.dalnevan.vm.type.SimRequestType;
import sa.dalnevan.vm.type.onboarding.OnboardingBundle;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.type.plan.ProductType;
import sa.dalnevan.vm.ui.evdara.EvdaraActivity;
import sa.dalnevan.vm.ui.family.activation.controller.ActivationFamilyController;
import sa.dalnevan.vm.ui.signup.activationdelivery.ActivationDeliveryActivity;
import sa.dalnevan.vm.ui.signup.scan_code.ScanCodeActivity;
import sa.dalnevan.vm.ui.storelocator.StoreLocatorActivity;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.ListUtils;

public class ActivationFamilyFragment extends VirginFragment2 implements ActivationFamilyController.Callbacks {

    /**
     * Key under which newInstance stores the CategoryType; onViewCreated reads it back and shows
     * the general error when it is absent.
     */
    private final static String ARG_PROCESS_TYPE = "arg.process_type";

    /**
     * Set only by an OK result for request 204; the next onResume clears it and skips the summary
     * refetch, since fetchVoidResult has just been requested.
     */
    private boolean returnedFromActivation = false;

    private ActivationFamilyController controller;
    private FamilyFlowViewModel viewModel;

    /**
     * SIM picked for MNP cancellation; the cancel reply carries no SIM, so showCancelMnpPopup
     * reads this field when it arrives.
     */
    private PendingSIM selectedSim;
    /**
     * SIM whose Evdara flow or MNP status check is in progress; onActivityResult,
     * finishWithProgress and the Rejected and Cancel dialog actions all read its number.
     */
    private PendingSIM pendingSim;

    /**
     * FAMILY maps to ProductType.FAMILY and OnboardingFamily; any other value maps to IOT and
     * OnboardingDevice.
     */
    private CategoryType processType;
    /**
     * Non-null only between bindView and unBindView.
     */
    private FamilyActivationBinding binding;

    @Override
    public void onPendingSimSelected(final PendingSIM sim) {
        // Stored before the dialog opens so that the later cancel reply can be shown against this
        // SIM.
        selectedSim = sim;
        showCancelConfirm(sim);
    }

    @Override
    protected View bindView() {
        binding = FamilyActivationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public void onActivateClicked() {
        startActivity(StoreLocatorActivity.createIntent(getHostActivity(), processType == CategoryType.FAMILY ? ProductType.FAMILY : ProductType.IOT));
    }

    @Override
    public void onPendingSimEdited(PendingSIM item) {
        // A Pending SIM with a SIM attached goes through the Evdara change flow, and a Pending SIM
        // without one goes to code scanning. Cancel, Rejected and InProgress fetch a fresh MNP
        // status, whose observer then shows the matching dialog. Any other status does nothing.
        switch (item.getMnpStatus()) {
            case Pending:
                if(item.isSimAttached()){
                    onPendingSimChanged(item);
                }else{
                    onPendingSimRemoved(item);
                }
                break;

            case Cancel:
            case Rejected:
            case InProgress:
                // Kept so that the Rejected or Cancel dialog action knows which number to reload.
                this.pendingSim = item;
                viewModel. fetchMnpStatusByNumber(pendingSim.getNumber());
                break;

        }

    }

    @Override
    public void onPendingSimRemoved(final PendingSIM item) {

        // The active flag copies whether the SIM is paid; the step follows processType as it does
        // in onActivateClicked.
        final OnboardingBundle onboardingBundle = OnboardingBundle.newBuilder()
                .setSimType(processType == CategoryType.FAMILY ? OnboardingStep.OnboardingFamily : OnboardingStep.OnboardingDevice)
                .setMobileNumber(item.getMobileNumber())
                .setActive(item.isPaid())
                .build();

        startActivity(ScanCodeActivity.createIntent(getHostActivity(), onboardingBundle));
    }

    @Override
    public void onDeliverClicked() {
        // Delivery always uses the family onboarding step, whatever the processType.
        startActivity(ActivationDeliveryActivity.createIntent(getHostActivity(), OnboardingStep.OnboardingFamily, SimRequestType.ACTIVATION_SIM, false));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the 204 request started in onPendingSimChanged while a SIM is tracked. A
        // non-OK result leaves the flag unset, so the next resume refetches the list.
        if (requestCode == 204 && pendingSim != null) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.fetchVoidResult(pendingSim.getNumber());
                returnedFromActivation = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After an OK result the refresh is skipped once and the flag is reset. On every other
        // resume the list is refetched, unless setup never ran because the argument was missing.
        if (returnedFromActivation) {
            returnedFromActivation = false;
        } else if (viewModel != null) {
            viewModel.fetchSimSummaryList(processType);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tags the analytics flow state each time the screen becomes visible.
        FlowState.setFeature(AppFeature.ADD_SIM_DEVICE);
        FlowState.setScreen(AppScreen.ADD_SIM_ACTIVATION);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a process type, neither the view model nor the controller is created and only
        // the general error is shown.
        if (getArguments() != null && getArguments().getSerializable(ARG_PROCESS_TYPE) != null) {
            processType = (CategoryType) getArguments().getSerializable(ARG_PROCESS_TYPE);
            // The observers are registered before setupView creates the controller. LiveData
            // delivers only once the view lifecycle is started, which comes after onViewCreated,
            // so onPendingSims finds the controller already set.
            setupViewModel();
            setupView();
        } else showGeneralError();
    }

    @Override
    public void onPendingSimChanged(final PendingSIM item){
        pendingSim = item;
        final Intent intent = EvdaraActivity.createIntent(getHostActivity(), OnboardingStep.OnboardingFamily, false);
        // Request code 204 is the value onActivityResult checks to recognise this return.
        startActivityForResult(intent, 204);
    }

    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, FamilyFlowViewModel.class);
        // All four observers are bound to the view lifecycle, so they stop with the view and are
        // registered again on the next onViewCreated.
        viewModel.getSimSummary().observe(getViewLifecycleOwner(), pendingSimsObserver());
        viewModel.getVoidResult().observe(getViewLifecycleOwner(), progressObserver());
        viewModel.getMnpStatus().observe(getViewLifecycleOwner(),mnpStatusObserver());
        viewModel.getMnpDetails().observe(getViewLifecycleOwner(),mnpCancelObserver());
    }

    private void setupView() {
        setTitle(R.string.scr_22_11_a_header);
        showCloseMenu();
        controller = new ActivationFamilyController(this, processType);
        binding.recyclerView.setController(controller);
    }

    private Observer<PendingSimBundle> pendingSimsObserver() {
        return bundle -> onPendingSims(bundle);
    }

    private void onPendingSims(final PendingSimBundle bundle) {
        // When both lists are empty, for example 0 pending and 0 MNP SIMs, the empty flag is set
        // as a result, and the bundle is still handed to the controller.
        if (ListUtils.isEmpty(bundle.getPendingSims()) && ListUtils.isEmpty(bundle.getMnpSims())) {
            setFlagResult("result.pending.sims.are.empty");
        }
        controller.setSimPendingBundle(bundle);
    }

    private Observer<Response<Void>> progressObserver() {
        return response -> finishWithProgress(response);
    }

    /**
     * The Void response is not inspected: any emission returns pendingSim under the
     * activation-progress key.
     */
    private void finishWithProgress(Response<Void> response) {
        Bundle result = new Bundle();
        result.putParcelable("result.go.to.activation.progress", pendingSim);
        setResults(result);
    }
    private void showCancelConfirm(final PendingSIM sim) {
        // Only the confirm action fetches MNP details; the cancel button starts no request.
        DialogUtils.showConfirmDialog(getHolderActivity(),R.string.popup_1306_cancel_mnp_title,R.string.popup_1306_cancel_mnp_subtitle,R.string.popup_1306_cancel_mnp_action_confirm,R.string.popup_1306_cancel_mnp_action_cancel,() -> confirmMnpCancel(sim));
    }

    private Observer<MNPStatus> mnpStatusObserver() {
        return response -> onMnpStatus(response);
    }

    private Observer<MnpCancelResponse> mnpCancelObserver() {
        return response -> onMnpCancelStatus(response);
    }

    private void onMnpStatus(final MNPStatus response) {
        showMnpStatus(response.getMnpStatusEnum());
    }

    private void onMnpCancelStatus(final MnpCancelResponse response ) {
        // Uses selectedSim, because the reply does not identify which SIM it belongs to.
        showCancelMnpPopup(selectedSim,response.getMnpStatusCancelEnum());
    }

    private void confirmMnpCancel(PendingSIM sim) {
        viewModel.fetchMnpDetails(sim.getNumber());
    }

    /**
     * Null-guarded re-fetch of MNP details; the InProgress popup's OK runs it, so a new reply
     * reopens that popup with the latest status.
     */
    private void requestMnpCancel(PendingSIM sim) {
        if (sim != null) {
            viewModel.fetchMnpDetails(sim.getNumber());
        }
    }
    private void refreshStatus() {
        viewModel. fetchSimSummaryList(processType);
    }

    private static void doNothing() {
    }

    private void onCancelledRequest() {
        // Rejected and Cancel both reload the summary for the single pendingSim number within the
        // current processType.
        viewModel.fetchSimSummary(pendingSim.getNumber(), processType);
    }

    private void onRejectedRequest() {
        viewModel. fetchSimSummary(pendingSim.getNumber(), processType);
    }
    private void showMnpStatus(final MnpRequestStatus status) {
        // InProgress closes with no follow-up, Rejected and Cancel reload that SIM's summary, and
        // any other status shows the general error.
        switch (status) {
            case InProgress:
                DialogUtils.showInfoDialog(
                        getHolderActivity(),
                        R.string.popup_22_11_k_request_in_progress_title,
                        R.string.popup_22_11_k_request_in_progress_subtitle,
                        () -> doNothing()
                );
                break;

            case Rejected:
                DialogUtils.showInfoDialog(
                        getHolderActivity(),
                        R.string.popup_22_11_k_request_rejected_title,
                        R.string.popup_22_11_k_request_rejected_subtitle,
                        () -> onRejectedRequest()
                );
                break;

            case Cancel:
                DialogUtils.showInfoDialog(
                        getHolderActivity(),
                        R.string.popup_22_11_k_request_cancelled_title,
                        R.string.popup_22_11_k_request_cancelled_subtitle,
                        () -> onCancelledRequest()
                );
                break;

            default:
                showGeneralError();
        }
    }

    private void showCancelMnpPopup(final PendingSIM sim, final MnpCancelStatus status) {
        // CanNotBeCancel only informs, while Success and AlreadyCanceled refresh the whole list
        // once acknowledged. Any status not listed shows no popup.
        switch (status) {
            case InProgress:
                DialogUtils.showActionDialog(
                        getHolderActivity(),
                        R.string.popup_1306_cancel_mnp_title,
                        R.string.popup_1306_in_progress_cancel_mnp_subtitle,
                        R.string.popup_1306_cancel_mnp_action_ok,
                        () -> requestMnpCancel(sim),
                        false
                );
                break;

            case CanNotBeCancel:
                DialogUtils.showPositiveDialog(
                        getHolderActivity(),
                        R.string.popup_1306_cancel_mnp_title,
                        R.string.popup_1306_can_not_cancel_mnp_subtitle,
                        R.string.popup_1306_cancel_mnp_action_ok
                );
                break;

            case Success:
            case AlreadyCanceled:
                DialogUtils.showActionDialog(
                        getHolderActivity(),
                        R.string.popup_1306_cancel_mnp_title,
                        R.string.popup_1306_success_cancel_mnp_subtitle,
                        R.string.popup_1306_cancel_mnp_action_ok,
                        () -> refreshStatus(),
                        false);
                break;
        }
    }
    /**
     * Stores the type as a serializable argument, so it survives fragment recreation and is read
     * back in onViewCreated.
     */
    public static ActivationFamilyFragment newInstance(final CategoryType type) {
        final Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_PROCESS_TYPE, type);
        final ActivationFamilyFragment fragment = new ActivationFamilyFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
