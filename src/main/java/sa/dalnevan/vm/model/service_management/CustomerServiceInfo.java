/*
 * Gson-mapped holder for a customer's list of service statuses, read from either the PascalCase or
 * the snake_case key.
 */
package sa.dalnevan.vm.model.service_management;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import sa.dalnevan.vm.model.ObjectDataModel;

public class CustomerServiceInfo extends ObjectDataModel {

    /**
     * Gson reads either spelling but writes the field under "CustomerServiceInfo"; the list stays
     * null when neither key is present.
     */
    @SerializedName(alternate = "customer_service_info", value = "CustomerServiceInfo")
    List<ServiceStatus> serviceStatusesList;

    public List<ServiceStatus> getServiceStatusesList() {
        return serviceStatusesList;
    }
}
