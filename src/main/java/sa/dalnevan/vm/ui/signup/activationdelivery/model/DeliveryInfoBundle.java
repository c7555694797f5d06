/*
 * A value carried between the delivery fragments as a Parcelable; only its address can change
 * after it is built. The builder sets nine fields and leaves address null until setAddress is
 * called. writeToParcel and the Parcel constructor must list all ten fields in the same order and
 * with the same types, and CREATOR hands that constructor to Android for unparceling. getLocation
 * turns the two coordinates into a Location each time it is called.
 */
package sa.dalnevan.vm.ui.signup.activationdelivery.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.type.SimRequestType;

/**
 * What a SIM delivery request was made with: the contact, the delivery point and the operation.
 * The delivery screen stores the booking id in the address field once the delivery is booked, and
 * the tracking screen reads the booking id back from there. The typed phone number is kept as
 * raw text so the form can be refilled.
 */
public class DeliveryInfoBundle extends ObjectDataModel {

    private String customerName;
    private String phoneNumber;
    private String rawPhoneNumber;
    /**
     * Given in degrees; a builder that never sets them leaves both at 0.0.
     */
    private double latitude;
    private double longitude;
    private boolean hasSim;
    private String instructions;
    /**
     * The builder never sets this field, but it is parceled, so a value set once survives being
     * passed between fragments.
     */
    private String address;
    private SimRequestType operation;
    private Country country;

    /**
     * This is the only way to create a bundle in code, because the constructor that takes a
     * builder is private.
     */
    public static DeliveryInfoBundleBuilder builder() {
        return new DeliveryInfoBundleBuilder();
    }

    /**
     * Every builder field is copied except address, which has no builder setter, so a new bundle
     * starts without one.
     */
    private DeliveryInfoBundle(DeliveryInfoBundleBuilder builder) {
        customerName = builder.customerName;
        phoneNumber = builder.phoneNumber;
        rawPhoneNumber = builder.rawPhoneNumber;
        latitude = builder.latitude;
        longitude = builder.longitude;
        hasSim = builder.hasSim;
        instructions = builder.instructions;
        operation = builder.operation;
        country = builder.country;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRawPhoneNumber() {
        return rawPhoneNumber;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean isHasSim() {
        return hasSim;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public SimRequestType getOperation() {
        return operation;
    }

    public Country getCountry() {
        return country;
    }

    /**
     * The delivery point as a location built from the stored latitude and longitude.
     */
    public Location getLocation() {
        // Each call returns a new Location with only latitude and longitude set, so changing it
        // leaves the bundle as it was.
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no contents flag is reported.
        return 0;
    }

    /**
     * The Parcel constructor reads the fields back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerName);
        dest.writeString(phoneNumber);
        dest.writeString(rawPhoneNumber);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        // Parcel has no direct boolean write here, so 1 stands for true and 0 for false; the
        // reader treats any non-zero byte as true.
        dest.writeByte(hasSim ? (byte) 1 : (byte) 0);
        dest.writeString(instructions);
        dest.writeString(address);
        // SimRequestType goes through Java serialization, which is why the reader uses
        // readSerializable with a cast.
        dest.writeSerializable(operation);
        // The flags are passed on unchanged to Country's own writeToParcel.
        dest.writeParcelable(country, flags);
    }

    protected DeliveryInfoBundle(Parcel in) {
        customerName = in.readString();
        phoneNumber = in.readString();
        rawPhoneNumber = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        hasSim = in.readByte() != 0;
        instructions = in.readString();
        address = in.readString();
        operation = (SimRequestType) in.readSerializable();
        // Country's class loader is passed so the nested Parcelable class can be found while
        // unparceling.
        country = in.readParcelable(Country.class.getClassLoader());
    }

    /**
     * Android looks up a static field with exactly this name to rebuild the object from a Parcel.
     */
    public static final Parcelable.Creator<DeliveryInfoBundle> CREATOR = new Parcelable.Creator<DeliveryInfoBundle>() {
        public DeliveryInfoBundle createFromParcel(Parcel source) {
            return new DeliveryInfoBundle(source);
        }

        public DeliveryInfoBundle[] newArray(int size) {
            return new DeliveryInfoBundle[size];
        }
    };

    /**
     * Each setter overwrites its field and returns the same builder, so calls can be chained in
     * any order.
     */
    public static final class DeliveryInfoBundleBuilder {
        private String customerName;
        private String phoneNumber;
        private String rawPhoneNumber;
        private double latitude;
        private double longitude;
        private boolean hasSim;
        private String instructions;
        private SimRequestType operation;
        private Country country;

        private DeliveryInfoBundleBuilder() {
        }

        /**
         * No field is checked, so any of them may be null or zero. Each call returns a new bundle
         * from the builder's current values.
         */
        public DeliveryInfoBundle build() {
            return new DeliveryInfoBundle(this);
        }

        public DeliveryInfoBundleBuilder customerName(String customerName) {
            this.customerName = customerName;
            return this;
        }

        public DeliveryInfoBundleBuilder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public DeliveryInfoBundleBuilder rawPhoneNumber(String rawPhoneNumber) {
            this.rawPhoneNumber = rawPhoneNumber;
            return this;
        }

        public DeliveryInfoBundleBuilder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public DeliveryInfoBundleBuilder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public DeliveryInfoBundleBuilder hasSim(boolean hasSim) {
            this.hasSim = hasSim;
            return this;
        }

        public DeliveryInfoBundleBuilder instructions(String instructions) {
            this.instructions = instructions;
            return this;
        }

        public DeliveryInfoBundleBuilder operation(SimRequestType operation) {
            this.operation = operation;
            return this;
        }

        public DeliveryInfoBundleBuilder country(Country country) {
            this.country = country;
            return this;
        }
    }
}
