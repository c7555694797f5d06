/*
 * Gson maps service-type strings to constants, and getValue returns the same string Gson reads, so
 * BROADBAND gives "Broadband".
 */
package sa.dalnevan.vm.type;

import com.google.gson.annotations.SerializedName;

public enum ServiceType {
    @SerializedName("Prepaid") PREPAID("Prepaid"),
    @SerializedName("Broadband") BROADBAND("Broadband"),
    ;

    private final String id;

    ServiceType(String id) {
        this.id = id;
    }

    public String getValue() {
        return this.id;
    }
}
