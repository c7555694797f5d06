/*
 * Maps call-to-action tap names from JSON, such as quick_topup_tap, to constants; getValue returns
 * the upper-case constant-style string, not the JSON name.
 */
package banner;

import com.google.gson.annotations.SerializedName;

public enum CtaAction {
    @SerializedName("plans_list_tap")
    PLAN_LIST("PLAN_LIST"),
    @SerializedName("number_search_tap")
    NUMBER_SEARCH_TAP("NUMBER_SEARCH_TAP"),
    @SerializedName("activate_sim_tap")
    ACTIVATE_SIM_TAP("ACTIVATE_SIM_TAP"),
    @SerializedName("quick_topup_tap")
    QUICK_TOPUP_TAP("QUICK_TOPUP_TAP");

    private final String CTA;

    CtaAction(String CTA) {
        this.CTA = CTA;
    }

    public String getValue() {
        return this.CTA;
    }
}
