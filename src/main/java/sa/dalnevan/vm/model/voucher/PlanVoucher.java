/*
 * Describes the plan part of a voucher: its value, type, validity in days, expiry date and usage
 * unit, bound to PascalCase JSON keys. writeToParcel writes value, type, validity, expiry and unit
 * in that order, which differs from the order the fields are declared in. The Parcel constructor
 * must read them back in the same sequence.
 */
package sa.dalnevan.vm.model.voucher;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.type.UsageUnit;


public class PlanVoucher extends ObjectDataModel implements Parcelable {
    public static final Creator<PlanVoucher> CREATOR = new Creator<PlanVoucher>() {
        @Override
        public PlanVoucher createFromParcel(Parcel in) {
            return new PlanVoucher(in);
        }

        @Override
        public PlanVoucher[] newArray(int size) {
            return new PlanVoucher[size];
        }
    };
    @SerializedName("ExpiryDate")
    private Date expiryDate;
    @SerializedName("Value")
    private double value;
    @SerializedName("ValidityInDays")
    private int validity;
    @SerializedName("Type")
    private String type;

    @SerializedName("Unit")
    private UsageUnit unitType;

    protected PlanVoucher(Parcel in) {
        value = in.readDouble();
        type = in.readString();
        validity = in.readInt();

        // The expiry travels as epoch milliseconds, with -1 marking a missing date. For example, a
        // null expiryDate is written as -1 and rebuilt here as null.
        final long tempExpiryDate = in.readLong();
        expiryDate = tempExpiryDate == -1 ? null : new Date(tempExpiryDate);

        final int tempType = in.readInt();
        // The unit travels as its enum ordinal, with -1 for null. It is rebuilt through values(),
        // so the order of the UsageUnit constants decides which unit each stored number maps back
        // to.
        unitType = tempType == -1 ? null: UsageUnit.values()[tempType];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public String getType() {
        return type;
    }

    public UsageUnit getUnitType() {
        return unitType;
    }

    public int getValidity() {
        return validity;
    }

    public double getValue() {
        return value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.value);
        dest.writeString(this.type);
        dest.writeInt(this.validity);
        dest.writeLong(this.expiryDate != null ? this.expiryDate.getTime() : -1);
        dest.writeInt(this.unitType == null ? -1 : this.unitType.ordinal());
    }
}
