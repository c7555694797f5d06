/*
 * Maps onboarding step names to screens and turns screen results into saved flow status flags.
 * shouldNavigate starts SignupActivity with the target step name and stores the node's back
 * permission in canGoBack, which createScreenIntent later passes to the storefront screen.
 * createScreenFragment builds the fragment for a step and records it in currentStep; navigateNode
 * reads that value to choose between fetching numbers, restoring or observing number state, and
 * telling the listener to step on. onFragmentResult copies the current onboarding flags, sets the
 * flags that match the fragment's result, and saves or replaces them through the session manager.
 * The two fields and NumberSelectionHelper.flowName are shared state that carries across these
 * calls.
 */
package app.elvelix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalnevan.common.navigation.model.NavigationUINode;

import app.onboarding2.ActivationFailedFragment;
import app.onboarding2.ActivationProgressFragment;
import activation.QrFragment;
import banner.SignUpMode;
import app.payment.ui.BaseFragment;
import app.onboarding.OnBoardingDeliveryFragment;
import app.eligibility.EnterNumberFragment;
import app.feature.FeatureGate;
import getsim.GetSimFragment;
import app.idscan.IdScanEntryFragment;
import app.login.SignInFragment;
import app.mnp2.MnpProcessFragment;
import app.navigation.NavigationEvent;
import app.navigation.NavigationHandler;
import app.navigation.NavigationStepListener;
import app.numberselect.NumberOnboardingFragment;
import app.numberselect.NumberSelectFragment;
import identity.scan.IdScanFragment;
import onboarding.OnboardingStep;
import app.onboarding.payment.OnboardingPaymentFragment;
import app.onboarding.payment.PaymentConfirmedFragment;
import app.onboarding.payment.PaymentPendingFragment;
import app.phoneentry.PhoneEntryFragment;
import app.process.ProcessType;
import app.repository.BusinessConfigRepository;
import app.verification.SelfieCameraFragment;
import session.SessionManager;
import app.signature.SignatureFragment;
import feature.simactivation.SimActivationFragment;
import app.tordatro.SimFlowType;
import app.tordatro.TordaTroFragment;

import java.util.ArrayList;
import java.util.HashMap;

import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.SimRequestType;
import sa.dalnevan.vm.type.onboarding.OnboardingBundle;
import sa.dalnevan.vm.type.plan.ProductType;
import sa.dalnevan.vm.ui.evdara.EvdaraActivity;
import sa.dalnevan.vm.ui.introductionscreen.IntroductionActivity;
import sa.dalnevan.vm.ui.mnp_new.MNPNewActivity;
import sa.dalnevan.vm.ui.plan.planselection.PlanSelectionFragment;
import sa.dalnevan.vm.ui.signup.ServiceTypeSelectionActivity;
import sa.dalnevan.vm.ui.signup.SignupActivity;
import sa.dalnevan.vm.ui.signup.activationdelivery.ActivationDeliveryActivity;
import sa.dalnevan.vm.ui.signup.eligibility.EligibilityActivity;
import sa.dalnevan.vm.ui.signup.eligibility.model.EligibilityInfoBundle;
import sa.dalnevan.vm.ui.signup.new_customer.NewCustomerActivity;
import sa.dalnevan.vm.ui.signup.scan_code.ScanCodeActivity;
import sa.dalnevan.vm.ui.storefront.StorefrontActivity;
import sa.dalnevan.vm.ui.storelocator.StoreLocatorActivity;
import sa.dalnevan.vm.util.ListUtils;

/**
 * Navigation orchestrator for the SignUp/Onboarding flow.
 */
public class SignupNavigator implements NavigationHandler {

    // Current step name for fragment navigation
    private String currentStep = "";
    /**
     * Set by every shouldNavigate call from the target node and read only by createScreenIntent
     * for storefront_selection, so that screen gets the back permission of the most recent
     * navigation; it is false until the first shouldNavigate.
     */
    private boolean canGoBack = false;

    /**
     * blockingFirst blocks the calling thread until the cached source emits, so calls from
     * createScreenFragment and createScreenIntent wait on it; each call queries the repository
     * again.
     */
    private BusinessConfig getBusinessConfig() {
        return BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingFirst();
    }

