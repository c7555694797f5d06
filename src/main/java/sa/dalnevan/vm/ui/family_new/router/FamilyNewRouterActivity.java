/*
 * Runs the family add-SIM onboarding as a router that picks the next screen from server-side flow
 * flags. onCreate reads the process type and optional customer number from the intent, subscribes
 * to the view model's LiveData streams and asks for the family members; each FamilyFlowInfo
 * emission then goes through handleFlowInfo, which shows a fragment or starts a child activity.
 * Most child-activity results and many fragment results call fetchFamilyMembers again, so routing
 * re-runs on fresh flags instead of tracking steps locally. Fields such as familyFlowInfo,
 * selectedNumber, productCategory and the two storefront flags carry state between these callbacks
 * and the Back handling. observeViewModel must run before the first fetch because it is what
 * assigns viewModel.
 */
package sa.dalnevan.vm.ui.family_new.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.binding.FragmentHolderBinding;

import app.onboarding2.ActivationProgressFragment;



import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import gy.FamilyFlowViewModel;

import java.util.ArrayList;
import java.util.List;

import app.analytics.FlowState;
import app.analytics.event.AppFeature;

import app.onboarding.OnBoardingDeliveryFragment;
import app.onboarding.OnBoardingType;

import onboarding.OnboardingStep;

import family.FamilyAddSimFragment;
import family.FamilyAddSimWelcomeFragment;

import app.family.FamilyAddNumberFragment;

import app.sim.SimProcessType;

import eligibility.MnpEligibilityFragment;

import app.elvelix.SessionNavigator;

import feature.simactivation.SimActivationFragment;

import app.network.ApiException2;

import getsim.GetSimType;

import banner.SignUpMode;

import app.ui.dialog.ConfirmDialogFragment;

import app.lorlalio.LorlaLioFragment;
import app.lorlalio.PaymentConfirmedFragment;

import retrofit2.Response;

import onboarding2.OnboardingType;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.eligibility.EligibleStatus;
import sa.dalnevan.vm.model.family.FamilyFlowInfo;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.SimRequestType;
import sa.dalnevan.vm.type.OrderStatus;
import sa.dalnevan.vm.type.ProductCategoryNew;
import sa.dalnevan.vm.type.onboarding.OnboardingBundle;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.type.plan.ProductType;
import sa.dalnevan.vm.ui.evdara.EvdaraActivity;
import sa.dalnevan.vm.ui.activation.ActivationQRActivity;
import sa.dalnevan.vm.ui.auth.login_otp.OTPLoginActivity;
import sa.dalnevan.vm.ui.mnp_new.MNPNewActivity;
import sa.dalnevan.vm.ui.numberselect.NumberSelectActivity;
import sa.dalnevan.vm.ui.plan.planselection.enums.PlanFlow;
import sa.dalnevan.vm.ui.plan.planselection.PlanSelectionFragment;
import sa.dalnevan.vm.ui.signup.activationdelivery.ActivationDeliveryActivity;
import sa.dalnevan.vm.ui.signup.scan_code.ScanCodeActivity;
import sa.dalnevan.vm.ui.storefront.StorefrontActivity;
import sa.dalnevan.vm.ui.storelocator.StoreLocatorActivity;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.PreferenceHelper;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.ListUtils;

import app.tordatro.DeliveryMethod;
import app.tordatro.SimFlowType;
import app.tordatro.TordaTroFragment;

import actions.ActionType;

import app.mnp2.MnpProcessFragment;

import process.MnpProcess;
import app.process.ProcessType;

/**
 * Hosts every step's fragment in one container (isFragmentContainer returns true) and adds child
 * activities through the result launchers declared below.
 */
public class FamilyNewRouterActivity extends BaseActivity4 {

    /**
     * Product category last used for plan selection. It is set by a cancelled storefront or by the
     * plan branch of handleFlowInfo, and handleAddNumberBack reuses it to reopen plan selection.
     * It stays null until one of those runs.
     */
    String productCategory;

    /**
     * Taken from "arg.six.month.plan" when a fragment reports "result.add.new.sim". handleSimState
     * passes it as the boolean argument only when no pending SIM exists; otherwise it passes the
     * SIM's own isEsim value.
     */
    private boolean sixMonthPlan;
    /**
     * Latest server flow state from the observer. It is null until the first emission, and the
     * storefront callback, handleSimState and the MNP start all dereference it.
     */
    private FamilyFlowInfo familyFlowInfo;
    /**
     * Number carried into plan selection and the add-number screen. It starts empty and is
     * overwritten by the storefront's chosen number, an MNP or number-search result, or the first
     * pending SIM whose status is INITIAL.
     */
    private String selectedNumber = "";
    private String promoCode = "";
    /**
     * Forwarded with promoCode each time FamilyAddSimFragment is created.
     */
    private boolean isDeeplinking = false;
    @Nullable
    protected NumberDetails numberDetails;
    /**
     * Required intent extra. Every fetchFamilyMembers call passes it, and several branches act
     * only when it is CategoryType.FAMILY.
     */
    protected CategoryType processType;
    /**
     * The two storefront outcome flags are cleared by launchStorefront and set by its result
     * callback. Back handling reads them: succeeded returns to the SIM state, cancelled returns to
     * plan selection.
     */
    private boolean storefrontSucceeded;
    private boolean storefrontCancelled;
    FragmentHolderBinding binding;
    private FamilyFlowViewModel viewModel;


