/*
 * Carries plan IDs, recharge options, a selected option and a URL across a Parcel, and only the
 * URL has a getter.
 */
package sa.dalnevan.vm.model.ads;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ActionParams implements Parcelable {

    private ArrayList<Integer> planIDs;
    private int[] rechargeOptions;
    private int selectedOption;
    private String url;

    public static final Creator<ActionParams> CREATOR = new Creator<ActionParams>() {
        @Override
        public ActionParams createFromParcel(Parcel in) {
            return new ActionParams(in);
        }

        @Override
        public ActionParams[] newArray(int size) {
            return new ActionParams[size];
        }
    };

    /**
     * Reads the fields in the exact order writeToParcel writes them, so changing one side alone
     * shifts every later value. The list is created first because readList adds into an existing
     * list.
     */
    protected ActionParams(Parcel in) {
        planIDs = new ArrayList<Integer>();
        in.readList(this.planIDs, Integer.class.getClassLoader());
        // Gives null when a null array was written.
        rechargeOptions = in.createIntArray();
        selectedOption = in.readInt();
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.planIDs);
        dest.writeIntArray(this.rechargeOptions);
        dest.writeInt(this.selectedOption);
        dest.writeString(this.url);
    }

    public String getUrl() {
        return url;
    }
}
