/*
 * Wraps a single contact-number string from JSON and carries it through a Parcel as one string.
 */
package sa.dalnevan.vm.model.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OutletContactNo implements Parcelable {
    @SerializedName("contactNo")
    @Expose
    private String contactNo;

    /**
     * Reads the one string written by writeToParcel; a null written there comes back as null.
     */
    protected OutletContactNo(Parcel in) {
        contactNo = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<OutletContactNo> CREATOR = new Creator<OutletContactNo>() {
        @Override
        public OutletContactNo createFromParcel(Parcel in) {
            return new OutletContactNo(in);
        }

        @Override
        public OutletContactNo[] newArray(int size) {
            return new OutletContactNo[size];
        }
    };

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contactNo);
    }

}
