/*
 * Lists the bundle categories, with each constant tied by SerializedName to the string Gson
 * matches in JSON. Several constant names differ from their JSON strings, so the annotations
 * decide the mapping.
 */
package sa.dalnevan.vm.model.plans;

import com.google.gson.annotations.SerializedName;

public enum  BundleType {
    @SerializedName("PAYG") PAYG,
    /**
     * JSON "RenewableBundle" maps to the constant Renewable.
     */
    @SerializedName("RenewableBundle") Renewable,
    @SerializedName("Booster") Booster,
    @SerializedName("Promotion") Promotion,
    @SerializedName("RepurchaseBonus") RepurchaseBonus,
    @SerializedName("StandaloneRenewable") StandaloneRenewable,
    @SerializedName("OneTime") OneTime,
    /**
     * Gson accepts both "ConsumptionBasedOneTime" and "ConsumptionBasedOnetime" when reading; when
     * writing it uses the first spelling.
     */
    @SerializedName(value = "ConsumptionBasedOneTime", alternate = "ConsumptionBasedOnetime") ConsumptionBasedOneTime,
    @SerializedName("ConsumptionBasedRenewable") ConsumptionBasedRenewable,
    @SerializedName("NonRenewableBundle") NonRenewableBundle,
    @SerializedName("SharedData") SharedData,
    @SerializedName("DailyReward") DailyReward,
    @SerializedName("BuyAndEarn") BuyAndEarn,
    /**
     * The JSON strings "Rollover" and "UpfrontBonus" map to constants with different spellings.
     */
    @SerializedName("Rollover") ROLLOVER,
    @SerializedName("UpfrontBonus") UPFORNT_BONUS,
}
