/*
 * Receives four events: loaded plan details, a loaded list of plan-history entries, a click on one
 * entry, and a retry request.
 */
package plan.listener;

import java.util.List;

import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.type.plan.PlanType;

public interface PlanCallbacks {
  void onPlanDetailsLoaded(PlanDetails item);

  void onHistoryLoaded(List<PlanType> items);

  void onHistoryItemClicked(PlanType item);

  void onRetry();
}
