/*
 * Shows offer items as PromoItemModel rows in an async Epoxy controller, keeping only offers
 * matched against OfferType.ESIM_DOUBLE_DATA. setPromoBundleObjects stores the list and requests a
 * rebuild. Each row's listener is the controller itself, which relays applied and not-applied
 * clicks to the callback given at construction.
 */
package sa.dalnevan.vm.ui.promo.controller;

import com.airbnb.epoxy.AsyncEpoxyController;

import com.annimon.stream.Stream;

import java.util.List;

import app.offers.epoxy.PromoItemModel;
import app.offers.listeners.OnOfferActionListener;
import app.model.process.JourneyType;

import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.model.offers.OfferType;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;

public class PromoItemsController extends AsyncEpoxyController implements OnOfferActionListener {

    private OnOfferActionListener callback;
    private List<OfferItem> offerItems;

    public PromoItemsController(OnOfferActionListener callback) {
        super();
        this.callback = callback;
    }

    @Override
    protected void buildModels() {
        if(ListUtils.isEmpty(offerItems)) return;
        // Offers for which EnumUtils.containsEnum on their offer type and ESIM_DOUBLE_DATA is
        // false are dropped, so a non-empty list can still build no rows.
        Stream.of(offerItems)
            .filter(b -> EnumUtils.containsEnum(b.getOfferType(),OfferType.ESIM_DOUBLE_DATA))
            .forEach(item -> new PromoItemModel()
                .setOffer(item)
                .setListener(PromoItemsController.this)
                .setProcessType(JourneyType.ONBOARDING)
                .setBottomSheetOffers(Boolean.FALSE)
                .id("promo-item" + item.getPromotionId())
                .addTo(PromoItemsController.this));
    }

    @Override
    public void onClickAppliedOffer() {
        callback.onClickAppliedOffer();
    }

    @Override
    public void onClickNotAppliedOffer() {
        callback.onClickNotAppliedOffer();
    }

    public void setPromoBundleObjects(List<OfferItem> offerItems) {
        this.offerItems = offerItems;
        requestModelBuild();
    }
}
