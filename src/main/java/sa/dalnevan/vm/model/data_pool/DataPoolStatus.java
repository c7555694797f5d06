/*
 * Holds whether the plan is shared, the total shared amount, the active sharing count and the
 * unit, filled by Gson or through the setters. It is parceled for passing between Android
 * components. Unlike the other models here, it parcels the unit by enum name rather than by
 * ordinal.
 */
package sa.dalnevan.vm.model.data_pool;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.type.UsageUnit;

public class DataPoolStatus implements Parcelable {

    /**
     * Creates an empty instance with false, zero and null defaults for the setters to fill.
     */
    public DataPoolStatus() {
    }

    @SerializedName("IsPlanShared")
    boolean isPlanShared;

    @SerializedName("TotalSharingAmounts")
    double totalSharingAmount;

    @SerializedName("ActiveSharingCount")
    int sharingCount;

    @SerializedName("Unit")
    UsageUnit unityType;

    protected DataPoolStatus(Parcel in) {
        // The flag travels as an int, with 1 meaning true; any other value reads as false.
        isPlanShared = in.readInt() == 1;
        totalSharingAmount = in.readDouble();
        sharingCount = in.readInt();
        String unit = in.readString();
        // Enum.valueOf needs the exact constant name written by writeToParcel and throws
        // IllegalArgumentException for an unknown name; a null string restores a null unit.
        unityType = unit == null ? null : UsageUnit.valueOf(unit);
    }

    /**
     * DataPoolStatus Creator
     */
    public static final Creator<DataPoolStatus> CREATOR = new Creator<DataPoolStatus>() {
        @Override
        public DataPoolStatus createFromParcel(Parcel in) {
            return new DataPoolStatus(in);
        }

        @Override
        public DataPoolStatus[] newArray(int size) {
            return new DataPoolStatus[size];
        }
    };

    public boolean isPlanShared() {
        return isPlanShared;
    }

    public double getTotalSharingAmount() {
        return totalSharingAmount;
    }

    public UsageUnit getUnityType() {
        return unityType;
    }

    public int getSharingCount() {
        return sharingCount;
    }


    public void setPlanShared(boolean planShared) {
        isPlanShared = planShared;
    }

    public void setTotalSharingAmount(double totalSharingAmount) {
        this.totalSharingAmount = totalSharingAmount;
    }

    public void setSharingCount(int sharingCount) {
        this.sharingCount = sharingCount;
    }

    public void setUnityType(UsageUnit unityType) {
        this.unityType = unityType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the parcel constructor: flag, amount, count, then the unit name.
        dest.writeInt(isPlanShared ? 1 : 0);
        dest.writeDouble(totalSharingAmount);
        dest.writeInt(sharingCount);
        dest.writeString(unityType == null ? null : unityType.name());
    }
}
