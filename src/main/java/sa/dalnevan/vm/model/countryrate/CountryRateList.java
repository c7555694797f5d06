/*
 * Wraps the CountriesRates array of a response as an ObjectDataModel that asks for disk caching.
 * It returns a fixed instance identifier, which is the same for every instance.
 */
package sa.dalnevan.vm.model.countryrate;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import sa.dalnevan.vm.model.ObjectDataModel;

public class CountryRateList extends ObjectDataModel {

    @SerializedName ("CountriesRates")
    private List<CountryRate> countryRateList;

    public List<CountryRate> getCountryRateList() {
        return countryRateList;
    }

    @Override
    public boolean shouldMaintainDiskCache() {
        return true;
    }

    @NonNull
    @Override
    public String getInstanceIdentifier() {
        return "CountryRateList";
    }
}
