/*
 * Holds one governorate read from JSON by Gson: a code, English and Arabic names, and a nested
 * list of Area entries. It also carries the governorate across Android parcels. The parcel
 * constructor reads the three strings and then the typed list, in exactly the order writeToParcel
 * writes them.
 */
package sa.dalnevan.vm.model.paci;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Governorates implements Parcelable {

    @SerializedName(value = "Code", alternate = {"code"})
    String code;

    @SerializedName(value = "Name", alternate = {"name"})
    String name;

    @SerializedName(value = "NameAr", alternate = {"name_ar"})
    String nameAr;

    @SerializedName(value = "Areas", alternate = {"areas"})
    List<Area> areas;


    protected Governorates(Parcel in) {
        code = in.readString();
        name = in.readString();
        nameAr = in.readString();

        // Each Area is rebuilt through Area.CREATOR; a null list written by writeTypedList comes
        // back as null, not as an empty list.
        areas = in.createTypedArrayList(Area.CREATOR);
    }

    public static final Creator<Governorates> CREATOR = new Creator<Governorates>() {
        @Override
        public Governorates createFromParcel(Parcel in) {
            return new Governorates(in);
        }

        @Override
        public Governorates[] newArray(int size) {
            return new Governorates[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Area> getAreas() {
        return areas;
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

    /**
     * Must stay in step with the parcel constructor; a new field has to be written here and read
     * there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(nameAr);
        dest.writeTypedList(areas);
    }
}
