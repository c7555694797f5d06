/*
 * Lists savings entries, one SavingModel per saving in the order given, each with the listener
 * from the request options. setSavingsList stores the list and requests a rebuild. A null or empty
 * list produces no models.
 */
package sa.dalnevan.vm.ui.loyalty.controller;

import com.airbnb.epoxy.AsyncEpoxyController;

import com.annimon.stream.Stream;

import java.util.List;

import app.loyalty.model.SavingModel;
import sa.dalnevan.vm.model.loyalty.Saving;
import sa.dalnevan.vm.ui.loyalty.params.RequestOptions;
import sa.dalnevan.vm.util.ListUtils;

public class SavingsController extends AsyncEpoxyController {

    private RequestOptions dashboardControllerParams;
    private List<Saving> savings;

    public SavingsController(RequestOptions dashboardControllerParams){
        super();
        this.dashboardControllerParams = dashboardControllerParams;
    }

    @Override
    protected void buildModels() {
        if(ListUtils.isNotEmpty(savings))
            Stream.of(savings).forEach(saving -> {
                new SavingModel()
                        .setSaving(saving)
                        .setDashboardListener(dashboardControllerParams.getOptions())
                        .id("saving item" + saving.getCategoryTitle())
                        .addTo(this);
            });

    }


    public void setSavingsList(List<Saving> savings) {
        this.savings = savings;
        requestModelBuild();
    }
}
