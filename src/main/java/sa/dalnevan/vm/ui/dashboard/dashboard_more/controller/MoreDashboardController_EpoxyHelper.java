/*
 * Manages the four auto-model fields of MoreDashboardController. Before each build,
 * resetAutoModels checks that every field still holds the instance and id set last time. It then
 * assigns new models with the fixed ids -1 to -4 and records them for the next check. Any outside
 * reassignment of these fields, or any id change on them, is reported as an IllegalStateException.
 */
package sa.dalnevan.vm.ui.dashboard.dashboard_more.controller;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import app.dashboard3.LogoutModel;
import app.dashboard3.MoreDashboardModel;
import app.dashboard3.MoreDashboardTitleModel;

public class MoreDashboardController_EpoxyHelper extends ControllerHelper<MoreDashboardController> {
  private final MoreDashboardController controller;

  private EpoxyModel servicesHeader;

  private EpoxyModel moreDashboardModel;

  private EpoxyModel settingHeader;

  private EpoxyModel logoutModel;

  public MoreDashboardController_EpoxyHelper(MoreDashboardController controller) {
    this.controller = controller;
  }

  /**
   * Snapshots the instances just assigned; validateModelsHaveNotChanged compares the fields
   * against this snapshot.
   */
  private void saveModelsForNextValidation() {
    servicesHeader = controller.servicesHeader;
    moreDashboardModel = controller.moreDashboardModel;
    settingHeader = controller.settingHeader;
    logoutModel = controller.logoutModel;
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(servicesHeader, controller.servicesHeader, "servicesHeader", -1);
    validateSameModel(moreDashboardModel, controller.moreDashboardModel, "moreDashboardModel", -2);
    validateSameModel(settingHeader, controller.settingHeader, "settingHeader", -3);
    validateSameModel(logoutModel, controller.logoutModel, "logoutModel", -4);
    validateModelHashCodesHaveNotChanged(controller);
  }

  /**
   * On the first reset, the snapshot and the controller fields are both still null, so the
   * identity check passes and the id check is skipped.
   */
  private void validateSameModel(EpoxyModel old, EpoxyModel model, String name, int id) {
    if (old != model) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + name + ")");
    }
    // The expected id is passed as an int and widened for the comparison, so -1 must match the -1L
    // set in resetAutoModels.
    if (model != null && model.id() != id) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + name + ")");
    }
  }

  /**
   * Validation runs before replacement, so a field reassigned between builds is caught at the
   * start of the next build.
   */
  @Override
  public void resetAutoModels() {
    validateModelsHaveNotChanged();
    controller.servicesHeader = new MoreDashboardTitleModel();
    controller.servicesHeader.id(-1L);
    controller.moreDashboardModel = new MoreDashboardModel();
    controller.moreDashboardModel.id(-2L);
    controller.settingHeader = new MoreDashboardTitleModel();
    controller.settingHeader.id(-3L);
    controller.logoutModel = new LogoutModel();
    controller.logoutModel.id(-4L);
    saveModelsForNextValidation();
  }
}
