package sa.dalnevan.vm.model.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one outlet location of an offer. Latitude and longitude are kept as raw strings,
 * like in OutletData, and are parsed where the map needs them.
 */
public class Location implements Parcelable {
    @SerializedName("outletTitle")
    @Expose
    private String outletTitle;
    @SerializedName("outletAddress")
    @Expose
    private String outletAddress;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    /**
     * Reads the four strings in the order writeToParcel writes them.
     */
    protected Location(Parcel in) {
        outletTitle = in.readString();
        outletAddress = in.readString();
        latitude = in.readString();
        longitude = in.readString();
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    public String getOutletTitle() {
        return outletTitle;
    }

    public String getOutletAddress() {
        return outletAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(outletTitle);
        dest.writeString(outletAddress);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }
}
