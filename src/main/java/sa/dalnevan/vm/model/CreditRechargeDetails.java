/*
 * Carries a balance, its currency code and a refill amount as deserialized by Gson, and moves them
 * across Parcel boundaries.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CreditRechargeDetails extends ObjectDataModel {

    @SerializedName("balance")
    private float balance;
    @SerializedName("balance_currency")
    private String balanceCurrency;
    @SerializedName("refill_amount")
    private int refillAmount;


    /* Parcel */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order float, string, int must match the read order in the Parcel constructor,
        // or each value would be misread.
        dest.writeFloat(this.balance);
        dest.writeString(this.balanceCurrency);
        dest.writeInt(this.refillAmount);
    }

    public static final Parcelable.Creator<CreditRechargeDetails> CREATOR = new Parcelable.Creator<CreditRechargeDetails>() {
        @Override
        public CreditRechargeDetails createFromParcel(Parcel source) {
            return new CreditRechargeDetails(source);
        }

        @Override
        public CreditRechargeDetails[] newArray(int size) {
            return new CreditRechargeDetails[size];
        }
    };

    /**
     * CREATOR calls this to rebuild the object from a Parcel that writeToParcel produced.
     */
    protected CreditRechargeDetails(Parcel in) {
        this.balance = in.readFloat();
        this.balanceCurrency = in.readString();
        this.refillAmount = in.readInt();
    }

}
