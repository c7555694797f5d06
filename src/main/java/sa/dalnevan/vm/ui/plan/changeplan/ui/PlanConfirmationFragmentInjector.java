package sa.dalnevan.vm.ui.plan.changeplan.ui;

/**
 * Injects the dependencies of a {@link ChangePlanConfirmFragment}.
 */
public interface PlanConfirmationFragmentInjector {
  void injectChangePlanConfirmFragment(ChangePlanConfirmFragment fragment);
}
