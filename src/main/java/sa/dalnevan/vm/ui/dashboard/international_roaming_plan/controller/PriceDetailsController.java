/*
 * Renders price details as Epoxy rows on Epoxy's asynchronous controller. Each setter stores its
 * value and requests a rebuild, and every row gets the same add-on price.
 */
package sa.dalnevan.vm.ui.dashboard.international_roaming_plan.controller;

import com.airbnb.epoxy.AsyncEpoxyController;

import com.annimon.stream.Stream;

import java.util.List;

import app.ui.roaming.PriceDetailItemModel;
import sa.dalnevan.vm.model.roaming.PriceDetail;
import sa.dalnevan.vm.util.ListUtils;

public class PriceDetailsController extends AsyncEpoxyController {

    private List<PriceDetail> priceDetails;
    private double addOnsPrice;

    @Override
    protected void buildModels() {
        if (ListUtils.isNotEmpty(priceDetails)) {
            // Ids join index and type, so two details of the same type at positions 0 and 1 still
            // get distinct ids. A null or empty list builds no rows.
            Stream.of(priceDetails).forEachIndexed((index, detail) -> new PriceDetailItemModel()
                    .setPriceDetail(detail)
                    .setAddOnPrice(addOnsPrice)
                    .id("detail item" + index + detail.getType().toString())
                    .addTo(this));
        }
    }

    public void setAddOnsPrice(double addOnsPrice) {
        this.addOnsPrice = addOnsPrice;
        requestModelBuild();
    }

    public void setPriceDetailList(List<PriceDetail> priceDetails) {
        this.priceDetails = priceDetails;
        requestModelBuild();
    }
}
