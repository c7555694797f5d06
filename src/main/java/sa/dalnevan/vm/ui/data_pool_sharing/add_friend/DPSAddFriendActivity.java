/*
 * Runs the OTP-confirmed step of adding a friend to the customer's data pool. The customer's
 * number is required from the launch intent; the friend's number and name are also read but may be
 * null. An OTP fragment is shown at once. Confirming a plan calls createSharing, whose result
 * brings up or refreshes the OTP step. Entering the code calls updateSharing, whose result
 * replaces the OTP step with a result fragment, and the activity finishes when that fragment
 * reports done.
 */
package sa.dalnevan.vm.ui.data_pool_sharing.add_friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.binding.FragmentHolderBinding;
import app.otp.OtpCallback;
import app.otp.OtpFragment;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.data_pool.PlanShareResponse;
import sa.dalnevan.vm.model.number.NumberDetails;

import app.number2.DataPoolShareViewModel;

import dialogs2.ExtendValidityResultFragment;
import dialogs2.OnConfirmListener;

public class DPSAddFriendActivity extends BaseActivity4 implements OnConfirmListener, OtpCallback {

    private DataPoolShareViewModel viewModel;
    private NumberDetails customerNumber;
    private String friendNumber, friendName;

    FragmentHolderBinding binding;

    public static Intent createIntent(Context context, NumberDetails customerNumber, String friendNumber, String friendName){
        Intent intent = new Intent(context, DPSAddFriendActivity.class);
        intent.putExtra("arg.data_pool.customer_number", customerNumber);
        intent.putExtra("arg.data_pool.friend_number", friendNumber);
        intent.putExtra("arg.data_pool.friend_name", friendName);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarTheme(this);

        customerNumber = getIntent().getParcelableExtra("arg.data_pool.customer_number");
        friendNumber = getIntent().getStringExtra("arg.data_pool.friend_number");
        friendName = getIntent().getStringExtra("arg.data_pool.friend_name");

        // Only the customer number is checked. A missing friend number or name is passed on as
        // null to the view model calls that use them.
        if (customerNumber == null){
            showGeneralError();
            return;
        }

        observeViewModel();

        setupView();

        placeholder();
    }

    private void observeViewModel(){
        viewModel = createViewModelWithObservers(this, DataPoolShareViewModel.class);
        // Two separate results drive the flow: sharingCreated leads to the OTP step, and
        // shareResult leads to the final result screen.
        viewModel.getSharingCreated().observe(this, createOtpObserver());
        viewModel.getShareResult().observe(this, createFriendAddedObserver());

    }

    private Observer<Response<Void>> createOtpObserver(){
        return this::onOtpResult;
    }

    private Observer<PlanShareResponse> createFriendAddedObserver(){
        return this::onFriendAdded;
    }

    private void onFriendAdded(PlanShareResponse shareResponse){
        hideUpButton();
        // Popping the back stack immediately removes the top entry before the result fragment is
        // shown, so back does not return to the OTP step. The up button is hidden while the result
        // screen is shown.
        getSupportFragmentManager().popBackStackImmediate();
        showFragmentFade(ExtendValidityResultFragment.newInstance());
    }

    private void placeholder(){
    }

    private void setupView(){
        showBackArrow();

        showFragmentFade(OtpFragment.newInstance(null)
                .withTitle(R.string.scr_9000_header)
                .withDigitCount(getBusinessConfig().getConfigureDefaultOtp_digits())
                .withCancelable(true)
                .withListener(this));

        // Each back-stack change refreshes the home indicator, keeping the up arrow in step with
        // the fragment now shown.
        getSupportFragmentManager().addOnBackStackChangedListener(this::onBackStackChanged);
    }

    @Override
    public void onConfirm(String supNumber, String planCode) {
        hideKeyboard();

        // The result arrives later through sharingCreated and is handled by onOtpResult.
        viewModel.createSharing(customerNumber.getNumber(), supNumber, planCode);
    }

    @Override
    public void onOtpEntered(String otp, Boolean isReen) {
        hideKeyboard();
        // The friend details from the launch intent are sent along with the code. Success arrives
        // through shareResult and is handled by onFriendAdded.
        viewModel.updateSharing(customerNumber.getNumber(), friendNumber, friendName, otp);
    }

    private void onOtpResult(Response<Void> response) {
        // Reuse the OTP step if it is already shown, otherwise open it
        Fragment currentStep = getSupportFragmentManager().findFragmentByTag("STEP:" + OtpFragment.class.getName());
        // The step is looked up by the tag "STEP:" plus the OtpFragment class name. If none is
        // found, a fresh one is slid in with the same title, digit count, cancelable flag and
        // listener as the one from setupView.
        if (currentStep instanceof OtpFragment) {
            ((OtpFragment) currentStep).requestOtp();
        }
        else {
            replaceFragmentWithSlide(OtpFragment.newInstance(null)
                            .withTitle(R.string.scr_9000_header)
                            .withDigitCount(getBusinessConfig().getConfigureDefaultOtp_digits())
                            .withCancelable(true)
                            .withListener(this),
                    true);
        }
    }

    private void onBackStackChanged() {
        updateHomeIndicator();
    }

    @Override
    public void onDone() {
        // Ends the flow without setting a result.
        finish();
    }

    @Override
    public void  onResendRequested() {
        // Resending goes through createSharing again, so its result comes back through
        // onOtpResult, which asks the OTP step already shown for a new code.
        viewModel.createSharing(customerNumber.getNumber(), friendNumber, friendName);
    }

    @Override
    public boolean allowsBack() {
        return true;
    }

    @Override
    protected View bindView() {
        // The binding is inflated only once and reused until unBindView clears it.
        if (binding == null)
            binding = FragmentHolderBinding.inflate(getLayoutInflater());

        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
