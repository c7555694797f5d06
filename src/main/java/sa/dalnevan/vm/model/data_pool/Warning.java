/*
 * Gson model of a warning made of a WarningKey and an action string. It can also pass through a
 * Parcel as the key's ordinal, or -1 for null, followed by the action.
 */
package sa.dalnevan.vm.model.data_pool;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Warning implements Parcelable {


    public static final Creator<Warning> CREATOR = new Creator<Warning>() {
        @Override
        public Warning createFromParcel(Parcel in) {
            return new Warning(in);
        }

        @Override
        public Warning[] newArray(int size) {
            return new Warning[size];
        }
    };
    @SerializedName("Key")
    WarningKey key;
    @SerializedName("Action")
    String action;

    /**
     * Reads in the order writeToParcel writes: the key ordinal first, then the action.
     */
    protected Warning(Parcel in) {
        int tmpKey = in.readInt();
        key = tmpKey == -1 ? null : WarningKey.values()[tmpKey];
        action = in.readString();
    }

    public String getAction() {
        return action;
    }

    /**
     * Null when the key was absent or, under Gson's enum handling, matched no WarningKey string.
     */
    public @Nullable
    WarningKey getKey() {
        return key;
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
