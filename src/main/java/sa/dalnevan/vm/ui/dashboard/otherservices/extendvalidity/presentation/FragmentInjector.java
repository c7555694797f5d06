/*
 * Contract for a component that fills an ExtendValidityFragment2's dependencies.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation;

public interface FragmentInjector {
  void inject(ExtendValidityFragment2 fragment);
}
