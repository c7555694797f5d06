/*
 * Carries a PaciStatusCode from JSON and across parcels; getStatus gives Unknown in place of a
 * missing value.
 */
package sa.dalnevan.vm.model.paci;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaciStatus implements Parcelable {
    @SerializedName(value = "Status", alternate = "status")
    PaciStatusCode status = null;

    public PaciStatus(PaciStatusCode status) {
        this.status = status;
    }

    protected PaciStatus(Parcel in) {
        int tmpStatus = in.readInt();
        // -1 marks a null status. Any other number goes through ofValue, which matches here
        // because each constant's value equals its ordinal (0 to 3); an unmatched number yields
        // Unknown.
        this.status = tmpStatus != -1 ? PaciStatusCode.ofValue(tmpStatus) : null;
    }

    public static final Creator<PaciStatus> CREATOR = new Creator<PaciStatus>() {
        @Override
        public PaciStatus createFromParcel(Parcel in) {
            return new PaciStatus(in);
        }

        @Override
        public PaciStatus[] newArray(int size) {
            return new PaciStatus[size];
        }
    };

    public PaciStatusCode getStatus() {
        return status == null ? PaciStatusCode.Unknown : status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The ordinal is written, and the constructor reads it back as a value; -1 keeps null
        // distinct from Unknown (0).
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
    }
}
