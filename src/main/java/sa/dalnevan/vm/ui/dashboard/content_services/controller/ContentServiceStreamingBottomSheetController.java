/*
 * Lists the streaming services a user can pick in a bottom sheet. setItems stores the services and
 * rebuilds. buildModels adds one card per service except the one whose id matches the plan in the
 * data model, and each card gets the stored listener and bundle.
 */
package sa.dalnevan.vm.ui.dashboard.content_services.controller;

import com.airbnb.epoxy.EpoxyController;

import java.util.List;

import app.plans.card.ContentServiceStreamingBottomSheetModel;

import app.talnorio.ServiceSelectionListener;

import sa.dalnevan.vm.model.content_service.Service;
import sa.dalnevan.vm.type.GarviToBundle;
import sa.dalnevan.vm.ui.dashboard.content_services.model.ManageGarviToDataModel;
import sa.dalnevan.vm.util.ListUtils;

import com.annimon.stream.Stream;

public class ContentServiceStreamingBottomSheetController extends EpoxyController {

    ContentServiceStreamingBottomSheetModel contentServiceStreamingBottomSheetModel_;
    private List<Service> items;
    private ServiceSelectionListener contentServiceItemListener;
    private GarviToBundle garviToBundle;
    private final ManageGarviToDataModel manageGarviToDataModel;

    public ContentServiceStreamingBottomSheetController(
            ManageGarviToDataModel manageGarviToDataModel) {
        this.manageGarviToDataModel = manageGarviToDataModel;
    }

    @Override
    protected void buildModels() {
        // Null entries are dropped, and so is the service whose id equals the managed plan's id.
        // Model ids count only the entries kept: for ids 5, 7, 9 with plan id 7, the cards get ids
        // 0 and 1.
        if (!ListUtils.isEmpty(items)) {
            Stream.of(items)
                    .filter(e -> e != null
                            && manageGarviToDataModel.getPlanDetails().getId() != e.getId())
                    .forEachIndexed((index, item) -> new ContentServiceStreamingBottomSheetModel()
                            .service(item)
                            .contentServiceItemListener(contentServiceItemListener)
                            .garviToBundle(garviToBundle)
                            .id(index)
                            .addTo(this));
        }
    }

    /**
     * This setter and the listener setter do not rebuild, so they should be called before setItems
     * for the cards to carry them.
     */
    public void setContentServiceBundle(GarviToBundle garviToBundle) {
        this.garviToBundle = garviToBundle;
    }

    public void setContentServiceListiner(ServiceSelectionListener listener) {
        contentServiceItemListener = listener;
    }

    public void setItems(List<Service> items) {
        this.items = items;
        requestModelBuild();
    }
}
