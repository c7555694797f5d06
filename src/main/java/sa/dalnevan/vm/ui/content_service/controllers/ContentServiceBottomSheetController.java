/*
 * Builds the bottom sheet for one plan. setPlanDetails stores the plan and rebuilds, and only
 * content-service plan types produce any rows.
 */
package sa.dalnevan.vm.ui.content_service.controllers;

import com.airbnb.epoxy.EpoxyController;

import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.util.PlanDescriptionHelper;

import contentservice2.ContentServiceBottomSheetModel;

public class ContentServiceBottomSheetController extends EpoxyController {

    private PlanDetails promotionDetails;

    public void setPlanDetails(PlanDetails data) {
        promotionDetails = data;
        requestModelBuild();
    }

    @Override
    protected void buildModels() {
        // With no plan stored yet, the sheet stays empty.
        if (promotionDetails == null)
            return;

        // Adds two models from the same plan, one plain and one marked as the offer. The id
        // prefixes keep them apart; for example, plan 5 gives "id plan promotion5" and "id plan
        // offer5".
        if (PlanDescriptionHelper.isContentServiceType(promotionDetails.getPlanType())) {
            new ContentServiceBottomSheetModel()
                    .setPlanDetails(promotionDetails)
                    .id("id plan promotion" + promotionDetails.getId())
                    .addTo(this);

            new ContentServiceBottomSheetModel()
                    .setPlanDetails(promotionDetails)
                    .setOffer(true)
                    .id("id plan offer" + promotionDetails.getId())
                    .addTo(this);
        }
    }
}
