/*
 * Binds an existing expandable-layout root that holds a SIM summary. The root contains two Epoxy
 * lists, a guideline, a barrier, an image, label and price texts and a nested expandable layout.
 * Only bind is provided, so inflation happens before it is called. bind resolves the children by
 * ID in the listed order and throws naming the first one absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.VirginExpandableLayout;

public final class SimsBinding implements ViewBinding {
  @NonNull
  private final VirginExpandableLayout rootView;

  @NonNull
  public final EpoxyRecyclerView simsList;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView simsImage;

  /**
   * Same object as the root. bind assigns it from the cast root because findChildViewById searches
   * only the root's descendants.
   */
  @NonNull
  public final VirginExpandableLayout summaryLayout;

  @NonNull
  public final TextIdTextView simsLabel;

  @NonNull
  public final TextIdTextView totalPriceText;

  @NonNull
  public final EpoxyRecyclerView simsRecyclerView;

  /**
   * A separate expandable layout found inside the root under sims_layout, distinct from
   * summaryLayout.
   */
  @NonNull public final VirginExpandableLayout simsLayout;

  @NonNull public final TextIdTextView simsPrice;

  @NonNull
  public final Barrier numberHeaderBarrier;

  /**
   * The parameter order differs from the order the fields are declared in, because
   * numberHeaderBarrier comes before simsRecyclerView. Any call, like the one in bind, must follow
   * this signature.
   */
  private SimsBinding(@NonNull VirginExpandableLayout rootView,
      @NonNull EpoxyRecyclerView simsList, @NonNull Guideline guideline,
      @NonNull AppCompatImageView simsImage, @NonNull VirginExpandableLayout summaryLayout,
      @NonNull TextIdTextView simsLabel, @NonNull TextIdTextView totalPriceText,
      @NonNull Barrier numberHeaderBarrier, @NonNull EpoxyRecyclerView simsRecyclerView, @NonNull VirginExpandableLayout simsLayout, @NonNull TextIdTextView simsPrice) {
    this.rootView = rootView;
    this.simsList = simsList;
    this.guideline = guideline;
    this.simsImage = simsImage;
    this.summaryLayout = summaryLayout;
    this.simsLabel = simsLabel;
    this.totalPriceText = totalPriceText;
    this.numberHeaderBarrier = numberHeaderBarrier;
    this.simsRecyclerView = simsRecyclerView;
    this.simsLayout = simsLayout;
    this.simsPrice = simsPrice;
  }

  @Override
  @NonNull
  public VirginExpandableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.epoxy_sims;
      EpoxyRecyclerView simsList = ViewBindings.findChildViewById(rootView, id);
      if (simsList == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_sims;
      AppCompatImageView simsImage = ViewBindings.findChildViewById(rootView, id);
      if (simsImage == null) {
        break missingId;
      }

      // The cast runs between the img_sims and lbl_sims checks. A root of another type throws
      // ClassCastException before the later children are looked up.
      VirginExpandableLayout summaryLayout = (VirginExpandableLayout) rootView;

      id = R.id.lbl_sims;
      TextIdTextView simsLabel = ViewBindings.findChildViewById(rootView, id);
      if (simsLabel == null) {
        break missingId;
      }

      id = R.id.lbl_total_sim_price;
      TextIdTextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      id = R.id.number_header_barrier;
      Barrier numberHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (numberHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.sims_recycler_view;
      EpoxyRecyclerView simsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (simsRecyclerView == null) {
        break missingId;
      }

      id = R.id.sims_layout;
      VirginExpandableLayout simsLayout = ViewBindings.findChildViewById(rootView, id);
      if (simsLayout == null) {
        break missingId;
      }

      id = R.id.sims_price;
      TextIdTextView simsPrice = ViewBindings.findChildViewById(rootView, id);
      if (simsPrice == null) {
        break missingId;
      }

      // The arguments follow the constructor order, with the barrier placed ahead of the second
      // list.
      return new SimsBinding((VirginExpandableLayout) rootView, simsList, guideline, simsImage,
          summaryLayout, simsLabel, totalPriceText, numberHeaderBarrier, simsRecyclerView, simsLayout, simsPrice);
    }
    // The variable id is the ID that failed. A missing sims_price, for example, gives a message
    // ending in id/sims_price, taken from getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
