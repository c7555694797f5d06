/*
 * SIM kind that Gson maps from the JSON strings "SIM" and "eSIM".
 */
package sa.dalnevan.vm.model.number;

import com.google.gson.annotations.SerializedName;

public enum SimType {
    @SerializedName("SIM")
    SIM,
    @SerializedName("eSIM")
    eSIM

}
