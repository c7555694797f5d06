/*
 * Hosts the account profile screens in one fragment container and routes their callbacks to other
 * activities, mostly through result launchers. onCreate creates the HomeViewModel and caches each
 * non-null activated-numbers emission. On a fresh start only, it then shows the numbers list,
 * opens call barring, or shows AccountProfileFragment, depending on the intent destination. Each
 * onStart reloads numbers from cache then API, and results from the password, SIM replacement,
 * deactivation and family flows trigger a reload, a finish or a pop. On the final back press, the
 * cached grouped numbers and the customer's refreshed entry are returned to the caller.
 */
package sa.dalnevan.vm.ui.dashboard.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import actions.ActionType;

import app.analytics.FlowState;

import app.binding.ProfileActivityBinding;

import app.ui.contract.NumberSelectionListener;

import app.dashboard.NotificationDialogFragment;

import app.analytics.event.OnboardingFlow;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.activity.SetPasswordByNumberActivity;
import sa.dalnevan.vm.model.DialogViewModel;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.ui.call_barring.NorviTroActivity;
import sa.dalnevan.vm.ui.changeemail.ChangeEmailActivity;
import sa.dalnevan.vm.ui.changepassword.ChangePasswordActivity;
import sa.dalnevan.vm.ui.dashboard.home.HomeViewModel;
import sa.dalnevan.vm.ui.deactivation.DeactivateSIMActivity;
import sa.dalnevan.vm.ui.family_new.router.FamilyNewRouterActivity;
import sa.dalnevan.vm.ui.replacesim.ReplaceSimRouterActivity;
import sa.dalnevan.vm.ui.scanner.UpdateCITRAIdActivity;
import sa.dalnevan.vm.util.NumberFilter;
import sa.dalnevan.vm.util.TransitionUtils;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ViewUtils;

import app.sim.replacement2.SimFlowType;

import instrumentation.ClickCallback;

public class ProfileActivity extends BaseActivity4 implements NumberSelectionListener, NumberNameFragment.NameChangeListener {

    /**
     * The customer number from the launch intent. It is nullable because the extra may be missing.
     */
    @Nullable
    private NumberDetails numberDetails;
    private ProfileActivityBinding binding;
    /**
     * Holds the last non-null activated-numbers emission. It stays null until the first load, and
     * a back press that closes the screen before then returns no payload.
     */
    private GroupedActivatedNumbers groupedNumbers = null;
    HomeViewModel homeViewModel;

