/*
 * Summarizes a data-sharing pool: plan total, limit, usage, unit and three lists of SharingData,
 * filled by Gson and parceled after the fields of ObjectDataModel. Getters derive combined lists
 * and a fallback total. getTotalPlan depends on getMaxAllowedConsumers, which adds the active
 * sharing count to the stored consumer number. writeToParcel and the parcel constructor must keep
 * the same field order.
 */
package sa.dalnevan.vm.model.data_pool;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.type.UsageUnit;

public class DataPoolShareSummary extends ObjectDataModel {

    @SerializedName("TotalPlan")
    double totalPlan;

    @SerializedName("MaxAllowedLimit")
    double maxAllowedLimit;

    @SerializedName("Used")
    double used;

    @SerializedName("Unit")
    UsageUnit unit;

    @SerializedName("ActiveSharings")
    ArrayList<SharingData> activeSharings;

    @SerializedName("InactiveSharings")
    ArrayList<SharingData> inactiveSharings;

    @SerializedName("RemovedSharings")
    ArrayList<SharingData> removedSharings;

    @SerializedName("MaxAllowedConsumers")
    private int maxAllowedConsumers;

    protected DataPoolShareSummary(Parcel in) {
        // The parent reads its part first, matching writeToParcel, which calls super.writeToParcel
        // before writing anything else.
        super(in);
        totalPlan = in.readDouble();
        maxAllowedLimit = in.readDouble();
        used = in.readDouble();
        // initializing enum
        int readInt = in.readInt();
        // -1 marks a null unit; any other value indexes UsageUnit.values() by ordinal.
        unit = (readInt == -1 ? null : UsageUnit.values()[readInt]);
        // createTypedArrayList rebuilds each list through SharingData.CREATOR; a list written as
        // null comes back null.
        activeSharings = in.createTypedArrayList(SharingData.CREATOR);
        inactiveSharings = in.createTypedArrayList(SharingData.CREATOR);
        removedSharings = in.createTypedArrayList(SharingData.CREATOR);
        maxAllowedConsumers = in.readInt();
    }

    public static final Parcelable.Creator<DataPoolShareSummary> CREATOR = new Parcelable.Creator<DataPoolShareSummary>() {
        @Override
        public DataPoolShareSummary createFromParcel(Parcel in) {
            return new DataPoolShareSummary(in);
        }

        @Override
        public DataPoolShareSummary[] newArray(int size) {
            return new DataPoolShareSummary[size];
        }
    };

    /**
     * Example: a totalPlan of -1, a maxAllowedLimit of 5, a stored maxAllowedConsumers of 2 and 3
     * active sharings gives 5 * (2 + 3) = 25; a totalPlan of 0 or more is returned unchanged.
     */
    public double getTotalPlan() {
        //if the api returns a negative total plan we calculate the total plan using max allowed consumer and max allowed limit
        return this.totalPlan < 0 ? this.maxAllowedLimit * getMaxAllowedConsumers() : this.totalPlan;
    }

    public double getMaxAllowedLimit() {
        return this.maxAllowedLimit;
    }

    public ArrayList<SharingData> getActiveSharings() {
        return activeSharings;
    }

    public double getUsed() {
        return this.used;
    }

    public UsageUnit getUnit() {
        return this.unit;
    }

    /**
     * Returns a new list with active entries first, then inactive ones, skipping null lists; it is
     * empty when both are null, and adding or removing entries does not change the stored lists.
     */
    public ArrayList<SharingData> getSharingList() {
        ArrayList<SharingData> activeAndInactiveSharings = new ArrayList<>();
        if (activeSharings != null) activeAndInactiveSharings.addAll(activeSharings);
        if (inactiveSharings != null) activeAndInactiveSharings.addAll(inactiveSharings);
        return activeAndInactiveSharings;
    }

    /**
     * Works like getSharingList but pairs the active sharings with the removed ones.
     */
    public ArrayList<SharingData> getActiveAndRemovedSharing() {
        ArrayList<SharingData> activeAndRemovedSharing = new ArrayList<>();
        if (activeSharings != null) activeAndRemovedSharing.addAll(activeSharings);
        if (removedSharings != null) activeAndRemovedSharing.addAll(removedSharings);
        return activeAndRemovedSharing;
    }

    public ArrayList<SharingData> getInactiveSharings() {
        return inactiveSharings;
    }

    public ArrayList<SharingData> getRemovedSharings() {
        return removedSharings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(totalPlan);
        dest.writeDouble(maxAllowedLimit);
        dest.writeDouble(used);
        dest.writeInt(unit == null ? -1 : unit.ordinal());
        dest.writeTypedList(activeSharings);
        dest.writeTypedList(inactiveSharings);
        dest.writeTypedList(removedSharings);
        dest.writeInt(maxAllowedConsumers);
    }

    /**
     * Unlike getTotalPlan, this returns the raw value with no fallback, so it can be negative.
     */
    public double getTotalSharingPlan() {
        return totalPlan;
    }

    /**
     * Also returns the raw totalPlan without the fallback.
     */
    public double getPlanData() {
        return totalPlan;
    }

    /**
     * Example: a stored value of 2 with 3 active sharings returns 5; with a null active list it
     * returns 2.
     */
    public int getMaxAllowedConsumers(){
        if(activeSharings == null) {
            return maxAllowedConsumers;
        } else {
            return maxAllowedConsumers + activeSharings.size();
        }
    }
}
