/*
 * Wraps the quickservice_data JSON object so the top-level response can be parsed by its annotated
 * key and passed on as a Parcelable.
 */
package sa.dalnevan.vm.ui.dashboard.quickservices.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuickServicesModel(
    @field:SerializedName("quickservice_data")
    val quickserviceData: QuickserviceData?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (quickserviceData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object is written inline without a class name, so reading must call
            // QuickserviceData.CREATOR directly, right after the 1 flag.
            quickserviceData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuickServicesModel> {
        override fun createFromParcel(parcel: Parcel): QuickServicesModel {
            return QuickServicesModel(
                if (parcel.readInt() == 0) null else QuickserviceData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<QuickServicesModel?> {
            return arrayOfNulls(size)
        }
    }
}
