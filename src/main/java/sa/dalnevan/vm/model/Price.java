/*
 * Holds one amount as a double with value semantics. Equality and hashing both compare that
 * double, and toString gives the text from FormattingUtils. A Parcel carries just the double,
 * which CREATOR passes to the protected Parcel constructor to rebuild the Price.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import sa.dalnevan.vm.util.FormattingUtils;

/**
 * A price as the API sends it: a plain number (PriceDeserializer reads it into a Price). No price
 * at all is a total of 0.
 */
public class Price implements Parcelable {
    protected double totalPrice;

    public Price() {
    }

    public Price(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getPriceFormatted() {
        return FormattingUtils.formatPrice(totalPrice);
    }

    @Override
    public boolean equals(Object obj) {
        // Double.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from -0.0, so
        // equals agrees with Double.hashCode below; new Price(0.0) does not equal new Price(-0.0).
        return (obj instanceof Price) && Double.compare(totalPrice, ((Price) obj).totalPrice) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(totalPrice);
    }

    @Override
    public String toString() {
        // String concatenation or logging shows the formatted price, not the raw double.
        return getPriceFormatted();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only one value is written, so the Parcel constructor must read exactly one double.
        dest.writeDouble(this.totalPrice);
    }

    protected Price(Parcel in) {
        this.totalPrice = in.readDouble();
    }

    public static final Parcelable.Creator<Price> CREATOR = new Parcelable.Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel source) {
            return new Price(source);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };
}
