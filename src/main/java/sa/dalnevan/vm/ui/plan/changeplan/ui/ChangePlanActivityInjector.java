package sa.dalnevan.vm.ui.plan.changeplan.ui;

/**
 * Injects the dependencies of a {@link ManageYourPlanActivity}.
 */
public interface ChangePlanActivityInjector {
  void injectManageYourPlanActivity(ManageYourPlanActivity activity);
}
