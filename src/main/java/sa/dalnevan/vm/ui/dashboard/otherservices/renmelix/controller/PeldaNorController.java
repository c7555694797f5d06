/*
 * Epoxy controller for a list of recently sent numbers. setItems appends numbers and triggers a
 * rebuild. buildModels creates one row per number, and each row is given the listener supplied at
 * construction.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.renmelix.controller;

import peldanor.RecentlySentModelBuilder;

import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class PeldaNorController extends EpoxyController {
  private List<String> numberList = new ArrayList<>();
  private Listener listener;

  public PeldaNorController(Listener listener) {
    this.listener = listener;
  }

  @Override protected void buildModels() {
    // Ids come from the position, for example "recently_sent_2" for the third number, so repeated
    // numbers still get distinct ids.
    Stream.of(numberList).forEachIndexed((index, model) -> new RecentlySentModelBuilder().id("recently_sent_" + index)
        .setMsisdn(model)
        .setListener(listener)
        .addTo(PeldaNorController.this));
  }

  /**
   * Appends rather than replaces: calling it with [a] and then [b] leaves [a, b], and each call
   * triggers a full rebuild.
   */
  public void setItems(List<String> numbers) {
    numberList.addAll(numbers);
    requestModelBuild();
  }

  //region Interfaces
  public interface Listener {
    void onNumberSelected(String msisdn);
  }
  //endregion
}
