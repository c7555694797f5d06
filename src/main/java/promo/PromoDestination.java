/*
 * Maps each promo action to the string that identifies it and resolves an incoming ordinal or
 * string back to a constant, falling back to SKIP when nothing matches.
 */
package promo;

import androidx.annotation.Nullable;

public enum PromoDestination {
    CLAIM("Claim"),
    DISMISS("Dismiss"),
    SKIP("Skip"),
    DASHBOARD("Dashboard"),
    PLANS_LIST("PlanList"),
    PLAN("Plan"),

    REFER_FRIEND("ReferFriend"),
    REWARD("Reward"),
    HISTORY("History"),
    SERVICES("Services"),

    REDEEM("Redeem"),
    OUR_YOUTUBE_CHANNEL("OurYouTubeChannel"),
    CARBON_FOOTPRINT("CarbonFootPrint"),
    RECHARGE("Recharge"),
    REWARD_HISTORY("RewardHistory"),
    MESSAGE_CENTER("MessageCenter"),
    LOGIN("Login"),
    PAYMENT_METHOD_MANAGEMENT("PaymentMethodManagement"),
    ADVANCE_CREDIT("AdvanceCreditServices"),
    CALL_ME_BACK("RenmeLix"),
    INTERNATIONAL_CREDIT_TRANSFER("InternationalCreditTransfer"),
    DATA_TRANSFER("DataTransfer"),
    FAQ("FAQ"),
    MGM("MGM"),
    SETTINGS("Settings"),
    STORE_LOCATOR("StoreLocator"),
    MORE("More"),
    CREDIT_TRANSFER("CreditTransfer"),
    REDEEM_PROMOTION("RedeemPromotion"),
    IN_APP_CHAT("InAppChat"),
    AUTO_TOP_UP("AutoTop"),
    INTERNATIONAL("international"),
    REWARDS_PROGRAM("RewardsProgram"),
    ADD_ROAMING("AddRoaming"),
    SPIN_THE_WHEEL("SpinTheWheel"),
    ENABLE_AUTO_RENEWAL("EnableAutoRenewal"),
    PLAY_AND_WIN("Play&Win");
    private String value;

    PromoDestination(String value) {
        this.value = value;
    }

    public static PromoDestination ofOrdinal(int ord) {
        // Indexes by declaration order, so reordering or inserting constants changes the results.
        // For example, ofOrdinal(2) is SKIP, and any ord from 37 upward also gives SKIP. A
        // negative ord throws.
        if (ord < PromoDestination.values().length) {
            return PromoDestination.values()[ord];
        }
        return SKIP;
    }

    public static PromoDestination ofValue(@Nullable String value) {
        for (PromoDestination event : PromoDestination.values()) {
            // The comparison ignores case, so "INTERNATIONAL" resolves to INTERNATIONAL. A null
            // value matches nothing because equalsIgnoreCase(null) is false, so it yields SKIP.
            if (event.value.equalsIgnoreCase(value)) {
                return event;
            }
        }
        return SKIP;
    }

    public String getValue() {
        return value;
    }

}
