/*
 * Maps the JSON values "1" and "3" to InProgress and Failed; Gson gives null for any other value.
 */
package sa.dalnevan.vm.model.family;

import com.google.gson.annotations.SerializedName;

public enum ActivationState {
    @SerializedName("1")
    InProgress,
    @SerializedName("3")
    Failed
}
