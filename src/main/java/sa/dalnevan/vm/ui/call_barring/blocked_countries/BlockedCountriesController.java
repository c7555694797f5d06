/*
 * Epoxy controller for the blocked countries list. It keeps its own copy of the countries and an
 * editable flag. Each build makes one row per country, keyed by country code, and while editing
 * the row checkboxes follow the listener's current selection. The update methods change the list
 * or the flag and request a rebuild.
 */
package sa.dalnevan.vm.ui.call_barring.blocked_countries;

import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.util.ListUtils;

public class BlockedCountriesController extends EpoxyController {
    private final BlockedCountriesListener listener;
    private List<Country> countries;
    private boolean isEditable;

    public BlockedCountriesController(BlockedCountriesListener listener) {
        isEditable = false;
        this.countries = new ArrayList<>();
        this.listener = listener;
        requestModelBuild();
    }

    private boolean isCountryChecked(Country country) {
        // The selection lives in the listener, so after changing it the owner must request a
        // rebuild for the checkboxes to follow.
        return listener.getSelectedCountries().contains(country);
    }

    @Override
    protected void buildModels() {
        if (ListUtils.isNullOrEmpty(countries))
            return;

        Stream.of(countries).forEach(country -> {
            final BlockedCountryItemModel model = new BlockedCountryItemModel();
            model.id(country.getCode()).setSelectable(isEditable);

            if (isEditable)
                model.setChecked(isCountryChecked(country));

            model.setListener(listener);
            model.setCountry(country);
            model.addTo(BlockedCountriesController.this);
        });
    }

    public void updateCountries(List<Country> countries, boolean inserted,boolean isEditable) {
        this.isEditable=isEditable;
        // With inserted true the held list is replaced; with false the new countries are appended
        // to it, duplicates included.
        if (inserted)
            this.countries.clear();
        this.countries.addAll(countries);
        requestModelBuild();
    }
    public void updateEditableStatus(boolean isEditable){
        this.isEditable=isEditable;
        requestModelBuild();
    }

    public interface BlockedCountriesListener {
        List<Country> getSelectedCountries();

        void onRemoveCountry(Country country);

        void onCountryCheckedChanged(boolean selected, Country country);
    }
}