    /**
     * Saves the given flow status flags after applying the contact submitted flag.
     */
    private void saveFlowStatus(Context context, HashMap<String, Object> flagStatus) {
        // Mark UserContactSubmitted true only when customer details onboarding flag is disabled
        putContactSubmittedFlag(flagStatus);
        // The contact flag is put into the same map before this call, so it is stored in one save
        // with the caller's flags.
        SessionNavigator.getSessionManager().saveFlowStatus(context, flagStatus);
    }

    /**
     * Writes into the caller's map in place. When the feature is enabled the key is left
     * untouched, so any value already present, such as the one PhoneEntryFragment sets, is saved
     * as is.
     */
    private void putContactSubmittedFlag(HashMap<String, Object> flagStatus) {
        if (!FeatureGate.isEnabled(FeatureFlag.CUSTOMER_DETAILS_ONBOARDING)) {
            flagStatus.put("UserContactSubmitted", true);
        }
    }

    @Override
    public void prepare(Context context) {
        // A null context fails the instanceof test as well, so only an Activity context reaches
        // returnToLogin; any other context does nothing.
        if (context != null && context instanceof Activity) {
            SessionNavigator.returnToLogin((Activity) context);
        }
    }

    @Override
    public boolean shouldNavigate(Context context, NavigationUINode screenName, boolean isForwardNavigation) {
        // Stored for later: createScreenIntent reads it when storefront_selection is opened as an
        // activity.
        canGoBack = screenName.canGoBack();
        Intent intent = SignupActivity.newIntent(context);
        // The step name is sent as both the step and the title extra, and the method returns true
        // for every node.
        intent.putExtra(SignupActivity.EXTRA_STEP_NAME_KEY, screenName.getStepName());
        intent.putExtra(SignupActivity.EXTRA_STEP_TITLE_KEY, screenName.getStepName());
        intent.putExtra(SignupActivity.EXTRA_STEP_BACKWARD_KEY, isForwardNavigation);
        intent.putExtra(SignupActivity.EXTRA_STEP_CAN_GO_BACK_KEY, canGoBack);
        context.startActivity(intent);
        return true;
    }

    @Override
    public void release(Context context) {
        // makeRestartActivityTask clears the current task and starts IntroductionActivity as its
        // new root, so the signup screens are dropped from the back stack.
        context.startActivity(
                Intent.makeRestartActivityTask(
                        new Intent(context, IntroductionActivity.class)
                                .getComponent()
                )
        );
    }

    @Override
    public boolean navigateNode(Context context, NavigationUINode uiNode, HashMap<String, Object> flagStatus,
                                NavigationStepListener listener) {
        // Keep track of current flow name
        NumberSelectionHelper.flowName = uiNode.getStepName();
        // Checks only the target node and the saved flags. With PlanSelected set and target
        // storefront_selection, the flow status is observed and the later listener.onStep call is
        // skipped.
        if (SessionNavigator.isFlowStatusFlagSet("PlanSelected")
                && uiNode.getStepName().equalsIgnoreCase("storefront_selection")) {
            NumberSelectionHelper.observeFlowStatus(context, listener);
        }
        // Runs independently of the check above, so when both PlanSelected and NumberSelected are
        // set, storefront_selection gets observeFlowStatus and restoreActiveNumber.
        if (SessionNavigator.isFlowStatusFlagSet("NumberSelected")
                && uiNode.getStepName().equalsIgnoreCase("storefront_selection")) {
            NumberSelectionHelper.restoreActiveNumber(context, listener);
        }
        // Example: target number_type with NumberSelected set goes to handleBackPress and skips
        // onStep; target number_search with NumberSelected unset while currentStep is
        // plan_selection observes the flow status and still reaches onStep below.
        if (uiNode.getStepName().equalsIgnoreCase("number_type")
                || uiNode.getStepName().equalsIgnoreCase("number_search")) {
            if (SessionNavigator.isFlowStatusFlagSet("NumberSelected")) {
                NumberSelectionHelper.handleBackPress(context, listener);
            } else if (currentStep.equalsIgnoreCase("plan_selection")){
                NumberSelectionHelper.observeFlowStatus(context, listener);
            }
        }
        // currentStep is the last screen built by createScreenFragment. Leaving a number screen
        // always fetches the user's numbers instead of stepping, whatever the target; otherwise
        // onStep runs unless one of the two skip cases in the condition below holds.
        if (currentStep.equalsIgnoreCase("number_type")
                || currentStep.equalsIgnoreCase("number_search")) {
            NumberSelectionHelper.fetchMyNumbers(context, listener);
        } else if (!((SessionNavigator.isFlowStatusFlagSet("NumberSelected")
                && (uiNode.getStepName().equalsIgnoreCase("number_search") || uiNode.getStepName().equalsIgnoreCase("number_type")))
                || (SessionNavigator.isFlowStatusFlagSet("PlanSelected")
                && uiNode.getStepName().equalsIgnoreCase("storefront_selection")))) {
            // Reached only when none of the three skip cases holds: leaving a number screen,
            // NumberSelected with a number target, or PlanSelected with storefront_selection.
            listener.onStep(context);
        }
        return true;
    }

