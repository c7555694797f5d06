/*
 * Holds the remote business configuration that Gson fills from snake_case JSON keys through
 * @SerializedName, and hands it to the rest of the app through getters and a few derived answers.
 * Most methods return a field exactly as parsed. A smaller set chooses between platform or build
 * variants (GlobalEnvSetting.isHms, EndpointConfig.isBetaFeature), substitutes defaults for null
 * or zero values, copies and formats denomination arrays, or matches version whitelists against
 * AppInfo.getVersionNumber(). Field initializers supply the values that stand whenever the parse
 * leaves a field untouched. Within this class, only setDashboardCvmBanners and the lazy creation
 * in getManagePlanChips write fields after parsing, and no getter depends on another having been
 * called first.
 */
package sa.dalnevan.vm.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.xms.g.utils.GlobalEnvSetting;

import app.intro.IntroViewConfig;
import app.otp.OtpFlowType;
import app.wallet.WalletBreakdownItem;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.ads.AdsDetails;
import sa.dalnevan.vm.model.eligibility.EligibilityType;
import sa.dalnevan.vm.model.intro.IntroItem;
import sa.dalnevan.vm.model.voucher.ManagePlanChips;
import sa.dalnevan.vm.type.ProductCategoryNew;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.dashboard.quickservices.data.QuickService;
import sa.dalnevan.vm.ui.dashboard.quickservices.data.QuickserviceData;
import sa.dalnevan.vm.ui.pack_buy.type.PackType;
import sa.dalnevan.vm.ui.paymentcards.ccdialog.CreditCardBottomSheetController;
import sa.dalnevan.vm.ui.protection_channel.FraudItemsType;
import sa.dalnevan.vm.ui.protection_channel.FraudValidation;
import sa.dalnevan.vm.ui.signup.SimTypeItems;
import sa.dalnevan.vm.util.AppInfo;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.LogUtils;
import sa.dalnevan.vm.util.Version;

/**
 * A single parsed snapshot of the configuration. Every field is read through its own accessor or,
 * for the few public ones, directly, and the ObjectDataModel base supplies the caching hook that
 * shouldMaintainMemoryCache answers at the bottom.
 */
