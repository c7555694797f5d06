/*
 * Manages ten auto-created dashboard models held in fields of DashboardController. Before each
 * model build, Epoxy calls resetAutoModels. That method first checks that every field still points
 * at the instance it assigned last time and still has the fixed id it gave. It then fills each
 * field with a fresh model, giving ids from -1 to -10, and finally stores those references for the
 * next check. The saved copies in this helper are its only state, and they must be refreshed after
 * every reset or the next check would fail.
 */
package sa.dalnevan.vm.ui.dashboard.controller;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import app.dashboard.epoxy.DashboardHelloAlertModel;
import app.dashboard.epoxy.DashboardUpdateIdModel;
import app.dashboard.epoxy.LoadingPlansModel;
import app.dashboard.epoxy.RoamingInternationalDashboardPlaceholderModel;

import app.dashboard4.RefreshLoadingPlanModel;

import app.ralrovo.DashboardSpinRewardModel;

import dashboard.DashboardBonusModel;
import app.dashboard2.DashboardBuyEarnModel;
import app.notification.DeleteSectionModel;
import app.dashboard5.DashboardWbModel;

public class DashboardController_EpoxyHelper extends ControllerHelper<DashboardController> {
  private final DashboardController controller;

  private EpoxyModel dashboardBonusModel_;

  private EpoxyModel dashboardBuyEarnModel_;

  private EpoxyModel dashboardHelloAlertModel_;

  private EpoxyModel dashboardSpinRewardModel_;

  private EpoxyModel dashboardUpdateIdModel_;

  private EpoxyModel dashboardWBModel_;

  private EpoxyModel deleteSectionModel;

  private EpoxyModel loadingPlansModel;

  private EpoxyModel refreshLoadingPlanModel;

  private EpoxyModel roamingDashboardPlaceholder;

  public DashboardController_EpoxyHelper(DashboardController controller) {
    this.controller = controller;
  }

  private void saveModelsForNextValidation() {
    // Stores each new instance by reference, so the next check can compare with != rather than
    // equals.
    roamingDashboardPlaceholder = controller.roamingDashboardPlaceholder;
    dashboardSpinRewardModel_ = controller.dashboardSpinRewardModel_;
    dashboardBonusModel_ = controller.dashboardBonusModel_;
    dashboardUpdateIdModel_ = controller.dashboardUpdateIdModel_;
    dashboardBuyEarnModel_ = controller.dashboardBuyEarnModel_;
    deleteSectionModel = controller.deleteSectionModel;
    dashboardHelloAlertModel_ = controller.dashboardHelloAlertModel_;
    loadingPlansModel = controller.loadingPlansModel;
    dashboardWBModel_ = controller.dashboardWBModel_;
    refreshLoadingPlanModel = controller.refreshLoadingPlanModel;
  }

  /**
   * Validates that the fields annotated with {@code AutoModel} still hold the models saved after
   * the last reset and that their ids are unchanged.
   */
  private void validateModelsHaveNotChanged() {
    // Each field is paired with the id resetAutoModels gave it, from -1 for the placeholder
    // through -10 for the refresh model; the final call then checks model hash codes through the
    // base helper.
    validateSameModel(roamingDashboardPlaceholder, controller.roamingDashboardPlaceholder, "roamingDashboardPlaceholder", -1);
    validateSameModel(dashboardSpinRewardModel_, controller.dashboardSpinRewardModel_, "dashboardSpinRewardModel_", -2);
    validateSameModel(dashboardBonusModel_, controller.dashboardBonusModel_, "dashboardBonusModel_", -3);
    validateSameModel(dashboardUpdateIdModel_, controller.dashboardUpdateIdModel_, "dashboardUpdateIdModel_", -4);
    validateSameModel(dashboardBuyEarnModel_, controller.dashboardBuyEarnModel_, "dashboardBuyEarnModel_", -5);
    validateSameModel(deleteSectionModel, controller.deleteSectionModel, "deleteSectionModel", -6);
    validateSameModel(dashboardHelloAlertModel_, controller.dashboardHelloAlertModel_, "dashboardHelloAlertModel_", -7);
    validateSameModel(loadingPlansModel, controller.loadingPlansModel, "loadingPlansModel", -8);
    validateSameModel(dashboardWBModel_, controller.dashboardWBModel_, "dashboardWBModel_", -9);
    validateSameModel(refreshLoadingPlanModel, controller.refreshLoadingPlanModel, "refreshLoadingPlanModel", -10);
    validateModelHashCodesHaveNotChanged(controller);
  }

  private void validateSameModel(EpoxyModel field1, EpoxyModel field2, String fieldName,
      int modelPosition) {
    // Compares by reference, so a different instance with identical content still fails. Example:
    // if controller code assigns a new LoadingPlansModel to loadingPlansModel, this throws and
    // names the controller class and loadingPlansModel. Two nulls pass.
    if (field1 != field2) {
      throw new IllegalStateException(
          "Fields annotated with AutoModel cannot be directly assigned. "
          + "The controller manages these fields for you. "
          + "(" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
    // A null field skips the id check. The int position widens to long, so a model whose id was
    // changed to 5 while -8 was expected throws.
    if (field2 != null && field2.id() != modelPosition) {
      throw new IllegalStateException(
          "Fields annotated with AutoModel cannot have their id changed manually. "
          + "The controller manages the ids of these models for you. "
          + "(" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
  }

  /**
   * Assigns a new model instance to each field annotated with {@code AutoModel}.
   */
  @Override
  public void resetAutoModels() {
    // The check must run before the fields are overwritten; afterwards, the controller and saved
    // references would no longer be the ones to compare.
    validateModelsHaveNotChanged();
    controller.roamingDashboardPlaceholder = new RoamingInternationalDashboardPlaceholderModel();
    // Each id is set right after creation. validateSameModel expects the same negative numbers, so
    // the two lists must change together.
    controller.roamingDashboardPlaceholder.id(-1L);
    controller.dashboardSpinRewardModel_ = new DashboardSpinRewardModel();
    controller.dashboardSpinRewardModel_.id(-2L);
    controller.dashboardBonusModel_ = new DashboardBonusModel();
    controller.dashboardBonusModel_.id(-3L);
    controller.dashboardUpdateIdModel_ = new DashboardUpdateIdModel();
    controller.dashboardUpdateIdModel_.id(-4L);
    controller.dashboardBuyEarnModel_ = new DashboardBuyEarnModel();
    controller.dashboardBuyEarnModel_.id(-5L);
    controller.deleteSectionModel = new DeleteSectionModel();
    controller.deleteSectionModel.id(-6L);
    controller.dashboardHelloAlertModel_ = new DashboardHelloAlertModel();
    controller.dashboardHelloAlertModel_.id(-7L);
    controller.loadingPlansModel = new LoadingPlansModel();
    controller.loadingPlansModel.id(-8L);
    controller.dashboardWBModel_ = new DashboardWbModel();
    controller.dashboardWBModel_.id(-9L);
    controller.refreshLoadingPlanModel = new RefreshLoadingPlanModel();
    controller.refreshLoadingPlanModel.id(-10L);
    // Saving last makes the next resetAutoModels compare against these fresh instances.
    saveModelsForNextValidation();
  }
}
