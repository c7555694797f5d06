/*
 * Edits one pending family SIM that arrives as a fragment argument, letting the user rename it,
 * choose the account email or another email, delete the booking, or request the number again.
 * Every input listener ends in updateSaveButton, which builds an edited copy of the SIM and
 * enables Save only when that copy differs from the loaded one. Saving either submits straight
 * away or first asks LoginViewModel for a generated email, and saveChanges runs once that email
 * arrives. FamilyFlowViewModel observers turn a cancel action, a saved result, a reloaded SIM or
 * an error into a flag result, a rebind or a dialog. setupViewModel must run before setupView,
 * because setupView registers its listeners through simViewModel.
 */
package family.sim;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.binding.FamilySimBinding;

import app.payment.ui.VirginFragment2;

import app.sim.SimBackAction;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import gy.FamilyFlowViewModel;

import app.login.LoginViewModel;

import dialogs.ConfirmDialogFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.email.GeneratedEmail;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.OrderStatus;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.HtmlTextUtils;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ValidationUtils2;
import sa.dalnevan.vm.util.ViewUtils;

import app.network.ApiError;

import app.network.ApiException2;

import process.MnpProcess;

public class PendingSimEditFragment extends VirginFragment2 {

    /**
     * Key of the PendingSIM parcelable; onViewCreated reads it back, and without it the screen
     * only shows a general error.
     */
    private static final String ARG_PENDING_SIM = "arg.pending.sim";
    /**
     * These public keys go to setFlagResult: book-new-number after the other-number dialog,
     * removed-booking after a cancel action, saved-info after a boolean result, and change-sim
     * when the change button is pressed on a SIM that is not cancelled.
     */
    public static final String ARG_BOOK_NEW_NUMBER = "arg.book.new.number";
    public static final String ARG_REMOVED_BOOKING = "arg.removed.booking";
    public static final String ARG_SAVED_INFO = "arg.saved.info";
    public static final String ARG_CHANGE_SIM = "arg.change.sim";

    /**
     * Baseline SIM that isFormValid compares against; onSimLoaded replaces it when the view model
     * posts a reloaded SIM.
     */
    private PendingSIM pendingSim;

    private FamilyFlowViewModel simViewModel;
    private LoginViewModel emailViewModel;

    private FamilySimBinding binding;
    /**
     * Kept so showDeleteDialog can skip opening a second dialog while one is still visible.
     */
    private ConfirmDialogFragment deleteDialogFragment;

