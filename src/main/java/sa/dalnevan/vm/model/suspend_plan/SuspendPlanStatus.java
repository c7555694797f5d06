/*
 * Plan status; Gson maps "Active" and "NotActive" to these constants.
 */
package sa.dalnevan.vm.model.suspend_plan;

import com.google.gson.annotations.SerializedName;

public enum SuspendPlanStatus {
    @SerializedName("Active")
    ACTIVE,
    @SerializedName("NotActive")
    NOT_ACTIVE
}