public class BusinessConfig extends ObjectDataModel {
    /**
     * Wildcard entry for the version whitelists read by isFeatureAvailable. An array containing
     * exactly this lowercase string enables the feature for every app version, while "ALL" or "
     * all" would not match, because ArrayUtils.contains compares with equals.
     */
    private static final String ALL = "all";
    /**
     * Log tag shared by both major-release checks, so their debug and info lines can be filtered
     * together.
     */
    private static final String TAG = "BusinessConfig";
    @SerializedName("evdara_login_sim_replacement_url")
    private String evdaraLoginSimReplacementUrl;
    @SerializedName("evdara_login_url")
    private String evdaraLoginUrl;
    @SerializedName("evdara_login_preprod_sim_replacement_url")
    private String evdaraPreprodLoginSimReplacementUrl;
    @SerializedName("evdara_preprod_login_url")
    private String evdaraPreprodLoginUrl;
    @SerializedName("add_ons_data")
    private String[] addOns;
    /**
     * This is one of seven denomination arrays, together with allowanceRequest,
     * autoAllowanceRecharges, autoRechargeValues, familySingupTopupValues, rechargesValues and
     * transferValues. All seven are exposed only through the getCloned… helpers and
     * getFamilySignUpClonedTopupValues, which copy the array before formatting it.
     */
    @SerializedName("list_of_allowance_recharges")
    private String[] allowanceRecharges;
    @SerializedName("list_of_allowance_requests")
    private String[] allowanceRequest;
    @SerializedName("anghami_content_service_huawei_url")
    private String anghamiContentServiceHuaweiUrl;
    @SerializedName("anghami_content_service_playstore_url")
    private String anghamiContentServicePlayStoreUrl;
    /**
     * Protected, like appDownloadUrlHuawei and appDownloadUrlIos, so subclasses can read these
     * directly. getAppDownloadUrl chooses between the first two by platform.
     */
    @SerializedName("app_download_url_android")
    protected String appDownloadUrl;
    @SerializedName("app_download_url_android_huawei")
    protected String appDownloadUrlHuawei;
    @SerializedName("app_download_url_ios")
    protected String appDownloadUrlIos;
    @SerializedName("list_of_autoallowance_recharges")
    private String[] autoAllowanceRecharges;
    @SerializedName("list_of_autorecharges")
    private String[] autoRechargeValues;
    @SerializedName("auto_topup_preselected_value")
    private String autoTopupPreselectedValue;
    @SerializedName("best_seller_enabled")
    private boolean bestSellerEnabled;
    @SerializedName("blutv_content_service_huawei_url")
    private String blutvContentServiceHuaweiUrl;
    @SerializedName("blutv_content_service_playstore_url")
    private String blutvContentServicePlayStoreUrl;
    @SerializedName("buy_plan_screen_json")
    private ArrayList<BuyPackViewJsonModel> buyPlanScreenJson;
    @SerializedName("call_me_back_threshold")
    private double renmeLixThreshold;
    @SerializedName("chat_active_session_refresh_seconds")
    private int chatActiveSessionRefreshSeconds;
    @SerializedName("chat_genesys_base_url")
    private String chatGenesysBaseUrl;
    @SerializedName("check_line_validity")
    private boolean checkLineValidity;
    @SerializedName("complaints_contact_us_url")
    private String complaintsContactUsUrl;
    @SerializedName("complaints_customer_right_url")
    private String complaintsCustomerRightUrl;
    @SerializedName("complaints_store_url")
    private String complaintsStoreUrl;
    @SerializedName("complaints_terms_offering_url")
    private String complaintsTermsOfferingUrl;
    /**
     * Primitive ints such as this one read 0 when the parse does not set them, and their getters
     * pass that 0 through unchanged. Only maxNumbersQuickTopUpCount and numberSearchLimit replace
     * such values with defaults.
     */
    @SerializedName("configure_default_otp_digits")
    private int configureDefaultOtp_digits;
    @SerializedName("configure_otp_digits_for_deactivation")
    private int configureOtpDigitsForDeactivation;
    @SerializedName("convert_voice_minutes_to_hours_threshold")
    private int convertVoiceMinutesToHoursThreshold;
    @SerializedName("country_selection_type_elligibility")
    private List<EligibilityType> countrySelectionTypeEligibility;
    /**
     * The last of the four arrays that getCompleteServicesList concatenates, after
     * roamingInternational, dataSharePool and otherServicesList. It is also returned raw by
     * getCreditTransfer.
     */
    @SerializedName("credit_transfer")
    private String[] creditTransfer;
    @SerializedName("credit_transfer_fee")
    private float creditTransferFee;
    @SerializedName("cricket_content_service_huawei_url")
    private String cricketContentServiceHuaweiUrl;
    @SerializedName("cricket_content_service_playstore_url")
    private String cricketContentServicePlayStoreUrl;
    @SerializedName("currency_localization_key")
    protected String currencyLokaliseKey;
    @SerializedName("dashboard_banner_top_period")
    private int dashboardBannerTopPeriod;
    /**
     * Returned live, not copied, by getDashboardComponentsSequence whenever it is non-null.
     */
    @SerializedName("dashboard_component_sequence")
    protected ArrayList<String> dashboardComponentSequence;
    /**
     * The only field with a setter here. setDashboardCvmBanners replaces the list reference after
     * parsing, and getDashboardCvmBanners returns whatever was last stored, which may be null.
     */
    @SerializedName("dashboard_cvm_banners")
    private List<AdsDetails> dashboardCvmBanners;
    /**
     * A version whitelist checked through isFeatureAvailable rather than a boolean flag. Null or
     * empty means off, "all" means on for every version, and otherwise the running version must
     * appear verbatim.
     */
    @SerializedName("dashboard_tutorial_allowed_in")
    private String[] dashboardTutorialAllowedIn;
    /**
     * A null here is hidden by getDataPayAsYouGoRates, which returns a fresh Price instead. The
     * international, local and SMS rate fields further down have no such fallback and can reach
     * callers as null.
     */
    @SerializedName("data_pay_as_you_go_rates")
    private Price dataPayAsYouGoRates;
    @SerializedName("data_pay_as_you_go_rates_auto_renewal_plans")
    private Price dataPayAsYouGoRatesAutoRenewalPlans;
    @SerializedName("data_share_pool")
    private String[] dataSharePool;
    @SerializedName("debit_card_payment_success_string")
    private String debitCardPaymentSuccessString;
    @SerializedName("default_custom_plan_ids_onboarding")
    private List<Integer> defaultCustomPlansIdsOnboarding;
    @SerializedName("default_plan_duration")
    private int defaultPlanDuration;
    /**
     * Parsed as a list, but getDefaultPlanTypeForCalculatingValidity only ever uses its first
     * element.
     */
    @SerializedName("default_plan_type_for_calculating_validity")
    private List<PlanType> defaultPlanTypeForCalculatingValidity;
    @SerializedName("default_auto_renew")
    private boolean defaultValueForAutoRenew;
    @SerializedName("delivery_sim_option")
    private boolean deliverySimOption;
    @SerializedName("disable_carbon_switch")
    private boolean disableCarbonSwitch;
    @SerializedName("disable_digital_offer_flow")
    private boolean disableDigitalOfferFlow;
    @SerializedName("discovery_content_service_huawei_url")
    private String discoveryContentServiceHuaweiUrl;
    @SerializedName("discovery_content_service_playstore_url")
    private String discoveryContentServicePlayStoreUrl;
    @SerializedName("eligibility_id_type")
    private String[] eligibilityIdType;
    @SerializedName("eligibility_visit_visa_id")
    private String eligibilityVisitVisaId;
    @SerializedName("enable_buy_and_earn_feature")
    private boolean enableBuyAndEarnFeature;
    @SerializedName("enable_buy_bundle_streaming_service")
    private boolean enableBuyBundleStreamingService;
    @SerializedName("enable_chat_onboarding")
    private boolean enableChatOnboarding;
    @SerializedName("enable_chat_selfcare")
    private boolean enableChatSelfcare;
    @SerializedName("enable_dyna_trace_feature")
    private boolean enableDynaTraceFeature;
    @SerializedName("enable_family_otp_flow")
    private boolean enableFamilyOtpFlow;
    @SerializedName("enable_legal_stuff_for_payment")
    public boolean enableLegalStuffForPayment;
    @SerializedName("enable_mnp_otp_flow")
    private boolean enableMnpOtpFlow;
    @SerializedName("enable_number_details_required")
    private boolean enableNumberDetailsRequired;
    @SerializedName("enable_offer_list_tap")
    private boolean enableOfferListTap;
    @SerializedName("enable_plan_details_terms_n_condition")
    private boolean enablePlanDetailsTermsCondition;
    @SerializedName("enable_show_feature_enabled")
    private boolean enableShowFeatureEnabled;
    @SerializedName("enable_tap_on_reward_section")
    private boolean enableTapOnRewardSection;
    @SerializedName("family_sim_initial_topup")
    private double familySimInitialTopUp;
    @SerializedName("list_of_fp_signup_recharges")
    private String[] familySingupTopupValues;
    @SerializedName("feature_change_email")
    private boolean featureChangeEmail;
    @SerializedName("feature_change_password")
    private boolean featureChangePassword;
    @SerializedName("feature_content_service_changes_in_friendi")
    private boolean featureContentServiceChangesInFriendi;
    @SerializedName("feature_enable_carbon_confirmation_popup")
    private boolean featureEnableCarbonConfirmationPopup;
    @SerializedName("feature_enable_confirmation_pop_up")
    private boolean featureEnableConfirmationPopUp;
    @SerializedName("feature_enable_help_settings")
    private boolean featureEnableHelpSettings;
    @SerializedName("feature_enable_quick_topup")
    private boolean featureEnableQuickTopUp;
    @SerializedName("feature_enable_sendbird_chat")
    private boolean featureEnableSendbirdChat;
    @SerializedName("feature_esim_qr_codes")
    private boolean featureEsimQrCodes;
    @SerializedName("feature_extend_validity")
    private boolean featureExtendValidity;
    @SerializedName("feature_hide_faq_on_history")
    private boolean featureHideFaqOnHistory;
    @SerializedName("feature_hide_use_my_password")
    private boolean featureHideUseMyPassword;
    @SerializedName("feature_pause_plan")
    private boolean featurePausePlan;
    @SerializedName("feature_qsa_available")
    private boolean featureQsaAvailable;
    @SerializedName("feature_save_voucher_enable_2_36_0")
    private boolean featureSaveVoucherEnable;
    @SerializedName("feature_show_line_validity_in_days")
    private boolean featureShowLineValidityInDays;
    @SerializedName("feature_show_open_libraries")
    private boolean featureShowOpenLibrary;
    @SerializedName("feature_show_reward_history_instead_of_cashback_detail")
    private boolean featureShowRewardHistory;
    /**
     * Read by isFeatureShowVoucher. The separate featureSaveVoucherEnable key above is read by
     * isFeatureSaveVoucherEnable, and the two values are independent of each other.
     */
    @SerializedName("feature_show_save_voucher")
    private boolean featureShowSaveVoucher;
    /**
     * isFeatureShowSpinTheWheel returns this key's value when EndpointConfig.isBetaFeature() is
     * false, and the next key's value when it is true. Setting only one of the two leaves the
     * other build mode at false.
     */
    @SerializedName("feature_show_spin_the_wheel_v_2_36_1")
    private boolean featureShowSpinTheWheel;
    @SerializedName("feature_show_spin_the_wheel_v_2_38_0")
    private boolean featureShowSpinTheWheelKW;
    @SerializedName("feature_show_tags_on_content_service")
    private boolean featureShowTagsOnContentService;
    @SerializedName("feature_show_usage_history")
    private boolean featureShowUsageHistory;
    @SerializedName("feature_show_verified_profile")
    private boolean featureShowVerifiedProfile;
    @SerializedName("feature_stop_plan")
    private boolean featureStopPlan;
    @SerializedName("feature_two_factor_authentication_enabled")
    private boolean featureTwoFactorAuthenticationEnabled;
    @SerializedName("feature_family_product_codes")
    private String feature_family_product_codes;
    @SerializedName("enable_firebase_twitter_login")
    private boolean firebaseAuthForTwitterEnabled;
    /**
     * Stored in configured order. floatingBuyButtonOrder hands out a reversed copy, so the last
     * entry here is the first one its callers see.
     */
    @SerializedName("plans_type_floating_button_order")
    private String[] floatingBuyButtonCategoryOrder;
    @SerializedName("fraud_detail_types")
    private String[] fraudDetailTypes;
    @SerializedName("fraud_items_type")
    private ArrayList<FraudItemsType> fraudItemsType;
    @SerializedName("free_promotions_view_allowed")
    private boolean freePromotionsViewAllowedIn;
    @SerializedName("fraud_validation")
    private FraudValidation frodValidation;
    @SerializedName("hide_language_picker_at_launch")
    private boolean hideLanguagePickerAtLaunch;
    @SerializedName("hide_save_card_option")
    private boolean hideSaveCardOption;
    @SerializedName("hide_view_here_option")
    public boolean hideViewHereOption;
    @SerializedName("hot_offers_enabled")
    private boolean hotOffersEnabled;
    @SerializedName("intro_items")
    private List<List<IntroItem>> introItems;
    @SerializedName("intro_view_configuration")
    private IntroViewConfig introViewConfiguration;
    @SerializedName("is_abser_enabled_for_sim_replacement")
    private boolean isAbserEnabledForSimReplacement;
    @SerializedName("is_call_type_exist_in_dashboard_floating_button")
    private boolean isCallTypeExistInDashboardFloatingButton;
    @SerializedName("is_data_type_exist_in_dashboard_floating_button")
    private boolean isDataTypeExistInDashboardFloatingButton;
    @SerializedName("show_spin_the_wheel_dashboard")
    private boolean isFeatureShowSpinDashboard;
    @SerializedName("is_mix_type_exist_in_dashboard_floating_button")
    private boolean isMixTypeExistInDashboardFloatingButton;
    @SerializedName("enable_tap_payment")
    private boolean isTapPayment;
    @SerializedName("is_international_type_exist_in_dashboard_floating_button")
    private boolean isinternationalCallTypeExistInDashboardFloatingButton;
    @SerializedName("show_flexi_info_message")
    private boolean isshowFlexiInforMessage;
    @SerializedName("just_sim_plans_ids")
    private String[] justSIMPlansIds;
    @SerializedName("just_sim_wallet_balance")
    private int justSimWalletBalance;
    @SerializedName("knet_success_match_string")
    private String knetSuccessMatchUrl;
    @SerializedName("legal_stuff_url")
    private String legalStuffUrl;
    @SerializedName("local_currency")
    private String localCurrency;
    @SerializedName("loyalty_terms_and_conditions")
    String loyaltyTermsAndConditions;
    @SerializedName("card_bins")
    private MadaBins madaCardBins;
    @SerializedName("manage_plans_chips")
    private ManagePlanChips managePlanChips;
    @SerializedName("max_content_service_shown_on_planlist")
    private int maxContentServiceShownOnPlanList;
    @SerializedName("max_family_add")
    private int maxFamilyAdd;
    @SerializedName("max_iot_add")
    private int maxIotAdd;
    /**
     * getMaxNumbersQuickTopUpCount replaces zero or negative values with 3, so a missing key still
     * yields a usable limit.
     */
    @SerializedName("max_numbers_quicktopup_count")
    private int maxNumbersQuickTopUpCount;
    @SerializedName("maximum_credit_transfer_amount")
    private double maximumCreditTransferAmount;
    @SerializedName("maximum_quick_topup_amount")
    private double maximumQuickTopupAmount;
    @SerializedName("member_care_call_number")
    protected String memberCareCallNumber;
    @SerializedName("mgm_error_codes")
    private String[] mgmErrorCodes;
    @SerializedName("min_customer_age")
    protected int minCustomerAge;
    @SerializedName("minimum_days_to_switch_streaming_service")
    private int minDaysToSwitchService;
    /**
     * Used by isMajorAppReleaseAvailable only on non-HMS builds. A value whose trimmed length is
     * two characters or fewer is ignored, and the check then reports false.
     */
    @SerializedName("minimum_fix_version_android")
    private String minimumAppVersionAccepted;
    /**
     * The HMS counterpart, read by isMajorAppReleaseAvailableHuawei under the same two-character
     * length rule.
     */
    @SerializedName("minimum_fix_version_android_huawei")
    private String minimumAppVersionAcceptedHuawei;
    @SerializedName("minimum_credit_transfer_amount")
    private double minimumCreditTransferAmount;
    @SerializedName("minimum_topup_amount")
    private double minimumTopUpAmount;
    @SerializedName("msisdn_syntax_validation_country_code")
    private String msisdnValidationCountryCode;
    @SerializedName("msisdn_syntax_validation_country_iso3")
    private String msisdnValidationCountryISO3;
    @SerializedName("navigation")
    private NavigationModel navigation;
    @SerializedName("next_spin_time_difference_in_seconds")
    private long nextSpinTimeDifferenceInSec;
    @SerializedName("number_of_logins_for_app_rating")
    private int numberOfLoginsForAppRating;
    @SerializedName("number_prefix")
    protected String numberPrefix;
    /**
     * getNumberSearchLimit replaces only an exact 0, with 6. Any other value, including a negative
     * one, is returned as parsed.
     */
    @SerializedName("number_search_limit")
    private int numberSearchLimit;
    @SerializedName("oneoff_topup_preselected_value")
    private String oneOffTopupPreselectedValue;
    @SerializedName("osn_content_service_huawei_url")
    private String osnContentServiceHuaweiUrl;
    @SerializedName("osn_content_service_playstore_url")
    private String osnContentServicePlayStoreUrl;
    @SerializedName("other_local_pay_as_you_go_rates")
    private Price otherLocalPAYGRate;
    @SerializedName("other_sms_pay_as_go")
    private Price otherPAYGSMSRate;
    @SerializedName("other_services_list")
    private String[] otherServicesList;
    @SerializedName("otp_flow_type")
    private OtpFlowType otpFlowType;
    @SerializedName("otp_required_for_create_password")
    private boolean otpRequiredForCreatePassword;
    @SerializedName("paci_timer_seconds")
    private int paciTimerSeconds;
    @SerializedName("pack_based_dashboard_filter_enabled")
    private boolean packBasedDashboardFilterEnabled;
    @SerializedName("pack_summary_expanded_view")
    private boolean packSummaryExpandedView;
    @SerializedName("international_pay_as_you_go_rates")
    private Price payAsYouGoInternationalRate;
    @SerializedName("local_pay_as_you_go_rates")
    private Price payAsYouGoLocalRate;
    @SerializedName("sms_pay_as_go")
    private Price payAsYouGoSMSRate;
    /**
     * Besides its raw getter, this array drives isTabSdkEnable, which looks for the ADD_TABCARD
     * payment option value in it.
     */
    @SerializedName("payment_methods_sequence")
    private String[] paymentMethodsSequence;
    @SerializedName("payment_success_callback_url")
    private String paymentSuccessCallbackUrl;
    @SerializedName("period_validity")
    private int periodValidity;
    @SerializedName("phone_number_regex")
    private String phoneNumberRegex;
    @SerializedName("plan_sorting")
    private List<FilterOption> planSorting;
    /**
     * Works with defaultSelectedIndexOfPlans in getDefaultSelectedPackBuyType. The index picks one
     * entry, and that entry is then matched against the DATA, CALL and MIX pack-type values.
     */
    @SerializedName("plan_types_segment_order")
    private ArrayList<String> planTypeSegmentOrder;
    @SerializedName("play_and_win_web_page_url")
    private String playAndWinWebPageUrl;
    @SerializedName("port_validity")
    private int portValidity;
    @SerializedName("preprod_payment_success_callback_url")
    private String preprodPaymentSuccessCallbackUrl;
    @SerializedName("price_localization_key")
    protected String priceLokaliseKey;
    @SerializedName("price_max_fraction_digits")
    private int priceMaxFractionDigits;
    @SerializedName("price_min_fraction_digits")
    private int priceMinFractionDigits;
    @SerializedName("product_categories")
    private ProductCategoryNew productCategories;
    @SerializedName("promotion_event_mapper")
    private ArrayList<PromotionEventMapperModel> promotionEventMapperList;
    /**
     * Searched by product code in getQuickServicesList, and returned as parsed by
     * getQuickServicesModel.
     */
    @SerializedName("quick_service_data")
    private QuickserviceData quickServicesModel;
    @SerializedName("raise_complaint_url")
    private String raiseComplaintUrl;
    @SerializedName("list_of_recharges")
    private String[] rechargesValues;
    /**
     * Another version whitelist for isFeatureAvailable, reached through
     * getRepurchaseBonusAllowedIn and isRepurchaseBonusEnable.
     */
    @SerializedName("repurchase_bonus_allowed_in")
    private String[] repurchaseBonusAllowedIn;
    @SerializedName("resend_otp_timer")
    protected int resend_otp_timer;
    @SerializedName("roaming_international")
    private String[] roamingInternational;
    @SerializedName("save_card_default_debit_amount")
    private double saveCardDefaultDebitAmount;
    @SerializedName("selected_line_validity_plan")
    private int selectedLineValidityPlan;
    @SerializedName("should_check_services_feature_for_all_number")
    private boolean shouldCheckServicesFeatureForNumber;
    @SerializedName("should_run_preprod_payment_on_sandbox")
    private boolean shouldRunPreprodPaymentOnSandbox;
    @SerializedName("should_use_contains_for_payment_success_match_string")
    private boolean shouldUseContainsForPaymentSuccessMatchString;
    @SerializedName("show_bonus_view_on_dashboard")
    private boolean showBonusViewOnDashboard;
    @SerializedName("show_call_payg")
    private boolean showCallPayg;
    @SerializedName("show_card_support_recurring_payment_history")
    private boolean showCardSupportRecurringPaymentHistory;
    @SerializedName("show_commitments_tabs_from_validity")
    private boolean showCommitmentsTabsFromValidity;
    @SerializedName("show_dashboard_plan_promotion")
    private boolean showDashboardPlanPromotion;
    @SerializedName("show_data_payg")
    private boolean showDataPayg;
    @SerializedName("show_enter_contact_number_mnp_onboarding")
    private boolean showEnterContactNumberMnpOnBoarding;
    @SerializedName("show_international_payg")
    private boolean showInternationalPayg;
    @SerializedName("show_mada_cc_icon")
    private boolean showMadaCCIcon;
    @SerializedName("show_operation_list_mnp")
    private boolean showOperationListMnp;
    @SerializedName("show_operator_grid_view")
    protected boolean showOperatorGridView;
    @SerializedName("show_payg_from_api")
    private boolean showPaygFromApi;
    @SerializedName("show_payment_history")
    private boolean showPaymentHistory;
    @SerializedName("show_plan_tutorial")
    private boolean showPlanTutorial;
    @SerializedName("show_quick_top_currency_left")
    private boolean showQuickTopCurrencyLeft;
    @SerializedName("show_quick_topup_bonus")
    private boolean showQuickTopupBonus;
    @SerializedName("show_seconds_on_plans")
    private boolean showSecOnPlan;
    @SerializedName("show_sim_options_as_grid")
    private boolean showSimOptionsAsGrid;
    @SerializedName("show_sms_payg")
    private boolean showSmsPayg;
    @SerializedName("show_sms_port_screen")
    private boolean showSmsPortScreen;
    @SerializedName("show_supported_sites_in_plan_summary")
    private boolean showSupportedSitesInPlanSummary;
    /**
     * Typed as Object, so the JSON value keeps whatever Java shape Gson gives it. getSignupGraphId
     * turns it into a lookup key with toString().
     */
    @SerializedName("signup_flow_ids")
    private Object signupFlowIds;
    @SerializedName("sim_selection_options")
    private TordaTroModel tordaTroModel;
    @SerializedName("sim_type_items")
    SimTypeItems simTypeItems;
    @SerializedName("sms_multiply")
    private int smsMultiply;
    @SerializedName("social_media_packages")
    private List<String> socialMediaPackages;
    @SerializedName("splash_video_advertisement")
    private SplashVideoAdvertisement splashVideoAdvertisement;
    @SerializedName("disable_android_onboarding_tutorial")
    private boolean spotlightOnBoardingTutorialDisabled;
    @SerializedName("starzplay_content_service_huawei_url")
    private String starzplayContentServiceHuaweiUrl;
    @SerializedName("starzplay_content_service_playstore_url")
    private String starzplayContentServicePlayStoreUrl;
    @SerializedName("stc_content_service_huawei_url")
    private String stcContentServiceHuaweiUrl;
    @SerializedName("stc_content_service_playstore_url")
    private String stcContentServicePlayStoreUrl;
    @SerializedName("success_message_include_bonus")
    private boolean successMessageIncludeBonus;
    @SerializedName("support_number")
    private String supportNumber;
    @SerializedName("supported_language_2_36_0")
    private String[] supportedLanguage_2_36_0;
    @SerializedName("supported_languages")
    private String[] supportedLanguages;
    @SerializedName("tac_esim_double_data_url")
    private String tacEsimDoubleDataUrl;
    @SerializedName("tac_url")
    private String tacUrl;
    @SerializedName("tac_url_ar")
    private String tacUrlAR;
    @SerializedName("tac_url_buy_and_earn")
    private String tacUrlBuyAndEarn;
    @SerializedName("tac_url_en")
    private String tacUrlEN;
    @SerializedName("topup_bonus_percentage")
    private double topUpBonusPercentage;
    @SerializedName("list_of_credit_transfer_denominations")
    private String[] transferValues;
    @SerializedName("ufc_content_service_huawei_url")
    private String ufcContentServiceHuaweiUrl;
    @SerializedName("ufc_content_service_playstore_url")
    private String ufcContentServicePlayStoreUrl;
    @SerializedName("vat_percentage")
    private int vatPercentage;
    @SerializedName("visit_store_option")
    private boolean visitStoreOption;
    @SerializedName("voucher_group_formatting_by_four")
    private boolean voucherGroupFormattingByFour;
    @SerializedName("wallet_break_down_sequence")
    private ArrayList<WalletBreakdownItem> walletBreakDownSequence;
    @SerializedName("youtube_channel_link")
    private String youtubeChannelLink;
    /**
     * Public and initialised to false, with no getter, so it can only be read as a field. The
     * initializers on this field and the fields that follow supply the value that stands whenever
     * the parse leaves the field untouched.
     */
    @SerializedName("feature_store_locator_enable_v2")
    public boolean featureStoreLocatorEnable_V2 = false;
    @SerializedName("show_intro_landing_page")
    protected boolean featureShowIntroPage = true;
    /**
     * An index into planTypeSegmentOrder. The default 0 picks the first entry, and an index at or
     * beyond that list's size makes getDefaultSelectedPackBuyType fall back to DATA.
     */
    @SerializedName("default_selected_index_of_plans")
    private int defaultSelectedIndexOfPlans = 0;
    /**
     * A trigger of 10 applies unless the config supplies autorecharge_trigger.
     */
    @SerializedName("autorecharge_trigger")
    private int autoRechargeMin = 10;
    /**
     * Default voucher code lengths are 16 for the nominal and maximum lengths and 14 for the
     * minimum. Only the maximum and minimum have getters in this class.
     */
    @SerializedName("voucher_length")
    private int voucherCodeLength = 16;
    @SerializedName("voucher_max_length")
    private int voucherCodeMaxLength = 16;
    @SerializedName("voucher_min_length")
    private int voucherCodeMinLength = 14;
    @SerializedName("sort_dashboard_plan_desc_ordinal")
    private boolean sortDashboardPlanDescOrdinal = false;
    @SerializedName("is_roaming_supported_multiple_operators_rates")
    private boolean isRoamingMultipleOperatorsRates = false;
    @SerializedName("feature_show_cashback_recharge")
    private boolean featureShowCashbackRecharge = true;
    @SerializedName("feature_show_payg_data_rates")
    private boolean featureShowPaygDataRates = true;
    @SerializedName("enable_international_sms_view")
    private boolean enableInternationalSmsView = true;
    @SerializedName("enable_help_feature")
    private boolean enableHelpFeature = false;
    @SerializedName("use_email_for_create_password")
    private boolean useEmailForCreatePassword = true;
    /**
     * Starts as an empty string rather than null, unlike numberPrefix, which has no initializer.
     */
    @SerializedName("number_prefix_for_dashboard")
    private String numberPrefixForDashboard = "";
    @SerializedName("show_payment_confirm_popup")
    private boolean showPaymentConfirmPopUp = false;
    @SerializedName("planTypeSelection")
    private boolean featurePlanTypeSelection = true;
    @SerializedName("feature_show_card_view")
    private boolean featureShowCardView = true;
    @SerializedName("show_actual_prize_on_stw")
    private boolean showActualPrizeOnStw = false;
    @SerializedName("show_weekly_validity_for_plan")
    private boolean showWeeklyValidityForPlan = true;
    @SerializedName("refresh_countries_cache")
    private boolean refreshCountriesCache = true;


