/*
 * Turns plan groups into label models. Each non-booster plan gets its own label, while all booster
 * plans of a group are merged into one summary label added after that group's other labels. A
 * listener given at construction is handed to every label.
 */
package sa.dalnevan.vm.view.plandetailsview;

import com.airbnb.epoxy.EpoxyController;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.util.ListUtils;

public class PlanLabelController extends EpoxyController {

  private transient List<PlanGroup> items = new ArrayList<>();
  private BoosterDetailsListener boosterDetailsListener;

  @Override
  protected void buildModels() {
    if (ListUtils.isNullOrEmpty(items)) {
      return;
    }

    for (int i = 0; i < items.size(); i++) {
      PlanGroup planGroup = items.get(i);
      PlanDetails sumPlanDetails = null;
      for (int j = 0; j < planGroup.getPlans().size(); j++) {
        PlanDetails planDetails = planGroup.getPlans().get(j);
        if (planDetails.getIsBooster()) {
          if (sumPlanDetails == null) {
            // The first booster is cloned so that summing never changes the plan held by the
            // group; later boosters add their values into the clone. A negative value, or a
            // running sum already at -1, pins the total at -1: values 100 and 200 give 300, while
            // 100, -1, 50 give -1.
            sumPlanDetails = (PlanDetails) planDetails.clone();
          } else {
            if (planDetails.getValue() < 0) {
              sumPlanDetails.setValue(-1);
            } else {
              sumPlanDetails.setValue(
                      sumPlanDetails.getValue() == -1 ? -1 : sumPlanDetails.getValue() + planDetails.getValue());
            }
          }
        } else {
          new PlanLabelModel()
                  .setPlanDetails(planDetails)
                  .id("label" + i + j + planDetails.getId())
                  .setBoosterDetailsListener(boosterDetailsListener)
                  .addTo(this);
        }
      }
      if (sumPlanDetails != null) {
        new PlanLabelModel()
                .setPlanDetails(sumPlanDetails)
                .id("booster" + i + "_" + sumPlanDetails.getId())
                .setBoosterDetailsListener(boosterDetailsListener)
                .addTo(this);
      }
    }
  }

  /**
   * Stores the given list and rebuilds the models from it.
   */
  public void setItems(List<PlanGroup> items) {
    this.items = items;
    requestModelBuild();
  }

  public PlanLabelController() {
  }

  public PlanLabelController(BoosterDetailsListener boosterDetailsListener) {
    this.boosterDetailsListener = boosterDetailsListener;
  }
}
