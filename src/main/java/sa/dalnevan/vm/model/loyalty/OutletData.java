/*
 * Describes one outlet and its merchant, including position and distance, all kept as the raw
 * strings Gson reads from JSON. The parcel constructor and writeToParcel must list the seven
 * fields in the same order, because a Parcel is a flat sequence of values with no names.
 */
package sa.dalnevan.vm.model.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OutletData implements Parcelable {
    @SerializedName("outletName")
    @Expose
    private String outletName;
    @SerializedName("outletAddress")
    @Expose
    private String outletAddress;
    /**
     * Latitude, longitude and minDistance stay strings, so any numeric use needs parsing by the
     * caller. A missing JSON key leaves them null.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("minDistance")
    @Expose
    private String minDistance;
    @SerializedName("merchantName")
    @Expose
    private String merchantName;
    @SerializedName("merchantImage")
    @Expose
    private String merchantImage;

    /**
     * The order here mirrors writeToParcel one to one: outletName, outletAddress, latitude,
     * longitude, minDistance, merchantName, merchantImage. A new field must be added at the same
     * position in both methods.
     */
    protected OutletData(Parcel in) {
        outletName = in.readString();
        outletAddress = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        minDistance = in.readString();
        merchantName = in.readString();
        merchantImage = in.readString();
    }

    /**
     * NearByOffer's parcel constructor reaches this through readParcelable, which finds the field
     * by reflection on the class name written by writeParcelable.
     */
    public static final Creator<OutletData> CREATOR = new Creator<OutletData>() {
        @Override
        public OutletData createFromParcel(Parcel in) {
            return new OutletData(in);
        }

        @Override
        public OutletData[] newArray(int size) {
            return new OutletData[size];
        }
    };

    public String getOutletName() {
        return outletName;
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
    }

    public String getOutletAddress() {
        return outletAddress;
    }

    public void setOutletAddress(String outletAddress) {
        this.outletAddress = outletAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMinDistance() {
        return minDistance;
    }

    public void setMinDistance(String minDistance) {
        this.minDistance = minDistance;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantImage() {
        return merchantImage;
    }

    public void setMerchantImage(String merchantImage) {
        this.merchantImage = merchantImage;
    }

    /**
     * Zero tells Android the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeString accepts null, which readString turns back into null on the reading
        // side.
        dest.writeString(outletName);
        dest.writeString(outletAddress);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(minDistance);
        dest.writeString(merchantName);
        dest.writeString(merchantImage);
    }
}
