/*
 * Holds one zone as parsed by Gson from the JSON keys Name, Key and CountryCodes, and lets it pass
 * between Android components as a Parcelable. CREATOR rebuilds an instance through the Parcel
 * constructor, which reads the three values in the same order that writeToParcel writes them.
 */
package sa.dalnevan.vm.model.countries;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZoneItem implements Parcelable {

    @SerializedName ("Name")
    private String name;

    @SerializedName ("Key")
    private String key;

    @SerializedName ("CountryCodes")
    private List<String> countryCodes;

    /**
     * Reads name, then key, then the code list. If this order changes without the same change in
     * writeToParcel, fields come back swapped or corrupted.
     */
    protected ZoneItem(Parcel in) {
        name = in.readString();
        key = in.readString();
        countryCodes = in.createStringArrayList();
    }

    public static final Creator<ZoneItem> CREATOR = new Creator<ZoneItem>() {
        @Override
        public ZoneItem createFromParcel(Parcel in) {
            return new ZoneItem(in);
        }

        @Override
        public ZoneItem[] newArray(int size) {
            return new ZoneItem[size];
        }
    };

    public List<String> getCountryCodes() {
        return countryCodes;
    }

    public String getKey() {
        return key;
    }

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
        dest.writeString(key);
        dest.writeStringList(countryCodes);
    }
}
