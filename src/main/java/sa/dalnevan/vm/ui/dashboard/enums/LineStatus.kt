/*
 * Maps line status strings from JSON to enum constants through Gson's SerializedName, where INUSE
 * also accepts "Connected". Each constant is parcelled by its constant name, not by value.
 */
package sa.dalnevan.vm.ui.dashboard.enums

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class LineStatus(val value: String) : Parcelable {

    @SerializedName(value = "activeInUse", alternate = ["Connected"])
    INUSE("activeInUse"),

    @SerializedName(value = "activeCooling")
    SUSPENDED("activeCooling"),

    @SerializedName(value = "activeCold")
    COld("activeCold"),

    @SerializedName(value = "activeForzen")
    FROZEN("activeForzen");

    companion object CREATOR : Parcelable.Creator<LineStatus> {
        /**
         * Reads back the name that writeToParcel wrote. valueOf throws IllegalArgumentException
         * for an unknown name, and the !! throws on a null string.
         */
        override fun createFromParcel(parcel: Parcel): LineStatus {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LineStatus?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

}
