/*
 * Hands the given EVListEpoxyController to an ExtendValidityFragment by assigning its controller
 * field.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation;

public final class EVListControllerInjector {
  public static void injectController(ExtendValidityFragment instance,
      EVListEpoxyController controller) {
    instance.controller = controller;
  }
}
