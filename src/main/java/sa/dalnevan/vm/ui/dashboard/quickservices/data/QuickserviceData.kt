/*
 * Holds the Quick_Services list and parcels it as a presence flag, a count, and then each entry
 * behind its own 0/1 flag, so null entries survive the round trip. createFromParcel reads in that
 * same order and calls QuickService.CREATOR directly, since entries are written inline.
 */
package sa.dalnevan.vm.ui.dashboard.quickservices.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuickserviceData(
    @field:SerializedName("Quick_Services")
    val quickServices: List<QuickService>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (quickServices == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: the list [a, null] writes 1, 2, then 1 followed by a's fields, then 0.
            parcel.writeInt(quickServices.size)
            for (service in quickServices) {
                // Elements may still be null when the list was filled by Gson
                if ((service as QuickService?) == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                service.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuickserviceData> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): QuickserviceData {
            var quickServices: ArrayList<QuickService?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                quickServices = ArrayList(size)
                for (i in 0 until size) {
                    quickServices.add(if (parcel.readInt() == 0) null else QuickService.CREATOR.createFromParcel(parcel))
                }
            }
            // The list may hold nulls despite its element type; the unchecked cast does not remove
            // them.
            return QuickserviceData(quickServices as List<QuickService>?)
        }

        override fun newArray(size: Int): Array<QuickserviceData?> {
            return arrayOfNulls(size)
        }
    }
}
