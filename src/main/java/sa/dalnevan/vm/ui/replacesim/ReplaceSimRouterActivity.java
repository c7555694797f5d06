/*
 * Routes a SIM or eSIM replacement for one number through fragments and child activities. onCreate
 * reads the flow type and the number from the intent, subscribes to ReplaceSimViewModel and loads
 * a summary. Each LiveData reply (summary, OTP result, eSIM data, order, status, error) then picks
 * the next screen in its observer. Child fragments report back through boolean flags in
 * onFragmentResult and child activities through request codes in onActivityResult, and both lead
 * to further view model calls. The flags evdaraHandled, finishPending, firstSummary and
 * replacementStarted carry state between these callbacks and decide how handleResume and onSummary
 * branch.
 */
package sa.dalnevan.vm.ui.replacesim;

import app.sim.replacement.SimReplacementPaymentFragment;
import app.sim.replacement.SimReplacementTypeFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.binding.FragmentHolderBinding;

import sim.replacement.SimReplacementFragment;

import app.otp.OtpCallback;
import app.otp.OtpFragment;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;
import app.analytics.event.AppFeature;
import app.analytics.event.OnboardingFlow;

import onboarding.OnboardingStep;

import activation.ActivationProgressFragment;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.ESimModel;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.replacement.ReplaceSimSummary;
import sa.dalnevan.vm.type.plan.ProductType;
import sa.dalnevan.vm.type.SimRequestType;
import sa.dalnevan.vm.type.onboarding.OnboardingBundle;
import sa.dalnevan.vm.ui.evdara.EvdaraActivity;
import sa.dalnevan.vm.ui.activation.ActivationQRActivity;
import sa.dalnevan.vm.ui.replacesim.lostsim.LostSIMLandingActivity;
import sa.dalnevan.vm.ui.signup.activationdelivery.ActivationDeliveryActivity;
import sa.dalnevan.vm.ui.signup.scan_code.ScanCodeActivity;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.DialogBuilder;
import org.apache.commons.lang3.StringUtils;

import app.network.ApiException2;

import app.ralratix.RalraTixOptionFragment;

import callbacks2.CancelListener;
import callbacks2.ConfirmListener;

import app.sim.replacement2.ReplaceSimViewModel;
import app.sim.replacement2.SimFlowType;

public class ReplaceSimRouterActivity extends BaseActivity4 implements OtpCallback {

    /**
     * Set only in onCreate, from the extras that createIntent writes; if either extra is missing,
     * onCreate stops after showGeneralError and leaves these fields and viewModel unset.
     */
    protected SimFlowType simType;
    @NonNull protected NumberDetails numberDetails;

    private ReplaceSimViewModel viewModel;

    /**
     * Set once the user acts on the Evdara popup; handleResume then closes the screen instead of
     * continuing the flow.
     */
    private boolean evdaraHandled;
    /**
     * Set by cancelReplacement and cleared by handleResume right after it finishes the activity.
     */
    private boolean finishPending;
    /**
     * Used only in the debug-logging branch of onSummary: the first paid summary opens the
     * delivery choice, and later paid summaries fetch the eSIM for eSIM flows.
     */
    private boolean firstSummary;
    /**
     * Set by handleResume for eSIM flows, so that later unpaid summaries route by price instead of
     * reopening the summary screen.
     */
    private boolean replacementStarted;
    /**
     * Holds the last URL handed over by onOtpEntered.
     */
    private String smdpUrl = null;

    FragmentHolderBinding binding;

    /**
     * The extra keys must match the ones onCreate reads; simType goes in as a Serializable and
     * numberDetails as a Parcelable.
     */
    public static Intent createIntent(Context packageContext, SimFlowType simType,
        @NonNull NumberDetails numberDetails) {
        Intent intent = new Intent(packageContext, ReplaceSimRouterActivity.class);
        intent.putExtra("arg.sim.type", simType);
        intent.putExtra("arg.customer.number", numberDetails);
        return intent;
    }

