package sa.dalnevan.vm.ui.quickTopup;

/**
 * Injects the dependencies of a {@link QuickTopUpActivity}.
 */
public interface QuickTopUpActivityInjector {
  /**
   * Called at most once per activity, from HiltQuickTopUpActivity.injectActivity.
   */
  void injectActivity(QuickTopUpActivity activity);
}
