/*
 * Models a delivery booking returned by the server: booking id, ETA, operation code, cancellation
 * fees, location, customer contact, navigation text, and nested driver and vehicle records. Gson
 * fills the fields by their JSON keys. The Parcel constructor and writeToParcel carry the same
 * eleven fields, and the nested records go through readParcelable with their class loaders. The
 * Parcel order differs from the declaration order, and only the matching write and read sequences
 * keep them aligned.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Delivery extends ObjectDataModel {
    public static final Parcelable.Creator<Delivery> CREATOR = new Parcelable.Creator<Delivery>() {


        @Override
        public Delivery createFromParcel(Parcel source) {
            return new Delivery(source);
        }

        @Override
        public Delivery[] newArray(int size) {
            return new Delivery[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @SerializedName("delivery_booking_id")
    String delivery_booking_id;

    /**
     * Boxed Integer, so a missing JSON key stays null rather than 0. The operation and
     * cancellation_fees fields work the same way.
     */
    @SerializedName("eta")
    Integer eta;
    @SerializedName("operation")
    Integer operation;

    @SerializedName("cancellation_fees")
    Integer cancellation_fees;

    /**
     * These are primitive floats, so an absent coordinate reads as 0.0.
     */
    @SerializedName("longitude")
    float longitude;
    @SerializedName("latitude")
    float latitude;

    @SerializedName("customer_name")
    String customer_name;

    @SerializedName("mobile_number")
    String mobile_number;

    @SerializedName("navigation_instructions")
    String navigation_instructions;

    @SerializedName("driver_details")
    DeliveryDriverDetails driver_details;

    @SerializedName("vehicle_details")
    DeliveryVehicleDetails vehicle_details;


    public String getDeliveryBooking_id() {
        return delivery_booking_id;
    }

    public Integer getEta() {
        return eta;
    }

    public Integer getCancellationFees() {
        return cancellation_fees;
    }

    public float getLongitude() {
        return longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public String getCustomerName() {
        return customer_name;
    }

    public Integer getOperation() {
        return operation;
    }

    public String getMobileNumber() {
        return mobile_number;
    }

    public String getNavigationInstructions() {
        return navigation_instructions;
    }

    public DeliveryDriverDetails getDriverDetails() {
        return driver_details;
    }

    public DeliveryVehicleDetails getVehicleDetails() {
        return vehicle_details;
    }

    /**
     * The no-argument constructor leaves every field at its default.
     */
    public Delivery() {
    }

    protected Delivery(Parcel in) {
        this.navigation_instructions = in.readString();
        this.mobile_number = in.readString();
        this.delivery_booking_id = in.readString();
        // readValue pairs with writeValue, which records a type marker so that a null Integer
        // survives the round trip; readInt could not carry the null.
        this.cancellation_fees = (Integer) in.readValue(Integer.class.getClassLoader());
        this.longitude = in.readFloat();
        this.latitude = in.readFloat();
        this.customer_name = in.readString();
        this.operation = (Integer) in.readValue(Integer.class.getClassLoader());
        this.eta = (Integer) in.readValue(Integer.class.getClassLoader());
        this.driver_details = in.readParcelable(DeliveryDriverDetails.class.getClassLoader());
        this.vehicle_details = in.readParcelable(DeliveryVehicleDetails.class.getClassLoader());
    }
    /*
            Parcelable
     */

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the contract with the Parcel constructor: navigation text comes
        // first and the two nested records last. A new field must be added at the same position in
        // both methods.
        dest.writeString(this.navigation_instructions);
        dest.writeString(this.mobile_number);
        dest.writeString(this.delivery_booking_id);
        dest.writeValue(this.cancellation_fees);
        dest.writeFloat(this.longitude);
        dest.writeFloat(this.latitude);
        dest.writeString(this.customer_name);
        dest.writeValue(this.operation);
        dest.writeValue(this.eta);
        // Nested records are written with their class name so readParcelable can find the matching
        // CREATOR. A null record is written as a null marker and comes back as null.
        dest.writeParcelable(this.driver_details, flags);
        dest.writeParcelable(this.vehicle_details, flags);
    }
}
