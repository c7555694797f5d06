package sa.dalnevan.vm.model.number;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reads these from the string codes "0" to "5". Any other code deserializes to null.
 */
public enum MnpStatus {

    @SerializedName("0") leadingPointIssue, //  Number has leading point issue
    @SerializedName("1") notSubmitted,//  Number MNP not submitted
    @SerializedName("2") InProgress, // MNP in progress
    @SerializedName("3") expired, // MNP expired
    @SerializedName("4") rejected, //    MNP rejected
    @SerializedName("5") approved, //    MNP approved

}
