/*
 * Starts the newer number-porting entry screen, MnpOnboardingFragment, with the onboarding step,
 * an optional email and a customer number from the intent. Sign-up handles fragment results like
 * MNPActivity does: it shows MnpProcessFragment or finishes with 2224. The family flow reacts only
 * to the continue result. It sets "HasPendingFamilyReservation" in the stored FamilyFlowInfo,
 * saves it and finishes with RESULT_OK. Back in the family flow leaves at once with -2; the other
 * flows pop fragments first.
 */
package sa.dalnevan.vm.ui.mnp_new;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.ToolbarStepperBinding;

import app.analytics.FlowState;

import app.analytics.event.AppFeature;

import app.repository.CustomerNumberRepository;
import app.repository.FamilyRepository;

import onboarding.OnboardingStep;

import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.family.FamilyFlowInfo;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.FlowStep;

import app.mnp2.MnpProcessFragment;

import app.process.ProcessType;

import app.mnp.onboarding.MnpOnboardingFragment;

public class MNPNewActivity extends BaseActivity4 {

    private ToolbarStepperBinding binding;
    private OnboardingStep onboardingType;
    /**
     * Starts empty and is replaced only when the intent carries the extra, so launches made with
     * createIntent pass the empty default to the fragment.
     */
    private String addSimWithEmail = "";
    private String customerNumber;

    public static Intent createIntent(Context context, OnboardingStep onboardingType) {
        Intent intent = new Intent(context, MNPNewActivity.class);
        intent.putExtra("arg.onboarding.type", onboardingType);
        return intent;
    }

    /**
     * This variant adds the email and customer number extras that onCreate forwards to
     * MnpOnboardingFragment.
     */
    public static Intent createIntentWithDetails(Context context, OnboardingStep onboardingType,
                                                 String addSimWithEmail,
                                                 String customerNumber) {
        Intent intent = new Intent(context, MNPNewActivity.class);
        intent.putExtra("arg.onboarding.type", onboardingType);
        intent.putExtra("arg.add.sim.with.email", addSimWithEmail);
        intent.putExtra("arg.customer.number", customerNumber);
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
        if (getIntent() != null && getIntent().getSerializableExtra("arg.onboarding.type") != null) {
            if (getIntent().hasExtra("arg.add.sim.with.email")) {
                addSimWithEmail = getIntent().getStringExtra("arg.add.sim.with.email");
            }
            // A String extra is Serializable, so the cast works. The value is null when launched
            // through createIntent, which does not set the extra.
            customerNumber = (String) getIntent().getSerializableExtra("arg.customer.number");
            onboardingType = (OnboardingStep) getIntent().getSerializableExtra("arg.onboarding.type");
            replaceFragment(MnpOnboardingFragment.newInstance(onboardingType, addSimWithEmail, customerNumber));
            setupView();
        } else showGeneralError();
    }

    private void setupView() {
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.progressIndicator.setStep(FlowStep.NUMBER);

        // Only the family flow hides the stepper; other steps keep it at NUMBER.
        if (onboardingType == OnboardingStep.OnboardingFamily) {
            ViewUtils.hide(binding.progressIndicator);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlowState.setFeature(AppFeature.MNP);
    }

    @Override
    public void onFragmentResult(Fragment fragment, Bundle data) {
        super.onFragmentResult(fragment, data);
        // Steps other than these two are ignored.
        switch (onboardingType) {
            case OnboardingSignUp: {
                if (data.containsKey("flag.result_show_mnp_status")) {
                    replaceFragment(MnpProcessFragment.newInstance(ProcessType.REQUEST));
                }
                if (data.containsKey("result.continue.mnp")) {
                    setResult(2224);
                    finish();
                }
                break;
            }
            case OnboardingFamily: {
                // Unlike MNPActivity, the family case ignores "flag.result_show_mnp_status" and
                // reacts only to the continue key.
                if (data.containsKey("result.continue.mnp")) {
                    FamilyFlowInfo familyFlowInfo = FamilyRepository.getFamilyFlowInfo();
                    // Mark the family reservation as pending
                    familyFlowInfo.getFlowStatusFlags()
                            .put("HasPendingFamilyReservation", true);
                    // The flag is set before saving, so the saved FamilyFlowInfo carries the
                    // pending reservation.
                    CustomerNumberRepository
                            .getInstance()
                            .saveFamilyFlowInfo(familyFlowInfo);

                    setResult(RESULT_OK);
                    finish();
                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The family flow skips the fragment back stack and leaves with -2 even when fragments
        // could be popped. The other flows leave with 875 only once nothing is left to pop.
        if (onboardingType == OnboardingStep.OnboardingFamily) {
            setResult(-2);
            super.onBackPressed();
        } else if (!getSupportFragmentManager().popBackStackImmediate()) {
            setResult(875);
            super.onBackPressed();
        }
    }

    @Override
    protected void unBindView() {
        // Cleared here, so the binding must not be used after unBindView.
        binding = null;
    }
}
