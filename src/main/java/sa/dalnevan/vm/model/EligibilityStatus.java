/*
 * Gson model with two eligibility flags read from keys in different naming styles; only the
 * is_eligible flag has a setter.
 */
package sa.dalnevan.vm.model;

import com.google.gson.annotations.SerializedName;

public class EligibilityStatus {

    @SerializedName("is_eligible")
    private boolean isEligible;

    @SerializedName("HasEligiblePlanForUpdate")
    private boolean eligiblePlanForUpdate;

    public boolean isEligible() {
        return isEligible;
    }

    public boolean isEligiblePlanForUpdate() {
        return eligiblePlanForUpdate;
    }

    public void setEligible(boolean eligible) {
        isEligible = eligible;
    }
}
