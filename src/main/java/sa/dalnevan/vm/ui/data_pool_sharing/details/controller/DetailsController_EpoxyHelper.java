/*
 * Manages the DetailsController model fields across builds. On every resetAutoModels it first
 * checks that the controller did not replace or re-id those fields since the last reset, then
 * installs new model objects with fixed ids -1 to -7 and records their references for the next
 * check. Keeping each id constant lets Epoxy diffing match the same row from one build to the
 * next.
 */
package sa.dalnevan.vm.ui.data_pool_sharing.details.controller;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import app.dashboard.datapool.DataPoolProgressModel;
import app.dashboard.datapool.DetailsEditModel;
import app.dashboard.datapool.DetailsInActiveSharingModel;
import app.dashboard.datapool.DetailsRequestModel;
import app.dashboard.datapool.ShareDataOptionLabelModel;

public class DetailsController_EpoxyHelper extends ControllerHelper<DetailsController> {
  private final DetailsController controller;

  /**
   * These hold the references saved at the last reset and are compared by identity, not by equals.
   */
  private EpoxyModel dataPoolProgressModel_;

  private EpoxyModel configure;

  private EpoxyModel editAvatar;

  private EpoxyModel optionLabel_;

  private EpoxyModel detailsInActiveSharingModel;

  private EpoxyModel editName;

  private EpoxyModel requestModeModel_;

  public DetailsController_EpoxyHelper(DetailsController controller) {
    this.controller = controller;
  }

  private void saveModelsForNextValidation() {
    dataPoolProgressModel_ = controller.dataPoolProgressModel_;
    configure = controller.configure;
    editAvatar = controller.editAvatar;
    optionLabel_ = controller.optionLabel_;
    detailsInActiveSharingModel = controller.detailsInActiveSharingModel;
    editName = controller.editName;
    requestModeModel_ = controller.requestModeModel_;
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(dataPoolProgressModel_, controller.dataPoolProgressModel_, "dataPoolProgressModel_", -1);
    validateSameModel(configure, controller.configure, "configure", -2);
    validateSameModel(editAvatar, controller.editAvatar, "editAvatar", -3);
    validateSameModel(optionLabel_, controller.optionLabel_, "optionLabel_", -4);
    validateSameModel(detailsInActiveSharingModel, controller.detailsInActiveSharingModel, "detailsInActiveSharingModel", -5);
    validateSameModel(editName, controller.editName, "editName", -6);
    validateSameModel(requestModeModel_, controller.requestModeModel_, "requestModeModel_", -7);
    // Inherited check that models already added were not changed after being added.
    validateModelHashCodesHaveNotChanged(controller);
  }

  /**
   * Throws when the field now points to a different object, or when the object is the same but its
   * id is no longer the fixed value this helper gave it.
   */
  private void validateSameModel(EpoxyModel savedModel, EpoxyModel currentModel,
      String fieldName, int lastId) {
    if (savedModel != currentModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    } else if (currentModel != null && currentModel.id() != lastId) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
  }

  @Override
  public void resetAutoModels() {
    // On the first call both the saved and the controller fields are still null, so the identity
    // check passes and the null model skips the id check.
    validateModelsHaveNotChanged();
    controller.dataPoolProgressModel_ = new DataPoolProgressModel();
    // The id is set right after creation so that the next validation can expect exactly these
    // values.
    controller.dataPoolProgressModel_.id(-1);
    controller.configure = new DetailsEditModel();
    controller.configure.id(-2);
    controller.editAvatar = new DetailsEditModel();
    controller.editAvatar.id(-3);
    controller.optionLabel_ = new ShareDataOptionLabelModel();
    controller.optionLabel_.id(-4);
    controller.detailsInActiveSharingModel = new DetailsInActiveSharingModel();
    controller.detailsInActiveSharingModel.id(-5);
    controller.editName = new DetailsEditModel();
    controller.editName.id(-6);
    controller.requestModeModel_ = new DetailsRequestModel();
    controller.requestModeModel_.id(-7);
    // Must come after all assignments so the saved references match what the controller now holds.
    saveModelsForNextValidation();
  }
}
