/*
 * Hosts one signup step at a time. The step name, direction and back permission come from the
 * launching intent or from saved state. The session navigator turns that name into either a
 * fragment shown here or an intent started for a result. Results from those child activities, sent
 * under onboardingRequestCode, and from child fragments become flow status flags, which are saved
 * or handed to the session manager to move the flow on. The view model's two live data streams
 * feed fetched flow info back into the same session manager. Alongside this, a stepper and title
 * track the step's position, a first-launch spotlight points at the help action, and a promo code
 * dialog may be offered when a new intent arrives.
 */
package sa.dalnevan.vm.ui.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.binding.SignupBinding;

import app.elvelix.SessionNavigator;
import app.elvelix.SignupNavigator;

import app.idscan.IdScanEntryFragment;
import app.idscan.RegulaScanFragment;

import java.util.ArrayList;
import java.util.HashMap;

import app.verification.PaciVerificationFragment;

import app.signature.SignatureFragment;

import spotlight.OnSpotlightListener;
import spotlight.Spotlight;
import spotlight.Target;

import effects.SpotlightAnimation;

import app.eligibility.ConfirmNumberFragment;
import app.eligibility.EnterNumberFragment;
import app.eligibility.EligibilityFragment;

import identity.scan.IdScanFragment;
import address.AddressFormFragment;
import evvevia.VanityOrientationFragment;
import app.promotions.RedeemCodeDialog;
import app.payment.ui.BaseDialogFragment;
import app.payment.ui.BaseFragment;
import app.feature.FeatureGate;
import app.cache.PreferenceStore;
import onboarding2.OnboardingType;
import okhttp.tracing.Trace;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.OnBoardingFlowInfo;
import sa.dalnevan.vm.model.eligibility.EligibleStatus;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.auth.LoginActivity;
import sa.dalnevan.vm.ui.auth.login_otp.OTPLoginActivity;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.promo.PromoInsertOnBoardingActivity;
import sa.dalnevan.vm.ui.signup.eligibility.model.EligibilityInfoBundle;
import sa.dalnevan.vm.ui.signup.new_customer.NewCustomerActivity;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.FlowStep;
import sa.dalnevan.vm.view.OnboardingStepper;
import sa.dalnevan.vm.view.VirginProgressIndicator;

public class SignupActivity extends BaseActivity4 {

    /**
     * Key that the navigator maps to a fragment or intent and that resolveStepIndex maps to a
     * stepper position; null when the extra was not supplied.
     */
    protected String stepName;
    /**
     * Passed to replaceFragment as its direction argument when the step resolves to a fragment.
     */
    protected boolean stepBackward;
    /**
     * When true, back presses and result code 875 go through the session manager's goBack instead
     * of leaving; it also drives the action bar up arrow in setupView.
     */
    protected boolean stepCanGoBack;
    private OnBoardingViewModel signupViewModel;
    private Spotlight spotlightTutorial;
    /**
     * Request code for every child activity started here; onActivityResult ignores results
     * carrying any other request code.
     */
    public static int onboardingRequestCode = 131;
    private SignupNavigator flowNavigator;
    /**
     * Static, so it is shared by all instances in the process; showPromoDialog sets it, and
     * onDestroy of any instance clears it.
     */
    private static boolean promoDialogShown;
    private SignupBinding binding;

    /**
     * The same keys are read from the launching intent by readIntentState and from saved state by
     * restoreState, and onSaveInstanceState writes them, so both paths fill identical fields.
     */
    public static String EXTRA_STEP_NAME_KEY = "EXTRA_STEP_NAME";
    public static String EXTRA_STEP_TITLE_KEY = "EXTRA_STEP_TITLE";
    public static String EXTRA_STEP_BACKWARD_KEY = "EXTRA_STEP_BACKWARD";
    public static String EXTRA_STEP_CAN_GO_BACK_KEY = "EXTRA_STEP_CAN_GO_BACK";


    @Override
    public String getScreenTitle() {
        return null;
    }

