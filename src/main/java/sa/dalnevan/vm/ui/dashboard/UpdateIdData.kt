/*
 * Holds the IdType, DisplayWidget, RemainingDays and ExpiryDate values that Gson fills from JSON
 * keys of those names, with getters for all but the type. Parcelling writes and reads a single
 * marker int, so a copy passed through a Parcel comes back with default field values.
 */
package sa.dalnevan.vm.ui.dashboard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import sa.dalnevan.vm.model.ObjectDataModel

class UpdateIdData : ObjectDataModel() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateIdData> = UpdateIdDataCreator()
    }

    @SerializedName("IdType")
    private var idType: String? = null

    @SerializedName("DisplayWidget")
    private var displayWidget = false

    @SerializedName("RemainingDays")
    private var remainingDays = 0

    @SerializedName("ExpiryDate")
    private var expiryDate: Date? = null

    fun getDisplayWidget(): Boolean {
        return displayWidget
    }

    fun getExpiryDate(): Date? {
        return expiryDate
    }

    fun getRemainingDays(): Int {
        return remainingDays
    }

    class UpdateIdDataCreator : Parcelable.Creator<UpdateIdData> {
        override fun createFromParcel(parcel: Parcel): UpdateIdData {
            // Only a marker value is parcelled; the fields are not restored
            parcel.readInt()
            return UpdateIdData()
        }

        override fun newArray(size: Int): Array<UpdateIdData?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Must stay paired with createFromParcel, which reads exactly one int; writing more here
     * without reading it there would misalign anything parcelled after this object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

}
