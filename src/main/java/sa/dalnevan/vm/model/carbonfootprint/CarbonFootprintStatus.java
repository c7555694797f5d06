/*
 * Lists the carbon footprint states, each with the JSON string that Gson maps to that constant.
 */
package sa.dalnevan.vm.model.carbonfootprint;

import com.google.gson.annotations.SerializedName;

public enum CarbonFootprintStatus {
    @SerializedName("NotSet")
    NOT_SET,

    @SerializedName("Active")
    ACTIVE,

    @SerializedName("Disabled")
    DISABLED
}
