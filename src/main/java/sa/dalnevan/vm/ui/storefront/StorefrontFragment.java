/*
 * Shows a storefront of category tabs with card lists, and turns card, subcategory and dialog
 * choices into result bundles, login screens or onboarding navigation. onViewCreated reads the
 * arguments, creates the list controller and subscribes to the view model's LiveData streams. Each
 * storefront model then goes through applyCategories, which filters the categories, builds the
 * tabs once and selects the stored index; onTabSelected hands the chosen category's subcategories
 * to the controller. A separate path runs from checkPhonePermission through the device or IMEI
 * number lookup and the email check to either PhoneNumberDialog or the login screen. The fields
 * flowType, planId, isDeepLink, number and numberDetails, together with the view model's selected
 * index, carry state between these callbacks.
 */
package sa.dalnevan.vm.ui.storefront;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.binding.StorefrontBinding;

import com.google.android.material.tabs.TabLayout;

import app.payment.ui.VirginFragment2;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.analytics.event.OnboardingFlow;

import app.elvelix.NumberSelectionHelper;
import app.elvelix.SessionNavigator;

import app.repository.NumberRepository;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dalvevik.PlanViewAllFragment;
import dalvevik.StorefrontViewModel;

import ui.welcome.WelcomePlanDialog;

import retrofit2.Response;

import onboarding2.OnboardingType;
import onboarding2.PhoneNumberDialog;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.CheckEmailResponse;
import sa.dalnevan.vm.model.MyNumbers;
import sa.dalnevan.vm.model.OnBoardingFlowInfo;
import sa.dalnevan.vm.model.PlansSummary;
import sa.dalnevan.vm.model.number.MSISDN;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.storefront.CardItem;
import sa.dalnevan.vm.model.storefront.MainCategory;
import sa.dalnevan.vm.model.storefront.StorefrontModel;
import sa.dalnevan.vm.model.storefront.SubCategory;
import sa.dalnevan.vm.type.AccountStatus;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.auth.LoginActivity;
import sa.dalnevan.vm.ui.auth.login_otp.OTPLoginActivity;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.ui.initialandexpirednumber.InitialAndExpiredNumberDetailsActivity;
import sa.dalnevan.vm.ui.mnp.MNPStatusFailureActivity;
import sa.dalnevan.vm.ui.quickTopup.QuickTopUpActivity;
import sa.dalnevan.vm.ui.signup.SignupActivity;
import sa.dalnevan.vm.ui.storefront.plan.controller.StoreFrontController;
import sa.dalnevan.vm.util.DeviceUtils2;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.PermissionRequester;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.ThemeColors;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ViewUtils;

import okhttp.tracing.Trace;
import actions.ActionType;
import banner.SignUpMode;
import app.network.ApiException2;
import cards.CardClickListener;
import events.EventListener;

/**
 * Implements the tab, card-list, card-click and event listener interfaces, so the tab layout, the
 * list controller and the dialogs given setListener(this) all call back into this one instance.
 */
