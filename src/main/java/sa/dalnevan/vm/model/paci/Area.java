/*
 * Gson fills the code, the English name and the Arabic name, accepting either key spelling for
 * each field. The class only exposes getters. The three strings go into a Parcel and come back in
 * the same order through CREATOR.
 */
package sa.dalnevan.vm.model.paci;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One area of a governorate. JSON keys may come as PascalCase ("Code") or lowercase/snake_case
 * ("code", "name_ar"), like Governorates.
 */
public class Area implements Parcelable {

    /**
     * The fields have no access modifier, so code in this package can set them directly.
     */
    @SerializedName(value = "Code", alternate = {"code"})
    String code;

    @SerializedName(value = "Name", alternate = {"name"})
    String name;

    /**
     * The value is read back through getNameAR, whose name does not follow the field name.
     */
    @SerializedName(value = "NameAr", alternate = {"name_ar"})
    String nameAr;

    /**
     * Reads code, name, nameAr in writeToParcel's order.
     */
    protected Area(Parcel in) {
        // These reads must stay in the same order as the writes in writeToParcel, or the Arabic
        // and English names would be read into each other's fields.
        code = in.readString();
        name = in.readString();
        nameAr = in.readString();
    }

    public static final Creator<Area> CREATOR = new Creator<Area>() {
        @Override
        public Area createFromParcel(Parcel in) {
            return new Area(in);
        }

        @Override
        public Area[] newArray(int size) {
            return new Area[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getNameAR() {
        return nameAr;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must also be read at the same position in the Parcel constructor.
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(nameAr);
    }
}
