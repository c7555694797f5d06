package sa.dalnevan.vm.ui.quickTopup;

/**
 * Injects the dependencies of a {@link PaymentSummaryFragment}.
 */
public interface BottomSheetInjector {
  /**
   * Called at most once per instance, from HiltQuickTopUpBottomSheet.injectBottomSheet.
   */
  void injectBottomSheet(PaymentSummaryFragment bottomSheet);
}