    @Override
    protected void unBindView(){
        binding = null;
    }
    @Override
    protected View bindView(){
        if (binding == null) {
            binding = FragmentHolderBinding.inflate(getLayoutInflater());
        }
        return binding.getRoot();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a process type no fetch can be made, so the activity shows the general error and
        // skips observer setup and the initial fetch.
        if (getIntent() == null || getIntent().getSerializableExtra("arg.process.type") == null) {
            showGeneralError();
            return;
        }
        processType = (CategoryType) getIntent().getSerializableExtra("arg.process.type");
        numberDetails = getIntent().getParcelableExtra("arg.customer.number");
        // Extras are read only when present, so intents built by createIntent keep the defaults of
        // an empty promo code and no deep link.
        if (getIntent().hasExtra("arg.promo.code")) {
            promoCode = getIntent().getStringExtra("arg.promo.code");
        }
        if (getIntent().hasExtra("arg.is.deeplinking")) {
            // createIntentWithDetails may store a null Boolean here, and getBooleanExtra then
            // returns the false default.
            isDeeplinking = getIntent().getBooleanExtra("arg.is.deeplinking", false);
        }
        // Raises the fragment container above its siblings in the toolbar layout so replaced
        // fragments draw on top.
        this.binding.toolbar.fragmentContainer.bringToFront();

        // Order matters: observeViewModel assigns viewModel, which the fetch below needs.
        // setupView clears the back stack before the first fragment arrives.
        observeViewModel();
        setupView();
        viewModel.fetchFamilyMembers(processType);
    }
    private void observeViewModel() {
        // The view model is obtained for this activity, and every stream is observed with the
        // activity as lifecycle owner, so callbacks arrive only while it is active.
        this.viewModel = obtainViewModel(this, FamilyFlowViewModel.class);
        this.viewModel.getEligibleStatus().observe(this, eligibilityObserver());
        this.viewModel.getFamilyFlowInfo().observe(this, familyFlowObserver());
        this.viewModel.getResetResult().observe(this, voidObserver());
        this.viewModel.getPendingSim().observe(this, pendingSimObserver());
        this.viewModel.getError().observe(this, errorObserver());
        this.viewModel.getPendingSims().observe(this, pendingSimsObserver());
    }
    /**
     * Each of these factories wraps one handler as an Observer: eligibility, flow info, reset
     * result, single pending SIM, errors and the pending SIM list.
     */
    private Observer<EligibleStatus> eligibilityObserver() {
        return this::handleEligibility;
    }
    private Observer<FamilyFlowInfo> familyFlowObserver() {
        return this::handleFlowInfo;
    }
    private Observer<Response<Void>> voidObserver() {
        return this::onVoidResult;
    }
    private Observer<PendingSIM> pendingSimObserver() {
        return this::onPendingSimChanged;
    }
    private Observer<Throwable> errorObserver() {
        return this::handleError;
    }
    private Observer<List<PendingSIM>> pendingSimsObserver() {
        return this::onPendingSimsLoaded;
    }
    /**
     * Launchers are registered as field initializers because AndroidX requires
     * registerForActivityResult to run before the activity is started.
     */
    ActivityResultLauncher<Intent> otpLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onOtpResult
    );
    /**
     * Routes the storefront's outcome. A selected number continues to MNP, number search or the
     * SIM state; a result without a selection opens plan selection with the storefront's plan IDs.
     */
    ActivityResultLauncher<Intent> storefrontLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Intent data = result.getData();
                    // 875: the storefront closes the whole flow
                    if (result.getResultCode() == 875) {
                        finish();
                        return;
                    }
                    // A result with no data changes neither storefront flag and shows nothing new.
                    if (data == null) {
                        return;
                    }
                    if (data.getBooleanExtra(StorefrontActivity.numberSelectedKey, false)) {
                        storefrontSucceeded = true;
                        String event = data.getStringExtra(StorefrontActivity.ctaKey);

                        // Events are compared ignoring case against the action values. A null or
                        // unknown event falls to the last branch, which takes the number from the
                        // result.
                        if (ActionType.TYPE_CTA_MNP_TAP.getValue().equalsIgnoreCase(event)) {
                            // Without number details MNP starts with no customer number, which it sends as empty.
                            mnpLauncher.launch(MNPNewActivity.createIntentWithDetails(FamilyNewRouterActivity.this, OnboardingStep.OnboardingFamily, familyFlowInfo.getPendingEmail(), numberDetails != null ? numberDetails.getNumber() : null));
                        } else if (ActionType.TYPE_CTA_SEARCH_TAP.getValue().equalsIgnoreCase(event)) {
                            // Number search also goes through mnpLauncher, so onMnpResult handles
                            // both its result and the MNP one.
                            mnpLauncher.launch(NumberSelectActivity.createIntent(FamilyNewRouterActivity.this, OnboardingStep.OnboardingFamily, null));
                        } else {
                            selectedNumber = data.getStringExtra(StorefrontActivity.numberKey);
                            // After a storefront pick the add-number screen or pending-SIM
                            // recovery comes next, chosen by handleSimState.
                            handleSimState();
                        }
                    } else {
                        storefrontCancelled = true;
                        String event = data.getStringExtra(StorefrontActivity.ctaKey);
                        // A plan-customise event marks the plan as presell for
                        // PlanSelectionFragment.
                        boolean isPresellPlan = ActionType.TYPE_CTA_PLAN_CUSTOMISE.getValue().equalsIgnoreCase(event);
                        ArrayList<Integer> planIDs = data.getIntegerArrayListExtra("storefront_plan_selected_id");
                        boolean isFiveG = data.getBooleanExtra(StorefrontActivity.isFiveGKey, false);
                        // The line counts as a regular service when the family member's pending
                        // email matches the logged-in user's email, ignoring case.
                        boolean isRegularService = UserSessionHelper.getEmail2().equalsIgnoreCase(familyFlowInfo.getPendingEmail());
                        // Category is picked from two switches. For example, a 5G plan for a
                        // pending email that equals the user's gives getRegular5G, while a non-5G
                        // plan for another email gives getFamily.
                        if (isFiveG) {
                            ProductCategoryNew productCategories = getAppConfig().getProductCategories();
                            FamilyNewRouterActivity.this.productCategory = isRegularService ? productCategories.getRegular5G() : productCategories.getFamily5G();
                        } else {
                            ProductCategoryNew productCategories = getAppConfig().getProductCategories();
                            FamilyNewRouterActivity.this.productCategory = isRegularService ? productCategories.getRegular() : productCategories.getFamily();
                        }
                        // Link type is 1 for the user's own regular line and 2 for a family
                        // member's line, matching handleFlowInfo.
                        int linkType = !isRegularService ? 2 : 1;
                        replaceFragment(PlanSelectionFragment.newInstanceForType(planIDs, isPresellPlan, productCategory, PlanFlow.FAMILY, linkType));
                    }
                }
            }
    );
    ActivityResultLauncher<Intent> activationQrLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onActivationQrResult
    );
    ActivityResultLauncher<Intent> mnpLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onMnpResult
    );
    ActivityResultLauncher<Intent> scanCodeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onScanCodeResult
    );
    ActivityResultLauncher<Intent> activationDeliveryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onActivationDeliveryResult
    );
    ActivityResultLauncher<Intent> evdaraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onEvdaraResult
    );
    ActivityResultLauncher<Intent> evdaraDeliveryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onEvdaraDeliveryResult
    );

    /**
     * Result code 207 ends the flow. Any other code, including a cancelled OTP login, moves on to
     * the add-SIM screen.
     */
    private void onOtpResult(@NonNull ActivityResult result) {
        if (result.getResultCode() == 207) {
            finish();
        }else {
            replaceFragment(FamilyAddSimFragment.newInstance(promoCode,isDeeplinking));
        }
    }

    /**
     * Only result code 201 closes the flow, reporting RESULT_OK to the caller. Any other code
     * leaves the current screen in place.
     */
    private void onActivationQrResult(@NonNull ActivityResult result) {
        if (result.getResultCode() == 201) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void onMnpResult(@NonNull ActivityResult result) {
        // The add-number fragment is marked before the result code is checked, so it is flagged
        // even when the result is -2 or cancelled.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof FamilyAddNumberFragment) {
            ((FamilyAddNumberFragment) getCurrentFragment()).markRequestedFlag();
        }
        // Result code -2 leaves everything as it is.
        if (result.getResultCode() == -2) {
            return;
        }
        // A cancelled MNP or number search acts like Back on the add-number screen, going to plan
        // selection or the storefront.
        if (result.getResultCode() == RESULT_CANCELED) {
            handleAddNumberBack();
            return;
        }
        if (result.getResultCode() != RESULT_OK) {
            return;
        }

        // The chosen number is optional. The refetch runs either way, so the flow flags decide the
        // next screen.
        if (null != result.getData() && result.getData().hasExtra("RESULT_SELECTED_NUMBER")) {
            selectedNumber = result.getData().getStringExtra("RESULT_SELECTED_NUMBER");
        }
        viewModel.fetchFamilyMembers(processType);
    }

    private void onScanCodeResult(@NonNull ActivityResult result) {
        // Any result code, including cancel, re-runs routing from fresh flags.
        viewModel.fetchFamilyMembers(processType);
    }

    private void onActivationDeliveryResult(@NonNull ActivityResult result) {
        // A successful delivery choice is followed by SIM code scanning, which needs a pending
        // SIM.
        if (result.getResultCode() == RESULT_OK) {
            launchScanCode();
        }
    }

    /**
     * After Evdara succeeds, the SIM delivery step follows, then scanning.
     */
    private void onEvdaraDeliveryResult(@NonNull ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            activationDeliveryLauncher.launch(ActivationDeliveryActivity.createIntent(FamilyNewRouterActivity.this, OnboardingStep.OnboardingFamily, SimRequestType.ACTIVATION_SIM, false));
        }
    }

    /**
     * A failed or cancelled Evdara step ends the whole flow.
     */
    private void onEvdaraResult(@NonNull ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            viewModel.fetchFamilyMembers(processType);
        } else {
            finish();
        }
    }

    /**
     * The reset result finishes the activity whatever the response holds.
     */
    private void onVoidResult(Response<Void> r) {
        finish();
    }

    /**
     * Runs after the broadband plan flag is saved. The saved boolean is not read; it only opens
     * plan selection for the given category.
     */
    private void onPlanFlagResult(String productCategory, Boolean b) throws Exception {
        replaceFragment(PlanSelectionFragment.newInstanceForTypeAndCategory(PlanFlow.FAMILY, productCategory));
        setTitle(R.string.scr_1400_n_header);
    }
    private void handleError(@NonNull Throwable throwable) {
        ApiException2 apiException = ApiException2.fromThrowable(throwable);
        // Error codes -2002 and -2004 reopen the add-number screen in expired-number mode for the
        // first pending SIM, with an empty selected number. Without a pending SIM, or for any
        // other code, an error dialog built from the exception is shown.
        if ((apiException.getErrorCode() == -2002 || apiException.getErrorCode() == -2004) && viewModel.getFirstPendingSim() != null) {
            PendingSIM pendingSIM = viewModel.getFirstPendingSim();
            replaceFragment(FamilyAddNumberFragment.newInstance(SimProcessType.EXPIRED_NUMBER_PROCESS_TYPE, pendingSIM, pendingSIM.isEsim(), "", null));
        } else {
            DialogBuilder
                    .instance()
                    .withException(apiException)
                    .withContext(this)
                    .build()
                    .show(getSupportFragmentManager());
        }
    }
    private void onPendingSimChanged(PendingSIM pendingSIM) {
        // A changed pending SIM only triggers a refetch; routing then follows the new flags.
        viewModel.fetchFamilyMembers(processType);
    }
    private void handleEligibility(EligibleStatus eligibleStatus) {
        // An eligible FAMILY process shows the welcome screen until the preference
        // "pref_family_add_sim_welcome" is true, then goes straight to the add-SIM flow. An
        // eligible process of any other type changes nothing.
        if (eligibleStatus.isEligible()) {
            if (processType == CategoryType.FAMILY) {
                if (!PreferenceHelper.getBoolean2(this, "pref_family_add_sim_welcome", false)) {
                    replaceFragment(FamilyAddSimWelcomeFragment.newInstance(numberDetails));
                } else {
                    openAddSimFlow();
                }
            }
        } else {
            // An ineligible user sees the eligibility screen with the status and process type.
            replaceFragment(MnpEligibilityFragment.newInstance(eligibleStatus, processType));
        }

    }

    /**
     * Routes on the server's flow flags, checked strictly in this order: age range, plan,
     * reservation, payment, SIM attached, Evdara. Each branch assumes every earlier flag is set.
     * For example, IsAgeRangeSelected set, IsPriveRiaSelected unset and
     * HasPendingFamilyReservation set opens plan selection for the already reserved
     * selectedNumber.
     */
    private void handleFlowInfo(FamilyFlowInfo familyFlowInfo) {

        this.familyFlowInfo = familyFlowInfo;
        // Before an age range is chosen, a pending reservation resumes the add-SIM screen. Without
        // one, the enabled check is fetched instead.
        if (!familyFlowInfo.isFlowStatusFlagSet("IsAgeRangeSelected")) {
            if (!familyFlowInfo.isFlowStatusFlagSet("HasPendingFamilyReservation")) {
                viewModel.fetchEnabledCheck();
            } else {
                replaceFragment(FamilyAddSimFragment.newInstance(promoCode, isDeeplinking));
            }
        } else if (!familyFlowInfo.isFlowStatusFlagSet("IsPriveRiaSelected") && !familyFlowInfo.isFlowStatusFlagSet("HasPendingFamilyReservation")) {

            launchStorefront();
        } else if (!familyFlowInfo.isFlowStatusFlagSet("IsPriveRiaSelected")) {
            boolean isRegularService = UserSessionHelper.getEmail2().equalsIgnoreCase(familyFlowInfo.getPendingEmail());
            // For example, a pending email equal to the user's gives link type 1 and the regular
            // category, and any other email gives 2 and the family category.
            int linkType = isRegularService ? 1 : 2;
            String productCategory;
            if (UserSessionHelper.getEmail2().equalsIgnoreCase(familyFlowInfo.getPendingEmail())) {
                productCategory = getAppConfig().getProductCategories().getRegular();
            } else {
                productCategory = getAppConfig().getProductCategories().getFamily();
            }
            // Kept in the field so Back from the add-number screen can reopen plan selection with
            // the same category.
            this.productCategory = productCategory;
            replaceFragment(PlanSelectionFragment.newInstanceForChildAndCategory(PlanFlow.FAMILY, linkType, productCategory, selectedNumber));
            setTitle(R.string.scr_1400_n_header);
        } else if (!familyFlowInfo.isFlowStatusFlagSet("HasPendingFamilyReservation")) {
            setTitle(R.string.scr_1300_a_header);
            handleSimState();
        } else if (!familyFlowInfo.isFlowStatusFlagSet("FamilyPaymentCompleted")) {
            // A reservation that is not yet paid goes to eSIM checkout when a SIM is already
            // attached, and otherwise to the SIM type screen.
            if (familyFlowInfo.isFlowStatusFlagSet("SimAttached")) {
                replaceFragment(LorlaLioFragment.newInstance(processType, numberDetails, DeliveryMethod.ActivateEsim.value));
            } else {
                showSimType(GetSimType.GET_SIM);
            }
        } else

            if (!familyFlowInfo.isFlowStatusFlagSet("SimAttached")) {
            // Payment is done, so the back stack is cleared and Back cannot return to earlier
            // steps. Evdara runs first when flagged, otherwise delivery options are shown.
            clearBackStack();
            if (familyFlowInfo.isFlowStatusFlagSet("EvdaraNeeded")) {
                evdaraLauncher.launch(EvdaraActivity.createIntent(FamilyNewRouterActivity.this, OnboardingStep.OnboardingFamily, false));
            } else {
                replaceFragment(OnBoardingDeliveryFragment.newInstanceWithType(OnBoardingType.FAMILY_ONBOARDING));
            }
        } else if (familyFlowInfo.isFlowStatusFlagSet("EvdaraNeeded")) {
            // A SIM is attached but Evdara is still flagged. Its success refetches, and its
            // failure ends the flow.
            evdaraLauncher.launch(EvdaraActivity.createIntent(FamilyNewRouterActivity.this, OnboardingStep.OnboardingFamily, false));
        } else if (familyFlowInfo.isFlowStatusFlagSet("SimAttached")) {
            // A paid flow with an attached SIM goes to activation of the first pending SIM on a
            // cleared back stack.
            clearBackStack();
            replaceFragment(SimActivationFragment.newInstance(OnboardingStep.OnboardingFamily, viewModel.getFirstPendingSim()));
        } else {
            viewModel.fetchEnabledCheck();
        }
    }

    /**
     * No promo code or deep-link extras are set, so onCreate keeps an empty promo code and false.
     */
    public static Intent createIntent(@NonNull Context context, CategoryType processType, @Nullable NumberDetails numberDetails) {
        Intent intent = new Intent(context, FamilyNewRouterActivity.class);
        intent.putExtra("arg.process.type", processType);
        intent.putExtra("arg.customer.number", numberDetails);
        return intent;
    }
    /**
     * Both optional extras are always written, even when null.
     */
    public static Intent createIntentWithDetails(@NonNull Context context, CategoryType processType, @Nullable NumberDetails numberDetails, @Nullable String promoCode, @Nullable Boolean isDeeplinking) {
        Intent intent = new Intent(context, FamilyNewRouterActivity.class);
        intent.putExtra("arg.process.type", processType);
        intent.putExtra("arg.customer.number", numberDetails);
        intent.putExtra("arg.promo.code", promoCode);
        intent.putExtra("arg.is.deeplinking", isDeeplinking);
        return intent;
    }

    /**
     * Uses the number of the first pending SIM with INITIAL status. If no entry has that status,
     * selectedNumber keeps its value.
     */
    private void onPendingSimsLoaded(List<PendingSIM> pendingSIMS) {
        if (ListUtils.isNotEmpty(pendingSIMS)) {
            Optional<PendingSIM> pendingSIM = Stream.of(pendingSIMS).filter(pendingSIM2 -> isInitialStatus(pendingSIM2)).findFirst();
            if (pendingSIM.isPresent()) {
                PendingSIM initialSim = pendingSIM.get();
                selectedNumber = initialSim.getNumber();
            }
        }
    }

    /**
     * Confirming the dialog finishes the flow; cancelling refreshes the cached numbers and stays.
     */
    private void showExitDialog() {
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance();
        fragment.setCancelable(true);
        fragment.setConfirmListener(() -> finish());
        fragment.setCancelListener(() -> onRetryFlow());
        fragment.show(getSupportFragmentManager(), ConfirmDialogFragment.TAG);
    }

    private void onRetryFlow() {
        viewModel.refreshCachedNumbers();
    }

    private static boolean isInitialStatus(PendingSIM pendingSIM) {
        return pendingSIM.getStatus() == OrderStatus.INITIAL;
    }

    /**
     * Picks the add-number screen or recovery from the first pending SIM. With no SIM it opens the
     * add-number screen in add mode with sixMonthPlan. A cancelled or auto-cancelled SIM is
     * re-fetched, through the family MNP flow if it is an MNP SIM and by number and email
     * otherwise. Any other status opens the add-number screen in expired mode with that SIM.
     */
    private void handleSimState() {
        PendingSIM sim = viewModel.getFirstPendingSim();
        if (sim == null) {
            replaceFragment(FamilyAddNumberFragment.newInstance(SimProcessType.ADD_SIM_PROCESS_TYPE, null, sixMonthPlan, selectedNumber, familyFlowInfo.getPendingEmail()));
        } else {
            switch (sim.getStatus()) {
                case CANCELED:
                case AUTO_CANCELED:
                    if (sim.isMNP()) {
                        viewModel.fetchFlowByNumber(sim.getNumber(), sim.getEmail(), MnpProcess.Family.toString());
                    } else {
                        viewModel.fetchPendingSim(sim.getNumber(), sim.getEmail());
                    }
                    break;
                default:
                    replaceFragment(FamilyAddNumberFragment.newInstance(SimProcessType.EXPIRED_NUMBER_PROCESS_TYPE, sim, sim.isEsim(), selectedNumber, familyFlowInfo.getPendingEmail()));
                    break;
            }
        }

    }

    private void setupView() {
        // Everything here depends on an action bar. Without one, no back stack listener is added
        // and the title is not set.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            clearBackStack();
            getSupportFragmentManager().addOnBackStackChangedListener(this::onFragmentBackStackChanged);
            setTitle(R.string.scr_5020_header);
        }
    }

    private void launchScanCode() {
        PendingSIM pendingSIM = viewModel.getFirstPendingSim();
        // Scanning needs the pending SIM's mobile number, so a missing SIM shows the general error
        // instead.
        if (pendingSIM == null) {
            showGeneralError();
            return;
        }
        OnboardingBundle onBoardingBundle = OnboardingBundle.newBuilder()
                .setSimType(OnboardingStep.OnboardingFamily)
                .setMobileNumber(pendingSIM.getMobileNumber())
                .build();

        scanCodeLauncher.launch(ScanCodeActivity.createIntent(this, onBoardingBundle));
    }

    private void launchStorefront() {
        // Both flags are cleared first so an earlier storefront outcome cannot steer Back after
        // this launch.
        storefrontSucceeded = false;
        storefrontCancelled = false;
        Intent intent = StorefrontActivity.createFlagIntent(this, SignUpMode.FAMILY_ONBOARDING,true);
        storefrontLauncher.launch(intent);
    }
    private void openAddSimFlow() {
        // With the OTP feature on, the customer number must be verified by OTP first, so a missing
        // numberDetails is an error. With it off, the add-SIM screen opens directly.
        if (getAppConfig().isEnableFamilyOtpFlow()) {
            if (numberDetails == null) {
                showGeneralError();
                return;
            }
            Intent otpIntent = OTPLoginActivity.createLoginIntent(this, numberDetails.getNumber(), OnboardingType.FAMILY_ONBOARDING_TYPE);
            otpLauncher.launch(otpIntent);
        } else {
            replaceFragment(FamilyAddSimFragment.newInstance(promoCode, isDeeplinking));
        }

    }
    private void handleAddNumberBack() {
        // If the storefront ended without a number, Back returns to plan selection with the
        // remembered category; otherwise the storefront opens again.
        if (storefrontCancelled) {
            replaceFragment(PlanSelectionFragment.newInstanceForTypeAndCategory(PlanFlow.FAMILY, this.productCategory));
        } else {
            launchStorefront();
        }
    }
    private void handleAddPlanBack() {
        // Back from plan selection returns to the SIM state when the storefront produced a number,
        // and otherwise reopens the storefront.
        if (storefrontSucceeded) {
            handleSimState();
        } else {
            launchStorefront();
        }
    }
    private void handleServiceType(String productCategory) {
        // The category counts as 5G when it equals either 5G category, ignoring case. For example,
        // getFamily5G gives true and getFamily gives false. The flag is saved on the session, and
        // plan selection opens once the save completes, with the disposable held by the view
        // model.
        boolean isFiveG = productCategory.equalsIgnoreCase(getAppConfig().getProductCategories().getRegular5G()) || productCategory.equalsIgnoreCase(getAppConfig().getProductCategories().getFamily5G());
        this.viewModel.addDisposableDefault(SessionNavigator.setFlowStatusFlag("is_family_broadband_plan_selected", isFiveG, true), r -> onPlanFlagResult(productCategory, r));
    }

    private void showSimType(GetSimType getSimType) {
        // Always opens the SIM type screen for family onboarding with the SIM-type title; the
        // argument does not change the screen.
        setTitle(R.string.scr_5050_b_header);
        replaceFragment(TordaTroFragment.newInstance(SimFlowType.FamilyOnBoarding));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 87677:
                viewModel.fetchFamilyMembers(processType);
                break;
            case 207:
                finish();
                break;
            case 52721:
                // Without data no service type is read and nothing changes.
                if (data != null) {
                    handleServiceType(data.getStringExtra("arg_service_type"));
                }
                break;
            default:
                if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("result.scanned.success", false)) {
                    replaceFragment(LorlaLioFragment.newInstance(processType, numberDetails, ""));
                }
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();
        // Back on plan selection or the add-number screen is handled by the storefront-aware
        // helpers; any other fragment uses the default Back behaviour.
        if (fragment instanceof PlanSelectionFragment) {
            handleAddPlanBack();
        } else if (fragment instanceof FamilyAddNumberFragment) {
            handleAddNumberBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isFragmentContainer() {
        return true;
    }

    @Override
    public void onFragmentResult(@NonNull Fragment requestingFragment, @NonNull Bundle result) {
        super.onFragmentResult(requestingFragment, result);
        // A cancelled family number is treated exactly like the Back button.
        if (result.getBoolean("result.cancel.family.number", false)) {
            onBackPressed();
        }
        if (result.getBoolean("result.go.to.add_new_sim", false)) {
            openAddSimFlow();
        }
        if (result.getBoolean("result.saved.info", false)) {
            // A new email chooses the family category and an existing one the regular category;
            // the product code defaults to link type 1. With plan type selection on, the category
            // is not used and routing re-runs from the flags instead.
            boolean isNew = result.getBoolean("result.assign.new.mail", false);
            int linkType = result.getInt("result.product.code", 1);
            String productCategory = isNew ? getAppConfig().getProductCategories().getFamily() : getAppConfig().getProductCategories().getRegular();

            if (getAppConfig().isFeaturePlanTypeSelection()) {
                viewModel.fetchFamilyMembers(processType);
            } else {
                replaceFragment(PlanSelectionFragment.newInstanceForChildNumber(PlanFlow.FAMILY, linkType, productCategory));
                setTitle(R.string.scr_1400_n_header);
            }
        }
        if (result.getBoolean("result.add.new.sim", false)) {
            // The six-month choice is saved before the refetch so handleSimState can pass it on.
            sixMonthPlan = result.getBoolean("arg.six.month.plan", false);
            viewModel.fetchFamilyMembers(processType);
        }

        if (result.getBoolean("result.selected.random.number", false)) {
            viewModel.fetchFamilyMembers(processType);
        }

        if (result.getBoolean("result_have_sim_flag", false) || result.getBoolean("arg.reserved_sim", false)) {
            showSimType(GetSimType.SIM_TYPE);
        }

        // A port result from activation progress opens the family MNP process for that SIM.
        if (result.getParcelable(ActivationProgressFragment.RESULT_MNP_PORT_ONBOARDING) != null) {
            PendingSIM pendingSIM = result.getParcelable(ActivationProgressFragment.RESULT_MNP_PORT_ONBOARDING);
            replaceFragment(MnpProcessFragment.newInstanceWithSim(ProcessType.ActivationFamily, pendingSIM));
        }
        if (result.getParcelable("result.continue.mnp_port") != null) {
            PendingSIM pendingSIM = result.getParcelable("result.continue.mnp_port");
            // A continued port shows activation progress only for the FAMILY process type.
            if (processType == CategoryType.FAMILY) {
                replaceFragment(ActivationProgressFragment.newInstance(OnboardingStep.OnboardingFamily, pendingSIM));
            }
        }

        if (result.getBoolean("result.continue.mnp_retry", false)) {
            clearBackStack();
            replaceFragment(SimActivationFragment.newInstance(OnboardingStep.OnboardingFamily, viewModel.getFirstPendingSim()));
        }

        // Only the first delivery flag found is used, in the order delivery, eSIM, pick-up and
        // scan, and each maps to a DeliveryMethod value for checkout.
        if (result.getBoolean("result_choose_delivery_flag", false)) {
            replaceFragment(LorlaLioFragment.newInstance(processType, numberDetails, DeliveryMethod.DeliverSim.value));
        } else if (result.getBoolean("result_esim_Selected_flag", false)) {
            replaceFragment(LorlaLioFragment.newInstance(processType, numberDetails, DeliveryMethod.ActivateEsim.value));
        } else if (result.getBoolean("result_choose_pick_up", false)) {
            replaceFragment(LorlaLioFragment.newInstance(processType, numberDetails, DeliveryMethod.PickUpSim.value));
        }else if (result.getBoolean("result_scan_sim_flag", false)) {
            replaceFragment(LorlaLioFragment.newInstance(processType, numberDetails, DeliveryMethod.ScanSim.value));
        }

        if (result.getBoolean("result.go.to.payment_completed", false)) {
            clearBackStack();
            // Payment confirmation replaces a cleared back stack. A missing number is passed as
            // null and a missing amount as 0.0.
            replaceFragment(PaymentConfirmedFragment.newInstance(result.getString("arg.family_number", null), result.getDouble("arg.family_amount", 0.0)));
        }
        if (result.getBoolean("RESULT_PAYMENT_COMPLETED_CONTINUE", false)) {
            viewModel.fetchFamilyMembers(processType);
        }

        if (result.getBoolean("result_choose_store", false)) {
            // The store locator starts without a result callback; process type FAMILY maps to the
            // family product type and any other type to IOT.
            startActivity(StoreLocatorActivity.createIntent(this, processType == CategoryType.FAMILY ? ProductType.FAMILY : ProductType.IOT));
        }

        // When Evdara is needed it runs first, and delivery follows on success.
        if (result.getBoolean("result_deliver_SIM", false)) {
            if (viewModel.hasFlowFlag("EvdaraNeeded")) {
                evdaraDeliveryLauncher.launch(EvdaraActivity.createIntent(FamilyNewRouterActivity.this, OnboardingStep.OnboardingFamily, false));
            } else {
                activationDeliveryLauncher.launch(ActivationDeliveryActivity.createIntent(FamilyNewRouterActivity.this, OnboardingStep.OnboardingFamily, SimRequestType.ACTIVATION_SIM, false));
            }
        }

        if (result.getBoolean("result.start.mnp.process", false)) {
            // With no numberDetails, MNP starts with a null customer number.
            mnpLauncher.launch(MNPNewActivity.createIntentWithDetails(this, OnboardingStep.OnboardingFamily, familyFlowInfo.getPendingEmail(), numberDetails != null ? numberDetails.getNumber() : null));
        }

        // This read has no explicit default and returns false when the key is missing.
        if (result.getBoolean("result.choose.another.number")) {
            mnpLauncher.launch(NumberSelectActivity.createIntent(this, OnboardingStep.OnboardingFamily, null));
        }

        // Presence of the key is enough, so a null SIM stored under it still opens activation
        // progress for a FAMILY process.
        if (result.containsKey("result.go.to.activation.progress")) {
            PendingSIM pendingSIM = result.getParcelable("result.go.to.activation.progress");
            if (processType == CategoryType.FAMILY) {
                replaceFragment(ActivationProgressFragment.newInstance(OnboardingStep.OnboardingFamily, pendingSIM));
            }
        }

        if (result.getParcelable("result.go.to.activation.successful") != null) {
            PendingSIM pendingSIM = result.getParcelable("result.go.to.activation.successful");
            // When an eSIM was selected, the QR activity shows the code, and its 201 result ends
            // the flow. Otherwise progress continues in the activation package's own
            // ActivationProgressFragment.
            if (pendingSIM != null && viewModel.hasFlowFlag("EsimSelected")) {
                Intent intent = ActivationQRActivity.createIntent(this, ProductType.FAMILY, null, pendingSIM.getNumber());
                activationQrLauncher.launch(intent);
            } else {
                replaceFragment(activation.ActivationProgressFragment.newSimInstance(OnboardingStep.OnboardingFamily, pendingSIM, processType));
            }
        }

        // Finishes the flow with RESULT_OK for the caller after a successful activation.
        if (result.getBoolean("result.activation.activation.successful.continue", false)) {
            setResult(RESULT_OK);
            finish();
        }
        if (result.getBoolean(ActivationProgressFragment.RESULT_FAILED_ACTIVATION_FAMILY, false)) {
            // A failed family activation returns to SIM activation on a cleared back stack.
            clearBackStack();
            replaceFragment(SimActivationFragment.newInstance(OnboardingStep.OnboardingFamily, viewModel.getFirstPendingSim()));
        }


        if (result.getBoolean("result.check.back", false)) {
            showExitDialog();
        }
        // Plan-step cancel behaves like Back on plan selection.
        if (result.getBoolean("RESULT_ADD_PLAN", false)) {
            handleAddPlanBack();
        }
        if (result.getBoolean("RESULT_ADD_NUMBER", false)) {
            // The return skips every result key checked below.
            handleAddNumberBack();
            return;
        }
        if (result.getBoolean("result.esim_offer_removed", false)) {
            // Number details are fetched again after the eSIM offer is removed.
            this.viewModel.fetchNumberDetails();
        }
        if (result.getBoolean("result.continue.mnp_retry", false)) {
            clearBackStack();
            replaceFragment(SimActivationFragment.newInstance(OnboardingStep.OnboardingFamily, viewModel.getFirstPendingSim()));
        }

        if (result.getBoolean("result.continue.mnp_new_number", false)) {
            this.viewModel.fetchNumberDetails();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, so the analytics feature is set again whenever the user returns from
        // a child activity.
        FlowState.setFeature(AppFeature.ADD_SIM_DEVICE);
    }
}
