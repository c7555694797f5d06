/*
 * Wraps a single nullable flag, which Gson reads from either "HasPACI" or "has_paci", and passes
 * it across parcels as one byte.
 */
package sa.dalnevan.vm.model.paci;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HasPaciResponse implements Parcelable {

    @SerializedName(value = "HasPACI", alternate = {"has_paci"})
    Boolean hasPaci;


    protected HasPaciResponse(Parcel in) {
        hasPaci = in.readByte() != 0;
    }

    public static final Creator<HasPaciResponse> CREATOR = new Creator<HasPaciResponse>() {
        @Override
        public HasPaciResponse createFromParcel(Parcel in) {
            return new HasPaciResponse(in);
        }

        @Override
        public HasPaciResponse[] newArray(int size) {
            return new HasPaciResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Boolean getHasPaci() {
        return hasPaci;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null and false both become 0, so a flag that was null comes back from the parcel as
        // false, never as null.
        dest.writeByte((byte) (Boolean.TRUE.equals(hasPaci) ? 1 : 0));
    }
}
