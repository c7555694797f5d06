/*
 * SIM request kinds whose JSON form is a numeric string; getValue returns the matching int, for
 * example LOST_SIM gives 4.
 */
package sa.dalnevan.vm.type;

import com.google.gson.annotations.SerializedName;

public enum SimRequestType {
    @SerializedName("4")
    LOST_SIM(4),
    @SerializedName("5")
    ACTIVATION_SIM(5),
    @SerializedName("6")
    JUST_SIM_DELIVERY(6),
    @SerializedName("9")
    SIM_REPLACEMENT(9);

    private final int id;

    SimRequestType(int id) {
        this.id = id;
    }

    public int getValue() {
        return id;
    }
}