    @Override
    public void registerListener(Context context, NavigationEvent event) {}

    /**
     * Records the name in currentStep before building, so navigateNode sees this screen even when
     * no fragment matches; an unknown name returns null.
     */
    public BaseFragment createScreenFragment(String screenName) {
        // Tracking current active screen inside flow.
        currentStep = screenName;
        BaseFragment fragment = null;
        // String switch matching is exact and case-sensitive, unlike the equalsIgnoreCase checks
        // elsewhere. A null screenName builds no fragment.
        if (screenName == null) return fragment;
        switch (screenName) {
            case "plan_selection":
                // Each cached value is passed only when present: the plan id list otherwise
                // becomes null and the custom plan flag false. The is_broadband_plan_selected flag
                // chooses the 5G regular category over the plain regular one.
                fragment = PlanSelectionFragment.newInstanceForCategory(
                        SessionNavigator.getCachedValue("storefront_plan_selected_id") != null ?
                                (ArrayList) SessionNavigator.getCachedValue("storefront_plan_selected_id") : null,
                        SessionNavigator.getCachedValue("storefront_is_custom_plan") != null ?
                                (boolean) SessionNavigator.getCachedValue("storefront_is_custom_plan") : false,
                        SessionNavigator.isFlowStatusFlagSet("is_broadband_plan_selected") ?
                                getBusinessConfig().getProductCategories().getRegular5G() : getBusinessConfig().getProductCategories().getRegular());
                break;

            case "number_search":
                // The search screen always starts with vanity id -1; choose_qsa switches the
                // onboarding step to QSA.
                fragment = NumberOnboardingFragment.newInstanceWithVanityId(
                        SessionNavigator.isFlowStatusFlagSet("choose_qsa") ?
                                OnboardingStep.OnboardingQSA : OnboardingStep.OnboardingSignUp, -1);
                break;

            case "number_type":
                int numberViewAllVanityId = -1;
                // Any cached vanity id of -1 or more opens the onboarding list with that id;
                // example: cached 7 gives id 7, cached -1 gives -1, and an absent value or -2
                // falls through to NumberSelectFragment with the cached storefront number, which
                // may be null.
                if (SessionNavigator.getCachedValue("storefrontNumberViewAllVanityId") != null &&
                        (int) SessionNavigator.getCachedValue("storefrontNumberViewAllVanityId") >= numberViewAllVanityId) {
                    numberViewAllVanityId = (int) SessionNavigator.getCachedValue("storefrontNumberViewAllVanityId");
                    fragment = NumberOnboardingFragment.newInstanceWithVanityId(
                            SessionNavigator.isFlowStatusFlagSet("choose_qsa") ?
                                    OnboardingStep.OnboardingQSA : OnboardingStep.OnboardingSignUp, numberViewAllVanityId);
                } else {
                    fragment = NumberSelectFragment.newInstance(
                            (String) SessionNavigator.getCachedValue("selected_number_storefront"));
                }
                break;

            case "payment":
                fragment = OnboardingPaymentFragment.newInstance();
                break;

            case "store_or_delivery":
                fragment = OnBoardingDeliveryFragment.newInstance();
                break;

            case "ocr_flow":
                fragment = IdScanEntryFragment.newInstance();
                break;

            case "signature_form":
                fragment = SignatureFragment.newInstance();
                break;

            case "selfie":
                fragment = SelfieCameraFragment.newInstance();
                break;

            case "activation_ready":
                fragment = SimActivationFragment.newInstance(OnboardingStep.OnboardingSignUp, null);
                break;

            case "activation_in_progress":
                fragment = ActivationProgressFragment.newInstance(OnboardingStep.OnboardingSignUp, null);
                break;

            case "mnp_status":
                fragment = MnpProcessFragment.newInstance(ProcessType.Activation);
                break;

            case "activation_failed":
                fragment = ActivationFailedFragment.newInstance();
                break;

            case "activation_success":
                // This is activation.ActivationProgressFragment, a separate class from the
                // app.onboarding2 one used for activation_in_progress and checked by that name in
                // onFragmentResult.
                fragment = activation.ActivationProgressFragment.newSimInstance(OnboardingStep.OnboardingSignUp, null, null);
                break;

            case "payment_pending":
                fragment = PaymentPendingFragment.newInstance();
                break;

            case "payment_completed":
                // Reads the payment summary that onFragmentResult stores when
                // OnboardingPaymentFragment reports result_payment_summary; HashMap.get gives null
                // when the key is absent.
                fragment = PaymentConfirmedFragment.newInstance(
                        getFlowState().getFlowStatusFlags().get("result_payment_summary"));
                break;

            case "esim_qr":
                fragment = QrFragment.newInstance(ProductType.ESIM_QR_ONBOARDING, null, null);
                break;

            case "sim_type":
            // Both step names open the same TordaTroFragment in onboarding mode.
            case "get_sim":
                fragment = TordaTroFragment.newInstance(SimFlowType.OnBoarding);
                break;

            case "submit_contact":
                fragment = PhoneEntryFragment.newInstance();
                break;

            case "create_account":
                fragment = SignInFragment.newInstance();
                break;

            case "eligibility_check_reattempt":
                Object eligibilityInfo = SessionNavigator.getCachedValue("EXTRA_ELIGIBILITY_DETAILS");
                // Only a cached EligibilityInfoBundle is passed on; any other value or none gives
                // null. The false here and the true in the next case are the only difference
                // between the two EnterNumberFragment screens.
                fragment = EnterNumberFragment.newInstance(eligibilityInfo != null &&
                        eligibilityInfo instanceof EligibilityInfoBundle ?
                        (EligibilityInfoBundle) eligibilityInfo : null, false);
                break;

            case "conatct_verfication_failed":
                fragment = EnterNumberFragment.newInstance(null, true);
                break;
        }
        return fragment;
    }

