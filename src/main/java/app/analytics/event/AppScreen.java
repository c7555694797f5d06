/*
 * Declares the app's screens for analytics, each constant paired with a fixed integer screen id.
 * getValue hands out that id, and getScreenNameString turns the id, not the constant, into a
 * readable screen name through one switch. Ids with no case get an empty string back. Because the
 * name lookup keys on the number, constants that share an id also share a name. The enum keeps no
 * mutable state: each constant gets its id once, from the constructor, when the class initialises.
 */
package app.analytics.event;

/**
 * Declaration order does not follow id order: for example, FAMILY_INITIAL_TOP_UP (3121) sits among
 * the 17xx payment ids and UNDEFINED (0) comes near the end. So ordinal() or values() order cannot
 * stand in for the screen id; use getValue.
 */
public enum AppScreen {
    /**
     * Onboarding ids run around 1000 to 1108. CHOOSE_LOGIN_METHOD is 1002 although it is declared
     * after 1107, and CUSTOMER_DETAILS_ADDRESS (1107) has no case in getScreenNameString, so its
     * name comes back empty.
     */
    SPLASH(1000),
    VALUE_PROP(1100),
    NEW_CUSTOMER(1101),
    CUSTOMER_DETAILS_ADDRESS(1107),
    CHOOSE_LOGIN_METHOD(1002),
    UPDATE_APP(1200),
    APP_TRACKING(1201),


    /**
     * Number selection and porting screens use 1300 to 1313. NUMBER_MNP (1304) is named "Data
     * Entry", while MNP_STATUS (1313) has no case and yields an empty name.
     */
    NUMBER_START(1300),
    NUMBER_INTRO(1301),
    NUMBER_CONFIRMATION(1302),
    NUMBER_SEARCH(1303),
    NUMBER_MNP(1304),
    NUMBER_RESERVATION_STATUS(1305),
    NUMBER_MNP_RESERVATION_STATUS(1306),
    ACTIVATION_MNP_SMS(1307),
    ACTIVATION_MNP_ERROR(1308),
    MNP_TRANSFERING_NUMBER(1310),
    MNP_CONFIRMATION(1312),
    MNP_STATUS(1313),
    /**
     * PLAN_SELECTION (1400) maps to "Plan Selection". DIGITAL_SIGNATURE (1417) has no case and
     * yields an empty string. CREATE_ACCOUNT (1500) reads "Account Details Entry".
     */
    PLAN_SELECTION(1400),
    DIGITAL_SIGNATURE(1417),
    CREATE_ACCOUNT(1500),


    /**
     * Payment screens take 1700 to 1750. Several here, such as 1711 to 1716, 1721, 1723 to 1727
     * and 1731, have no case in the switch, so getScreenNameString returns an empty string for
     * them.
     */
    PAYMENT_SUMMARY(1700),
    PAYMENT_ENTER_CC(1701),
    PAYMENT_CONFIRM_CVV(1702),
    PAYMENT_CONFIRMED(1703),
    PAYMENT_LATER_CONFIRMED(1705),
    PAYMENT_ERROR(1706),
    PAYMENT_PENDING(1707),
    PAYMENT_SUMMARY_FAMILY(1710),
    PAYMENT_AUTO_TOP_UP_MAIN(1711),
    PAYMENT_AUTO_TOP_UP_CONFIRMATION(1712),
    PAYMENT_ONE_OFF_TOP_UP_MAIN(1713),
    PAYMENT_VOUCHER_ENTER(1714),
    PAYMENT_AUTO_TOP_UP_REMOVE(1716),
    /**
     * Declared inside the payment block but carries a 31xx id, so getScreenNameString gives
     * "Family Onboarding Topup" rather than a payment name.
     */
    FAMILY_INITIAL_TOP_UP(3121),
    PAYMENT_AUTO_ALLOWANCE(1721),
    PAYMENT_REQUEST_TOP_UP(1722),
    PAYMENT_TOP_UP_FIRST(1723),
    PAYMENT_REQUEST_TOP_UP_CONFIRMATION(1724),
    PAYMENT_CUSTOMER_CONFIRMS_AUTO_ALLOWANCE(1726),
    PAYMENT_CUSTOMER_REMOVING_AUTO_ALLOWANCE(1727),
    PAYMENT_CHOOSE_METHOD(1729),
    PAYMENT_MANAGE_METHOD(1730),
    PAYMENT_DELETE_METHOD(1731),
    PAYMENT_VOUCHER_TOP_UP_SUCCESS(1732),


