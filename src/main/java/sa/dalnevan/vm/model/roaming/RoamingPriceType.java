/*
 * Kinds of roaming price entry. Gson maps "Carbon", "Plan" and "OriginalPrice" to the first three
 * constants.
 */
package sa.dalnevan.vm.model.roaming;

import com.google.gson.annotations.SerializedName;

public enum RoamingPriceType {

    @SerializedName("Carbon")
    CARBON,
    @SerializedName("Plan")
    PLAN,
    @SerializedName("OriginalPrice")
    ORIGINALPRICE,
    Unknown

}
