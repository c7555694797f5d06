/*
 * Screen for entering a new password during a reset. It reads the reset code and email from its
 * arguments, enables Continue only while the password passes validation, and on Continue sends
 * email, trimmed password and code to the login view model. The view model drives the screen
 * through LiveData: a progress pair shows or dismisses a dialog, and both the loading and the
 * email-verified streams advance the view flipper. setupViewModel must run before setupListeners,
 * because clicks are registered through viewModel.
 */
package app.password2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.FragmentSetPasswordBinding;

import app.payment.ui.BaseBindingFragment;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import app.login.LoginViewModel;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.IntegerPair;
import sa.dalnevan.vm.util.KeyboardUtils;
import sa.dalnevan.vm.util.ValidationUtils2;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.ViewUtils;

public class NewPasswordFragment extends BaseBindingFragment {

    FragmentSetPasswordBinding binding;
    private LoginViewModel viewModel;
    protected String code;
    protected String email;

    @Override
    protected View bindView() {
        binding = FragmentSetPasswordBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        // binding is only valid between bindView and unBindView.
        binding = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys must match newInstance exactly, including their differing case.
        code = getArguments().getString("arg_code");
        email = getArguments().getString("ARG_EMAIL");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewModel();
        setupView();
        setupListeners();
    }


    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.SIGN_IN_RESET_PASSWORD_NEW_PASSWORD);
    }



    private void setupViewModel() {
        viewModel = getFragmentScopedViewModel(this, LoginViewModel.class);
        viewModel.getProgressDialog().observe(getViewLifecycleOwner(), createDialogObserver());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), createBooleanObserver());
        viewModel.getEmailVerifiedLiveData().observe(getViewLifecycleOwner(), createBooleanObserver());
        // The watcher calls onPasswordChanged on each edit, which keeps the Continue button in
        // step with the field.
        viewModel.addTextWatcher(binding.editPassword.getEditTextView(), this::onPasswordChanged);
    }

    private void setupView() {
        setTitle(R.string.scr_20_3_header);
    }

    private void setupListeners() {
        viewModel.addRxClick(binding.btnContinue, this::onSubmitClick);
        viewModel.addRxClick(binding.btnRest, this::onCancelClick);

    }

    private void onCancelClick(View view) throws Exception {
        finishWithResult();
    }

    private void onSubmitClick(View view) throws Exception {
        submitNewPassword();
    }

    private void onPasswordChanged(CharSequence charSequence) throws Exception {
        // The checked mark uses the untrimmed text, while validateInput uses the trimmed text and
        // clears the mark when that fails, so the mark shows only when both pass.
        boolean validPassword = ValidationUtils2.isValidPassword(binding.editPassword.getText().toString());
        binding.editPassword.setCheckedState(validPassword);
        validateInput();

    }

    private void submitNewPassword() {
        KeyboardUtils.hideKeyboard(getBaseActivity());
        // Trimmed here too, so the value sent matches the text validateInput accepted.
        viewModel.sendPasswordResetOtp(email, binding.editPassword.getText().toString().trim(), code);
    }



    private void validateInput() {
        boolean enabled = ValidationUtils2.isValidPassword(ViewUtils.getTextTrimmed(binding.editPassword.getEditTextView()));
       binding.btnContinue.setEnabled(enabled);
        if (!enabled) {
            binding.editPassword.setCheckedState(false);
        }
    }


    private void showNextView() {
        binding.flipper.setInAnimation(getContext(), R.anim.enter_left);
        binding.flipper.setOutAnimation(getContext(), R.anim.exit_left);
        binding.flipper.showNext();
    }

    protected void finishWithResult() {
        Bundle result = new Bundle();
        // Carries only result_ok set to true; Cancel is the path that reports it.
        result.putBoolean("result_ok", true);
        setResults(result);

    }

    private Observer<IntegerPair> createDialogObserver() {

        return this::showProgressDialog;
    }

    private Observer<Boolean> createBooleanObserver() {
        return this::onLoadingChanged;
    }


    private void onLoadingChanged(Boolean loading) {
        showNextView();
    }

    private void showProgressDialog(IntegerPair titleAndMessage) {
        if (titleAndMessage == null) {
            // A null pair means loading ended: any open dialog is dismissed and none is shown.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

        } else {
            // The open dialog is dismissed before a new one is shown, so at most one progress
            // dialog stays on screen.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // The pair holds string resource ids: the first is the title, the second the message.
            loadingDialog = DialogUtils.showProgressDialog(
                    getBaseActivity(),
                    getString(titleAndMessage.getFirstValue()),
                    getString(titleAndMessage.getSecondValue()));
        }
    }

    public static NewPasswordFragment newInstance(String code, String email) {
        Bundle bundle = new Bundle();
        bundle.putString("arg_code", code);
        bundle.putString("ARG_EMAIL", email);


        NewPasswordFragment fragment = new NewPasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
