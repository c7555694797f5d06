/*
 * Describes one transfer amount option: the amount and currency received at the destination, the
 * local value, and the transfer fee. Gson fills it from JSON. The Parcel constructor reads the
 * fields in the exact order writeToParcel writes them.
 */
package sa.dalnevan.vm.model.internationaltransfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.ObjectDataModel;

public class Denomination extends ObjectDataModel {

    @SerializedName("DestinationAmount")
    private int DestinationAmount;

    @SerializedName("DestinationCurrency")
    private String DestinationCurrency;


    @SerializedName("LocalTransferTotalValue")
    private Double LocalTransferTotalValue;

    @SerializedName("TransferFee")
    private Double TransferFee;

    public int getDestinationAmount() {
        return DestinationAmount;
    }

    public String getDestinationCurrency() {
        return DestinationCurrency;
    }

    public Double getLocalTransferTotalValue() {
        return LocalTransferTotalValue;
    }

    public Double getTransferFee() {
        return TransferFee;
    }

    /**
     * Unboxes both values before adding them, so each must be non-null; for example, 500.0 and
     * 15.0 give 515.0.
     */
    public Double getLocalTransferTotalWithTransferFee() {
        return LocalTransferTotalValue + TransferFee;
    }


    protected Denomination(Parcel in) {
        DestinationAmount = in.readInt();
        DestinationCurrency = in.readString();
        // readDouble returns a primitive that is boxed back into a Double, so values restored from
        // a Parcel are never null.
        LocalTransferTotalValue = in.readDouble();
        TransferFee = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(DestinationAmount);
        dest.writeString(DestinationCurrency);
        // writeDouble unboxes its argument, so both Double fields must be set before parcelling.
        dest.writeDouble(LocalTransferTotalValue);
        dest.writeDouble(TransferFee);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Denomination> CREATOR = new Parcelable.Creator<Denomination>() {
        @Override
        public Denomination createFromParcel(Parcel in) {
            return new Denomination(in);
        }

        @Override
        public Denomination[] newArray(int size) {
            return new Denomination[size];
        }
    };
}
