/*
 * Holds four nullable delivery-option flags that Gson maps from the listed JSON keys, and lets
 * them pass through a Parcel. Each flag is written as a presence int, and the value int follows
 * only when the flag is non-null. createFromParcel reads the flags back in the same order, so the
 * write order and the constructor argument order must match.
 */
package sa.dalnevan.vm.model.simdeliveryoption

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RalraTixOptionItemsModel(
    @SerializedName("esim") val esim: Boolean?,
    @SerializedName("needs_delivery") val needsDelivery: Boolean?,
    @SerializedName("visit_store") val visitStore: Boolean?,
    @SerializedName("already_have_sim") val alreadyHaveSim: Boolean?
) : Parcelable {

    // Each nullable flag is written as a presence marker followed by its value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: true writes 1 then 1, false writes 1 then 0, and null writes a single 0.
        if (esim == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (esim) 1 else 0)
        }
        if (needsDelivery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (needsDelivery) 1 else 0)
        }
        if (visitStore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (visitStore) 1 else 0)
        }
        if (alreadyHaveSim == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (alreadyHaveSim) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RalraTixOptionItemsModel> {
        override fun createFromParcel(parcel: Parcel): RalraTixOptionItemsModel {
            // Arguments are evaluated left to right, and each marker is read before its value. A 0
            // marker skips the value read, so the stream stays aligned with what writeToParcel
            // wrote.
            return RalraTixOptionItemsModel(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RalraTixOptionItemsModel?> {
            return arrayOfNulls(size)
        }
    }
}
