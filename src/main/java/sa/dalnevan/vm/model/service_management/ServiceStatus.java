/*
 * Gson-mapped status of one service: its type string and whether it is active.
 */
package sa.dalnevan.vm.model.service_management;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.ObjectDataModel;

public class ServiceStatus extends ObjectDataModel {

    @SerializedName(alternate = "is_activate", value = "IsActivate")
    Boolean isActivate;
    @SerializedName(alternate = "service_type", value = "ServiceType")
    String serviceType;

    /**
     * Returns the boxed flag as parsed, so it is null when neither activation key appeared in the
     * JSON.
     */
    public Boolean getActivate() {
        return isActivate;
    }

    public String getServiceType() {
        return serviceType;
    }
}
