/*
 * A dialog that asks the user for their password and hands it to a StringSelectionListener.
 * Submitting validates the trimmed text locally. With deferResult set, the password is returned at
 * once. Otherwise PasswordConfirmationViewModel checks it with the server, and a result returns
 * the field's text. An error shows the invalid-password message. A biometric icon appears when the
 * fingerprint feature flag is on, the user has enabled fingerprint, and the stored fingerprint
 * email matches the session email. A successful scan returns the password kept by UserInfoUtils.
 */
package passwordconfirm;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.VerifyPasswordDialogBinding;
import app.network.ApiException2;
import app.payment.ui.BaseDialogFragment;

import callbacks2.StringSelectionListener;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.util.FingerprintHelper;
import sa.dalnevan.vm.util.KeyboardUtils;
import sa.dalnevan.vm.util.PreferenceHelper;
import sa.dalnevan.vm.util.UserInfoUtils;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ValidationUtils2;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.materialedittext.VirginPasswordEditTextUpdated;

/**
 * A simple {@link BaseDialogFragment} subclass. Use the {@link PasswordConfirmationDialog#newInstance()} factory
 * method to create an instance of this fragment.
 */

public class PasswordConfirmationDialog extends BaseDialogFragment {

    private String positiveButton;
    private String negativeButton;


    private PasswordConfirmationViewModel viewModel;
    private StringSelectionListener listener;
    private VerifyPasswordDialogBinding binding;
    /**
     * When true, a locally valid password is returned without a server request.
     */
    private boolean deferResult = false;


    private Observer<Boolean> createLoadingObserver() {
        return this::toggleProgress;
    }

    private Observer<Response<Void>> createResultObserver() {
        return this::onPasswordResult;
    }

    private void onPasswordResult(Response<Void> responseBody) {
        // The password is read again from the field rather than from the response, which carries
        // no body.
        finishWithPassword(ViewUtils.getTextTrimmed(binding.passwordEdit.getEditTextView()));
    }

    private void finishWithPassword(String password) {
        // Without a listener the password is dropped, but the dialog still closes.
        if (listener != null)
            listener.onStringSelected(password);
        dismissAllowingStateLoss();
    }

    private void onPasswordTextChanged(CharSequence charSequence) throws Exception {
        // Only registered when fingerprint is enabled: typing hides the biometric icon and shows
        // the reveal icon, and clearing the field swaps them back.
        if (charSequence.length() > 0) {
            ViewUtils.hide(binding.biometricsAuthIcon);
            binding.passwordEdit.showRevealIcon();
        } else {
            ViewUtils.show(binding.biometricsAuthIcon);
            binding.passwordEdit.hideRevealIcon();
        }
    }

    private void onCancelClick(View view) throws Exception {
        cancelDialog();
    }

    private void onSubmitClick(View view) throws Exception {
        submitPassword();
    }

    private void onFingerprintClick(View view) throws Exception {
        verifyWithFingerprint();
    }

    private void onEditorAction(Integer id) throws Exception {
        submitPassword();
    }





    private void submitPassword() {
        VirginPasswordEditTextUpdated password = binding.passwordEdit;
        if (password == null) return;
        String passwordValue = ViewUtils.getTextTrimmed(password.getEditTextView());
        // Invalid input never reaches the listener or the server; it only sets the field error.
        if (ValidationUtils2.isValidPassword(passwordValue)) {
            if (deferResult) {
                finishWithPassword(passwordValue);
            } else {
                viewModel.submitPassword(passwordValue);
            }
            // The keyboard is hidden on both valid paths, including the deferred one where the
            // dialog has already been dismissed.
            KeyboardUtils.hideKeyboard(getHostActivity());
        } else {
            binding.passwordEdit.setError(R.string.error_invalid_password);
        }

    }

    private boolean isFingerprintEnabled() {
        // All three checks must pass; the stored email is compared with the session email ignoring
        // case.
        return checkAccess(FeatureFlag.FACE_ID_FINGERPRINT) && FingerprintHelper.isFingerprintEnabledByUser(getContext())
                && PreferenceHelper.getStringWithDefault(getContext(), "fmksa_pref_fingerprint_email_key", "").equalsIgnoreCase(UserSessionHelper.getEmail2());
    }

