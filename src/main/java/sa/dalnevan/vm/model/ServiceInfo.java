/*
 * Holds a Gson-mapped service payload: a list of plan details plus lists of country and number
 * strings. The country and number getters never return null, but the services getter can.
 */
package sa.dalnevan.vm.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.model.currentplan.PlanDetails;

public class ServiceInfo {
    @SerializedName("Services")
    private List<PlanDetails> services;

    @SerializedName("Countries")
    private List<String> countries;

    @SerializedName("Numbers")
    private List<String> numbers;

    /**
     * An absent list gives a new empty list on each call, so items added to that list are not kept
     * in the field.
     */
    public List<String> getCountries() {
        if (countries == null) {
            return new ArrayList<>();
        }
        return countries;
    }

    public List<String> getNumbers() {
        if (numbers == null) {
            return new ArrayList<>();
        }
        return numbers;
    }

    public List<PlanDetails> getServices() {
        return services;
    }

    public void setService(List<PlanDetails> services) {
        this.services = services;
    }
}
