/*
 * Gson-mapped reward summary holding the reward items under "Rewards" and their total under
 * "TotalRewards". The list stays null when the key is missing.
 */
package rewards;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardSummary {

    @SerializedName("Rewards")
    private List<RewardItem> rewardItemList;

    @SerializedName("TotalRewards")
    private double totalRewards;

    public List<RewardItem> getRewardItemList() {
        return rewardItemList;
    }

    public double getTotalRewards() {
        return totalRewards;
    }
}
