/*
 * Holds one number's sharing setup in two layers. Gson reads and writes limit, type, MSISDN and
 * reachUptoMax, while the transient fields hold screen state such as the picked limit, unit and
 * eligibility. Instances come from builder(): its with-methods fill a Builder, and build() copies
 * that Builder field by field and records the picked limit a second time as the starting value.
 * isPickedChanged then compares the current pick with both the server limit and that starting
 * value. Parcelling carries only six fields, so every other field comes back at its default.
 */
package sa.dalnevan.vm.model.data_pool;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.MobileNumber;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.type.plan.PlanType;

public class SharingConfigure implements Parcelable {


    /**
     * Android uses CREATOR to rebuild single instances and arrays from a Parcel, and
     * createFromParcel hands off to the Parcel constructor.
     */
    public static final Creator<SharingConfigure> CREATOR = new Creator<SharingConfigure>() {
        @Override
        public SharingConfigure createFromParcel(Parcel in) {
            return new SharingConfigure(in);
        }

        @Override
        public SharingConfigure[] newArray(int size) {
            return new SharingConfigure[size];
        }
    };
    @SerializedName("Limit")
    double limit;
    @SerializedName("Type")
    PlanType type;
    @SerializedName("MSISDN")
    String MSISDN;
    /**
     * Has no SerializedName and is not transient, so Gson maps it under its own field name. The
     * Builder has no method for it, so after build() it stays false until setReachUptoMax is
     * called.
     */
    boolean reachUptoMax;
    /**
     * Gson skips transient fields, so these never come from or go to JSON and are filled by the
     * Builder or by setters.
     */
    private transient MobileNumber number;
    private transient double pickedLimit;
    /**
     * Snapshot of the picked limit taken at build time. No setter changes it, which is what lets
     * isPickedChanged see later edits.
     */
    private transient double startingPickedLimit;
    private transient UsageUnit unit;
    private transient boolean isEligible;
    private transient String avatarName;
    private transient String name;
    private transient RelationType relation;
    private transient boolean isSuspended;
    private transient DataPoolNextCycleShareAction nextCycleShareAction;

    private transient DataPoolEligilbity dataPoolEligilbity;
    private transient boolean downgradeExist;
    private transient boolean isRemoved;
    private transient boolean isFromRemovedList;

    /**
     * Reads in exactly the order writeToParcel writes: limit, unit, number, type, isEligible,
     * MSISDN. Changing one side alone misaligns every later read. All other fields, including
     * pickedLimit and startingPickedLimit, come back as 0, false or null.
     */
    protected SharingConfigure(Parcel in) {
        limit = in.readDouble();
        int tmpUnit = in.readInt();
        // -1 marks a null unit. Any other value indexes UsageUnit.values(), so the read depends on
        // the enum having the same constant order when written and when read.
        unit = tmpUnit == -1 ? null : UsageUnit.values()[tmpUnit];
        number = in.readParcelable(MobileNumber.class.getClassLoader());
        int tmpType = in.readInt();
        type = tmpType == -1 ? null : PlanType.values()[tmpType];
        isEligible = in.readByte()!=0;
        MSISDN = in.readString();
    }

    /**
     * Copies every Builder field. pickedLimit is stored twice: once as the editable value and once
     * as startingPickedLimit.
     */
    public SharingConfigure(Builder builder) {
        limit = builder.limit;
        type = builder.type;
        number = builder.number;
        pickedLimit = builder.pickedLimit;
        isEligible = builder.isEligible;
        unit = builder.unit;
        avatarName = builder.avatarName;
        name = builder.name;
        relation = builder.relation;
        isSuspended = builder.isSuspended;
        nextCycleShareAction = builder.nextCycleShareAction;
        dataPoolEligilbity = builder.dataPoolEligilbity;
        startingPickedLimit = builder.pickedLimit;
        downgradeExist = builder.downgradeExist;
        isRemoved = builder.isRemoved;
        isFromRemovedList = builder.isFromRemovedList;
        MSISDN = builder.MSISDN;

    }

    public static Builder builder() {
        return new Builder();
    }

    public String getAvatarName() {
        return avatarName;
    }

    public DataPoolEligilbity getDataPoolEligilbity() {
        return dataPoolEligilbity;
    }

    public double getLimit() {
        return limit;
    }

    /**
     * Never returns null. When no number was set, a new empty MobileNumber is made on each call
     * and is not stored.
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

    public double getPickedLimit() {
        return pickedLimit;
    }

    /**
     * Falls back to PlanType.UNKNOWN when type is null, for example after a null type was
     * parcelled as -1.
     */
    public @NonNull
    PlanType getPlanType() {
        return type == null ? PlanType.UNKNOWN : type;
    }

