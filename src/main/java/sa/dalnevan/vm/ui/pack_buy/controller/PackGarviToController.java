/*
 * Lists content services in one of two layouts chosen by the horizontal field. Models are built at
 * construction and again on setHorizontal.
 */
package sa.dalnevan.vm.ui.pack_buy.controller;

import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Stream;

import app.packs.epoxy.PackContentServiceHorizontal;
import app.packs.epoxy.PackContentServiceModel;

import contentservice.ContentServiceItem;

import java.util.List;

public class PackGarviToController extends EpoxyController {
  public int horizontal;
  private List<ContentServiceItem> services;
  private ServiceSelectionListener listener;

  public PackGarviToController(
      int horizontal, ServiceSelectionListener listener, List<ContentServiceItem> services) {
    this.listener = listener;
    this.services = services;
    this.horizontal = horizontal;

    requestModelBuild();
  }

  @Override
  protected void buildModels() {
    Stream.of(services)
        .forEachIndexed(
            (i, service) -> {
              // A value of 0 selects the horizontal row, which gets no listener. Any other value
              // selects the model that reports toggles to the listener.
              if (horizontal == 0) {
                // Ids come from the position only, so the same id can hold a different service
                // after the list changes.
                new PackContentServiceHorizontal()
                    .id("index" + i)
                    .pack(service)
                    .addTo(this);

              } else {
                new PackContentServiceModel()
                    .id("index" + i)
                    .pack(service)
                    .listener(listener)
                    .addTo(this);
              }
            });
  }

  public void setHorizontal(int horizontal) {
    this.horizontal = horizontal;
    requestModelBuild();
  }
  /**
   * Returns the stored list itself, the same one the rows are built from.
   */
  public List<ContentServiceItem> getServices() {
    return services;
  }

  public interface ServiceSelectionListener {
    void onServiceToggled(ContentServiceItem service, boolean enabled);
  }
}
