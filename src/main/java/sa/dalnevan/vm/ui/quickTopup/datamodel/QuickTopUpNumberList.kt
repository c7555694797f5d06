/*
 * Holds the editable state of one phone number row in the quick top-up flow: the entered number
 * and amount, their bounds, and the validation flags. It is parcelled by hand, so the field order
 * in writeToParcel and in the Parcel constructor must stay identical. It also turns the local
 * number into an international digit string.
 */
package sa.dalnevan.vm.ui.quickTopup.datamodel

import android.os.Parcel
import android.os.Parcelable
import org.apache.commons.lang3.StringUtils
import sa.dalnevan.vm.model.denominations.Denominations
import sa.dalnevan.vm.util.PhoneNumberUtils2

class QuickTopUpNumberList() : Parcelable {
    var number = ""
    var amount = 0.0
    var maxAmount = 100000.0
    var minAmount = 0.0
    var isValidNumber = false
    var isValidAmount = false
    var isNumberExist = false
    var errorMsg = ""
    var denominations: Denominations? = null
    /**
     * Defaults to true, unlike the other flags, so a new row counts as eligible until it is set
     * otherwise.
     */
    var isNumberEligible = true

    constructor(parcel: Parcel) : this() {
        number = parcel.readString().toString()
        amount = parcel.readDouble()
        maxAmount = parcel.readDouble()
        minAmount = parcel.readDouble()
        isValidNumber = parcel.readByte() != 0.toByte()
        isValidAmount = parcel.readByte() != 0.toByte()
        isNumberExist = parcel.readByte() != 0.toByte()
        isNumberEligible = parcel.readByte() != 0.toByte()
        denominations = parcel.readParcelable(Denominations::class.java.classLoader)
        errorMsg = parcel.readString().toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Zero is always rejected, even when minAmount is 0. Both bounds are inclusive, so with min 10
     * and max 100, the amounts 10 and 100 pass and 100.5 fails.
     */
    val isAmountValid: Boolean
        get() = amount != 0.0 && amount >= minAmount && amount <= maxAmount

    fun getMSISDNFormat(): String {
        val pCountry = PhoneNumberUtils2.getDefaultCountry()
        // Leading zeros are stripped, then the default country's dial code is added in front
        // without its plus sign, e.g. "0712" with "+44" gives "44712".
        val number = StringUtils.stripStart(this.number, "0")

        return pCountry.dialCode.replace("+", "") + number

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeDouble(amount)
        parcel.writeDouble(maxAmount)
        parcel.writeDouble(minAmount)
        parcel.writeByte(if (isValidNumber) 1 else 0)
        parcel.writeByte(if (isValidAmount) 1 else 0)
        parcel.writeByte(if (isNumberExist) 1 else 0)
        parcel.writeByte(if (isNumberEligible) 1 else 0)
        parcel.writeParcelable(denominations, flags)
        parcel.writeString(errorMsg)
    }

    companion object CREATOR : Parcelable.Creator<QuickTopUpNumberList> {
        override fun createFromParcel(parcel: Parcel): QuickTopUpNumberList {
            return QuickTopUpNumberList(parcel)
        }

        override fun newArray(size: Int): Array<QuickTopUpNumberList?> {
            return arrayOfNulls(size)
        }
    }
}
