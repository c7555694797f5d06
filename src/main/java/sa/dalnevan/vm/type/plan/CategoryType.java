/*
 * Maps category JSON strings to constants, each of which carries a display value returned by
 * getValue().
 */
package sa.dalnevan.vm.type.plan;

import com.google.gson.annotations.SerializedName;

/**
 *
 * Category types enum
 *
 */
public enum CategoryType {
    /**
     * The JSON form is lowercase "family" while getValue() returns "Family", so the two strings
     * are not interchangeable.
     */
    @SerializedName("family")
    FAMILY("Family"),
    @SerializedName("IoT")
    IOT("IoT"),
    @SerializedName("Onboarding")
    ONBOARDING("Onboarding"),
    @SerializedName("QuickTopUp")
    QUICKTOPUP("QuickTopUp"),

    ;
    private final String categoryType;

    CategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getValue() {
        return categoryType;
    }
}
