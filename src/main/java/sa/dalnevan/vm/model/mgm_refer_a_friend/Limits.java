/*
 * Referral limits parsed by Gson as two nullable Integers, a maximum and a remaining count, and
 * carried between components as a Parcelable.
 */
package sa.dalnevan.vm.model.mgm_refer_a_friend;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Limits implements Parcelable {

    @SerializedName("MaxAllowed")
    @Expose
    private Integer maxAllowed;
    @SerializedName("Remaining")
    @Expose
    private Integer remaining;

    public Integer getMaxAllowed() {
        return maxAllowed;
    }

    public Integer getRemaining() {
        return remaining;
    }

    public void setMaxAllowed(Integer maxAllowed) {
        this.maxAllowed = maxAllowed;
    }

    public void setRemaining(Integer remaining) {
        this.remaining = remaining;
    }

    public static final Creator<Limits> CREATOR = new Creator<Limits>() {
        @Override
        public Limits createFromParcel(Parcel in) {
            return new Limits(in);
        }

        @Override
        public Limits[] newArray(int size) {
            return new Limits[size];
        }
    };

    /**
     * Each Integer is preceded by a presence byte: 0 means null with no int following, and any
     * other value means an int follows. The maxAllowed pair must be read before the remaining
     * pair, matching the write order.
     */
    protected Limits(Parcel in) {
        if (in.readByte() == 0) {
            maxAllowed = null;
        } else {
            maxAllowed = in.readInt();
        }
        if (in.readByte() == 0) {
            remaining = null;
        } else {
            remaining = in.readInt();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * For a present Integer, writes 1 and then the value; for null, writes only 0, since writeInt
     * cannot hold null. For example, maxAllowed 5 and remaining null produce byte 1, int 5, byte
     * 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (maxAllowed == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(maxAllowed);
        }
        if (remaining == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(remaining);
        }
    }
}
