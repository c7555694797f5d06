/*
 * Parcelable model holding a title and a list of available plan types, with its field names mapped
 * for Gson; the parcel carries the title first and then the typed list.
 */
package sa.dalnevan.vm.ui.signup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/* this model has plan type details */
public class SimTypeItems implements Parcelable {

    @SerializedName(value = "title")
    private String title;

    @SerializedName(value = "availablePlanTypes")
    private ArrayList<AvailablePlanType> availablePlanTypes;

    protected SimTypeItems(Parcel in) {
        title = in.readString();
        // Reads in the same order writeToParcel writes, title then list, and the two must stay
        // matched.
        availablePlanTypes = in.createTypedArrayList(AvailablePlanType.CREATOR);
    }

    public static final Creator<SimTypeItems> CREATOR = new Creator<SimTypeItems>() {
        @Override
        public SimTypeItems createFromParcel(Parcel in) {
            return new SimTypeItems(in);
        }

        @Override
        public SimTypeItems[] newArray(int size) {
            return new SimTypeItems[size];
        }
    };

    public ArrayList<AvailablePlanType> getAvailablePlanTypes() {
        return availablePlanTypes;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // The list is written with its element type's own parceling, so AvailablePlanType.CREATOR
        // rebuilds it.
        dest.writeTypedList(availablePlanTypes);
    }
}