    /**
     * 1740 and 1741 both have names: "Payment Method Preferences" and "Payment History".
     */
    PAYMENTS_TAB_PREFERENCES(1740),

    PAYMENTS_TAB_HISTORY(1741),
    PAYMENT_AUTO_CREDIT(1750),


    /**
     * Activation and SIM delivery use 2000 to 2105. ACTIVATION_ROUTER_MAIN (2000) has no case, and
     * GETTING_YOUR_SIM (2001) is named "Replace SIM".
     */
    ACTIVATION_ROUTER_MAIN(2000),
    GETTING_YOUR_SIM(2001),
    DELIVERY_SIM_INFO(2100),
    DELIVERY_SIM_MAP(2101),
    DELIVERY_SIM_FINDING_DRIVER(2102),
    DELIVERY_SIM_WAITING_DRIVER(2103),
    DELIVERY_SIM_CANCELED_BY_DRIVER(2104),
    DELIVERY_SIM_CANCELED_BY_CUSTOMER(2105),
    STORE_PICK_UP_SHOW_STORES(2200),
    /**
     * These four ids, 2300 to 2303, map to the "Start Authentication" through "Authentication
     * Failure" names in the switch.
     */
    EVDARA_MAIN(2300),
    EVDARA_LOGIN(2301),
    EVDARA_SUCCESS(2302),
    EVDARA_FAILED(2303),
    /**
     * EXTRAS_PURCHASE (2400) is named "Optional Content Service Purchase Confirmation", and
     * EXTRAS_CONFIRMATION (2403) is named "Sim Replacement Payment Summary".
     */
    EXTRAS_PURCHASE(2400),
    EXTRAS_WALLET_TOP_UP(2402),
    EXTRAS_CONFIRMATION(2403),
    EXTRAS_TOP_UP_INFO(2404),
    /**
     * ACTIVATION_QR_CODE (2500) has no case and yields an empty name, while 2501 reads "QR Code
     * Activation".
     */
    ACTIVATION_QR_CODE(2500),
    ACTIVATION_QR_CODE_ESIM(2501),
    ACTIVATION_SUCCESS(2502),
    ACTIVATION_FAILED(2504),


    /**
     * Sign-in screens take 3000 to 3006 and all have names. SIGN_IN_RESET_PASSWORD_EMAIL_ONLY
     * (3007) has no case.
     */
    SIGN_IN(3000),
    SIGN_IN_RESET_PASSWORD(3001),

    SIGN_IN_RESET_PASSWORD_EMAIL(3002),
    SIGN_IN_RESET_PASSWORD_NEW_PASSWORD(3003),
    SIGN_IN_CREATE_PASSWORD(3004),
    SIGN_IN_ADD_EMAIL(3005),
    SIGN_IN_EMAIL_ADDED(3006),
    SIGN_IN_RESET_PASSWORD_EMAIL_ONLY(3007),
    /**
     * Of the account-state ids 3008 to 3012, only 3008, 3010 and 3012 have cases. 3009 and 3011
     * fall through to the empty string.
     */
    TERMINATED_ACCOUNT_NO_PRIMARY_HAS_FAMILY(3008),
    EXISTING_FAMILY_PASSWORD_REQUIRED_TERMINATED(3009),
    EXISTING_FAMILY_PASSWORD_REQUIRED_TERMINATED_PRIMARY(3010),
    TERMINATED_ACCOUNT_NO_FAMILY(3011),
    EXISTING_FAMILY_NO_TERMINATED(3012),


    /**
     * Dashboard ids start at 3100. HOME_DRAWER (3101), 3106 and 3107 have no case and so return an
     * empty name.
     */
    HOME_DASHBOARD(3100),
    HOME_DRAWER(3101),
    HOME_VIEW_ALL_SIMS(3102),
    MORE(3103),
    PROMOTION_DASHBOARD_DETAILS(3105),
    HOME_DASHBOARD_WALLET_EXPANDED(3106),
    HOME_DASHBOARD_CONTENT_OVERLAY(3107),
    HOME_DASHBOARD_HOW_TO_ACTIVATE(3108),
    CONTENT_SERVICE_SELECTION(3109),
    HOME_DASHBOARD_WALLET_AUTO_TOP_UP(3110),
    HOME_DASHBOARD_WALLET_TOP_UP(3111),
    /**
     * Shares id 3112 with VOUCHER_SCAN further down, so both constants return 3112 from getValue
     * and both are named "Wallet Voucher Topup".
     */
    HOME_DASHBOARD_WALLET_VOUCHER_TOP_UP(3112),


