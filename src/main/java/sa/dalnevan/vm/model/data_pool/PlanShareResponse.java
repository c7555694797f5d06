/*
 * Gson model of a plan-sharing reply, holding a success flag and a list of IneligibilityReasons,
 * both exposed read-only.
 */
package sa.dalnevan.vm.model.data_pool;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlanShareResponse {
    @SerializedName("IsPlanSharedSuccessfully")
    private boolean isPlanSharedSuccessfully;

    @SerializedName("IneligibilityReasons")
    private ArrayList<IneligibilityReasons> ineligibilityReasons;


    /**
     * Null when the reply has no IneligibilityReasons key, since the field has no initial value.
     */
    public ArrayList<IneligibilityReasons> getIneligibilityReasons() {
        return ineligibilityReasons;
    }

    public boolean isPlanSharedSuccessfully() {
        return isPlanSharedSuccessfully;
    }
}
