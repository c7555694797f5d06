/*
 * Feeds a list of countries into an Epoxy controller. setListCountry stores the list and asks
 * Epoxy to rebuild, and buildModels then emits one CountryModel per country, each carrying the
 * shared click listener so a tap reports that country back to the owner.
 */
package sa.dalnevan.vm.ui.countrypicker.controllers;

import com.airbnb.epoxy.EpoxyController;

import java.util.List;

import ui.countrypicker.models.CountryModel;

import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.util.ListUtils;

import com.annimon.stream.Stream;

public class CountryPickerController extends EpoxyController {

    CountryClickListener onItemClickCountry;
    List<Country> listCountry;

    public CountryPickerController(CountryClickListener onItemClickCountry) {
        this.onItemClickCountry = onItemClickCountry;
    }


    @Override
    protected void buildModels() {

        // When ListUtils reports the list as empty, no models are added and the list shows
        // nothing.
        if (ListUtils.isEmpty(listCountry)) return;


        // The list index serves as both the Epoxy id and the position, so the third country gets
        // id 2 and position 2.
        Stream.of(listCountry).forEachIndexed((integer, country) ->
                new CountryModel()
                        .id(integer)
                        .setCountry(country)
                        .setPosition(integer)
                        .setOnCountryClick(onItemClickCountry)
                        .addTo(CountryPickerController.this));

    }


    public void setListCountry(List<Country> listCountry) {
        this.listCountry = listCountry;
        requestModelBuild();
    }


    public  interface CountryClickListener {

        void onCountryClick(Country country);

    }


}
