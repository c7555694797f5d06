/*
 * One typed component of a roaming price: a RoamingPriceType and a nullable Double value. It is
 * read by Gson, can be parcelled, and is formatted for display through FormattingUtils.
 */
package sa.dalnevan.vm.model.roaming;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.util.FormattingUtils;

public class PriceDetail implements Parcelable {
    @SerializedName("Type")
    @Expose
    private RoamingPriceType type;

    @SerializedName("Value")
    @Expose
    private Double value;


    public static final Creator<PriceDetail> CREATOR = new Creator<PriceDetail>() {
        @Override
        public PriceDetail createFromParcel(Parcel in) {
            return new PriceDetail(in);
        }

        @Override
        public PriceDetail[] newArray(int size) {
            return new PriceDetail[size];
        }
    };

    protected PriceDetail(Parcel in) {
        // A leading byte marks whether the value is present: 0 means null, and anything else means
        // a double follows. writeToParcel writes the same marker.
        if (in.readByte() == 0) {
            value = null;
        } else {
            value = in.readDouble();
        }
        int tmpType = in.readInt();
        // The type travels as its enum ordinal, with -1 standing for null. For example, PLAN is
        // written as 1, and values()[1] restores PLAN.
        type = tmpType == -1 ? null : RoamingPriceType.values()[tmpType];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPriceFormatted() {
        return FormattingUtils.formatPrice(value);
    }

    /**
     * Formats the sum without changing the stored value. For example, a value of 10.0 plus 5.0
     * formats 15.0. A null value fails with a NullPointerException when it is unboxed.
     */
    public String updatedPrice(double priceToAdd) {
        return FormattingUtils.formatPrice(value + priceToAdd);
    }

    public RoamingPriceType getType() {
        return type;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(value);
        }
        dest.writeInt(type == null ? -1 : type.ordinal());
    }
}
