/*
 * Describes a delivery tracking snapshot read from snake_case JSON keys: an ETA, a status, the
 * position, whether cancelling is disabled, and the booking id. The parcel constructor and
 * writeToParcel keep the same field order: eta, status ordinal, longitude, latitude, the cancel
 * flag, then the booking id. Any change must be made on both sides.
 */
package sa.dalnevan.vm.model.delivery;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.ObjectDataModel;

public class SimTracking extends ObjectDataModel {

    @SerializedName("eta")
    private Integer eta;
    @SerializedName("status")
    private DeliveryStatus status;
    @SerializedName("longitude")
    private float longitude;
    @SerializedName("latitude")
    private float latitude;
    @SerializedName("disable_cancel_delivery")
    private Boolean disableCancelDelivery;
    @SerializedName("delivery_booking_id")
    private String deliveryBookingId = "";

    protected SimTracking(Parcel in) {
        // eta and disableCancelDelivery are boxed and may be null, so they go through
        // readValue/writeValue, whose type tag lets null round-trip. The float coordinates have no
        // null case.
        this.eta = (Integer) in.readValue(Integer.class.getClassLoader());
        int tmpStatus = in.readInt();
        // The status travels as its ordinal, with -1 meaning null. For example, Requested, the
        // third constant, is written as 2.
        this.status = tmpStatus == -1 ? null : DeliveryStatus.values()[tmpStatus];
        this.longitude = in.readFloat();
        this.latitude = in.readFloat();
        this.disableCancelDelivery = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // readString returns whatever writeString stored, so a null booking id stays null instead
        // of falling back to the empty-string default.
        this.deliveryBookingId = in.readString();
    }

    public static final Creator<SimTracking> CREATOR = new Creator<SimTracking>() {
        @Override
        public SimTracking createFromParcel(Parcel source) {
            return new SimTracking(source);
        }

        @Override
        public SimTracking[] newArray(int size) {
            return new SimTracking[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDeliveryBookingId() {
        return deliveryBookingId;
    }

    public Boolean getDisableCancelDelivery() {
        return disableCancelDelivery;
    }

    public Integer getEta() {
        return eta;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public DeliveryStatus getStatus() {
        return status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.eta);
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeFloat(this.longitude);
        dest.writeFloat(this.latitude);
        dest.writeValue(this.disableCancelDelivery);
        dest.writeString(this.deliveryBookingId);
    }
}
