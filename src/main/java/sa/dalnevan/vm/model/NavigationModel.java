/*
 * Holds two arrays of navigation item keys, the main items and the extra "more" items, read from
 * JSON and carried across Android components as a Parcel.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.ArrayUtils;

import sa.dalnevan.vm.util.ListUtils;

public class NavigationModel implements Parcelable {

    @SerializedName("mainItems")
    private String[] mainItems;

    @SerializedName("moreItems")
    private String[] moreItems;

    public String[] getMainItems() {
        // When ListUtils.isEmpty reports the array as empty, a new zero-length array is returned
        // in place of the stored value.
        if (ListUtils.isEmpty(mainItems)) return new String[0];
        return mainItems;
    }

    public String[] getMoreItems() {
        if (ListUtils.isEmpty(moreItems)) return new String[0];
        return moreItems;
    }

    public String[] getMainNMoreItems() {
        // Concatenates the two getter results, main items first; with main {"a", "b"} and more
        // {"c"} the result is {"a", "b", "c"}.
        return ArrayUtils.addAll(getMainItems(), getMoreItems());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(this.mainItems);
        dest.writeStringArray(this.moreItems);
    }

    protected NavigationModel(Parcel in) {
        this.mainItems = in.createStringArray();
        this.moreItems = in.createStringArray();
    }

    public static final Creator<NavigationModel> CREATOR = new Creator<NavigationModel>() {
        @Override
        public NavigationModel createFromParcel(Parcel source) {
            return new NavigationModel(source);
        }

        @Override
        public NavigationModel[] newArray(int size) {
            return new NavigationModel[size];
        }
    };
}