    public boolean enableDynaTraceFeature() {
        return enableDynaTraceFeature;
    }

    /**
     * Returns the configured buy-button category order reversed; for example,
     * ["data","call","mix"] becomes ["mix","call","data"]. A missing array gives a new empty list.
     * Each call builds a new list, so callers may sort or edit the result without touching the
     * config or each other.
     */
    public List<String> floatingBuyButtonOrder() {
        if (floatingBuyButtonCategoryOrder == null)
            return new ArrayList<>();
        // Copy first so reversing does not flip the configured array itself
        List<String> fr = new ArrayList<>(Arrays.asList(floatingBuyButtonCategoryOrder));
        Collections.reverse(fr);
        return fr;
    }

    /**
     * Getter/Setter methods
     */

    public String getEvdaraLoginUrl() {
        return evdaraLoginUrl;
    }

    public String getEvdaraLoginUrlForSimReplacement() {
        return evdaraLoginSimReplacementUrl;
    }

    public String getEvdaraPreprodLoginUrl() {
        return evdaraPreprodLoginUrl;
    }

    public String[] getAddOns() {
        return addOns;
    }

    public String getAnghamiContentServiceHuaweiUrl() {
        return anghamiContentServiceHuaweiUrl;
    }

    public String getAnghamiContentServicePlayStoreUrl() {
        return anghamiContentServicePlayStoreUrl;
    }

