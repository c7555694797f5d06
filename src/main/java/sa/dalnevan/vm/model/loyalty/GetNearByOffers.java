/*
 * Carries a list of nearby offers along with a count, a message, a center latitude and longitude
 * kept as strings, and an auth token string; Gson fills it from JSON, and it moves between
 * components as a Parcel. writeToParcel and the Parcel constructor share one fixed layout: the
 * NearByOffer list, a presence byte with an optional count int, then msg, centerLatitude,
 * centerLongitude and authToken. Changing that order on one side only makes every later string
 * land in the wrong field.
 */
package sa.dalnevan.vm.model.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetNearByOffers  implements Parcelable
{
    @SerializedName("data")
    @Expose
    private List<NearByOffer> data = null;
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Coordinates stay as text; nothing here parses or checks them, so callers must handle null or
     * non-numeric values.
     */
    @SerializedName("centerLatitude")
    @Expose
    private String centerLatitude;
    @SerializedName("centerLongitude")
    @Expose
    private String centerLongitude;
    @SerializedName("authToken")
    @Expose
    private String authToken;

    protected GetNearByOffers(Parcel in) {
        // Items are rebuilt through NearByOffer.CREATOR, and a null list written by writeTypedList
        // comes back as null.
        data = in.createTypedArrayList(NearByOffer.CREATOR);
        // Byte 0 stands for a null count with no int after it, and byte 1 is followed by the
        // value, so a count of 0 and a missing count stay distinct.
        if (in.readByte() == 0) {
            count = null;
        } else {
            count = in.readInt();
        }
        msg = in.readString();
        centerLatitude = in.readString();
        centerLongitude = in.readString();
        authToken = in.readString();
    }

    public static final Creator<GetNearByOffers> CREATOR = new Creator<GetNearByOffers>() {
        @Override
        public GetNearByOffers createFromParcel(Parcel in) {
            return new GetNearByOffers(in);
        }

        @Override
        public GetNearByOffers[] newArray(int size) {
            return new GetNearByOffers[size];
        }
    };

    public List<NearByOffer> getData() {
        return data;
    }

    public void setData(List<NearByOffer> data) {
        this.data = data;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCenterLatitude() {
        return centerLatitude;
    }

    public void setCenterLatitude(String centerLatitude) {
        this.centerLatitude = centerLatitude;
    }

    public String getCenterLongitude() {
        return centerLongitude;
    }

    public void setCenterLongitude(String centerLongitude) {
        this.centerLongitude = centerLongitude;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the constructor's reads one for one, including the presence byte before
        // count.
        dest.writeTypedList(data);
        if (count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(count);
        }
        dest.writeString(msg);
        dest.writeString(centerLatitude);
        dest.writeString(centerLongitude);
        dest.writeString(authToken);
    }
}
