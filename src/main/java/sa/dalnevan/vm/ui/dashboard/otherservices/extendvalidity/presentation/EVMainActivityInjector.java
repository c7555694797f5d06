/*
 * Contract for a component that fills an EVMainActivity's dependencies.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation;

public interface EVMainActivityInjector {
  void inject(EVMainActivity activity);
}