    public static PendingSimEditFragment newInstance(PendingSIM pendingSIM) {
        PendingSimEditFragment fragment = new PendingSimEditFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PENDING_SIM, pendingSIM);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View bindView() {
        binding = FamilySimBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_delete_family, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            // Uses the number of the current pendingSim, which may already be a reloaded copy
            // rather than the argument.
            showDeleteDialog(pendingSim.getNumber());
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public String getHelpLinkSlug() {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.ADD_SIM_EDIT_SIM_DEVICE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both checks are needed because the view model and view setup dereference pendingSim and
        // the binding.
        if (getArguments() != null && getArguments().getParcelable(ARG_PENDING_SIM) != null) {
            this.pendingSim = getArguments().getParcelable(ARG_PENDING_SIM);
            setupViewModel();
            setupView();
        } else {
            showGeneralError();
        }
    }

    private void setupView() {
        // With the different-email feature off, the another-email radio is removed from the group,
        // so only the account email can be chosen.
        if (!isFeatureEnabled(FeatureFlag.ADD_NEW_SIM_WITH_DIFFERENT_EMAIL)) {
            binding.radioGroup.removeView(binding.anotherEmailRadio);
            ViewUtils.hide(binding.restrictionGroup);
        }

        // With EMAIL_FAMILY off, no email watcher is added, so the email input never shows
        // validation errors or its icon.
        if (!isFeatureEnabled(FeatureFlag.EMAIL_FAMILY)) {
            ViewUtils.hide(binding.restrictionGroup);
        } else {
            if (isFeatureEnabled(FeatureFlag.OPTIONAL_EMAIL_FAMILY)) {
                binding.emailInput.setHint(getString(R.string.scr_1500_e_email_optional_placeholder));
            }
            simViewModel.addTextWatcherNoFilterSkipInitial(binding.emailInput, this::onEmailChanged);
        }

        // All listeners go through simViewModel, which is why setupViewModel has to run first.
        simViewModel.addTextWatcherNoFilter(binding.nameInput, this::onNameChanged);
        simViewModel.addRxCompoundButton(binding.consentCheckBox, this::onEmailCheckedChanged);
        simViewModel.addRxRadiouGroup(binding.radioGroup, this::onEmailChoiceChanged);
        simViewModel.addRxClick(binding.saveButton, this::onSaveClicked);

        // Despite its name, the change button is routed to onDeleteClicked, which either requests
        // the number again or reports change-sim.
        simViewModel.addRxClick(binding.changeButton, this::onDeleteClicked);
        // Fills the views from the argument SIM and applies the status-specific enabled and
        // checked state.
        bindSim(pendingSim);
    }

    private void onSaveClicked(View view) throws Exception {
        saveOrRequest();
    }

    /**
     * resId is the checked radio id. The another-email choice enables the email input and consent
     * box, and the same-email choice clears the email error and disables both. Any other id, such
     * as the one seen after clearCheck, changes nothing here but still refreshes Save.
     */
    private void onEmailChoiceChanged(Integer resId) throws Exception {
        if (resId == R.id.rb_another_email) {
            binding.emailInput.setEnabled(true);
            binding.consentCheckBox.setEnabled(true);
        } else if (resId == R.id.rb_the_same_email) {
            binding.emailInput.setError(null);
            binding.emailInput.setEnabled(false);
            binding.consentCheckBox.setEnabled(false);
        }
        updateSaveButton();
    }


    private void onEmailCheckedChanged(Boolean isChecked) throws Exception {
        updateSaveButton();
    }

    private void onNameChanged(CharSequence chars) throws Exception {
        // An empty name shows an error unless the SIM is cancelled or auto-cancelled; in that
        // state the name input is disabled, so no error is shown.
        binding.nameInput.setVisibilityRightIcon(chars.length() > 0);
        binding.nameInput.setError((chars.length() > 0) || EnumUtils.containsEnum(pendingSim.getStatus(),
                                                                                  OrderStatus.AUTO_CANCELED,
                                                                                  OrderStatus.CANCELED) ? null
                : getString(R.string.error_invalid_name));
        updateSaveButton();
    }

    private void onEmailChanged(CharSequence s) throws Exception {
        // The email error is suppressed while the same-email radio is checked, because the typed
        // address is not used then.
        binding.emailInput.setVisibilityRightIcon(ValidationUtils2.validateEmail(binding.emailInput));
        binding.emailInput.setError(ValidationUtils2.validateEmail(binding.emailInput) || binding.radioGroup.getCheckedRadioButtonId() == R.id.rb_the_same_email
                                            ? null
                                            : getString(R.string.error_invalid_email));
        updateSaveButton();
    }

    private void onDeleteClicked(View view) throws Exception {
        // For a cancelled SIM, the data is fetched again: MNP numbers go through fetchFlowByNumber
        // with the Family process name, and others go through fetchPendingSim. Results come back
        // through the observers, not here.
        switch (pendingSim.getStatus()) {
            case CANCELED:
            case AUTO_CANCELED:
                if (pendingSim.isMNP()) {
                    simViewModel.fetchFlowByNumber(pendingSim.getNumber(), pendingSim.getEmail(),
                                                   MnpProcess.Family.toString());
                } else {
                    simViewModel.fetchPendingSim(pendingSim.getNumber(), pendingSim.getEmail());
                }
                break;
            default:
                setFlagResult(ARG_CHANGE_SIM);
        }

    }

    private void setupViewModel() {
        // Every observer uses the view lifecycle owner, so they stop when the view is destroyed
        // and are added again on recreation.
        simViewModel = getFragmentHostViewModel(this, FamilyFlowViewModel.class);
        simViewModel.getPendingAction().observe(getViewLifecycleOwner(), bookingRemovedObserver());
        simViewModel.getPendingSim().observe(getViewLifecycleOwner(), pendingSimObserver());
        simViewModel.getError().observe(getViewLifecycleOwner(), errorObserver());
        simViewModel.getBooleanResult().observe(getViewLifecycleOwner(), infoSavedObserver());

        emailViewModel = getFragmentHostViewModel(this, LoginViewModel.class);
        // The generated email is only observed when saveOrRequest can call generateEmail, which
        // happens when email is off or optional.
        if (!isFeatureEnabled(FeatureFlag.EMAIL_FAMILY) || isFeatureEnabled(FeatureFlag.OPTIONAL_EMAIL_FAMILY)) {
            emailViewModel.getGeneratedEmailLiveData().observe(getViewLifecycleOwner(), generatedEmailObserver());
        }
    }

    private Observer<SimBackAction> bookingRemovedObserver() {
        return this::onBookingRemoved;
    }

    /**
     * A null SIM is ignored. Cancelled and auto-cancelled SIMs get the expired look, with every
     * input disabled and the radio group cleared. Other statuses re-enable the inputs and let
     * updateEmailChoice pick the radio. MNP SIMs hide the change button and show the MNP label
     * instead.
     */
    private void updateStatusUi(PendingSIM pendingSIM) {
        if (pendingSIM == null) {
            return;
        }
        switch (pendingSIM.getStatus()) {
            case CANCELED:
            case AUTO_CANCELED:
                binding.simImage.setImageResource(R.drawable.ic_expired);
                binding.describeLabel.setText(R.string.scr_22_10_1_b_lbl_expired);
                ViewUtils.show(binding.describeLabel);
                binding.changeButton.setText(R.string.scr_22_10_1_b_action_request_again);
                binding.numberText.setTextColor(ContextCompat.getColor(getContext(), R.color.inactive_graph));
                binding.anotherEmailRadio.setEnabled(false);
                binding.sameEmailRadio.setEnabled(false);
                binding.anotherEmailRadio.setChecked(false);
                binding.sameEmailRadio.setChecked(false);
                binding.consentCheckBox.setEnabled(false);
                binding.emailInput.setEnabled(false);
                binding.nameInput.setEnabled(false);
                binding.radioGroup.clearCheck();
                break;
            default:
                binding.simImage.setImageResource(R.drawable.ic_not_attached_sim);
                binding.changeButton.setText(R.string.scr_22_10_1_btn_change_number);
                binding.anotherEmailRadio.setEnabled(true);
                binding.sameEmailRadio.setEnabled(true);
                // Both radios are set checked, but updateEmailChoice then checks one explicitly,
                // and that decides the final choice.
                binding.anotherEmailRadio.setChecked(true);
                binding.sameEmailRadio.setChecked(true);
                binding.nameInput.setEnabled(true);
                updateEmailChoice();
                if (pendingSIM.isMNP()) {
                    ViewUtils.hide(binding.changeButton);
                    ViewUtils.show(binding.describeLabel);
                    binding.describeLabel.setText(R.string.scr_22_10_1_lbl_mnp);
                    binding.numberText.setTextColor(ContextCompat.getColor(getContext(), R.color.interactive_brand));
                } else {
                    ViewUtils.show(binding.changeButton);
                    ViewUtils.hide(binding.describeLabel);
                    binding.numberText.setTextColor(ContextCompat.getColor(getContext(), R.color.foreground_1));
                }
                break;
        }
    }

    private void updateEmailChoice() {
        // The session email is dereferenced here, so it must not be null. If it matches the SIM
        // email, the same-email radio is checked; otherwise the input is prefilled with the SIM's
        // own email.
        if (UserSessionHelper.getEmail2().equals(pendingSim.getEmail())) {
            binding.radioGroup.check(R.id.rb_the_same_email);
        } else {
            binding.radioGroup.check(R.id.rb_another_email);
            binding.emailInput.setText(pendingSim.getEmail());
        }
    }

    private void onBookingRemoved(SimBackAction action) {
        setFlagResult(ARG_REMOVED_BOOKING);
    }

    private Observer<Boolean> infoSavedObserver() {
        return this::onInfoSaved;
    }

    private void onInfoSaved(Boolean aBoolean) {
        // The posted value is not inspected, so true and false both report saved-info.
        setFlagResult(ARG_SAVED_INFO);
    }

    private Observer<GeneratedEmail> generatedEmailObserver() {
        return this::onEmailGenerated;
    }

    private void onEmailGenerated(GeneratedEmail email) {
        // Saving continues only when a non-empty address was generated; saveChanges then reads
        // that address from emailViewModel.
        if (ViewUtils.isNotEmpty(email.getEmail())) {
            saveChanges();
        }
    }

    private Observer<Throwable> errorObserver() {
        return this::onError;
    }

    private void onError(Throwable throwable) {
        ApiError error = ApiException2.fromThrowable(throwable);
        // These two codes offer booking a different number through a dialog, and every other error
        // gets the generic API error dialog.
        if (error.getCode() == -2002
                || error.getCode() == -2004) {
            showOtherNumberDialog();
        } else {
            DialogUtils.showApiErrorDialog(getBaseActivity(), error);
        }
    }

    private Observer<PendingSIM> pendingSimObserver() {
        return this::onSimLoaded;
    }

    private void onSimLoaded(PendingSIM pendingSIM) {
        // Replacing the baseline means later change detection compares against the fresh server
        // data.
        this.pendingSim = pendingSIM;
        bindSim(pendingSim);
    }

    private void showOtherNumberDialog() {
        DialogUtils.showNegativeConfirmDialog(getHolderActivity2(),
                                              R.string.popup_22_10_1_b_title,
                                              R.string.popup_22_10_1_b_action_other_number,
                                              R.string.popup_22_10_1_b_action_cancel,
                                              this::onBookNewNumber);
    }

    private void onBookNewNumber() {
        setFlagResult(ARG_BOOK_NEW_NUMBER);
    }

    private void bindSim(PendingSIM pendingSIM) {
        // getMobileNumber must not be null for any SIM bound here.
        binding.numberText.setText(pendingSIM.getMobileNumber().getNumberForDisplay());
        binding.nameInput.setText(pendingSIM.getName());

        // The same-email radio label is HTML built from a string resource with the account email
        // filled in.
        HtmlTextUtils.setHtmlText(
                getString(R.string.scr_22_10_1_lbl_same_account,
                          UserSessionHelper.getEmail2()),
                binding.sameEmailRadio);
        updateStatusUi(pendingSIM);
    }

    private void showDeleteDialog(String number) {
        if (deleteDialogFragment != null && deleteDialogFragment.isVisible()) {
            return;
        }
        deleteDialogFragment = DialogUtils.showMessageYesNoDialog(
                getHolderActivity(),
                R.string.scr_22_10_1_lbl_delete_alert_text,
                R.string.scr_22_10_1_btn_delete_alert_confirm,
                () -> cancelPendingSim(number),
                R.string.scr_22_10_1_btn_delete_alert_cancel);
    }

    private void cancelPendingSim(String number) {
        // Nothing is returned; the outcome reaches this fragment only through the view model's
        // observers.
        simViewModel.fetchAndPostAction(number, SimBackAction.JUST_CANCEL);
    }

    private void updateSaveButton() {
        binding.saveButton.setEnabled(isFormValid());
    }

    /**
     * Four guards reject an empty name, an invalid account email, a required but invalid typed
     * email, and a missing consent tick under another-email. emailRequired is true when
     * EMAIL_FAMILY is on and either email is mandatory or something has been typed. For example,
     * with both flags on and an empty input, emailRequired is false and another-email sets the
     * candidate email to null. Such a candidate differs from a SIM that had an email, so Save is
     * enabled.
     */
    private boolean isFormValid() {
        boolean emailRequired = isFeatureEnabled(FeatureFlag.EMAIL_FAMILY) && (!isFeatureEnabled(FeatureFlag.OPTIONAL_EMAIL_FAMILY) || ViewUtils.isNotEmpty(binding.emailInput.getText()));
        if (TextUtils.isEmpty(binding.nameInput.getText())) {
            return false;
        } else if (binding.radioGroup.getCheckedRadioButtonId() == R.id.rb_the_same_email
                && !ValidationUtils2.isValidEmail(UserSessionHelper.getEmail2())) {
            return false;
        } else if (binding.radioGroup.getCheckedRadioButtonId() == R.id.rb_another_email
                && emailRequired && !ValidationUtils2.isValidEmail(binding.emailInput.getText())) {
            return false;
        } else if (binding.radioGroup.getCheckedRadioButtonId() == R.id.rb_another_email
                && !binding.consentCheckBox.isChecked()) {
            return false;
        }

        PendingSIM updatedPendingSim = (PendingSIM) pendingSim.clone();
        // clone may yield null; that case counts as invalid, so Save stays disabled.
        if (updatedPendingSim == null) {
            return false;
        }

        updatedPendingSim.setName(ViewUtils.getTextTrimmed(binding.nameInput));
        // The old email is kept when no radio is checked, as after clearCheck in the cancelled
        // state.
        updatedPendingSim.setEmail(pendingSim.getEmail());
        if (binding.radioGroup.getCheckedRadioButtonId() == R.id.rb_the_same_email) {
            updatedPendingSim.setEmail(UserSessionHelper.getEmail2());
        } else if (binding.radioGroup.getCheckedRadioButtonId() == R.id.rb_another_email) {
            if (emailRequired) {
                updatedPendingSim.setEmail(ViewUtils.getTextTrimmed(binding.emailInput));
            } else {
                updatedPendingSim.setEmail(null);
            }
        }

        // Save is enabled only when the edited copy is not equal to pendingSim according to
        // PendingSIM.equals, so an untouched form keeps it disabled.
        return !updatedPendingSim.equals(pendingSim);
    }

    private void saveOrRequest() {
        // This is the same condition as emailRequired. When the typed email will be used, the save
        // goes out now; otherwise a generated email is requested for this number, and
        // onEmailGenerated finishes the save.
        if (isFeatureEnabled(FeatureFlag.EMAIL_FAMILY)
                && (!isFeatureEnabled(FeatureFlag.OPTIONAL_EMAIL_FAMILY) || ViewUtils.isNotEmpty(binding.emailInput.getText()))) {
            saveChanges();
        } else {
            emailViewModel.generateEmail(pendingSim.getNumber());
        }
    }

    private void saveChanges() {
        PendingSIM updatedPendingSim = (PendingSIM) pendingSim.clone();
        if (updatedPendingSim == null) {
            return;
        }
        boolean sameEmail;
        boolean emailChanged;
        boolean nameChanged;

        updatedPendingSim.setName(ViewUtils.getTextTrimmed(binding.nameInput));
        updatedPendingSim.setEmail(pendingSim.getEmail());
        if (binding.radioGroup.getCheckedRadioButtonId() == R.id.rb_the_same_email) {
            updatedPendingSim.setEmail(UserSessionHelper.getEmail2());
        } else if (binding.radioGroup.getCheckedRadioButtonId() == R.id.rb_another_email) {
            String email;
            if (isFeatureEnabled(FeatureFlag.EMAIL_FAMILY)
                    && (!isFeatureEnabled(FeatureFlag.OPTIONAL_EMAIL_FAMILY) || ViewUtils.isNotEmpty(binding.emailInput.getText()))) {
                email = ViewUtils.getTextTrimmed(binding.emailInput);
            } else {
                // This reads the address produced by the earlier generateEmail call that
                // saveOrRequest started.
                email = emailViewModel.getGeneratedEmailAddress();
            }
            updatedPendingSim.setEmail(email);
        }
        // The email and name must be non-null here. For example, a user who keeps the name and
        // switches from another email to the account email gets sameEmail true, emailChanged true
        // and nameChanged false.
        sameEmail = updatedPendingSim.getEmail().equals(UserSessionHelper.getEmail2());
        emailChanged = !updatedPendingSim.getEmail().equals(pendingSim.getEmail());
        nameChanged = !updatedPendingSim.getName().equals(pendingSim.getName());

        // The number always comes from the original SIM. Success arrives through getBooleanResult
        // as saved-info, and failures go to onError.
        simViewModel.fetchFlagStatus(updatedPendingSim.getEmail(),
                                     updatedPendingSim.getName(),
                                     pendingSim.getNumber(),
                                     sameEmail,
                                     emailChanged,
                                     nameChanged);
    }
}