    @Nullable
    public Intent createScreenIntent(Context context, String screenName) {
        Intent intent = null;
        // An empty or null name, or a null context, returns null before any matching.
        if (TextUtils.isEmpty(screenName) || context == null) {
            return intent;
        }
        // Unlike createScreenFragment, names here match ignoring case; two step names open the
        // same eligibility screen, and an unmatched name leaves the intent null.
        if (screenName.equalsIgnoreCase("eligibility_check_flow") || screenName.equalsIgnoreCase("confirm_elgibility_node")) {
            intent = EligibilityActivity.createIntent(context);
        } else if (screenName.equalsIgnoreCase("scan_sim")) {
            // choose_qsa chooses the SIM type placed in the onboarding bundle, QSA or signup.
            intent = ScanCodeActivity.createIntent(context, SessionNavigator.isFlowStatusFlagSet("choose_qsa") ?
                    OnboardingBundle.newBuilder().setSimType(OnboardingStep.OnboardingQSA).build() :
                    OnboardingBundle.newBuilder().setSimType(OnboardingStep.OnboardingSignUp).build());
        } else if (screenName.equalsIgnoreCase("mnp_flow")) {
            intent = MNPNewActivity.createIntent(context, OnboardingStep.OnboardingSignUp);
        } else if (screenName.equalsIgnoreCase("store_activation")) {
            intent = StoreLocatorActivity.createIntent(context, ProductType.REGULAR);
        } else if (screenName.equalsIgnoreCase("delivery_flow")) {
            // A valid Evdara token requests a plain SIM delivery with false. Otherwise it is an
            // activation SIM with true.
            intent = SessionNavigator.isFlowStatusFlagSet("EvdaraTokenIsValid") ?
                    ActivationDeliveryActivity.createIntent(context, OnboardingStep.OnboardingSignUp, SimRequestType.JUST_SIM_DELIVERY, false) :
                    ActivationDeliveryActivity.createIntent(context, OnboardingStep.OnboardingSignUp, SimRequestType.ACTIVATION_SIM, true);
        } else if (screenName.equalsIgnoreCase("evdara_flow")) {
            intent = EvdaraActivity.createIntent(context, OnboardingStep.OnboardingSignUp, false);
        } else if (screenName.equalsIgnoreCase("new_customer")) {
            intent = NewCustomerActivity.createIntent(context);
        } else if (screenName.equalsIgnoreCase("plan_type_selection")) {
            // Always passes the plain regular category, without the broadband check used for
            // plan_selection.
            intent = ServiceTypeSelectionActivity.createIntent(context,
                    getBusinessConfig().getProductCategories().getRegular(), true);
        } else if (screenName.equalsIgnoreCase("storefront_selection")) {
            // canGoBack holds the value from the last shouldNavigate call, so that call has to
            // come first for the storefront screen to get the right back permission.
            intent = StorefrontActivity.createFlagIntent(context, SignUpMode.SING_UP, canGoBack);
        }
        return intent;
    }

