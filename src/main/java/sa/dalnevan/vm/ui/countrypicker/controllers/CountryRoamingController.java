/*
 * Builds a roaming-rate list in an Epoxy RecyclerView from two lists, zones and per-country rates,
 * that are supplied separately. Each setter stores its list and requests a rebuild, so the two can
 * arrive in either order. buildModels adds a progress spinner while the country-rate list is
 * unset, then zone rows, then country rows, all as CountryRateModel with the same listener. The
 * listener has a separate callback for zone taps and for country-rate taps, so the owner can tell
 * the two kinds of row apart.
 */
package sa.dalnevan.vm.ui.countrypicker.controllers;

import com.airbnb.epoxy.EpoxyController;

import java.util.List;

import bridarix.ProgressLoadingCircleModel;

import ui.countrypicker.models.CountryRateModel;

import sa.dalnevan.vm.model.countries.ZoneItem;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.util.ListUtils;

import com.annimon.stream.Stream;

public class CountryRoamingController extends EpoxyController {

    private RoamingClickListener onItemClickCountry;
    ProgressLoadingCircleModel progressLoadingCircleModel;
    private List<CountryRate> listCountryRate;
    private List<ZoneItem> listZoneItems;

    public CountryRoamingController(RoamingClickListener onItemClickCountry) {
        this.onItemClickCountry = onItemClickCountry;
    }

    private void setupCountries() {
        if (ListUtils.isEmpty(listCountryRate)) return;

        Stream.of(listCountryRate).forEachIndexed((integer, country) -> {
            new CountryRateModel()
                    .id(integer)
                    .setRate(country)
                    .setOnRoamingClick(onItemClickCountry)
                    .addTo(CountryRoamingController.this);

        });

    }


    private void setupZones() {
        if (ListUtils.isEmpty(listZoneItems)) return;

        Stream.of(listZoneItems).forEachIndexed((integer, country) ->
                new CountryRateModel()
                        .id(integer + country.getKey())
                        .setZone(country)
                        .setOnRoamingClick(onItemClickCountry)
                        .addTo(CountryRoamingController.this));
    }


    @Override
    protected void buildModels() {

        // The spinner shows only while listCountryRate is still null. An empty list passed to
        // setList hides it and adds no country rows.
        progressLoadingCircleModel.addIf(listCountryRate == null, this);

        setupZones();
        setupCountries();

    }


    public void setList(List<CountryRate> listCountryRate) {
        this.listCountryRate = listCountryRate;
        requestModelBuild();
    }

    public void setListZoneItems(List<ZoneItem> listZoneItems) {
        this.listZoneItems = listZoneItems;
        requestModelBuild();
    }


    public interface RoamingClickListener {

        void onZoneClick(ZoneItem zoneItem);

        void onCountryRateClick(CountryRate country);

    }


}
