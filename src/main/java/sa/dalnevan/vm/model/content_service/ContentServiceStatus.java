/*
 * Describes a content service's status as parsed by Gson: the account status type, plan type,
 * expiry date, trial days left and two eligibility flags. It is parceled field by field, using -1
 * for a null enum or a null date and one byte for each boolean.
 */
package sa.dalnevan.vm.model.content_service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import sa.dalnevan.vm.type.plan.PlanType;

public class ContentServiceStatus implements Parcelable {

    @SerializedName("Status")
    private AccountType contentServiceStatusType;

    @SerializedName("PlanType")
    private PlanType planType;

    @SerializedName("ExpiryDate")
    private Date expiryDate;

    @SerializedName("DaysOfTrailLeft")
    private int daysOfTrailLeft;

    @SerializedName("CanSubscribeToServiceViaVM")
    private boolean canSubscribeToServiceViaVM;

    @SerializedName("IsAvaiableAsPackPromotion")
    private boolean isAvailableAsPackPromotion;

    public AccountType getContentServiceStatusType() {
        return contentServiceStatusType;
    }

    public PlanType getPlanType() {
        return planType;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public int getDaysOfTrailLeft() {
        return daysOfTrailLeft;
    }

    public boolean isCanSubscribeToServiceViaVM() {
        return canSubscribeToServiceViaVM;
    }

    public boolean isAvailableAsPackPromotion() {
        return isAvailableAsPackPromotion;
    }

    public void setExpiryDate(Date date) {
        this.expiryDate = date;
    }

    public void setPlanType(PlanType planType) {
        this.planType = planType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected ContentServiceStatus(Parcel in) {
        // A value of -1 marks a null status. Any other value is an AccountType ordinal, so
        // reordering AccountType's constants changes what earlier parcels decode to.
        int tmpContentServiceStatusType = in.readInt();
        contentServiceStatusType = tmpContentServiceStatusType == -1 ? null : AccountType.values()[tmpContentServiceStatusType];
        // The expiry date travels as epoch milliseconds, with -1 for null. For example, a date
        // 1000 ms after the epoch is written as 1000 and restored as new Date(1000).
        long tmpExpiryDate = in.readLong();
        expiryDate = tmpExpiryDate != -1 ? new Date(tmpExpiryDate) : null;
        daysOfTrailLeft = in.readInt();
        // Each boolean is stored as a byte, and any nonzero byte reads as true, which matches the
        // 1 written for true.
        canSubscribeToServiceViaVM = in.readByte() != 0;
        isAvailableAsPackPromotion = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the parcel constructor: status, expiry,
        // trial days, then the two flags.
        dest.writeInt(contentServiceStatusType == null ? -1 : contentServiceStatusType.ordinal());
        dest.writeLong(expiryDate != null ? expiryDate.getTime() : -1);
        dest.writeInt(daysOfTrailLeft);
        dest.writeByte((byte) (canSubscribeToServiceViaVM ? 1 : 0));
        dest.writeByte((byte) (isAvailableAsPackPromotion ? 1 : 0));
    }

    public static final Creator<ContentServiceStatus> CREATOR = new Creator<ContentServiceStatus>() {
        @Override
        public ContentServiceStatus createFromParcel(Parcel in) {
            return new ContentServiceStatus(in);
        }

        @Override
        public ContentServiceStatus[] newArray(int size) {
            return new ContentServiceStatus[size];
        }
    };
}
