/*
 * resetAutoModels works as check, swap, then save. It confirms that the controller's loadMoreView
 * is still the object the last reset stored, with id -1. It then replaces that model with a new
 * LoadingItemModel of id -1 and keeps the new reference for the next check.
 */
package sa.dalnevan.vm.ui.dashboard.evtalia.controller;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import evtalia.epoxy.LoadingItemModel;

/**
 * Tracks the AutoModel field of EvtaLiaController (the loading row, id -1): Epoxy looks this
 * helper up by name and hands the controller a fresh model before each build.
 */
public class EvtaLiaController_EpoxyHelper extends ControllerHelper<EvtaLiaController> {
  private final EvtaLiaController controller;

  /**
   * Copy of controller.loadMoreView taken by the last reset. It starts null, so the first check
   * passes only while the controller's field is still null as well.
   */
  private EpoxyModel loadMoreView;

  public EvtaLiaController_EpoxyHelper(EvtaLiaController controller) {
    this.controller = controller;
  }

  private void saveModelsForNextValidation() {
    loadMoreView = controller.loadMoreView;
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(loadMoreView, controller.loadMoreView, "loadMoreView", -1);
    validateModelHashCodesHaveNotChanged(controller);
  }

  private void validateSameModel(EpoxyModel field1, EpoxyModel field2, String fieldName,
      int modelPosition) {
    if (field1 != field2) {
      throw new IllegalStateException(
          "Fields annotated with AutoModel cannot be directly assigned. "
          + "The controller manages these fields for you. "
          + "(" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
    // The int -1 widens to -1L, which is the id resetAutoModels gives the model.
    if (field2 != null && field2.id() != modelPosition) {
      throw new IllegalStateException(
          "Fields annotated with AutoModel cannot have their id changed manually. "
          + "The controller manages the ids of these models for you. "
          + "(" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
  }

  @Override
  public void resetAutoModels() {
    validateModelsHaveNotChanged();
    controller.loadMoreView = new LoadingItemModel();
    controller.loadMoreView.id(-1L);
    saveModelsForNextValidation();
  }
}
