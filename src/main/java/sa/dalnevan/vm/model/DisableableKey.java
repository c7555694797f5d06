/*
 * Pairs a key name with an enabled flag, both set through setters, and parcels them as a string
 * followed by one byte.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DisableableKey implements Parcelable {

    private String key;
    private boolean enable;

    public String getKeyName() {
        return key;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public String toString() {
        // Returns the key name itself, so text built from this object shows the key; with a null
        // key this returns null.
        return getKeyName();
    }

    /* Parcelable implementation */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
    }

    public static final Creator<DisableableKey> CREATOR = new Creator<DisableableKey>() {
        @Override
        public DisableableKey createFromParcel(Parcel source) {
            return new DisableableKey(source);
        }

        @Override
        public DisableableKey[] newArray(int size) {
            return new DisableableKey[size];
        }
    };

    protected DisableableKey(Parcel in) {
        this.key = in.readString();
        // Any non-zero byte counts as enabled, while writeToParcel only writes 1 or 0.
        this.enable = in.readByte() != 0;
    }
}
