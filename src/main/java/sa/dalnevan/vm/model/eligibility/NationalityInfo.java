/*
 * Holds one nationality entry that Gson maps from the JSON keys Id and Nationality, and exposes it
 * only through read-only getters.
 */
package sa.dalnevan.vm.model.eligibility;

import com.google.gson.annotations.SerializedName;

public class NationalityInfo {
    @SerializedName("Id")
    private String id;
    @SerializedName("Nationality")
    private String nationality;

    public String getId() {
        return id;
    }

    public String getNationality() {
        return nationality;
    }
}
