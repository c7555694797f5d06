/*
 * Request states keyed by the server's numeric codes; codes 5 and 12 have no constant, so Gson
 * yields null for them and MNPStatus reports that as Unknown.
 */
package sa.dalnevan.vm.model.mnp;

import com.google.gson.annotations.SerializedName;

public enum MnpRequestStatus
{
    @SerializedName("0")   Unknown,
    @SerializedName("1") Pending,
    @SerializedName("2") Rejected,
    @SerializedName("3") Activated,
    @SerializedName("4") Cancel,
    /**
     * From here codes and ordinals differ: InProgress is code 6 but ordinal 5, and parcels store
     * the ordinal.
     */
    @SerializedName("6") InProgress,
    @SerializedName("7") Port,
    @SerializedName("8") SMSReceived,
    @SerializedName("9") SMSNotReceived,
    @SerializedName("10") ActivationFailed,
    @SerializedName("11") MNPDonePendingActivation,
    @SerializedName("13") MnpError;

}
