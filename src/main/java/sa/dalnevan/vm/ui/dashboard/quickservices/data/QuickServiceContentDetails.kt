/*
 * Holds one quick-service content item (button title, sort order and image string), keyed for Gson
 * and passed between components as a Parcelable. Strings go through writeString directly, which
 * keeps null, while the nullable order is written as a 0/1 flag followed by the value.
 */
package sa.dalnevan.vm.ui.dashboard.quickservices.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuickServiceContentDetails(
    @field:SerializedName("ctaTitle")
    val ctaTitle: String?,
    @field:SerializedName("order")
    val order: Int?,
    @field:SerializedName("serviceImage")
    val serviceImage: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ctaTitle)
        if (order == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(order)
        }
        parcel.writeString(serviceImage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuickServiceContentDetails> {
        override fun createFromParcel(parcel: Parcel): QuickServiceContentDetails {
            return QuickServiceContentDetails(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<QuickServiceContentDetails?> {
            return arrayOfNulls(size)
        }
    }
}
