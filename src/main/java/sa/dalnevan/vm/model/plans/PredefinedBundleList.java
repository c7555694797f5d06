/*
 * Wraps the list of predefined bundle groups that Gson reads from the "PreDefinedBundles" key. The
 * list is parcelled as a typed list of PredefinedBundles elements.
 */
package sa.dalnevan.vm.model.plans;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import sa.dalnevan.vm.model.ObjectDataModel;

public class PredefinedBundleList extends ObjectDataModel {

    /**
     * Package-private, so classes in this package can read or replace the list directly.
     */
    @SerializedName("PreDefinedBundles")
    List<PredefinedBundles> predefinedBundlesList;

    public List<PredefinedBundles> getPredefinedBundlesList() {
        return predefinedBundlesList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(this.predefinedBundlesList);
    }

    protected PredefinedBundleList(Parcel in) {
        // Uses PredefinedBundles.CREATOR for each element, which matches the typed list written in
        // writeToParcel.
        this.predefinedBundlesList = in.createTypedArrayList(PredefinedBundles.CREATOR);
    }

    public static final Creator<PredefinedBundleList> CREATOR = new Creator<PredefinedBundleList>() {
        @Override
        public PredefinedBundleList createFromParcel(Parcel source) {
            return new PredefinedBundleList(source);
        }

        @Override
        public PredefinedBundleList[] newArray(int size) {
            return new PredefinedBundleList[size];
        }
    };
}
