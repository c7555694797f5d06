/*
 * Lists the states a delivery can report. Gson binds each constant to the identical JSON string,
 * and each constant also keeps that string for getValue. SimTracking parcels these by ordinal, so
 * the order of the constants is part of the parcel format, and new constants belong at the end.
 */
package sa.dalnevan.vm.model.delivery;

import com.google.gson.annotations.SerializedName;

public enum DeliveryStatus {
    @SerializedName("CanceledByDriver")
    CanceledByDriver("CanceledByDriver"),
    @SerializedName("Requesting")
    Requesting("Requesting"),
    @SerializedName("Requested")
    Requested("Requested"),
    @SerializedName("NoDriverAvailable")
    NoDriverAvailable("NoDriverAvailable"),
    @SerializedName("NoDeliveryFound")
    NoDeliveryFound("NoDeliveryFound"),
    @SerializedName("NotOperatingInThisArea")
    NotOperatingInThisArea("NotOperatingInThisArea"),
    @SerializedName("DeliveryInProgress")
    DeliveryInProgress("DeliveryInProgress"),
    @SerializedName("OutsideDeliveryTime")
    OutsideDeliveryTime("OutsideDeliveryTime"),
    @SerializedName("DriverArrived")
    DriverArrived("DriverArrived"),
    @SerializedName("DriverComing")
    DriverComing("DriverComing"),
    @SerializedName("DriverHere")
    DriverHere("DriverHere"),
    @SerializedName("AssigningDriver")
    AssigningDriver("AssigningDriver"),
    @SerializedName("DriverAssign")
    DriverAssign("DriverAssign"),
    @SerializedName("Closed")
    Closed("Closed"),;

    /**
     * The wire string kept per constant; for every constant here it equals the constant's own
     * name().
     */
    private final String id;

    DeliveryStatus(String id) {
        this.id = id;
    }

    public String getValue() {
        return id;
    }

}
