package sa.dalnevan.vm.ui.numberselect.controller;

import com.airbnb.epoxy.ControllerHelper;

import app.numberlist.ui.LoaderModel;

/**
 * Gives the controller's auto model (the loading-more row) a fresh model with its fixed id before each build.
 *
 * @see com.airbnb.epoxy.ControllerHelper
 */
public class NumberListController_EpoxyHelper extends ControllerHelper<NumberListController> {
  private final NumberListController controller;

  public NumberListController_EpoxyHelper(NumberListController controller) {
    this.controller = controller;
  }

  @Override
  public void resetAutoModels() {
    controller.loadingMore = new LoaderModel();
    controller.loadingMore.id(-1L);
  }
}
