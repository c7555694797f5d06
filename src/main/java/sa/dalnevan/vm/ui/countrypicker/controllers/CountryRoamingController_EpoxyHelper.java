package sa.dalnevan.vm.ui.countrypicker.controllers;

import com.airbnb.epoxy.ControllerHelper;

import bridarix.ProgressLoadingCircleModel;

/**
 * Epoxy's helper for the controller's AutoModel field (found by name at run time): a fresh loading
 * model with a fixed id before each build.
 */
public class CountryRoamingController_EpoxyHelper extends ControllerHelper<CountryRoamingController> {
  private final CountryRoamingController controller;

  public CountryRoamingController_EpoxyHelper(CountryRoamingController controller) {
    this.controller = controller;
  }

  @Override
  public void resetAutoModels() {
    controller.progressLoadingCircleModel = new ProgressLoadingCircleModel();
    controller.progressLoadingCircleModel.id(-1L);
  }
}
