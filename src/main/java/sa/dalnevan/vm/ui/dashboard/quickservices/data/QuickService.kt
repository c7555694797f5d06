/*
 * Carries one quick-service entry, a product code and its list of AdsDetails, keyed for Gson by
 * the annotated JSON names and passed between components as a Parcelable. writeToParcel and
 * createFromParcel must handle the same fields in the same order, and each nullable field is
 * prefixed by a 0/1 presence flag.
 */
package sa.dalnevan.vm.ui.dashboard.quickservices.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import sa.dalnevan.vm.model.ads.AdsDetails

data class QuickService(
    @field:SerializedName("ProductCode")
    val productCode: Int?,
    @field:SerializedName("Services")
    val services: List<AdsDetails>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (productCode == null) {
            parcel.writeInt(0)
        } else {
            // Example: productCode 5 with two services writes 1, 5, 1, 2, then the two parcelables
            // in list order.
            parcel.writeInt(1)
            parcel.writeInt(productCode)
        }
        if (services == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(services.size)
            for (service in services) {
                parcel.writeParcelable(service, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuickService> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): QuickService {
            // The first readInt is the presence flag; the second, read only when that flag is
            // nonzero, is the value.
            val productCode = if (parcel.readInt() == 0) null else parcel.readInt()
            var services: ArrayList<AdsDetails?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                services = ArrayList(size)
                for (i in 0 until size) {
                    // readParcelable may return null elements, which is why the list is typed
                    // AdsDetails? and cast when the object is built.
                    services.add(parcel.readParcelable(QuickService::class.java.classLoader))
                }
            }
            return QuickService(productCode, services as List<AdsDetails>?)
        }

        override fun newArray(size: Int): Array<QuickService?> {
            return arrayOfNulls(size)
        }
    }
}
