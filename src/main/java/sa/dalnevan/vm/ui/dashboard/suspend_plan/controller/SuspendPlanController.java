/*
 * Builds the pause summary once, from the constructor, because all three inputs are final. Rows
 * are added in a fixed order, and orderId is passed to each row and then incremented. With two
 * content services, the charge row is 0, the seven categories are 1 to 7, the services are 8 and
 * 9, and promotions is 10.
 */
package sa.dalnevan.vm.ui.dashboard.suspend_plan.controller;

import com.airbnb.epoxy.EpoxyController;

import java.util.ArrayList;

import app.suspend.epoxy.SuspendPlanInfoItemModel;
import app.suspend.epoxy.SuspendPlanItemModel;
import app.suspend.model.RenewalType;
import app.suspend.model.ServiceCategory;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.suspend_plan.SuspendPlan;

/**
 * Rows of the pause summary: what the pause costs, then what stays available while the plan is
 * paused (each service category, and one row for each active content service), then the
 * promotions row. orderId counts the rows so the stripe colours alternate.
 */
public class SuspendPlanController extends EpoxyController {

    private final RenewalType pauseType;
    private final SuspendPlan suspendPlan;
    private final ArrayList<CurrentPlanDetails> contentServices;

    public SuspendPlanController(RenewalType pauseType, SuspendPlan suspendPlan, ArrayList<CurrentPlanDetails> contentServices) {
        this.pauseType = pauseType;
        this.suspendPlan = suspendPlan;
        this.contentServices = contentServices;
        requestModelBuild();
    }

    @Override
    protected void buildModels() {
        int orderId = 0;

        // Ids are built from the category name, so each row keeps the same id across builds.
        new SuspendPlanInfoItemModel()
                .setType(ServiceCategory.CHARGE)
                .setSuspendPlan(suspendPlan)
                .setSuspendType(pauseType)
                .setOrderId(orderId++)
                .id("suspend_info_" + ServiceCategory.CHARGE.name())
                .addTo(this);

        // The order of this array is the order of the category rows on screen.
        ServiceCategory[] services = {ServiceCategory.DATA, ServiceCategory.LOCAL, ServiceCategory.INTERNATIONAL,
                ServiceCategory.BOOSTERS, ServiceCategory.ROAMING, ServiceCategory.WALLET, ServiceCategory.DATA_SHARING};
        for (ServiceCategory service : services) {
            new SuspendPlanItemModel()
                    .setType(service)
                    .setOrderId(orderId++)
                    .id("suspend_service_" + service.name())
                    .addTo(this);
        }

        // A null list just means no content service rows. Entries without a service type are
        // skipped and do not use up an orderId.
        if (contentServices != null) {
            for (CurrentPlanDetails contentService : contentServices) {
                if (contentService == null || contentService.getServiceType() == null) {
                    continue;
                }
                new SuspendPlanItemModel()
                        .setType(ServiceCategory.CONTENT_SERVICE)
                        .setServiceType(contentService.getServiceType())
                        .setOrderId(orderId++)
                        .id("suspend_content_service_" + contentService.getServiceType().name())
                        .addTo(this);
            }
        }

        // The last row takes orderId without incrementing it; with no content services it is 8.
        new SuspendPlanInfoItemModel()
                .setType(ServiceCategory.PROMOTIONS)
                .setSuspendPlan(suspendPlan)
                .setSuspendType(pauseType)
                .setOrderId(orderId)
                .id("suspend_info_" + ServiceCategory.PROMOTIONS.name())
                .addTo(this);
    }
}