public class StorefrontFragment extends VirginFragment2 implements EventListener, TabLayout.OnTabSelectedListener,
        SfPlanViewAllListController.CardItemListener, CardClickListener {
    /**
     * Fragment-manager tag under which the plan summary dialog is shown.
     */
    public static final String TAG = "z";
    /**
     * Argument key for the SignUpMode that is read into flowType in onViewCreated.
     */
    public static String ARG_IS_FROM = "arg-is-from";
    /**
     * Argument key for the category id to preselect. When it is absent, getInt yields 0.
     */
    public static String ARG_PLAN_ID = "arg.plan_id";
    /**
     * Decides whether the toolbar shows a back icon and the login action, which categories are
     * kept, and what shape the result bundles take.
     */
    private SignUpMode flowType;
    private StorefrontViewModel viewModel;
    private StoreFrontController storeFrontController;
    /**
     * Set by navigateOnboarding and handlePlansSummary. Read by checkNumberExpired and
     * onNumberStatusCheck to choose between email verification and loading numbers.
     */
    private NumberDetails numberDetails;
    /**
     * Filled from the device number or the MSISDN lookup, then passed to PhoneNumberDialog and to
     * the login intents in onError.
     */
    private String number;
    private boolean isDeepLink;
    private boolean isFromSignup;
    /**
     * Compared with each visible MainCategory id while tabs are built, to pick the tab that starts
     * selected.
     */
    private int planId;
    /**
     * Kept so that onDialogConfirm and onDialogDismiss can dismiss the dialog after acting on it.
     */
    private WelcomePlanDialog summaryDialog;
    /**
     * Set to null in unBindView, which is why the delayed scroll checks it before use.
     */
    private StorefrontBinding binding;

    /**
     * Only stores the looked-up number. No further step is started from here.
     */
    private void onMsisdnFetched(MSISDN msisdn) {
        number = msisdn.getNumber();
    }

    /**
     * Runs for every emission of the success LiveData, whatever the value.
     */
    private void onPermissionChanged(Boolean success) {
        refreshSession();
    }

    /**
     * Runs for every emission of the loading LiveData; the value is ignored. The stored customer
     * number is cleared before email verification is requested again.
     */
    private void onLogoutRequested(Boolean loading) {
        NumberRepository.getInstance().clearCustomerNumber();
        viewModel.requestEmailVerification();
    }

    /**
     * Shown on the child fragment manager, so the dialog belongs to this fragment.
     */
    private void showErrorDialog3(ApiException2 throwable) {
        DialogBuilder.builder().error(throwable).build().show(getChildFragmentManager());
    }

    /**
     * The emitted value is ignored. Navigation uses a new HashMap copy of the flow status flags as
     * they are when this runs.
     */
    private void onFlowFlagChanged(Boolean ignored) throws Exception {
        SessionNavigator.getSessionManager().navigate(getHostActivity(),
                new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags()));
    }

    /**
     * Runs 200 ms after a tab is selected, by which time the view may already be destroyed. The
     * scroll is therefore skipped when binding is gone, but the progress indicator is still
     * hidden.
     */
    private void scrollToTab(TabLayout.Tab tab) {
        if (binding != null && binding.epoxyStoreFront != null) {
            binding.epoxyStoreFront.smoothScrollToPosition(0);
            binding.tabLayoutSfServices.setScrollPosition(tab.getPosition(), 0, true);
        }
        viewModel.hideProgress();
    }

    /**
     * Builds one custom tab and stores the MainCategory as its tag, which onTabSelected and
     * onTabUnselected read back. The index counts only the filtered categories. For example, if
     * planId is 7 and the third visible category has id 7, the selected index becomes 2.
     */
    private void addCategoryTab(int index, MainCategory mainCategory) {
        if (mainCategory != null) {
            TabLayout.Tab tab = binding.tabLayoutSfServices.newTab();
            tab.setCustomView(R.layout.view_tab_item);
            View tabView = tab.getCustomView();
            ((TextView) tabView.findViewById(R.id.text_title))
                    .setText(LocaleStrings.getStringFromLokaliseOrResources(getContext(), mainCategory.getNameKey()));
            tab.setTag(mainCategory);
            binding.tabLayoutSfServices.addTab(tab);
            ViewUtils.show(tabView.findViewById(R.id.img_category));
            // Only index 0 gets the selected text colour, because the first tab added to a
            // TabLayout becomes its selected tab.
            int textColor = Color.parseColor(ThemeColors.getCategoryTextColor(mainCategory.getNameColor(), index == 0));
            ((TextView) tabView.findViewById(R.id.text_title)).setTextColor(textColor);
            GlideProvider.getGlide(requireContext())
                    .load(ThemeImageResolver.getStorefrontCategoryIconUrl(mainCategory.getIcon()))
                    .into((ImageView) tabView.findViewById(R.id.img_category));

            // With no plan argument planId is 0, so a category whose id is 0 would be preselected.
            if (mainCategory.getId() == planId) {
                viewModel.setSelectedIndex(index);
            }
        }
    }

    private void onBackPressed2(View v) {
        if (getHostActivity() != null) {
            getHostActivity().onBackPressed();
        }
    }

    /**
     * Returns true only for chat and help. The login item is handled by the click listener on its
     * own action view, not here.
     */
    private boolean onMenuItemClicked(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_chat) {
            getHolderActivity2().startChat();
            return true;
        }
        if (itemId == R.id.action_help) {
            openHelpCenter(getHelpLinkSlug());
            return true;
        }
        return false;
    }

    private static boolean hasCards(SubCategory subCategory) {
        return ListUtils.isNotEmpty(subCategory.getCards());
    }

    /**
     * A category is kept when at least one of its subcategories has a non-empty card list. A null
     * or empty subcategory list keeps nothing. In CHANGE_PLAN the category must also be flagged
     * for display in change-plan.
     */
    private boolean hasVisibleSubCategory(MainCategory mainCategory) {
        boolean hasGeneralSubCategories = ListUtils.isNotEmpty(mainCategory.getSubCategoryList());

        if (hasGeneralSubCategories) {
            hasGeneralSubCategories = mainCategory.getSubCategoryList()
                    .stream()
                    .anyMatch(subCategory -> hasCards(subCategory));
        }

        if (flowType == SignUpMode.CHANGE_PLAN) {
            return hasGeneralSubCategories && mainCategory.isDisplayInChangePlan();
        } else {
            return hasGeneralSubCategories;
        }
    }

    /**
     * Tries the device phone number first, then the IMEI, and opens login when neither is
     * available. Results come back through the check-email and MSISDN LiveData observers.
     */
    private void fetchNumberOrPrompt() {
        number = DeviceUtils2.getPhoneNumber();
        if (TextUtils.isEmpty(number)) {
            String imei = DeviceUtils2.getImei();
            if (TextUtils.isEmpty(imei)) {
                openLoginScreen(null);
            } else {
                viewModel.lookupMsisdn(imei);
            }
        } else {
            viewModel.checkEmail(number);
        }
    }

    /**
     * Only the flow type is set, so planId reads as 0 and the deep-link and signup flags read as
     * false.
     */
    public static StorefrontFragment newInstance(SignUpMode flowType) {
        StorefrontFragment fragment = new StorefrontFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_IS_FROM, flowType);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * isFromSignup is stored under the signup "can go back" key and later forces the toolbar back
     * icon.
     */
    public static StorefrontFragment newInstanceWithPlan(SignUpMode flowType, int planId, boolean isFromSignup, boolean isDeepLinkNavigation) {
        StorefrontFragment fragment = new StorefrontFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_IS_FROM, flowType);
        args.putInt(ARG_PLAN_ID, planId);
        args.putBoolean(SignupActivity.EXTRA_STEP_CAN_GO_BACK_KEY, isFromSignup);
        args.putBoolean("deep_link_navigation_type", isDeepLinkNavigation);
        fragment.setArguments(args);
        return fragment;
    }

    private Observer<? super Boolean> createPermissionObserver() {
        return (Observer<Boolean>) value -> onPermissionChanged(value);
    }

    private Observer<Boolean> createFlagObserver() {
        return (Observer<Boolean>) value -> onLogoutRequested(value);
    }

    /**
     * Sets the "choose_qsa" flag. Once that completes, onFlowFlagChanged navigates using the
     * updated flags.
     */
    private void requestQsaFlow() {
        viewModel.addDisposableDefault(
                SessionNavigator.setFlowStatusFlag("choose_qsa", true, true),
                value -> onFlowFlagChanged(value)
        );
    }

    /**
     * Picks one of three destinations. If the view model reports valid numbers, the MNP failure
     * screen opens. If the user is not logged in with email, has active number details, and
     * neither "choose_qsa" nor "is_broadband_plan_selected" is set, the number details screen
     * opens. Otherwise navigation moves to the next onboarding screen.
     */
    private void navigateOnboarding() {
        OnBoardingFlowInfo onboardingFlowInfo = SessionNavigator.getOnboardingFlowInfo();
        numberDetails = NumberSelectionHelper.getActiveNumberDetails();
        // Marks the flow as onboarding, which setupChatMenu reads to choose the chat visibility
        // setting.
        FlowState.setFlow(OnboardingFlow.ONBOARDING);
        if (viewModel.hasValidNumbers()) {
            startActivity(new Intent(getHostActivity(), MNPStatusFailureActivity.class));
        } else if (!UserSessionHelper.isLoggedInWithEmail()
                && numberDetails != null
                && !onboardingFlowInfo.isFlowStatusFlagSet("choose_qsa")
                && !onboardingFlowInfo.isFlowStatusFlagSet("is_broadband_plan_selected")) {
            startActivity(InitialAndExpiredNumberDetailsActivity.createIntent(getHostActivity(), numberDetails == null ? null : numberDetails));
        } else {
            SessionNavigator.navigateToNextScreen(getHostActivity(), onboardingFlowInfo, false);
        }
    }

    /**
     * Result shape used for FAMILY_ONBOARDING: a selected-number flag, the number and the CTA
     * value.
     */
    private void setResultsWithNumber(String analyticsValue, String number) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(StorefrontActivity.numberSelectedKey, true);
        bundle.putString(StorefrontActivity.numberKey, number);
        bundle.putString(StorefrontActivity.ctaKey, analyticsValue);
        setResults(bundle);
    }

    /**
     * Result shape used for FAMILY_ONBOARDING plan cards. The 5G flag is false for customise CTAs
     * and for cards without extra details, even when is5GPlan would be true.
     */
    private void setResultsWithPlan(String analyticsValue, CardItem cardItem) {
        boolean isFiveGPlan = cardItem.getCta() != ActionType.TYPE_CTA_PLAN_CUSTOMISE
                && cardItem.getPlanExtraDetails() != null
                && cardItem.is5GPlan();

        Bundle bundle = new Bundle();
        // The plan-id list is cast to ArrayList, so getPlansIds must return an ArrayList at
        // runtime or a ClassCastException is thrown. Customise CTAs and cards without extra
        // details send null instead of ids.
        bundle.putIntegerArrayList("storefront_plan_selected_id",
                cardItem.getCta() == ActionType.TYPE_CTA_PLAN_CUSTOMISE || cardItem.getPlanExtraDetails() == null ? null : (ArrayList<Integer>) cardItem.getPlanExtraDetails().getPlans().getPlansIds());
        bundle.putBoolean(StorefrontActivity.planSelectedKey, true);
        bundle.putString(StorefrontActivity.ctaKey, analyticsValue);
        bundle.putBoolean(StorefrontActivity.isFiveGKey, isFiveGPlan);
        setResults(bundle);
    }

    /**
     * Makes the toolbar background transparent and pads its root by the platform's
     * "status_bar_height" dimension, looked up by name, so the content starts below the status
     * bar. The header view is hidden.
     */
    private void applyStatusBarPadding() {
        binding.incToolbar.toolbarLayout.setBackgroundColor(getResources().getColor(com.huawei.hms.site.R.color.transparent));
        Resources resources = getResources();
        int statusBarHeight = resources.getDimensionPixelSize(
                resources.getIdentifier("status_bar_height", "dimen", "android"));
        binding.incToolbar.getRoot().setPadding(0, statusBarHeight, 0, 0);
        ViewUtils.hide(binding.incToolbar.headerView);
    }

    private void showNumberTitle(NumberDetails numberDetails) {
        // With no number details, both the name and the placeholder are empty strings.
        String numberName = numberDetails == null ? "" : numberDetails.getName();
        String namePlaceholder = numberDetails != null
                ? (numberDetails.isIs5G()
                ? getString(R.string.scr_3102_a_lbl_5G_name_placeholder)
                : getString(R.string.scr_3102_a_lbl_number_name_placeholder))
                : "";
        ViewUtils.show(binding.groupTitle);
        // With no number details both candidates are empty strings. With details the number's
        // own name wins, and the placeholder is used when the name is empty.
        binding.lblTitle.setText(getString(R.string.scr_14_4_2_store_front_title,
                UserSessionHelper.firstNonEmpty(namePlaceholder, numberName)));
    }

    /**
     * The help item stays hidden unless the business config enables help. It is called from
     * setupChatMenu.
     */
    private void setupHelpMenu(Menu menu) {
        if (getBusinessConfig2().isEnableHelpFeature()) {
            MenuItem helpMenuItem = menu.findItem(R.id.action_help);
            helpMenuItem.setVisible(true);
        }
    }

    /**
     * The login item uses a custom action view, so clicks reach the listener on that view rather
     * than onMenuItemClicked. It is visible only when no intro page is configured and the flow is
     * SING_UP.
     */
    private void setupLoginAction(Menu menu) {
        MenuItem login = menu.findItem(R.id.action_login);
        MenuItemCompat.setActionView(login, R.layout.action_menu_login_layout);
        boolean guestAllowed = !getBusinessConfig2().isShowIntroPage() && SignUpMode.SING_UP == flowType;
        login.setVisible(guestAllowed);
        MenuItemCompat.getActionView(login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tracing enter and exit calls wrap the click, with exit in a finally block so
                // it runs even if checkPhonePermission throws.
                Trace.onClickEnter(view);
                try {
                    checkPhonePermission();
                } finally {
                    Trace.onClickExit();
                }
            }
        });
    }

    /**
     * Returns early when tabs already exist, so later storefront emissions do not add duplicate
     * tabs or a second selection listener.
     */
    private void setupTabs(List<MainCategory> categoryList) {
        if (ListUtils.isEmpty(categoryList)) return;
        if (binding.tabLayoutSfServices.getTabCount() != 0)
            return;
        Stream.of(categoryList)
                .forEachIndexed((index, mainCategory) -> addCategoryTab(index, mainCategory));
        binding.tabLayoutSfServices.addOnTabSelectedListener(this);
    }

    /**
     * The back icon is shown unless all three of these hold: no intro page, a SING_UP flow, and
     * not coming from signup.
     */
    private void setupToolbar() {
        Toolbar toolbar = binding.incToolbar.toolbar;
        if (toolbar != null) {
            if (getBusinessConfig2().isShowIntroPage() || flowType != SignUpMode.SING_UP || isFromSignup) {
                toolbar.setNavigationIcon(R.drawable.ic_back);
                toolbar.setNavigationOnClickListener(view -> onNavigationClicked(this, view));
            }
            toolbar.inflateMenu(R.menu.menu_help);
            setupLoginAction(toolbar.getMenu());
            setupChatMenu(toolbar.getMenu());
            toolbar.setOnMenuItemClickListener((MenuItem menuItem) -> onMenuItemClicked(menuItem));
        }
    }

    /**
     * In CHANGE_PLAN the title shows the current number first. Tabs are then built only from
     * categories that pass hasVisibleSubCategory.
     */
    private void applyCategories(List<MainCategory> mainCategories) {
        if (flowType == SignUpMode.CHANGE_PLAN) {
            showNumberTitle(viewModel.getNumberDetails());
        }
        if (ListUtils.isNotEmpty(mainCategories)) {
            List<MainCategory> categoryList = Stream.of(mainCategories)
                    .filter(mainCategory -> hasVisibleSubCategory(mainCategory))
                    .toList();
            if (categoryList.size() > 0) {
                setupTabs(categoryList);
                // The listener is added after the first tab was already auto-selected, and
                // select() on an already selected tab reports a reselection instead. The explicit
                // onTabSelected call makes sure the controller still receives the subcategories.
                binding.tabLayoutSfServices.getTabAt(viewModel.getSelectedIndex()).select();
                onTabSelected(binding.tabLayoutSfServices.getTabAt(viewModel.getSelectedIndex()));
            }
        }
    }

    /**
     * The controller starts with an empty list, and onTabSelected fills it. Filtering of
     * duplicates is turned off.
     */
    private void setupStoreFront() {
        storeFrontController = new StoreFrontController(new ArrayList<>(), this);
        binding.epoxyStoreFront.setController(storeFrontController);
        storeFrontController.setDebugLoggingEnabled(false);
        storeFrontController.setFilterDuplicates(false);
    }

    private void showPlansSummary(PlansSummary plansSummary) {
        summaryDialog = WelcomePlanDialog.newInstance();
        summaryDialog.setPlansData(plansSummary);
        summaryDialog.setListener(this);
        summaryDialog.show(getChildFragmentManager(), TAG);
    }

    /**
     * The READ_PHONE_NUMBERS permission is requested only below Android Q and only when the
     * automatic MSISDN fetch flag is allowed. Otherwise login opens directly. A denial also leads
     * to login.
     */
    private void checkPhonePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && isPlanAllowed(FeatureFlag.MSISDN_AUTOMATIC_FETCH)) {
            PermissionRequester.PermissionRequest.PermissionRequestBuilder requestBuilder = PermissionRequester.PermissionRequest.builder();
            requestBuilder.permission("android.permission.READ_PHONE_NUMBERS");
            requestBuilder.onGranted(() -> fetchNumberOrPrompt());
            requestBuilder.onDenied(() -> onPermissionDenied());
            getHolderNavigator().requestPermission(requestBuilder.build());
        } else {
            openLoginScreen(null);
        }
    }

    /**
     * Every result from here reports isPlanCardSelected as false. A null number for a number tap
     * becomes "". A search tap sends vanity id -1. Any other CTA sends only the flag.
     */
    private void handleCardSelection(CardItem cardItem) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPlanCardSelected", false);
        switch (cardItem.getCta()) {
            case TYPE_CTA_NUMBER_TAP:
                bundle.putString("selected_number_storefront", cardItem.getNumber() == null ? "" : cardItem.getNumber());
                break;
            case TYPE_CTA_MNP_TAP:
                bundle.putBoolean("result_choose_mnp_flag", true);
                break;
            case TYPE_CTA_SEARCH_TAP:
                bundle.putInt("storefrontNumberViewAllVanityId", -1);
                bundle.putBoolean("result_choose_other_flag", true);
                break;
        }
        setResults(bundle);
    }

    private void onPermissionDenied() {
        openLoginScreen(null);
    }

    private Observer<StorefrontModel> createStorefrontObserver() {
        return (Observer<StorefrontModel>) storefrontModel -> handleStorefrontModel(storefrontModel);
    }

    /**
     * The view model is obtained with the host activity, so the selected index lives with that
     * activity rather than with this view. Each observer is tied to the view lifecycle. The view
     * model must be assigned here before any callback uses it.
     */
    private void setupViewModel() {
        viewModel = getViewModel(getHostActivity(), StorefrontViewModel.class);
        viewModel.submitSelection(flowType);
        viewModel.getMyNumbersLiveData().observe(getViewLifecycleOwner(), createNumbersObserver());
        viewModel.getSuccessLiveData().observe(getViewLifecycleOwner(), createPermissionObserver());
        viewModel.getFlowLiveData().observe(getViewLifecycleOwner(), createOnboardingObserver());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getProgressDialog().observe(getViewLifecycleOwner(), observerMessageDialog());
        viewModel.getResponseLiveData().observe(getViewLifecycleOwner(), createResponseObserver());
        viewModel.getStorefrontLiveData().observe(getViewLifecycleOwner(), createStorefrontObserver());
        viewModel.getMsisdnLiveData().observe(getViewLifecycleOwner(), createMsisdnObserver());
        viewModel.getCheckEmailLiveData().observe(getViewLifecycleOwner(), createEmailObserver());
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
        viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), createFlagObserver());
        viewModel.getPlansSummaryLiveData().observe(getViewLifecycleOwner(), createSummaryObserver());
    }

    /**
     * Wraps the back action in the same tracing enter and exit pair used for the login click.
     */
    private static void onNavigationClicked(StorefrontFragment fragment, View view) {
        Trace.onClickEnter(view);
        try {
            fragment.onBackPressed2(view);
        } finally {
            Trace.onClickExit();
        }
    }

    private Observer<CheckEmailResponse> createEmailObserver() {
        return (Observer<CheckEmailResponse>) checkEmailResponse -> handleEmailCheck(checkEmailResponse);
    }

    /**
     * Only a REGISTERED account status shows PhoneNumberDialog for the looked-up number. A null
     * response, a null status or any other status opens the login screen.
     */
    private void handleEmailCheck(CheckEmailResponse response) {
        if (response == null || response.getAccountStatus() == null) {
            openLoginScreen(null);
        } else {
            if (response.getAccountStatus() == AccountStatus.REGISTERED) {
                PhoneNumberDialog dialog = PhoneNumberDialog.newInstance(number);
                dialog.setListener(this);
                dialog.show(getChildFragmentManager(), PhoneNumberDialog.TAG);
            } else {
                openLoginScreen(null);
            }
        }
    }

    /**
     * When a user is logged in, the activated number is removed from the session.
     */
    private void refreshSession() {
        if (UserSessionHelper.isLoggedIn()) {
            UserSessionHelper.removeNumber(UserSessionHelper.getActivatedNumber());
        }
    }

    /**
     * The emitted value is ignored. The onboarding flow loads only in SING_UP when "PlanSelected"
     * or "NumberSelected" is set.
     */
    private void handleFlowStatus(Boolean isLoading) {
        OnBoardingFlowInfo onboardingFlowInfo = SessionNavigator.getOnboardingFlowInfo();
        boolean fLoginNeeded = SignUpMode.SING_UP == flowType
                && (onboardingFlowInfo.isFlowStatusFlagSet("PlanSelected") || onboardingFlowInfo.isFlowStatusFlagSet("NumberSelected"));
        if (fLoginNeeded) {
            viewModel.loadOnBoardingFlow();
        }
    }

    /**
     * The MyNumbers value is ignored; the active number details decide. MNP numbers have their
     * transfer cancelled and others their subscription. The response then arrives through the
     * response observer, which calls navigateOnboarding.
     */
    private void handleNumbers(MyNumbers myNumbers) {
        NumberDetails numberDetails = NumberSelectionHelper.getActiveNumberDetails();
        if (!numberDetails.isMNP()) {
            viewModel.cancelSubscription(numberDetails.getMobileNumber().getNumber());
        } else {
            viewModel.cancelTransfer(numberDetails.getMobileNumber().getNumber());
        }
    }

    /**
     * numberDetails is set to the initial reserved number before the dialog opens, so that
     * checkNumberExpired in onDialogConfirm checks that number.
     */
    private void handlePlansSummary(PlansSummary plansSummary) {
        numberDetails = UserSessionHelper.getInitialReservedNumber();
        showPlansSummary(plansSummary);
    }

    private void handleNumberAction(Response<Void> response) {
        navigateOnboarding();
    }

    private void handleStorefrontModel(StorefrontModel storefrontModel) {
        applyCategories(storefrontModel.getMainCategoryList());
    }

    private Observer<Response<Void>> createResponseObserver() {
        return (Observer<Response<Void>>) response -> handleNumberAction(response);
    }

    private Observer<PlansSummary> createSummaryObserver() {
        return (Observer<PlansSummary>) plansSummary -> handlePlansSummary(plansSummary);
    }

    private Observer<MyNumbers> createNumbersObserver() {
        return (Observer<MyNumbers>) myNumbers -> handleNumbers(myNumbers);
    }

    private Observer<Boolean> createOnboardingObserver() {
        return (Observer<Boolean>) aBoolean -> handleFlowStatus(aBoolean);
    }

    /**
     * FAMILY_ONBOARDING returns through setResultsWithPlan. Otherwise ACTIVATE_SIM and
     * QUICK_TOP_UP navigate and return without a result. Predefine and selection cards without
     * extra details return silently. For example, a 5G selection card produces isPlanCardSelected
     * true, its plan ids and arg_service_type true.
     */
    @Override
    public void onCardItemSelected(CardItem cardItem) {
        Bundle bundle = new Bundle();
        if (flowType == SignUpMode.FAMILY_ONBOARDING) {
            setResultsWithPlan(cardItem.getCta().getValue(), cardItem);
        } else {
            bundle.putBoolean("isPlanCardSelected", true);
            // The CTA is written back onto the card object itself, so the later
            // getCta().getValue() in the analytics call is never null.
            if (cardItem.getCta() == null) {
                cardItem.setCta(ActionType.TYPE_CTA_PLAN_CUSTOMISE);
            }
            switch (cardItem.getCta()) {
                case TYPE_CTA_ACTIVATE_SIM:
                    requestQsaFlow();
                    return;
                case TYPE_CTA_PLAN_PREDEFINE:
                case TYPE_CTA_PLAN_SELECTION:
                    if (cardItem.getPlanExtraDetails() == null) return;
                    bundle.putIntegerArrayList("storefront_plan_selected_id", (ArrayList<Integer>) cardItem.getPlanExtraDetails().getPlans().getPlansIds());
                    if (cardItem.is5GPlan()) {
                        bundle.putBoolean("arg_service_type", true);
                    }
                    break;
                case TYPE_CTA_PLAN_CUSTOMISE:
                    // This stores the key with a null value, so receivers see the key present with
                    // no ids.
                    bundle.putSerializable("storefront_plan_selected_id", null);
                    break;
                case TYPE_CTA_QUICK_TOP_UP:
                    startActivity(QuickTopUpActivity.createIntent(requireActivity(), cardItem.getPredefinedAmount()));
                    return;
            }

            // Both analytics events are logged only in the SING_UP flow. The purchase event also
            // requires plan extra details.
            if (flowType == SignUpMode.SING_UP) {
                AnalyticsEvents2.logStorefrontCta("storefront_cta_selected", cardItem.getCta().getValue());
            }

            if (cardItem.getPlanExtraDetails() != null && flowType == SignUpMode.SING_UP) {
                AnalyticsEvents2.logItemPurchase("storefront_plan_selected", "", PlanDescriptionHelper.getCardProductParams(cardItem, false, getString(R.string.general_currency)));
            }
            setResults(bundle);
        }
    }

    /**
     * FAMILY_ONBOARDING returns the card's number. Other flows build a number, MNP or search
     * result through handleCardSelection.
     */
    @Override
    public void onCardItemLearnMore(CardItem cardItem) {
        if (flowType == SignUpMode.FAMILY_ONBOARDING) {
            setResultsWithNumber(cardItem.getCta().getValue(), cardItem.getNumber());
        } else {
            handleCardSelection(cardItem);
        }
    }

    @Override
    public void onRefresh() {
        openLoginScreen(null);
    }

    public Observer<MSISDN> createMsisdnObserver() {
        return (Observer<MSISDN>) msisdn -> onMsisdnFetched(msisdn);
    }

    /**
     * When there are no number details and "PlanSelected" is set, email verification is requested.
     * Otherwise the numbers are loaded, which leads to handleNumbers.
     */
    protected void onNumberStatusCheck() {
        if (numberDetails == null && SessionNavigator.isFlowStatusFlagSet("PlanSelected")) {
            viewModel.requestEmailVerification();
            return;
        }

        viewModel.loadMyNumbers();
    }

    /**
     * Sets the "choose_need_sim" flag before opening login. In deep-link mode the host activity is
     * then finished.
     */
    protected void openLoginScreen(@Nullable String phoneNumber) {
        SessionNavigator.setFlowStatusFlag("choose_need_sim", true, false);
        startActivity(LoginActivity.createIntent(getHostActivity(), phoneNumber, false));
        if (isDeepLink) {
            finishActivity();
        }
    }

    /**
     * Acts only when the subcategory, its card list and its CTA are all non-null. A number search
     * produces a result bundle that carries the subcategory's vanity id, or an empty number in
     * FAMILY_ONBOARDING. Any other CTA opens the view-all fragment for that subcategory.
     */
    @Override
    public void onSubCategorySelected(SubCategory subCategory) {
        if (subCategory != null && subCategory.getCards() != null && subCategory.getCTA() != null) {
            switch (subCategory.getCTA()) {
                case NUMBER_SEARCH_TAP:
                    if (flowType == SignUpMode.FAMILY_ONBOARDING) {
                        setResultsWithNumber(subCategory.getCTA().getValue(), "");
                        break;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isPlanCardSelected", false);
                    bundle.putInt("storefrontNumberViewAllVanityId", subCategory.getVanity());
                    bundle.putBoolean("result_choose_other_flag", true);
                    setResults(bundle);
                    break;
                default:
                    replaceFragment(PlanViewAllFragment.newInstance(flowType, subCategory.getNameKey(), subCategory.getId()));
                    break;
            }
        }
    }

    /**
     * The message is ignored. OTP login opens when that feature flag is allowed; otherwise the
     * login screen opens with the stored number.
     */
    @Override
    public void onError(String message) {
        if (isPlanAllowed(FeatureFlag.OTP_LOGIN)) {
            startActivity(OTPLoginActivity.createLoginIntent(getHostActivity(), number, OnboardingType.LOGIN_TYPE));
        } else {
            openLoginScreen(number);
        }
    }

    /**
     * Runs the expiry check first and then dismisses the summary dialog.
     */
    @Override
    public void onDialogConfirm() {
        checkNumberExpired();
        summaryDialog.dismiss();
    }

    @Override
    public void onDialogDismiss() {
        navigateOnboarding();
        summaryDialog.dismiss();
    }

    /**
     * The chat item follows the onboarding or self-care setting, depending on the flow recorded
     * when the toolbar is set up.
     */
    public void setupChatMenu(Menu menu) {
        MenuItem chat = menu.findItem(R.id.action_chat);
        setupHelpMenu(menu);
        if (chat != null) {
            if (FlowState.getFlow() == OnboardingFlow.ONBOARDING) {
                chat.setVisible(getBusinessConfig2().isEnableChatOnboarding());
            } else {
                chat.setVisible(getBusinessConfig2().isEnableChatSelfcare());
            }
        }
    }

    @Override
    protected View bindView() {
        binding = StorefrontBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * When the stored number has expired, email verification is requested. In every other case,
     * including no number at all, the flow goes on to onNumberStatusCheck.
     */
    public void checkNumberExpired() {
        if (numberDetails != null && numberDetails.hasExpired()) {
            viewModel.requestEmailVerification();
        } else {
            onNumberStatusCheck();
        }
    }

    @Override
    protected Observer<ApiException2> observerError() {
        return throwable -> showErrorDialog3(throwable);
    }

    /**
     * Forwards three keys from the child result. A missing boolean reads as false and a missing
     * list as null.
     */
    @Override
    public void onFragmentResult(Fragment requestKey, Bundle result) {
        super.onFragmentResult(requestKey, result);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPlanCardSelected", result.getBoolean("isPlanCardSelected"));
        bundle.putIntegerArrayList("storefront_plan_selected_id", result.getIntegerArrayList("storefront_plan_selected_id"));
        bundle.putBoolean("arg_service_type", result.getBoolean("arg_service_type"));
        setResults(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.STOREFRONT);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * In deep-link mode nothing happens: no colour change and no items for the controller.
     * Otherwise the tab is recoloured, its subcategories are shown, and a scroll to the top is
     * posted 200 ms later.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (isDeepLink) return;

        View tabView = tab.getCustomView();
        MainCategory mainCategory = (MainCategory) tab.getTag();
        int textColor = Color.parseColor(ThemeColors.getCategoryTextColor(mainCategory.getNameColor(), true));

        ((TextView) tabView.findViewById(R.id.text_title)).setTextColor(textColor);
        storeFrontController.setItems(mainCategory.getSubCategoryList());
        new Handler().postDelayed(() -> scrollToTab(tab), 200);
    }

    /**
     * Resets the text to the unselected colour. Unlike onTabSelected, this also runs in deep-link
     * mode.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        MainCategory item = (MainCategory) tab.getTag();

        int textColor = Color.parseColor(ThemeColors.getCategoryTextColor(item.getNameColor(), false));
        ((TextView) tabView.findViewById(R.id.text_title)).setTextColor(textColor);
    }

    /**
     * The arguments must be present, since each one is read unconditionally. The controller is
     * created before the observers so it exists once categories arrive. A deep link starts the
     * permission and login path straight away.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        flowType = (SignUpMode) getArguments().getSerializable(ARG_IS_FROM);
        planId = getArguments().getInt(ARG_PLAN_ID);
        isDeepLink = getArguments().getBoolean("deep_link_navigation_type");
        isFromSignup = getArguments().getBoolean(SignupActivity.EXTRA_STEP_CAN_GO_BACK_KEY);

        setupStoreFront();
        setupViewModel();
        applyStatusBarPadding();

        if (isDeepLink) {
            checkPhonePermission();
        }
        setupToolbar();
    }

    /**
     * Clearing the binding lets the delayed scroll detect a destroyed view.
     */
    @Override
    protected void unBindView() {
        binding = null;

    }
}