    /**
     * WALLET_SERVICE_TOP_UP (3120) is named "Wallet Service Management". TOP_UP_SUCCESS (3122) has
     * no case.
     */
    WALLET_SERVICE_TOP_UP(3120),
    TOP_UP_SUCCESS(3122),

    /**
     * FEEDBACK (3160) reads "User Feedback". FEEDBACK_SUCCESS (3161) has no case and yields an
     * empty string.
     */
    FEEDBACK(3160),
    FEEDBACK_SUCCESS(3161),


    /**
     * Only 3200, 3201, 3203 and 3208 in this plan-change group have names.
     * CHANGE_PLAN_PAUSE_RENEWAL_CONFIRMATION (3208) comes back as "Plan Pause Confirmation", and
     * 3202, 3204, 3205, 3207, 3221 and 3222 return empty names.
     */
    CHANGE_PLAN_SELECT_PLAN(3200),
    CHANGE_PLAN_RENEW_NOW(3201),
    CHANGE_PLAN_RENEW_NOW_AFTER_UPDATE_PLAN(3202),
    CHANGE_PLAN_SUMMARY(3203),
    CHANGE_PLAN_UPGRADE_NOW_CONFIRMATION(3204),
    CHANGE_PLAN_PAUSE_PLAN_CONFIRMATION(3205),
    CHANGE_PLAN_CANCEL_UPDATE_CONFIRMATION(3207),
    CHANGE_PLAN_PAUSE_RENEWAL_CONFIRMATION(3208),
    PAUSE_PLAN_SUMMARY(3220),
    PAUSE_PLAN_CONFIRMATION(3221),
    PAUSE_PLAN_SUCCESS(3222),
    /**
     * DEACTIVATE_SIM (3230) maps to "Deactivate SIM". PAUSE_PLAN_SUMMARY (3220) just above maps to
     * "Suspend Plan".
     */
    DEACTIVATE_SIM(3230),


    /**
     * PACK_EXTENDED_VIEW (3250) has no case. BUY_CALL_PACK (3261) is named "Buy Pack Minutes", not
     * "Call".
     */
    PACK_EXTENDED_VIEW(3250),
    BUY_DATA_PACK(3260),
    BUY_CALL_PACK(3261),
    BUY_MIX_PACK(3262),
    PACK_SUMMARY(3270),

    /**
     * Every offers id from 3280 to 3288 has a case, each named with a "Loyalty" prefix. For
     * example, VOUCHER (3287) gives "Loyalty Voucher".
     */
    OFFERS_DASHBOARD(3280),

    FAVORITES_OFFERS(3281),
    USER_VOUCHERS(3282),
    TOTAL_SAVINGS(3283),
    SEARCH_OFFERS(3284),
    OFFERS_DETAILS(3285),
    WRITE_REVIEW(3286),
    VOUCHER(3287),
    OFFERS_MAP(3288),


    /**
     * Both booster ids, 3300 and 3301, have names.
     */
    BOOSTER_SELECT_BOOSTER(3300),
    BOOSTER_CONFIRMATION(3301),


    /**
     * Among the roaming ids 3400 to 3405, only ROAMING_SUMMARY (3402) has a case. The rest return
     * an empty string.
     */
    ROAMING_PROMOTIONS(3400),
    ROAMING_SELECTION(3401),
    ROAMING_SUMMARY(3402),
    ROAMING_NOT_AVAILABLE(3403),
    ROAMING_PAYG(3404),
    ROAMING_SUCCESS(3405),


    /**
     * All four international ids, 3500 to 3503, have names.
     */
    INTERNATIONAL_PROMOTIONS(3500),
    INTERNATIONAL_SELECTION(3501),
    INTERNATIONAL_SUMMARY(3502),
    INTERNATIONAL_PAYG(3503),


    /**
     * 3550, 3560, 3570 and 3600 all resolve to names: "Subscriptions Listing", "Content Service
     * Details", "Content Service Subscription Success" and "Other Services".
     */
    SUBSCRIPTIONS(3550),

    CONTENT_SERVICE(3560),
    CONTENT_SERVICE_SUBSCRIBE(3570),

    OPTIONAL_SERVICES(3600),


    /**
     * CREDIT_TRANSFER_CONFIRMATION's id 3701 is reused by
     * INTERNATIONAL_CREDIT_TRANSFER_CONFIRMATION, so the two are indistinguishable by getValue and
     * share the name "Credit Transfer Confirmation".
     */
    CREDIT_TRANSFER_SELECTION(3700),
    CREDIT_TRANSFER_CONFIRMATION(3701),


