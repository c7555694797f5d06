/*
 * Gson model for one sort choice: a display name, the SortOrder it applies, and flags for whether
 * it is the default and whether it is shown. The JSON keys match the field names.
 */
package sa.dalnevan.vm.model;

import com.google.gson.annotations.SerializedName;

public class FilterOption {
    @SerializedName("filterName")
    private String filterName;

    @SerializedName("sortValue")
    private SortOrder sortValue;

    /**
     * Both flags are false when absent from the JSON.
     */
    @SerializedName("isDefault")
    private boolean isDefault;

    @SerializedName("isVisible")
    private boolean isVisible;

    public String getFilterName() {
        return filterName;
    }

    public SortOrder getSortValue() {
        return sortValue;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setSortValue(SortOrder sortValue) {
        this.sortValue = sortValue;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
