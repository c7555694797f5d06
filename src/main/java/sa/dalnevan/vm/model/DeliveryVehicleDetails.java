package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The vehicle of a delivery, nested in Delivery under "vehicle_details". The app reads none of its
 * fields.
 */
public class DeliveryVehicleDetails extends ObjectDataModel {

    public DeliveryVehicleDetails() {
    }

    protected DeliveryVehicleDetails(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<DeliveryVehicleDetails> CREATOR = new Parcelable.Creator<DeliveryVehicleDetails>() {
        @Override
        public DeliveryVehicleDetails createFromParcel(Parcel source) {
            return new DeliveryVehicleDetails(source);
        }

        @Override
        public DeliveryVehicleDetails[] newArray(int size) {
            return new DeliveryVehicleDetails[size];
        }
    };
}