    /**
     * DATA_TRANSFER_STEP_2 (3731) and STEP_3 (3732) have no case and yield empty names. 3733 to
     * 3735 are named.
     */
    DATA_TRANSFER_STEP_2(3731),
    DATA_TRANSFER_STEP_3(3732),
    DATA_TRANSFER_CONFIRMATION(3733),
    DATA_TRANSFER_SUCCESS(3734),
    DATA_TRANSFER_NOT_ALLOWED(3735),


    /**
     * Every data pool id, 3750 to 3755 and 3770 to 3772, has a case.
     */
    DATA_POOL_WELCOME_SCREEN(3750),
    DATA_POOL_OVERVIEW(3751),
    DATA_POOL_CHILD_DETAILS(3752),
    DATA_POOL_CONFIGURE(3753),
    DATA_POOL_SELECT_MAIN(3754),
    DATA_POOL_STOP_SHARING(3755),


    DATA_POOL_ADD_FRIEND(3770),
    DATA_POOL_ADD_FRIEND_SUCCESSFULLY(3771),
    DATA_POOL_ACCEPT_FRIEND(3772),


    /**
     * All five block-number ids, 3780 to 3784, are named. 3782 reads "Add Block Number".
     */
    BLOCK_NUMBERS_WELCOME(3780),
    BLOCK_NUMBERS_LIST(3781),
    BLOCK_RECENT_NUMBERS(3782),
    BLOCK_CALLS_FROM_COUNTRY(3783),
    BLOCK_NUMBERS_SUCCESS(3784),


    /**
     * Redeem ids 3800 to 3803 and 3810 have names. OFFER_POPUP (3820) and
     * REDEEM_CODE_AND_OFFERS_SHOW_REWARD (3830) have no case.
     */
    REDEEM_CODE_ADD_PROMO_CODE(3800),
    REDEEM_CODE_SHOW_REWARD(3801),
    REDEEM_CODE_GETTING_STARTED_PROMO(3802),
    LAUNCH_PROMO(3803),
    REDEEM_CODE_AND_OFFERS(3810),
    OFFER_POPUP(3820),
    REDEEM_CODE_AND_OFFERS_SHOW_REWARD(3830),


    REFER_A_FRIEND(3840),


    /**
     * SIM management uses 3900 to 3907. 3903, 3905 and 3907 have no case and return an empty
     * string.
     */
    MANAGE_SIMs(3900),
    MANAGE_SIMs_UPDATE_EMAIL(3901),
    MANAGE_SIMs_EDIT_BUTTON_ACTIONS(3902),
    MANAGE_SIMs_ASSIGN_USER(3903),
    MANAGE_SIMs_ADD_USER_EMAIL(3904),
    MANAGE_SIMs_DELETE_USER(3905),
    MANAGE_SIMs_EDIT_NAME(3906),
    MANAGE_SIMs_MANAGE_USER(3907),


    /**
     * Settings use 4000 to 4009. SETTING_REPLACE_SIM (4003) reads "Sim Replacement Intro", and
     * SETTINGS_GET_SIM_OPTIONS (4008) has no case.
     */
    SETTINGS(4000),

    SETTINGS_CHANGE_PASSWORD(4002),

    SETTING_REPLACE_SIM(4003),

    SETTINGS_EMAIL_VERIFIED(4005),
    SETTINGS_PASSWORD_CHANGED(4006),

    SETTINGS_MSISDN_VALIDATION(4007),
    SETTINGS_GET_SIM_OPTIONS(4008),
    SETTINGS_OPEN_SOURCE_LIBRARIES(4009),


    /**
     * All four profile ids, 4020 to 4023, have names. 4021 reads "Change Password And Email".
     */
    MY_PROFILE(4020),
    MY_PROFILE_CHANGE_PASSWORD(4021),
    MY_PROFILE_NUMBERS(4022),
    MY_PROFILE_NUMBER_DETAILS(4023),


    /**
     * HELP_LEVEL1 (4201) and HELP_LEVEL2 (4202) differ in id but both map to "Help Result", so the
     * name alone cannot tell them apart.
     */
    HELP_MAIN(4200),
    HELP_LEVEL1(4201),
    HELP_LEVEL2(4202),
    HELP_LEVEL3(4203),
    HELP_SEARCH(4204),
    PACKAGE_CITC_CARD(4205),


