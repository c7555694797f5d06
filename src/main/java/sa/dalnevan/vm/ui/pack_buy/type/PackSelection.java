/*
 * Holds one pack choice: a type and option, both given at construction and replaceable later, plus
 * a destination that is either a country rate or a zone item.
 */
package sa.dalnevan.vm.ui.pack_buy.type;

import sa.dalnevan.vm.model.countries.ZoneItem;
import sa.dalnevan.vm.model.countryrate.CountryRate;

public class PackSelection {
    // Only one of countryRate and zoneItem is set at a time.
    private CountryRate countryRate;
    private ZoneItem zoneItem;
    private PackType type;
    private PackOption option;

    /**
     * Both destinations start null, so neither getter returns a value until a setter is called.
     */
    public PackSelection(PackType type, PackOption option) {
        this.type = type;
        this.option = option;
    }

    public CountryRate getCountryRate() {
        return countryRate;
    }

    public PackType getType() {
        return type;
    }

    public PackOption getOption() {
        return option;
    }

    public ZoneItem getZoneItem() {
        return zoneItem;
    }

    /**
     * Clears the zone item so the two destinations stay exclusive; passing null leaves both unset.
     */
    public void setCountryRate(CountryRate countryRate) {
        this.countryRate = countryRate;
        zoneItem = null;
    }

    public void setType(PackType type) {
        this.type = type;
    }

    public void setOption(PackOption option) {
        this.option = option;
    }

    /**
     * Mirrors setCountryRate: storing a zone item drops any country rate, and null clears both.
     */
    public void setZoneItem(ZoneItem zoneItem) {
        this.zoneItem = zoneItem;
        countryRate = null;
    }
}
