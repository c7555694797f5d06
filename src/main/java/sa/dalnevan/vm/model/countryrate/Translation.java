/*
 * Gson fills the language and the name from the "Language" and "Name" keys. The Parcelable part
 * writes both strings so a Translation can be put into a Bundle or Intent, and CREATOR rebuilds it
 * through the protected constructor.
 */
package sa.dalnevan.vm.model.countryrate;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A country name in one language ("ar", "eng").
 */
public class Translation implements Parcelable {

    @SerializedName ("Language")
    private String language;
    @SerializedName ("Name")
    private String name;

    public Translation() {
    }

    /**
     * Reads language then name, in writeToParcel's order.
     */
    protected Translation(Parcel in) {
        language = in.readString();
        name = in.readString();
    }

    public static final Creator<Translation> CREATOR = new Creator<Translation>() {
        @Override
        public Translation createFromParcel(Parcel in) {
            return new Translation(in);
        }

        @Override
        public Translation[] newArray(int size) {
            return new Translation[size];
        }
    };

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping these two writes without changing the constructor would read the language back
        // into name.
        dest.writeString(language);
        dest.writeString(name);
    }
}
