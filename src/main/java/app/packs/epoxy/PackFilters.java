/*
 * Holds the filter data for the pack list: the chip items, the type filters keyed by integer, a
 * count and a list of country rates. It is built only through `Builder`, because both constructors
 * are private. `build()` hands the builder's current references straight to the new instance, so
 * any setter that was never called leaves its getter returning null, or 0 for `count`.
 */
package app.packs.epoxy;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Map;

import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.ui.pack_buy.type.PackOption;
import sa.dalnevan.vm.view.chipgroup.ChipItem;

public class PackFilters {
    private ChipItem[] chips;
    private Map<Integer, PackOption> typeFilters;
    private int count;
    private ArrayList<CountryRate> countryRates;

    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    public ChipItem[] getChips() {
        return chips;
    }

    public int getCount() {
        return count;
    }

    @Nullable
    public ArrayList<CountryRate> getCountryRates() {
        return countryRates;
    }

    @Nullable
    public Map<Integer, PackOption> getTypeFilters() {
        return typeFilters;
    }

    /**
     * The array, map and list references are stored as given, not copied. Later changes made
     * through the builder's arguments are visible through the getters.
     */
    private PackFilters(Builder builder) {
        chips = builder.chips;
        typeFilters = builder.typeFilters;
        count = builder.count;
        countryRates = builder.countryRates;
    }

    public static final class Builder {
        private ChipItem[] chips;
        private Map<Integer, PackOption> typeFilters;
        private int count;
        private ArrayList<CountryRate> countryRates;

        /**
         * Private, so instances come only from `PackFilters.builder()`.
         */
        private Builder() {
        }

        /**
         * Can be called repeatedly, and each resulting instance shares the same referenced
         * collections.
         */
        public PackFilters build() {
            return new PackFilters(this);
        }

        public Builder setChips(ChipItem[] chips) {
            this.chips = chips;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setCountryRates(ArrayList<CountryRate> countryRates) {
            this.countryRates = countryRates;
            return this;
        }

        public Builder setTypeFilters(Map<Integer, PackOption> typeFilters) {
            this.typeFilters = typeFilters;
            return this;
        }
    }
}
