/*
 * Lets the user change the account password. Text watchers revalidate each of the two password
 * fields on every change, and the change button is enabled only while both fields pass. A tap
 * sends editOldPassword's text as the current password and editNewPassword's text as the new one
 * to ChangePasswordViewModel. Loading, error and result LiveData are observed on the view
 * lifecycle, and a result leads only to setFlagResult with the success key. The forgot-password
 * button is shown only when the plan allows recovery by email or by number.
 */
package app.password;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.FragmentChangePasswordBinding;

import app.payment.ui.BaseBindingFragment;

import retrofit2.Response;

import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.changepassword.resetpassword.ResetPasswordActivity;
import sa.dalnevan.vm.util.KeyboardUtils;
import sa.dalnevan.vm.util.NumberFilter;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ValidationUtils2;
import sa.dalnevan.vm.util.ViewUtils;

public class ChangePasswordFragment extends BaseBindingFragment {
    FragmentChangePasswordBinding binding;
    private ChangePasswordViewModel viewModel;
    /**
     * Both flags start false and change only when a watched field's text changes;
     * updateSubmitState enables submission only when both are true.
     */
    private boolean newPasswordValid;
    private boolean confirmPasswordValid;

    public static ChangePasswordFragment newInstance() {
        Bundle args = new Bundle();
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The response is not inspected: any value posted to the result event counts as success.
     */
    private Observer<Response<Void>> passwordChangeObserver() {
        return response -> onChangeSuccess(response);
    }

    private void observeViewModel() {
        viewModel = getFragmentScopedViewModel(this, ChangePasswordViewModel.class);
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
        viewModel.getPasswordChangeResult().observe(getViewLifecycleOwner(), passwordChangeObserver());
    }

    private void setupView() {
        // Each field has its own watcher: editNewPassword sets newPasswordValid, and
        // editOldPassword sets confirmPasswordValid.
        viewModel.addTextWatcherNoFilter(binding.editNewPassword.getEditTextView(), this::validateNewPassword);
        viewModel.addTextWatcherNoFilter(binding.editOldPassword.getEditTextView(), this::validateConfirmPassword);
        viewModel.addRxClick(binding.btnChangePassword, view -> submitChange(binding.editOldPassword.getText().toString(),
                binding.editNewPassword.getText().toString()));

        if (isRecoveryAvailable()) {
            ViewUtils.show(binding.btnForgetPassword);
            // openResetPassword passes the session's email and false to
            // ResetPasswordActivity.newIntent.
            viewModel.addRxClick(binding.btnForgetPassword, this::openResetPassword);
        } else {
            ViewUtils.hide(binding.btnForgetPassword);
        }
    }

    private void openResetPassword(View view) throws Exception {
        startActivity(ResetPasswordActivity.newIntent(getActivity_2(), UserSessionHelper.getEmail(), false));
    }

    private void onChangeSuccess(Response<Void> response) {
        setFlagResult("result.changed.password.success");
    }

    /**
     * Also marks each field's checked state from its own flag, so one field can show as checked
     * while the button stays disabled.
     */
    private void updateSubmitState() {
        binding.btnChangePassword.setEnabled(newPasswordValid && confirmPasswordValid);
        binding.editNewPassword.setCheckedState(newPasswordValid);
        binding.editOldPassword.setCheckedState(confirmPasswordValid);
    }

    private void validateNewPassword(CharSequence charSequence) throws Exception {
        binding.editNewPassword.setError(0);
        // Blank or whitespace-only text skips validation and marks the flag false. The
        // error is still cleared and the button state refreshed.
        if (!binding.editNewPassword.getText().toString().trim().isEmpty()) {
            newPasswordValid = ValidationUtils2.validatePassword(binding.editNewPassword) && ValidationUtils2.validateRequired(binding.editNewPassword.getEditTextView());
        } else {
            newPasswordValid = false;
        }
        updateSubmitState();
    }

    /**
     * Runs for editOldPassword, whose text is submitted as the current password. It uses the same
     * checks as validateNewPassword: error cleared, blank text gives false, otherwise both
     * validators must pass.
     */
    private void validateConfirmPassword(CharSequence charSequence) throws Exception {
        binding.editOldPassword.setError(0);
        if (!binding.editOldPassword.getText().toString().trim().isEmpty()) {
            confirmPasswordValid = ValidationUtils2.validatePassword(binding.editOldPassword) && ValidationUtils2.validateRequired(binding.editOldPassword.getEditTextView());
        } else {
            confirmPasswordValid = false;
        }
        updateSubmitState();
    }

    private void submitChange(String currentPassword, String newPassword) {
        // The keyboard is hidden before the request starts, so the loading state is not partly
        // covered.
        KeyboardUtils.hideKeyboard(getActivity_2());
        viewModel.changePassword(currentPassword, newPassword);
    }

    private boolean isRecoveryAvailable() {
        // Either flag alone is enough to show the forgot-password button.
        return isPlanAllowed(FeatureFlag.RECOVER_BY_EMAIL)
                || isPlanAllowed(FeatureFlag.RECOVER_BY_NUMBER);
    }

    @Nullable
    @Override
    protected View bindView() {
        binding = FragmentChangePasswordBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the screen is recorded again each time the fragment comes back
        // into view.
        FlowState.setScreen(AppScreen.SETTINGS_CHANGE_PASSWORD);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // newInstance always sets a Bundle, so setup runs. A fragment created without arguments
        // shows its view with no observers or listeners.
        if (getArguments() == null) return;
        observeViewModel();
        // Must follow observeViewModel, which assigns the viewModel that setupView uses to
        // register watchers and clicks.
        setupView();
    }

    @Override
    protected void unBindView() {
        // Drops the binding reference; bindView creates a new one the next time the view is
        // created.
        binding = null;
    }
}
