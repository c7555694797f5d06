/*
 * Epoxy controller that turns a country list into CountryBlockModel rows, each given the same
 * click listener. setListCountry stores the list and requests a rebuild, and buildModels adds
 * nothing while the list is null or empty.
 */
package sa.dalnevan.vm.ui.call_barring.block_country.controller;

import com.airbnb.epoxy.EpoxyController;

import app.ui.norvitro.CountryBlockModel;

import com.annimon.stream.Stream;

import java.util.List;
import java.util.UUID;

import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.util.ListUtils;

public class CBObleViaController extends EpoxyController {

    CountryClickListener onItemClickCountry;

    List<Country> listCountry;

    public CBObleViaController(CountryClickListener countryClickListener) {
        onItemClickCountry = countryClickListener;
    }

    @Override
    protected void buildModels() {
        if (ListUtils.isNullOrEmpty(listCountry))
            return;
        Stream.of(listCountry).forEachIndexed((index, country) ->
                new CountryBlockModel().id(UUID.randomUUID().toString())
                        .setCountry(country)
                        .setOnClickListener(onItemClickCountry)
                        .addTo(this));

    }

    public void setListCountry(List<Country> listCountry) {
        this.listCountry = listCountry;
        requestModelBuild();
    }

    /**
     * Callbacks handed unchanged to every row model built from the list.
     */
    public interface CountryClickListener {
        void onCountryClicked(Country country);
        void onCountryRemoved(Country country);
    }
}