    public RelationType getRelation() {
        return relation;
    }

    public double getStartingPickedLimit() {
        return startingPickedLimit;
    }

    public UsageUnit getUnit() {
        return unit;
    }

    public boolean isDowngradeExist() {
        return downgradeExist;
    }

    public boolean isEligible() {
        return isEligible;
    }

    public boolean isFromRemovedList() {
        return isFromRemovedList;
    }

    /**
     * True only when the picked limit differs from both the server limit and the starting value,
     * compared by exact double equality. Example: with limit 5 and starting 3, picking 4 gives
     * true, while picking 3 or 5 gives false. With isFromRemovedList set and the pick equal to
     * limit, the result is false.
     */
    public boolean isPickedChanged() {
        boolean initialCheck = pickedLimit != limit && pickedLimit != startingPickedLimit;
        return !isFromRemovedList || pickedLimit != limit ? initialCheck : false;
    }

    public boolean isReachUptoMax() {
        return reachUptoMax;
    }

    public void setIsFromRemovedList(boolean isFromRemovedList) {
        this.isFromRemovedList = isFromRemovedList;
    }

    public boolean isRemoved() {
        return isRemoved;
    }

    public void setReachUptoMax(boolean reachUptoMax) {
        this.reachUptoMax = reachUptoMax;
    }

    public boolean isSuspended() {
        return isSuspended;
    }

    public void setEligible(boolean eligible) {
        isEligible = eligible;
    }

    public void setPickedLimit(double pickedLimit) {
        this.pickedLimit = pickedLimit;
    }

    public void setRemoved(boolean removed) {
        isRemoved = removed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(limit);
        dest.writeInt(unit == null ? -1 : unit.ordinal());
        dest.writeParcelable(number, flags);
        dest.writeInt(type != null ? type.ordinal() : -1);
        // The -1 markers for null unit and type match the checks in the Parcel constructor, and
        // isEligible is written as one byte, 1 or 0.
        dest.writeByte((byte) (isEligible ? 0x01 : 0x00));
        dest.writeString(MSISDN);
    }


    /**
     * Mutable collector for constructor arguments. Any with-method not called leaves its field at
     * 0, false or null, and each build() call makes a new SharingConfigure from the current
     * values.
     */
    public static class Builder {
        private UsageUnit unit;
        private PlanType type;
        private MobileNumber number;
        private boolean isEligible;
        private boolean isSuspended;
        private double limit;
        private double pickedLimit;
        private String avatarName;
        private String name;
        private RelationType relation;
        private DataPoolNextCycleShareAction nextCycleShareAction;
        private DataPoolEligilbity dataPoolEligilbity;
        private boolean downgradeExist;
        private boolean isRemoved;
        private boolean isFromRemovedList;
        private String MSISDN;


        private Builder() {
        }

        public SharingConfigure build() {
            return new SharingConfigure(this);
        }


        public Builder withAvatarName(String val) {
            avatarName = val;
            return this;
        }

        public Builder withDataPoolEligibity(DataPoolEligilbity val) {
            dataPoolEligilbity = val;
            return this;
        }

        public Builder withDowngradeExist(boolean val) {
            downgradeExist = val;
            return this;
        }

        public Builder withIsEligible(boolean val) {
            isEligible = val;
            return this;
        }

        public Builder withIsSuspended(boolean val) {
            isSuspended = val;
            return this;
        }

        public Builder withLimit(double val) {
            limit = val;
            return this;
        }

        public Builder withName(String val) {
            name = val;
            return this;
        }

        public Builder withMSISDN(String val) {
            MSISDN = val;
            return this;
        }

        /**
         * These two methods are named without the with prefix but still return the Builder for
         * chaining.
         */
        public Builder isRemoved(boolean removed) {
            this.isRemoved = removed;
            return this;
        }

        public Builder isFromRemovedList(boolean isFromRemovedList) {
            this.isFromRemovedList = isFromRemovedList;
            return this;
        }

        public Builder withNextCycleShareAction(DataPoolNextCycleShareAction val) {
            nextCycleShareAction = val;
            return this;
        }

        public Builder withNumber(MobileNumber val) {
            number = val;
            return this;
        }

        /**
         * This value also becomes startingPickedLimit in the built object.
         */
        public Builder withPickedLimit(double val) {
            pickedLimit = val;
            return this;
        }

        public Builder withRelation(RelationType val) {
            relation = val;
            return this;
        }

        public Builder withType(PlanType val) {
            type = val;
            return this;
        }

        public Builder withUnit(UsageUnit val) {
            unit = val;
            return this;
        }
    }
}
