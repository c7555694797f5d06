/*
 * Carries a line's expiry date string and LineStatus, read by Gson from the expiry_date and status
 * keys; either may be null.
 */
package sa.dalnevan.vm.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import sa.dalnevan.vm.ui.dashboard.enums.LineStatus

@Parcelize
data class LineValidityStatus(
    @SerializedName("expiry_date") val expiryDate: String?,
    @SerializedName("status") val status: LineStatus?
) : ObjectDataModel()
