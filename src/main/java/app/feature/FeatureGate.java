/*
 * Answers whether an app feature may be used by turning a FeatureFlag into a check against cached
 * data. The public entry points choose a source of per-feature permissions: either the details of
 * a cached customer number or a cached product response. They pass that source, together with the
 * cached business config, to one private resolver. The resolver first applies a testing-manager
 * override, then maps the flag in a large switch to a ProductFeature lookup, a business-config
 * property or a constant. The class has no fields, so results are recomputed on every call from
 * the repositories and TestingManagerPrefs.
 */
package app.feature;

import androidx.annotation.Nullable;

import app.repository.BusinessConfigRepository;
import app.repository.ProductRepository;
import app.repository.CustomerNumberRepository;

import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.ProductResponse;
import sa.dalnevan.vm.model.ProductFeatureChecker;
import sa.dalnevan.vm.model.number.CustomerNumber;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.ProductFeature;
import evvedex.TestingManagerPrefs;

/**
 * Resolves whether a {@link FeatureFlag} is enabled, using the cached product
 * features and {@link BusinessConfig}. A testing-manager override, when active
 * for the flag, takes precedence over the real values.
 */
public final class FeatureGate {

    /**
     * Shortcut that passes true, which forces the product-response branch in resolveEnabled. For
     * example, isEnabled(REQUEST_TOPUP) calls resolveEnabled(REQUEST_TOPUP, true); the branch
     * condition is false because !true is false, so the cached product response decides.
     */
    public static boolean isEnabled(FeatureFlag flag) {
        return resolveEnabled(flag, true);
    }

    /**
     * Chooses which cached source supplies feature permissions, then hands the decision to
     * isProductAllowed. When isPostLoginForm is true the product response is always used; when it
     * is false, the business config chooses between the customer number and the product response.
     * The repository reads happen on each call, and the product read can block the calling thread.
     */
    public static boolean resolveEnabled(FeatureFlag flag, boolean isPostLoginForm) {
        // The business config is read from the cache, so the answer reflects whatever copy
        // was last stored. It is read even when the chosen branch does not use it, because the two
        // business-config-backed cases below need it.
        BusinessConfig businessConfig = BusinessConfigRepository.getInstance().getFromCache(new BusinessConfig());
        // Left unassigned here; each branch of the if below assigns it exactly once, so the
        // compiler accepts its use afterwards.
        ProductFeatureChecker featureChecker;
        // The order of the && operands matters: when isPostLoginForm is true, the config getter is
        // never called. For example, isPostLoginForm false and
        // getShouldCheckServicesFeatureForNumber() false make this condition true and select the
        // customer-number source. If either value is true, control goes to the product branch.
        if (!isPostLoginForm && !businessConfig.getShouldCheckServicesFeatureForNumber()) {
            // Reads the stored customer number with a fresh CustomerNumber and true as arguments,
            // and uses its number details as the permission source for the switch.
            featureChecker = CustomerNumberRepository.getInstance().getCustomerNumber(new CustomerNumber(), true).getNumberDetails();
        } else {
            // Requests the product response from the CACHE data source. blockingFirst waits on the
            // calling thread until the observable emits. If the stream completes without emitting,
            // RxJava throws NoSuchElementException, and an error signalled by the stream is thrown
            // to the caller.
            ProductResponse productResponse = ProductRepository.getInstance().getProductResponseByType(DataSource.CACHE).blockingFirst();
            // An empty response gives a null checker instead of its product. The switch then falls
            // back to each lookup case's null rule: most lookup flags become false and five become
            // true.
            featureChecker = productResponse.isNotEmptyObject() ? productResponse.getProduct() : null;
        }
        // The resolver receives the same business config object that chose the branch above, so
        // one call uses a single config snapshot both for choosing the source and for the
        // config-backed flags.
        return isProductAllowed(flag, featureChecker, businessConfig);
    }

