package sa.dalnevan.vm.ui.plan.changeplan.ui;

/**
 * Injects the dependencies of a {@link ChangePlanFragment2}.
 */
public interface PlanDetailsFragmentInjector {
  void injectChangePlanFragment2(ChangePlanFragment2 fragment);
}
