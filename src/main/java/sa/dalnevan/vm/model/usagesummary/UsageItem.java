/*
 * One usage amount per bundle source, with its unit, as read by Gson from a usage summary.
 */
package sa.dalnevan.vm.model.usagesummary;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.type.BundleType;
import sa.dalnevan.vm.type.UsageUnit;

public class UsageItem extends ObjectDataModel {

    @SerializedName("Source")
    private BundleType sourceType;

    @SerializedName("Unit")
    private UsageUnit unitType;

    @SerializedName("Value")
    private float value;

    /**
     * Also used to build a zero placeholder when a source has no item in a summary.
     */
    public UsageItem(float value) {
        this.value = value;
    }

    public BundleType getSourceType() {
        // A null source counts as Other, so such items are added to the Other total in charts.
        return sourceType == null ? BundleType.Other : sourceType;
    }

    public UsageUnit getUnitType() {
        return unitType;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