    /**
     * Decision function over its three inputs plus the testing-manager preferences; it reads no
     * repository. Both the checker and the config may be null, and each case that dereferences one
     * of them tests it for null first, so none of them throws on null.
     */
    private static boolean isProductAllowed(FeatureFlag flag, @Nullable ProductFeatureChecker productFeatureChecker, @Nullable BusinessConfig businessConfig) {
        // This test must stay before the override check and the switch: flag.name() below, and a
        // switch over a null enum, would both throw NullPointerException.
        if (flag == null) return false;

        // Mock override (testing manager): when active for this flag, its value wins over the real one.
        if (TestingManagerPrefs.isMockErrorEnabled()
                && TestingManagerPrefs.isFeatureOverrideEnabled()
                && TestingManagerPrefs.hasMockEntry(flag.name())) {
            // All three preferences must hold before the mock entry is read; if any is false,
            // control falls through to the real mapping. Once they hold, the stored mock value is
            // returned as is. The override can therefore switch a flag on or off, including flags
            // that have no case in the switch.
            return TestingManagerPrefs.hasMockFlag(flag.name());
        }

        // Each case returns directly, so no case falls through. The cases are of three kinds: a
        // ProductFeature lookup on the checker, a BusinessConfig property, or a constant. For the
        // lookup cases, the result with a null checker acts as the default when no permission
        // source exists: false for most, true where the code uses "== null ||".
        switch (flag) {
            //region ProductFeatureChecker-backed features

            case REQUEST_TOPUP:
                // Typical lookup shape: the null test short-circuits before
                // isProductFeatureAllowed, so a missing checker means disabled. For example, with
                // an empty product response the checker is null, and REQUEST_TOPUP resolves to
                // false without calling the checker.
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.REQUEST_TOPUP);
            case ADD_NEW_SIM:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.ADD_NEW_SIM);
            // Flag and ProductFeature names need not match; this flag asks for
            // ProductFeature.DELIVERY. Renaming either enum constant must keep the pairing in this
            // switch.
            case HOME_DELIVERY:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.DELIVERY);
            case BUY_IOT_DEVICE:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.IOT_ON_BOARDING);
            case FAMILY_DELIVERY:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.FAMILY_DELIVERY);
            case IOT_DELIVERY:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.IOT_DELIVERY);
            case CHOOSE_ESIM:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.CHOOSE_ESIM);
            case ADD_ROAMING_PLANS:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.ADD_ROAMING_PLANS);
            case ADD_INTERNATIONAL_PLANS:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.ADD_INTERNATIONAL_PLANS);
            case CHOOSE_PLAN_AMOUNT_AUTOTOP:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.CHOOSE_PLAN_AMOUNT_AUTOTOP);
            case MNP_ONBOARDING:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.MNP_ONBOARDING);
            case MNP_FAMILY:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.MNP_FAMILY);
            case EXTRAS_ADD_ONBOARDING:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.EXTRAS_ADD_ONBOARDING);
            case ADD_NEW_SIM_WITH_DIFFERENT_EMAIL:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.ADD_NEW_SIM_WITH_DIFFERENT_EMAIL);
            case REPLACE_SIM:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.REPLACE_SIM);
            // Another pair with different names: this flag is answered by
            // ProductFeature.DISPLAY_CITC_CARD.
            case PACKAGE_CITC_CARD:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.DISPLAY_CITC_CARD);
            case TOPUP_BONUS:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.TOPUP_BONUS);
            case THEME_DARK_SKIN:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.THEME_DARK_SKIN);
            case ADD_ANGHAMI_SERVICE:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.ADD_ANGHAMI_SERVICE);
            case QSA_ONBOARDING:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.QSA_ONBOARDING);
            // Answered by FEATURE_QSA_AVAILABLE, not by QSA_ONBOARDING as in the case just above,
            // so the two flags can give different results for the same checker.
            case HAVE_SIM_ONBOARDING:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.FEATURE_QSA_AVAILABLE);
            case CUSTOMER_ONBOARDINGS:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.CUSTOMER_ONBOARDINGS);
            case MSISDN_AUTOMATIC_FETCH:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.MSISDN_AUTOMATIC_FETCH);
            // Inverted null rule: with no checker this flag is enabled, and only an existing
            // checker that disallows OTP_LOGIN turns it off. For example, an empty product
            // response gives a null checker and the result is true; a checker whose
            // isProductFeatureAllowed returns false gives false.
            case OTP_LOGIN:
                return productFeatureChecker == null || productFeatureChecker.isProductFeatureAllowed(ProductFeature.OTP_LOGIN);
            case SKIP_EMAIL_ACCOUNT_CREATION:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.SKIP_EMAIL_ACCOUNT_CREATION);
            case PACK_BASED_DASHBOARD:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.PACK_BASED_DASHBOARD);
            case MESSAGE_CENTRE:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.MESSAGE_CENTRE);
            case OPTIONAL_EMAIL_ONBOARDING:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.OPTIONAL_EMAIL_ONBOARDING);
            case GET_SIM:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.GET_SIM);
            // Uses the same enabled-when-missing rule as OTP_LOGIN, whereas
            // OPTIONAL_EMAIL_ONBOARDING above stays false when there is no checker.
            case EMAIL_ONBOARDING:
                return productFeatureChecker == null || productFeatureChecker.isProductFeatureAllowed(ProductFeature.EMAIL_ONBOARDING);
            case FACEBOOK_LOGIN:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.FACEBOOK_LOGIN);
            case GOOGLE_LOGIN:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.GOOGLE_LOGIN);
            case TWITTER_LOGIN:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.TWITTER_LOGIN);
            // This flag and the next two map to ProductFeature constants with an ENABLE_ prefix;
            // the promo selection flag maps to ENABLE_PROMO_NUMBER_SELECTION.
            case NUMBER_FIRST_ONBOARDING:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.ENABLE_NUMBER_FIRST_ONBOARDING);
            case PAYG_PLAN_ONBOARDING:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.ENABLE_PAYG_PLAN_ONBOARDING);
            case PROMO_CODE_ONBOARDING_SELECTION:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.ENABLE_PROMO_NUMBER_SELECTION);
            case RENEW_PLAN_NOW:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.RENEW_PLAN_NOW);
            case CHAT_ONBOARDING:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.CHAT_ONBOARDING);
            case CHAT_SELFCARE:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.CHAT_SELFCARE);
            case CALL_IN_CHAT:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.CALL_IN_CHAT);
            case CRASH_REPORTING:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.CRASH_REPORTING);
            // Enabled when no checker exists, unlike OPTIONAL_EMAIL_FAMILY right below, which is
            // disabled in that case. A null checker therefore yields true for this flag and false
            // for the next one.
            case EMAIL_FAMILY:
                return productFeatureChecker == null || productFeatureChecker.isProductFeatureAllowed(ProductFeature.EMAIL_FAMILY);
            case OPTIONAL_EMAIL_FAMILY:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.OPTIONAL_EMAIL_FAMILY);
            // The OTP and password variants of balance transfer are separate lookups, so a checker
            // may allow both, one or neither; nothing here makes them exclusive.
            case BALANCE_TRANSFER_OTP:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.BALANCE_TRANSFER_OTP);
            case BALANCE_TRANSFER_PASSWORD:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.BALANCE_TRANSFER_PASSWORD);
            case RECHARGE_ANOTHER_ACCOUNT:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.RECHARGE_ANOTHER_ACCOUNT);
            case CUSTOMER_DETAILS_ONBOARDING:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.CUSTOMER_DETAILS_ONBOARDING);
            case SMS_PARKING:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.SMS_PARKING);
            // Recovery by email defaults to enabled without a checker, while RECOVER_BY_NUMBER
            // just below defaults to disabled. With an empty product response, only the email
            // route reports true.
            case RECOVER_BY_EMAIL:
                return productFeatureChecker == null || productFeatureChecker.isProductFeatureAllowed(ProductFeature.RECOVER_BY_EMAIL);
            case RECOVER_BY_NUMBER:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.RECOVER_BY_NUMBER);
            case AVAILABLE_HOT_OFFERS_BEST_SELLERS:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.AVAILABLE_HOT_OFFERS_BEST_SELLERS);
            case AVAILABLE_PACK_SORT_PRICE:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.AVAILABLE_PACK_SORT_PRICE);
            case AVAILABLE_PACK_SORT_VALIDITY:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.AVAILABLE_PACK_SORT_VALIDITY);
            case DASHBOARD_TUTORIALS:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.DASHBOARD_TUTORIALS);
            // Maps to ProductFeature.INTERNARTIONAL_CREDIT_TRANSFER, whose spelling differs from
            // the flag's name.
            case INTERNATIONAL_CREDIT_TRANSFER:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.INTERNARTIONAL_CREDIT_TRANSFER);
            case PASSWORD_INTERNATIONAL_CREDIT_TRANSFER_VERIFICATION:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.PASSWORD_INTERNATIONAL_CREDIT_TRANSFER_VERIFICATION);
            case OTP_INTERNATIONAL_CREDIT_TRANSFER_VERIFICATION:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.OTP_INTERNATIONAL_CREDIT_TRANSFER_VERIFICATION);
            case ADD_STARZPLAY_SERVICE:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.ADD_STARZPLAY_SERVICE);
            case ADD_STARZPLAY_SERVICE_FRIENDI:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.ADD_STARZPLAY_SERVICE_FRIENDI);
            case AUTOTOPUP:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.AUTOTOPUP);
            case DASHBOARD_ONEVENT_PROMOTION_DIALOG:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.DASHBOARD_ONEVENT_PROMOTION_DIALOG);
            case DASHBOARD_REWARD_HISTORY:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.DASHBOARD_REWARD_HISTORY);
            case PACK_BASED_DASHBOARD_COLLAPSED_SUMMARY:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.PACK_BASED_DASHBOARD_COLLAPSED_SUMMARY);
            case PROMO_CODE_REDEEM_ONBOARDING:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.PROMO_CODE_REDEEM_ONBOARDING);
            case PROMO_CODE_REDEEM_DASHBOARD:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.PROMO_CODE_REDEEM_DASHBOARD);
            case TOPUP_AMOUNT_FRACTION:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.TOPUP_AMOUNT_FRACTION);
            case DASHBOARD_BANNER:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.DASHBOARD_BANNER);
            case DASHBOARD_BANNER_DISMISS_BUTTON:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.DASHBOARD_BANNER_DISMISS_BUTTON);
            case DASHBOARD_BANNER_TOP_REOPEN:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.DASHBOARD_BANNER_TOP_REOPEN);
            case DASHBOARD_BANNER_TOP_LOGIN:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.DASHBOARD_BANNER_TOP_LOGIN);
            case DASHBOARD_BANNER_TOP_PERIOD:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.DASHBOARD_BANNER_TOP_PERIOD);
            case DELIVERY_TRACKING_ETA:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.DELIVERY_TRACKING_ETA);
            case SCAN_SIM_TUTORIAL:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.SCAN_SIM_TUTORIAL);
            case SELFCARE_USE_PAYMENT_CARDS:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.SELFCARE_USE_PAYMENT_CARDS);
            case DATA_TRANSFER:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.DATA_TRANSFER);
            case DEBIT_CARD_WEB_FLOW:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.DEBIT_CARD_WEB_FLOW);
            case SIMPLIFIED_USAGE_HISTORY:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.SIMPLIFIED_USAGE_HISTORY);
            case HIDE_EMAIL_ON_NUMBER_REGISTRATION:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.HIDE_EMAIL_ON_NUMBER_REGISTRATION);
            case HIDE_PASSWORD_ON_NUMBER_REGISTRATION:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.HIDE_PASSWORD_ON_NUMBER_REGISTRATION);
            case ACCOUNT_WITHOUT_PASSWORD:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.ACCOUNT_WITHOUT_PASSWORD);
            case DATA_SHARE_POOL:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.DATA_SHARE_POOL);
            case SCAN_VOUCHER_CARD:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.SCAN_VOUCHER_CARD);
            case CHOOSE_NUMBER_AVATAR:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.CHOOSE_NUMBER_AVATAR);
            case OPEN_NUMBER_MENU_AUTOMATICALLY:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.OPEN_NUMBER_MENU_AUTOMATICALLY);
            case APP_RATING_STORE:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.APP_RATING_STORE);
            case DASHBOARD_SEND_CREDIT_BANNER:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.DASHBOARD_SEND_CREDIT_BANNER);
            case HIDE_EMAIL_ACCOUNT_SETTINGS:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.HIDE_EMAIL_ACCOUNT_SETTINGS);
            case FACE_ID_FINGERPRINT:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.FACE_ID_FINGERPRINT);
            case DASHBOARD_ESIM_BANNER:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.DASHBOARD_ESIM_BANNER);
            // Fifth and last flag with the enabled-when-missing rule; every other lookup case
            // returns false for a null checker.
            case CALL_BARRING:
                return productFeatureChecker == null || productFeatureChecker.isProductFeatureAllowed(ProductFeature.CALL_BARRING);
            case IN_APP_LANGUAGE:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.IN_APP_LANGUAGE);
            case TRANSACTION_POP_UP:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.TRANSACTION_POP_UP);
            case CARBON_FOOTPRINT:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.CARBON_FOOTPRINT);
            case ADVANCE_CREDIT:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.ADVANCE_CREDIT);
            case TRANSACTION_HISTORY:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.TRANSACTION_HISTORY);
            case ADD_OSN_SERVICE:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.ADD_OSN_SERVICE);
            case AUTO_TOPUP_ONBOARDING:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.AUTO_TOPUP_ONBOARDING);
            case COD_ONBOARDING:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.COD_ONBOARDING);
            case ADD_UFC_SERVICE:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.ADD_UFC_SERVICE);
            case ADD_DISCOVERY_SERVICE:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.ADD_DISCOVERY_SERVICE);
            case ADD_BLUTV_SERVICE:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.ADD_BLUTV_SERVICE);
            case ADD_STCTV_SERVICE:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.ADD_STCTV_SERVICE);
            // Maps to ProductFeature.ADD_STC_FM_SERVICE, a constant whose name differs from the
            // flag's.
            case ADD_STC_SERVICE_FRIENDI:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.ADD_STC_FM_SERVICE);
            case TOPUP_BONUSES_LIST:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.TOPUP_BONUSES_LIST);
            case PACKS_TIME_SEGMENT:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.PACKS_TIME_SEGMENT);
            case DEACTIVATE_NUMBER:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.DEACTIVATE_NUMBER);
            case CALL_ME_BACK:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.CALL_ME_BACK);
            case CALLS_NOTIFICATIONS:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.CALLS_NOTIFICATIONS);
            case STORE_LOCATOR:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.STORE_LOCATOR);
            case TOPUP_FAILED_RENEWAL:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.TOPUP_FAILED_RENEWAL);
            case TOPUP_FAILED_RENEWAL_UPSELLING:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.TOPUP_FAILED_RENEWAL_UPSELLING);
            case RAISE_COMPLAINT:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.RAISE_COMPLAINT);
            case AUTO_RENEW_SELECTION:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.AUTO_RENEW_SELECTION);
            case LOCAL_CREDIT_TRANSFER:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.LOCAL_CREDIT_TRANSFER);
            case CHANGE_PLAN:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.CHANGE_PLAN);
            case PROTECTION_CHANNEL:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.PROTECTION_CHANNEL);
            case KNET:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.KNET);
            case DOWNLOAD_ACTIVATION_FORM:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.DOWNLOAD_ACTIVATION_FORM);
            // Constant case: returns true whatever the checker and config hold, even when both are
            // null. Only the testing-manager override earlier in the method can make this flag
            // false.
            case WITH_PACI:
                return true;
            // Each SIM selection option is checked on its own. A null checker therefore disables
            // all four options here at once, along with the family pick-in-store variant below.
            case SIM_SELECTION_DELIVERY:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.SIM_SELECTION_DELIVERY);
            case SIM_SELECTION_SCAN_SIM:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.SIM_SELECTION_SCAN_SIM);
            case SIM_SELECTION_ESIM:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.SIM_SELECTION_ESIM);
            case SIM_SELECTION_PICK_IN_STORE:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.SIM_SELECTION_PICK_IN_STORE);
            case PAUSE_PLAN:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.PAUSE_PLAN);
            case REPLACE_SIM_CHILD:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.REPLACE_SIM_CHILD);
            case MAKE_SIM_PRIMARY:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.MAKE_SIM_PRIMARY);
            case ASSIGN_SIM_TO_NEW_USER:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.ASSIGN_SIM_TO_NEW_USER);
            case SIM_SELECTION_PICK_IN_STORE_FAMILY:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.SIM_SELECTION_PICK_IN_STORE_FAMILY);
            case ADVERTISEMENT_CALL_BLOCK:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.ADVERTISEMENT_CALL_BLOCK);
            case PROFILE_UPDATE_ID:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.PROFILE_UPDATE_ID);
            case ADD_CRICKET_SERVICE:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.ADD_CRICKET_SERVICE);
            // Maps to ProductFeature.EXTEND_VALIDITY. This is the last checker-backed case before
            // the config-backed ones.
            case EXTENDED_VALIDITY:
                return productFeatureChecker != null && productFeatureChecker.isProductFeatureAllowed(ProductFeature.EXTEND_VALIDITY);
            //endregion

            //region BusinessConfig-backed flags

            case TWITTER_FIREBASE:
                // The config-backed cases ignore the checker entirely, so the source chosen in
                // resolveEnabled does not affect them. A null config gives false.
                return businessConfig != null && businessConfig.isFirebaseAuthForTwitterEnabled();
            case ONBOARDING_SPOTLIGHT_TUTORIAL:
                // The config stores a disabled switch, so the result negates it:
                // isSpotlightOnBoardingTutorialDisabled() returning true gives false, and false
                // gives true. A null config still gives false because the null test comes first.
                return businessConfig != null && !businessConfig.isSpotlightOnBoardingTutorialDisabled();
            //endregion

            default:
                // Any flag without a case, including constants later added to FeatureFlag,
                // resolves to false unless the testing-manager override above supplied a value.
                return false;
        }
    }
}
