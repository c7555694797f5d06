/*
 * Runs the SIM-code step of onboarding. It reads an OnboardingBundle from its launch intent and
 * picks a fragment based on the bundle's SIM type. QSA and sign-up flows get SimCodeFragment,
 * while family, SIM-replacement and device flows get SimCodeScanFragment. onboardingBundle is set
 * once in onCreate, and setupView, onStart, onBackPressed and onFragmentResult all read it
 * afterwards. Results coming back from fragments decide what happens next: an eSIM payment
 * fragment may slide in, or a confirmation or a completed payment finishes the activity.
 */
package sa.dalnevan.vm.ui.signup.scan_code;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.analytics.FlowState;
import app.binding.ScanCodeBinding;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;
import app.onboarding.flow.EsimPaymentFragment;
import app.onboarding.flow.SimCodeFragment;
import app.onboarding.flow.SimCodeScanFragment;

import sa.dalnevan.vm.activity.BaseFragmentActivity;
import sa.dalnevan.vm.type.onboarding.OnboardingBundle;

public class ScanCodeActivity extends BaseFragmentActivity {

    private OnboardingBundle onboardingBundle;
    private ScanCodeBinding binding;

    /**
     * The bundle goes under the same extra key that onCreate reads back, so the two keys must stay
     * identical.
     */
    public static Intent createIntent(Context context, @NonNull OnboardingBundle onboardingBundle) {
        Intent intent = new Intent(context, ScanCodeActivity.class);
        intent.putExtra("arg.onboarding.bundle", onboardingBundle);
        return intent;
    }

    private void setupView() {
        if (onboardingBundle == null) {
            showGeneralError();
            return;
        }
        // A SIM type not listed in either group falls through the switch, and no fragment is
        // shown.
        switch (onboardingBundle.getSimType()) {
            case OnboardingQSA:
            case OnboardingSignUp: {
                if (getSupportActionBar() != null)
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                showFragmentFade(SimCodeFragment.newInstance(onboardingBundle));

                break;
            }

            case OnboardingFamily:
            case OnBoardingReplaceSIM:
            case OnboardingDevice: {
                showBackArrow();
                showFragmentFade(SimCodeScanFragment.newInstance(onboardingBundle));
                break;
            }
        }
    }


    @Override
    protected View bindView() {
        // The binding is inflated once and reused on later calls until unBindView clears it.
        if (binding == null)
            binding = ScanCodeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onStart() {
        super.onStart();
        /* based on first page type specify screen */
        if (onboardingBundle != null)
            switch (onboardingBundle.getSimType()) {
                case OnboardingQSA:
                    FlowState.setScreen(AppScreen.ATTACH_SIM_SCAN_SIM_QSA);
                    FlowState.setFeature(AppFeature.ACTIVATE_SIM);
                    break;
                case OnboardingSignUp:
                    break;
                case OnboardingFamily:
                case OnBoardingReplaceSIM:
                case OnboardingDevice:
                    FlowState.setScreen(AppScreen.ATTACH_SIM_SCAN_SIM_DEVICE);
                    break;
            }
    }

    @Override
    protected void unBindView() {
        binding = null;
    }


    @Override
    public void onBackPressed() {
        // For QSA and sign-up the caller gets result code 875 rather than RESULT_OK. The scanning
        // group uses the inherited back handling instead.
        switch (onboardingBundle.getSimType()) {
            case OnboardingQSA:
            case OnboardingSignUp:
                setResult(875);
                finish();
                break;
            case OnboardingFamily:
            case OnBoardingReplaceSIM:
            case OnboardingDevice:
                super.onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing, an error is shown and all setup is skipped, leaving
        // onboardingBundle null.
        if (getIntent().getParcelableExtra("arg.onboarding.bundle") == null) {
            showGeneralError();
            return;
        }
        // binding is only assigned in bindView, so this line depends on bindView having run during
        // super.onCreate.
        binding.toolbarLayout.toolbar.bringToFront();
        onboardingBundle = getIntent().getParcelableExtra("arg.onboarding.bundle");
        setupView();
    }

    @Override
    public void onFragmentResult(Fragment fragment, Bundle result) {
        super.onFragmentResult(fragment, result);
        // The three flags are checked independently, so a result carrying several flags triggers
        // each matching action in order.
        if (result.getBoolean("result.go.to.payment.esim", false))
            replaceFragmentWithSlide(EsimPaymentFragment.newInstance(onboardingBundle), true);
        // This is the only path that sets RESULT_OK, and it attaches "result.scanned.success" as
        // true.
        if (result.getBoolean("result.confirm", false)) {
            Intent intent = new Intent();
            intent.putExtra("result.scanned.success", true);
            setResult(RESULT_OK, intent);
            finish();
        }
        // Finishing here sets no result code of its own.
        if (result.getBoolean("result.payment.esim.completed", false)) {
            finish();
        }
    }
}
