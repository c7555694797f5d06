/*
 * Asks for the account password before fingerprint login is enabled. Each text change revalidates
 * the password and enables or disables the submit button. Tapping submit or using the keyboard
 * action sends the trimmed password through a RequestViewModel obtained from the host. On success
 * the host is notified and the password is stored with FingerprintHelper under the session email.
 * An error response marks the field as an invalid password. Pressing back writes false to the
 * fingerprint preference.
 */
package sa.dalnevan.vm.ui.enablefingerprint;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.EnableFingerprintBinding;

import app.payment.ui.VirginFragment2;

import app.viewmodel.RequestViewModel;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.FingerprintHelper;
import sa.dalnevan.vm.util.KeyboardUtils;
import sa.dalnevan.vm.util.PreferenceHelper;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ValidationUtils2;
import app.network.ApiException2;

public class EnableFingerprintFragment extends VirginFragment2 {

    private EnableFingerprintBinding binding;
    private RequestViewModel viewModel;
    /**
     * True only when the current password text passed validation. It controls both the button
     * state and whether submitPassword sends anything.
     */
    private boolean fingerprintEnabled;
    private EnableFingerprintFragment.Listener listener;

    private void updateButtonState() {
        binding.submitButton.setEnabled(fingerprintEnabled);
    }

    private void onSubmitSuccess(Response<Void> voidResponse) {
        listener.onFingerprintEnabled();
        // The password is read again after notifying the host, so the field must still hold the
        // submitted text. It is trimmed as in submitPassword, so the stored value equals the one
        // sent.
        if (binding.passwordEdit == null) {
            return;
        }
        String password = binding.passwordEdit.getText().toString().trim();
        // Stored under the current session email as key.
        FingerprintHelper.saveStringPreference(UserSessionHelper.getEmail(), password);
    }

    private void onPasswordTextChanged(CharSequence text) throws Exception {
        validatePassword();
    }

    private void onEditorAction(Integer imeOption) throws Exception {
        submitPassword();
    }

    private void onSubmitClicked(View view) throws Exception {
        submitPassword();
    }

    public static EnableFingerprintFragment newInstance() {
        Bundle args = new Bundle();

        EnableFingerprintFragment fragment = new EnableFingerprintFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Observer<Response<Void>> createSuccessObserver() {
        return response -> onSubmitSuccess(response);
    }

    private void submitPassword() {
        if (binding.passwordEdit == null) {
            return;
        }
        String password = binding.passwordEdit.getText().toString().trim();
        // The keyboard action reaches this method even when the button is disabled, so this check
        // is what keeps an unvalidated password from being sent.
        if (fingerprintEnabled) {
            viewModel.sendRequest(password);
            KeyboardUtils.hideKeyboard(getHostActivity());
        }
    }

    private void validatePassword() {
        binding.passwordEdit.setError(0);
        // Whitespace-only input counts as empty and disables submit without calling
        // ValidationUtils2.
        if (binding.passwordEdit.getText().toString().trim().isEmpty()) {
            fingerprintEnabled = false;
        } else {
            fingerprintEnabled = ValidationUtils2.validatePassword(binding.passwordEdit);
        }
        updateButtonState();
    }

    private void saveFingerprintPreference(boolean fingerPrintEnabled) {
        // Only the back path writes this preference here, and always with false.
        PreferenceHelper.putBoolean3(getContext(), "fmksa_pref_enable_fingerprint_user_key", fingerPrintEnabled);
    }

    private void setupView() {
        setTitle(R.string.scr_13_4_6_1_header);
        viewModel.addTextWatcherNoFilter(
                binding.passwordEdit.getEditTextView(),
                text -> onPasswordTextChanged(text));
        viewModel.addEditorAction(
                binding.passwordEdit.getEditTextView(),
                imeOption -> onEditorAction(imeOption));
        viewModel.addRxClick(binding.submitButton,
                view -> onSubmitClicked(view));
    }

    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, RequestViewModel.class);
        // The view lifecycle owner drops these observers when the view is destroyed, before
        // unBindView nulls the binding they use.
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getResultLiveData().observe(getViewLifecycleOwner(), createSuccessObserver());
    }

    @Override
    protected Observer<ApiException2> observerError() {
        return error -> showErrorDialog(error);
    }

    private void showErrorDialog(ApiException2 error) {
        // The error's content is ignored, so every failed request is shown as an invalid password.
        binding.passwordEdit.setError(R.string.error_invalid_password);
    }

    @Override
    protected View bindView() {
        binding = EnableFingerprintBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement Listener.
        listener = (EnableFingerprintFragment.Listener) context;
    }

    @Override
    public boolean onBackPressed() {
        // Writes false before the default back handling runs, however that handling turns out.
        saveFingerprintPreference(false);
        return super.onBackPressed();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model must exist before setupView, which registers the watchers and click
        // handler through it.
        setupViewModel();
        setupView();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    public interface Listener {
        void onFingerprintEnabled();
    }
}
