/*
 * Contract for a component that fills an ExtendValidityFragment's dependencies.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation;

public interface EVListFragmentInjector {
  void inject(ExtendValidityFragment fragment);
}
