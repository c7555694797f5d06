package sa.dalnevan.vm.ui.quickTopup;

/**
 * Injects the dependencies of a {@link QuickTopUpFragment}.
 */
public interface FragmentInjector {
  /**
   * Called at most once per fragment, from HiltQuickTopUpFragment.injectFragment.
   */
  void injectFragment(QuickTopUpFragment fragment);
}
