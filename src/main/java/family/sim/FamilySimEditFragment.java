/*
 * Shows an edit screen for one pending SIM taken from the fragment arguments, where the user can
 * rename it or delete it from the options menu. onViewCreated reads the SIM, setupViewModel
 * attaches observers to a host-level view model, and setupView fills the name field and wires the
 * text watcher and the save click. Each name edit re-validates the field and enables Save only
 * when a trimmed copy of the SIM differs from the original. Save and delete go through the view
 * model, and its two observed streams end the flow by calling setFlagResult with a saved or a
 * removed key.
 */
package family.sim;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.EditFamilyIotBinding;
import gy.FamilyFlowViewModel;
import app.payment.ui.VirginFragment2;
import app.sim.SimBackAction;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.type.OrderStatus;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ViewUtils;

public class FamilySimEditFragment extends VirginFragment2 {

    private FamilyFlowViewModel viewModel;
    private EditFamilyIotBinding binding;
    private PendingSIM pendingSim;

    public FamilySimEditFragment() {
        // Required empty public constructor
    }

    /**
     * The key must match the one read in onViewCreated, and the SIM travels as a Parcelable.
     */
    public static FamilySimEditFragment newInstance(PendingSIM param2) {
        Bundle args = new Bundle();
        args.putParcelable("arg.pending.sim", param2);
        FamilySimEditFragment fragment = new FamilySimEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // With no SIM in the arguments, the fragment shows a general error and skips view model
        // and view setup, so no watchers or click handlers get registered.
        if(getArguments()==null || getArguments().getParcelable("arg.pending.sim")==null) {
            showGeneralError();
            return;
        }
        pendingSim = getArguments().getParcelable("arg.pending.sim");
        setupViewModel();
        setupView();
    }

    private void setupViewModel() {
        // Observers are tied to the fragment, so they are registered once per fragment instance.
        if (viewModel != null) return;
        viewModel = getFragmentHostViewModel(this, FamilyFlowViewModel.class);

        viewModel.getPendingAction()
                .observe(this, bookingRemovedObserver());


        viewModel.getBooleanResult()
                .observe(this, infoSavedObserver());

    }

    private void setupView() {
        setTitle(R.string.scr_22_10_1_d_header);

        binding.editName.setText(pendingSim.getName());

        viewModel.addTextWatcherNoFilter(binding.editName, this::onNameChanged);

        viewModel.addRxClick(binding.saveButton, (view -> saveChanges()));



        // Only CANCELED and AUTO_CANCELED lock the name field, and every other status leaves it
        // editable. The same two statuses suppress the empty-name error in onNameChanged.
        switch (pendingSim.getStatus()) {
            case AUTO_CANCELED:
            case CANCELED:
                binding.editName.setEnabled(false);

        }

    }

    private void confirmDelete(String additionalText) {
        DialogUtils.showYesNoCancelDialog(getHolderActivity(), R.string.popup_22_10_1_d_title, R.string.popup_22_10_1_d_text, R.string.popup_22_10_1_d_action_confirm,
                () -> onDeleteConfirmed(additionalText), R.string.popup_22_10_1_d_action_cancel);
    }

    @Override
    protected View bindView() {
        binding = EditFamilyIotBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    private void saveChanges() {
        // Working on a clone leaves pendingSim unchanged, so hasChanges keeps comparing against
        // the values the screen opened with.
        PendingSIM updatedSim = (PendingSIM) pendingSim.clone();
        updatedSim.setName(ViewUtils.getTextTrimmed(binding.editName));
        updatedSim.setEmail(pendingSim.getEmail());

        // True only when the SIM's email matches UserSessionHelper.getEmail2(). The result is
        // passed on unchanged as the redirect flag.
        boolean shouldAutoRedirect = updatedSim.getEmail().equals(UserSessionHelper.getEmail2());

        viewModel.fetchFlagStatus(updatedSim.getEmail(), updatedSim.getName(), pendingSim.getNumber(), shouldAutoRedirect, false, true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_delete_family, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private Observer<SimBackAction> bookingRemovedObserver() {
        return this::onBookingRemoved;
    }

    /**
     * Booking removed action observer
     */
    private void onBookingRemoved(SimBackAction action) {
        setFlagResult("arg.removed.booking");
    }

    private void onNameChanged(CharSequence s) throws Exception {

        binding.editName.setVisibilityRightIcon(s.length() > 0);
        // An error shows only for empty text on a SIM that is not canceled. For example, clearing
        // the field on a CANCELED SIM gives no error, while any other status shows
        // error_invalid_name.
        binding.editName.setError(s.length() > 0 || EnumUtils.containsEnum(pendingSim.getStatus(), OrderStatus.AUTO_CANCELED, OrderStatus.CANCELED) ? null : getString(R.string.error_invalid_name));
        refreshSaveButton();
    }

    private void refreshSaveButton() {
        binding.saveButton.setEnabled(hasChanges());
    }

    private boolean hasChanges() {

        // Empty text never enables Save. Whitespace-only text passes this check because trimming
        // happens after it.
        if(TextUtils.isEmpty(binding.editName.getText())) return false;

        PendingSIM updatedSim = (PendingSIM) pendingSim.clone();
        updatedSim.setName(ViewUtils.getTextTrimmed(binding.editName));
        updatedSim.setEmail(pendingSim.getEmail());

        // PendingSIM.equals decides which fields count as a change. Here only the trimmed name can
        // differ from the original.
        return !updatedSim.equals(pendingSim);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_delete:
                // The SIM number is handed to the dialog as its extra text and reaches
                // fetchAndPostAction unchanged when the user confirms.
                confirmDelete(pendingSim.getNumber());
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    private void onDeleteConfirmed(String additionalText) {

        viewModel.fetchAndPostAction(additionalText, SimBackAction.JUST_CANCEL);

    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.ADD_SIM_EDIT_SIM_DEVICE);
    }

    private Observer<Boolean> infoSavedObserver() {
        return this::onInfoSaved;
    }

    private void onInfoSaved(Boolean ignored) {
        setFlagResult("arg.saved.info");
    }
}
