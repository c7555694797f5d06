package sa.dalnevan.vm.ui.plan.changeplan.ui;

/**
 * Injects the dependencies of a {@link ChangePlanFragment}.
 */
public interface ChangePlanFragmentInjector {
  void injectChangePlanFragment(ChangePlanFragment fragment);
}