    /**
     * The launchers are registered as field initializers, so registration happens before the
     * activity starts, as the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> setPasswordLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult o) {

                    // A successful password setup reloads numbers straight from the API. A
                    // cancelled one closes the profile unless the feature flag allows accounts
                    // without a password.
                    if (o.getResultCode() == Activity.RESULT_OK) {
                        homeViewModel.loadActivatedNumbers(DataSource.API);
                    } else if (!isFeatureEnabled(FeatureFlag.ACCOUNT_WITHOUT_PASSWORD)) {
                        finish();
                    }

                }
            });
    ActivityResultLauncher<Intent> changePasswordLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            o -> onChangePasswordResult(o));
    ActivityResultLauncher<Intent> replaceSimLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            o -> onReplaceSimResult(o));
    ActivityResultLauncher<Intent> deactivateSimLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            o -> onDeactivateSimResult(o));

    ActivityResultLauncher<Intent> familyRouterLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult o) {
                    // Every family-flow result, successful or not, reloads the product and numbers
                    // from the API.
                    homeViewModel.loadProductAndNumbers(DataSource.API);
                }
            });


    public static Intent createIntent(Context context, NumberDetails numberDetails) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("argument_customer_number", numberDetails);
        return intent;
    }

    public static Intent createIntentWithDestination(Context context, NumberDetails numberDetails, ActionType destination) {
        Intent intent = new Intent(context, ProfileActivity.class);

        intent.putExtra("argument_customer_number", numberDetails);
        // onCreate reads this destination to choose the first screen.
        intent.putExtra("argument_navigation_destination", destination);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any fragment is added, so the toolbar state follows every later change
        // of the container.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> onBackStackChanged());
        initViewModel();
        numberDetails = getIntent().getParcelableExtra("argument_customer_number");
        ActionType destination = (ActionType) getIntent().getSerializableExtra("argument_navigation_destination");

        binding.toolbar.titleView.bringToFront();
        binding.toolbar.verifyEmailButton.setText(getString(R.string.scr_4020_a_btn_verify_email));
        setupVerifyEmailButton();
        ViewUtils.hide(binding.toolbar.headerLayout);
        // After recreation the fragment manager restores the previous fragments, and adding one
        // again here would stack a duplicate.
        if (savedInstanceState != null) return;
        // ManageNumber opens the numbers list. BlockedCountry and NorviTro open call barring on
        // top of this screen. Anything else, including no destination, shows the account profile.
        if (destination == ActionType.ManageNumber) {

            addFragment(NumbersListFragment.newInstance(), R.id.container_fragment);
        } else if (destination == ActionType.BlockedCountry || destination == ActionType.NorviTro) {
            // No fragment is added in this branch, so the container stays empty beneath call
            // barring.
            startActivity(NorviTroActivity.newIntentWithDestination(this, numberDetails, destination));

        } else {


            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_fragment, AccountProfileFragment.newInstance(numberDetails), AccountProfileFragment.class.getSimpleName())
                    .commit();

        }


    }


    public void hideVerifyEmailButton() {
        ViewUtils.hide(binding.toolbar.verifyEmailButton);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected void onStart() {
        super.onStart();
        onStartRefresh();
    }


    @Override
    public String getToolbarTitle() {
        return "";
    }

    private void initViewModel() {
        homeViewModel = createViewModel(this, HomeViewModel.class);
        // Observed with the activity as owner, so the cache keeps updating whichever fragment is
        // showing.
        homeViewModel.getActivatedNumbers().observe(this, groupedNumbersObserver());
    }

    private Observer<? super GroupedActivatedNumbers> groupedNumbersObserver() {
        return this::setGroupedNumbers;
    }

    private void onChangePasswordResult(ActivityResult o) {

        if (o.getResultCode() == Activity.RESULT_OK) {
            finish();
        }

    }

    private void onReplaceSimResult(ActivityResult o) {

        if (o.getResultCode() == Activity.RESULT_OK) {
            // Both SIM replacement and deactivation set RESULT_OK for the caller of this screen
            // and pop the current fragment.
            setResult(Activity.RESULT_OK);
            popFragment();
        }

    }

    private void onDeactivateSimResult(ActivityResult o) {

        if (o.getResultCode() == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            popFragment();
        }

    }

    private void onStartRefresh() {
        refreshData();
    }

    /**
     * Reloads the numbers, from the cache first and then the API, each time the screen starts.
     */
    private void refreshData() {
        homeViewModel.loadActivatedNumbers(DataSource.CACHE_THEN_API);
    }

    private void setGroupedNumbers(GroupedActivatedNumbers groupedActivatedNumbers) {
        // A null emission is ignored, and the previous value is kept.
        if (groupedActivatedNumbers != null) {
            groupedNumbers = groupedActivatedNumbers;
        }
    }

    private void setupVerifyEmailButton() {
        binding.toolbar.verifyEmailButton.setOnClickListener(view -> onVerifyEmailClick(this, view));
    }

    // Reports the start and end of the click to the tracker around the dialog handling.
    private static void onVerifyEmailClick(ProfileActivity activity, View view) {
        ClickCallback.onClickEnter(view);
        try {
            activity.showVerifyEmailDialog(view);
        } finally {
            ClickCallback.onClickExit();
        }
    }

    private void onBackStackChanged() {
        // The verify-email button belongs only to the account profile. Any other fragment in the
        // container hides it, and returning to the profile checks its visibility again.
        if (!(getSupportFragmentManager().findFragmentById(R.id.container_fragment) instanceof AccountProfileFragment)) {
            hideVerifyEmailButton();
        } else {
            updateVerifyEmailVisibility();
        }

    }

    private void showVerifyEmailDialog(View view) {

        // The verification email is sent as soon as the dialog opens, and the dialog's positive
        // button sends it again.
        homeViewModel.sendVerificationEmail(UserSessionHelper.getEmail2());
        NotificationDialogFragment dialog = NotificationDialogFragment.newInstance(DialogViewModel.newBuilder().withMessage(getString(R.string.scr_4020_verification_email_sent_popup_message))
                .withTitle(getString(R.string.scr_4020_verification_email_sent_popup_message))
                .withPositiveTitle(getString(R.string.scr_4020_verification_email_sent_popup_btn_resend))
                .withNegativeTitle(getString(R.string.scr_4020_dismiss))
                .withImageResource(R.drawable.ic_notification_bell)
                .withSmallButton(true)
                .build());

        dialog.setListener(new NotificationDialogFragment.DialogActionListener() {
            @Override
            public void onConfirm() {
                homeViewModel.sendVerificationEmail(UserSessionHelper.getEmail2());
            }

            @Override
            public void onCancel() {
            }
        });

        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }


