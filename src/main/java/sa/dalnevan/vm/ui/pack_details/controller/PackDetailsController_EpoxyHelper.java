/*
 * Keeps the controller's two header fields under helper control. Before each build it checks that
 * neither field was reassigned or given a new id since the last reset. It then installs new models
 * with fixed ids -1 and -2 and remembers them for the next check.
 */
package sa.dalnevan.vm.ui.pack_details.controller;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import app.pack.ui.PackHeaderMixModel;

public class PackDetailsController_EpoxyHelper extends ControllerHelper<PackDetailsController> {
  private final PackDetailsController controller;

  /**
   * References saved at the last reset and compared by identity at the next one. Both start null,
   * matching the controller's initial nulls, so the first check passes.
   */
  private EpoxyModel contentServiceTitle;

  private EpoxyModel packHeaderMixModel;

  public PackDetailsController_EpoxyHelper(PackDetailsController controller) {
    this.controller = controller;
  }

  private void saveModelsForNextValidation() {
    contentServiceTitle = controller.contentServiceTitle;
    packHeaderMixModel = controller.packHeaderMixModel;
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(contentServiceTitle, controller.contentServiceTitle, "contentServiceTitle", -1);
    validateSameModel(packHeaderMixModel, controller.packHeaderMixModel, "packHeaderMixModel", -2);
    // Also delegates to the base helper's check on the hash codes of the models already added.
    validateModelHashCodesHaveNotChanged(controller);
  }

  /**
   * Throws if the field now refers to a different object, or if a non-null model's id no longer
   * equals the one assigned at reset.
   */
  private void validateSameModel(EpoxyModel model, EpoxyModel controllerModel, String fieldName, int id) {
    if (model != controllerModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    } else if(controllerModel != null && controllerModel.id() != id) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
  }

  @Override
  public void resetAutoModels() {
    // Validation runs before replacement, so a change made during the previous build is caught at
    // the start of the next.
    validateModelsHaveNotChanged();
    controller.contentServiceTitle = new PackHeaderMixModel();
    controller.contentServiceTitle.id(-1L);
    controller.packHeaderMixModel = new PackHeaderMixModel();
    controller.packHeaderMixModel.id(-2L);
    saveModelsForNextValidation();
  }
}
