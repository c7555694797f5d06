/*
 * Shows a dialog that asks for an email address and hands it to a TranscriptBottomSheetListener.
 * onCreateDialog removes the title and sets the animation style and the starting gravity. onStart
 * dims what lies behind and clears the background. onResume then resizes the window to 90% of the
 * display width and centers it. The view binding is inflated in onCreateView and wired in
 * onViewCreated, where the send button stays disabled until the text passes email validation.
 */
package sa.dalnevan.vm.chat.ui.chat.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import sa.dalnevan.vm.chat.R;
import sa.dalnevan.vm.chat.databinding.DialogTranscriptBinding;
import sa.dalnevan.vm.chat.ui.chat.dialog.listener.TranscriptBottomSheetListener;
import sa.dalnevan.vm.chat.util.ValidationUtils;
import sa.dalnevan.vm.chat.util.VirginUtils;

public class TranscriptDialogFragment extends DialogFragment {

    /**
     * Set in onCreateView; every view access below relies on it, so none of it may run before the
     * view exists.
     */
    DialogTranscriptBinding binding;

    /**
     * Must be set through setTranscriptBottomSheetListener before a valid send, since onSendButton
     * calls it without a null check.
     */
    private TranscriptBottomSheetListener listener;

    /**
     * Runs from onResume, which comes after onStart, so this setLayout overrides the MATCH_PARENT
     * size set there; e.g. a 1080 px wide display gives a centered window 972 px wide and as tall
     * as its content.
     */
    private void adjustDialog() {
        if (getDialog() == null) return;

        Window window = getDialog().getWindow();
        Point size = new Point();

        if (window != null && window.getWindowManager() != null) {
            window.getWindowManager().getDefaultDisplay().getSize(size);
            window.setLayout((int) (size.x * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Called on every text change, so the send button always tracks whether the current text is
     * valid.
     */
    private void enabledButton() {
        binding.btnActionSend.setEnabled(ValidationUtils.isValidEmailAddress(binding.editEmail));
    }

    private void setupView() {
        // Starts disabled because the field is empty until the watcher first fires.
        binding.btnActionSend.setEnabled(false);
        binding.editEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enabledButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Returns true for every action, so the keyboard's default handling is always consumed;
        // only IME_ACTION_GO triggers a send.
        binding.editEmail.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                onSendButton();
            }
            return true;
        });
        binding.btnActionDontSend.setOnClickListener(view -> {
            dismiss();
        });
        binding.btnActionSend.setOnClickListener(view -> {
            onSendButton();
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();

        if (window != null) {
            // requestFeature has to run before the dialog gets its content, which is why it
            // happens here and not in onStart.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.getAttributes().windowAnimations = R.style.VirginTheme_DialogAnimation;
            // Later replaced by the centered gravity that adjustDialog applies in onResume.
            window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        }
        return dialog;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogTranscriptBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        adjustDialog();
    }

    void onSendButton() {
        // Re-checks the address because the keyboard GO action reaches here regardless of the
        // button's enabled state.
        if (ValidationUtils.isValidEmailAddress(binding.editEmail)) {
            listener.addEmail(VirginUtils.getEditString(binding.editEmail));
            VirginUtils.clearFocusAndHideKeyboard(binding.editEmail);
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.6f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView();
    }

    public void setTranscriptBottomSheetListener(TranscriptBottomSheetListener listener) {
        this.listener = listener;
    }
}
