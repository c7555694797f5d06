/*
 * Wraps the list of NumberRange entries that Gson reads from age_ranges or AgeRanges. The list
 * stays null when neither key is present.
 */
package sa.dalnevan.vm.model.family;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgeRangeList {

    @SerializedName(value = "age_ranges", alternate = "AgeRanges")
    private List<NumberRange> ageRanges;

    public List<NumberRange> getAgeRanges() {
        return ageRanges;
    }
}
