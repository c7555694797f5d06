/*
 * Maps the JSON strings LowBalance and MaxLimitReached to constants for Gson, and each constant
 * stores that same string in key.
 */
package sa.dalnevan.vm.model.data_pool;

import com.google.gson.annotations.SerializedName;

public enum WarningKey {

    @SerializedName("LowBalance")
    LOW_BALANCE("LowBalance"),
    @SerializedName("MaxLimitReached")
    MAX_LIMIT_REACHED("MaxLimitReached");

    private String key;

    WarningKey(String desc){
        this.key=desc;
    }
}
