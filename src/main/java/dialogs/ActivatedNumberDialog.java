/*
 * Full-screen dialog for editing the profile name of a number. The Builder supplies the initial
 * text (through DialogViewModel), the NumberDetails being edited and an optional selection
 * listener. onViewCreated gets the activity-scoped HomeViewModel, fills the name field and wires
 * the click handlers. Save calls updateProfileName, and the dialog later closes through the
 * activated-numbers observer: when a list with a primary number arrives and save is enabled, the
 * listener receives that list. Unless nameOptional is set, save stays disabled until an edit
 * yields a non-blank name.
 */
package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.VmEditDialogBinding;

import app.payment.ui.HelpLauncher;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.DialogViewModel;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.ui.dashboard.home.HomeViewModel;
import sa.dalnevan.vm.util.KeyboardUtils;
import sa.dalnevan.vm.util.NumberFilter;
import sa.dalnevan.vm.util.ViewUtils;

import callbacks2.NumbersSelectionListener;

public class ActivatedNumberDialog extends HelpLauncher {

    private VmEditDialogBinding binding;
    private HomeViewModel viewModel;
    private DialogViewModel dialogViewModel;
    private NumbersSelectionListener numbersSelectionListener;
    private NumberDetails numberDetails;
    private boolean nameOptional;
    private boolean initialTextSeen = false;

    /**
     * Ignores null lists and lists without a primary number. If nothing is selected yet, the
     * primary number becomes the selection; otherwise the selection is replaced by the entry with
     * the same number, and kept as it is when no match exists.
     */
    private void onNumbersChanged(GroupedActivatedNumbers groupedActivatedNumbers) {
        if (groupedActivatedNumbers != null && groupedActivatedNumbers.getPrimaryNumber() != null) {
            if (viewModel.getSelectedNumber() == null) {
                viewModel.setSelectedNumber(groupedActivatedNumbers.getPrimaryNumber());
            } else {
                // replace the selected number with its entry from the new list
                NumberDetails selectedNumber = NumberFilter.findMatchingNumber(groupedActivatedNumbers.getAllActivatedNumbers(), viewModel.getSelectedNumber().getNumber());
                if(selectedNumber != null){
                    viewModel.setSelectedNumber(selectedNumber);
                }
            }
            // Closing depends on the save button being enabled, so the listener is called and the
            // dialog dismissed only while the entered name is accepted.
            if (binding.editLayout.btnSave.isEnabled()) {
                if (numbersSelectionListener != null) {
                    numbersSelectionListener.onNumbersSelected(groupedActivatedNumbers);
                }
                dismiss();
            }
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    private Observer<GroupedActivatedNumbers> numbersObserver() {
        // A new observer is built on each call; it is registered once, in setupViewModel.
        return groupedActivatedNumbers -> {
            onNumbersChanged(groupedActivatedNumbers);
        };
    }

    private void onHelpClick(View view) throws Exception {
        reloadActivity();
    }

    private void onChatClick(View view) throws Exception {
        openHelpCenter("");
    }

    private void onNameChanged(CharSequence charSequence) throws Exception {
        // the first emission is skipped
        if (!initialTextSeen) {
            initialTextSeen = true;
        } else {
            // After the skipped first emission, a whitespace-only name such as three spaces trims
            // to empty, which shows the error and disables save.
            if (TextUtils.isEmpty(charSequence.toString().trim())) {
                binding.editLayout.editUserName.setError(getString(R.string.error_invalid_name));
                binding.editLayout.btnSave.setEnabled(false);
            } else {
                binding.editLayout.editUserName.setError(null);
                binding.editLayout.btnSave.setEnabled(true);
            }
        }
    }

    private void setupListeners() {

        viewModel.addRxClick(binding.backButton, view -> dismiss());
        viewModel.addRxClick(binding.editLayout.btnSave, view -> onConfirmClick());

        viewModel.addRxClick(binding.chatImage, this::onHelpClick);

        viewModel.addRxClick(binding.helpImage, this::onChatClick);

        if (!nameOptional) {
            // Save starts disabled, so a required name can't be submitted before the user has
            // typed a valid one.
            binding.editLayout.btnSave.setEnabled(false);
            viewModel.addTextWatcherNoFilter(binding.editLayout.editUserName.getEditTextView(), charSequence -> onNameChanged(charSequence));
        }

    }

    private void setupView() {

        ViewUtils.setVisibleOrGone(binding.helpImage, getBusinessConfig().isEnableHelpFeature());
        ViewUtils.setVisibleOrGone(binding.chatImage, getBusinessConfig().isEnableChatSelfcare());

        binding.editLayout.editUserName.getEditTextView().setText(dialogViewModel.getEditText());
        // The cursor is placed after the prefilled text, at its length; empty or null text skips
        // this step.
        if (!TextUtils.isEmpty(dialogViewModel.getEditText())) {
            binding.editLayout.editUserName.getEditTextView().setSelection(dialogViewModel.getEditText().length());
        }
    }

    private void setupViewModel() {
        // The HomeViewModel comes from the host activity, so its activated-numbers data and
        // selection are shared with the activity; this must run before setupListeners, which uses
        // viewModel.
        viewModel = getViewModel(getHostActivity(), HomeViewModel.class);
        viewModel.getActivatedNumbers().observe(this, numbersObserver());
        // Progress loading is shown in the view returned by getProgress.
        viewModel.getSimpleProgressLoading().observe(this, createProgressObserver());
    }

    @Override
    protected View bindView() {
        binding = VmEditDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected View getProgress() {
        return binding.editLayout.progress.progressView;
    }

    @Override
    public int getTheme() {
        return R.style.DialogFullTheme;
    }

    protected void onConfirmClick() {
        // Uses the NumberDetails given to the Builder; the entered name is trimmed before it is
        // sent.
        viewModel.updateProfileName(numberDetails.getNumber(), numberDetails.getEmail(), ViewUtils.getTextTrimmed(binding.editLayout.editUserName.getEditTextView()));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        getFullScreenDialog(dialog);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs before super.onDismiss while binding is still set, because it needs the name field.
        KeyboardUtils.toggleKeyboard(binding.editLayout.editUserName);
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The order matters: the view model must exist before the view is filled and before the
        // listeners are registered through it.
        setupViewModel();
        setupView();
        setupListeners();
    }

    /**
     * Only reachable through Builder.build; it copies the builder's values as they are, so any
     * value not set stays null or false.
     */
    private ActivatedNumberDialog(Builder builder) {
        dialogViewModel = builder.viewModel;
        numberDetails = builder.numberDetails;
        numbersSelectionListener = builder.listener;
        nameOptional = builder.nameOptional;
    }

    /**
     * Collects construction values; build does no validation, so a missing NumberDetails only
     * fails later, when save is clicked.
     */
    public static final class Builder {
        private boolean initialTextSeen = false;
        private NumbersSelectionListener listener;
        private DialogViewModel viewModel;
        private NumberDetails numberDetails;
        private boolean nameOptional;

        private Builder() {
        }

        public ActivatedNumberDialog build() {
            return new ActivatedNumberDialog(this);
        }

        public Builder setNumberDetails(NumberDetails numberDetails) {
            this.numberDetails = numberDetails;
            return this;
        }

        public Builder setListener(NumbersSelectionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setViewModel(DialogViewModel viewModel) {
            this.viewModel = viewModel;
            return this;
        }

    }
}
