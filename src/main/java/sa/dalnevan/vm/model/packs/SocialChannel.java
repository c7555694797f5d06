/*
 * Pairs a SocialPlatform code with an IsLimited flag, both read by Gson from capitalised keys.
 * ServicePack keeps a list of these and parcels them through writeTypedList.
 */
package sa.dalnevan.vm.model.packs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SocialChannel implements Parcelable {
    @SerializedName("Code")
    private SocialPlatform code;
    @SerializedName("IsLimited")
    private boolean isLimited;

    protected SocialChannel(Parcel in) {
        int tmpCode = in.readInt();
        // -1 stands for a null platform; any other value indexes SocialPlatform.values(), matching
        // the ordinal written in writeToParcel.
        code = tmpCode == -1 ? null : SocialPlatform.values()[tmpCode];
        isLimited = in.readByte() != 0;
    }

    public static final Creator<SocialChannel> CREATOR = new Creator<SocialChannel>() {
        @Override
        public SocialChannel createFromParcel(Parcel in) {
            return new SocialChannel(in);
        }

        @Override
        public SocialChannel[] newArray(int size) {
            return new SocialChannel[size];
        }
    };

    public SocialPlatform getCode() {
        return code;
    }

    public boolean isLimited() {
        return isLimited;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Code first, then the flag as one byte (1 for true), the order the parcel constructor
        // expects.
        dest.writeInt(code == null ? -1 : code.ordinal());
        dest.writeByte((byte) (isLimited ? 1 : 0));
    }
}
