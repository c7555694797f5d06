/*
 * Holds a delivery driver's image, name and phone number, filled by Gson from the capitalized keys
 * DriverImage, DriverName and DriverPhoneNumber. Delivery embeds it and parcels it through
 * writeParcelable. That path relies on the CREATOR here and on writeToParcel and the Parcel
 * constructor keeping the same three-string order.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeliveryDriverDetails extends ObjectDataModel {

    @SerializedName("DriverImage")
    String driverImage;
    @SerializedName("DriverName")
    String driverName;
    @SerializedName("DriverPhoneNumber")
    String driverPhoneNumber;

    public String getDriverImage() {
        return driverImage;

    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhoneNumber() {
        return driverPhoneNumber;
    }

    /**
     * This public no-argument constructor leaves all three strings null.
     */
    public DeliveryDriverDetails() {
    }

    protected DeliveryDriverDetails(Parcel in) {
        this.driverImage = in.readString();
        this.driverName = in.readString();
        this.driverPhoneNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is image, name, phone, and the Parcel constructor reads them back in exactly
        // this order.
        dest.writeString(this.driverImage);
        dest.writeString(this.driverName);
        dest.writeString(this.driverPhoneNumber);
    }

    public static final Parcelable.Creator<DeliveryDriverDetails> CREATOR = new Parcelable.Creator<DeliveryDriverDetails>() {
        @Override
        public DeliveryDriverDetails createFromParcel(Parcel source) {
            return new DeliveryDriverDetails(source);
        }

        @Override
        public DeliveryDriverDetails[] newArray(int size) {
            return new DeliveryDriverDetails[size];
        }
    };


}
