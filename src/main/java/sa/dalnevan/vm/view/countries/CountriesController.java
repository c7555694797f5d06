/*
 * Turns a list of country rates into Epoxy rows, one per country, using the horizontal or the
 * vertical row model depending on a flag. Each setter stores its value and calls
 * requestModelBuild, so buildModels runs again with the current list, orientation and operator
 * flag. The click listener and roaming category are fixed in the constructor and passed to every
 * row. No rows are built when ListUtils.isNotEmpty rejects the list.
 */
package sa.dalnevan.vm.view.countries;

import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Stream;

import java.util.List;

import roamingtype.RoamingCategory;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.util.ListUtils;

public class CountriesController extends EpoxyController {

    private List<CountryRate> countryList;
    /**
     * Starts true, so rows show carriers unless setNeedShowOperators(false) is called.
     */
    private boolean needShowOperators = true;
    private boolean horizontal = false;
    private CountryClickListener countryListener;
    private RoamingCategory roamingInternationalType;

    public CountriesController(RoamingCategory roamingInternationalType, CountryClickListener countryListener) {
        this.countryListener = countryListener;
        this.roamingInternationalType = roamingInternationalType;
    }

    @Override
    protected void buildModels() {
        if (ListUtils.isNotEmpty(countryList)) {
            if (horizontal) {
                // The country code becomes the Epoxy id, so rebuilds diff rows by country rather
                // than by position.
                Stream.of(countryList).forEachIndexed((i, item) -> new CountryHorizontalModel()
                        .setCountry(item)
                        .id(item.getCountryCode())
                        .setCountryListener(countryListener)
                        .setRoamingInternationalType(roamingInternationalType)
                        .setNeedShowOperators(needShowOperators)
                        .addTo(this));
            } else {
                Stream.of(countryList).forEachIndexed((i, item) -> new CountryVerticalModel()
                        .setCountry(item)
                        .id(item.getCountryCode())
                        .setCountryListener(countryListener)
                        .setRoamingInternationalType(roamingInternationalType)
                        .setNeedShowOperators(needShowOperators)
                        .addTo(this));
            }
        }
    }

    /**
     * The list is stored as given, and each setter schedules a full rebuild instead of patching
     * rows.
     */
    public void setCountryList(List<CountryRate> countryList) {
        this.countryList = countryList;
        requestModelBuild();
    }

    public void setNeedShowOperators(boolean needShowOperators) {
        this.needShowOperators = needShowOperators;
        requestModelBuild();
    }

    public void setOrientation(boolean horizontal) {
        this.horizontal = horizontal;
        requestModelBuild();
    }

    public interface CountryClickListener {
        /**
         * The category passed back is always the one given to the controller's constructor, not
         * one stored per country.
         */
        void onCountrySelected(RoamingCategory selectedRoamingTab, CountryRate country);
    }

}
