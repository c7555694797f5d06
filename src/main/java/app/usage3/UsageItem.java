/*
 * Holds one usage entry that Gson fills from JSON: a period in days, a unit, a service type and a
 * value. There are only getters, so the fields keep what parsing gave them. A missing "Unit" or
 * "ServiceType" key leaves null.
 */
package app.usage3;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.type.UsageUnit;

/**
 * Gson skips absent keys, so a missing "PeriodInDays" or "Value" leaves 0 or 0.0.
 */
public class UsageItem {
    @SerializedName("PeriodInDays")
    private int periodInDays;
    @SerializedName("Unit")
    private UsageUnit unitType;
    @SerializedName("ServiceType")
    private PlanType planType;
    @SerializedName("Value")
    private double value;

    public int getPeriodInDays() {
        return periodInDays;
    }

    public PlanType getPlanType() {
        return planType;
    }

    public UsageUnit getUnitType() {
        return unitType;
    }

    public double getValue() {
        return value;

    }
}