    /**
     * PAYMENT_HISTORY_SEND_PDF (4301) has no case and yields an empty name.
     */
    PAYMENT_HISTORY_GRAPHS(4300),
    PAYMENT_HISTORY_SEND_PDF(4301),


    /**
     * The four detailed usage ids, 4400 to 4403, are named.
     */
    USAGE_HISTORY_MAIN(4400),
    USAGE_HISTORY_DATA(4401),
    USAGE_HISTORY_CALLS(4402),
    USAGE_HISTORY_SMS(4403),


    /**
     * None of the simple usage variants, 4410 to 4413 and 4450, have a case, so each returns an
     * empty string.
     */
    USAGE_HISTORY_DATA_SIMPLE(4410),
    USAGE_HISTORY_CALLS_SIMPLE(4411),
    USAGE_HISTORY_SMS_SIMPLE(4412),
    USAGE_HISTORY_INTERNATIONAL_CALLS_SIMPLE(4413),
    USAGE_HISTORY_MAIN_SIMPLE(4450),


    /**
     * Add-SIM ids 5000 to 5004 all have names. ADD_SIM_NEW_FAMIlY_TAG (5004) reads "IOT Intro".
     */
    ADD_SIM_SIM_MANAGEMENT(5000),
    ADD_SIM_SCAN_SIM_DEVICE(5001),
    ADD_SIM_ACTIVATION(5002),
    ADD_SIM_EDIT_SIM_DEVICE(5003),
    ADD_SIM_NEW_FAMIlY_TAG(5004),


    /**
     * SAVE_FAMILY_ONBOARDING (5021) has no case. 5020 and 5022 have names.
     */
    FAMILY_ADD_NEW_SIM(5020),
    SAVE_FAMILY_ONBOARDING(5021),

    FAMILY_ADD_SIM_WELCOME(5022),

    DO_YOU_HAVE_SIM(5050),
    SIM_TYPE(5051),


    /**
     * Every attach-SIM id, 5100 to 5104, has a case.
     */
    ATTACH_SIM_eSIM(5100),
    ATTACH_SIM_SCAN_SIM_CAMERA(5101),
    ATTACH_SIM_SCAN_SIM_QSA(5102),
    ATTACH_SIM_SCAN_SIM_DEVICE(5103),
    ATTACH_SIM_ESIM_PAYMENT(5104),

    CARBON_FOOTPRINT(5300),


    /**
     * MANAGE_DEVICE_GET_VOICE_BOOSTER (6033) has no case, while 6024, 6031, 6034 and 6035 are
     * named.
     */
    MANAGE_DEVICE(6024),
    CHOOSE_AVATAR(6031),

    MANAGE_DEVICE_GET_VOICE_BOOSTER(6033),
    MANAGE_DEVICE_VOICE_BOOSTER_CONFIRMATION(6034),
    MANAGE_DEVICE_UPDATE_PLAN(6035),


    OTP(9000),
    PASSWORD_CONFIRMATION(9001),


    /**
     * Only COUNTRY_PICKER (9010) has a case. COUNTRIES_GROUP, SOCIAL_MEDIA_GROUP and RATES_GROUP
     * (9011 to 9013) return an empty name.
     */
    COUNTRY_PICKER(9010),

    COUNTRIES_GROUP(9011),


    SOCIAL_MEDIA_GROUP(9012),


    RATES_GROUP(9013),



    /**
     * 9020 and 9021 are named. ELIGIBILITY_FAILED (10013) at the end gets its own name,
     * "Eligibility Failed".
     */
    ELIGIBILITY_ENTER_DATA(9020),
    ELIGIBILITY_RESULT(9021),


    /**
     * LEGAL_STUFF (9030) resolves to "Content service Terms & Conditions".
     */
    LEGAL_STUFF(9030),


