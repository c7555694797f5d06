/*
 * Service types are read from JSON through their SerializedName strings but parcelled by constant
 * name. writeToParcel writes name, and CREATOR reads it back with valueOf.
 */
package sa.dalnevan.vm.ui.usagehistory_simple

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class ServiceType(val value: String) : Parcelable {
    @SerializedName("CreditTransfer")
    CREDIT_TRANSFER("CreditTransfer"),
    @SerializedName("DataTransfer")
    DATA_TRANSFER("DataTransfer"),
    @SerializedName("Recharge")
    RECHARGE("Recharge"),
    @SerializedName("VoucherRecharge")
    VOUCHER_RECHARGE("VoucherRecharge"),
    @SerializedName("WalletRecharge")
    WALLET_RECHARGE("WalletRecharge"),
    @SerializedName("AdvanceCredit")
    ADVANCE_RECHARGE("AdvanceCredit"),
    @SerializedName("Voucher")
    VOUCHER("Voucher"),
    @SerializedName("CreditCard")
    CREDIT_CARD("CreditCard"),
    @SerializedName("KNET")
    KNET("KNET"),
    /**
     * The constant name and the serialized string differ here, as they do for ADVANCE_RECHARGE and
     * ADVANCE_PURCHASE. A parcel carries PURCHASES_HISTORY while JSON carries Plans.
     */
    @SerializedName("Plans")
    PURCHASES_HISTORY("Plans"),
    @SerializedName("AdvanceCreditPayback")
    ADVANCE_PURCHASE("AdvanceCreditPayback"),
    @SerializedName("QUICK_RECHARGE")
    QUICK_RECHARGE("QUICK_RECHARGE");


    companion object CREATOR : Parcelable.Creator<ServiceType> {
        /**
         * A null string fails the !! check, and a name with no matching constant makes valueOf
         * throw.
         */
        override fun createFromParcel(parcel: Parcel): ServiceType =
                ServiceType.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ServiceType?> =
                arrayOfNulls(size)
    }


    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
