/*
 * Holds a voucher-list response: the Voucher entries, a count and a message, filled by Gson from
 * JSON and made Parcelable so it can move between Android components. The Parcel constructor reads
 * the list, then count as a presence byte plus int, then msg, in the same order writeToParcel
 * writes them.
 */
package sa.dalnevan.vm.model.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetVoucherData implements Parcelable {

    @SerializedName("data")
    @Expose
    private List<Voucher> data = null;
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("msg")
    @Expose
    private String msg;

    /**
     * Used by Android to recreate the object; it delegates to the Parcel constructor.
     */
    public static final Creator<GetVoucherData> CREATOR = new Creator<GetVoucherData>() {
        @Override
        public GetVoucherData createFromParcel(Parcel source) {
            return new GetVoucherData(source);
        }

        @Override
        public GetVoucherData[] newArray(int size) {
            return new GetVoucherData[size];
        }
    };


    public List<Voucher> getData() {
        return data;
    }

    public void setData(List<Voucher> data) {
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

    /**
     * The read order must match writeToParcel exactly, or every later value is misread.
     */
    protected GetVoucherData(Parcel in) {
        data = in.createTypedArrayList(Voucher.CREATOR);
        if (in.readByte() == 0) {
            count = null;
        } else {
            count = in.readInt();
        }
        msg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
        // Writes byte 0 for a null count, or byte 1 followed by the int, so the constructor can
        // restore null.
        if (count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(count);
        }
        dest.writeString(msg);
    }
}
