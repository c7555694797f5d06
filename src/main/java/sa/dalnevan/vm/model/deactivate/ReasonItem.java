/*
 * Carries a single id string, which Gson fills from "Id". Writing to a Parcel stores that one
 * string, and CREATOR reads it back through the protected constructor.
 */
package sa.dalnevan.vm.model.deactivate;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One deactivation reason. Only its id is sent; the label is looked up as
 * "deactivation_reason_" + id.
 */
public class ReasonItem implements Parcelable {

    @SerializedName("Id")
    private String id;

    public ReasonItem() {
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id is carried through as null, since Parcel strings may be null.
        dest.writeString(this.id);
    }

    protected ReasonItem(Parcel in) {
        this.id = in.readString();
    }

    public static final Creator<ReasonItem> CREATOR = new Creator<ReasonItem>() {
        @Override
        public ReasonItem createFromParcel(Parcel source) {
            return new ReasonItem(source);
        }

        @Override
        public ReasonItem[] newArray(int size) {
            return new ReasonItem[size];
        }
    };
}
