/*
 * Describes one selectable range with an id, a display name and a preselected flag, which Gson
 * reads from either of two key spellings for the id and the name.
 */
package sa.dalnevan.vm.model.family;

import com.google.gson.annotations.SerializedName;

public class NumberRange {

    @SerializedName(value = "ID", alternate = "RangeId")
    private long rangeId;
    @SerializedName(value = "Value", alternate = "RangeName")
    private String rangeName;
    /**
     * This key has no alternate spelling, so the PascalCase form is the only one that sets the
     * flag; otherwise it stays false.
     */
    @SerializedName(value = "IsPreselected")
    private boolean isPreselected;

    public long getRangeId() {
        return rangeId;
    }

    public String getRangeName() {
        return rangeName;
    }

    public boolean isPreselected() {
        return isPreselected;
    }
}
