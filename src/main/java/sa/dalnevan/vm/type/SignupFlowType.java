/*
 * Gson maps signup-flow codes, sent as the numeric strings "0" to "4", to constants, and getValue
 * returns the int code.
 */
package sa.dalnevan.vm.type;

import com.google.gson.annotations.SerializedName;

public enum SignupFlowType {

    @SerializedName("0") SIGNUP_CONTINUE_FLOW(0),
    @SerializedName("1") PLANS(1),
    @SerializedName("2") PLAN_MGT_AUTO_RENEW_NO_CREDIT(2),
    @SerializedName("3") PAYMENTS(3),
    @SerializedName("4") PAUSE_INSTEAD_OF_TERMINATE(4),
    /**
     * This constant carries no serialized code and has the id Integer.MAX_VALUE.
     */
    UNKNOWN(Integer.MAX_VALUE);

    private final int type;

    SignupFlowType(int type) {
        this.type = type;
    }

    public int getValue() {
        return this.type;
    }
}
