/*
 * Carries a top-up amount and an optional number through an Android Parcel; the fields must be
 * read in the same order they are written.
 */
package sa.dalnevan.vm.ui.quickTopup.model

import android.os.Parcel
import android.os.Parcelable

data class NumberReq (
    val amount: Double,
    val number : String?
) : Parcelable{

    /**
     * Reads amount and then number, matching writeToParcel; readString may return null, which the
     * nullable number accepts.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(amount)
        dest.writeString(number)
    }

    companion object CREATOR : Parcelable.Creator<NumberReq> {
        override fun createFromParcel(parcel: Parcel): NumberReq {
            return NumberReq(parcel)
        }

        override fun newArray(size: Int): Array<NumberReq?> {
            return arrayOfNulls(size)
        }
    }
}
