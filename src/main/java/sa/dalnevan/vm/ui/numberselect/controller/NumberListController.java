/*
 * Feeds a vanity number list to Epoxy, showing placeholders until real data arrives and a loader
 * row while more numbers load. Each setter stores its value and requests a rebuild, and
 * buildModels reads the flags. showShimmer starts true, so five shimmer rows appear until
 * setShowShimmer(false) is called. Later results are appended to the same list by
 * addMoreMobileNumberList.
 */
package sa.dalnevan.vm.ui.numberselect.controller;

import app.numberlist.ui.LoaderModel;
import app.numberlist.ui.ShimmerModel;
import app.numberlist.ui.NumberListModel;

import com.airbnb.epoxy.EpoxyController;

import callbacks2.ValueCallback;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.model.VanityMobileNumber;
import sa.dalnevan.vm.model.VanityDetailsList;
import sa.dalnevan.vm.util.ListUtils;

public class NumberListController extends EpoxyController {
  private boolean showShimmer = true;
  private List<VanityMobileNumber> vanityMobileNumberList;
  private final ValueCallback<VanityMobileNumber> onItemClickListener;
  private VanityDetailsList vanities;
  private boolean isLoading = false;
  LoaderModel loadingMore;

  public NumberListController(ValueCallback<VanityMobileNumber> vanityMobileNumberValueCallback) {
    this.onItemClickListener = vanityMobileNumberValueCallback;
  }

  @Override
  protected void buildModels() {

    // Shimmer rows use ids 0 to 4 and replace the number rows entirely.
    if (showShimmer) {
      Stream.range(0, 5)
          .forEach(
              integer -> {
                new ShimmerModel().id(integer).addTo(this);
              });
    } else {
      if (ListUtils.isEmpty(vanityMobileNumberList)) return;
      // The loop runs over a copy of the stored list, not over the list that
      // addMoreMobileNumberList appends to.
      Stream.of(new ArrayList<>(vanityMobileNumberList))
          .forEach(
              number -> {
                // Each row is keyed by its number, so the number also serves as the Epoxy id.
                new NumberListModel()
                    .id(number.getNumber())
                    .vanityMobileNumber(number)
                    .vanities(vanities)
                    .onItemClickListener(onItemClickListener)
                    .addTo(this);
              });

      loadingMore = new LoaderModel();
      loadingMore.id("loadingMore");
      // The loader is added after the last number row, and only while setLoading(true) is in
      // effect.
      loadingMore.addIf(isLoading,this);
    }
  }

  public void setVanityMobileNumberList(List<VanityMobileNumber> vanityMobileNumberList) {
    this.vanityMobileNumberList = vanityMobileNumberList;
    requestModelBuild();
  }

  public void setShowShimmer(boolean showShimmer) {
    this.showShimmer = showShimmer;
    requestModelBuild();
  }

  public void setVanities(VanityDetailsList vanities) {
    this.vanities = vanities;
    requestModelBuild();
  }

  public void setLoading(boolean loading) {
    isLoading = loading;
    requestModelBuild();
  }

  public void addMoreMobileNumberList(List<VanityMobileNumber> vanityMobileNumberList) {
    if (this.vanityMobileNumberList == null) {
      this.vanityMobileNumberList = new ArrayList<>();
    }
    // The list passed to setVanityMobileNumberList is the one extended here, so it must allow
    // additions.
    this.vanityMobileNumberList.addAll(vanityMobileNumberList);
    requestModelBuild();
  }


}