    @Override protected View bindView() {
        // The binding is inflated once and reused until unBindView clears it.
        if (binding == null) {
            binding = FragmentHolderBinding.inflate(getLayoutInflater());
        }
        return binding.getRoot();
    }

    @Override protected void unBindView() {
        binding = null;
    }

    /**
     * Each stream gets its own observer bound to this activity's lifecycle; the SIM update stream
     * has an observer that does nothing.
     */
    private void observeViewModel() {
        viewModel = obtainViewModel(this, ReplaceSimViewModel.class);
        viewModel.getSummary().observe(this, summaryObserver());
        viewModel.getOtpResult().observe(this, createResumeObserver());
        viewModel.getErrorResponse().observe(this, observerError());
        viewModel.getESimModel().observe(this, esimModelObserver());
        viewModel.getOrderDetails().observe(this, orderDetailsObserver());
        viewModel.getSimUpdate().observe(this, voidObserver());
        viewModel.getStatusResult().observe(this, stepObserver());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() == null || getIntent().getSerializableExtra("arg.sim.type") == null || getIntent().getParcelableExtra("arg.customer.number") == null) {
            showGeneralError();
            return;
        }
        this.simType = (SimFlowType) getIntent().getSerializableExtra("arg.sim.type");
        this.numberDetails = getIntent().getParcelableExtra("arg.customer.number");
        observeViewModel();
        setupView();
        // firstSummary is set before the first loadSummary call, so the reply to that call is
        // handled as the first summary.
        firstSummary = true;
        viewModel.loadSummary(numberDetails, viewModel.isEsimFlow(simType));
    }

    private void cancelReplacement() {
        // The flag is set before resendOtp because the OTP result reaches handleResume through
        // onResult, and handleResume must then finish instead of routing on.
        finishPending = true;
        viewModel.resendOtp(numberDetails.getNumber(), false);
    }

    private void navigateToPayment() {
        replaceFragment(SimReplacementPaymentFragment.newInstance(numberDetails, simType), false);
    }

    private void navigateToChooseWay(boolean isBack) {
        replaceFragment(RalraTixOptionFragment.newInstance(simType, numberDetails, isBack), false);
    }

    private void navigateToSummary() {
        pushFragment(SimReplacementFragment.newInstance(simType, numberDetails));
    }

    private void navigateToDelivery() {
        addFragment(SimReplacementTypeFragment.newInstance(simType), false);
    }

    private void setupView() {
        setupBaseView();
    }

    @Override public String getSubtitle() {
        return null;
    }

    @Override protected void onStart() {
        super.onStart();
        FlowState.setFlow(OnboardingFlow.SELF_CARE);
        FlowState.setFeature(AppFeature.SIM_REPLACEMENT);
        FlowState.setScreen(AppScreen.SETTING_REPLACE_SIM);
    }

    private void showEvdaraPopup() {
        // Only eSIM types show the Evdara dialog; SWITCH_TO_SIM skips it and restarts at the
        // delivery choice.
        switch (simType) {
            case ESIM_REPLACEMENT:
            case SWITCH_TO_ESIM:
                // In the debug branch, confirming calls verifyOtp with no URL; its result goes
                // through onResult into handleResume, which sees evdaraHandled and shows the
                // closing dialog.
                if (EndpointConfig.isDebugLogging()) {
                    DialogBuilder.create()
                        .message(getString(R.string.popup_2303_a_body))
                        .positiveText(getString(R.string.popup_2303_a_action_block))
                        .title(getString(R.string.popup_2303_a_title))
                        .negativeText(getString(R.string.popup_2303_a_action_try))
                        .icon(R.drawable.ic_confirm)
                        .confirmListener(new ConfirmListener() {
                            @Override public void onConfirm() {
                                viewModel.verifyOtp(numberDetails.getNumber(), true, null);
                                evdaraHandled = true;
                            }
                        })
                        .build()
                        .show(getSupportFragmentManager());
                } else {
                    // Confirming reopens Evdara with code 11, where a custom result shows this
                    // popup again and RESULT_OK runs handleResume; cancelling resends the OTP and
                    // marks Evdara as handled.
                    DialogBuilder.create()
                        .message(getString(R.string.popup_2303_a_body_unblock))
                        .positiveText(getString(R.string.popup_2303_a_action_tryagin_evdara))
                        .title(getString(R.string.popup_2303_a_title))
                        .negativeText(getString(R.string.popup_2303_a_action_unblock))
                        .icon(R.drawable.ic_confirm)
                        .confirmListener(new ConfirmListener() {
                            @Override public void onConfirm() {
                                startActivityForResult(EvdaraActivity.createIntent(ReplaceSimRouterActivity.this, OnboardingStep.OnboardingQSA, true), 11);
                            }
                        })
                        .cancelListener(new CancelListener() {
                            @Override public void onCancel() {
                                viewModel.resendOtp(numberDetails.getNumber(), false);
                                evdaraHandled = true;
                            }
                        })
                        .build()
                        .show(getSupportFragmentManager());
                }
                // The analytics screen stays EVDARA_FAILED until the next onStart sets it back.
                FlowState.setScreen(AppScreen.EVDARA_FAILED);
                break;
            case SWITCH_TO_SIM:
                // Clearing the whole back stack inclusively leaves the option screen, opened as a
                // forward step, as the only fragment.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                navigateToChooseWay(false);
                break;
            default:
                break;
        }
    }

    /**
     * A cancelled child screen returns here without any action.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // Any result other than OK or cancel, such as a custom code, goes here: 11 shows the
        // Evdara popup again and 201 reopens the activation progress screen.
        if (resultCode != RESULT_OK && requestCode != 0) {
            switch (requestCode) {
                case 11:
                    showEvdaraPopup();
                    break;

                case 201:
                    openReplaceSimFlow();
                    break;

            }
            return;
        }
        // Request codes: 10 delivery, 11 Evdara from a fragment, 12 scan code, 13 Evdara after
        // error -7177, 201 QR or store pickup.
        switch (requestCode) {
            case 10:
                // After delivery succeeds, a known flow type opens the activation progress screen;
                // a null type opens scan code, whose successful result fetches the eSIM.
                if (simType != null) {
                    openReplaceSimFlow();
                } else {
                    openScanCode();
                }
                break;
            case 11:
                // A successful Evdara return continues the same way as an OTP result.
                handleResume();
                break;
            case 12:
            case 13:
                viewModel.fetchESim(numberDetails.getNumber());
                break;


        }
    }

    private void openScanCode() {
        // Scan code gets the replace-SIM step and the mobile number, and reports back under code
        // 12.
        startActivityForResult(ScanCodeActivity.createIntent(ReplaceSimRouterActivity.this,
            OnboardingBundle.newBuilder()
                .setSimType(OnboardingStep.OnBoardingReplaceSIM)
                .setMobileNumber(numberDetails.getMobileNumber())
                .build()), 12);
    }

    /**
     * evdaraHandled is checked before finishPending, so after an Evdara choice the closing dialog
     * or finish wins over every other route.
     */
    private void handleResume() {
        if (evdaraHandled) {
            if (EndpointConfig.isDebugLogging()) {
                DialogBuilder.create()
                    .title(getString(R.string.popup_4003_a_title))
                    .message(getString(R.string.popup_4003_a_body))
                    .positiveText(getString(R.string.popup_4003_a_action_ok))
                    .confirmListener(() -> closeScreen())
                    .cancelable(false)
                    .build()
                    .show(getSupportFragmentManager());
            } else {
                finish();
            }
            return;
        }
        if (finishPending) {
            finish();
            finishPending = false;
            return;
        }
        // eSIM flows reload the summary with replacementStarted set, so an unpaid summary now
        // leads to order submission or payment; other types go back to the option screen with
        // isBack true.
        switch (simType) {
            case ESIM_REPLACEMENT:
            case SWITCH_TO_ESIM:
                viewModel.loadSummary(numberDetails, viewModel.isEsimFlow(simType));
                replacementStarted = true;
                break;
            default:
                navigateToChooseWay(true);
        }

    }

    @Override public void onBackPressed() {
        // The cases have no break between them, so SWITCH_TO_ESIM runs its own checks, then
        // ESIM_REPLACEMENT's, then SWITCH_TO_SIM's. For all four types, back on the activation
        // progress screen is ignored and back on the delivery type screen finishes.
        switch (simType) {
            case SWITCH_TO_ESIM:
                if (getCurrentFragment() instanceof SimReplacementPaymentFragment) {
                    confirmBackPress();
                    return;
                } else if (getCurrentFragment() instanceof SimReplacementTypeFragment) {
                    finish();
                    return;
                } else if (getCurrentFragment() instanceof SimReplacementPaymentFragment
                    && getSupportFragmentManager().getBackStackEntryCount() == 1) {
                    finish();
                    return;
                }
            case ESIM_REPLACEMENT:
                if (getCurrentFragment() instanceof SimReplacementPaymentFragment) {
                    confirmBackPress();
                    return;
                } else if (getCurrentFragment() instanceof SimReplacementTypeFragment) {
                    finish();
                    return;
                } else if (getCurrentFragment() instanceof SimReplacementPaymentFragment
                    && getSupportFragmentManager().getBackStackEntryCount() == 1) {
                    finish();
                    return;
                }
            case SWITCH_TO_SIM:
            case SIM_REPLACEMENT:
                if (getCurrentFragment() instanceof SimReplacementPaymentFragment) {
                    confirmBackPress();
                    return;
                } else if (getCurrentFragment() instanceof ActivationProgressFragment) {
                    return;
                } else if (getCurrentFragment() instanceof SimReplacementTypeFragment) {
                    finish();
                    return;
                }
                break;
            default:
                break;
        }

        // Fragments matched by none of the cases above still ask for confirmation on the payment
        // and option screens; everything else goes to the default back handling.
        if (getCurrentFragment() instanceof SimReplacementPaymentFragment) {
            confirmBackPress();
            return;
        } else if (getCurrentFragment() instanceof RalraTixOptionFragment) {
            confirmBackPress();
            return;
        }
        super.onBackPressed();
    }

    private void confirmBackPress() {
        // Only the yes action has a handler, and it cancels the replacement through
        // cancelReplacement.
        DialogUtils.showYesNoDialog(this, R.string.popup_2001_a_title, R.string.popup_2001_a_body, R.string.popup_2001_a_action_yes, R.string.popup_2001_a_action_cancel, () -> cancelReplacement());
    }

    //region [Observer]

    @Override public Observer<ApiException2> observerError() {
        return this::onError;
    }

    private void closeScreen() {
        finish();
    }

    private void onResult(Response result) {
        // The response content is not read: every OTP result, from verifyOtp or resendOtp,
        // continues in handleResume.
        handleResume();
    }

    private Observer<ReplaceSimSummary> summaryObserver() {
        return this::onSummary;
    }

    private Observer<OrderDetails> orderDetailsObserver() {
        return this::onOrderDetails;
    }

    private Observer<ESimModel> esimModelObserver() {
        return this::onEsimModel;
    }

    private Observer<Object> stepObserver() {
        return this::onStepChanged;
    }

    private Observer<Object> voidObserver() {
        // Updates from updateSimDetails are observed but cause no navigation.
        return ReplaceSimRouterActivity::onVoidResult;
    }

    private void onEsimModel(ESimModel model) {
        // A non-empty SM-DP URL opens the QR screen; an empty or null URL opens the activation
        // progress screen. RESULT_OK is set in both cases, so a later finish reports success
        // unless the result is set again.
        if (StringUtils.isNotEmpty(model.getSmdpURL())) {
            openEsimQr(model.getSmdpURL());
        } else {
            openReplaceSimFlow();
        }
        setResult(RESULT_OK);
    }

    private void openEsimQr(String smdpURL) {
        if (EndpointConfig.isDebugLogging()) {
            // With 201, a custom result from the QR screen reopens activation progress through
            // onActivityResult; code 14 has no case there.
            startActivityForResult(ActivationQRActivity.createIntent(this, ProductType.REPLACE_ESIM, smdpURL, numberDetails.getNumber()), 201);
        } else {
            startActivityForResult(ActivationQRActivity.createIntent(this, ProductType.REPLACE_ESIM, smdpURL, numberDetails.getNumber()), 14);
        }
    }

    private void onOrderDetails(OrderDetails orderDetails) {
        // The order details are not read; a placed order always continues by fetching the eSIM,
        // which ends in onEsimModel.
        viewModel.fetchESim(numberDetails.getNumber());
    }

    private void onSummary(ReplaceSimSummary summary) {
        // Trace of the debug branch: on the first reply, a paid summary opens delivery, while an
        // unpaid one shows the summary screen and clears firstSummary. After handleResume has set
        // replacementStarted, a total of 0 submits the order directly, a total of 25 opens
        // payment, and a paid summary in an eSIM flow fetches the eSIM.
        if (EndpointConfig.isDebugLogging()) {
            if (summary.isPaid()) {
                if (firstSummary) {
                    navigateToDelivery();
                } else {
                    switch (simType) {
                        case ESIM_REPLACEMENT:
                        case SWITCH_TO_ESIM:
                            viewModel.fetchESim(numberDetails.getNumber());
                            break;
                        default:
                            navigateToDelivery();
                    }
                }
                firstSummary = false;
            } else if (replacementStarted && summary.getPrice().getTotalPrice() == 0) {
                // A zero total skips payment; the order reply reaches onOrderDetails, which
                // fetches the eSIM.
                viewModel.submitSimOrder(numberDetails.getNumber(), viewModel.isEsimFlow(simType), -1L, "000");
            } else if (replacementStarted && summary.getPrice().getTotalPrice() > 0) {
                navigateToPayment();
            } else {
                firstSummary = false;
                navigateToSummary();
            }
        } else {
            // This branch ignores firstSummary, so every paid summary opens the delivery choice.
            if (summary.isPaid()) {
                navigateToDelivery();
            } else if (replacementStarted && summary.getPrice().getTotalPrice() == 0) {
                viewModel.submitSimOrder(numberDetails.getNumber(), viewModel.isEsimFlow(simType), -1L, "000");
            } else if (replacementStarted && summary.getPrice().getTotalPrice() > 0) {
                navigateToPayment();
            } else {
                navigateToSummary();
            }
        }
    }

    /**
     * -7190 shows the summary, -7177 sends the user to Evdara (result code 13, which then fetches
     * the eSIM), and -7192 returns to the delivery choice. Anything else shows the generic API
     * error dialog.
     */
    private void onError(ApiException2 e) {
        if (e.isErrorCodeMinus7190()) {
            navigateToSummary();
        } else if (e.isErrorCodeMinus7177()) {
            startActivityForResult(EvdaraActivity.createIntent(this, OnboardingStep.OnboardingQSA, true), 13);
        } else if (e.isErrorCodeMinus7192()) {
            navigateToChooseWay(true);
        } else {
            DialogUtils.showApiErrorDialog(this, e);
        }
    }

    private void onStepChanged(Object ignored) {
        // The status reply, requested by fetchSimStatus in onOtpEntered, is not read and always
        // opens the option screen as a forward step.
        navigateToChooseWay(false);
    }

    private static void onVoidResult(Object ignored) {

    }

    private void openReplaceSimFlow() {
        // Opens the activation progress screen for the replace-SIM step with this number, without
        // replacing the current fragment.
        addFragment(ActivationProgressFragment.newNumberInstance(OnboardingStep.OnBoardingReplaceSIM, numberDetails), false);
    }

    private Observer<Response<Void>> createResumeObserver() {
        return this::onResult;
    }
    //endregion

    @Override public void onFragmentResult(Fragment childFragment, Bundle result) {
        super.onFragmentResult(childFragment, result);
        // Each flag is checked on its own, so a bundle with several flags set runs every matching
        // route in this order.
        if (result.getBoolean("arg.open.evdara", false)) {
            startActivityForResult(EvdaraActivity.createIntent(this, OnboardingStep.OnboardingQSA, true),
                11);
        }
        if (result.getBoolean("arg.go.to.delivery", false)) {
            // The debug branch passes the number details and flow type to the delivery activity;
            // the other branch passes neither. Both report back under code 10.
            if (EndpointConfig.isDebugLogging()) {
                startActivityForResult(ActivationDeliveryActivity.createIntentWithDetails(this,
                    OnboardingStep.OnBoardingReplaceSIM,
                    SimRequestType.SIM_REPLACEMENT,
                    true, numberDetails, simType), 10);
            } else {
                startActivityForResult(ActivationDeliveryActivity.createIntent(this,
                    OnboardingStep.OnBoardingReplaceSIM,
                    SimRequestType.SIM_REPLACEMENT,
                    false), 10);
            }
        }
        if (result.getBoolean("arg.go.to.payment.completed", false)) {
            navigateToDelivery();
        }
        if (result.getBoolean("arg.go.to.choose.way", false)) {
            navigateToChooseWay(false);
        }
        if (result.getBoolean("arg.go.to.otp.screen", false)) {
            // The code is sent as the OTP step opens; the step hands it back through onOtpEntered.
            onResendRequested();
            // This activity is the OTP listener, so the entered code comes back through
            // onOtpEntered and resend requests come back through onResendRequested.
            pushFragment(OtpFragment.newInstance(null).withTitle(R.string.scr_9000_header).withListener(this));
        }
        if (result.getBoolean("arg.pick.up.in.store", false)) {
            // Store pickup reports under 201, so a custom result from it reopens the activation
            // progress screen.
            startActivityForResult(LostSIMLandingActivity.createIntent(this, numberDetails, true, simType), 201);
        }
        if (result.getBoolean("arg.go.to.payment", false)) {
            navigateToPayment();
        }
        if (result.getBoolean("arg.activation.activation.successful.continue", false)) {
            // A successful activation ends the flow and reports RESULT_OK to the caller.
            setResult(RESULT_OK);
            finish();
        }
        if (result.getBoolean("arg.go.to.activation", false)) {
            viewModel.fetchESim(numberDetails.getNumber());
        }

    }

    @Override public void onOtpEntered(String smdpUrl, Boolean isResend) {
        this.smdpUrl = smdpUrl;
        // In the debug branch, a null URL does nothing and a non-null URL is verified with the
        // resend flag inverted, with the result flowing through onResult into handleResume.
        // Otherwise fetchSimStatus runs even for a null URL, and its reply reaches onStepChanged.
        if (EndpointConfig.isDebugLogging()) {
            if (smdpUrl != null) {
                viewModel.verifyOtp(numberDetails.getNumber(), !isResend, smdpUrl);
            }
        } else {
            this.viewModel.fetchSimStatus(smdpUrl);
        }
    }

    @Override public void onResendRequested() {
        // Requests the code with the OTP flow type value taken from the flow bundle; this runs
        // both on a user resend and when the OTP step opens.
        this.viewModel.updateSimDetails(numberDetails.getNumber(), getFlowBundle().getOtpFlowType().getValue());
    }

}
