/*
 * Holds one city entry that Gson reads from the JSON keys Id and City, and exposes it through
 * read-only getters.
 */
package sa.dalnevan.vm.model.eligibility;

import com.google.gson.annotations.SerializedName;

public class CityInfo {

    @SerializedName("Id")
    private String id;
    @SerializedName("City")
    private String city;

    public String getCity() {
        return city;
    }

    public String getId() {
        return id;
    }
}
