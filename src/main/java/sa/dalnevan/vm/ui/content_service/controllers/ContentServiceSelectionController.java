/*
 * Builds a selectable list of plan promotions preceded by a fixed none row, and serves as its own
 * choose listener. Picking an entry stores it, records its id and rebuilds, so every row sees the
 * new selection. The same planPromotionListener is handed to every row.
 */
package sa.dalnevan.vm.ui.content_service.controllers;

import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Stream;

import java.util.List;

import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.util.ListUtils;

import contentservice2.ContentServiceSelectionEpoxyModel;

import callbacks2.PlanChooseListener;
import app.view.PlanDetailsListener;

public class ContentServiceSelectionController extends EpoxyController implements PlanChooseListener {

    // Created and id-checked by ContentServiceSelectionController_EpoxyHelper
    ContentServiceSelectionEpoxyModel none;

    private List<PlanDetails> items;
    private PlanDetailsListener planPromotionListener;
    private PlanDetails selectedPromo;
    /**
     * Zero when nothing is chosen, or when null is chosen; otherwise the id of the chosen plan.
     */
    private int selectedID;

    public ContentServiceSelectionController(PlanDetailsListener listener) {
        this.planPromotionListener = listener;
    }

    public PlanDetails getSelectedPromo() {
        return selectedPromo;
    }

    public void setItems(List<PlanDetails> items) {
        this.items = items;
        requestModelBuild();
    }

    @Override
    protected void buildModels() {
        // The none row is added before the empty check, so it shows even when there are no items
        // to list.
        none.setSelectedID(selectedID)
                .setPlanPromotionListener(planPromotionListener)
                .setContentServiceSelectionListener(this)
                .addTo(this);
        if (ListUtils.isEmpty(items)) {
            return;
        }
        // Ids come from list positions, such as "0selection" and "1selection", so they follow the
        // order of the list rather than which plan each row holds.
        Stream.of(items).forEachIndexed((index, data) -> new ContentServiceSelectionEpoxyModel()
                .setPromotion(data)
                .id(index + "selection")
                .setSelectedID(selectedID)
                .setPlanPromotionListener(planPromotionListener)
                .setContentServiceSelectionListener(this)
                .addTo(this));
    }


    @Override
    public void onItemChoose(PlanDetails planPromotion) {
        selectedPromo = planPromotion;
        if (planPromotion == null) {
            selectedID = 0;
        } else {
            selectedID = planPromotion.getId();
        }
        requestModelBuild();
    }
}
