/*
 * Summarizes a SIM replacement, read by Gson, as a price and a flag saying whether it has been
 * paid. For parcelling, the price is written as a nested parcelable and the flag as a single byte,
 * in that order.
 */
package sa.dalnevan.vm.model.replacement;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.model.Price;

public class ReplaceSimSummary extends ObjectDataModel {

    /**
     * Android reads this CREATOR to rebuild a ReplaceSimSummary from a parcel.
     */
    public static final Creator<ReplaceSimSummary> CREATOR =
        new Creator<ReplaceSimSummary>() {
            @Override
            public ReplaceSimSummary createFromParcel(Parcel source) {
                return new ReplaceSimSummary(source);
            }

            @Override
            public ReplaceSimSummary[] newArray(int size) {
                return new ReplaceSimSummary[size];
            }
        };
    @SerializedName("Price")
    private Price price;
    @SerializedName("isPaid")
    private boolean isPaid;

    /**
     * Price's class loader lets readParcelable find Price's CREATOR. The flag is stored as a byte,
     * 1 for true and 0 for false. Any nonzero byte reads back as true.
     */
    protected ReplaceSimSummary(Parcel in) {
        this.price = in.readParcelable(Price.class.getClassLoader());
        this.isPaid = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.price, flags);
        dest.writeByte(this.isPaid ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Price getPrice() {
        return price;
    }

    public boolean isPaid() {
        return isPaid;
    }

}
