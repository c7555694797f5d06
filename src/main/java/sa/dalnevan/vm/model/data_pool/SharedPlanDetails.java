/*
 * Describes one shared plan: its share id, the number and who shared it, the unit and plan type,
 * the limit, used, available and maximum amounts, a suspended flag and an optional next-cycle
 * share action. Gson fills it from JSON, and ConsumerInfo writes it into its own parcel. Its
 * parcel layout is a fixed sequence that writeToParcel and the constructor must keep identical.
 */
package sa.dalnevan.vm.model.data_pool;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.type.plan.PlanType;

public class SharedPlanDetails implements Parcelable {

    @SerializedName("PlanShareId")
    private long planSharedId;

    @SerializedName("MSISDN")
    private String number;

    @SerializedName("SharedFrom")
    private String sharedFrom;

    @SerializedName("Unit")
    private UsageUnit unitType;

    @SerializedName("Type")
    private PlanType planType;

    @SerializedName("Limit")
    double limit;

    @SerializedName("Used")
    double used;

    @SerializedName("Available")
    double available;

    @SerializedName("MaxAllowedLimit")
    double maxAllowedLimit;

    @SerializedName("IsSuspended")
    private boolean IsSuspended;

    @SerializedName("NextCycleShareAction")
    DataPoolNextCycleShareAction nextCycleShareAction;

    protected SharedPlanDetails(Parcel in) {
        planSharedId = in.readLong();
        number = in.readString();
        sharedFrom = in.readString();
        // initializing enum
        int readInt = in.readInt();
        // -1 marks a null unit; otherwise the int indexes UsageUnit.values().
        unitType = (readInt == -1 ? null : UsageUnit.values()[readInt]);
        // initializing enum
        int result = in.readInt();
        // Uses the same marker scheme as the unit, with the comparison written the other way
        // round: -1 gives null, and any other value indexes PlanType.values().
        planType = (result != -1 ? PlanType.values()[result] : null);
        limit = in.readDouble();
        used = in.readDouble();
        available = in.readDouble();
        maxAllowedLimit = in.readDouble();
        // The suspended flag is one byte; any non-zero value reads as true.
        IsSuspended = in.readByte() != 0;
        // The nested action is rebuilt with its own class loader; a null written by
        // writeParcelable reads back as null.
        nextCycleShareAction = in.readParcelable(DataPoolNextCycleShareAction.class.getClassLoader());
    }

    public static final Creator<SharedPlanDetails> CREATOR = new Creator<SharedPlanDetails>() {
        @Override
        public SharedPlanDetails createFromParcel(Parcel in) {
            return new SharedPlanDetails(in);
        }

        @Override
        public SharedPlanDetails[] newArray(int size) {
            return new SharedPlanDetails[size];
        }
    };

    public long getPlanSharedId() {
        return planSharedId;
    }

    public String getNumber() {
        return number;
    }

    public String getSharedFrom() {
        return sharedFrom;
    }

    public UsageUnit getUnitType() {
        return unitType;
    }

    public PlanType getPlanType() {
        return planType;
    }

    public double getLimit() {
        return limit;
    }

    public double getUsed() {
        return used;
    }

    public double getAvailable() {
        return available;
    }

    public double getMaxAllowedLimit() {
        return maxAllowedLimit;
    }

    public boolean isSuspended() {
        return IsSuspended;
    }


    public DataPoolNextCycleShareAction getNextCycleShareAction() {
        return nextCycleShareAction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(planSharedId);
        dest.writeString(number);
        dest.writeString(sharedFrom);
        // Enums are stored as ordinals with -1 for null, so the enum constant order of UsageUnit
        // and PlanType must be the same when writing and reading.
        dest.writeInt(unitType == null ? -1 : unitType.ordinal());
        dest.writeInt(planType != null ? planType.ordinal() : -1);
        dest.writeDouble(limit);
        dest.writeDouble(used);
        dest.writeDouble(available);
        dest.writeDouble(maxAllowedLimit);
        dest.writeByte((byte) (IsSuspended ? 1 : 0));
        // Written last, matching the constructor, which reads it after the suspended byte.
        dest.writeParcelable(nextCycleShareAction, flags);
    }
}
