/*
 * Lists vouchers, one VoucherModel per voucher in the order given. Each item carries the
 * saved-voucher flag set at construction and the listener from the request options. setOffersList
 * stores the list and requests a rebuild. A null or empty list renders no models.
 */
package sa.dalnevan.vm.ui.loyalty.controller;

import com.airbnb.epoxy.AsyncEpoxyController;

import com.annimon.stream.Stream;

import java.util.List;

import app.loyalty.model.VoucherModel;
import sa.dalnevan.vm.model.loyalty.MyVoucher;
import sa.dalnevan.vm.ui.loyalty.params.RequestOptions;
import sa.dalnevan.vm.util.ListUtils;

public class HistoryController extends AsyncEpoxyController {

    private RequestOptions dashboardControllerParams;
    private List<MyVoucher> myVouvhers;
    private boolean isSavedVoucher;

    public HistoryController(RequestOptions dashboardControllerParams, boolean isSavedVoucher){
        super();
        this.dashboardControllerParams = dashboardControllerParams;
        this.isSavedVoucher = isSavedVoucher;
    }

    @Override
    protected void buildModels() {
        if(ListUtils.isNotEmpty(myVouvhers))
            Stream.of(myVouvhers).forEachIndexed((i, offer) -> {
                // The id joins the offer id and the position with an underscore. For example,
                // offer 42 at position 3 gives "history voucher42_3". The position keeps ids
                // distinct if the same offer appears twice.
                new VoucherModel()
                        .setVoucher(offer)
                        .setSavedVoucher(isSavedVoucher)
                        .setDashboardListener(dashboardControllerParams.getOptions())
                        .id("history voucher" + offer.getOfferID() + "_" + i)
                        .addTo(this);
            });
    }


    public void setOffersList(List<MyVoucher> myVouvhers) {
        this.myVouvhers = myVouvhers;
        requestModelBuild();
    }
}
