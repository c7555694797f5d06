/*
 * Holds one sharing member's usage and settings. Gson parses keys such as Limit, Used, Available
 * and MSISDN, and the screens later set fields such as numberDetails, unit, the picked limit and
 * the switch state through setters. Parcelling writes and reads every field except isRemoved in
 * one fixed order, so isRemoved comes back false. getMobileNumber and getPlanType replace null
 * with an empty number or UNKNOWN, so those two getters never return null.
 */
package sa.dalnevan.vm.model.data_pool;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import sa.dalnevan.vm.model.MobileNumber;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.type.plan.PlanType;

public class SharingData implements Parcelable {

    public static final Creator<SharingData> CREATOR = new Creator<SharingData>() {
        @Override
        public SharingData createFromParcel(Parcel in) {
            return new SharingData(in);
        }

        @Override
        public SharingData[] newArray(int size) {
            return new SharingData[size];
        }
    };
    @SerializedName("Limit")
    double limit;
    @SerializedName("Used")
    double used;
    @SerializedName("Available")
    double available;
    @SerializedName("Type")
    PlanType type;
    @Nullable
    @SerializedName("Eligilbity")
    DataPoolEligilbity eligilbity;
    /**
     * Parsed from the MSISDN key as a MobileNumber object rather than a string, so its JSON form
     * depends on how Gson maps MobileNumber.
     */
    @SerializedName("MSISDN")
    MobileNumber number;
    @Nullable
    @SerializedName("Requests")
    ArrayList<ShareRequestType> requests;
    @SerializedName("PlanShareId")
    private long planShareId;
    @SerializedName("Relation")
    private RelationType relation;
    @SerializedName("AvatarName")
    private String avatarName;
    @SerializedName("Name")
    private String name;
    @SerializedName("IsSuspended")
    private boolean isSuspended;
    /**
     * numberDetails, isActive, pickedLimit, switchState, unit, isRemoved and maxAllowedConsumers
     * have no SerializedName and are not transient, so Gson matches them by field name. Without
     * such keys they stay at their defaults until a setter runs.
     */
    @Nullable
    private NumberDetails numberDetails;
    private boolean isActive;
    private double pickedLimit;

    private boolean switchState;
    private UsageUnit unit;
    private boolean isRemoved = false;// local
    @SerializedName("NextCycleShareAction")
    DataPoolNextCycleShareAction nextCycleShareAction;

    private int maxAllowedConsumers;

    /**
     * Leaves every field at its default, and Gson can use this constructor when parsing.
     */
    public SharingData() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them. A new field must be added at the
     * same position on both sides, or every later read shifts. isRemoved is not in the stream, so
     * it is false after unparcelling.
     */
    protected SharingData(Parcel in) {
        limit = in.readDouble();
        used = in.readDouble();
        available = in.readDouble();
        int tmpType = in.readInt();
        // -1 stands for null, and other values are ordinals into PlanType.values(). relation and
        // unit below use the same scheme.
        type = (tmpType == -1) ? null : PlanType.values()[tmpType];
        number = in.readParcelable(MobileNumber.class.getClassLoader());
        // A new list is always allocated here and filled by readList, so requests is non-null
        // after unparcelling even if it was null when written.
        requests = new ArrayList<>();
        in.readList(requests, ShareRequestType.class.getClassLoader());
        eligilbity = in.readParcelable(DataPoolEligilbity.class.getClassLoader());
        planShareId = in.readLong();
        int tmpRelation = in.readInt();
        relation = (tmpRelation == -1) ? null : RelationType.values()[tmpRelation];
        avatarName = in.readString();
        name = in.readString();
        numberDetails = in.readParcelable(NumberDetails.class.getClassLoader());
        isActive = in.readByte() != 0;
        pickedLimit = in.readDouble();
        switchState = in.readByte() != 0;
        int tmpUnit = in.readInt();
        unit = (tmpUnit == -1) ? null : UsageUnit.values()[tmpUnit];
        maxAllowedConsumers = in.readInt();
        isSuspended = in.readByte() != 0;
        nextCycleShareAction = in.readParcelable(DataPoolNextCycleShareAction.class.getClassLoader());
    }

