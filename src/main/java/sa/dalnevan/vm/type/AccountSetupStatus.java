/*
 * Gson maps each account-setup stage, sent as a numeric string, to a constant, and getValue
 * returns the same number as an int, so "3" gives EMAIL_NOT_VERIFIED and getValue() returns 3.
 */
package sa.dalnevan.vm.type;

import com.google.gson.annotations.SerializedName;

public enum AccountSetupStatus {
    @SerializedName("1") NO_NUMBER_SELECTED(1),
    @SerializedName("2") NO_PLAN_SELECTED(2),
    @SerializedName("3")EMAIL_NOT_VERIFIED(3),
    @SerializedName("4")PASSWORD_NOT_SET(4),
    @SerializedName("5")NO_CC_REGISTERED(5),
    @SerializedName("6")ID_DETAILS_NOT_UPLOADED(6),
    @SerializedName("7")SIM_NOT_DELIVERED(7),
    @SerializedName("8")DELIVERY_IN_PROGRESS(8),
    @SerializedName("9")DELIVERY_ARRIVED(9),
    @SerializedName("10")ID_VERIFIED(10),
    @SerializedName("11")SIM_ACTIVATED(11),
    @SerializedName("12")SIM_TERMINATED(12),
    @SerializedName("13")BLACKLISTED(13),
    @SerializedName("14")VERIFICATION_SUSPICIOUS(14),
    @SerializedName("15")SUSPENDED(15),
    /**
     * This constant has no serialized code, so Gson reads it only from the text UNKNOWN, and its
     * id is Integer.MAX_VALUE.
     */
    UNKNOWN(Integer.MAX_VALUE);

    private final int id;
    AccountSetupStatus(int id){
        this.id=id;
    }

    public int getValue(){
        return id;
    }
}