    /**
     * Picks the store link by platform: appDownloadUrlHuawei when GlobalEnvSetting.isHms() is
     * true, and appDownloadUrl otherwise. No cross-fallback is tried, so a null for the running
     * platform is returned even when the other URL is set.
     */
    public String getAppDownloadUrl() {

        if (GlobalEnvSetting.isHms()) {
            return appDownloadUrlHuawei;
        } else {
            return appDownloadUrl;
        }
    }

    /**
     * Always returns the HMS link whatever platform is running, unlike getAppDownloadUrl, which
     * decides per platform.
     */
    public String getAppDownloadUrlHuawei() {
        return appDownloadUrlHuawei;
    }

    public String getAppDownloadUrlIos() {
        return appDownloadUrlIos;
    }

    /**
     * Returns 10 when the config leaves autorecharge_trigger unset, because of the field's
     * initializer.
     */
    public int getAutoRechargeMin() {
        return autoRechargeMin;
    }

    public String getAutoTopupPreselectedValue() {
        return autoTopupPreselectedValue;
    }

    public String getBlutvContentServiceHuaweiUrl() {
        return blutvContentServiceHuaweiUrl;
    }

    public String getBlutvContentServicePlayStoreUrl() {
        return blutvContentServicePlayStoreUrl;
    }

    public ArrayList<BuyPackViewJsonModel> getBuyPlanScreenJson() {
        return buyPlanScreenJson;
    }

    public double getRenmeLixThreshold() {
        return renmeLixThreshold;
    }

    public int getChatActiveSessionRefreshSeconds() {
        return chatActiveSessionRefreshSeconds;
    }

    public String getChatGenesysBaseUrl() {
        return chatGenesysBaseUrl;
    }

    public boolean getCheckLineValidity() {
        return checkLineValidity;
    }

    /**
     * Helper Functions
     */
    @Nullable
    public String[] getClonedAllowanceRecharge() {
        // Null passes straight through. Otherwise a shallow copy goes to
        // FormattingUtils.formatDenominationArray, so whatever the formatter does to the array it
        // receives, allowanceRecharges keeps its parsed entries and every call starts from the
        // same input. The five sibling helpers below and getFamilySignUpClonedTopupValues follow
        // the same pattern.
        return allowanceRecharges == null
                ? null
                : FormattingUtils.formatDenominationArray(allowanceRecharges.clone());
    }

    @Nullable
    public String[] getClonedAllowanceRequest() {
        return allowanceRequest == null
                ? null
                : FormattingUtils.formatDenominationArray(allowanceRequest.clone());
    }

