/*
 * Builds a PlansGroupModel from the given plan state and adds it to the dashboard controller.
 */
package sa.dalnevan.vm.ui.dashboard.controller;

import dashboard.state.CurrentPlanState;

public class PlansGroupAdder {

    public void addPlansTo(CurrentPlanState planState,
                           DashboardController controller) {
        new PlansGroupModel(planState).addTo(controller);
    }
}
