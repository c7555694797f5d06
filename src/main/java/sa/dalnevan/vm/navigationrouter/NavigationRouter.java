/*
 * Turns a NavigationDetails request into an Android Intent and starts that screen. navigate asks
 * resolveIntent for the intent, falls back to the splash screen when nothing resolves (except for
 * the HOME screen), records tracking, and launches with CLEAR_TOP. resolveIntent reads the cached
 * BusinessConfig and sends logged-out users to the storefront or nowhere. It then switches on the
 * action, gating many targets on config flags, FeatureGate flags, listed optional services or menu
 * entries, and sends gated-off actions to a feature-not-enabled home intent. Some branches also
 * write to FlowState, NavigationTracker or preferences, so resolving an intent without launching
 * it still has side effects.
 */
package sa.dalnevan.vm.navigationrouter;

import app.plan.epoxy.PlanEntryPoint;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import roamingtype.RoamingCategory;

import app.dashboard.NavigationItem;

import app.analytics.NavigationTracker;
import app.analytics.FlowState;
import app.analytics.UserPreferences;

import app.analytics.event.OnboardingFlow;

import app.repository.BusinessConfigRepository;
import app.repository.CustomerNumberRepository;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import banner.SignUpMode;

import org.apache.commons.lang3.ArrayUtils;

import sa.dalnevan.vm.chat.application.Chat;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.MobileNumber;
import sa.dalnevan.vm.model.NavigationModel;
import sa.dalnevan.vm.model.StreamingService;
import sa.dalnevan.vm.model.UserProfile;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.promo.LaunchPromo;
import sa.dalnevan.vm.type.AccessType;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.type.plan.ProductType;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.dashboard.otherservices.advertisment.AdvertisementActivity;
import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanBundle;
import sa.dalnevan.vm.ui.plan.changeplan.ui.ManageYourPlanActivity;
import sa.dalnevan.vm.ui.quickTopup.QuickTopUpActivity;
import sa.dalnevan.vm.ui.splash.SplashActivity;
import sa.dalnevan.vm.ui.storefront.StorefrontActivity;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.PreferenceHelper;
import sa.dalnevan.vm.util.ParseUtils;
import sa.dalnevan.vm.util.LogUtils;
import java.util.Objects;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;
import actions.ActionType;
import optionalservices.OptionalServiceType;
import app.feature.FeatureGate;
import app.network.AuthHeaderInterceptor;

/**
 * Resolves {@link NavigationDetails} into the intent of the screen to open and launches it.
 */
public class NavigationRouter {

    /**
     * Log tag passed to LogUtils when resolveIntent is called with missing arguments.
     */
    private static final String TAG = "NavigationManager";

    // -------------------------------------------------------------------------
    // Navigation Entry Point
    // -------------------------------------------------------------------------

