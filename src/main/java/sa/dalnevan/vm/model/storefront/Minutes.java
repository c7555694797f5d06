/*
 * Pairs a numeric value with a UsageUnit and serves as the Minutes field of ExtraDetails. The
 * Parcel constructor reads back the single double that writeToParcel writes, and Android rebuilds
 * instances through CREATOR.
 */
package sa.dalnevan.vm.model.storefront;

import android.os.Parcel;
import android.os.Parcelable;

import sa.dalnevan.vm.type.UsageUnit;

public class Minutes implements Parcelable {
    protected UsageUnit Unit;
    protected double Value;

    public UsageUnit getUnit() {
        return Unit;
    }

    public double getValue() {
        return Value;
    }

    protected Minutes(Parcel in) {
        Value = in.readDouble();
    }

    public static final Creator<Minutes> CREATOR = new Creator<Minutes>() {
        @Override
        public Minutes createFromParcel(Parcel in) {
            return new Minutes(in);
        }

        @Override
        public Minutes[] newArray(int size) {
            return new Minutes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(Value);
    }
}
