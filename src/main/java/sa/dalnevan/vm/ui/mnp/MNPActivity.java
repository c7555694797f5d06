/*
 * Hosts the number-porting screens for sign-up or family onboarding, chosen by the OnboardingStep
 * extra. onCreate shows MnpNumberFragment and sets up the stepper. Later fragment results either
 * swap in MnpProcessFragment or finish with a result code that depends on the flow. onboardingType
 * is set once in onCreate and then read by setupView and onFragmentResult. Back first pops the
 * fragment back stack and leaves with code 875 only when nothing is left to pop.
 */
package sa.dalnevan.vm.ui.mnp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.ToolbarStepperBinding;

import app.analytics.FlowState;

import app.analytics.event.AppFeature;

import onboarding.OnboardingStep;

import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.FlowStep;

import app.mnp2.MnpNumberFragment;
import app.mnp2.MnpProcessFragment;

import app.process.ProcessType;

public class MNPActivity extends BaseActivity4 {

    private ToolbarStepperBinding binding;
    private OnboardingStep onboardingType;
    /**
     * The step is stored as a serializable extra under "arg.onboarding.type", which onCreate casts
     * back to OnboardingStep.
     */
    public static Intent createIntent(Context context, OnboardingStep onboardingType) {
        Intent intent = new Intent(context, MNPActivity.class);
        intent.putExtra("arg.onboarding.type", onboardingType);
        return intent;
    }

    @Override
    protected View bindView() {
        binding = ToolbarStepperBinding.inflate(getLayoutInflater());
        return binding.getRoot();
     }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the step extra no fragment is shown and onboardingType stays null; only the
        // general error appears.
        if (getIntent() != null && getIntent().getSerializableExtra("arg.onboarding.type") != null) {
            onboardingType = (OnboardingStep) getIntent().getSerializableExtra("arg.onboarding.type");
            replaceFragment(MnpNumberFragment.newInstance(onboardingType));
            setupView();
        } else showGeneralError();
    }

    private void setupView() {
        if(getSupportActionBar()!=null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The stepper starts at the number step; the family flow then hides it, and sign-up leaves
        // it visible.
        binding.progressIndicator.setStep(FlowStep.NUMBER);

        switch (onboardingType) {
            case OnboardingFamily:
                ViewUtils.hide(binding.progressIndicator);
                break;
            case OnboardingSignUp:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The feature is tagged on every onStart, so returning to this screen tags it again.
        FlowState.setFeature(AppFeature.MNP);
    }

    @Override
    public void onFragmentResult(Fragment fragment, Bundle data) {
        super.onFragmentResult(fragment, data);
        // The two keys are tested separately, so a bundle carrying both first swaps in the process
        // fragment and then finishes anyway.
        switch (onboardingType) {
            case OnboardingSignUp:
                if (data.containsKey("flag.result_show_mnp_status")) {
                    replaceFragment(MnpProcessFragment.newInstance(ProcessType.REQUEST));
                }
                if (data.containsKey("result.continue.mnp")) {
                    // Sign-up finishes with 2224 and family with RESULT_OK, so the caller can tell
                    // which flow completed.
                    setResult(2224);
                    finish();
                }
                break;
            case OnboardingFamily:
                if (data.containsKey("flag.result_show_mnp_status")) {
                    replaceFragment(MnpProcessFragment.newInstance(ProcessType.REQUEST_FAMILY));
                }
                if (data.containsKey("result.continue.mnp")) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // popBackStackImmediate returns false when the back stack is empty; only then is 875 set
        // and the default back handling run.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            setResult(875);
            super.onBackPressed();
        }
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