    private void showPasswordError(ApiException2 exception) {
        binding.passwordEdit.setError(R.string.error_invalid_password);
    }

    /**
     * An empty bundle keeps getArguments non-null for onViewCreated; the button keys are then
     * absent and read as null.
     */
    public static PasswordConfirmationDialog newInstance() {
        PasswordConfirmationDialog dialog = new PasswordConfirmationDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    public static PasswordConfirmationDialog newInstanceWithButtons(String positiveButton, String negativeButton) {
        PasswordConfirmationDialog dialog = new PasswordConfirmationDialog();
        Bundle args = new Bundle();
        args.putString("positive_button", positiveButton);
        args.putString("negative_button", negativeButton);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected View bindView() {
        binding = VerifyPasswordDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host activity that implements the listener replaces any listener set earlier through
        // setListener, because attach runs when the dialog is shown.
        if (context instanceof StringSelectionListener)
            listener = (StringSelectionListener) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        positiveButton = getArguments().getString("positive_button");
        negativeButton = getArguments().getString("negative_button");
        setupViewModel();
        setupView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // This full width is replaced in onResume by 90% of the screen width.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    protected boolean notifyBackKeyClicks() {
        return false;
    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        Point size = new Point();

        // Store dimensions of the screen in `size`
        if (window == null || window.getWindowManager() == null) return;
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);

        // Set the width of the dialog proportional to 90% of the screen width
        window.setLayout((int) (size.x * 0.90), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        // Call super onResume after sizing
        super.onResume();
    }

    protected void cancelDialog() {
        dismissAllowingStateLoss();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void verifyWithFingerprint() {
        // Scan errors are ignored, so the dialog stays open for a password or another try.
        FingerprintHelper.requestAuthentication(getHostActivity(), -1, new FingerprintHelper.FingerprintCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onSuccess() {
                // Whatever UserInfoUtils has stored is handed to the listener as the password,
                // with no server check.
                String encryptedPassword = UserInfoUtils.getInstance(getContext()).getPassword();
                finishWithPassword(encryptedPassword);
                dismissAllowingStateLoss();
            }
        });
    }

    private void toggleProgress(Boolean state) {
        // While loading, the form is hidden and only the progress bar shows, which also blocks
        // repeated submits.
        if (state) {
            ViewUtils.hide(binding.contentContainer);
            ViewUtils.show(binding.progressBar);
        } else {
            ViewUtils.show(binding.contentContainer);
            ViewUtils.hide(binding.progressBar);
        }
    }

    private void setupView() {
        // Custom labels replace the layout's button texts only when they are non-empty.
        if (ViewUtils.isNotEmpty(positiveButton))
            binding.submitButton.setText(positiveButton);
        if (ViewUtils.isNotEmpty(negativeButton))
            binding.cancelButton.setText(negativeButton);
        if (isFingerprintEnabled()) {
            ViewUtils.show(binding.biometricsAuthIcon);
            binding.passwordEdit.hideRevealIcon();

            // The reveal icon starts hidden here because the biometric icon occupies the field.
            viewModel.addTextWatcherNoFilter(binding.passwordEdit.getEditTextView(), 0, this::onPasswordTextChanged);
        }
        viewModel.addRxClick(binding.cancelButton, this::onCancelClick);
        viewModel.addRxClick(binding.submitButton, this::onSubmitClick);
        viewModel.addRxClick(binding.biometricsAuthIcon, this::onFingerprintClick);
        viewModel.addEditorAction(binding.passwordEdit.getEditTextView(), this::onEditorAction);
    }


    private void setupViewModel() {
        viewModel = createViewModel(this, PasswordConfirmationViewModel.class);
        // The observers use the dialog itself as lifecycle owner, not a view lifecycle owner.
        viewModel.getSimpleProgressLoading().observe(this, createLoadingObserver());
        viewModel.getErrorResponse().observe(this, observerError());
        viewModel.getResult().observe(this, createResultObserver());
    }

    @Override
    protected Observer<ApiException2> observerError() {
        return this::showPasswordError;
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.PASSWORD_CONFIRMATION);
    }

    public void setListener(StringSelectionListener listener) {
        this.listener = listener;
    }

    public void setDeferResult(boolean deferResult) {
        this.deferResult = deferResult;
    }
}
