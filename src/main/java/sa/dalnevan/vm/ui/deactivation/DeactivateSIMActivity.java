/*
 * Runs SIM deactivation in two steps: DeactivateFragment collects a reason, then an OTP step
 * confirms it. onReasonSelected stores the reason in the view model and calls submitReactivate.
 * That result either opens the OTP fragment or asks the open one for a new code. onOtpEntered
 * sends submitDeactivate with the stored reason and the OTP. That result sets RESULT_OK and opens
 * BlockNumberDialog, whose onConfirmed closes the activity. Both numbers must arrive in the launch
 * intent before any of this is wired.
 */
package sa.dalnevan.vm.ui.deactivation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.norvitro.BlockNumberDialog;

import app.binding.ActivityFragmentHolderNameBinding;

import app.deactivate.DeactivateFragment;
import app.deactivate.DeactivateListener;
import app.deactivate.DeactivateViewModel;

import app.otp.OtpCallback;
import app.otp.OtpFragment;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.number.NumberDetails;

public class DeactivateSIMActivity extends BaseActivity4 implements DeactivateListener, OtpCallback, BlockNumberDialog.Listener {
    ActivityFragmentHolderNameBinding binding;
    DeactivateViewModel viewModel;
    private NumberDetails customerNumber;
    private NumberDetails deactivationNumber;

    private Observer<Response<Void>> createOtpDialogObserver() {
        return response -> onOtpDialogRequested(response);
    }

    /**
     * RESULT_OK is set before the dialog shows, so the caller sees success even if the activity is
     * left without confirming the dialog.
     */
    private void onOtpDialogRequested(Response<Void> response) {
        setResult(RESULT_OK);
        BlockNumberDialog dialog = BlockNumberDialog.newInstance(deactivationNumber.getMobileNumber().getNumberForDisplay());
        dialog.setListener(this);
        dialog.show(getSupportFragmentManager(), BlockNumberDialog.TAG);
    }

    private void showOtpStep(Response<Void> response) {
        // Looks up an OTP step already shown under this tag. If one exists, only a new code is
        // requested, so a resend does not push a second OTP fragment.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("STEP:" + OtpFragment.class.getName());
        if (fragment instanceof OtpFragment) {
            ((OtpFragment) fragment).requestOtp();
        } else {
            // The configured digit count is used twice: once to size the OTP input and once as the
            // format argument of the helper text.
            replaceFragmentWithSlide(OtpFragment.newInstance(null).withDigitCount(getBusinessConfig().getConfigureOtpDigitsForDeactivation()).withTitle(R.string.scr_9000_header).withCancelable(true).withListener(this).withHelperText(getString(R.string.scr_9000_c_subtitle, getBusinessConfig().getConfigureOtpDigitsForDeactivation())), true);
        }
    }

    public static Intent createIntent(Context context, NumberDetails customerNumber, NumberDetails deactivationNumber) {
        Intent intent = new Intent(context, DeactivateSIMActivity.class);
        // These keys must match the ones read in onCreate.
        intent.putExtra("arg.deactivate.customer_number", customerNumber);
        intent.putExtra("arg.deactivate.deactivation_number", deactivationNumber);
        return intent;
    }

    private Observer<Response<Void>> createOtpStepObserver() {
        return response -> showOtpStep(response);
    }

    private void setupNoListeners() {
    }

    private void setupViewModel2() {
        viewModel = createViewModelWithObservers(this, DeactivateViewModel.class);
        viewModel.getReactivateResult().observe(this, createOtpStepObserver());
        viewModel.getDeactivateResult().observe(this, createOtpDialogObserver());
    }

    private void setupView() {
        showUpNavigation();
        showFragmentFade(DeactivateFragment.newInstance());
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void onReasonSelected(String reason) {
        viewModel.setReasonId(reason);
        // The reason is stored first because onOtpEntered and onResendRequested read it back from
        // the view model rather than receiving it again.
        viewModel.submitReactivate(deactivationNumber.getNumber(), reason);
    }

    @Override
    public void onOtpEntered(String otp, Boolean isNoInternetAvailable) {
        hideKeyboard();
        // The deactivation pairs the OTP with the reason saved in onReasonSelected. Its result
        // reaches onOtpDialogRequested through getDeactivateResult.
        viewModel.submitDeactivate(deactivationNumber.getNumber(), viewModel.getReasonId(), otp);
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }

    @Override
    protected View bindView() {
        // The binding is inflated only once and reused on later calls, until unBindView clears it.
        if (binding == null) {
            binding = ActivityFragmentHolderNameBinding.inflate(getLayoutInflater());
        }
        return binding.getRoot();
    }

    @Override
    public void onConfirmed() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Valid only between bindView and unBindView.
     */
    @Override protected View getProgress() { return binding.layoutProgress.progressBar; }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customerNumber = getIntent().getParcelableExtra("arg.deactivate.customer_number");
        deactivationNumber = getIntent().getParcelableExtra("arg.deactivate.deactivation_number");
        // If either number is missing, a general error is shown and setup stops. The listener
        // callbacks below assume the view model exists, so they depend on this setup having run.
        if (customerNumber == null || deactivationNumber == null) {
            showGeneralError();
            return;
        }
        setupViewModel2();
        setupView();
        setupNoListeners();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public void onResendRequested() {
        // Reuses the stored reason. The result goes through showOtpStep, which finds the open OTP
        // fragment and only calls requestOtp on it.
        viewModel.submitReactivate(deactivationNumber.getNumber(), viewModel.getReasonId());
    }

}
