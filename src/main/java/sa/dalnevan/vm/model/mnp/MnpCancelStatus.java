/*
 * Outcomes of a cancel request; Gson matches each constant by its numeric string code, 1 to 4.
 */
package sa.dalnevan.vm.model.mnp;

import com.google.gson.annotations.SerializedName;

public enum MnpCancelStatus
{
    @SerializedName("1")
    Success,
    @SerializedName("2")
    InProgress,
    @SerializedName("3")
    AlreadyCanceled,
    @SerializedName("4")
    CanNotBeCancel,

}