    @Nullable
    public String[] getClonedAutoAllowanceRecharges() {
        return autoAllowanceRecharges == null
                ? null
                : FormattingUtils.formatDenominationArray(autoAllowanceRecharges.clone());
    }

    @Nullable
    public String[] getClonedAutoRechargeValues() {
        return autoRechargeValues == null
                ? null
                : FormattingUtils.formatDenominationArray(autoRechargeValues.clone());
    }

    @Nullable
    public String[] getClonedRechargesValues() {
        // Each call re-runs the formatter on a fresh copy of rechargesValues, so no formatted
        // result is cached between calls.
        return rechargesValues == null
                ? null
                : FormattingUtils.formatDenominationArray(rechargesValues.clone());
    }

    @Nullable
    public String[] getClonedTransferValues() {
        // Works on the list_of_credit_transfer_denominations array, which is unrelated to the
        // creditTransfer array that getCompleteServicesList uses.
        return transferValues == null
                ? null
                : FormattingUtils.formatDenominationArray(transferValues.clone());
    }

    public String getComplaintsContactUsUrl() {
        return complaintsContactUsUrl;
    }

    public String getComplaintsCustomerRightUrl() {
        return complaintsCustomerRightUrl;
    }

    public String getComplaintsStoreUrl() {
        return complaintsStoreUrl;
    }

    public String getComplaintsTermsOfferingUrl() {
        return complaintsTermsOfferingUrl;
    }

    /**
     * Concatenates, in order, roamingInternational, dataSharePool, otherServicesList and
     * creditTransfer, keeping duplicates. ArrayUtils.addAll copies the non-null side when the
     * other is null, so roaming ["a"], data share null, other ["b","c"] and credit ["d"] give
     * ["a","b","c","d"]. The result is null only when all four arrays are null.
     */
    public String[] getCompleteServicesList() {
        return ArrayUtils.addAll(
                ArrayUtils.addAll(roamingInternational, dataSharePool),
                ArrayUtils.addAll(otherServicesList, creditTransfer));
    }

    public int getConfigureDefaultOtp_digits() {
        return configureDefaultOtp_digits;
    }

    public int getConfigureOtpDigitsForDeactivation() {
        return configureOtpDigitsForDeactivation;
    }

    public int getConvertVoiceMinutesToHoursThreshold() {
        return convertVoiceMinutesToHoursThreshold;
    }

    public List<EligibilityType> getCountrySelectionTypeEligibility() {
        return countrySelectionTypeEligibility;
    }

    public String[] getCreditTransfer() {
        return creditTransfer;
    }

    public float getCreditTransferFee() {
        return creditTransferFee;
    }

    public String getCricketContentServiceHuaweiUrl() {
        return cricketContentServiceHuaweiUrl;
    }

    public String getCricketContentServicePlayStoreUrl() {
        return cricketContentServicePlayStoreUrl;
    }

    public int getDashboardBannerTopPeriod() {
        return dashboardBannerTopPeriod;
    }

    /**
     * When the list is present it is returned by reference, so caller edits change the config.
     * When it is absent, each call returns a new empty list that is not stored, so anything added
     * to it is lost.
     */
    public ArrayList<String> getDashboardComponentsSequence() {
        if (dashboardComponentSequence == null) return new ArrayList<>();
        return dashboardComponentSequence;
    }

    /**
     * Replaces the banner list reference outright, with no copy and no null check. A later
     * getDashboardCvmBanners returns exactly what was passed here.
     */
    public void setDashboardCvmBanners(List<AdsDetails> dashboardCvmBanners) {
        this.dashboardCvmBanners = dashboardCvmBanners;
    }

    public List<AdsDetails> getDashboardCvmBanners() {
        return dashboardCvmBanners;
    }

    /**
     * Falls back to a new Price on every call when the field is null, instead of storing one. Two
     * calls therefore return different objects, and changes to either fallback are lost.
     */
    public Price getDataPayAsYouGoRates() {
        if (dataPayAsYouGoRates == null) return new Price();
        return dataPayAsYouGoRates;
    }

    /**
     * Follows the same fresh-Price fallback, for the auto-renewal variant of the data rates.
     */
    public Price getDataPayAsYouGoRatesForAutoRenewal() {
        if (dataPayAsYouGoRatesAutoRenewalPlans == null) return new Price();
        return dataPayAsYouGoRatesAutoRenewalPlans;
    }

    public String[] getDataSharePool() {
        return dataSharePool;
    }

    public String getDebitCardPaymentSuccessString() {
        return debitCardPaymentSuccessString;
    }

    public List<Integer> getDefaultCustomPlansIdsOnboarding() {
        return defaultCustomPlansIdsOnboarding;
    }

    public int getDefaultPlanDuration() {
        return defaultPlanDuration;
    }

    /**
     * Uses only the first parsed plan type; for example, [CALL, DATA] yields CALL. PlanType.DATA
     * is the answer when ListUtils.isNotEmpty rejects the list.
     */
    public PlanType getDefaultPlanTypeForCalculatingValidity() {
        return ListUtils.isNotEmpty(defaultPlanTypeForCalculatingValidity) ? defaultPlanTypeForCalculatingValidity.get(0) : PlanType.DATA;
    }

    public int getDefaultSelectedIndexOfPlans() {
        return defaultSelectedIndexOfPlans;
    }

    /**
     * Resolves the pack category to preselect. DATA is returned when the segment order is missing
     * or empty, when defaultSelectedIndexOfPlans is at or past its end, or when the selected entry
     * matches none of the three known pack types.
     */
    public sa.dalnevan.vm.ui.pack_buy.type.PackCategory getDefaultSelectedPackBuyType() {
        if (getPlanTypeSegmentOrder() == null || getPlanTypeSegmentOrder().isEmpty())
            return sa.dalnevan.vm.ui.pack_buy.type.PackCategory.DATA;
        // Only the upper bound is checked here. For example, with three configured segments, index
        // 2 reads the last entry and index 3 goes to the DATA branch below.
        if (defaultSelectedIndexOfPlans < getPlanTypeSegmentOrder().size()) {
            String defaultTypePlan = getPlanTypeSegmentOrder().get(defaultSelectedIndexOfPlans);
            // The selected string is compared with equals against each PackType value in turn.
            // CALL maps to the LOCAL_CALLS category rather than a like-named one, and any other
            // string also lands on DATA.
            if (PackType.DATA.getPackTypeValue().equals(defaultTypePlan))
                return sa.dalnevan.vm.ui.pack_buy.type.PackCategory.DATA;
            else if (PackType.CALL.getPackTypeValue().equals(defaultTypePlan))
                return sa.dalnevan.vm.ui.pack_buy.type.PackCategory.LOCAL_CALLS;
            else if (PackType.MIX.getPackTypeValue().equals(defaultTypePlan))
                return sa.dalnevan.vm.ui.pack_buy.type.PackCategory.MIX;
            else return sa.dalnevan.vm.ui.pack_buy.type.PackCategory.DATA;
        } else {
            return sa.dalnevan.vm.ui.pack_buy.type.PackCategory.DATA;
        }
    }


    public String getDiscoveryContentServiceHuaweiUrl() {
        return discoveryContentServiceHuaweiUrl;
    }

    public String getDiscoveryContentServicePlayStoreUrl() {
        return discoveryContentServicePlayStoreUrl;
    }


    public String[] getEligibilityIdType() {
        return eligibilityIdType;
    }

    public boolean getEnablePlanDetailsTermsCondition() {
        return enablePlanDetailsTermsCondition;
    }

    /**
     * Returns the family product code string exactly as parsed; no splitting or parsing is done
     * here.
     */
    public String getFamilyProductCode() {
        return feature_family_product_codes;
    }

    @Nullable
    public String[] getFamilySignUpClonedTopupValues() {
        // Applies the same copy-then-format pattern as getClonedAllowanceRecharge, for the family
        // sign-up top-up list, and returns null when that list is absent.
        return familySingupTopupValues == null
                ? null
                : FormattingUtils.formatDenominationArray(familySingupTopupValues.clone());
    }

    public double getFamilySimInitialTopUp() {
        return familySimInitialTopUp;
    }

    /**
     * Reads the same field as isFeaturePausePlan, so the two accessors always agree.
     */
    public boolean getFeaturePausePlan() {
        return featurePausePlan;
    }

    public boolean getFeatureQsaAvailable() {
        return featureQsaAvailable;
    }

    public boolean getFeatureShowCardView() {
        return featureShowCardView;
    }

    public String[] getFraudDetailTypes() {
        return fraudDetailTypes;
    }

    public List<FraudItemsType> getFraudItemsType() {
        return fraudItemsType;
    }

    public FraudValidation getFrodValidation() {
        return frodValidation;
    }

    public List<List<IntroItem>> getIntroItems() {
        return introItems;
    }

    public IntroViewConfig getIntroViewConfiguration() {
        return introViewConfiguration;
    }

    public String[] getJustSIMPlansIds() {
        return justSIMPlansIds;
    }

