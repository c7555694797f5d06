/*
 * Shows MNP operators as selectable items inside a single two-row grid carousel and remembers the
 * one the user picked. The constructor stores the list and starts the first build. Each tap
 * forwards the operator to the listener, stores it and rebuilds, so every item is drawn again with
 * the new selected id.
 */
package sa.dalnevan.vm.ui.mnp_new.controller;

import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyController;

import app.mnp.operator.OperatorModel;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.model.mnp.MnpOperatorRef;
import sa.dalnevan.vm.ui.base.controllers.GridTwoCarouselModel;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ThemeImageResolver;

public class OperatorController extends EpoxyController {

  private List<MnpOperatorRef> data;
  private MnpOperatorRef operatorSelected = null;
  private OperatorSelectionListener listener;

  public OperatorController(
      List<MnpOperatorRef> mnpOperatorRefs, OperatorSelectionListener listener) {
    this.data = mnpOperatorRefs;
    this.listener = listener;
    requestModelBuild();
  }

  @Override
  protected void buildModels() {

    // A null or empty list adds no models at all, not even an empty carousel.
    if (ListUtils.isEmpty(data)) {
      return;
    }

    List<OperatorModel> operatorModelsList = new ArrayList<>();

    // only operators that have a logo are shown
    Stream.of(data)
        .filter(
            operator ->
                !TextUtils.isEmpty(ThemeImageResolver.getOperatorLogoUrl(operator.getId())))
        .forEach(
            operator -> {
              operatorModelsList.add(
                  new OperatorModel()
                      .id(operator.getId())
                      .setListener(
                          selected -> {
                            if (listener != null) {
                              listener.onOperatorSelected(selected);
                            }
                            // This is stored after the listener call, so getOperatorSelected still
                            // returns the previous choice while onOperatorSelected runs.
                            operatorSelected = selected;
                            requestModelBuild();
                          })
                      .setOperatorDetails(operator)
                      .setSelectedOperatorId(operatorSelected == null ? "" : operatorSelected.getId()));
            });

    // If every operator is filtered out for lacking a logo, the carousel is still added, with no
    // items.
    new GridTwoCarouselModel()
        .id("operators")
        .setPaddingDp(4)
        .setModels(operatorModelsList)
        .addTo(this);
  }

  public interface OperatorSelectionListener {
    void onOperatorSelected(MnpOperatorRef operatorRef);
  }

  public MnpOperatorRef getOperatorSelected() {
    return operatorSelected;
  }
}
