/*
 * Describes one accepted ID type that Gson fills from the keys Id, Type and ISO3, and that can
 * pass between Android components as a Parcelable. The Parcel constructor reads the three strings
 * in the same order writeToParcel writes them. The id also builds the resource keys for the
 * matching input field's title and placeholder.
 */
package sa.dalnevan.vm.model.eligibility;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EligibilityType implements Parcelable {

    @SerializedName(value = "Id")
    private String id;
    @SerializedName(value = "Type")
    private String type;
    @SerializedName(value = "ISO3")
    private String iso3;

    protected EligibilityType(Parcel in) {
        id = in.readString();
        type = in.readString();
        iso3 = in.readString();
    }

    public static final Creator<EligibilityType> CREATOR = new Creator<EligibilityType>() {
        @Override
        public EligibilityType createFromParcel(Parcel in) {
            return new EligibilityType(in);
        }

        @Override
        public EligibilityType[] newArray(int size) {
            return new EligibilityType[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getIso3() {
        return iso3;
    }

    /**
     * Needs a non-null id, which is lower-cased into the middle of the key; for an id of X1 the
     * key becomes scr_5.9.1_placeholder_id_type_x1_number.
     */
    public String getPlaceholderKey() {
        return "scr_5.9.1_placeholder_id_type_".concat(id.toLowerCase()).concat("_number");
    }

    /**
     * Uses the same pattern as getPlaceholderKey with the title prefix, so both keys for one id
     * differ only in that prefix.
     */
    public String getTitleKey() {
        return "scr_5.9.1_title_id_type_".concat(id.toLowerCase()).concat("_number");
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(iso3);
    }
}