    public int getJustSimWalletBalance() {
        return justSimWalletBalance;
    }

    public String getKNetSuccessMatchUrl() {
        return knetSuccessMatchUrl;
    }

    @NonNull
    public String getLegalStuffUrl() {
        return legalStuffUrl;
    }

    public String getLocalCurrency() {
        return localCurrency;
    }

    public String getLoyaltyTermsAndConditions() {
        return loyaltyTermsAndConditions;
    }

    @Nullable
    public MadaBins getMadaCardBins() {
        return madaCardBins;
    }

    /**
     * Creates a default ManagePlanChips on first use and stores it. Later calls return that same
     * instance, so changes made through it persist, unlike the Price fallbacks that are rebuilt on
     * every call.
     */
    public ManagePlanChips getManagePlanChips() {
        if (managePlanChips == null) {
            managePlanChips = new ManagePlanChips();
        }
        return managePlanChips;
    }

    public int getMaxContentServiceShownOnPLanList() {
        return maxContentServiceShownOnPlanList;
    }

    public int getMaxFamilyAdd() {
        return maxFamilyAdd;
    }

    public int getMaxIotAdd() {
        return maxIotAdd;
    }

    /**
     * A configured 5 is returned as 5, while 0 (including a missing key) or -1 becomes 3.
     */
    public int getMaxNumbersQuickTopUpCount() {
        return maxNumbersQuickTopUpCount > 0 ? maxNumbersQuickTopUpCount : 3;
    }

    public double getMaximumCreditTransferAmount() {
        return maximumCreditTransferAmount;
    }

    public double getMaximumQuickTopupAmount() {
        return maximumQuickTopupAmount;
    }

    /**
     * Never returns null: a missing number becomes an empty string, so callers can concatenate or
     * check length directly.
     */
    public String getMemberCareCallNumber() {
        return memberCareCallNumber == null ? "" : memberCareCallNumber;
    }

    @Nullable
    public String[] getMgmErrorCodes() {
        return mgmErrorCodes;
    }

    public int getMinCustomerAge() {
        return minCustomerAge;
    }

    public int getMinDaysToSwitchService() {
        return minDaysToSwitchService;
    }

    public double getMinimumCreditTransferAmount() {
        return minimumCreditTransferAmount;
    }

    public double getMinimumTopUpAmount() {
        return minimumTopUpAmount;
    }

    public String getMsisdnValidationCountryCode() {
        return msisdnValidationCountryCode;
    }

    public String getMsisdnValidationCountryISO3() {
        return msisdnValidationCountryISO3;
    }

    @Nullable
    public NavigationModel getNavigation() {
        return navigation;
    }

    public long getNextSpinTimeDifferenceInSeconds() {
        return nextSpinTimeDifferenceInSec;
    }

    public int getNumberOfLoginsForAppRating() {
        return numberOfLoginsForAppRating;
    }

    public String getNumberPrefix() {
        return numberPrefix;
    }

    public String getNumberPrefixForDashboard() {
        return numberPrefixForDashboard;
    }

    public String getNumberRegex() {
        return phoneNumberRegex;
    }

    /**
     * A missing or zero limit becomes 6, and every other value, negatives included, is returned
     * unchanged.
     */
    public int getNumberSearchLimit() {
        return numberSearchLimit == 0 ? 6 : numberSearchLimit;
    }

    public String getOneOffTopupPreselectedValue() {
        return oneOffTopupPreselectedValue;
    }

    public String getOsnContentServiceHuaweiUrl() {
        return osnContentServiceHuaweiUrl;
    }

    public String getOsnContentServicePlayStoreUrl() {
        return osnContentServicePlayStoreUrl;
    }

    @Nullable
    public Price getOtherLocalPAYGRate() {
        return otherLocalPAYGRate;
    }

    @Nullable
    public Price getOtherPAYGSMSRate() {
        return otherPAYGSMSRate;
    }

    public String[] getOtherServicesList() {
        return otherServicesList;
    }

    public OtpFlowType getOtpFlowType() {
        return otpFlowType;
    }

    public boolean getOtpRequiredForCreatePassword() {
        return otpRequiredForCreatePassword;
    }

    public int getPaciTimerSeconds() {
        return paciTimerSeconds;
    }

    /**
     * Has no null fallback, unlike the data rate getters, so an absent international rate reaches
     * callers as null. The local and SMS getters below behave the same way.
     */
    public Price getPayAsYouGoInternationalRate() {
        return payAsYouGoInternationalRate;
    }

    public Price getPayAsYouGoLocalRate() {
        return payAsYouGoLocalRate;
    }

    public Price getPayAsYouGoSMSRate() {
        return payAsYouGoSMSRate;
    }

    public String[] getPaymentMethodsSequence() {
        return paymentMethodsSequence;
    }

    public String getPaymentSuccessCallbackUrl() {
        return paymentSuccessCallbackUrl;
    }

    public int getPeriodValidity() {
        return periodValidity;
    }

    public List<FilterOption> getPlanSorting() {
        return planSorting;
    }

    /**
     * Can return null. getDefaultSelectedPackBuyType guards against both null and empty before
     * indexing into the list.
     */
    public ArrayList<String> getPlanTypeSegmentOrder() {
        return planTypeSegmentOrder;
    }

    public String getPlayAndWinWebPageUrl() {
        return playAndWinWebPageUrl;
    }

    public int getPortValidity() {
        return portValidity;
    }

    public String getPreProdPaymentSuccessCallbackUrl() {
        return preprodPaymentSuccessCallbackUrl;
    }

    @Nullable
    public String getPriceLokaliseKey() {
        return priceLokaliseKey;
    }

    public int getPriceMaxFractionDigits() {
        return priceMaxFractionDigits;
    }

    public int getPriceMinFractionDigits() {
        return priceMinFractionDigits;
    }

    public ProductCategoryNew getProductCategories() {
        return productCategories;
    }

    public ArrayList<PromotionEventMapperModel> getPromotionEventMapper() {
        return promotionEventMapperList;
    }

    /**
     * Looks up the quick-service entry whose product code equals menuId and returns its services.
     */
    public List<AdsDetails> getQuickServicesList(int menuId) {
        // Both the model and its service list must be present before searching. If either is
        // missing, the method goes straight to the null return.
        if (quickServicesModel != null && quickServicesModel.getQuickServices() != null) {
            quickServicesModel.getQuickServices();
            // Null entries are skipped and each product code is unboxed with intValue(). If two
            // entries share a code, only the earlier one is used.
            Optional<QuickService> quickservicesModel = Stream.of(quickServicesModel.getQuickServices()).filter(item -> item != null && item.getProductCode().intValue() == menuId).findFirst();
            if (quickservicesModel != null && quickservicesModel.isPresent()) {
                return quickservicesModel.get().getServices();

            }
        }
        // Null, not an empty list, signals that there is no model, no list or no matching menu, so
        // callers must check for it.
        return null;

    }

    public QuickserviceData getQuickServicesModel() {
        return quickServicesModel;
    }

    public String getRaiseComplaintUrl() {
        return raiseComplaintUrl;
    }

    @Nullable
    public String[] getRepurchaseBonusAllowedIn() {
        return repurchaseBonusAllowedIn;
    }

    public int getResendOtpTimer() {
        return resend_otp_timer;
    }

    public String[] getRoamingInternational() {
        return roamingInternational;
    }

    public double getSaveCardDefaultDebitAmount() {
        return saveCardDefaultDebitAmount;
    }

    public int getSelectedLineValidityPlan() {
        return selectedLineValidityPlan;
    }

    public boolean getShouldCheckServicesFeatureForNumber() {
        return shouldCheckServicesFeatureForNumber;
    }

    public boolean getShouldRunPreProdPaymentOnSandbox() {
        return shouldRunPreprodPaymentOnSandbox;
    }

    public boolean getShowActualPrizeOnStw() {
        return showActualPrizeOnStw;
    }

    public boolean getShowBonusViewOnDashboard() {
        return showBonusViewOnDashboard;
    }

    public boolean getShowCallPayg() {
        return showCallPayg;
    }

    public boolean getShowCardSupportRecurringPaymentHistory() {
        return showCardSupportRecurringPaymentHistory;
    }

    public boolean getShowDataPayg() {
        return showDataPayg;
    }

    /**
     * Returns the enable_show_feature_enabled flag exactly as parsed, not its negation.
     */
    public boolean getShowFeatureNotAllowed() {
        return enableShowFeatureEnabled;
    }

    public boolean getShowInternationalPayg() {
        return showInternationalPayg;
    }

    public boolean getShowMadaCCIcon() {
        return showMadaCCIcon;
    }

    public boolean getShowPaygFromApi() {
        return showPaygFromApi;
    }

    public boolean getShowSmsPayg() {
        return showSmsPayg;
    }

