/*
 * Builds one recharge denomination row for each item in the stored list, and rebuilds whenever a
 * new list is set. A null or empty list produces no rows.
 */
package sa.dalnevan.vm.ui.topup.controller;

import com.airbnb.epoxy.AsyncEpoxyController;

import java.util.List;

import app.recharge.view.RechargeDenominationItemModel;

import sa.dalnevan.vm.model.denominations.DenominationItem;
import sa.dalnevan.vm.util.ListUtils;

import com.annimon.stream.Stream;

public class RechargeDenominationsController extends AsyncEpoxyController {

    private List<DenominationItem> denominationItems;

    @Override
    protected void buildModels() {
        if (ListUtils.isNotEmpty(denominationItems)) {
            // Row IDs come from the position alone. For example, the third item gets "recharge
            // denomination2", so an item's ID follows its index rather than its content.
            Stream.of(denominationItems).forEachIndexed((index, item) -> {
                new RechargeDenominationItemModel()
                        .setDenominationItem(item)
                        .id("recharge denomination" + index)
                        .addTo(this);
            });
        }
    }

    public void setDenominationItems(List<DenominationItem> denominationItems) {
        this.denominationItems = denominationItems;
        requestModelBuild();
    }
}