    /**
     * Launches the screen identified by the provided {@link NavigationDetails},
     * falling back to the splash screen when no intent can be resolved.
     */
    public void navigate(Context context, NavigationDetails navigationData) {
        // All routing decisions live in resolveIntent; this method only handles the null result,
        // tracking and launch.
        Intent intentToLaunch = resolveIntent(context, navigationData);

        // A null intent covers missing arguments, logged-out users asking for a gated screen,
        // unknown content services, incomplete one-off allowance params and unmatched actions.
        if (intentToLaunch == null) {
            // A HOME request that resolves to nothing is dropped silently: no splash, no tracking
            // and no activity start.
            if (navigationData.getScreen() == NavigationDetails.NavigationScreen.HOME) {
                return;
            }
            // Every other unresolved request still opens the splash screen, so the caller always
            // lands on some screen.
            intentToLaunch = SplashActivity.intentFactory.createIntent(context);
        }

        // Tracking runs only once an intent exists, after resolveIntent has added any per-action
        // params such as amount or ProcessType.
        NavigationTracker.trackNavigation(navigationData);
        NavigationTracker.logNavigationRequest();

        // CLEAR_TOP makes Android finish any activities above an existing instance of the target
        // in the task instead of stacking a second copy.
        intentToLaunch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intentToLaunch);
    }

    // -------------------------------------------------------------------------
    // Navigation Dispatch
    // -------------------------------------------------------------------------

    /**
     * Resolves the target {@link Intent} for the requested action, checking login state
     * and enabled features. Returns null when nothing should be opened.
     */
    public Intent resolveIntent(Context context, NavigationDetails navigationData) {
        // blockingFirst blocks the calling thread until the cached config emits its first item;
        // this read happens before the null checks below.
        BusinessConfig businessConfig = BusinessConfigRepository.getInstance()
                .getBusinessConfig(DataSource.CACHE).blockingFirst();

        // Both arguments are required because every branch below reads the action and builds
        // intents from the context.
        if (context == null || navigationData == null) {
            LogUtils.logErrorWithTag(TAG, "Must provide Context & NavigationDetails");
            return null;
        }

        // Users who are not logged in only reach the storefront, except for chat and quick top-up
        if (!UserSessionHelper.isLoggedIn() && isNotChatOrQuickTopup(navigationData)) {
            // Every logged-out request except Login is saved in CustomerNumberRepository; a Login
            // request leaves any previously saved details in place.
            if (navigationData.getAction() != ActionType.Login) {
                CustomerNumberRepository.getInstance().setNavigationDetails(navigationData);
            }
            // Only StoreFront and Login open a screen for logged-out users; any other action falls
            // through to the null return.
            if (navigationData.getAction() == ActionType.StoreFront || navigationData.getAction() == ActionType.Login) {
                // The param, when present, is parsed as the SIM management id, so "12" gives 12
                // and an empty param gives 0; a non-numeric param makes Integer.parseInt throw
                // NumberFormatException out of this method.
                int simManagementId = 0;
                if (!TextUtils.isEmpty(navigationData.getParam())) {
                    simManagementId = Integer.parseInt(navigationData.getParam());
                }
                return StorefrontActivity.createPlanIntent(context, SignUpMode.SING_UP, simManagementId, navigationData.getAction());
            }
            return null;
        }

        // selectedNumber is used by the fallback intents and EsimQR tracking. The direct intents
        // below pass the raw number details, which may be null.
        NumberDetails selectedNumber = navigationData.getNumberDetails() == null
                ? UserPreferences.getHomeSelectedNumber() : navigationData.getNumberDetails();

        // Logged-out users reach this switch only for InAppChat and QuickTopup; for every other
        // action the user is logged in here.
        switch (navigationData.getAction()) {
            case InAppChat:
                // Chat opens when the onboarding flow is active with onboarding chat enabled, or
                // whenever self-care chat is enabled; for example, the self-care flag alone is
                // enough outside onboarding.
                if ((FlowState.getFlow() == OnboardingFlow.ONBOARDING
                        && businessConfig.isEnableChatOnboarding())
                        || businessConfig.isEnableChatSelfcare()) {
                    return buildChatIntent(context, navigationData.getNumberDetails());
                } else {
                    return buildFallbackIntent(context, selectedNumber, navigationData.getAction().getValue());
                }

            case QuickTopup:
                // The quick top-up flag gates both logged-in and logged-out users; with it off, a
                // logged-out user gets null from the fallback.
                if (businessConfig.isFeatureEnableQuickTopUp()) {
                    if (!UserSessionHelper.isLoggedIn()) {
                        // Logged-out users get the standalone quick top-up screen with a zero
                        // argument, while logged-in users open it through HomeActivity with plan
                        // id "0".
                        return QuickTopUpActivity.createIntent(context, 0);
                    } else {
                        return HomeActivity.newIntentWithNumber(context, navigationData.getAction(), navigationData.getNumberDetails(), "0");
                    }
                } else {
                    return buildFallbackIntent(context, selectedNumber, navigationData.getAction().getValue());
                }

            case ChangePlans:
            case LRP_OFFER:
            case LRD_OFFER:
            case LATE_RENEWAL:
            case ERP_OFFER:
            case ERD_OFFER:
            case EARLY_RENEWAL:
                // All plan-change and renewal offer actions share one builder and open the
                // manage-plan screen; the branches below differ only in where the plan ids come
                // from.
                ChangePlanBundle.Builder bundle = new ChangePlanBundle.Builder()
                        .setCurrentPlansInfo(navigationData.getCurrentPlanInfoBundle())
                        .setNumberDetails(navigationData.getNumberDetails())
                        .setRequestType(PlanEntryPoint.MANAGE_PLAN);
                // Sources are tried in a fixed order: plan info first, then the params map, then
                // the current-plan bundle with its DTO, and finally the single param.
                if (navigationData.getPlanInfo() != null) {
                    bundle.setPlanIds(ParseUtils.parseIntList(navigationData.getPlanInfo().getPlanIDs()));
                    return ManageYourPlanActivity.Companion.createIntent(context, bundle.build());
                } else if (navigationData.getParams() != null) {
                    // The params map goes into the bundle unchanged, while the plan ids still come
                    // from the single param string.
                    bundle.setMap((HashMap) navigationData.getParams());
                    bundle.setPlanIds(ParseUtils.parseIntList(navigationData.getParam()));
                    return ManageYourPlanActivity.Companion.createIntent(context, bundle.build());
                } else if (navigationData.getCurrentPlanInfoBundle() != null) {
                    // Carry the DTO and its selected packages
                    LaunchPromo launchPromo = new LaunchPromo();
                    launchPromo.setDto(navigationData.getDTO());
                    bundle.setLaunchPromo(launchPromo);
                    // Without a DTO no plan ids are set, so the bundle carries only the current
                    // plans, number details and request type.
                    if (navigationData.getDTO() != null) {
                        bundle.setPlanIds((ArrayList) navigationData.getDTO().getSelectedPackages());
                    }
                    return ManageYourPlanActivity.Companion.createIntent(context, bundle.build());
                } else {
                    // With nothing else available, the single param is parsed as a plan id list by
                    // ParseUtils.
                    bundle.setPlanIds(ParseUtils.parseIntList(navigationData.getParam()));
                    return ManageYourPlanActivity.Companion.createIntent(context, bundle.build());
                }

            case ChangePlanPredefined:
                // The predefined plan name is tracked before resolving, and the same param is
                // passed on as the plan id.
                NavigationTracker.addParam("predefinedPlanName", navigationData.getParam());
                return HomeActivity.newIntentWithNumber(context, navigationData.getAction(), navigationData.getNumberDetails(), navigationData.getParam());

            case BuyNewPack:
                if (FeatureGate.isEnabled(FeatureFlag.PACK_BASED_DASHBOARD)) {
                    return HomeActivity.newIntentWithNumber(context, ActionType.BuyNewPack, navigationData.getNumberDetails(), navigationData.getParam());
                }
                return buildFallbackIntent(context, selectedNumber, navigationData.getAction().getValue());

            case Topup:
                // "0" is the default amount when neither the params map nor the single param
                // supplies one.
                String topupPlanId = "0";
                // A non-empty params map wins over the single param even without an "amount" key;
                // then the amount stays "0". For example, params {amount=50} gives "50", and no
                // params with param "30" gives "30".
                if (ListUtils.isNotEmpty(navigationData.getParams())) {
                    String amount = navigationData.getParams().get("amount");
                    if (!TextUtils.isEmpty(amount)) {
                        topupPlanId = amount;
                    }
                } else if (ViewUtils.isNotEmpty(navigationData.getParam())) {
                    // Only the single-param form records the amount for tracking; an amount from
                    // the map is not tracked here.
                    NavigationTracker.addParam("amount", navigationData.getParam());
                    topupPlanId = navigationData.getParam();
                }
                return HomeActivity.newIntentWithNumber(context, navigationData.getAction(), navigationData.getNumberDetails(), topupPlanId);

            case AutoTop:
                if (FeatureGate.isEnabled(FeatureFlag.AUTOTOPUP)) {
                    // Same amount rules as Topup, but this branch adds no tracking param and runs
                    // only when the auto top-up feature is enabled.
                    String autoTopupPlanId = "0";
                    if (ListUtils.isNotEmpty(navigationData.getParams())) {
                        String amount = navigationData.getParams().get("amount");
                        if (!TextUtils.isEmpty(amount)) {
                            autoTopupPlanId = amount;
                        }
                    } else if (ViewUtils.isNotEmpty(navigationData.getParam())) {
                        autoTopupPlanId = navigationData.getParam();
                    }
                    return HomeActivity.newIntentWithNumber(context, navigationData.getAction(), navigationData.getNumberDetails(), autoTopupPlanId);
                }
                return buildFallbackIntent(context, selectedNumber, navigationData.getAction().getValue());

            case AddSIM:
                // The family onboarding flow is set in shared FlowState during resolution, before
                // any screen opens, so later FlowState.getFlow reads see it.
                FlowState.setFlow(OnboardingFlow.FAMILY_ONBOARDING);
                NavigationTracker.addParam("ProcessType", CategoryType.FAMILY.getValue());
                return HomeActivity.newIntentWithNumber(context, navigationData.getAction(), navigationData.getNumberDetails(), "");

            case AddDevice:
                // Same as AddSIM but with the IoT onboarding flow and IoT category for tracking.
                FlowState.setFlow(OnboardingFlow.IOT_ONBOARDING);
                NavigationTracker.addParam("ProcessType", CategoryType.IOT.getValue());
                return HomeActivity.newIntentWithNumber(context, navigationData.getAction(), navigationData.getNumberDetails(), "");

            case AddRoaming:
                // The roaming tracking param is added before the feature check, so it is recorded
                // even when the fallback intent is returned.
                NavigationTracker.addParam("RoamingInternationalType", RoamingCategory.ROAMING.value);
                if (FeatureGate.isEnabled(FeatureFlag.ADD_ROAMING_PLANS)) {
                    int validity = 0;
                    String countryCode = "";
                    // Validity defaults to 0 and is parsed only when the params carry a non-empty
                    // "validity" value; a non-numeric value throws NumberFormatException.
                    if (navigationData.getParams() != null && !TextUtils.isEmpty(navigationData.getParams().get("validity"))) {
                        validity = Integer.parseInt(navigationData.getParams().get("validity"));
                    }
                    // Whenever a params object exists, the country code comes from it, even if it
                    // holds no "countryCode" entry; plan info is consulted only when there are no
                    // params.
                    if (navigationData.getParams() != null) {
                        countryCode = navigationData.getParams().get("countryCode");
                    } else if (navigationData.getPlanInfo() != null
                            && navigationData.getPlanInfo().getCountryCode() != null
                            && !navigationData.getPlanInfo().getCountryCode().isEmpty()) {
                        countryCode = navigationData.getPlanInfo().getCountryCode();
                    }
                    return HomeActivity.newIntentWithValidity(context, navigationData.getAction(), navigationData.getNumberDetails(), countryCode, validity);
                }
                return buildFallbackIntent(context, selectedNumber, navigationData.getAction().getValue());

            case International:
            case Booster:
                // International and Booster share one gate: the INTERNATIONAL_MINUTES optional
                // service must be listed in the business config.
                if (hasMatchingService(businessConfig.getCompleteServicesList(),
                        OptionalServiceType.INTERNATIONAL_MINUTES)) {
                    // The param and the validity from the navigation details are passed through
                    // unchanged.
                    return HomeActivity.newIntentWithValidity(context,
                            navigationData.getAction(),
                            navigationData.getNumberDetails(),
                            navigationData.getParam(),
                            navigationData.getValidity());
                } else {
                    return buildFallbackIntent(context, selectedNumber, navigationData.getAction().getValue());
                }

            // CVM pack and CVM promotion actions are not gated and pass the param straight through
            // as the plan id.
            case BuyCVMPack:
                return HomeActivity.newIntentWithNumber(context, navigationData.getAction(), navigationData.getNumberDetails(), navigationData.getParam());

            case CVMPromotionPlan:
                return HomeActivity.newIntentWithNumber(context, navigationData.getAction(), navigationData.getNumberDetails(), navigationData.getParam());

            case AdvertisementCallBlock:
                // Advertisement call blocking opens its own activity instead of going through
                // HomeActivity.
                if (FeatureGate.isEnabled(FeatureFlag.ADVERTISEMENT_CALL_BLOCK)) {
                    return AdvertisementActivity.createIntent(context, navigationData.getNumberDetails());
                }
                return buildFallbackIntent(context, selectedNumber, navigationData.getAction().getValue());

            case PromotionalAds:
                // Plan info, when present, supplies the plan id string, and the single param is
                // ignored.
                String planId = navigationData.getPlanInfo() != null
                        ? navigationData.getPlanInfo().getPlanIDs()
                        : navigationData.getParam();
                return HomeActivity.newIntentWithNumber(context, navigationData.getAction(), navigationData.getNumberDetails(), planId);

            case SpinTheWheel:
                // Spin-the-wheel is gated on the business-config flag rather than FeatureGate.
                if (businessConfig.isFeatureShowSpinTheWheel()) {
                    return HomeActivity.newIntent(context, navigationData.getAction());
                }
                return buildFallbackIntent(context, selectedNumber, navigationData.getAction().getValue());

            case Sustainability:
                if (FeatureGate.isEnabled(FeatureFlag.CARBON_FOOTPRINT)) {
                    return HomeActivity.newIntent(context, navigationData.getAction());
                }
                return buildFallbackIntent(context, selectedNumber, navigationData.getAction().getValue());

            case RewardHistory:
                // RewardHistory and RewardsProgram share the same tap-on-reward-section flag.
                if (businessConfig.isTapOnRewardSectionEnabled()) {
                    return HomeActivity.newIntent(context, navigationData.getAction());
                }
                return buildFallbackIntent(context, selectedNumber, navigationData.getAction().getValue());

            case RedeemPromotion:
                return HomeActivity.newIntentWithNumber(context, navigationData.getAction(), navigationData.getNumberDetails(), navigationData.getParam());

            case DataShare:
            case DataSharePool:
                // Both data share actions share the DATA_SHARE_POOL flag and open HomeActivity
                // with the action unchanged.
                if (FeatureGate.isEnabled(FeatureFlag.DATA_SHARE_POOL)) {
                    return HomeActivity.newIntent(context, navigationData.getAction());
                }
                return buildFallbackIntent(context, selectedNumber, navigationData.getAction().getValue());

            case RewardsProgram:
                if (businessConfig.isTapOnRewardSectionEnabled()) {
                    return HomeActivity.newIntent(context, navigationData.getAction());
                }
                return buildFallbackIntent(context, selectedNumber, navigationData.getAction().getValue());

            case ContentService:
                // The param must name a known streaming service; otherwise null is returned, which
                // navigate turns into the splash screen unless the target is HOME.
                StreamingService service = StreamingService.ofValue(navigationData.getParam());
                if (service != null) {
                    return HomeActivity.newContentServiceIntent(context, ActionType.ContentService, service);
                }
                return null;

            case ContentServiceList:
                // The content service list needs no param or gate.
                return HomeActivity.newIntent(context, ActionType.ContentServiceList);

            case ContentServiceDetails:
                // Same rule as ContentService: an unknown param yields null instead of the
                // fallback intent.
                StreamingService detailService = StreamingService.ofValue(navigationData.getParam());
                if (detailService != null) {
                    return HomeActivity.newContentServiceIntent(context, ActionType.ContentServiceDetails, detailService);
                }
                return null;

            case EvtaLia:
                // The MESSAGE_CENTRE flag gates this action; with it off, the feature-not-enabled
                // intent is returned.
                if (FeatureGate.isEnabled(FeatureFlag.MESSAGE_CENTRE)) {
                    return HomeActivity.newIntent(context, ActionType.EvtaLia);
                }
                return buildFallbackIntent(context, selectedNumber, navigationData.getAction().getValue());

            case PaymentMethodManagement:
                // The payment-method entry must appear in the configured main or more menu before
                // anything else is checked.
                if (!hasMatchingMenuItem(businessConfig.getNavigation(), ActionType.PaymentMethodManagement)) {
                    return buildFallbackIntent(context, selectedNumber, navigationData.getAction().getValue());
                }
                // A non-empty param also needs payment history to be shown; an empty param opens
                // the screen regardless of that flag.
                if (ViewUtils.isNotEmpty(navigationData.getParam()) && businessConfig.isShowPaymentHistory()) {
                    return HomeActivity.newIntentWithNumber(context, navigationData.getAction(), navigationData.getNumberDetails(), navigationData.getParam());
                } else if (!ViewUtils.isNotEmpty(navigationData.getParam())) {
                    return HomeActivity.newIntentWithNumber(context, navigationData.getAction(), navigationData.getNumberDetails(), navigationData.getParam());
                } else {
                    // Reached only when the param is non-empty and payment history is hidden.
                    return buildFallbackIntent(context, selectedNumber, navigationData.getAction().getValue());
                }

            case Dashboard:
            case PaymentHistory:
            case Profile:
            case More:
            case Login:
            case LineValidity:
            case FAQ:
            case NorviTro:
            case StopPlan:
            case UpdateCC:
            case BlockedCountry:
            case ManageNumber:
            case DataShareBrief:
            case RaiseComplaint:
            case WalletBreakDown:
            case PlanPause:
            case UPDATE_ID:
                // These actions are not gated by any config or feature flag and only need a
                // logged-in user.
                return HomeActivity.newIntent(context, navigationData.getAction());

            case Services:
            case OurYoutubeChannel:
            case PlayAndWin:
            case Loyalty:
            case Settings:
            case UsageHistory:
            case MGM:
            case ReferFriend:
                // These actions open only when the configured menu has a matching entry;
                // markIfMenuItemMatches decides the match, and an action whose ordinal it does not
                // list can never match.
                if (hasMatchingMenuItem(businessConfig.getNavigation(), navigationData.getAction())) {
                    return HomeActivity.newIntent(context, navigationData.getAction());
                } else {
                    return buildFallbackIntent(context, selectedNumber, navigationData.getAction().getValue());
                }

            case RenmeLix:
                // Each of the following service actions is gated on its own optional service type
                // appearing in the complete services list.
                if (hasMatchingService(businessConfig.getCompleteServicesList(),
                        OptionalServiceType.CALL_ME_BACK)) {
                    return HomeActivity.newIntent(context, navigationData.getAction());
                } else {
                    return buildFallbackIntent(context, selectedNumber, navigationData.getAction().getValue());
                }

            case StoreLocator:
                if (hasMatchingService(businessConfig.getCompleteServicesList(),
                        OptionalServiceType.STORE_LOCATOR)) {
                    return HomeActivity.newIntent(context, navigationData.getAction());
                } else {
                    return buildFallbackIntent(context, selectedNumber, navigationData.getAction().getValue());
                }

            case InternationalCreditTransfer:
                if (hasMatchingService(businessConfig.getCompleteServicesList(),
                        OptionalServiceType.INTERNATIONAL_CREDIT_TRANSFER)) {
                    return HomeActivity.newIntent(context, navigationData.getAction());
                } else {
                    return buildFallbackIntent(context, selectedNumber, navigationData.getAction().getValue());
                }

            case CreditTransfer:
                if (hasMatchingService(businessConfig.getCompleteServicesList(),
                        OptionalServiceType.LOCAL_CREDIT_TRANSFER)) {
                    return HomeActivity.newIntent(context, navigationData.getAction());
                } else {
                    return buildFallbackIntent(context, selectedNumber, navigationData.getAction().getValue());
                }

            case DataTransfer:
                if (hasMatchingService(businessConfig.getCompleteServicesList(),
                        OptionalServiceType.DATA_TRANSFER)) {
                    return HomeActivity.newIntent(context, navigationData.getAction());
                } else {
                    return buildFallbackIntent(context, selectedNumber, navigationData.getAction().getValue());
                }

            case EsimQR:
                // The product type is tracked even when no number is available.
                NavigationTracker.addParam("SIMRetrievalOptionsType", ProductType.SHARE_ESIM_QR_CODE.getValue());
                // Tracking reads selectedNumber, so missing number details fall back to the home
                // selected number; with neither, these params are left out.
                if (selectedNumber != null) {
                    NavigationTracker.addParam("SIMUrl", selectedNumber.geteSIMUrl());
                    NavigationTracker.addParam("number", selectedNumber.getNumber());
                }
                // The intent gets the raw number details, which may be null, not the fallback
                // number used for tracking.
                return HomeActivity.newIntentWithNumber(context, navigationData.getAction(), navigationData.getNumberDetails(), "");

            case AdvanceCreditServices:
                if (FeatureGate.isEnabled(FeatureFlag.ADVANCE_CREDIT)) {
                    return HomeActivity.newIntent(context, navigationData.getAction());
                }
                return buildFallbackIntent(context, selectedNumber, navigationData.getAction().getValue());

            case OneOffAllowance:
                String oneOffPlanId;
                NumberDetails oneOffNumber;
                // With a params map, both "MSISDN" and "amount" are required; if either is empty
                // no intent is built and navigate shows the splash screen.
                if (ListUtils.isNotEmpty(navigationData.getParams())) {
                    String msisdn = navigationData.getParams().get("MSISDN");
                    oneOffPlanId = navigationData.getParams().get("amount");
                    if (TextUtils.isEmpty(msisdn) || TextUtils.isEmpty(oneOffPlanId)) {
                        return null;
                    }
                    // A fresh NumberDetails is built from the MSISDN with owner access, replacing
                    // any number details on the request.
                    oneOffNumber = new NumberDetails();
                    oneOffNumber.setMobileNumber(new MobileNumber(msisdn));
                    oneOffNumber.setAccessTypeName(AccessType.OWNER);
                } else {
                    // Without params the single param is the plan id and the request's own number
                    // details are used, even if null.
                    oneOffPlanId = navigationData.getParam();
                    oneOffNumber = navigationData.getNumberDetails();
                }
                return HomeActivity.newIntentWithNumber(context, navigationData.getAction(), oneOffNumber, oneOffPlanId);

            default:
                // Actions not listed above resolve to nothing, the same as a failed gate for a
                // logged-out user.
                return null;
        }
    }

    // -------------------------------------------------------------------------
    // Chat intent builder
    // -------------------------------------------------------------------------

    /**
     * Builds the chat launch {@link Intent} used by the {@link ActionType#InAppChat} navigation
     * action, as the logged-in user when a profile is available.
     */
    public Intent buildChatIntent(Context context, NumberDetails numberDetails) {
        // The profile decides which provideChat overload is used; it is read before the login
        // check below.
        UserProfile userProfile = UserSessionHelper.getUserProfile();

        // userEmail is filled from the number details' number string and stays empty when the
        // details or number are missing.
        String userEmail = "";
        if (numberDetails != null && numberDetails.getNumber() != null) {
            userEmail = numberDetails.getNumber();
        }

        // The chat badge preference is set to true on every call, including calls made by
        // resolveIntent without a launch.
        PreferenceHelper.putBoolean3(context, "pref_chat_badge", true);

        BusinessConfig businessConfig = BusinessConfigRepository.getInstance()
                .getBusinessConfig(DataSource.CACHE).blockingFirst();

        // Missing number details leave the avatar at the placeholder; the user still chats signed in.
        if (UserSessionHelper.isLoggedIn() && userProfile != null) {
            // The signed-in overload passes profile names, the avatar resource, the session email,
            // auth headers and config values such as the session refresh interval and chat base
            // URL.
            return Chat.provideChat(context,
                    userEmail,
                    userProfile.getFirstName(),
                    userProfile.getLastName(),
                    userProfile.getFullName(),
                    ThemeImageResolver.getDrawableResId(numberDetails != null ? numberDetails.getAvatarName() : null),
                    UserSessionHelper.getEmail(),
                    FlowState.getFeature().name() + " " + FlowState.getScreen().name(),
                    AuthHeaderInterceptor.buildHeaders(),
                    businessConfig.getChatActiveSessionRefreshSeconds(),
                    "",
                    businessConfig.getSupportNumber(),
                    businessConfig.getChatGenesysBaseUrl(),
                    () -> {
                    });
        } else {
            // Logged-out users, or logged-in users without a stored profile, get the anonymous
            // overload with only context, headers and config values.
            return Chat.provideChat(context,
                    FlowState.getFeature().name() + " " + FlowState.getScreen().name(),
                    AuthHeaderInterceptor.buildHeaders(),
                    businessConfig.getChatActiveSessionRefreshSeconds(),
                    "",
                    () -> {
                    },
                    businessConfig.getSupportNumber(),
                    businessConfig.getChatGenesysBaseUrl());
        }
    }

    // -------------------------------------------------------------------------
    // Private helpers
    // -------------------------------------------------------------------------

    /**
     * Returns true when the current navigation data is NOT for a chat or quick-top-up flow.
     */
    private boolean isNotChatOrQuickTopup(NavigationDetails data) {
        // Logged-out users may continue with chat and quick top-up, so only these two actions skip
        // the storefront branch in resolveIntent.
        return data.getAction() != ActionType.InAppChat && data.getAction() != ActionType.QuickTopup;
    }

    /**
     * Logged-in users see the home screen with FEATURE_NOT_ENABLED and the blocked action's value
     * as its param; logged-out users get null, which navigate turns into the splash screen unless
     * the target is HOME.
     */
    private Intent buildFallbackIntent(Context context, NumberDetails selectedNumber, String action) {
        if (UserSessionHelper.isLoggedIn()) {
            return HomeActivity.newIntentWithNumber(context, ActionType.FEATURE_NOT_ENABLED, selectedNumber, action);
        }
        return null;
    }

    /**
     * A missing navigation model counts as no match, so menu-gated actions fall back.
     */
    private boolean hasMatchingMenuItem(NavigationModel model, ActionType action) {
        if (model == null) return false;
        // Main and more items are searched together, so an entry in either list satisfies the
        // gate.
        String[] allItems = ArrayUtils.addAll(model.getMainItems(), model.getMoreItems());
        // An AtomicBoolean is the mutable holder the lambda can set, since Java lambdas may only
        // capture effectively final locals; every item is visited, with no early exit.
        AtomicBoolean matched = new AtomicBoolean(false);
        Stream.of(allItems).forEach(
                s -> markIfMenuItemMatches(action, matched, s));
        return matched.get();
    }

    private boolean hasMatchingService(String[] services, OptionalServiceType targetService) {
        // Matches when any listed service string resolves to exactly the target OptionalServiceType.
        AtomicBoolean matched = new AtomicBoolean(false);
        Stream.of(services).forEach(
                s -> markIfServiceMatches(targetService, matched, s));
        return matched.get();
    }

    /**
     * Sets the flag only for the action ordinals listed below; any other action leaves it
     * untouched, so hasMatchingMenuItem returns false for it.
     */
    private static void markIfMenuItemMatches(ActionType action, AtomicBoolean matched, String value) {
        NavigationItem item = NavigationItem.ofValue(value);
        // Cases are ActionType ordinals
        switch (action.ordinal()) {
            case 23:
                if (item == NavigationItem.REDEEM) {
                    matched.set(true);
                }
                break;
            case 52:
                if (Objects.equals(item, NavigationItem.PAYMENT)) {
                    matched.set(true);
                }
                break;
            case 57:
                if (item == NavigationItem.SERVICES) {
                    matched.set(true);
                }
                break;
            case 58:
                if (item == NavigationItem.OUR_YOUTUBE_CHANNEL) {
                    matched.set(true);
                }
                break;
            case 87:
                if (item == NavigationItem.PLAY_AND_WIN) {
                    matched.set(true);
                }
                break;
            case 60:
                if (Objects.equals(item, NavigationItem.OFFERS)) {
                    matched.set(true);
                }
                break;
            case 43:
                if (item == NavigationItem.SETTINGS) {
                    matched.set(true);
                }
                break;
            case 44:
            // Both ordinals here match the same refer-a-friend menu entry.
            case 55:
                if (Objects.equals(item, NavigationItem.REFER_A_FRIEND)) {
                    matched.set(true);
                }
                break;
            case 53:
                if (Objects.equals(item, NavigationItem.USAGE)) {
                    matched.set(true);
                }
                break;
            default:
                break;
        }
    }

    private static void markIfServiceMatches(OptionalServiceType targetService, AtomicBoolean matched, String value) {
        // A service string that maps to a different type, or to no type, leaves the flag
        // unchanged.
        if (OptionalServiceType.ofValue(value) == targetService) {
            matched.set(true);
        }
    }

}