    @Override
    protected View bindView() {
        // The binding is kept because updateProgress reaches the progress indicator through it.
        binding = SignupBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for this screen's request code are handled, and only while the activity is
        // alive; super is still called afterwards in every case except the finish path of 875.
        if (isAlive() && requestCode == onboardingRequestCode) {

            switch (resultCode) {
                case 875:
                    // A step that may go back returns through the session manager; otherwise the
                    // activity finishes and returns early without calling super.
                    if (stepCanGoBack) {
                        SessionNavigator.getSessionManager().goBack(this);
                        break;
                    }
                    finish();
                    return;

                case 51620:
                    handleChooseQsaResult(data);
                    break;

                case 52721:
                    handleServiceTypeResult(data);
                    break;

                case 207:

                    checkEligibility();
                    break;

                case 52720:

                    OnBoardingFlowInfo onBoardingFlowInfo = SessionNavigator.getOnboardingFlowInfo();
                    HashMap<String, Object> flowFlags;

                    // The current flags are copied, or an empty map is used when there are none,
                    // so the three number-choice flags can be overwritten before saving; for
                    // example, a stored choose_mnp of false is saved as true.
                    if (onBoardingFlowInfo != null && onBoardingFlowInfo.getFlowStatusFlags() != null)
                        flowFlags = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
                    else
                        flowFlags = new HashMap<>();

                    flowFlags.put("NumberSelected", true);
                    flowFlags.put("choose_random_number", false);
                    flowFlags.put("choose_mnp", true);

                    SessionNavigator.getSessionManager().saveFlowFlags(this, flowFlags);
                    break;

                case 91620:
                    // We need the new sim
                    signupViewModel.addDisposableDefault(SessionNavigator.setFlowStatusFlag("choose_need_sim", true, false), this::goToLogin);
                    break;

                case 201:
                    // With IsMnp set, the other flow info is reloaded, and onFlowInfoUpdated then
                    // saves it; otherwise home opens and this activity finishes.
                    if (SessionNavigator.isFlowStatusFlagSet("IsMnp")) {
                        signupViewModel.loadOtherFlowInfo();
                        break;
                    }
                    openHome();
                    break;

                case 9420:
                    // Continues with a map holding only is_eligible, not with a copy of the
                    // current flags.
                    HashMap<String, Object> eligibleFlowMap = new HashMap<>();
                    eligibleFlowMap.put("is_eligible", true);
                    SessionNavigator.getSessionManager().continueWithFlags(this, eligibleFlowMap);
                    break;

                case 9422:
                    SessionNavigator.getSessionManager().advanceFlow(this);
                    break;

                case 527244:
                    Intent intent = data;
                    // isPlanCardSelected decides both the stored plan_selection_started value and
                    // which branch handlePlanSelectionResult takes.
                    boolean moveToUser = intent.getBooleanExtra("isPlanCardSelected", false);
                    startPlanSelection(data, moveToUser);
                    break;

                // These are the cases when we have results returned which are carrying extras
                case 9421:

                    // The eligibility info parcelable travels to the session manager under
                    // EXTRA_ELIGIBILITY_DETAILS in a fresh map.
                    HashMap<String, Object> eligibilityFlowMap = new HashMap<>();
                    Parcelable parcelable = data.getParcelableExtra("arg_eligibility_info");
                    eligibilityFlowMap.put("EXTRA_ELIGIBILITY_DETAILS", parcelable);
                    SessionNavigator.getSessionManager().continueWithFlags(this, eligibilityFlowMap);
                    break;

                case 527250:

                    // Unlike 9421, this writes the details directly into the map returned by
                    // getFlowStatusFlags, without copying it, and continues with that map.
                    HashMap eligibilityStoreFlowMap = SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags();

                    eligibilityStoreFlowMap.put("EXTRA_ELIGIBILITY_DETAILS", data.getParcelableExtra("arg_eligibility_info"));
                    SessionNavigator.getSessionManager().continueWithFlags(this, eligibilityStoreFlowMap);
                    break;

                case RESULT_OK:

                    // handleEvdaraOrScanResult looks at the result extras in a fixed order and
                    // advances the flow when none match.
                    handleEvdaraOrScanResult(data);
                    break;

                case 2224:
                    // The reloaded info arrives through onFlowInfoChanged, which proceeds with the
                    // session.
                    signupViewModel.loadFlowInfo();
                    break;

                default:
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Must run before any result handler uses signupViewModel; onCreate calls it after the step
     * state is read and before the route is resolved.
     */
    private void observeViewModel() {
        signupViewModel = obtainViewModel(this, OnBoardingViewModel.class);
        // Full flow info moves the session on, while the other flow info is only saved.
        signupViewModel.getFlowInfoLiveData().observe(this, createFlowObserver());
        signupViewModel.getOtherFlowInfoLiveData().observe(this, createFlowStatusObserver());
    }

    @Override
    public void onBackPressed() {

        // An open spotlight takes the first back press; if dismissing it throws, the exception is
        // printed and the press falls through to normal handling.
        try {
            if (spotlightTutorial != null) {
                spotlightTutorial.dismiss();
                spotlightTutorial = null;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //There is a special handling for the id scan screens
        if (getCurrentFragment() instanceof IdScanFragment || getCurrentFragment() instanceof RegulaScanFragment || getCurrentFragment() instanceof PaciVerificationFragment) {
            // Scan and verification screens return to the scan entry screen with direction false
            // instead of leaving the step.
            replaceFragment(IdScanEntryFragment.newInstance(), false);
        } else if (getCurrentFragment() instanceof AddressFormFragment) {
            // The address form uses default back handling even when the step could go back.
            super.onBackPressed();
        }

        //Then we check if the current step can go back.
        else if (stepCanGoBack) {
            SessionNavigator.getSessionManager().goBack(this);
        } else {
            //If not we simply call super to handle the back..
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Fetched first because resolveStepRoute and onFragmentResult use the navigator; the cast
        // requires the session manager's navigator to be a SignupNavigator.
        flowNavigator = (SignupNavigator) SessionNavigator.getSessionManager().getNavigator();

        //Now check the state or go back to the Intent recieved
        if (savedInstanceState != null && savedInstanceState.getBoolean("arg_on_configuration_change")) {
            restoreState(savedInstanceState);
        } else {
            readIntentState(getIntent());
        }

        registerFragmentListener();
        observeViewModel();
        setupView();
        resolveStepRoute();

        // Waits until the help action view exists. With no first_launch preference it shows the
        // spotlight once and unregisters; otherwise it unregisters on the first layout pass. If
        // the view never appears, the check repeats on every layout.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (PreferenceStore.getString2("first_launch") == null) {


                    View v = SignupActivity.this.findViewById(R.id.action_help);
                    if (v != null) {
                        showSpotlightTutorial(v);

                        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                } else {
                    getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static flag lets a later instance offer the promo dialog again.
        promoDialogShown = false;
    }

    @Override
    public void onFragmentResult(Fragment object, Bundle bundle) {
        super.onFragmentResult(object, bundle);

        // Branches are tested in order and the first match wins; anything unmatched goes to the
        // flow navigator unless the service content value is 444.
        if (object == null || bundle == null || !isAlive()) {
            return;
        }

        // Only an apply click on the redeem dialog opens the promo screen; a dismissal falls
        // through to the later branches.
        if (object instanceof RedeemCodeDialog && bundle.getBoolean("result_apply_clicked")) {
            //Apply clicked, so go to the promo screen.
            startActivity(PromoInsertOnBoardingActivity.createIntent(this));

        } else if (object instanceof IdScanEntryFragment && bundle.getBoolean("result.scan.ids")) {
            // The first IdScanFragment argument is false here and true in the passport branch
            // below.
            replaceFragment(IdScanFragment.newInstance(false, false), false);

        } else if (object instanceof IdScanEntryFragment && bundle.getBoolean("result.scan.passport")) {
            replaceFragment(IdScanFragment.newInstance(true, false), false);

        } else if (object instanceof VanityOrientationFragment || object instanceof AddressFormFragment) {
            // Results from the vanity orientation and address form screens both close through
            // default back handling.
            super.onBackPressed();
        }
        else if (object instanceof EnterNumberFragment && bundle.getBoolean("arg_check_status")) {
            // All three fragment types report eligibility the same way; without arg_check_status
            // they fall through to the navigator branch.
            handleEligibility(bundle.getParcelable("arg_eligibility_status"), bundle.getParcelable("arg_eligibility_info"));
        } else if (object instanceof EligibilityFragment && bundle.getBoolean("arg_check_status")) {
            handleEligibility(bundle.getParcelable("arg_eligibility_status"), bundle.getParcelable("arg_eligibility_info"));
        } else if (object instanceof SignatureFragment && bundle.getBoolean("arg_check_status")) {
            handleEligibility(bundle.getParcelable("arg_eligibility_status"), bundle.getParcelable("arg_eligibility_info"));
        } else {
            if (444 == bundle.getInt("arg.content.service")) {
                bundle.getParcelableArrayList("arg.content.service.plan_details");
            } else {
                // Results from fragments the activity does not handle itself are delegated to the
                // navigator when one is available.
                if (flowNavigator != null)
                    flowNavigator.onFragmentResult(this, object, bundle);
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new step is read and routed, and only here is the promo dialog considered; observers
        // and the fragment listener from onCreate stay as they are.
        readIntentState(intent);
        setupView();
        resolveStepRoute();
        showPromoDialog();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // Tells onCreate to restore these fields rather than read the intent.
        outState.putBoolean("arg_on_configuration_change", true);

        // An empty step name is not saved, so it comes back as null after restore.
        if (ViewUtils.isNotEmpty(stepName)) {
            outState.putString(EXTRA_STEP_NAME_KEY, stepName);
        }

        outState.putBoolean(EXTRA_STEP_BACKWARD_KEY, stepBackward);
        outState.putBoolean(EXTRA_STEP_CAN_GO_BACK_KEY, stepCanGoBack);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Suppresses the transition animation each time the activity starts; newIntent also
        // requests no animation.
        overridePendingTransition(0,0);
    }



    @Override
    protected void unBindView() {
        // updateProgress must not run after this, because it dereferences binding.
        binding = null;
    }

    /**
     * Maps the current step to a stepper position from 0 to 4, or -1 for an unknown step. Names
     * are matched case-insensitively and exactly as spelled. A null stepName maps to -1.
     */
    public int resolveStepIndex() {

        if (stepName == null)
            return -1;

        // For example, "SIM_TYPE" matches sim_type ignoring case and yields 3, while
        // "new_customer" matches nothing and falls through to -1.
        if (stepName.equalsIgnoreCase("plan_selection"))
            return 0;
        else if (stepName.equalsIgnoreCase("number_type") || stepName.equalsIgnoreCase("mnp_form"))
            return 1;

        else if (stepName.equalsIgnoreCase("create_account") || stepName.equalsIgnoreCase("eligibility_check") || stepName.equalsIgnoreCase("ocr_flow") || stepName.equalsIgnoreCase("signature_form") || stepName.equalsIgnoreCase("selfie_submitted"
        ) || stepName.equalsIgnoreCase("submit_contact") || stepName.equalsIgnoreCase("conatct_verfication_failed") || stepName.equalsIgnoreCase("eligibility_check_reattempt"))
            return 2;
        else if (stepName.equalsIgnoreCase("get_sim") || stepName.equalsIgnoreCase("sim_type"))
            return 3;
        else if (stepName.equalsIgnoreCase("payment"))
            return 4;

        return -1;
    }

    /**
     * Shows or hides the stepper, sets the title and marks the step for the given index from
     * resolveStepIndex; binding must still be set.
     */
    protected void updateProgress(int currentIndex) {

        //If the progress indicator is missing, return silently
        if (binding.progressIndicator == null) return;

        //hide progress indicator and title
        if (currentIndex == -1) {
            // Index -1 hides the indicator and blanks the title, but the switch below still
            // reaches default and marks PAYMENT on the hidden stepper.
            ViewUtils.hide(binding.progressIndicator);
            setTitle("");
        } else {
            ViewUtils.show(binding.progressIndicator);
        }

        // With a broadband plan selected, the NUMBER step is removed; otherwise the stepper is
        // reset on every call.
        if (SessionNavigator.isFlowStatusFlagSet("is_broadband_plan_selected")) {
            binding.progressIndicator.removeStep(OnboardingStepper.StepKey.NUMBER);
        } else
            binding.progressIndicator.reset();

        switch (currentIndex) {
            case 0:
                setTitle(R.string.scr_5_0_header);
                binding.progressIndicator.setStep(FlowStep.PLAN);
                break;

            case 1:
                setTitle(R.string.scr_1300_a_header);
                binding.progressIndicator.setStep(FlowStep.NUMBER);
                break;

            case 2:
                setTitle(R.string.scr_1103_B_header);
                binding.progressIndicator.setStep(FlowStep.ACCOUNT);
                break;

            case 3:
                // Indices 2 and 3 share one header and differ only in the stepper position.
                setTitle(R.string.scr_1103_B_header);
                binding.progressIndicator.setStep(FlowStep.GET_SIM_TYPE);
                break;

            case 4:
            // No title is set here, so index 4 and any unmatched index keep the previous title.
            default:
                binding.progressIndicator.setStep(FlowStep.PAYMENT);
        }

    }

    // Helper Routines
    private Observer<OnBoardingFlowInfo> createFlowObserver() {
        return this::onFlowInfoChanged;
    }

    private void handleEligibility(EligibleStatus eligibleStatus, EligibilityInfoBundle infoBundle) {

        // Both arguments are dereferenced, so the fragment result must carry a status and an info
        // bundle.
        if (eligibleStatus.isEligible()) {

            if (eligibleStatus.isOtpNeeded()) {
                // E.164 form starts with a plus, which is removed so the OTP login gets digits
                // only; its result returns through onActivityResult with result code 201 or
                // others.
                String formatedMsisdn = PhoneNumberUtils2.toE164(infoBundle.getNumber(), infoBundle.getCountry().getCode()).replace("+", "");
                startActivityForResult(OTPLoginActivity.createLoginIntent(SignupActivity.this, formatedMsisdn, OnboardingType.ONBOARDING_TYPE), SignupActivity.onboardingRequestCode);
            } else {
                // Without an OTP, is_eligible is stored and the flow continues through
                // onEligibleCreateAccount.
                checkEligibility();
            }
        } else {
            // Not eligible, so present the confirm number screen.
            addFragment(ConfirmNumberFragment.newInstance(infoBundle));
        }
    }


    private void registerFragmentListener() {

        FragmentManager fragmentManager = getSupportFragmentManager();

        // Runs on every fragment attach but tests the current fragment; for signature or PACI
        // verification screens it hides the stepper and title through index -1.
        fragmentManager.addFragmentOnAttachListener((fragmentManager1, fragment) -> {

            if (getCurrentFragment() instanceof SignatureFragment || getCurrentFragment() instanceof PaciVerificationFragment) {
                int currentIndex = -1;
                updateProgress(currentIndex);
            }
        });

    }

    private Observer<OnBoardingFlowInfo> createFlowStatusObserver() {
        return this::onFlowInfoUpdated;
    }

    private Target createSpotlightView(View view) {

        FrameLayout layout = new FrameLayout(this);
        // inflate with a root attaches the layout and returns that root, so the click listener
        // sits on the whole tooltip frame and dismisses the spotlight.
        View spotView = LayoutInflater.from(this).inflate(R.layout.view_spotlight, layout);
        spotView.setOnClickListener(v -> onSpotlightClicked(SignupActivity.this, v));

        return new Target.Builder()
                .setTarget(view)
                .setTooltip(spotView)
                .setAnimation(new SpotlightAnimation(40.0f, 500L, new DecelerateInterpolator(2.0F)))
                .build();


    }

    private static void onSpotlightClicked(SignupActivity signupActivity, View v) {
        // endSection sits in finally so the trace section closes even if dismissing throws.
        Trace.beginSection(v);
        try {
            signupActivity.dismissSpotlight(v);
        } finally {
            Trace.endSection();
        }
    }


    private void onFlowInfoChanged(OnBoardingFlowInfo onBoardingFlowInfo) {

        // Only non-empty flag maps move the session on, and a copy is passed.
        if (ListUtils.isNotEmpty(onBoardingFlowInfo.getFlowStatusFlags())) {
            SessionNavigator.proceedWithSession(this, new HashMap<>(onBoardingFlowInfo.getFlowStatusFlags()));
        }
    }

    private void onFlowInfoUpdated(OnBoardingFlowInfo onBoardingFlowInfo) {

        // Same check as onFlowInfoChanged, but the flags are only saved and the flow is not
        // advanced.
        if (ListUtils.isNotEmpty(onBoardingFlowInfo.getFlowStatusFlags())) {
            SessionNavigator.getSessionManager().saveFlowFlags(this, new HashMap<>(onBoardingFlowInfo.getFlowStatusFlags()));
        }
    }


    private void dismissSpotlight(View view) {
        try {
            if (spotlightTutorial != null) {
                spotlightTutorial.dismiss();
                spotlightTutorial = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onQsaCompleted(Boolean result) throws Exception {
        // Runs after choose_qsa is written and continues with a copy of the current flags.
        HashMap map = new HashMap(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
        SessionNavigator.getSessionManager().continueWithFlags(this, map);
    }

    private void onPlanTypeCompleted(Boolean result) throws Exception {
        HashMap map = new HashMap(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
        SessionNavigator.getSessionManager().continueWithFlags(this, map);
    }

    private void onBroadbandSelectionChecked(Boolean result) throws Exception {
        // Second link of a chain: the broadband flag is written first, then plan_type_selected,
        // and only then does onPlanTypeCompleted continue the flow.
        signupViewModel.addDisposableDefault(SessionNavigator.setFlowStatusFlag("plan_type_selected", true, true), this::onPlanTypeCompleted);
    }

    private void onEligibleCreateAccount(Boolean result) throws Exception {
        // Logs before continuing with a map holding only is_eligible.
        app.analytics.AnalyticsEvents2.logNationalityId("create_account_pass");
        HashMap map = new HashMap();
        map.put("is_eligible", true);
        SessionNavigator.getSessionManager().continueWithFlags(this, map);
    }

    private void goToLogin(Boolean result) throws Exception {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // Finishing removes the signup screen so login replaces it.
        finish();
    }

    private void postFlowMap(HashMap flowMap, Boolean result) throws Exception {
        SessionNavigator.getSessionManager().continueWithFlags(this, flowMap);
    }

    private void startPlanSelection(Intent data, boolean isFlagSelected) {

        DefaultBaseViewModel viewModel = getDefaultViewModel();
        // Uses the default view model rather than signupViewModel, and stores
        // plan_selection_started as the selection flag before the result is handled.
        viewModel.addDisposableDefault(SessionNavigator.setFlowStatusFlag("plan_selection_started", isFlagSelected, true), result -> handlePlanSelectionResult(isFlagSelected, data, viewModel, result));
    }

    private void handlePlanSelectionResult(boolean storefrontflag, Intent data, DefaultBaseViewModel viewModel, Boolean result) throws Exception {

        // Starts from a copy of the current flags, so any key not written below keeps its earlier
        // value.
        HashMap<String, Object> flowMap = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
        flowMap.put("storefrontselected", storefrontflag);

        if (storefrontflag) {
            ArrayList<Integer> storefront = data.getIntegerArrayListExtra("storefront_plan_selected_id");
            flowMap.put("storefront_plan_selected_id", storefront);

            // storefront_is_custom_plan is only ever set to true; an empty or missing list leaves
            // any earlier value in place.
            if (ListUtils.hasItems(storefront)) {
                flowMap.put("storefront_is_custom_plan", true);
            }
            flowMap.put("is_broadband_plan_selected", data.getBooleanExtra("arg_service_type", false));

            // In this branch the flow continues only after the broadband flag write completes; the
            // other branch continues at once.
            viewModel.addDisposableDefault(SessionNavigator.setFlowStatusFlag("is_broadband_plan_selected", data.getBooleanExtra("arg_service_type", false), true), nextResult -> this.postFlowMap(flowMap, nextResult));
        } else {
            flowMap.put("storefront_plan_selected_id", null);
            flowMap.put("selected_number_storefront", data.getStringExtra("selected_number_storefront"));

            if (data.getBooleanExtra("result_choose_other_flag", false)) {
                // When the extra is missing the vanity id is stored as -1.
                int vanityId = data.getIntExtra("storefrontNumberViewAllVanityId", -1);
                flowMap.put("storefrontNumberViewAllVanityId", vanityId);
                flowMap.put("choose_random_number", false);
                flowMap.put("choose_mnp", false);

            } else if (data.getBooleanExtra("result_random_selected_flag", false)) {

                // A random number pick is stored as vanity id -2 with choose_random_number true.
                flowMap.put("storefrontNumberViewAllVanityId", -2);
                flowMap.put("choose_random_number", true);
                flowMap.put("is_broadband_plan_selected", false);
                flowMap.put("choose_mnp", false);

            } else if (data.getBooleanExtra("result_choose_mnp_flag", false)) {

                flowMap.put("choose_mnp", true);
                flowMap.put("NumberSelected", true);
                flowMap.put("choose_random_number", false);
                flowMap.put("get_different_number", true);
            }

            // If none of the three result flags is set, only the storefront id (cleared) and the
            // selected number change.
            SessionNavigator.getSessionManager().continueWithFlags(this, flowMap);
        }
    }

    private void checkEligibility() {
        // After is_eligible is written, onEligibleCreateAccount logs and continues the flow.
        signupViewModel.addDisposableDefault(SessionNavigator.setFlowStatusFlag("is_eligible", true, true), this::onEligibleCreateAccount);
    }

    private void handleChooseQsaResult(Intent data) {

        if (data == null) {
            return;
        }

        // A missing extra counts as false, so choose_qsa is stored as false.
        boolean isQsa = data.getBooleanExtra(NewCustomerActivity.ARG_IS_QSA, false);
        signupViewModel.addDisposableDefault(SessionNavigator.setFlowStatusFlag("choose_qsa", isQsa, true), this::onQsaCompleted);
    }

    private void handleServiceTypeResult(Intent data) {

        if (data == null) {
            return;
        }

        String serviceType = data.getStringExtra("arg_service_type");
        // Broadband means the service type equals the configured product category name, ignoring
        // case.
        boolean isBroadBand = serviceType.equalsIgnoreCase(this.getBusinessConfig().getProductCategories().getName());
        signupViewModel.addDisposableDefault(SessionNavigator.setFlowStatusFlag("is_broadband_plan_selected", isBroadBand, true), this::onBroadbandSelectionChecked);
    }

    private void handleEvdaraOrScanResult(Intent data) {

        // Checked in order: asbher success, scan success, then sim arrival; a null intent or no
        // matching extra advances the flow.
        if (data != null && data.getBooleanExtra("result.asbher.success", false)) {
            // Evdara is success set the flag and continue
            HashMap<String, Object> flowMap = new HashMap<>();
            flowMap.put("EvdaraNeeded", false);
            SessionNavigator.getSessionManager().continueWithFlags(this, flowMap);
        } else if (data != null && data.getBooleanExtra("result.scanned.success", false)) {
            // Scan success, continue with the current flags
            HashMap<String, Object> flowFlags = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
            SessionNavigator.getSessionManager().continueWithFlags(this, flowFlags);
        } else if (data != null && data.getBooleanExtra("result_sim_arrived", false)) {
            // Reload the flow info
            signupViewModel.loadFlowInfo();
        } else {
            SessionNavigator.getSessionManager().advanceFlow(this);
        }
    }


    private void setupView() {
        if (getSupportActionBar() != null) {
            // The up arrow is shown only for steps that allow going back.
            getSupportActionBar().setDisplayHomeAsUpEnabled(stepCanGoBack);
        }
    }

    private void restoreState(Bundle savedInstanceState) {

        this.stepName = savedInstanceState.getString(EXTRA_STEP_NAME_KEY);
        // Missing booleans restore as false, the same defaults readIntentState uses.
        this.stepBackward = savedInstanceState.getBoolean(EXTRA_STEP_BACKWARD_KEY, false);
        this.stepCanGoBack = savedInstanceState.getBoolean(EXTRA_STEP_CAN_GO_BACK_KEY, false);
    }

    private void readIntentState(Intent intent) {
        this.stepName = intent.getStringExtra(EXTRA_STEP_NAME_KEY);
        this.stepBackward = intent.getBooleanExtra(EXTRA_STEP_BACKWARD_KEY, false);
        this.stepCanGoBack = intent.getBooleanExtra(EXTRA_STEP_CAN_GO_BACK_KEY, false);
    }

    private void openHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // Clearing the task removes the signup screens from the back stack before home opens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public static Intent newIntent(Context context) {
        // Carries no step extras, so stepName starts null unless the caller adds
        // EXTRA_STEP_NAME_KEY.
        return new Intent(context, SignupActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    }

    private void resolveStepRoute() {

        //Create a screen fragment...
        BaseFragment fragment = flowNavigator.createScreenFragment(stepName);

        //If fragment is created then add or replace based on step direction...
        if (fragment != null) {
            // A fragment route takes priority; the intent route is tried only when no fragment is
            // created.
            replaceFragment(fragment, stepBackward);
        } else {

            //But if the fragment iss null - we check if an intent route can be created
            Intent intent = flowNavigator.createScreenIntent(this, stepName);

            if (intent != null) {
                startActivityForResult(intent, onboardingRequestCode);
                // After 500 ms the current fragment is removed from behind the child activity,
                // posted on the thread that called this method.
                new Handler().postDelayed(this::removeCurrentFragment, 500L);

            }
        }

        //Update progress
        updateProgress(resolveStepIndex());

    }


    private void showPromoDialog() {

        // A null step is turned into an empty string so the new_customer comparison below can run.
        final String stepName = this.stepName == null ? "" : this.stepName;

        // The dialog needs the feature flag, no dialog already under its tag, no choose_qsa flag,
        // no earlier showing, a step other than new_customer, and no HasPromoCode flag.
        if (FeatureGate.isEnabled(FeatureFlag.PROMO_CODE_ONBOARDING_SELECTION) && getSupportFragmentManager() != null && getSupportFragmentManager().findFragmentByTag(RedeemCodeDialog.class.getSimpleName()) == null && !SessionNavigator.isFlowStatusFlagSet("choose_qsa") && !promoDialogShown && !stepName.equalsIgnoreCase("new_customer") && !SessionNavigator.getOnboardingFlowInfo().isFlowStatusFlagSet("HasPromoCode")) {
            BaseDialogFragment dialog = RedeemCodeDialog.newInstance();
            dialog.setFragmentResultListener(this);
            dialog.show(getSupportFragmentManager(), RedeemCodeDialog.class.getSimpleName());
            // Set after showing, so later new intents skip the dialog until an instance is
            // destroyed.
            promoDialogShown = true;
        }
    }

    private void showSpotlightTutorial(View view) {

        // With the tutorial flag off nothing is shown and first_launch stays unset, so the layout
        // listener keeps finding no preference on later launches.
        if (!FeatureGate.isEnabled(FeatureFlag.ONBOARDING_SPOTLIGHT_TUTORIAL)) {
            return;
        }

        this.spotlightTutorial = new Spotlight.Builder(this)
                .setDuration(500L)
                .setInterpolator(new DecelerateInterpolator(2F))
                .setConfig(createSpotlightView(view))
                .setListener(new OnSpotlightListener() {
                    @Override
                    public void onStarted() {
                    }

                    @Override
                    public void onEnded() {
                        // Storing the preference when the spotlight ends makes the layout listener
                        // in onCreate skip the tutorial afterwards.
                        PreferenceStore.putString2("first_launch", "first_launch");
                    }
                })
                .build();

        spotlightTutorial.show();

    }
}
