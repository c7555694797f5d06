/*
 * Holds a response made of a message, a nullable count and an untyped data list, read by Gson and
 * passed between components as a Parcelable. Its parcel layout is count first, then msg, then
 * data. That order differs from the field order but is the same in writeToParcel and the
 * constructor.
 */
package sa.dalnevan.vm.model.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedeemVoucher implements Parcelable {
    @SerializedName("data")
    @Expose
    private List<Object> data = null;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("count")
    @Expose
    private Integer count;

    protected RedeemVoucher(Parcel in) {
        // Byte 0 means count was null; otherwise an int follows. For example, count 2 is written
        // as byte 1 then int 2.
        if (in.readByte() == 0) {
            count = null;
        } else {
            count = in.readInt();
        }
        msg = in.readString();
        // readArrayList rebuilds each element from the type tags that writeValue wrote, using the
        // class loader to resolve any Parcelable elements.
        data = in.readArrayList(RedeemVoucher.class.getClassLoader());
    }

    public static final Creator<RedeemVoucher> CREATOR = new Creator<RedeemVoucher>() {
        @Override
        public RedeemVoucher createFromParcel(Parcel in) {
            return new RedeemVoucher(in);
        }

        @Override
        public RedeemVoucher[] newArray(int size) {
            return new RedeemVoucher[size];
        }
    };

    public List<Object> getData() {
        return data;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(count);
        }
        dest.writeString(msg);
        // writeList writes each element through writeValue, so every element must be a type Parcel
        // can write, such as String, Integer, Double, Map or List, or the call throws.
        dest.writeList(data);
    }
}
