package sa.dalnevan.vm.ui.plan.changeplan.ui;

import app.controller.ControllerFactory;

/**
 * Members injector of the change-plan fragments: hands each one the factory of its plan list
 * controller.
 */
public final class ChangePlanInjector {
  private ChangePlanInjector() {
  }

  public static void inject(ChangePlanBaseFragment instance, ControllerFactory controllerFactory) {
    instance.setControllerFactory(controllerFactory);
  }
}