    /**
     * UNDEFINED carries id 0, which has no case, so getValue gives 0 and getScreenNameString gives
     * an empty string.
     */
    UNDEFINED(0),
    /**
     * Duplicates id 3112 of HOME_DASHBOARD_WALLET_VOUCHER_TOP_UP, so the two share a value and a
     * name.
     */
    VOUCHER_SCAN(3112),
    MESSAGE_CENTRE(3130),
    MESSAGE_CENTRE_DETAILS(3131),
    REWARDS_PROGRAM(3150),
    REWARDS_HISTORY(3151),
    /**
     * The constants from here on are declared out of id order. GET_A_SIM (1103) and
     * CUSTOMER_DETAILS_ONBOARDING (1105) sit next to 37xx and 9xxx ids, and only 1103 has a case.
     */
    GET_A_SIM(1103),
    INTERNATIONAL_CREDIT_TRANSFER_INPUT(3702),
    INTERNATIONAL_CREDIT_TRANSFER_SELECTION(3703),
    /**
     * Reuses 3701 from CREDIT_TRANSFER_CONFIRMATION, so the name comes back as "Credit Transfer
     * Confirmation".
     */
    INTERNATIONAL_CREDIT_TRANSFER_CONFIRMATION(3701),
    SMS_PARKING(3720),
    CUSTOMER_DETAILS_ONBOARDING(1105),
    ACTIVATION_PROGRESS(9023),
    DELIVERY(2110),
    ACTIVATION_READY(9022),
    /**
     * GENERIC_POP_UP (9040) has no case. 9041 reads "Block Number Confirmation" and 9042 reads
     * "Blocked Delete Popup".
     */
    GENERIC_POP_UP(9040), GENERIC_DESTRUCTIVE_POP_UP(9041), DESTRUCTIVE_POP_UP(9042),
    /**
     * FTU_GUIDED_TOUR (9100) has no case and returns an empty name.
     */
    FTU_GUIDED_TOUR(9100),
    STOREFRONT(10000),
    STOREFRONT_VIEW_ALL(10001),
    PROTECTION_CHANNEL(10003), ADVERTISEMENT_CALL_BLOCK(10004),
    /**
     * PLAY_AND_WIN carries 1108 although it is declared among the 10000-range ids. Its case
     * returns "Play And Win".
     */
    RAISE_COMPLAINT(10005), PLAY_AND_WIN(1108),
    QUICK_TOP_UP(10010),
    QUICK_TOP_UP_PAYMENT_SUMMERY(10011), QUICK_TOP_UP_PAYMENT_RESULT(10012), ELIGIBILITY_FAILED(10013);

    /**
     * The screen id is set once per constant and never changes. It is not unique across constants,
     * since 3112 and 3701 each appear twice.
     */
    private final int id;

    /**
     * Enum constructors are implicitly private and run once per constant during class
     * initialisation, so this is the only place an id is assigned.
     */
    AppScreen(int id) {
        this.id = id;
    }

    /**
     * Returns the raw screen id for analytics. For example, PAYMENT_ERROR gives 1706 and UNDEFINED
     * gives 0.
     */
    public int getValue() {
        return id;
    }