    public double getAvailable() {
        return available;
    }

    public String getAvatarName() {
        return avatarName;
    }

    @Nullable
    public DataPoolEligilbity getEligilbity() {
        return eligilbity;
    }

    public double getLimit() {
        return limit;
    }

    public int getMaxAllowedConsumers() {
        return maxAllowedConsumers;
    }

    /**
     * Returns a new empty MobileNumber, not stored, when number is null, so callers always get a
     * non-null value.
     */
    public @NonNull
    MobileNumber getMobileNumber() {
        return number == null ? new MobileNumber() : number;
    }

    public String getName() {
        return name;
    }

    public DataPoolNextCycleShareAction getNextCycleShareAction() {
        return nextCycleShareAction;
    }

    public @NonNull
    String getNumber() {
        return getMobileNumber().getNumber();
    }

    @Nullable
    public NumberDetails getNumberDetails() {
        return numberDetails;
    }

    public double getPickedLimit() {
        return pickedLimit;
    }

    public long getPlanShareId() {
        return planShareId;
    }

    /**
     * Substitutes PlanType.UNKNOWN when type is missing or was unparcelled as null.
     */
    public @NonNull
    PlanType getPlanType() {
        return type == null ? PlanType.UNKNOWN : type;
    }

    public RelationType getRelation() {
        return relation;
    }

    @Nullable
    public ArrayList<ShareRequestType> getRequests() {
        return requests;
    }

    public UsageUnit getUnit() {
        return unit;
    }

    public double getUsed() {
        return used;
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * Compares the picked limit with the server limit by exact double equality. Example: with
     * limit 10, a pick of 7.5 gives true and a pick of 10 gives false.
     */
    boolean isPickedChanged() {
        return pickedLimit != limit;
    }

    public boolean isRemoved() {
        return isRemoved;
    }

    public boolean isSuspended() {
        return isSuspended;
    }

    public boolean isSwitchStateEnabled() {
        return switchState;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    /**
     * Also moves the baseline isPickedChanged compares against, so setting limit equal to the
     * picked value makes it report no change.
     */
    public void setLimit(double limit) {
        this.limit = limit;
    }

    public void setMaxAllowedConsumers(int maxAllowedConsumers) {
        this.maxAllowedConsumers = maxAllowedConsumers;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberDetails(NumberDetails numberDetails) {
        this.numberDetails = numberDetails;
    }

    public void setPickedLimit(double pickedLimit) {
        this.pickedLimit = pickedLimit;
    }

    public void setRemoved(boolean removed) {
        isRemoved = removed;
    }

    public void setSwitchStateEnabled(boolean switchStateEnabled) {
        this.switchState = switchStateEnabled;
    }

    public void setUnit(UsageUnit unit) {
        this.unit = unit;
    }

    public void setUsed(double used) {
        this.used = used;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes booleans as single bytes, 1 or 0, and null enums as -1. The order here must match the
     * Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(limit);
        dest.writeDouble(used);
        dest.writeDouble(available);
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeParcelable(number, flags);
        dest.writeList(requests);
        dest.writeParcelable(eligilbity, flags);
        dest.writeLong(planShareId);
        dest.writeInt(relation == null ? -1 : relation.ordinal());
        dest.writeString(avatarName);
        dest.writeString(name);
        dest.writeParcelable(numberDetails, flags);
        dest.writeByte(isActive ? (byte) 0x01 : 0x00);
        dest.writeDouble(pickedLimit);
        dest.writeByte(switchState ? (byte) 0x01 : 0x00);
        dest.writeInt(unit == null ? -1 : unit.ordinal());
        dest.writeInt(maxAllowedConsumers);
        dest.writeByte((byte) (isSuspended ? 0x01 : 0x00));
        dest.writeParcelable(nextCycleShareAction, flags);
    }
}
