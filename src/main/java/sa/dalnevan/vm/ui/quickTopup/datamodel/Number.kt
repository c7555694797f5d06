/*
 * Holds one topped-up number with its amount and cashback, parcelled by hand so it can be passed
 * between Android components.
 */
package sa.dalnevan.vm.ui.quickTopup.datamodel

import android.os.Parcel
import android.os.Parcelable

data class Number(
    val amount : Double,
    val cashback: Double,
    val number: String?) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them: amount, cashback, then number, which
     * may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amount)
        parcel.writeDouble(cashback)
        parcel.writeString(number)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Number> {
        override fun createFromParcel(parcel: Parcel): Number {
            return Number(parcel)
        }

        override fun newArray(size: Int): Array<Number?> {
            return arrayOfNulls(size)
        }
    }
}
