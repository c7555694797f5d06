/*
 * Carries the server's answer to an email check: an account status enum, a text description and
 * the email itself. getAccountStatus replaces a missing status with UNKNOWN. The description can
 * be replaced after parsing through its setter. The parcel format writes the status as an enum
 * ordinal, with -1 for null, followed by the two strings.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.type.AccountStatus;

/**
 * Model class for check email json response
 */
public class CheckEmailResponse extends ObjectDataModel {

    @SerializedName("code")
    protected AccountStatus accountStatus;
    @SerializedName("name")
    protected String accountStatusDescription;
    @SerializedName("email")
    private String email;

    @Override
    public int describeContents() {
        return 0;
    }

    public AccountStatus getAccountStatus() {
        // Substitutes AccountStatus.UNKNOWN when Gson left the field null, for example when the
        // code is missing from the JSON.
        return accountStatus == null ? AccountStatus.UNKNOWN : accountStatus;
    }

    public String getAccountStatusDescription() {
        return accountStatusDescription;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Lets callers swap in their own description after parsing; the new value is also what gets
     * written to a parcel.
     */
    public void setAccountStatusDescription(String accountStatusDescription) {
        this.accountStatusDescription = accountStatusDescription;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The status, description and email go into the parcel.
        dest.writeInt(this.accountStatus == null ? -1 : this.accountStatus.ordinal());
        dest.writeString(this.accountStatusDescription);
        dest.writeString(this.email);
    }

    protected CheckEmailResponse(Parcel in) {
        int tmpAccountStatus = in.readInt();
        // The stored ordinal indexes AccountStatus.values(), so the enum's constant order must not
        // change between writing and reading.
        this.accountStatus = (tmpAccountStatus == -1) ? null : AccountStatus.values()[tmpAccountStatus];
        this.accountStatusDescription = in.readString();
        this.email = in.readString();
    }

    public static final Parcelable.Creator<CheckEmailResponse> CREATOR = new Parcelable.Creator<CheckEmailResponse>() {
        @Override
        public CheckEmailResponse createFromParcel(final Parcel source) {
            return new CheckEmailResponse(source);
        }

        @Override
        public CheckEmailResponse[] newArray(final int size) {
            return new CheckEmailResponse[size];
        }
    };
}
