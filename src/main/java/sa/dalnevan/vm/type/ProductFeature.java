/*
 * Declares the feature keys that Gson reads from JSON into constants, each mapped by the string in
 * its @SerializedName. Gson matches those strings exactly in both directions, so a constant's own
 * name never appears on the wire and can be renamed without effect on JSON, while changing an
 * annotation changes what is read and written. Gson's default enum adapter reads a string that
 * matches no name or alternate as null, so a collection of these features can hold null entries.
 */
package sa.dalnevan.vm.type;

import com.google.gson.annotations.SerializedName;

/**
 * Declaration order sets ordinal() and the order of values(), but Gson maps by name alone, so
 * reordering or appending constants leaves parsing unchanged. Each wire string must stay unique
 * across constants, since Gson keeps a single constant per name.
 */
public enum ProductFeature {

    @SerializedName("feature_qsa_available") FEATURE_QSA_AVAILABLE,
    @SerializedName("request_topup") REQUEST_TOPUP,
    @SerializedName("add_new_sim") ADD_NEW_SIM,
    @SerializedName("iot_onboarding") IOT_ON_BOARDING,
    @SerializedName("delivery") DELIVERY,
    @SerializedName("delivery_family") FAMILY_DELIVERY,
    @SerializedName("delivery_iot") IOT_DELIVERY,
    @SerializedName("add_roaming_plans") ADD_ROAMING_PLANS,
    @SerializedName("add_international_plans") ADD_INTERNATIONAL_PLANS,
    @SerializedName("choose_esim") CHOOSE_ESIM,
    @SerializedName("choose_plan_amount_autotop") CHOOSE_PLAN_AMOUNT_AUTOTOP,
    /**
     * Both strings read as MNP_ONBOARDING, so JSON that uses either key ends in the same constant;
     * writing uses the value, choose_mnp_onboarding, and never the alternate.
     */
    @SerializedName(value = "choose_mnp_onboarding", alternate = "choose_mnp_onboarding_v2") MNP_ONBOARDING,
    @SerializedName("choose_mnp_family") MNP_FAMILY,
    @SerializedName("extras_add_onboarding") EXTRAS_ADD_ONBOARDING,
    @SerializedName("add_new_sim_with_different_email") ADD_NEW_SIM_WITH_DIFFERENT_EMAIL,
    @SerializedName("replace_sim") REPLACE_SIM,
    @SerializedName("display_citc_card") DISPLAY_CITC_CARD,
    @SerializedName("topup_bonus") TOPUP_BONUS,
    @SerializedName("theme_dark_skin") THEME_DARK_SKIN,
    @SerializedName("add_anghami_content_service") ADD_ANGHAMI_SERVICE,
    @SerializedName("qsa_onboarding") QSA_ONBOARDING,
    @SerializedName("customer_onboardings") CUSTOMER_ONBOARDINGS,
    @SerializedName("msisdn_automatic_fetch") MSISDN_AUTOMATIC_FETCH,
    @SerializedName("otp_login") OTP_LOGIN,
    @SerializedName("skip_email_account_creation") SKIP_EMAIL_ACCOUNT_CREATION,
    /**
     * The key says credit_transfer while the constant says BALANCE_TRANSFER, so search by the key
     * string when tracing JSON to this constant; the password variant on the next line has the
     * same mismatch.
     */
    @SerializedName("otp_credit_transfer_verification") BALANCE_TRANSFER_OTP,
    @SerializedName("password_credit_transfer_verification") BALANCE_TRANSFER_PASSWORD,
    /**
     * request_sim_form reads as GET_SIM, and message_center reads as MESSAGE_CENTRE with a
     * different spelling, so the constant names cannot be used to guess their keys.
     */
    @SerializedName("request_sim_form") GET_SIM,
    @SerializedName("message_center") MESSAGE_CENTRE,
    @SerializedName("pack_based_dashboard") PACK_BASED_DASHBOARD,
    @SerializedName("email_family_optional") OPTIONAL_EMAIL_FAMILY,
    @SerializedName("email_family") EMAIL_FAMILY,
    @SerializedName("email_onboarding_optional") OPTIONAL_EMAIL_ONBOARDING,
    @SerializedName("email_onboarding") EMAIL_ONBOARDING,
    @SerializedName("facebook_login") FACEBOOK_LOGIN,
    @SerializedName("google_login") GOOGLE_LOGIN,
    @SerializedName("twitter_login") TWITTER_LOGIN,
    @SerializedName("enable_number_first_onboarding") ENABLE_NUMBER_FIRST_ONBOARDING,
    @SerializedName("enable_payg_plan_onboarding") ENABLE_PAYG_PLAN_ONBOARDING,
    @SerializedName("enable_promo_number_selection") ENABLE_PROMO_NUMBER_SELECTION,
    @SerializedName("renew_plan_now") RENEW_PLAN_NOW,
    @SerializedName("chat_onboarding") CHAT_ONBOARDING,
    @SerializedName("chat_selfcare") CHAT_SELFCARE,
    @SerializedName("call_in_chat") CALL_IN_CHAT,
    @SerializedName("crash_reporting") CRASH_REPORTING,
    @SerializedName("recharge_another_account") RECHARGE_ANOTHER_ACCOUNT,
    /**
     * submit_contact_info_onboarding_step reads as CUSTOMER_DETAILS_ONBOARDING; the wording of the
     * key and the constant do not overlap.
     */
    @SerializedName("submit_contact_info_onboarding_step") CUSTOMER_DETAILS_ONBOARDING,
    @SerializedName("enable_experimental_features") EXPERIMENTAL_FEATURES,
    @SerializedName("sms_parking") SMS_PARKING,
    /**
     * The two recovery keys put the method first and the word recovery last, while the constants
     * reverse the order; for example, otp_password_recovery reads as RECOVER_BY_NUMBER.
     */
    @SerializedName("email_password_recovery") RECOVER_BY_EMAIL,
    @SerializedName("otp_password_recovery") RECOVER_BY_NUMBER,
    /**
     * The key ending in _available_filter reads as AVAILABLE_HOT_OFFERS_BEST_SELLERS; unlike the
     * keys on the two lines that follow, this one is not echoed by its constant.
     */
    @SerializedName("pack_based_dashboard_available_filter") AVAILABLE_HOT_OFFERS_BEST_SELLERS,
    @SerializedName("pack_based_dashboard_available_sort_price") AVAILABLE_PACK_SORT_PRICE,
    @SerializedName("pack_based_dashboard_available_sort_validity") AVAILABLE_PACK_SORT_VALIDITY,
    @SerializedName("add_starzplay_content_service") ADD_STARZPLAY_SERVICE,
    @SerializedName("add_friendi_starzplay_service") ADD_STARZPLAY_SERVICE_FRIENDI,
    @SerializedName("pack_based_dashboard_tutorials") DASHBOARD_TUTORIALS,
    @SerializedName("international_credit_transfer") INTERNARTIONAL_CREDIT_TRANSFER,
    @SerializedName("password_international_credit_transfer_verification") PASSWORD_INTERNATIONAL_CREDIT_TRANSFER_VERIFICATION,
    @SerializedName("otp_international_credit_transfer_verification") OTP_INTERNATIONAL_CREDIT_TRANSFER_VERIFICATION,
    @SerializedName("autotopup") AUTOTOPUP,
    @SerializedName("dashboard_onevent_promotion_dialog") DASHBOARD_ONEVENT_PROMOTION_DIALOG,
    @SerializedName("dashboard_rewards_history") DASHBOARD_REWARD_HISTORY,
    @SerializedName("pack_based_dashboard_collapsed_summary") PACK_BASED_DASHBOARD_COLLAPSED_SUMMARY,
    @SerializedName("promo_code_redeem_onboarding") PROMO_CODE_REDEEM_ONBOARDING,
    @SerializedName("promo_code_redeem_dashboard") PROMO_CODE_REDEEM_DASHBOARD,
    @SerializedName("topup_amount_fraction") TOPUP_AMOUNT_FRACTION,
    @SerializedName("dashboard_banner") DASHBOARD_BANNER,
    @SerializedName("dashboard_banner_dismiss_button") DASHBOARD_BANNER_DISMISS_BUTTON,
    @SerializedName("dashboard_banner_top_reopen") DASHBOARD_BANNER_TOP_REOPEN,
    @SerializedName("dashboard_banner_top_login") DASHBOARD_BANNER_TOP_LOGIN,
    @SerializedName("dashboard_banner_top_period") DASHBOARD_BANNER_TOP_PERIOD,
    @SerializedName("scan_sim_tutorial") SCAN_SIM_TUTORIAL,
    @SerializedName("delivery_tracking_eta") DELIVERY_TRACKING_ETA,
    @SerializedName("selfcare_use_payment_cards") SELFCARE_USE_PAYMENT_CARDS,
    @SerializedName("data_transfer") DATA_TRANSFER,
    @SerializedName("simplified_usage_history") SIMPLIFIED_USAGE_HISTORY,
    @SerializedName("debit_card_web_flow") DEBIT_CARD_WEB_FLOW,
    @SerializedName("hide_email_on_number_registration") HIDE_EMAIL_ON_NUMBER_REGISTRATION,
    @SerializedName("hide_password_on_number_registration") HIDE_PASSWORD_ON_NUMBER_REGISTRATION,
    @SerializedName("accounts_without_password") ACCOUNT_WITHOUT_PASSWORD,
    /**
     * The key carries a _v2 suffix that the constant lacks, so JSON sending data_share_pool
     * without the suffix matches nothing and reads as null.
     */
    @SerializedName("data_share_pool_v2") DATA_SHARE_POOL,
    @SerializedName("scan_voucher_card") SCAN_VOUCHER_CARD,
    @SerializedName("choose_number_avatar") CHOOSE_NUMBER_AVATAR,
    @SerializedName("open_number_menu_automatically") OPEN_NUMBER_MENU_AUTOMATICALLY,
    @SerializedName("app_rating_store") APP_RATING_STORE,
    @SerializedName("dashboard_send_credit_banner") DASHBOARD_SEND_CREDIT_BANNER,
    @SerializedName("hide_email_account_settings") HIDE_EMAIL_ACCOUNT_SETTINGS,
    /**
     * show_face_id_fingerprint reads as FACE_ID_FINGERPRINT, because the constant drops the show_
     * prefix.
     */
    @SerializedName("show_face_id_fingerprint") FACE_ID_FINGERPRINT,
    @SerializedName("dashboard_esim_double_data_banner") DASHBOARD_ESIM_BANNER,
    @SerializedName("call_barring") CALL_BARRING,
    /**
     * The space before the closing parenthesis here and on later lines is only formatting; the key
     * is the quoted string alone.
     */
    @SerializedName("transaction_pop_up" ) TRANSACTION_POP_UP,
    @SerializedName("in_app_languages" ) IN_APP_LANGUAGE,
    @SerializedName("carbon_footprint") CARBON_FOOTPRINT,
    @SerializedName("transactions_history" ) TRANSACTION_HISTORY,
    @SerializedName("autotopup_onboarding" ) AUTO_TOPUP_ONBOARDING,
    /**
     * This key is also versioned with _v2, so the unsuffixed string would not match this constant.
     */
    @SerializedName("add_osn_content_service_v2" ) ADD_OSN_SERVICE,
    @SerializedName("advance_credit" ) ADVANCE_CREDIT,
    @SerializedName("cod_onboarding" ) COD_ONBOARDING,
    @SerializedName("add_ufc_service" ) ADD_UFC_SERVICE,
    @SerializedName("add_discovery_service" ) ADD_DISCOVERY_SERVICE,
    @SerializedName("add_blutv_service" ) ADD_BLUTV_SERVICE,
    @SerializedName("add_stctv_service" ) ADD_STCTV_SERVICE,
    @SerializedName("add_stcfm_service" ) ADD_STC_FM_SERVICE,
    @SerializedName("topup_bonuses_list" ) TOPUP_BONUSES_LIST,
    @SerializedName("packs_time_segment" ) PACKS_TIME_SEGMENT,
    @SerializedName("deactivate_number" ) DEACTIVATE_NUMBER,
    @SerializedName("call_me_back" ) CALL_ME_BACK,
    @SerializedName("calls_notifications" ) CALLS_NOTIFICATIONS,
    @SerializedName("store_locator" ) STORE_LOCATOR,
    @SerializedName("topup_failed_renewal" ) TOPUP_FAILED_RENEWAL,
    @SerializedName("topup_failed_renewal_upselling" ) TOPUP_FAILED_RENEWAL_UPSELLING,
    @SerializedName("raise_a_complaint" ) RAISE_COMPLAINT,
    @SerializedName("auto_renew_selection" ) AUTO_RENEW_SELECTION,
    @SerializedName("download_activation_form" ) DOWNLOAD_ACTIVATION_FORM,
    @SerializedName("with_paci" ) WITH_PACI,
    @SerializedName("sim_selection_delivery" ) SIM_SELECTION_DELIVERY,
    @SerializedName("sim_selection_scan_sim" ) SIM_SELECTION_SCAN_SIM,
    @SerializedName("sim_selection_esim" ) SIM_SELECTION_ESIM,
    @SerializedName("sim_selection_pick_in_store" ) SIM_SELECTION_PICK_IN_STORE,
    /**
     * PausePlan is the only key in CamelCase. Gson matches it case-sensitively, so pause_plan or
     * pauseplan would not read as PAUSE_PLAN.
     */
    @SerializedName("PausePlan") PAUSE_PLAN,
    @SerializedName("replace_sim_child" ) REPLACE_SIM_CHILD,
    @SerializedName("make_sim_primary" ) MAKE_SIM_PRIMARY,
    @SerializedName("assign_sim_to_new_user" ) ASSIGN_SIM_TO_NEW_USER,
    /**
     * This family key and the pick-in-store key above are distinct strings and read as distinct
     * constants.
     */
    @SerializedName("sim_selection_pick_in_store_family") SIM_SELECTION_PICK_IN_STORE_FAMILY,
    @SerializedName("protection_channel") PROTECTION_CHANNEL,
    @SerializedName("knet") KNET,
    @SerializedName("local_credit_transfer" ) LOCAL_CREDIT_TRANSFER,
    @SerializedName("change_plan") CHANGE_PLAN,
    @SerializedName("add_cricket_service") ADD_CRICKET_SERVICE,
    @SerializedName("advertisement_call_block") ADVERTISEMENT_CALL_BLOCK,
    /**
     * extended_validity reads as EXTEND_VALIDITY, and the word forms differ, so search by the key.
     */
    @SerializedName("extended_validity") EXTEND_VALIDITY,
    @SerializedName("profile_update_id") PROFILE_UPDATE_ID,
}
