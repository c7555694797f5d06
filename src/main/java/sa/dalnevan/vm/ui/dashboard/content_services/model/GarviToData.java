/*
 * Holds an enabled flag and a Price, built through a fluent Builder and passed between Android
 * components as a Parcelable. Builder collects the two values, and build() copies them into a new
 * instance through the protected Builder constructor. writeToParcel and the Parcel constructor,
 * reached through CREATOR, must keep the same field order: the flag byte first, then the price.
 */
package sa.dalnevan.vm.ui.dashboard.content_services.model;

import android.os.Parcel;
import android.os.Parcelable;

import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.model.Price;

public class GarviToData extends ObjectDataModel {
    public static final Parcelable.Creator<GarviToData> CREATOR = new Parcelable.Creator<GarviToData>() {
        @Override
        public GarviToData createFromParcel(Parcel source) {
            return new GarviToData(source);
        }

        @Override
        public GarviToData[] newArray(int size) {
            return new GarviToData[size];
        }
    };
    private boolean enabled;
    private Price price;

    protected GarviToData(Parcel in) {
        // The flag travels as one byte, and any non-zero value reads back as true, which matches
        // the 1 or 0 that writeToParcel writes.
        this.enabled = in.readByte() != 0;
        this.price = in.readParcelable(Price.class.getClassLoader());
    }

    protected GarviToData(Builder builder) {
        this.enabled = builder.enabled;
        this.price = builder.price;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Reports the enabled flag set through Builder.setEnabled; a builder that never had setEnabled
     * called yields false here.
     */
    public boolean isActive() {
        return enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Price getPrice() {
        return price;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.price, flags);
    }

    public static final class Builder {
        private boolean enabled;
        private Price price;

        private Builder() {
        }

        public GarviToData build() {
            return new GarviToData(this);
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setPrice(Price price) {
            this.price = price;
            return this;
        }
    }
}
