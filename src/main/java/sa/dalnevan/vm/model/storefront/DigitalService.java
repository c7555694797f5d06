/*
 * Wraps a single service name that Gson reads from the Name key. Parcelling writes and reads just
 * that one string, so the constructor and writeToParcel stay symmetric.
 */
package sa.dalnevan.vm.model.storefront;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DigitalService implements Parcelable {
    @SerializedName("Name")
    private String name;

    protected DigitalService(Parcel in) {
        name = in.readString();
    }

    /**
     * Lets Android rebuild single instances and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Creator<DigitalService> CREATOR = new Creator<DigitalService>() {
        @Override
        public DigitalService createFromParcel(Parcel in) {
            return new DigitalService(in);
        }

        @Override
        public DigitalService[] newArray(int size) {
            return new DigitalService[size];
        }
    };

    public String getName() {
        return name;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }
}
