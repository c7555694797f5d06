/*
 * Holds a usage quota: a frequency and a limit read from JSON, plus a unit and a plan type that
 * have no @SerializedName and are supplied through the public constructor or the setters. Parcels
 * store the two doubles first, then each enum as its ordinal, with -1 meaning null.
 */
package sa.dalnevan.vm.model.packs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.type.plan.PlanType;

public class QuotaInfo implements Parcelable {

    @SerializedName("Frequency")
    private double frequency;
    @SerializedName("Limit")
    private double limit;

    /**
     * Without an annotation, Gson matches these only by their Java field names, so JSON that
     * carries only "Frequency" and "Limit" leaves both null until a setter or the constructor
     * fills them.
     */
    private UsageUnit unitType;
    private PlanType planType;

    protected QuotaInfo(Parcel in) {
        frequency = in.readDouble();
        limit = in.readDouble();

        int unitTypeNo = in.readInt();
        // -1 reads back as null; any other number indexes the enum's values().
        unitType = unitTypeNo == -1 ? null : UsageUnit.values()[unitTypeNo];

        int planTypeNo = in.readInt();
        planType = planTypeNo == -1 ? null : PlanType.values()[planTypeNo];
    }

    public static final Creator<QuotaInfo> CREATOR = new Creator<QuotaInfo>() {
        @Override
        public QuotaInfo createFromParcel(Parcel in) {
            return new QuotaInfo(in);
        }

        @Override
        public QuotaInfo[] newArray(int size) {
            return new QuotaInfo[size];
        }
    };

    public double getFrequency() {
        return frequency;
    }

    public double getLimit() {
        return limit;
    }

    public PlanType getPlanType() {
        return planType;
    }

    public UsageUnit getUnitType() {
        return unitType;
    }

    public void setPlanType(PlanType planType) {
        this.planType = planType;
    }

    public void setUnitType(UsageUnit unitType) {
        this.unitType = unitType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(frequency);
        dest.writeDouble(limit);
        // The order of these writes fixes the layout that the parcel constructor reads: two
        // doubles, then the unit, then the plan type.
        dest.writeInt(unitType == null ? -1 : unitType.ordinal());
        dest.writeInt(planType == null ? -1 : planType.ordinal());
    }

    public QuotaInfo(double frequency, double limit, UsageUnit usageUnit, PlanType planType) {
        this.frequency = frequency;
        this.limit = limit;
        this.unitType = usageUnit;
        this.planType = planType;
    }
}