    @Override
    public void onNumberSelected(NumberDetails numberDetails) {
        ViewUtils.show(binding.toolbar.headerLayout);
        replaceFragmentInContainer(NumberDetailsFragment.newInstance(numberDetails), R.id.container_fragment);
    }

    @Override
    public void onNumberChanged(NumberDetails numberDetails) {
        ViewUtils.show(binding.toolbar.headerLayout);
        addFragment(NumberNameFragment.newInstance(numberDetails), R.id.container_fragment);
    }

    @Override
    public void onCancel() {
        updateVerifyEmailVisibility();
    }

    public void updateVerifyEmailVisibility() {
        // Shown only when the change-email feature is on and the profile is missing or unverified.
        // With the feature on and a verified email, the button is hidden.
        if (getAppConfig().isFeatureChangeEmail()) {
            if (UserSessionHelper.getUserProfile() != null && UserSessionHelper.getUserProfile().isEmailVerify()) {
                ViewUtils.hide(binding.toolbar.verifyEmailButton);
            } else {
                ViewUtils.show(binding.toolbar.verifyEmailButton);
            }
        } else {
            ViewUtils.hide(binding.toolbar.verifyEmailButton);
        }
    }

    @Override
    public void onRefresh() {
        // An existing password leads to the change-password flow, whose success finishes this
        // screen. Without a password, the set-password flow runs instead.
        boolean hasPassword = homeViewModel.isPasswordSet();
        if (hasPassword) {
            changePasswordLauncher.launch(ChangePasswordActivity.newIntent(this));
        } else {
            setPasswordLauncher.launch(SetPasswordByNumberActivity.createIntent(this, numberDetails));
        }
    }

    @Override
    public void onNumberConfirmed(SimFlowType flowType, NumberDetails numberDetails) {
        replaceSimLauncher.launch(ReplaceSimRouterActivity.createIntent(this, flowType, numberDetails));
    }

    @Override
    public void onMoreOptions() {
        startActivity(NorviTroActivity.newIntent(this, numberDetails));
    }

    @Override
    public void onNumberCleared() {
        startActivity(UpdateCITRAIdActivity.createIntent(this));
    }

    @Override
    public void onBack() {
        ViewUtils.show(binding.toolbar.headerLayout);
        addFragment(NumbersListFragment.newInstance(), R.id.container_fragment);
    }

    @Override
    public void onNext() {
        startFamilyOnboarding(CategoryType.FAMILY);
    }

    public void startFamilyOnboarding(CategoryType categoryType) {
        // Returns early only when there is neither a selected number nor any activated number.
        // Otherwise the selected number is passed on, and it may be null.
        if (homeViewModel.getSelectedNumber() == null && !homeViewModel.hasActivatedNumbers()) return;
        // Any category other than FAMILY is tracked as the IOT onboarding flow.
        OnboardingFlow flow = categoryType == CategoryType.FAMILY ? OnboardingFlow.FAMILY_ONBOARDING : OnboardingFlow.IOT_ONBOARDING;

        FlowState.setFlow(flow);
        familyRouterLauncher.launch(FamilyNewRouterActivity.createIntent(this, categoryType, homeViewModel.getSelectedNumber()));
    }

    @Override
    public void onNumberReset(NumberDetails numberDetails) {
        // Passes both the customer number this screen opened with and the number chosen for reset.
        deactivateSimLauncher.launch(DeactivateSIMActivity.createIntent(this, this.numberDetails, numberDetails));
    }

    @Override
    public void onDone() {
        startActivity(ChangeEmailActivity.newIntent(this));
    }

    @Override
    public void onNameChanged(String name) {
        // Sets the name on the cached primary number, then runs the back logic, which returns this
        // updated data if the name editor was the only fragment.
        groupedNumbers.getPrimaryNumber().setName(name);
        onBackPressed();
    }

    @Override
    protected View bindView() {
        binding = ProfileActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    public void onBackPressed() {
        ViewUtils.hide(binding.toolbar.headerLayout);
        setTitle("");
        // With more than one attached fragment, back only pops one. The activity result is built
        // only when the screen closes.
        if (getSupportFragmentManager().getFragments().size() > 1) {
            popFragment();
        } else if (groupedNumbers != null) {
            Intent intent = new Intent();
            intent.putExtra("intent_group_activated_number", groupedNumbers);
            // The returned customer entry is looked up by number in the latest list, so it carries
            // the refreshed details.
            intent.putExtra("intent_customer_number", NumberFilter.findByNumber(groupedNumbers.getAllActivatedNumbers(), numberDetails.getNumber()));
            setResult(Activity.RESULT_OK, intent);
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Nullable
    @Override
    protected Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.getForwardTransition();
    }


    @Override
    protected void unBindView() {
        binding = null;
    }
}
