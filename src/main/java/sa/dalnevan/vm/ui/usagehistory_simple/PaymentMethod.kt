/*
 * Payment methods are read from JSON through their SerializedName strings and passed between
 * Android components as Parcelables. writeToParcel stores the constant's name and CREATOR restores
 * it with valueOf, so the two must stay paired.
 */
package sa.dalnevan.vm.ui.usagehistory_simple

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class PaymentMethod(val value: String) : Parcelable {
    @SerializedName("Balance")
    BALANCE("Balance"),
    @SerializedName("CreditCard")
    CREDIT_CARD("CreditCard"),
    @SerializedName("Voucher")
    VOUCHER("Voucher"),
    @SerializedName("AdvanceCredit")
    ADVANCE_CREDIT("AdvanceCredit");



    companion object CREATOR : Parcelable.Creator<PaymentMethod> {
        /**
         * A null string or an unknown name throws here.
         */
        override fun createFromParcel(parcel: Parcel): PaymentMethod =
                PaymentMethod.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<PaymentMethod?> =
                arrayOfNulls(size)
    }


    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
