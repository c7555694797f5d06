/*
 * Describes one SIM line in a family order: its number, order status, IMSI, delivery, attachment
 * and payment flags, owner name and email, vanity level, main-line flag, number-portability
 * details, eSIM flag and activation state. Gson fills it from JSON, and writeToParcel with the
 * Parcel constructor moves it between components in one fixed order. getVanityDetails fills the
 * vanity field from NumberRepository on first use. Both cache hooks return false, and equals
 * compares only some of the fields.
 */
package sa.dalnevan.vm.model.family;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.repository.NumberRepository;

import java.util.Objects;

import sa.dalnevan.vm.model.MobileNumber;
import sa.dalnevan.vm.model.EvveViaDetails;
import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.model.mnp.MnpRequestStatus;
import sa.dalnevan.vm.type.OrderStatus;

public class PendingSIM extends ObjectDataModel {

    @SerializedName("MSISDN")
    protected MobileNumber mobileNumber;
    @SerializedName("Status")
    protected OrderStatus status;
    @SerializedName("IMSI")
    protected String imsi;
    @SerializedName("IsSimAttached")
    protected boolean isSimAttached;
    @SerializedName("IsDelivered")
    protected boolean isDelivered;
    @SerializedName("Name")
    protected String name;
    @SerializedName("IsPaid")
    protected boolean isPaid;
    @SerializedName("VanityLevelId")
    protected String vanityId;
    @SerializedName("Email")
    protected String email;
    /**
     * Has no SerializedName, so Gson would match the key vanity. It is mostly filled lazily by
     * getVanityDetails, and it also travels in the parcel.
     */
    protected EvveViaDetails vanity;
    @SerializedName("isMain")
    protected boolean isMain;
    @SerializedName("IsMNP")
    protected boolean isMNP;
    @SerializedName("MNPStatus")
    protected MnpRequestStatus mnpStatus;
    @SerializedName("IsEsim")
    protected boolean isEsim;
    /**
     * Gson maps "1" to InProgress and "3" to Failed through the annotations on ActivationState.
     */
    @SerializedName(value = "ActivationState")
    private ActivationState activationState;

    @Override
    public boolean shouldMaintainMemoryCache() {
        return false;
    }

    @Override
    public boolean shouldMaintainDiskCache() {
        return false;
    }

    /**
     * Compares the attachment, delivery and payment flags, the number, status, IMSI, name, vanity
     * id, email, main flag and the cached vanity. isMNP, mnpStatus, isEsim and activationState
     * take no part. Because vanity is filled lazily, an instance that has called getVanityDetails
     * can compare unequal to an otherwise identical one that has not.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        PendingSIM ps = (PendingSIM) obj;
        return isSimAttached == ps.isSimAttached
                && isDelivered == ps.isDelivered
                && isPaid == ps.isPaid
                && Objects.equals(mobileNumber, ps.mobileNumber)
                && status == ps.status
                && Objects.equals(imsi, ps.imsi)
                && Objects.equals(name, ps.name)
                && Objects.equals(vanityId, ps.vanityId)
                && Objects.equals(email, ps.email)
                && Objects.equals(isMain, ps.isMain)
                && Objects.equals(vanity, ps.vanity);
    }

    public ActivationState getActivationState() {
        return activationState;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Wraps the IMSI in the Unicode left-to-right override and pop-directional-formatting marks,
     * so its digits display left to right inside right-to-left text. A null IMSI comes out as the
     * text null between the marks.
     */
    public String getImsi() {
        //Fix RTL to LTR
        return "\u202d" + imsi + "\u202c";
    }

    public boolean getIsMain() {
        return isMain;
    }

    public MnpRequestStatus getMnpStatus() {
        return mnpStatus;
    }

    public MobileNumber getMobileNumber() {
        return mobileNumber;
    }

    public String getName() {
        return name;
    }

    /**
     * Delegates to mobileNumber, so it needs a non-null MSISDN.
     */
    public String getNumber() {
        return mobileNumber.getNumber();
    }

    public OrderStatus getStatus() {
        return status;
    }

    /**
     * Looks the details up by vanityId only while the field is null, then keeps the result so
     * later calls reuse it. If the lookup returns null, the next call looks them up again.
     */
    public EvveViaDetails getVanityDetails() {
        if (vanity == null) {
            vanity = NumberRepository.getInstance().getVanityDetails(vanityId);
        }
        return vanity;
    }

    public boolean isDelivered() {
        return isDelivered;
    }

    public boolean isEsim() {
        return isEsim;
    }

    public boolean isMNP() {
        return isMNP;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public boolean isSimAttached() {
        return isSimAttached;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here is the contract with the Parcel constructor: mobileNumber goes
     * first and the vanity details last, nullable enums go as their ordinal or -1, and each
     * boolean goes as one byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mobileNumber, flags);
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeString(this.imsi);
        dest.writeByte(this.isSimAttached ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDelivered ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeByte(this.isPaid ? (byte) 1 : (byte) 0);
        dest.writeString(this.vanityId);
        dest.writeString(this.email);
        dest.writeByte(this.isMain ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMNP ? (byte) 1 : (byte) 0);
        // Like status and activationState, a null enum here is sent as -1. For example,
        // activationState Failed is sent as 1, its ordinal, not as its JSON value 3.
        dest.writeInt(this.mnpStatus == null ? -1 : this.mnpStatus.ordinal());
        dest.writeByte(this.isEsim ? (byte) 1 : (byte) 0);
        dest.writeInt(this.activationState == null ? -1 : this.activationState.ordinal());
        dest.writeParcelable(this.vanity, flags);
    }

    public PendingSIM() {
    }

    protected PendingSIM(Parcel in) {
        // A nested Parcelable is recreated with its own class's loader, so the matching type can
        // be found.
        this.mobileNumber = in.readParcelable(MobileNumber.class.getClassLoader());
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : OrderStatus.values()[tmpStatus];
        this.imsi = in.readString();
        this.isSimAttached = in.readByte() != 0;
        this.isDelivered = in.readByte() != 0;
        this.name = in.readString();
        this.isPaid = in.readByte() != 0;
        this.vanityId = in.readString();
        this.email = in.readString();
        this.isMain = in.readByte() != 0;
        this.isMNP = in.readByte() != 0;
        int tmpMnpStatus = in.readInt();
        this.mnpStatus = tmpMnpStatus == -1 ? null : MnpRequestStatus.values()[tmpMnpStatus];
        this.isEsim = in.readByte() != 0;
        int tmpActivationState = in.readInt();
        // An ordinal of 1 restores Failed, 0 restores InProgress and -1 restores null.
        this.activationState = tmpActivationState == -1 ? null : ActivationState.values()[tmpActivationState];
        this.vanity = in.readParcelable(EvveViaDetails.class.getClassLoader());
    }

    public static final Parcelable.Creator<PendingSIM> CREATOR = new Parcelable.Creator<PendingSIM>() {
        @Override
        public PendingSIM createFromParcel(Parcel source) {
            return new PendingSIM(source);
        }

        @Override
        public PendingSIM[] newArray(int size) {
            return new PendingSIM[size];
        }
    };
}
