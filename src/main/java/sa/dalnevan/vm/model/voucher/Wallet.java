/*
 * Holds the wallet figures for a recharge: refill amount, balance, VAT, currency and advance
 * amount. Through the alternate names, each field accepts either a PascalCase or a snake_case JSON
 * key, so both response shapes map onto the same object.
 */
package sa.dalnevan.vm.model.voucher;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.ObjectDataModel;


public class Wallet extends ObjectDataModel implements Parcelable {
    public static final Creator<Wallet> CREATOR = new Creator<Wallet>() {
        @Override
        public Wallet createFromParcel(Parcel in) {
            return new Wallet(in);
        }

        @Override
        public Wallet[] newArray(int size) {
            return new Wallet[size];
        }
    };
    @SerializedName(value = "RefillAmount", alternate = "refill_amount")
    private float amount;
    @SerializedName(value = "Balance", alternate = "balance")
    private float balance;
    @SerializedName(value = "VAT", alternate = "vat")
    private float vat;
    @SerializedName(value = "BalanceCurrency", alternate = "balance_currency")
    private String currency;
    @SerializedName(value = "AdvanceAmount", alternate = "advance_amount")
    private float advanceAmount;

    protected Wallet(Parcel in) {
        // The fields are read in the order writeToParcel writes them: amount, balance, vat,
        // currency, advanceAmount. A float that is absent from the JSON keeps the primitive
        // default of 0.
        amount = in.readFloat();
        balance = in.readFloat();
        vat = in.readFloat();
        currency = in.readString();
        advanceAmount = in.readFloat();
    }

    public float getAdvanceAmount() {
        return advanceAmount;
    }

    /**
     * Unlike the other getters, this returns a boxed Float made from the primitive field, so it is
     * never null.
     */
    public Float getAmount() {
        return amount;
    }

    public float getBalance() {
        return balance;
    }


    public String getCurrency() {
        return currency;
    }


    public float getVat() {
        return vat;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.amount);
        dest.writeFloat(this.balance);
        dest.writeFloat(this.vat);
        dest.writeString(this.currency);
        dest.writeFloat(this.advanceAmount);
    }
}
