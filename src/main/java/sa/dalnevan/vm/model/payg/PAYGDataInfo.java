/*
 * Holds one flag, filled by Gson from JSON, that says whether pay-as-you-go data is active. It
 * passes the flag between Android components through a Parcel as a single byte.
 */
package sa.dalnevan.vm.model.payg;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PAYGDataInfo implements Parcelable {

    @SerializedName("is_payg_data_active")
    private boolean isPaygDataActive;

    public boolean isPaygDataActive() {
        return isPaygDataActive;
    }

    public void setPaygDataActive(boolean paygDataActive) {
        isPaygDataActive = paygDataActive;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as one byte, 1 for true and 0 for false. The Parcel constructor reads any
        // non-zero byte back as true.
        dest.writeByte(this.isPaygDataActive ? (byte) 1 : (byte) 0);
    }

    public PAYGDataInfo(Parcel in) {
        this.isPaygDataActive = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PAYGDataInfo> CREATOR = new Parcelable.Creator<PAYGDataInfo>() {
        @Override
        public PAYGDataInfo createFromParcel(Parcel source) {
            return new PAYGDataInfo(source);
        }

        @Override
        public PAYGDataInfo[] newArray(int size) {
            return new PAYGDataInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
