/*
 * Purchase kinds that Gson reads from "Refill", "Extra" and "ContentServiceType"; getValue returns
 * the same string, so TOP_UP gives "Refill".
 */
package sa.dalnevan.vm.type;

import com.google.gson.annotations.SerializedName;

public enum PurchaseType{
    @SerializedName("Refill")
    TOP_UP("Refill"),
    @SerializedName("Extra")
    EXTRA("Extra"),
    @SerializedName("ContentServiceType")
    CONTENT_SERVICE_TYPE("ContentServiceType");

    private final String id;

    PurchaseType(String id) {
        this.id = id;
    }

    public String getValue() {
        return id;
    }
}
