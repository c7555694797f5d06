/*
 * Pairs a ShareIneligibilityReason key with an action string, read by Gson. It is parceled as the
 * key's ordinal followed by the string.
 */
package sa.dalnevan.vm.model.data_pool;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class IneligibilityReasons implements Parcelable {

    @SerializedName("Key")
    ShareIneligibilityReason key;

    @SerializedName("Action")
    String action;

    protected IneligibilityReasons(Parcel in) {
        int tmpKey = in.readInt();
        // -1 stands for a null key; any other value indexes ShareIneligibilityReason.values(), so
        // the enum order must match on both the writing and reading sides.
        key = tmpKey == -1 ? null : ShareIneligibilityReason.values()[tmpKey];
        action = in.readString();
    }

    public static final Creator<IneligibilityReasons> CREATOR = new Creator<IneligibilityReasons>() {
        @Override
        public IneligibilityReasons createFromParcel(Parcel in) {
            return new IneligibilityReasons(in);
        }

        @Override
        public IneligibilityReasons[] newArray(int size) {
            return new IneligibilityReasons[size];
        }
    };

    /**
     * Marked nullable because both the JSON input and the -1 parcel marker can leave the key
     * unset.
     */
    @Nullable
    public ShareIneligibilityReason getKey() {
        return key;
    }

    public String getAction() {
        return action;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(key == null ? -1 : key.ordinal());
        dest.writeString(action);
    }
}
