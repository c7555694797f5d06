/*
 * Shows a centered dialog that collects a guest's name and email. Each field's text watcher
 * revalidates on every change, stores the outcome in a flag, and re-evaluates the start button.
 * The button is enabled only when both flags are true, and both start false, so both fields must
 * be edited to valid values. Confirming saves the pair to preferences, dismisses the dialog and
 * notifies the listener. The binding exists only between bindView and unBindView.
 */
package guestdialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.NameAndEmailDialogBinding;

import app.cache.PreferenceStore;

import app.payment.ui.BaseDialogFragment;

import instrumentation.ClickCallback;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.ValidationUtils2;

public class GuestNameDialog extends BaseDialogFragment {

    /**
     * Both start false and change only in the text watchers.
     */
    protected boolean nameValid;
    protected boolean emailValid;
    NameAndEmailDialogBinding binding;
    OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public static GuestNameDialog newInstance() {
        return new GuestNameDialog();
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected View bindView() {
        binding = NameAndEmailDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Centers the dialog window on screen.
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.editName.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the earlier error first, so a value that is now valid leaves no stale
                // message.
                binding.editName.setError(0);
                if (!ValidationUtils2.isValidName(s.toString())) {
                    // An invalid name takes focus and shows its error; the flag drops to false,
                    // which disables the button.
                    binding.editName.requestFocus();
                    binding.editName.showError(R.string.src_4100_ca_lbl_error_name, false);
                    nameValid = false;
                } else nameValid = true;

                updateSubmitEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.editEmail.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same flow as the name field, using the email rule and its own error text.
                binding.editEmail.setError(0);
                if (!ValidationUtils2.isValidEmail(s.toString())) {
                    binding.editEmail.requestFocus();
                    binding.editEmail.showError(R.string.src_4100_ca_lbl_error_email, false);
                    emailValid = false;
                } else emailValid = true;

                updateSubmitEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Goes through onConfirmClicked so the instrumentation hooks wrap the confirm action.
        binding.btnStartChat.setOnClickListener(clicked -> onConfirmClicked(this, clicked));
    }

    private void updateSubmitEnabled() {
        binding.btnStartChat.setEnabled(nameValid && emailValid);
    }

    private void saveGuestName() {
        // Stores name and email joined by a single space under one preference key.
        PreferenceStore.putString("fmksaPREF_CHAT_GUEST_NAME", binding.editName.getText().toString()
                + " " + binding.editEmail.getText().toString());
    }

    // Runs the confirm action inside the click instrumentation callbacks.
    private static void onConfirmClicked(GuestNameDialog dialog, View view) {
        ClickCallback.onClickEnter(view);
        try {
            dialog.confirm(view);
        } finally {
            // In finally, so every enter is paired with an exit even if confirm throws.
            ClickCallback.onClickExit();
        }
    }

    private void confirm(View view) {
        // Saving reads the binding's fields, so it runs before dismiss; the listener, which may be
        // unset, is notified last.
        saveGuestName();
        dismiss();

        if (this.listener != null) this.listener.onConfirm();
    }

    @Override
    protected void unBindView() {
        // After this, the watchers and the click handler must not run, since they dereference the
        // binding.
        binding = null;
    }
}
