/*
 * Names the app's features for analytics, giving each constant a fixed integer id and a display
 * label. The id passed to the constructor is the only link between a constant and its label.
 * getValue returns that id, and getFeatureName switches on it rather than on the constant itself.
 * Changing an id in the list therefore also changes which label, if any, that constant reports.
 */
package app.analytics.event;

public enum AppFeature {
    INTRODUCTION(1),
    HELP(2),
    SELECT_PLAN(3),
    SELECT_NUMBER(4),
    MNP(5),
    CHECK_ELIGIBILITY(6),
    CREATE_ACCOUNT(7),
    SIGNIN(8),
    ACTIVATION_ROUTER(9),
    ACTIVATE_SIM(10),
    EVDARA(11),
    ADD_CARD_PAY(12),
    DELIVERY(13),
    STORE_PICK_UP(14),
    DASHBOARD(15),
    REDEEM_CODE(16),
    PROMOTIONS(17),
    TOPUP_WALLET(18),
    PAYMENT_HISTORY(19),
    CREDIT_TRANSFER(20),
    UPDATE_PLAN(21),
    ADD_INTERNATIONAL_PLAN(22),
    ADD_ROAMING_PLAN(23),
    BUY_BOOSTER(24),
    ADD_STREAMING_SERVICE(25),
    USAGE_HISTORY(26),
    MANAGE_SIMS(27),
    UPDATE_EMAIL(28),
    CHANGE_PASSWORD(29),
    PASSWORD_VERIFICATION(30),
    SIGN_OUT(31),
    LOCATE_IOT(32),
    ADD_SIM_DEVICE(33),
    SETTINGS(35),
    MANAGE_DEVICE(36),
    SIM_REPLACEMENT(37),
    REWARDS(38),
    DATA_TRANSFER(39),
    DATA_POOL(40),
    FEEDBACK(41),
    CALL_BARRING(42),
    STORE_FRONT(43),
    LINE_VALIDITY(44),
    SIM_SELECTION_OPTION(46),
    UNDEFINED(0);

    /**
     * Ids are not ordinals. The list skips 34 and 45, and UNDEFINED is declared last with id 0, so
     * SETTINGS has ordinal 33 but id 35.
     */
    private final int id;

    AppFeature(int id) {
        this.id = id;
    }

    /**
     * Returns the constructor id, never ordinal(). Every id in the list is distinct, so the value
     * identifies exactly one constant.
     */
    public int getValue() {
        return id;
    }

    /**
     * Labels can differ from constant names: INTRODUCTION gives "Splash", DASHBOARD gives "Home
     * Dashboard" and EVDARA gives "Evdara Login". UNDEFINED, id 0, returns "Undefined", not an
     * empty string.
     */
    public String getFeatureName() {
        // Cases cover ids 0 to 15, 17 to 27, 33 and 35 to 43. Any other id leaves the switch
        // without returning and falls to the final return below.
        switch (this.id) {
            case 0: {
                return "Undefined";
            }
            case 1: {
                return "Splash";
            }
            case 2: {
                return "Help";
            }
            case 3: {
                return "Plan Selection";
            }
            case 4: {
                return "Number Selection";
            }
            case 5: {
                return "MNP";
            }
            case 6: {
                return "Check Eligibility";
            }
            case 7: {
                return "Create Account";
            }
            case 8: {
                return "Sign In";
            }
            case 9: {
                return "Activation Router";
            }
            case 10: {
                return "SIM Activation";
            }
            case 11: {
                return "Evdara Login";
            }
            case 12: {
                return "Add Card And Pay";
            }
            case 13: {
                return "Delivery";
            }
            case 14: {
                return "Store Pickup";
            }
            case 15: {
                return "Home Dashboard";
            }
            case 17: {
                return "Promotions";
            }
            case 18: {
                return "Topup Wallet";
            }
            case 19: {
                return "Payment History";
            }
            case 20: {
                return "Credit Transfer";
            }
            case 21: {
                return "Update Plan";
            }
            case 22: {
                return "International Plan";
            }
            case 23: {
                return "Roaming Plan";
            }
            case 24: {
                return "Booster";
            }
            case 25: {
                return "Streaming Service";
            }
            case 26: {
                return "Usage History";
            }
            case 27: {
                return "Manage SIMs";
            }
            case 33: {
                return "Add SIM Or Device";
            }
            case 35: {
                return "Settings";
            }
            case 36: {
                return "Manage Device";
            }
            case 37: {
                return "SIM Replacement";
            }
            case 38: {
                return "Rewards";
            }
            case 39: {
                return "Data Transfer";
            }
            case 40: {
                return "Data Pool";
            }
            case 41: {
                return "Feedback";
            }
            case 42: {
                return "Call Barring";
            }
            case 43: {
                return "Store Front";
            }
        }
        // Constants with no case above end here: REDEEM_CODE (16), UPDATE_EMAIL through LOCATE_IOT
        // (28 to 32), LINE_VALIDITY (44) and SIM_SELECTION_OPTION (46).
        return "";
    }
}
