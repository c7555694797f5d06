package sa.dalnevan.vm.ui.plan.changeplan.ui;

/**
 * Injects the dependencies of a {@link ChangePlanBaseFragment}.
 */
public interface PlanResultFragmentInjector {
  void injectChangePlanBaseFragment(ChangePlanBaseFragment fragment);
}
