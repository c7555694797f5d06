/*
 * Shows a SIM or eSIM activation screen. onCreate reads the product type, smdpUrl, number, SIM
 * flow type and customer details from the extras that the three createIntent factories write, and
 * falls back to REGULAR when no type is given. It then sets up the up button and shows exactly one
 * fragment, chosen by the type, by whether smdpUrl is empty and by
 * EndpointConfig.isDebugLogging(). Back from a QrFragment restarts the home screen, and a fragment
 * result flagged as activated finishes with result code 201.
 */
package sa.dalnevan.vm.ui.activation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.event.AppFeature;
import app.binding.QrCodeActivationBinding;
import app.sim.replacement2.SimFlowType;

import activation.ActivationFragment;
import activation.EsimQrFragment;
import activation.QrFragment;

import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.plan.ProductType;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;

public class ActivationQRActivity extends BaseActivity4 {
    private QrCodeActivationBinding binding;

    /**
     * After onCreate this is never null, because a missing extra is replaced with REGULAR; both
     * setupView and showQrContent depend on it, so both must run after it is set.
     */
    private ProductType activationType;

    private String smdpUrl;
    private String number;
    /**
     * Filled only when the intent came from createIntentWithDetails, otherwise null; it and
     * simType are handed on only in the debug-logging branch when smdpUrl is empty.
     */
    protected NumberDetails customerDetails;
    protected SimFlowType simType;

    /**
     * SHARE_ESIM_QR_CODE always gets EsimQrFragment and FAMILY always gets QrFragment, even with a
     * null smdpUrl. Every other type goes to the default branch, e.g. REGULAR with no smdpUrl and
     * debug logging off shows ActivationFragment.newInstance(REGULAR).
     */
    private void showQrContent() {
        switch (activationType) {
            case SHARE_ESIM_QR_CODE: {
                showFragmentFade(EsimQrFragment.newInstance(number, smdpUrl));
                break;
            }
            case FAMILY: {
                hideUpButton();
                showFragmentFade(QrFragment.newInstance(activationType, smdpUrl, number));
                break;
            }
            default: {
                if (EndpointConfig.isDebugLogging()) {
                    // TextUtils.isEmpty is true for both null and "", so a missing URL extra and
                    // an empty one both lead to ActivationFragment.
                    if (TextUtils.isEmpty(smdpUrl)) {
                        showFragmentFade(ActivationFragment.newInstanceWithDetails(activationType, customerDetails, simType));
                    } else {
                        showFragmentFade(QrFragment.newInstance(activationType, smdpUrl, number));
                    }
                } else {
                    if (TextUtils.isEmpty(smdpUrl)) {
                        showFragmentFade(ActivationFragment.newInstance(activationType));
                    } else {
                        // Only createIntentHideButton writes this extra; intents from the other
                        // factories read the default false, so the button stays shown.
                        final boolean hideButton = getIntent().getBooleanExtra("ARG_HIDE_BUTTON", false);
                        showFragmentFade(QrFragment.newInstanceHidingButton(activationType, smdpUrl, number, hideButton));
                    }
                }
            }
        }
    }

    @Override
    protected View bindView() {
        binding = QrCodeActivationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Writes no customer details, SIM type or hide flag, so those read back as null or false in
     * onCreate.
     */
    public static Intent createIntent(Context c,
                                      ProductType activationType,
                                      @Nullable String smdpUrl,
                                      @Nullable String number) {
        Intent i = new Intent(c, ActivationQRActivity.class);
        i.putExtra(ProductType.TAG, activationType);
        i.putExtra("arg.smdp.url", smdpUrl);
        i.putExtra("arg.number.number", number);
        return i;
    }

    /**
     * The only factory that carries NumberDetails and SimFlowType; they matter only when debug
     * logging is on and smdpUrl is empty.
     */
    public static Intent createIntentWithDetails(Context c,
                                                 ProductType activationType,
                                                 @Nullable String smdpUrl,
                                                 @Nullable String number,
                                                 NumberDetails customerDetails,
                                                 SimFlowType simFlowType) {
        Intent i = new Intent(c, ActivationQRActivity.class);
        i.putExtra(ProductType.TAG, activationType);
        i.putExtra("arg.smdp.url", smdpUrl);
        i.putExtra("arg.number.number", number);
        i.putExtra("arg.customer.number", customerDetails);
        i.putExtra("arg.sim.type", simFlowType);
        return i;
    }

    public static Intent createIntentHideButton(Context c,
                                      ProductType activationType,
                                      @Nullable String smdpUrl,
                                      @Nullable String number,
                                      boolean hideButton) {
        Intent i = new Intent(c, ActivationQRActivity.class);
        i.putExtra(ProductType.TAG, activationType);
        i.putExtra("arg.smdp.url", smdpUrl);
        i.putExtra("arg.number.number", number);
        i.putExtra("ARG_HIDE_BUTTON", hideButton);
        return i;
    }

    @Override
    public void onBackPressed() {
        // leaving the QR screen goes back to a fresh home screen
        if (getCurrentFragment() instanceof QrFragment) {
            // CLEAR_TASK together with NEW_TASK removes every activity already in the task, this
            // one included, so back cannot return to the QR screen.
            Intent i = new Intent(this, HomeActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } else {
            super.onBackPressed();
        }
    }

    private void setupView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // For LOST_SIM in debug-logging builds the up arrow enabled just above is turned off
        // again; other types keep it on.
        if (activationType == ProductType.LOST_SIM && EndpointConfig.isDebugLogging()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        showBackArrow();
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged each time onCreate runs, which includes recreation after a configuration change.
        AnalyticsEvents2.logBundleEvent("delivery_qr_viewed", new Bundle());

        // getSerializableExtra returns null when the extra is absent, which the REGULAR fallback
        // below covers.
        activationType = (ProductType) getIntent().getSerializableExtra(ProductType.TAG);
        smdpUrl = getIntent().getStringExtra("arg.smdp.url");
        number = getIntent().getStringExtra("arg.number.number");
        simType = (SimFlowType) getIntent().getSerializableExtra("arg.sim.type");
        customerDetails = getIntent().getParcelableExtra("arg.customer.number");

        if (activationType == null) {
            activationType = ProductType.REGULAR;
        }

        setupView();
        showQrContent();
    }

    @Override
    public void onFragmentResult(Fragment f, Bundle result) {
        super.onFragmentResult(f, result);
        // A null result is ignored. A missing result_when_activated key reads as false, so the
        // activity stays open unless a fragment sets it to true.
        if (result == null) {
            return;
        }

        if (result.getBoolean("result_when_activated")) {
            // 201 is a custom result code that the calling screen has to check for itself.
            setResult(201);
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, so the analytics feature is set back
        // to ACTIVATE_SIM after returning from another screen.
        FlowState.setFeature(AppFeature.ACTIVATE_SIM);
    }

    @Override
    protected void unBindView() {
        // Drops the view binding when the views are torn down; nothing may use binding after this.
        binding = null;
    }
}
