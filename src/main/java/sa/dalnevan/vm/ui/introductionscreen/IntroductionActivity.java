/*
 * Runs the onboarding landing screen. It shows a banner or an animation depending on the intro
 * view configuration, an optional language picker, and buttons built in code for new customers,
 * existing customers and quick top-up. An existing-customer tap tries to read the phone number or
 * IMEI from the device and passes it to the view model. The view model's LiveData results then
 * lead either to a phone-number dialog or to the login screen. A new-customer tap uses the
 * session's flow status flags to either resume navigation or start a new order. A discount code in
 * the intent triggers a promotions fetch, and accepting the promo dialog applies those promotions
 * before onboarding continues.
 */
package sa.dalnevan.vm.ui.introductionscreen;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;

import com.lokalise.sdk.Lokalise;

import app.binding.IntroductionBinding;

import events.EventListener;

import app.feature.FeatureGate;

import okhttp.tracing.Trace;

import intro.IntroViewModel;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.languagepicker.LanguagePickerDialog;

import app.elvelix.SessionNavigator;

import app.network.ApiException2;

import onboarding2.OnboardingType;
import onboarding2.PhoneNumberDialog;

import dialogs.PromoDialog;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.CheckEmailResponse;
import sa.dalnevan.vm.model.OnBoardingFlowInfo;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.intro.IntroItem;
import sa.dalnevan.vm.model.languages.Language;
import sa.dalnevan.vm.model.number.MSISDN;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.AccountStatus;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.auth.LoginActivity;
import sa.dalnevan.vm.ui.auth.login_otp.OTPLoginActivity;
import sa.dalnevan.vm.ui.initialandexpirednumber.InitialAndExpiredNumberDetailsActivity;
import sa.dalnevan.vm.ui.introductionscreen.main.controllers.IntroController;
import sa.dalnevan.vm.ui.mnp.MNPStatusFailureActivity;
import sa.dalnevan.vm.ui.quickTopup.QuickTopUpActivity;
import sa.dalnevan.vm.util.DeviceUtils2;
import sa.dalnevan.vm.util.DimensionUtils;
import sa.dalnevan.vm.util.LanguageUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.PermissionRequester;
import sa.dalnevan.vm.util.PreferenceHelper;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ViewUtils;

import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;
import app.analytics.event.OnboardingFlow;

/**
 * The Class IntroductionActivity.
 */
public class IntroductionActivity extends BaseActivity3 implements EventListener, IntroController.OnItemClickListener,PromoDialog.PromoActionListener {

    /**
     * The msisdn fetched from the device or from the view model
     */
    private String msisdn;

    /**
     * The promotion ids
     **/
    private List<String> promotionIds;

    /**
     * The discount code.
     **/
    private String discountCode = "";

    /**
     * The Introduction binding
     **/
    private IntroductionBinding binding;

    /**
     * The intro view model
     */
    private IntroViewModel viewModel;

    /**
     * Intent extra key that changeLanguage sets before recreating the screen. When it is present,
     * setupView does not open the language picker again on its own right after a language was
     * picked.
     */
    public static String hasSelectedExtra = "hasSelected";

    public static boolean isStarted = false;

    /**
     * True while the language picker is on screen. showLanguagePicker sets it, and a selection or
     * a dismissal clears it, so repeated taps open only one dialog.
     */
    private boolean isLanguageDialogShowing = false;


