/*
 * Holds the smdpURL string read from either the "smdp_url" or the "SMDP_URL" key, and parcels it
 * as a single string.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ESimModel implements Parcelable {

    /**
     * Gson maps either the lowercase key or its uppercase alternate onto this field.
     */
    @SerializedName(value = "smdp_url", alternate = { "SMDP_URL" })
    String smdpURL;


    public String getSmdpURL() {
        return smdpURL;
    }

    /* Parcelable implementation */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.smdpURL);
    }

    public static final Creator<ESimModel> CREATOR = new Creator<ESimModel>() {
        @Override
        public ESimModel createFromParcel(Parcel source) {
            return new ESimModel(source);
        }

        @Override
        public ESimModel[] newArray(int size) {
            return new ESimModel[size];
        }
    };

    /**
     * Reads back the single string that writeToParcel wrote, and a null stays null.
     */
    protected ESimModel(Parcel in) {
        this.smdpURL = in.readString();
    }
}
