package sa.dalnevan.vm.ui.signup.eligibility;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.analytics.FlowState;
import app.analytics.event.AppFeature;
import app.binding.EligibilityBinding;
import app.elvelix.SessionNavigator;
import app.eligibility.ConfirmNumberFragment;
import app.eligibility.EligibilityFragment;

import onboarding2.OnboardingType;

import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.eligibility.EligibleStatus;
import sa.dalnevan.vm.ui.auth.login_otp.OTPLoginActivity;
import sa.dalnevan.vm.ui.signup.eligibility.model.EligibilityInfoBundle;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.view.FlowStep;

/**
 * The sign-up eligibility check ("eligibility_check_flow"): the customer's ID and contact number
 * are checked, with an OTP when the server asks for one. The outcome goes back to the sign-up host
 * as a result code: 9420 eligible, 9421 the number did not match (with the entered details, so the
 * check can be tried again), 9422 continue the flow, 52720 port the number in, 875 back.
 */
public class EligibilityActivity extends BaseActivity4 {

    private static final int REQUEST_OTP = 131;

    private EligibilityBinding binding;

    public static Intent createIntent(Context context) {
        return new Intent(context, EligibilityActivity.class);
    }

    @Override
    protected View bindView() {
        binding = EligibilityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.virginStepper.setStep(FlowStep.ACCOUNT);
        if (savedInstanceState == null) {
            // Details entered in an earlier attempt are filled in again.
            Object cached = SessionNavigator.getCachedValue("EXTRA_ELIGIBILITY_DETAILS");
            replaceFragment(EligibilityFragment.newInstance(cached instanceof EligibilityInfoBundle
                    ? (EligibilityInfoBundle) cached : null), true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlowState.setFeature(AppFeature.CHECK_ELIGIBILITY);
    }

    @Override
    public void onFragmentResult(Fragment fragment, Bundle data) {
        super.onFragmentResult(fragment, data);
        if (fragment instanceof EligibilityFragment && data.getBoolean("arg_check_status")) {
            handleEligibility(data.getParcelable("arg_eligibility_status"), data.getParcelable("arg_eligibility_info"));
        } else if (data.getBoolean("arg.show.number.match.failed")) {
            Intent result = new Intent();
            result.putExtra("arg_eligibility_info", (EligibilityInfoBundle) data.getParcelable("arg_eligibility_info"));
            setResult(9421, result);
            finish();
        } else if (data.getBoolean("arg_REENTER")) {
            replaceFragment(EligibilityFragment.newInstance(data.getParcelable("arg_eligibility_info")), false);
        } else if (data.getBoolean("arg_selected_mnp")) {
            setResult(52720);
            finish();
        } else if (data.getBoolean("arg.continue.onboarding")) {
            setResult(9422);
            finish();
        }
    }

    private void handleEligibility(EligibleStatus eligibleStatus, EligibilityInfoBundle infoBundle) {
        if (eligibleStatus.isEligible()) {
            if (eligibleStatus.isOtpNeeded()) {
                // The OTP screen gets the number with its country code, without the "+".
                String formattedMsisdn = PhoneNumberUtils2.toE164(infoBundle.getNumber(), infoBundle.getCountry().getCode()).replace("+", "");
                startActivityForResult(OTPLoginActivity.createLoginIntent(this, formattedMsisdn, OnboardingType.ONBOARDING_TYPE), REQUEST_OTP);
            } else {
                setResult(9420);
                finish();
            }
        } else {
            // Not eligible: the customer confirms the number or picks another way.
            addFragment(ConfirmNumberFragment.newInstance(infoBundle));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The OTP screen answers 207 once the number is verified.
        if (requestCode == REQUEST_OTP && resultCode == 207) {
            setResult(9420);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            setResult(875);
            finish();
        }
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