    /**
     * Returns the session manager holding the flow status.
     */
    public SessionManager getFlowState() {
        return SessionNavigator.getSessionManager();
    }

    /**
     * Updates the flow status flags based on the result of a flow fragment.
     */
    public void onFragmentResult(Context context, Fragment source, Bundle resultBundle) {
        // The first matching fragment class wins and the others are skipped. Most branches copy
        // the onboarding flags into a new HashMap, so edits stay off the source map until saved.
        // saveFlowStatus here also applies the contact rule, while getFlowState().saveFlowStatus
        // and replaceFlowStatus store the map as given. Most branches read resultBundle, so
        // callers pass a non-null bundle.
        if (source instanceof SignInFragment) {
            if (resultBundle.getBoolean("result_login_success")) {
                HashMap<String, Object> flagStatus = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
                flagStatus.put("IsLoggedInViaEmail", true);
                saveFlowStatus(context, flagStatus);
            }
        } else if (source instanceof NumberSelectFragment) {
            HashMap<String, Object> flagStatus = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
            // The static MNP selection takes precedence over the reserved flag and forces
            // NumberSelected false; when neither is set, NumberSelected keeps its saved value.
            if (NumberSelectFragment.isMnpSelected) {
                flagStatus.put("NumberSelected", false);
            } else if (resultBundle.getBoolean("RESULT_NUMBER_RESERVED_FLAG")) {
                flagStatus.put("NumberSelected", true);
            }
            // The choices are exclusive: other clears random and MNP, random sets random and
            // clears MNP, MNP sets MNP and clears random; with none of these flags both keep their
            // values.
            if (resultBundle.getBoolean("result_choose_other_flag")) {
                flagStatus.put("choose_random_number", false);
                flagStatus.put("choose_mnp", false);
            } else if (resultBundle.getBoolean("result_random_selected_flag")) {
                flagStatus.put("choose_random_number", true);
                flagStatus.put("choose_mnp", false);
            } else if (resultBundle.getBoolean("result_choose_mnp_flag")) {
                flagStatus.put("choose_mnp", true);
                flagStatus.put("choose_random_number", false);
            }
            NumberSelectionHelper.observeNumberSelected(context, null);
            saveFlowStatus(context, flagStatus);
        } else if (source instanceof PlanSelectionFragment) {
            if (resultBundle.getBoolean("result_plans_saved_flag")) {
                HashMap<String, Object> flagStatus = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
                // These are the flags navigateNode checks for storefront_selection; PaymentPending
                // stays true until a payment completed result clears it.
                flagStatus.put("PlanSelected", true);
                flagStatus.put("PaymentPending", true);
                saveFlowStatus(context, flagStatus);
            }

        } else if (source instanceof NumberOnboardingFragment) {
            if (resultBundle.getBoolean("RESULT_NUMBER_RESERVED_FLAG")) {
                HashMap<String, Object> flagStatus = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
                // A reserved number here also counts as a random number choice.
                flagStatus.put("NumberSelected", true);
                flagStatus.put("choose_random_number", true);
                NumberSelectionHelper.observeNumberSelected(context, null);
                saveFlowStatus(context, flagStatus);
            }
        } else if (source instanceof PhoneEntryFragment) {
           HashMap<String, Object> flagStatus = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
            // Bundle.getBoolean returns false when the key is absent. The local save can still
            // override it: with the customer details feature disabled, a false result is saved as
            // true.
            boolean isContactSubmitted = resultBundle.getBoolean("result_customer_details_added", false);
            flagStatus.put("UserContactSubmitted", isContactSubmitted);
            saveFlowStatus(context, flagStatus);

        } else if (source instanceof IdScanEntryFragment) {
            HashMap<String, Object> flagstatus = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
            // Saved directly, so the contact rule is not applied; the ID scan entry marks both the
            // OCR and selfie steps done in one result.
            flagstatus.put("OCRSubmitted", true);
            flagstatus.put("selfie_submitted", true);
            getFlowState().saveFlowStatus(context, flagstatus);

        } else if (source instanceof IdScanFragment) {
            HashMap<String, Object> flagstatus = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
            flagstatus.put("OCRSubmitted", true);
            getFlowState().saveFlowStatus(context, flagstatus);

        } else if (source instanceof SignatureFragment) {
            HashMap<String, Object> flagstatus = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
            flagstatus.put("SignatureSubmitted", true);
            getFlowState().saveFlowStatus(context, flagstatus);

        } else if (source instanceof SelfieCameraFragment) {
            HashMap<String, Object> flagstatus = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
            flagstatus.put("selfie_submitted", true);
            getFlowState().saveFlowStatus(context, flagstatus);

        } else if (source instanceof ActivationProgressFragment) {
            // The three result flags are checked in this order; each saves an unchanged copy
            // through saveFlowStatus, so only the contact rule can alter the flags.
            if (resultBundle.getBoolean(ActivationProgressFragment.RESULT_SIM_ACTIVATED)) {
                HashMap<String, Object> flagstatus = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
                saveFlowStatus(context, flagstatus);
            } else if (resultBundle.getBoolean(ActivationProgressFragment.RESULT_FAILED_ACTIVATION_ONBOARDING)) {
                HashMap<String, Object> flagstatus = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
                saveFlowStatus(context, flagstatus);
            } else if (resultBundle.getBoolean(ActivationProgressFragment.RESULT_MNP_PORT_ONBOARDING)) {
                HashMap<String, Object> flagstatus = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
                saveFlowStatus(context, flagstatus);
            } else {
                // With none of the three flags set, the copy replaces the stored status, and only
                // when the result arrives in SignupActivity.
                if (context instanceof SignupActivity) {
                    HashMap<String, Object> flagstatus = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
                    getFlowState().replaceFlowStatus(context, flagstatus);
                }
            }

        } else if (source instanceof GetSimFragment) {
            // Only the first matching flag is applied; the eSIM choice goes through the local save
            // and so also applies the contact rule, the other three save directly.
            HashMap<String, Object> flagstatus = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
            if (resultBundle.getBoolean("result_dont_have_sim_flag")) {
                flagstatus.put("choose_need_sim", true);
                getFlowState().saveFlowStatus(context, flagstatus);
            } else if (resultBundle.getBoolean("result_have_sim_flag")) {
                flagstatus.put("choose_need_sim", false);
                getFlowState().saveFlowStatus(context, flagstatus);
            } else if (resultBundle.getBoolean("result_choose_normal_sim_flag")) {
                flagstatus.put("EsimSelected", false);
                getFlowState().saveFlowStatus(context, flagstatus);
            } else if (resultBundle.getBoolean("result_choose_esim_flag")) {
                flagstatus.put("EsimSelected", true);
                saveFlowStatus(context, flagstatus);
            }

        } else if (source instanceof TordaTroFragment) {
                HashMap<String, Object> flagstatus = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
                // Each choice writes its flags together; pick up in store sets the need SIM and
                // pick up flags and leaves EsimSelected at its saved value.
                if (resultBundle.getBoolean("result_choose_delivery_flag")) {
                    flagstatus.put("choose_need_sim", true);
                    flagstatus.put("EsimSelected", false);
                    flagstatus.put("pick_up_in_store", false);
                    getFlowState().saveFlowStatus(context, flagstatus);
                } else if (resultBundle.getBoolean("result_choose_already_have_sim")) {
                    flagstatus.put("choose_need_sim", false);
                    flagstatus.put("EsimSelected", false);
                    flagstatus.put("pick_up_in_store", false);
                    getFlowState().saveFlowStatus(context, flagstatus);
                } else if (resultBundle.getBoolean("result_choose_activate_sim")) {
                    flagstatus.put("choose_need_sim", false);
                    flagstatus.put("EsimSelected", true);
                    flagstatus.put("pick_up_in_store", false);
                    getFlowState().saveFlowStatus(context, flagstatus);
                } else if (resultBundle.getBoolean("result_choose_pick_up")) {
                    flagstatus.put("choose_need_sim", true);
                    flagstatus.put("pick_up_in_store", true);
                    getFlowState().saveFlowStatus(context, flagstatus);
                }

        } else if (source instanceof PaymentConfirmedFragment) {
            if (resultBundle.getBoolean("RESULT_PAYMENT_COMPLETED_CONTINUE", false)) {
                saveFlowStatus(context, new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags()));
            }
        } else if (source instanceof OnboardingPaymentFragment) {
            if (resultBundle.getBoolean("result_pay_later", false)) {
                HashMap<String, Object> flagstatus = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
                flagstatus.put("choose_pay_later", true);
                getFlowState().saveFlowStatus(context, flagstatus);
            } else if (resultBundle.getBoolean("result_rebook_number", false)) {
                // Unlike the other branches, this one reads the map from the session manager
                // instead of copying the onboarding flow info; an empty result, as ListUtils
                // reports it, is swapped for a new map before the three number flags are cleared
                // and the status replaced.
                HashMap<String, Object> flagstatus = getFlowState().getFlowStatusFlags();
                flagstatus = ListUtils.isEmpty(flagstatus) ? new HashMap<>() : flagstatus;
                flagstatus.put("choose_random_number", false);
                flagstatus.put("choose_mnp", false);
                flagstatus.put("NumberSelected", false);
                getFlowState().replaceFlowStatus(context, flagstatus);
            } else if (resultBundle.getBoolean("result_payment_completed", false)) {
                HashMap<String, Object> flagstatus = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
                flagstatus.put("PaymentPending", false);
                // Stores the parcelable summary as a flag value so createScreenFragment can hand
                // it to PaymentConfirmedFragment at payment_completed.
                flagstatus.put("result_payment_summary", resultBundle.getParcelable("result_payment_summary"));
                getFlowState().saveFlowStatus(context, flagstatus);
            } else if (resultBundle.getBoolean("result_offer_removed_restart", false)) {
                HashMap<String, Object> flagstatus = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
                // Clears the SIM choice and attachment and replaces the stored status instead of
                // merging into it.
                flagstatus.put("EsimSelected", false);
                flagstatus.put("SimAttached", false);
                getFlowState().replaceFlowStatus(context, flagstatus);
            }
        } else if (source instanceof SimActivationFragment) {
            if (resultBundle.getBoolean(SimActivationFragment.SUCCESS_RESULT_FLAG)) {
                // Success moves straight to the next screen without changing any flag; the QR and
                // payment pending branches below do the same.
                getFlowState().openNextScreen(context);
            }

        } else if (source instanceof ActivationFailedFragment) {
            if (resultBundle.getBoolean(ActivationFailedFragment.RESULT_RETRY_SUCCESS)) {
                saveFlowStatus(context, new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags()));
            }

        } else if (source instanceof QrFragment) {
            if (resultBundle.getBoolean("RESULT_QR_CODE")) {
                getFlowState().openNextScreen(context);
            }

        } else if (source instanceof OnBoardingDeliveryFragment) {
            HashMap<String, Object> flagstatus = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
            // Always written, false when the bundle lacks the key, so a missing result clears an
            // earlier store choice.
            flagstatus.put("choose_store", resultBundle.getBoolean("result_choose_store"));
            saveFlowStatus(context, flagstatus);
        } else if (source instanceof PaymentPendingFragment) {
            if (resultBundle.getBoolean("RESULT_PAYMENT_PENDING_CONTINUE")) {
                getFlowState().openNextScreen(context);
            }
        } else if (source instanceof MnpProcessFragment) {
            // Continuing the port saves an unchanged copy through the local save, while a retry
            // replaces the stored status with that copy.
            if (resultBundle.getBoolean("result.continue.mnp_port")) {
                saveFlowStatus(context, new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags()));
            } else if (resultBundle.getBoolean("result.continue.mnp_retry")) {
                HashMap<String, Object> flagstatus = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
                getFlowState().replaceFlowStatus(context, flagstatus);
            }
        } else if (source instanceof EnterNumberFragment) {
            // Only a bundle with arg_update_flow_status set saves the flags again, which applies
            // the contact rule; otherwise nothing is stored.
            if (resultBundle.getBoolean("arg_update_flow_status")) {
                saveFlowStatus(context, new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags()));
            }
        }
    }
}
