package sa.dalnevan.vm.ui.plan.changeplan.ui;

/**
 * Injects the dependencies of a {@link ChangePlanFragment3}.
 */
public interface PlanSummaryFragmentInjector {
  void injectChangePlanFragment3(ChangePlanFragment3 fragment);
}
