/*
 * Pairs a numeric value with a UsageUnit and serves as the GBs field of ExtraDetails. The Parcel
 * constructor reads back the single double that writeToParcel writes, and Android rebuilds
 * instances through CREATOR.
 */
package sa.dalnevan.vm.model.storefront;

import android.os.Parcel;
import android.os.Parcelable;

import sa.dalnevan.vm.type.UsageUnit;

public class GBs implements Parcelable {
    public static final Creator<GBs> CREATOR = new Creator<GBs>() {
        @Override
        public GBs createFromParcel(Parcel in) {
            return new GBs(in);
        }

        @Override
        public GBs[] newArray(int size) {
            return new GBs[size];
        }
    };
    protected UsageUnit Unit;
    protected double Value;

    protected GBs(Parcel in) {
        Value = in.readDouble();
    }

    public UsageUnit getUnit() {
        return Unit;
    }

    public double getValue() {
        return Value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(Value);
    }
}
