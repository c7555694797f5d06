/*
 * Holds a user's account profile, filled by Gson from either PascalCase or snake_case JSON keys.
 * It can also be flattened to an Android Parcel and rebuilt from one. The Parcel constructor and
 * writeToParcel must read and write the fields in the same order. Dates travel as epoch
 * milliseconds with -1 for null, flowStatus as its ordinal, and lineStatus as its constant name.
 * The getters turn stored java.util.Date values into Joda DateTime objects.
 * getLineValidityExpiryDate merges two sources into one expiry date.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.joda.time.DateTime;

import sa.dalnevan.vm.type.AccountSetupStatus;
import sa.dalnevan.vm.ui.dashboard.enums.LineStatus;

public class UserProfile extends ObjectDataModel {
    /**
     * Rebuilds instances through the protected Parcel constructor, which reads fields in the order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<UserProfile> CREATOR = new Parcelable.Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel source) {
            return new UserProfile(source);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };
    /**
     * On read, Gson accepts either the value name or the alternate key for each annotated field.
     * On write, it emits the value name.
     */
    @SerializedName(value = "UID", alternate = "uid")
    protected long userId;
    @SerializedName(value = "EmailAddress", alternate = "email_address")
    protected String email;
    @SerializedName(value = "FirstName", alternate = "first_name")
    protected String firstName;
    @SerializedName(value = "LastName", alternate = "last_name")
    protected String lastName;
    @SerializedName(value = "PhotoURL", alternate = "photo_url")
    protected String photo;

    @SerializedName(value = "RefererCode", alternate = "referer_code")
    protected String referrerCode;
    @SerializedName(value = "isSubscribed", alternate = "is_subscribed")
    protected boolean isSubscribed;
    @SerializedName(value = "isPasswordSet", alternate = "is_password_set")
    protected boolean isPasswordSet;
    @SerializedName(value = "isSocialLogin", alternate = "is_social_login")
    protected boolean isSocialLogin;
    @SerializedName(value = "JoiningDate", alternate = "joining_date")
    protected Date joinDate;
    @SerializedName(value = "Nationality", alternate = "nationality")
    protected String nationality;
    @SerializedName(value = "Gender", alternate = "gender")
    protected String gender;
    @SerializedName(value = "ScheduledAction", alternate = "scheduled_action")
    protected int scheduledAction;
    @SerializedName(value = "ScheduledActionDate", alternate = "scheduled_action_date")
    protected Date scheduledActionDate;
    @SerializedName(value = "IdExpiryDate", alternate = "id_expiry_date")
    protected Date idExpiryDate;
    @SerializedName(value = "IdRenewDate", alternate = "id_renew_date")
    protected Date idRenewDate;
    @SerializedName(value = "InTerminationDate", alternate = "in_termination_date")
    protected Date inTerminationDate;
    @SerializedName(value = "SuspensionDate", alternate = "suspension_date")
    protected Date suspensionDate;
    @SerializedName(value = "IsUnderRecurringPaymentAge", alternate = "is_under_recurring_payment_age")
    protected boolean underRecurringPaymentAge;
    @SerializedName(value = "CardExpiryDate", alternate = "card_expiry_date")
    protected Date cardExpiryDate;
    /**
     * Unlike its neighbours, this field has no serialized-name annotation. It still round-trips
     * through the Parcel as a single byte.
     */
    protected boolean storeRegistration;
    @SerializedName(value = "IsEmailVerified", alternate = "is_email_verified")
    protected boolean emailVerify;

    @SerializedName(value = "OwnerEmail", alternate = "owner_email")
    protected String ownerEmail;
    @SerializedName(value = "OwnerName", alternate = "owner_name")
    protected String ownerName;

    @SerializedName(value = "FlowStatus", alternate = "flow_status")
    protected AccountSetupStatus flowStatus;
    @SerializedName(value = "ExpiryDate", alternate = "expiry_date")
    protected Date expiryDate;

    @SerializedName(value = "IsEmailGenerated", alternate = "is_email_generated")
    protected boolean emailGenerated;
    /**
     * This field has no serialized-name annotation. It is set through setExtendValidityEligible
     * and carried through the Parcel.
     */
    private boolean isExtendValidityEligible;

    /**
     * Filled from the "Status" key. Both setLineStatus and setLineValidityStatus assign it.
     */
    @SerializedName(value = "Status", alternate = "status")
    private LineStatus lineStatus;
    /**
     * Stored as a raw string and parsed only when getLineValidityExpiryDate is called.
     */
    private String lineValidityExpiryDate;


    public UserProfile() {
    }


    /**
     * Each read here must match the write at the same position in writeToParcel. Adding a field to
     * one method but not the other shifts every later value and corrupts the rebuilt object.
     */
    protected UserProfile(Parcel in) {
        this.userId = in.readLong();
        this.email = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.photo = in.readString();
        this.referrerCode = in.readString();
        this.isSubscribed = in.readByte() != 0;
        this.isPasswordSet = in.readByte() != 0;
        this.isSocialLogin = in.readByte() != 0;
        long tmpJoinDate = in.readLong();
        // -1 is the value writeToParcel writes for a null Date. Each date field below is decoded
        // the same way.
        this.joinDate = tmpJoinDate == -1 ? null : new Date(tmpJoinDate);
        this.nationality = in.readString();
        this.gender = in.readString();
        this.scheduledAction = in.readInt();
        long tmpScheduledActionDate = in.readLong();
        this.scheduledActionDate = tmpScheduledActionDate == -1 ? null : new Date(tmpScheduledActionDate);
        long tmpIdExpiryDate = in.readLong();
        this.idExpiryDate = tmpIdExpiryDate == -1 ? null : new Date(tmpIdExpiryDate);
        long tmpIdRenewDate = in.readLong();
        this.idRenewDate = tmpIdRenewDate == -1 ? null : new Date(tmpIdRenewDate);
        long tmpInTerminationDate = in.readLong();
        this.inTerminationDate = tmpInTerminationDate == -1 ? null : new Date(tmpInTerminationDate);
        long tmpSuspensionDate = in.readLong();
        this.suspensionDate = tmpSuspensionDate == -1 ? null : new Date(tmpSuspensionDate);
        this.underRecurringPaymentAge = in.readByte() != 0;
        long tmpCardExpiryDate = in.readLong();
        this.cardExpiryDate = tmpCardExpiryDate == -1 ? null : new Date(tmpCardExpiryDate);
        this.storeRegistration = in.readByte() != 0;
        this.emailVerify = in.readByte() != 0;
        // Same order as writeToParcel: owner name first, then owner email
        this.ownerName = in.readString();
        this.ownerEmail = in.readString();

        int tmpFlowStatus = in.readInt();
        // The enum is restored by ordinal. For example, a stored 2 becomes
        // AccountSetupStatus.values()[2]. If the constants are reordered, the value maps to a
        // different status, and an ordinal past the end throws ArrayIndexOutOfBoundsException.
        this.flowStatus = tmpFlowStatus == -1 ? null : AccountSetupStatus.values()[tmpFlowStatus];
        long tmpExpiryDate = in.readLong();
        this.expiryDate = tmpExpiryDate == -1 ? null : new Date(tmpExpiryDate);

        this.emailGenerated = in.readByte() != 0;
        this.isExtendValidityEligible = in.readByte() != 0;
        this.lineValidityExpiryDate = in.readString();

        String tmpLineStatus = in.readString();
        // A null string stands for a null status. Any other string must exactly match a LineStatus
        // constant name, or valueOf throws IllegalArgumentException.
        this.lineStatus = tmpLineStatus != null ? LineStatus.valueOf(tmpLineStatus) : null;
    }

    /**
     * First name and last name are preferred; without a first name the email is used.
     *
     * @return full name, or null when both first and last name are empty
     */

    @Nullable
    public String getFullName() {
        // Returns null when both names are empty, even if an email is present.
        if (TextUtils.isEmpty(getFirstName()) && TextUtils.isEmpty(getLastName())) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // With first "Sara" and last "Ali" the result is "Sara Ali". With first "Sara" and an
        // empty last name it is just "Sara".
        if (!TextUtils.isEmpty(getFirstName())) {
            builder.append(getFirstName());
            if (!TextUtils.isEmpty(getLastName())) {
                builder.append(' ');
                builder.append(getLastName());
            }
        } else {
            builder.append(getEmail() == null ? "" : getEmail());
        }
        return builder.toString();
    }


    private String getUserLastName() {
        return null;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoto() {
        return photo;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isPasswordSet() {
        return isPasswordSet;
    }

    /**
     * The Joda DateTime conversion uses the default time zone. A missing date stays null.
     */
    public DateTime getJoinDate() {
        if (joinDate == null) {
            return null;
        }
        return new DateTime(joinDate);
    }

    public DateTime getExpiryDate() {
        if (expiryDate == null) {
            return null;
        }
        return new DateTime(expiryDate);
    }

    public AccountSetupStatus getFlowStatus() {
        return flowStatus;
    }

    public boolean isEmailVerify() {
        return emailVerify;
    }


    public String getOwnerEmail() {
        return ownerEmail;
    }

    public String getOwnerName() {
        return ownerName;
    }


    public boolean isEmailGenerated() {
        return emailGenerated;
    }


    public boolean isExtendValidityEligible() {
        return isExtendValidityEligible;
    }


    public void setExtendValidityEligible(boolean extendValidityEligible) {
        isExtendValidityEligible = extendValidityEligible;
    }

    /**
     * Sets the same field as setLineStatus.
     */
    public void setLineValidityStatus(LineStatus status) {
        this.lineStatus = status;
    }

    public LineStatus getLineStatus() {
        return lineStatus;
    }

    public void setLineStatus(LineStatus lineStatus) {
        this.lineStatus = lineStatus;
    }

    /**
     * The stored string wins when it is non-empty and is parsed by Joda's string constructor. A
     * malformed value makes that constructor throw. An empty string is treated like null, so an
     * empty string plus a set expiryDate returns expiryDate. Null comes back only when neither
     * source is present.
     */
    public DateTime getLineValidityExpiryDate() {
        if (lineValidityExpiryDate != null && !lineValidityExpiryDate.isEmpty()) {
            return new DateTime(lineValidityExpiryDate);
        } else if (expiryDate != null) {
            return new DateTime(expiryDate);
        } else {
            return null;
        }
    }

    public void setLineValidityExpiryDate(String lineValidityExpiryDate) {
        this.lineValidityExpiryDate = lineValidityExpiryDate;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order below is the format the Parcel constructor reads. Booleans are written
        // as bytes 1 or 0.
        dest.writeLong(this.userId);
        dest.writeString(this.email);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.photo);
        dest.writeString(this.referrerCode);
        dest.writeByte(this.isSubscribed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPasswordSet ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSocialLogin ? (byte) 1 : (byte) 0);
        // A null date is written as -1; otherwise its epoch milliseconds are written.
        dest.writeLong(this.joinDate != null ? this.joinDate.getTime() : -1);
        dest.writeString(this.nationality);
        dest.writeString(this.gender);
        dest.writeInt(this.scheduledAction);
        dest.writeLong(this.scheduledActionDate != null ? this.scheduledActionDate.getTime() : -1);
        dest.writeLong(this.idExpiryDate != null ? this.idExpiryDate.getTime() : -1);
        dest.writeLong(this.idRenewDate != null ? this.idRenewDate.getTime() : -1);
        dest.writeLong(this.inTerminationDate != null ? this.inTerminationDate.getTime() : -1);
        dest.writeLong(this.suspensionDate != null ? this.suspensionDate.getTime() : -1);
        dest.writeByte(this.underRecurringPaymentAge ? (byte) 1 : (byte) 0);
        dest.writeLong(this.cardExpiryDate != null ? this.cardExpiryDate.getTime() : -1);
        dest.writeByte(this.storeRegistration ? (byte) 1 : (byte) 0);
        dest.writeByte(this.emailVerify ? (byte) 1 : (byte) 0);
        dest.writeString(this.ownerName);
        dest.writeString(this.ownerEmail);
        // -1 marks a null status; otherwise the ordinal is written, and the constructor indexes
        // values() with it.
        dest.writeInt(this.flowStatus == null ? -1 : this.flowStatus.ordinal());
        dest.writeLong(this.expiryDate != null ? this.expiryDate.getTime() : -1);
        dest.writeByte(this.emailGenerated ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isExtendValidityEligible ? (byte) 1 : (byte) 0);
        dest.writeString(this.lineValidityExpiryDate);
        // The name is written rather than the ordinal, so the constructor's valueOf needs the same
        // constant names.
        dest.writeString(this.lineStatus == null ? null : this.lineStatus.name());
    }


}
