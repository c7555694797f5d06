/*
 * Holds the result of a login: a session id, an id number and an optional user profile, parsed
 * from JSON and parcelled between Android components. It overrides the inherited cache hooks so
 * that the response is kept in memory and any disk copy is encrypted.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class LoginResponse extends ObjectDataModel {

    @Nullable
    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Gson accepts either "SessionID" or "session_id" for this value when reading, and writes the
     * primary name "SessionID" when serializing.
     */
    @SerializedName(value = "SessionID", alternate = {"session_id"})
    protected String sessionId;


    @SerializedName(value = "IdNumber")
    protected String IdNumber;

    /**
     * The profile also accepts the lowercase key. It stays null when neither key is present, which
     * is why getUserProfile is marked nullable.
     */
    @Nullable
    @SerializedName(value = "Profile", alternate = {"profile"})
    protected UserProfile userProfile;


    public String getIdNumber() {
        return IdNumber;
    }




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean shouldMaintainMemoryCache() {
        return true;
    }

    @Override
    public boolean shouldEncryptDiskCache() {
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel carries the session id, the profile, then the id number. The constructor
        // reads them back in that order.
        dest.writeString(this.sessionId);
        dest.writeParcelable(this.userProfile, flags);
        dest.writeString(this.IdNumber);
    }

    public LoginResponse() {
    }

    protected LoginResponse(Parcel in) {
        this.sessionId = in.readString();
        this.userProfile = in.readParcelable(UserProfile.class.getClassLoader());
        this.IdNumber = in.readString();
    }

    public static final Creator<LoginResponse> CREATOR = new Creator<LoginResponse>() {
        @Override
        public LoginResponse createFromParcel(Parcel source) {
            return new LoginResponse(source);
        }

        @Override
        public LoginResponse[] newArray(int size) {
            return new LoginResponse[size];
        }
    };
}
