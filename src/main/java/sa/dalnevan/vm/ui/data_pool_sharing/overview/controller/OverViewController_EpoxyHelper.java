/*
 * Manages OverViewController's four auto-model fields between builds. Before each build,
 * resetAutoModels checks that each field still holds the instance set last time with its fixed
 * negative id. It then assigns fresh title and add-more models with ids -1 to -4 and records them
 * for the next check. Any reassignment or id change in the controller ends in an
 * IllegalStateException naming the field.
 */
package sa.dalnevan.vm.ui.data_pool_sharing.overview.controller;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import app.overview.OvMoreAccountModel;
import app.overview.TitleEpoxyModel;

public class OverViewController_EpoxyHelper extends ControllerHelper<OverViewController> {
  private final OverViewController controller;

  /**
   * The helper's private model fields keep the instances from the last reset so that any
   * reassignment can be detected.
   */
  private EpoxyModel ovFamilyModel;

  private EpoxyModel ovMoreAccountMode;

  private EpoxyModel ovFriendsModel;

  private EpoxyModel ovMoreFriend;

  public OverViewController_EpoxyHelper(OverViewController controller) {
    this.controller = controller;
  }

  private void saveModelsForNextValidation() {
    ovFamilyModel = controller.ovFamilyModel;
    ovMoreAccountMode = controller.ovMoreAccountMode;
    ovFriendsModel = controller.ovFriendsModel;
    ovMoreFriend = controller.ovMoreFriend;
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(ovFamilyModel, controller.ovFamilyModel, "ovFamilyModel", -1);
    validateSameModel(ovMoreAccountMode, controller.ovMoreAccountMode, "ovMoreAccountMode", -2);
    validateSameModel(ovFriendsModel, controller.ovFriendsModel, "ovFriendsModel", -3);
    validateSameModel(ovMoreFriend, controller.ovMoreFriend, "ovMoreFriend", -4);
    validateModelHashCodesHaveNotChanged(controller);
  }

  /**
   * Compares by identity, so even a new instance of the same kind fails. The id check is skipped
   * only when the current model is null, which passes only if the saved one was also null.
   */
  private void validateSameModel(EpoxyModel savedModel, EpoxyModel currentModel,
      String fieldName, int id) {
    if (savedModel != currentModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. ("
          + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
    if (currentModel != null && currentModel.id() != id) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. ("
          + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
  }


  @Override
  public void resetAutoModels() {
    // Runs before new models are assigned, so it checks the previous build's instances. On the
    // first call, both the saved and current fields are null and the check passes.
    validateModelsHaveNotChanged();
    controller.ovFamilyModel = new TitleEpoxyModel();
    controller.ovFamilyModel.id(-1L);

    controller.ovMoreAccountMode = new OvMoreAccountModel();
    controller.ovMoreAccountMode.id(-2L);

    controller.ovFriendsModel = new TitleEpoxyModel();
    controller.ovFriendsModel.id(-3L);

    controller.ovMoreFriend = new OvMoreAccountModel();
    controller.ovMoreFriend.id(-4L);

    // Must follow all four assignments so the next validation compares against exactly these
    // instances.
    saveModelsForNextValidation();
  }
}
