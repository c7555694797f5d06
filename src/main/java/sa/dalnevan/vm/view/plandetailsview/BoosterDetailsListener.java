/*
 * Callback that receives the booster plan the user selected.
 */
package sa.dalnevan.vm.view.plandetailsview;

import sa.dalnevan.vm.model.currentplan.PlanDetails;

public interface BoosterDetailsListener {

  void onBoosterSelected(PlanDetails planDetails);
}
