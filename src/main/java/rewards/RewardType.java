/*
 * Kinds of reward, each read by Gson from the JSON string named in its SerializedName annotation.
 */
package rewards;

import com.google.gson.annotations.SerializedName;

public enum RewardType {
    @SerializedName("Topup")
    TOP_UP,

    @SerializedName("AutoTopup")
    AUTO_TOP_UP,

    @SerializedName("RepurchaseBonus")
    REPURCHASE_BONUS,

    @SerializedName("Airtime")
    AIRTIME
}