    /**
     * Turns the parsed signup value into a localisation key with toString() and returns AppInfo's
     * localized string for it. A JSON string passes through as-is, while a number or object
     * becomes its Java text form first. When the value is absent, an empty key is looked up
     * instead.
     */
    public String getSignupGraphId() {
        if (signupFlowIds != null) {
            return AppInfo.getLocalizedString(signupFlowIds.toString());
        } else {
            return AppInfo.getLocalizedString("");
        }
    }

    public TordaTroModel getTordaTroModel() {
        return tordaTroModel;
    }

    public SimTypeItems getSimTypeItems() {
        return simTypeItems;
    }

    public int getSmsMultiply() {
        return smsMultiply;
    }

    public List<String> getSocialMediaPackages() {
        return socialMediaPackages;
    }

    public boolean getSortDashboardPlanDescOrdinal() {
        return sortDashboardPlanDescOrdinal;
    }

    public String getStarzplayContentServiceHuaweiUrl() {
        return starzplayContentServiceHuaweiUrl;
    }

    public String getStarzplayContentServicePlayStoreUrl() {
        return starzplayContentServicePlayStoreUrl;
    }

    public String getStcContentServiceHuaweiUrl() {
        return stcContentServiceHuaweiUrl;
    }

    public String getStcContentServicePlayStoreUrl() {
        return stcContentServicePlayStoreUrl;
    }

    @Nullable
    public String getSupportNumber() {
        return supportNumber;
    }

    public String[] getSupportedLanguages() {
        return supportedLanguages;
    }

    /**
     * Reads the same legalStuffUrl field as getLegalStuffUrl, so the two getters always return the
     * same value.
     */
    @NonNull
    public String getTacBaseUrl() {
        return legalStuffUrl;
    }

    /**
     * Only null triggers the fallback to the static EndpointConfig.termsPageUrl; a configured
     * empty string is returned as-is.
     */
    @NonNull
    public String getTacEsimDoubleDataUrl() {
        if (tacEsimDoubleDataUrl != null) {
            return tacEsimDoubleDataUrl;
        } else {
            return EndpointConfig.termsPageUrl;
        }

    }

    public String getTacUrlBuyAndEarn() {
        return tacUrlBuyAndEarn;
    }

    public double getTopUpBonusPercentage() {
        return topUpBonusPercentage;
    }

    public String getUfcContentServiceHuaweiUrl() {
        return ufcContentServiceHuaweiUrl;
    }

    public String getUfcContentServicePlayStoreUrl() {
        return ufcContentServicePlayStoreUrl;
    }

    public int getVatPercentage() {
        return vatPercentage;
    }

    public int getVoucherCodeMaxLength() {
        return voucherCodeMaxLength;
    }

    public int getVoucherCodeMinLength() {
        return voucherCodeMinLength;
    }

    public boolean getVoucherGroupFormattingByFour() {
        return voucherGroupFormattingByFour;
    }

    public ArrayList<WalletBreakdownItem> getWalletBreakDownSequence() {
        return walletBreakDownSequence;
    }

    public String getYoutubeChannelLink() {
        return youtubeChannelLink;
    }

    public boolean getisRoamingMultipleOperatorsRates() {
        return isRoamingMultipleOperatorsRates;
    }

    @Nullable
    public SplashVideoAdvertisement getsplashVideoAdvertisement() {
        return splashVideoAdvertisement;
    }

    public boolean isinternationalCallTypeExistInDashboardFloatingButton() {
        return isinternationalCallTypeExistInDashboardFloatingButton;
    }

    public boolean isAbserEnabledForSimReplacement() {
        return isAbserEnabledForSimReplacement;
    }

    /**
     * A plain parsed boolean, not a version whitelist despite the AllowedIn suffix. Compare
     * isDashboardTutorialAllowedIn, which goes through isFeatureAvailable.
     */
    public boolean isBestSellerAllowedIn() {
        return bestSellerEnabled;
    }

    public boolean isBuyAndEarnEnabled() {
        return enableBuyAndEarnFeature;
    }

    public boolean isCallTypeExistInDashboardFloatingButton() {
        return isCallTypeExistInDashboardFloatingButton;
    }

    public boolean isCommitmentsTabsFromValidity() {
        return showCommitmentsTabsFromValidity;
    }

    /**
     * Goes through the version whitelist rules in isFeatureAvailable, so ["all"] enables the
     * tutorial everywhere and a null array disables it.
     */
    public boolean isDashboardTutorialAllowedIn() {
        return isFeatureAvailable(dashboardTutorialAllowedIn);
    }

    public boolean isDataTypeExistInDashboardFloatingButton() {
        return isDataTypeExistInDashboardFloatingButton;
    }

    public boolean isDefaultValueForAutoRenew() {
        return defaultValueForAutoRenew;
    }

    public boolean isDeliverySimOption() {
        return deliverySimOption;
    }

    public boolean isDisableCarbonSwitch() {
        return disableCarbonSwitch;
    }

    public boolean isDisableDigitalOfferFlow() {
        return disableDigitalOfferFlow;
    }

    public boolean isEnableBuyBundleStreamingService() {
        return enableBuyBundleStreamingService;
    }

    public boolean isEnableChatOnboarding() {
        return enableChatOnboarding;
    }

    public boolean isEnableChatSelfcare() {
        return enableChatSelfcare;
    }

    public boolean isEnableFamilyOtpFlow() {
        return enableFamilyOtpFlow;
    }

    public boolean isEnableHelpFeature() {
        return enableHelpFeature;
    }

    public boolean isEnableLegalStuffForPayment() {
        return enableLegalStuffForPayment;
    }

    public boolean isEnableMnpOtpFlow() {
        return enableMnpOtpFlow;
    }


    public boolean isEnableNumberDetailsRequired() {
        return enableNumberDetailsRequired;
    }

    /**
     * Helper Functions
     */
    public boolean isFeatureAvailable(String[] allowedIn) {
        // Starts disabled, and only the two matches below can enable it. A null or empty allowedIn
        // stays false without consulting AppInfo.
        boolean isAvailable = false;
        if (allowedIn == null || allowedIn.length == 0) {
            isAvailable = false;
        } else {
            // The wildcard is tested first, so ["all"] enables the feature even when
            // AppInfo.getVersionNumber() returns null.
            if (ArrayUtils.contains(allowedIn, ALL)) {
                isAvailable = true;
            } else if (AppInfo.getVersionNumber() != null
                    && ArrayUtils.contains(allowedIn, AppInfo.getVersionNumber())) {
                // Requires an exact match, with no range logic. For example, ["2.40.0","2.41.1"]
                // enables the feature on version 2.41.1 but not on 2.41.0 or 2.42.0.
                isAvailable = true;
            }
        }
        return isAvailable;
    }

    public boolean isFeatureChangeEmail() {
        return featureChangeEmail;
    }

    public boolean isFeatureChangePassword() {
        return featureChangePassword;
    }


    public boolean isFeatureEnableCarbonConfirmationPopUp() {
        return featureEnableCarbonConfirmationPopup;
    }

    public boolean isFeatureEnableConfirmationPopUp() {
        return featureEnableConfirmationPopUp;
    }

    public boolean isFeatureEnableHelpSettings() {
        return featureEnableHelpSettings;
    }

    public boolean isFeatureEnableQuickTopUp() {
        return featureEnableQuickTopUp;
    }

    public boolean isFeatureEnableSendbirdChat() {
        return featureEnableSendbirdChat;
    }

    public boolean isFeatureEsimQrCodes() {
        return featureEsimQrCodes;
    }

    public boolean isFeatureExtendValidity() {
        return featureExtendValidity;
    }

    public boolean isFeatureHideFAQHistory() {
        return featureHideFaqOnHistory;
    }

    public boolean isFeatureHideUseMyPassword() {
        return featureHideUseMyPassword;
    }

    public boolean isFeaturePausePlan() {
        return featurePausePlan;
    }

    public boolean isFeaturePlanTypeSelection() {
        return featurePlanTypeSelection;
    }

    public boolean isFeatureSaveVoucherEnable() {
        return featureSaveVoucherEnable;
    }

    public boolean isFeatureShowCashbackRecharge() {
        return featureShowCashbackRecharge;
    }

    public boolean isFeatureShowLineValidityInDays() {
        return featureShowLineValidityInDays;
    }

    public boolean isFeatureShowOpenLibrary() {
        return featureShowOpenLibrary;
    }

    public boolean isFeatureShowRewardHistory() {
        return featureShowRewardHistory;
    }

    public boolean isFeatureShowSpinDashboard() {
        return isFeatureShowSpinDashboard;
    }

    /**
     * The build-mode switch for the wheel feature. It returns featureShowSpinTheWheelKW when
     * EndpointConfig.isBetaFeature() is true, and featureShowSpinTheWheel otherwise.
     */
    public boolean isFeatureShowSpinTheWheel() {
        if (EndpointConfig.isBetaFeature()) {
            return featureShowSpinTheWheelKW;
        } else {
            return featureShowSpinTheWheel;
        }

    }

