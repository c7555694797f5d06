/*
 * One price: an amount, a currency and a UsageUnit, as parsed by Gson. Parceling stores the enum
 * as its ordinal, with -1 written for a null unit.
 */
package sa.dalnevan.vm.model.countryrate;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.type.UsageUnit;

public class PriceRate implements Parcelable {

    @SerializedName ("Unit")
    protected UsageUnit unit;
    /**
     * This is a primitive, so a missing Amount key leaves 0.0 rather than null.
     */
    @SerializedName ("Amount")
    private double amount;
    @SerializedName ("Currency")
    String currency;

    public PriceRate() {
    }

    protected PriceRate(Parcel in) {
        amount = in.readDouble();
        int unitOrdinal = in.readInt();
        // The ordinal is looked up in UsageUnit.values(), so reordering or removing enum constants
        // changes what a stored parcel reads back. The value -1 maps back to null.
        unit = (unitOrdinal == -1) ? null : UsageUnit.values()[unitOrdinal];
        currency = in.readString();
    }

    public static final Creator<PriceRate> CREATOR = new Creator<PriceRate>() {
        @Override
        public PriceRate createFromParcel(Parcel in) {
            return new PriceRate(in);
        }

        @Override
        public PriceRate[] newArray(int size) {
            return new PriceRate[size];
        }
    };

    public double getAmount() {
        return amount;
    }

    public UsageUnit getUnit() {
        return unit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(amount);
        dest.writeInt(unit == null ? -1 : unit.ordinal());
        dest.writeString(currency);
    }

}
