/*
 * Wraps a savings response: a list of Saving entries, a count, a message and a totalSavings
 * amount, filled by Gson from JSON and copied through a Parcel. The list goes first, and both
 * nullable numbers carry a presence byte before their value, so the read and write sequences must
 * stay matched.
 */
package sa.dalnevan.vm.model.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTotalSavings implements Parcelable {

    @SerializedName("data")
    @Expose
    private List<Saving> data = null;
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("totalSavings")
    @Expose
    private Double totalSavings;

    public static final Creator<GetTotalSavings> CREATOR = new Creator<GetTotalSavings>() {
        @Override
        public GetTotalSavings createFromParcel(Parcel source) {
            return new GetTotalSavings(source);
        }

        @Override
        public GetTotalSavings[] newArray(int size) {
            return new GetTotalSavings[size];
        }
    };


    public List<Saving> getData() {
        return data;
    }

    public void setData(List<Saving> data) {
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

    public Double getTotalSavings() {
        return totalSavings;
    }

    public void setTotalSavings(Double totalSavings) {
        this.totalSavings = totalSavings;
    }

    /**
     * Mirrors writeToParcel: list, count, msg, then totalSavings, each nullable number preceded by
     * its presence byte.
     */
    protected GetTotalSavings(Parcel in) {
        data = in.createTypedArrayList(Saving.CREATOR);
        if (in.readByte() == 0) {
            count = null;
        } else {
            count = in.readInt();
        }
        msg = in.readString();
        // Byte 0 means totalSavings was null, and no double follows.
        if (in.readByte() == 0) {
            totalSavings = null;
        } else {
            totalSavings = in.readDouble();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
        if (count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(count);
        }
        dest.writeString(msg);
        // Example: 12.5 writes byte 1 then the double 12.5; null writes only byte 0.
        if (totalSavings == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(totalSavings);
        }
    }
}
