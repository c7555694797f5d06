/*
 * Wraps the single delivery_booking_id string from a server reply so it can be read through a
 * getter and passed between components as a Parcelable.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeliveryBookingId extends ObjectDataModel {
    @SerializedName("delivery_booking_id")
    String deliveryBookingId;


    /**
     * Parcelable Implementation
     */
    public static final Parcelable.Creator<DeliveryBookingId> CREATOR = new Parcelable.Creator<DeliveryBookingId>() {


        @Override
        public DeliveryBookingId createFromParcel(Parcel source) {
            return new DeliveryBookingId(source);
        }

        @Override
        public DeliveryBookingId[] newArray(int size) {
            return new DeliveryBookingId[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDeliveryBookingId() {
        return deliveryBookingId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // With only one field, the write here and the read in the Parcel constructor are one
        // string each, and a null id comes back as null.
        dest.writeString(this.deliveryBookingId);
    }

    protected DeliveryBookingId(Parcel in) {
        this.deliveryBookingId = in.readString();
    }


}
