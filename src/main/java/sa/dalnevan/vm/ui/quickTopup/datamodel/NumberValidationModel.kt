/*
 * Result of a number eligibility check, mapped from JSON keys by Gson; timeStamp defaults to the
 * creation time in milliseconds.
 */
package sa.dalnevan.vm.ui.quickTopup.datamodel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NumberValidationModel(
    @SerializedName("IsEligible")
    val isEligible: Boolean,
    @SerializedName("MaximumRechargeAmount")
    val maximumRechargeAmount: Double,
    var timeStamp: Long = System.currentTimeMillis()
) : Parcelable
