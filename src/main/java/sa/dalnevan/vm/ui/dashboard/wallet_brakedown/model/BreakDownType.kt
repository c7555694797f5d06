/*
 * Lists the kinds of wallet breakdown rows. Gson maps JSON strings to constants through
 * SerializedName. For Parcelable transfer, each constant is written as its name and restored with
 * valueOf.
 */
package sa.dalnevan.vm.ui.dashboard.wallet_brakedown.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class BreakDownType (val value : String ) : Parcelable {
    @SerializedName("Recharge")
    RECHARGE("Recharge"),

    @SerializedName("Bonus")
    BONUS("Bonus"),

    @SerializedName("Borrow")
    BORROW("Borrow"),

    /**
     * DEFAULT has no SerializedName, so Gson matches it only by its constant name.
     * WalletBreakDownController adds no row for it.
     */
    DEFAULT("default");

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BreakDownType> {
        override fun createFromParcel(parcel: Parcel): BreakDownType {
            // Reading throws if the string is null, because of the !!, or if it names no constant.
            return BreakDownType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BreakDownType?> {
            return arrayOfNulls(size)
        }
    }
}