    public boolean isFeatureShowTagsOnContentService() {
        return featureShowTagsOnContentService;
    }

    public boolean isFeatureShowUsageHistory() {
        return featureShowUsageHistory;
    }

    public boolean isFeatureShowVerifiedProfile() {
        return featureShowVerifiedProfile;
    }

    public boolean isFeatureShowVoucher() {
        return featureShowSaveVoucher;
    }

    public boolean isFeatureStopPlan() {
        return featureStopPlan;
    }

    public boolean isFeatureTwoFactorAuthenticationEnabled() {
        return featureTwoFactorAuthenticationEnabled;
    }

    public boolean isFirebaseAuthForTwitterEnabled() {
        return firebaseAuthForTwitterEnabled;
    }

    public boolean isFreePromotionsViewAllowed() {
        return freePromotionsViewAllowedIn;
    }

    public boolean isHideLanguagePickerAtLaunch() {
        return hideLanguagePickerAtLaunch;
    }

    public boolean isHideSaveCardOption() {
        return hideSaveCardOption;
    }

    public boolean isHideViewHereOption() {
        return hideViewHereOption;
    }

    public boolean isHotOffersAllowedIn() {
        return hotOffersEnabled;
    }

    public boolean isInternationalSmsViewEnabled() {
        return enableInternationalSmsView;
    }

    /**
     * Reports whether the running version is below the configured minimum. On HMS builds it
     * delegates wholly to the Huawei variant; otherwise it uses minimumAppVersionAccepted. It
     * returns false whenever the minimum is too short, fails to parse, or appVersion is null.
     */
    public boolean isMajorAppReleaseAvailable(Version appVersion) {

        if (GlobalEnvSetting.isHms()) {
            return isMajorAppReleaseAvailableHuawei(appVersion);
        } else {
            // The trimmed length is used only for this gate. For example, "2.1" (three characters)
            // passes, while "21" or a blank string fails and the method ends at false. The
            // untrimmed text is what gets parsed.
            if (minimumAppVersionAccepted != null && minimumAppVersionAccepted.trim().length() > 2) {
                Version minimumVersion = Version.parse(minimumAppVersionAccepted);
                if (appVersion != null && minimumVersion != null) {
                    // The answer is exactly what isLowerThan returns. By the log wording, an app
                    // at 2.40.0 against a minimum of 2.41.0 yields true with a debug line, while
                    // an equal or higher version yields false with an info line.
                    boolean isAvailable = appVersion.isLowerThan(minimumVersion);
                    if (isAvailable) {
                        LogUtils.logDebugWithTag(TAG, "Major App Release Available: appVersion: "
                                + appVersion.toString() + " is lower than CMS Business Config 'minimum_fix_version_android': "
                                + minimumVersion.toString());
                    } else {
                        LogUtils.logInfoWithTag(TAG, "Major App Release is NOT Available: appVersion: "
                                + appVersion.toString() + " is equal or greater than the CMS Business Config 'minimum_fix_version_android': "
                                + minimumVersion.toString());
                    }
                    return isAvailable;
                }
            }
        }
        return false;
    }


    /**
     * Applies the same check as isMajorAppReleaseAvailable, but always against
     * minimumAppVersionAcceptedHuawei. Because it is public, it can be called directly whatever
     * the platform.
     */
    public boolean isMajorAppReleaseAvailableHuawei(Version appVersion) {

        if (minimumAppVersionAcceptedHuawei != null && minimumAppVersionAcceptedHuawei.trim().length() > 2) {
            Version minimumVersion = Version.parse(minimumAppVersionAcceptedHuawei);
            if (appVersion != null && minimumVersion != null) {
                boolean isAvailable = appVersion.isLowerThan(minimumVersion);
                if (isAvailable) {
                    LogUtils.logDebugWithTag(TAG, "Major App Release Available: appVersion: "
                            + appVersion.toString() + " is lower than CMS Business Config 'minimum_fix_version_android': "
                            + minimumVersion.toString());
                } else {
                    LogUtils.logInfoWithTag(TAG, "Major App Release is NOT Available: appVersion: "
                            + appVersion.toString() + " is equal or greater than the CMS Business Config 'minimum_fix_version_android': "
                            + minimumVersion.toString());
                }
                return isAvailable;
            }
        }
        return false;
    }

    public boolean isMixTypeExistInDashboardFloatingButton() {
        return isMixTypeExistInDashboardFloatingButton;
    }

    public boolean isOfferListTap() {
        return enableOfferListTap;
    }


    public boolean isPackBasedDashboardFiler() {
        return packBasedDashboardFilterEnabled;
    }

    public boolean isPackSummaryExpandedView() {
        return packSummaryExpandedView;
    }

    public boolean isRefreshCountriesCache() {
        return refreshCountriesCache;
    }

    /**
     * Combines getRepurchaseBonusAllowedIn with the whitelist rules in isFeatureAvailable, so a
     * missing repurchase_bonus_allowed_in key disables the bonus.
     */
    public boolean isRepurchaseBonusEnable() {
        return isFeatureAvailable(getRepurchaseBonusAllowedIn());
    }

    public boolean isShowEnterContactNumberMnpOnBoarding() {
        return showEnterContactNumberMnpOnBoarding;
    }

    public boolean isShowFlexiInforMessage() {
        return isshowFlexiInforMessage;
    }

    public boolean isShowIntroPage() {
        return featureShowIntroPage;
    }

    public boolean isShowOperationListMnp() {
        return showOperationListMnp;
    }

    public boolean isShowOperatorGridView() {
        return showOperatorGridView;
    }

    public boolean isShowPaymentConfirmPopUp() {
        return showPaymentConfirmPopUp;
    }

    public boolean isShowPaymentHistory() {
        return showPaymentHistory;
    }

    public boolean isShowPlanTutorial() {
        return showPlanTutorial;
    }

    public boolean isShowQuickTopCurrencyLeft() {
        return showQuickTopCurrencyLeft;
    }

    public boolean isShowQuickTopupBonus() {
        return showQuickTopupBonus;
    }

    public boolean isShowSecOnPlan() {
        return showSecOnPlan;
    }

    public boolean isShowSimOptionsAsGrid() {
        return showSimOptionsAsGrid;
    }

    public boolean isShowSmsPortScreen() {
        return showSmsPortScreen;
    }

    public boolean isShowSupportedSitesInPlanSummary() {
        return showSupportedSitesInPlanSummary;
    }

    public boolean isShowWeeklyValidityForPlan() {
        return showWeeklyValidityForPlan;
    }

    /**
     * True only when all three conditions hold: an advertisement is configured, its display flag
     * is on, and its video key is non-empty. For example, an enabled advertisement with an empty
     * key yields false.
     */
    public boolean isSplashVideoAdvertisement() {

        if (splashVideoAdvertisement != null &&
                splashVideoAdvertisement.getEnableVideoDisplay() &&
                (splashVideoAdvertisement.getVideoKey() != null && !splashVideoAdvertisement.getVideoKey().isEmpty())) {
            return true;
        } else {
            return false;
        }

    }

    public boolean isSpotlightOnBoardingTutorialDisabled() {
        return spotlightOnBoardingTutorialDisabled;
    }

    public boolean isSuccessMessageIncludeBonus() {
        return successMessageIncludeBonus;
    }

    /**
     * True only when the payment method sequence contains the ADD_TABCARD option value, matched
     * with equals. A missing sequence yields false instead of failing on Arrays.asList.
     */
    public boolean isTabSdkEnable() {
        if (getPaymentMethodsSequence() == null) return false;
        return Arrays.asList(getPaymentMethodsSequence()).contains(CreditCardBottomSheetController.PaymentOption.ADD_TABCARD.getValue());
    }

    public boolean isTapOnRewardSectionEnabled() {
        return enableTapOnRewardSection;
    }

    public boolean isTapPayment() {
        return isTapPayment;
    }

    public boolean isUseEmailForCreatePassword() {
        return useEmailForCreatePassword;
    }

    public boolean isVisitStoreOption() {
        return visitStoreOption;
    }

    public boolean isfeatureContentServiceChangesInFriendi() {
        return featureContentServiceChangesInFriendi;
    }

    public boolean isfeatureShowPaygDataRates() {
        return featureShowPaygDataRates;
    }

    /**
     * Overrides the ObjectDataModel hook with a constant true, so every instance gives the same
     * answer regardless of its parsed content.
     */
    @Override
    public boolean shouldMaintainMemoryCache() {
        return true;
    }

    /**
     * Only stores the parsed flag on how to match the payment success string; this class does no
     * matching itself.
     */
    public boolean shouldUseContainsForPaymentSuccessMatchString() {
        return shouldUseContainsForPaymentSuccessMatchString;
    }

    public boolean showDashboardPlanPromotion() {
        return showDashboardPlanPromotion;
    }

}
