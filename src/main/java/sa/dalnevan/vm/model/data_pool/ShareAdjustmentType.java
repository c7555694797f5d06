/*
 * Maps the JSON strings Suspend and Downgrade to constants for Gson, and each constant also stores
 * that same string in key.
 */
package sa.dalnevan.vm.model.data_pool;

import com.google.gson.annotations.SerializedName;

public enum ShareAdjustmentType {
    @SerializedName("Suspend")
    SUSPENDED("Suspend"),
    @SerializedName("Downgrade")
    DOWNGRADE("Downgrade");
    private String key;

    ShareAdjustmentType(String desc) {
        this.key = desc;
    }


}