    @Override
    protected View bindView() {
        // Every other method reads its views through this binding, and unBindView clears it, so no
        // view may be touched after unbinding.
        binding = IntroductionBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. The intent extras must be read before loadIntroItems checks
        // discountCode, and observeViewModel must create viewModel before setupClickListeners and
        // loadIntroItems use it.
        readIntentExtras();
        setupStatusBar();
        observeViewModel();
        setupView();
        setupClickListeners();
        loadIntroItems();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The intro animates only when an intro view configuration exists and its type is not 2.
        // This matches the branch in setupView that shows the animation view; with no
        // configuration, or with type 2, the static banner is left as it is.
        if (getBusinessConfig().getIntroViewConfiguration() != null &&
                (getBusinessConfig().getIntroViewConfiguration() == null || getBusinessConfig().getIntroViewConfiguration().getIntroViewConfigType() != 2))
            animateIntro();

        // Each time the screen becomes visible it records onboarding, introduction and the
        // value-proposition screen as the current analytics flow, feature and screen.
        FlowState.setFlow(OnboardingFlow.ONBOARDING);
        FlowState.setFeature(AppFeature.INTRODUCTION);
        FlowState.setScreen(AppScreen.VALUE_PROP);
    }


    /**
     * Reads the intent extras
     */
    private void readIntentExtras() {
        // discountCode keeps its empty-string default when the extra is absent, and loadIntroItems
        // treats an empty code as no code.
        if (getIntent().hasExtra("extra_discount_code")) {
            discountCode = getIntent().getStringExtra("extra_discount_code");
        }

        // Without this extra promotionIds stays null, and onActionSelected then sends null instead
        // of a comma-joined id list.
        if (getIntent().hasExtra("extra_promotion_ids")) {
            promotionIds = getIntent().getStringArrayListExtra("extra_promotion_ids");
        }
    }

    /**
     * set up the views
     */
    private void setupView() {
        // A missing configuration or type 2 shows only the top image, loaded from the landing
        // banner URL when that URL is not empty. Any other configuration shows both the animation
        // view and the top image.
        if (getBusinessConfig().getIntroViewConfiguration() == null
                || (getBusinessConfig().getIntroViewConfiguration() != null &&
                getBusinessConfig().getIntroViewConfiguration().getIntroViewConfigType() == 2)) {
            ViewUtils.show(binding.imgTop);
            ViewUtils.hide(binding.virginAnimation);
            String imageUrl = ThemeImageResolver.getLandingPageBannerUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                ThemeImageResolver.loadImage(IntroductionActivity.this, imageUrl, binding.imgTop);
            }
        } else {
            ViewUtils.show(binding.virginAnimation);
            ViewUtils.show(binding.imgTop);
        }

        if (isInAppLanguageEnabled()) {
            // The flag and the name on the language button come from the in-app language currently
            // stored.
            Language language = LanguageUtils.toLanguage(LocaleStrings.getInAppLanguage(this));
            ThemeImageResolver.loadImage(this, language.getFlagImage(), binding.btnLangSelection.imgFlag);
            binding.btnLangSelection.tvLanguageName.setText(getString(language.getName()));
            ViewUtils.show(binding.btnLangSelection.getRoot());
            // show the language picker automatically unless a language was just selected,
            // the picker was already shown or it is set to be hidden in config.
            if (!getIntent().hasExtra(IntroductionActivity.hasSelectedExtra) && !PreferenceHelper.getBoolean(this, "fmksa_pref_in_app_language_shown", false)
                    && !getBusinessConfig().isHideLanguagePickerAtLaunch())
            {
                showLanguagePicker();
            }
        }

        // The have-SIM button is visible only when the business config enables the QSA feature,
        // and gone otherwise.
        ViewUtils.setVisibleOrGone(binding.btnHaveSim, getBusinessConfig().getFeatureQsaAvailable());