    /**
     * Resolves the display name from the numeric id. For example, PAYMENT_ERROR has id 1706, which
     * matches case 1706 and returns "Payment Error", while DATA_TRANSFER_STEP_2 (3731) matches no
     * case and reaches the empty-string return.
     */
    public String getScreenNameString() {
        // The switch is on the int id, not on the constant, so every constant sharing an id gets
        // the same name, and adding a constant with a new id needs a matching case here or its
        // name stays empty.
        switch (this.id) {
            case 1000:
                return "Splash Screen";
            case 1100:
                return "Intro Screen";
            case 1101:
                return "New Customer";
            case 1002:
                return "Choose Login";
            case 1103:
                return "Get A Sim";
            case 11031:
                return "Contact Info";
            case 1108:
                return "Play And Win";
            case 1200:
                return "Update App";
            case 1201:
                return "App Tracking";
            case 1300:
                return "Random Number Selection";
            case 1301:
                return "Vanity Numbers Info";
            case 1302:
                return "Number Confirmation";
            case 1303:
                return "Vanity Number Search";
            case 1304:
                return "Data Entry";
            case 1305:
                return "Number Reservation Status";
            case 1306:
                return "MNP Number Reservation Status";
            case 1307:
                return "activation_mnp_sms";
            case 1308:
                return "activation_mnp_error";
            case 1310:
                return "Transfer Number";
            case 1312:
                return "Transfer Number Confirmation";
            case 1400:
                return "Plan Selection";
            case 1500:
                return "Account Details Entry";
            case 1700:
                return "Payment Summary";
            case 1701:
                return "Payment Card Details";
            case 1702:
                return "CVV Confirmation";
            case 1703:
                return "Payment Confirmation";
            case 1705:
                return "Pay Later";
            case 1706:
                return "Payment Error";
            case 1707:
                return "Payment Processing";
            case 1710:
                return "Family Shopping Cart";
            case 1722:
                return "Request Topup";
            case 1729:
                return "Choose Payment Method";
            case 1730:
                return "Payment Methods Listing";
            case 1740:
                return "Payment Method Preferences";
            case 1741:
                return "Payment History";
            case 1750:
                return "Auto Credit";
            case 1732:
                return "Topup Summary";
            case 2001:
                return "Replace SIM";
            case 2100:
                return "SIM Delivery Info";
            case 2101:
                return "Delivery Map";
            case 2102:
                return "Search Delivery Driver";
            case 2103:
                return "Delivery In Progress";
            case 2104:
                return "Delivery Cancelled by Driver";
            case 2105:
                return "Delivery Cancelled by Customer";
            case 2110:
                return "Deliver Your SIM";
            case 2200:
                return "Show Stores";
            case 2300:
                return "Start Authentication";
            case 2301:
                return "Start Authentication in Progress";
            case 2302:
                return "Authentication Success";
            case 2303:
                return "Authentication Failure";
            case 2400:
                return "Optional Content Service Purchase Confirmation";
            case 2402:
                return "Signup Topup Details";
            case 2403:
                return "Sim Replacement Payment Summary";
            case 2404:
                return "Signup Topup Info";
            case 2501:
                return "QR Code Activation";
            case 2502:
                return "Sim Activation Success";
            case 2504:
                return "Activation Failed";
            case 3000:
                return "Sign-in";
            case 3001:
                return "Reset Password";
            case 3002:
                return "Reset Password Verification";
            case 3003:
                return "Reset Password New Password";
            case 3004:
                return "Create Password";
            case 3005:
                return "Add Email";
            case 3006:
                return "Add Email Success";
            case 3008:
                return "Existing Account No Primary Number";
            case 3010:
                return "Terminated Account";
            case 3012:
                return "Registered Account";
            case 3100:
                return "Dashboard";
            case 3102:
                return "Number Switcher";
            case 3103:
                return "More Menu";
            case 3105:
                return "Ad Details";
            case 3108:
                return "Content service Activation Instructions";
            case 3109:
                return "Content Service Selection";
            case 3110:
                return "Wallet Auto Topup";
            case 3111:
                return "Wallet One Off Topup";
            case 3112:
                return "Wallet Voucher Topup";
            case 3120:
                return "Wallet Service Management";
            case 3121:
                return "Family Onboarding Topup";
            case 3130:
                return "Message Centre";
            case 3131:
                return "Message Centre Details";
            case 3150:
                return "Your Rewards";
            case 3151:
                return "Rewards History";
            case 3160:
                return "User Feedback";
            case 3200:
                return "Change Plan Selection";
            case 3201:
                return "Plan Renew Now Confirmation";
            case 3203:
                return "Change Plan Summmary";
            case 3208:
                return "Plan Pause Confirmation";
            case 3220:
                return "Suspend Plan";
            case 3230:
                return "Deactivate SIM";
            case 3260:
                return "Buy Pack Data";
            case 3261:
                return "Buy Pack Minutes";
            case 3262:
                return "Buy Pack Mix";
            case 3266:
                return "Buy Pack Mix";
            case 3270:
                return "Buy Pack Summary";
            case 3280:
                return "Loyalty";
            case 3281:
                return "Loyalty Favorite Offers";
            case 3282:
                return "Loyalty Used Vouchers";
            case 3283:
                return "Loyalty Total Savings";
            case 3284:
                return "Loyalty Search Offers";
            case 3285:
                return "Loyalty Offers Detail";
            case 3286:
                return "Loyalty Review";
            case 3287:
                return "Loyalty Voucher";
            case 3288:
                return "Loyalty Offer Map";
            case 3300:
                return "Booster Selection";
            case 3301:
                return "Booster Confirmation";
            case 3402:
                return "Roaming Summary";
            case 3500:
                return "International Calls/Roaming Rates Detail";
            case 3501:
                return "International Calls/Roaming Country Selection";
            case 3502:
                return "International Summary";
            case 3503:
                return "International PAYG";
            case 3550:
                return "Subscriptions Listing";
            case 3560:
                return "Content Service Details";
            case 3570:
                return "Content Service Subscription Success";
            case 3600:
                return "Other Services";
            case 3700:
                return "Credit Transfer";
            case 3701:
                return "Credit Transfer Confirmation";
            case 3720:
                return "SMS Parking";
            case 3730:
                return "Data Transfer Amount";
            case 3733:
                return "Data Transfer Confirmation";
            case 3734:
                return "Data Transfer Success";
            case 3735:
                return "Data Transfer Not Allowed";
            case 3750:
                return "Data Pool Welcome";
            case 3751:
                return "Data Pool Accounts Listing";
            case 3752:
                return "Data Pool User Profile";
            case 3753:
                return "Data Pool Configuration";
            case 3754:
                return "Data Pool Select Main Account";
            case 3755:
                return "Data Pool Stop Sharing Confirmation";
            case 3770:
                return "Data Pool Invite Friend";
            case 3771:
                return "Data Pool Add Friend Success";
            case 3772:
                return "Data Pool Accept Invitation";
            case 3780:
                return "Block Numbers Intro screen";
            case 3781:
                return "Blocked Numbers List";
            case 3782:
                return "Add Block Number";
            case 3783:
                return "Block Countries List";
            case 3784:
                return "Block Number Success";
            case 3800:
                return "Redeem And Show Saved Promo Codes";
            case 3801:
                return "Redeem Codes and Show Rewards";
            case 3802:
                return "Redeem Code Info";
            case 3803:
                return "Event Promotions";
            case 3804:
                return "Buy Plan Get Reward";
            case 3805:
                return "Buy Plan Get Reward All Plans";
            case 3810:
                return "Redeem Code And Offers";
            case 3821:
                return "Limited Promotions";
            case 3840:
                return "Refer Friend";
            case 3900:
                return "Manage SIM";
            case 3901:
                return "Manage SIM Update User Email";
            case 3902:
                return "Manage SIM Edit Actions";
            case 3904:
                return "Manage SIM Add User Email";
            case 3906:
                return "Edit SIM Name";
            case 4000:
                return "Settings";
            case 4002:
                return "Change Password";
            case 4003:
                return "Sim Replacement Intro";
            case 4005:
                return "Email Verification Success";
            case 4006:
                return "Change Password Success";
            case 4007:
                return "Replace SIM Validation";
            case 4009:
                return "Open Source Licenses";
            case 4020:
                return "My Profile";
            case 4021:
                return "Change Password And Email";
            case 4022:
                return "Manage Your Numbers";
            case 4023:
                return "Number Details";
            case 4200:
                return "Support";
            case 4201:
                return "Help Result";
            case 4202:
                return "Help Result";
            case 4203:
                return "Help Answer";
            case 4204:
                return "Help Search";
            case 4205:
                return "Package Card";
            case 4300:
                return "Payment History Graphs";
            case 4400:
                return "Usage History";
            case 4401:
                return "Data Usage Detail";
            case 4402:
                return "Calls Usage History";
            case 4403:
                return "SMS Usage History";
            case 5000:
                return "Add SIM Management";
            case 5001:
                return "SIM Scan Confirmation";
            case 5002:
                return "Add SIM Activation";
            case 5003:
                return "Add Edit SIM";
            case 5004:
                return "IOT Intro";
            case 5020:
                return "Add New SIM";
            case 5100:
                return "Attach Esim Confirmation";
            case 5101:
                return "Scan SIM Camera";
            case 5102:
                return "Scan SIM Quick Activation";
            case 5103:
                return "Attach SIM Scan";
            case 5104:
                return "ESIM Payment Summary";
            case 5022:
                return "Add Family SIM Intro";
            case 5050:
                return "Do You Have Sim";
            case 5051:
                return "Sim Type";
            case 5300:
                return "Sustainability Details";
            case 6024:
                return "Manage Device";
            case 6031:
                return "Choose Avatar";
            case 6034:
                return "IOT Device Booster Confirmation";
            case 6035:
                return "IOT Device Update Plan";
            case 6037:
                return "IOT Device Change Plan Summary";
            case 9000:
                return "OTP Screen";
            case 9001:
                return "Password Verification";
            case 9010:
                return "Country Picker";
            case 9020:
                return "Eligibility Data Entry";
            case 9021:
                return "Eligibility Result";
            case 9022:
                return "Activation Request";
            case 9023:
                return "Activation Progress";
            case 9030:
                return "Content service Terms & Conditions";
            case 9041:
                return "Block Number Confirmation";
            case 9042:
                return "Blocked Delete Popup";
            case 10000:
                return "Store Front Screen";
            case 10001:
                return "Store Front  View All";
            case 10003:
                return "Protection Channel";
            case 10004:
                return "Advertisement Call Block";
            case 10005:
                return "Raise Complaint";
            case 10010:
                return "Quick Top Up";
            case 10011:
                return "Quick Top Up Payment Summery";
            case 10012:
                return "Quick Top Up Payment Result";
            case 10013:
                return "Eligibility Failed";
        }
        // Reached for any id without a case, including UNDEFINED's 0. Callers get an empty string
        // rather than null.
        return "";
    }
}
