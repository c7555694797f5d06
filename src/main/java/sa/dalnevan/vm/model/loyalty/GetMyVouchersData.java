/*
 * Wraps a voucher list response with a count and a message, so Gson can fill it from JSON and
 * Android can pass it in a Parcel. The Parcel layout is the MyVoucher list, a presence byte with
 * an optional count int, then msg, and the constructor reads it back in that same order.
 */
package sa.dalnevan.vm.model.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMyVouchersData  implements Parcelable
{
    @SerializedName("data")
    @Expose
    private List<MyVoucher> data = null;
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("msg")
    @Expose
    private String msg;

    protected GetMyVouchersData(Parcel in) {
        // Items come back through MyVoucher.CREATOR, and a list written as null reads back as
        // null.
        data = in.createTypedArrayList(MyVoucher.CREATOR);
        // Byte 0 means count was null and no int follows; for a count of 5 the stream holds byte 1
        // then int 5.
        if (in.readByte() == 0) {
            count = null;
        } else {
            count = in.readInt();
        }
        msg = in.readString();
    }

    public static final Creator<GetMyVouchersData> CREATOR = new Creator<GetMyVouchersData>() {
        @Override
        public GetMyVouchersData createFromParcel(Parcel in) {
            return new GetMyVouchersData(in);
        }

        @Override
        public GetMyVouchersData[] newArray(int size) {
            return new GetMyVouchersData[size];
        }
    };

    public List<MyVoucher> getData() {
        return data;
    }

    public void setData(List<MyVoucher> data) {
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
    }
}