        setupButtons();


    }

    /**
     * Create button.
     *
     * @return the button view
     */
    private AppCompatTextView createButton() {
        // Each call builds a new full-width, wrap-height, centred text button with size_10
        // vertical margins and size_16 vertical padding. setupButtons then sets its text, colours
        // and click handler and adds it to the button container.
        AppCompatTextView button = new AppCompatTextView(this);
        LinearLayout.LayoutParams buttonLayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonLayout.setMargins(DimensionUtils.getPixelSize(this, R.dimen.size_0),
                DimensionUtils.getPixelSize(this, R.dimen.size_10),
                DimensionUtils.getPixelSize(this, R.dimen.size_0),
                DimensionUtils.getPixelSize(this, R.dimen.size_10));
        button.setLayoutParams(buttonLayout);
        button.setGravity(Gravity.CENTER);
        button.setTextAppearance(this, R.style.Typography_Button1);
        button.setPadding(DimensionUtils.getPixelSize(this, R.dimen.size_0),
                DimensionUtils.getPixelSize(this, R.dimen.size_16),
                DimensionUtils.getPixelSize(this, R.dimen.size_0),
                DimensionUtils.getPixelSize(this, R.dimen.size_16));
        return button;
    }


    /**
     * Keeps login number
     *
     * @param msisdn the number
     */
    private void storeMsisdn(MSISDN msisdn) {
        // Runs for each MSISDN the view model emits and keeps only the number string. The
        // phone-number dialog and the OTP or login fallbacks use it to prefill the number.
        this.msisdn = msisdn.getNumber();
    }





    /**
     * Set up all click listeners
     */
    private void setupClickListeners() {
        viewModel.addRxClick(binding.btnHaveSim, this::onQsaClick);
        viewModel.addRxClick(binding.btnLangSelection.getRoot(), this::onLanguageClick);
    }

    private boolean isInAppLanguageEnabled() {
        return FeatureGate.isEnabled(FeatureFlag.IN_APP_LANGUAGE);
    }

    private void showLanguagePicker() {
        // guards against showing the picker twice
        if (isLanguageDialogShowing) return;
        isLanguageDialogShowing = true;
        // The picker is marked as shown in preferences before it is displayed. setupView therefore
        // opens it automatically only while that preference is unset, while a tap on the language
        // button still opens it at any time.
        PreferenceHelper.putBoolean(this, "fmksa_pref_in_app_language_shown", true);
        LanguagePickerDialog dialog = LanguagePickerDialog.newInstance();
        // Choosing a language dismisses the dialog, clears the guard flag and recreates the
        // activity in that language; a plain dismissal only clears the flag.
        dialog.setSelectionListener(language -> onLanguageSelected(dialog, language));
        dialog.setDismissListener(this::onLanguageDialogDismissed);
        dialog.show(getSupportFragmentManager(), LanguagePickerDialog.class.getName());
    }

    private void onQsaClick(View view) {
        checkQsaChoice();
    }

    private void onLanguageClick(View view) {
        showLanguagePicker();
    }


    private void onLanguageSelected(LanguagePickerDialog dialog, Language language) {
        dialog.dismiss();
        isLanguageDialogShowing = false;
        changeLanguage(language.getCode());
    }

    private void onLanguageDialogDismissed() {
        isLanguageDialogShowing = false;
    }

    /**
     * Sets the QSA flow status flag and then passes the flow status flags to the session
     */
    private void checkQsaChoice() {
        // Sets the choose_qsa flag through SessionNavigator as a disposable task. When it emits,
        // handleFlowStatus ignores the emitted boolean and pushes the full flag map to the session
        // manager.
        viewModel.addDisposableDefault(SessionNavigator.setFlowStatusFlag("choose_qsa", true, true), this::handleFlowStatus);

    }

    private void handleFlowStatus(Boolean aBoolean) throws Exception {
        // The flags are copied into a new HashMap before syncing, so the session manager gets a
        // snapshot of the flags at that moment.
        SessionNavigator.getSessionManager().syncFlowStatusFlags(this, new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags()));

    }

    /**
     * Starts a new order unless a plan type or number is already selected
     */
    private void continueOnboarding() {
        OnBoardingFlowInfo onboardingFlowInfo = SessionNavigator.getOnboardingFlowInfo();
        // A flow that already has a plan type or a number selected resumes through navigateNext.
        // Otherwise a new order is started and a raw analytics event is logged. setupButtons
        // checks the same two flags to choose the new-customer button's label.
        if (onboardingFlowInfo.isFlowStatusFlagSet("plan_type_selected") || onboardingFlowInfo.isFlowStatusFlagSet("NumberSelected")) {
            navigateNext();
        } else {
            SessionNavigator.getSessionManager().startNewOrder(this);
            AnalyticsEvents2.logRawEvent("7uly1s");
        }
    }

    /**
     * Navigates to next screen based on flowStatus
     */
    private void navigateNext() {
        OnBoardingFlowInfo info = SessionNavigator.getOnboardingFlowInfo();
        NumberDetails number = UserSessionHelper.getInitialReservedNumber();
        FlowState.setFlow(OnboardingFlow.ONBOARDING);
        // The checks run in priority order. An MNP failure in the view model comes first. Next, a
        // user not logged in with email who holds an initial reserved number, and has chosen
        // neither QSA nor a broadband plan, sees that number's details. Every other case goes to
        // the session navigator's next screen.
        if (viewModel.hasMnpFailure()) {
            startActivity(new Intent(IntroductionActivity.this, MNPStatusFailureActivity.class));

        } else if (!UserSessionHelper.isLoggedInWithEmail() && number != null &&
                !(info.isFlowStatusFlagSet("choose_qsa") || info.isFlowStatusFlagSet("is_broadband_plan_selected"))) {
            startActivity(InitialAndExpiredNumberDetailsActivity.createIntent(this, number == null ? null : number));
        } else {
            SessionNavigator.navigateToNextScreen(this, info, false);
        }
    }

    /**
     * Change the app language
     */
    private void changeLanguage(String code) {
        // store the language in preferences and update the Lokalise locale
        PreferenceHelper.putString(this, "fmksa_pref_in_app_language", code);
        Lokalise.setLocale(code);
        // restart the activity
        getIntent().putExtra(hasSelectedExtra, true);
        // recreate keeps the current intent, so the hasSelectedExtra just added reaches the new
        // instance and setupView skips the automatic picker.
        recreate();
    }

    /**
     * Init intro view model and listen to its changes
     */
    private void observeViewModel() {
        // Creates the view model and subscribes this activity, as lifecycle owner, to its five
        // LiveData outputs: errors, email check, MSISDN, promotions and the apply-promotion
        // response.
        viewModel = createObservedViewModel(this, IntroViewModel.class);
        viewModel.getErrorResponse().observe(this, observerError());
        viewModel.getCheckEmailResponse().observe(this, createEmailObserver());
        viewModel.getMsisdn().observe(this, createMsisdnObserver());
        viewModel.getPromotions().observe(this, createPromotionsObserver());
        viewModel.getApplyPromotionResponse().observe(this, createResponseObserver());
    }

    /**
     * Requests the promotions of the discount code and sorts the intro items by type
     */
    private void loadIntroItems() {
        // With no discount code nothing is fetched. With one, promotions for the code are
        // requested, their result reaching showPromotions, and the configured intro items are
        // passed through classifyIntroItems.
        if (!discountCode.isEmpty()) {
            viewModel.fetchPromotions(discountCode, false);
            List<IntroItem> typedList = new ArrayList<>();
            List<IntroItem> otherList = new ArrayList<>();
            Stream.of(getBusinessConfig().getIntroItems())
                    .forEach(intro -> classifyIntroItems(typedList, otherList, intro));
        }
    }

    /**
     * Each element of the configured intro items is itself a list, and every item in it is handed
     * to classifyIntroItem.
     */
    private static void classifyIntroItems(List<IntroItem> typedList, List<IntroItem> otherList, List<IntroItem> items) {
        Stream
                .of(items)
                .forEach(item -> classifyIntroItem(typedList, otherList, item));
    }

    private static void classifyIntroItem(List<IntroItem> typedList, List<IntroItem> otherList, IntroItem item) {
        if (item == null) {
            return;
        }
        int introType = item.getType();
        // Types 1, 2 and 8 go to typedList, every other type goes to otherList, and null items are
        // skipped. For example, items of types 1, 5 and 8 give typedList [1, 8] and otherList [5].
        if (introType == 1 || introType == 2 || introType == 8) {
            typedList.add(item);
        } else {
            otherList.add(item);
        }
    }

    /**
     * Setup the animation for the views
     */
    private void animateIntro() {
        // Starts the animation view, then attaches the from_bottom animation with an overshoot
        // interpolator to the button container.
        binding.virginAnimation.loadAnimation();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.from_bottom);
        animation.setInterpolator(new OvershootInterpolator());
        binding.llIntroButtonController.setAnimation(animation);
    }

    /**
     * Show other action buttons and add listeners
     */
    private void setupButtons() {
        AppCompatTextView renewalBtn = createButton();
        renewalBtn.setText(getResources().getString(R.string.scr_1100_a_action_exist_customer));
        // On the production host the existing-customer button takes the primary colours and
        // background, elsewhere the secondary ones; the new-customer button below is always
        // primary.
        if (EndpointConfig.isProductionHost()){
            renewalBtn.setTextColor(ContextCompat.getColor(this, R.color.button_primary_text));
            renewalBtn.setBackgroundResource(R.drawable.bg_sf_button_large_primary_selector);
        }else {
            renewalBtn.setTextColor(ContextCompat.getColor(this, R.color.button_secondary_text));
            renewalBtn.setBackgroundResource(R.drawable.bg_sf_button_large_secondary_selector);
        }
        // Trace.onClickEnter and Trace.onClickExit bracket the handler, and the catch calls
        // onClickExit before rethrowing, so the pair stays balanced even when the handler throws.
        renewalBtn.setOnClickListener(view -> {
            Trace.onClickEnter(view);
            try {
                startExistingFlow(view);
                Trace.onClickExit();
                return;
            } catch (Throwable th) {
                Trace.onClickExit();
                throw th;
            }
        }
        );

        AppCompatTextView newSubscriptionBtn = createButton();

        OnBoardingFlowInfo info = SessionNavigator.getOnboardingFlowInfo();
        // With a plan type or a number already selected, the button shows a continue label instead
        // of the new-customer label; the tap goes to continueOnboarding either way.
        if (info.isFlowStatusFlagSet("plan_type_selected") || info.isFlowStatusFlagSet("NumberSelected")) {
            newSubscriptionBtn.setText(getResources().getString(R.string.scr_2_0_action_continue));
        } else {
            newSubscriptionBtn.setText(getResources().getString(R.string.scr_1100_a_action_new_customer));
        }
        newSubscriptionBtn.setTextColor(ContextCompat.getColor(this, R.color.button_primary_text));
        newSubscriptionBtn.setBackgroundResource(R.drawable.bg_sf_button_large_primary_selector);
        newSubscriptionBtn.setOnClickListener(view -> {
            Trace.onClickEnter(view);
            try {
                startNewFlow(view);
                Trace.onClickExit();
                return;
            } catch (Throwable th) {
                Trace.onClickExit();
                throw th;
            }
        }
        );

        // updateVisibility with false always results in GONE, so the new-customer button is hidden
        // on the production host and keeps its default visible state elsewhere.
        if (EndpointConfig.isProductionHost()) {
            updateVisibility(newSubscriptionBtn, false);
        }

        // The button order follows isShowLoginButtonFirst: existing-customer first when it is set,
        // new-customer first otherwise, including when there is no configuration. The quick top-up
        // button, when enabled, is always added last.
        if (getBusinessConfig().getIntroViewConfiguration() != null &&
                getBusinessConfig().getIntroViewConfiguration().isShowLoginButtonFirst()) {
            // existing
            binding.llIntroButtonController.addView(renewalBtn);
            // new
            binding.llIntroButtonController.addView(newSubscriptionBtn);

        } else {
            // new
            binding.llIntroButtonController.addView(newSubscriptionBtn);
                // existing
            binding.llIntroButtonController.addView(renewalBtn);
        }

        if (getBusinessConfig().isFeatureEnableQuickTopUp()) {
            AppCompatTextView quickTopUpBtn = createButton();
            quickTopUpBtn.setText(getString(R.string.scr_1100_quick_topup));
            quickTopUpBtn.setTextColor(ContextCompat.getColor(this, R.color.button_secondary_text));
            quickTopUpBtn.setBackgroundResource(R.drawable.bg_sf_button_large_secondary_selector);
            quickTopUpBtn.setOnClickListener(view -> {
                Trace.onClickEnter(view);
                try {
                    onQuickTopUpClicked(view);
                    Trace.onClickExit();
                    return;
                } catch (Throwable th) {
                    Trace.onClickExit();
                    throw th;
                }
            }
            );

            binding.llIntroButtonController.addView(quickTopUpBtn);
        }
    }

    private void updateVisibility(View view, boolean visible) {
        if (view == null) return;
        // The view is visible only when visible is true and the customer onboardings flag is on;
        // every other combination sets GONE. A null view is left alone.
        view.setVisibility(visible && isFeatureEnabled(FeatureFlag.CUSTOMER_ONBOARDINGS) ?
                View.VISIBLE : View.GONE);
    }

    private void openQuickTopUp() {
        startActivity(QuickTopUpActivity.createIntent(this, 0.0));
    }

    /**
     * New subscription flow option
     */
    private void startNewFlow(View view) {
            continueOnboarding();
    }

    /**
     * Existing subscription flow option -> Fetch MSISDN
     */
    private void startExistingFlow(View view) {
        fetchMsisdn();
    }

    /**
     * Fetch the MSISDN from the device or the login screen in case it is not possible
     */
    private void fetchMsisdn() {
        // The device number is read automatically only below Android Q and with the
        // automatic-fetch flag on. Otherwise, and when the permission is denied, the login screen
        // opens with no number.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && isFeatureEnabled(FeatureFlag.MSISDN_AUTOMATIC_FETCH)) {
            PermissionRequester.PermissionRequest.PermissionRequestBuilder requestBuilder = PermissionRequester.PermissionRequest.builder();
            requestBuilder.permission("android.permission.READ_PHONE_NUMBERS");
            requestBuilder.onGranted(this::fillMsisdnFromDevice);
            requestBuilder.onDenied(this::onPermissionDenied);
            getHelper().requestPermission(requestBuilder.build());
        } else {
            openLogin(null);
        }
    }

    private void fillMsisdnFromDevice() {
        // Uses the device phone number first and the IMEI when the number is empty. If both are
        // empty, login opens with no number; a non-empty value is sent to the view model for
        // checking.
        msisdn = DeviceUtils2.getPhoneNumber();
        if (TextUtils.isEmpty(msisdn)) {
            String deviceId = DeviceUtils2.getImei();
            if (TextUtils.isEmpty(deviceId)) {
                openLogin(null);
            } else {
                viewModel.checkImei(deviceId);
            }
        } else {
            viewModel.checkMsisdn(msisdn);
        }
    }

    private void onPermissionDenied() {
        openLogin(null);
    }

    /**
     * Observe the check email response data.
     */
    private Observer<CheckEmailResponse> createEmailObserver() {
        return this::handleEmailCheck;
    }

    /**
     * Observe msisdn response data.
     */
    public Observer<MSISDN> createMsisdnObserver() {
        return this::storeMsisdn;
    }

    /**
     * Observe promotions response data.
     */
    private Observer<List<Promotion>> createPromotionsObserver() {
        return this::showPromotions;
    }

    /**
     * Observe response data.
     */
    private Observer<Response<Void>> createResponseObserver() {
        return this::onResponseContinue;
    }

    private void handleEmailCheck(CheckEmailResponse response) {
        // A REGISTERED account opens the phone-number dialog, prefilled with msisdn and reporting
        // back to this activity. A null response, a null status or any other status goes straight
        // to login.
        if (response != null && response.getAccountStatus() != null) {
            if (response.getAccountStatus() == AccountStatus.REGISTERED) {
                PhoneNumberDialog dialog = PhoneNumberDialog.newInstance(msisdn);
                dialog.setListener(this);
                dialog.show(getSupportFragmentManager(), PhoneNumberDialog.TAG);
            } else {
                openLogin(null);
            }
        } else {
            openLogin(null);
        }
    }

    private void onQuickTopUpClicked(View view) {
        openQuickTopUp();
    }

    private void showPromotions(List<Promotion> promotions) {
        // The promo dialog appears only for a non-empty list, and its choice comes back through
        // onActionSelected.
        if (ListUtils.isNotEmpty(promotions)) {
            PromoDialog promoDialog = PromoDialog.newPromotionInstance((ArrayList<Promotion>) promotions);
            promoDialog.setListener(this);
            promoDialog.show(getSupportFragmentManager(), PromoDialog.class.getSimpleName());
        }
    }

    private void onResponseContinue(Response<Void> response) {
        // Any apply-promotion response continues onboarding, because the response itself is not
        // inspected.
        continueOnboarding();
    }

    private void onError(ApiException2 e) {
        // API errors from the view model fall back to the login screen with no prefilled number.
        openLogin(null);
    }


    @Override
    public void onRefresh() {
        openLogin(null);
    }

    @Override
    public void onActionSelected(String action) {
        // Only the button_got_it action applies promotions, and any other action is ignored. The
        // discount code is always sent, along with the promotion ids joined by commas, or null
        // when there are none.
        if (Objects.equals(action, "button_got_it")) {
            StringBuilder promoId = new StringBuilder();
            String promotionIdsParam;
            if (ListUtils.isNotEmpty(promotionIds)) {
                Stream.of(promotionIds)
                        .forEachIndexed((counter, promotion) -> appendPromotionId(promoId, counter, promotion));
                promotionIdsParam = promoId.toString();
            } else {
                promotionIdsParam = null;
            }
            viewModel.applyPromotions(discountCode, promotionIdsParam);
        }
    }

    private void appendPromotionId(StringBuilder promoId, int counter, String promotion) {
        // Appends the id at the given index, and a comma after every id but the last, so ids [A,
        // B, C] build A,B,C. The id is read from promotionIds by index rather than from the
        // promotion argument.
        promoId.append(promotionIds.get(counter));
        if (counter != promotionIds.size() - 1) {
            promoId.append(",");
        }
    }

    @Override
    public void onError(String errorCode) {
        // With OTP login enabled, the OTP login screen starts for a result with request code 11
        // and the known msisdn; otherwise the login screen opens prefilled with msisdn.
        if (isFeatureEnabled(FeatureFlag.OTP_LOGIN)) {
            startActivityForResult(OTPLoginActivity.createLoginIntent(this, msisdn, OnboardingType.LOGIN_TYPE), 11);
        } else {
            openLogin(msisdn);
        }
    }

    @Override
    public Observer<ApiException2> observerError() {
        return this::onError;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 202 sets the choose_need_sim flag and opens login with msisdn and true,
        // whereas openLogin passes false.
        if (resultCode == 202) {
            SessionNavigator.setFlowStatusFlag("choose_need_sim", true, false);
            startActivity(LoginActivity.createIntent(this, msisdn, true));
        }
    }

    protected void openLogin(@Nullable String msisdn) {
        // Most fallback paths end here. The choose_need_sim flag is set before the login screen
        // starts, with the number prefilled only when one is given.
        SessionNavigator.setFlowStatusFlag("choose_need_sim", true, false);
        startActivity(LoginActivity.createIntent(this, msisdn, false));
    }

}
