/*
 * Wraps a single email address that Gson reads from the key Email, and carries it between Android
 * components as a Parcelable.
 */
package sa.dalnevan.vm.model.email;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GeneratedEmail implements Parcelable {

    @SerializedName(value = "Email")
    private String email;

    public String getEmail() {
        return email;
    }

    public GeneratedEmail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
    }

    /**
     * Reads back the one string that writeToParcel stores, so an email that was null is written
     * and restored as null.
     */
    protected GeneratedEmail(Parcel in) {
        email = in.readString();
    }

    public static final Creator<GeneratedEmail> CREATOR = new Creator<GeneratedEmail>() {
        @Override
        public GeneratedEmail createFromParcel(Parcel in) {
            return new GeneratedEmail(in);
        }

        @Override
        public GeneratedEmail[] newArray(int size) {
            return new GeneratedEmail[size];
        }
    };
}
