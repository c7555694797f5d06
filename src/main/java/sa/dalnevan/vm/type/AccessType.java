/*
 * Gson maps the JSON strings "owner" and "customer" to two access roles, and getValue returns that
 * same string.
 */
package sa.dalnevan.vm.type;

import com.google.gson.annotations.SerializedName;

public enum AccessType{
    @SerializedName("owner")
    OWNER("owner"),
    @SerializedName("customer")
    CUSTOMER("customer");

    private final String accessTypeName;

    AccessType(String accessTypeName) {
        this.accessTypeName = accessTypeName;
    }

    public String getValue() {
        return accessTypeName;
    }
}
