/*
 * Binds an expandable price section whose root is itself the custom expandable layout. It exposes
 * that section's images, labels, price subtitle views, constraint helpers, a container and an
 * EpoxyRecyclerView list. Only bind is offered, so the caller inflates the layout first. bind
 * resolves each child ID in order and takes the root itself as expandableLayout instead of looking
 * it up. It throws, naming the first child ID it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.dalnevan.vm.view.TextIdTextView;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.PriceSubtitle;
import sa.dalnevan.vm.view.VirginExpandableLayout;
import com.airbnb.epoxy.EpoxyRecyclerView;

public final class SimsPriceBinding implements ViewBinding {
  @NonNull
  private final VirginExpandableLayout rootView;

  /**
   * Filled from R.id.guideline1. Guideline and the Barrier below are ConstraintLayout helper views
   * that position other views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgSims;

  @NonNull
  public final ImageView indicatorHeader;

  /**
   * Not a child: it holds the same object as rootView, so this field and getRoot() return the same
   * view.
   */
  @NonNull
  public final VirginExpandableLayout expandableLayout;

  @NonNull
  public final TextView lblNumber;

  @NonNull
  public final TextView lblSimPrice;

  @NonNull
  public final TextView lblSims;

  @NonNull
  public final PriceSubtitle lblTotalSimPrice;

  @NonNull
  public final Barrier numberHeaderBarrier;

  @NonNull
  public final TextIdTextView numberText;

  @NonNull
  public final PriceSubtitle simPriceView;

  @NonNull
  public final PriceSubtitle totalPriceView;

  @NonNull public final ConstraintLayout simsPriceContainer;

  @NonNull public final EpoxyRecyclerView simsPriceList;

  @NonNull public final PriceSubtitle simsTotalPrice;

  /**
   * Declared last, but passed to the constructor right after numberHeaderBarrier.
   */
  @NonNull
  public final PriceSubtitle priceSim;

  /**
   * Five parameters share the PriceSubtitle type and three share TextView, so arguments bind by
   * position only. A swap in the call below would compile and pair fields with the wrong views.
   */
  private SimsPriceBinding(@NonNull VirginExpandableLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView imgSims, @NonNull ImageView indicatorHeader,
      @NonNull VirginExpandableLayout expandableLayout, @NonNull TextView lblNumber,
      @NonNull TextView lblSimPrice, @NonNull TextView lblSims,
      @NonNull PriceSubtitle lblTotalSimPrice, @NonNull Barrier numberHeaderBarrier,
      @NonNull PriceSubtitle priceSim, @NonNull TextIdTextView numberText, @NonNull PriceSubtitle simPriceView, @NonNull PriceSubtitle totalPriceView, @NonNull ConstraintLayout simsPriceContainer, @NonNull EpoxyRecyclerView simsPriceList, @NonNull PriceSubtitle simsTotalPrice) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imgSims = imgSims;
    this.indicatorHeader = indicatorHeader;
    this.expandableLayout = expandableLayout;
    this.lblNumber = lblNumber;
    this.lblSimPrice = lblSimPrice;
    this.lblSims = lblSims;
    this.lblTotalSimPrice = lblTotalSimPrice;
    this.numberHeaderBarrier = numberHeaderBarrier;
    this.priceSim = priceSim;
    this.numberText = numberText;
    this.simPriceView = simPriceView;
    this.totalPriceView = totalPriceView;
    this.simsPriceContainer = simsPriceContainer;
    this.simsPriceList = simsPriceList;
    this.simsTotalPrice = simsTotalPrice;
  }

  @Override
  @NonNull
  public VirginExpandableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimsPriceBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Every successful path returns inside this block; leaving it means a break ran.
    missingId: {
      id = R.id.guideline1;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_sims;
      ImageView imgSims = ViewBindings.findChildViewById(rootView, id);
      if (imgSims == null) {
        break missingId;
      }

      id = R.id.indicator_header;
      ImageView indicatorHeader = ViewBindings.findChildViewById(rootView, id);
      if (indicatorHeader == null) {
        break missingId;
      }

      // This cast needs no lookup and cannot reach the break, but it runs after the first three
      // lookups. If the root is not the expandable layout type, a ClassCastException is thrown
      // here instead of the missing-view message, and the later lookups are skipped.
      VirginExpandableLayout expandableLayout = (VirginExpandableLayout) rootView;

      id = R.id.lbl_number;
      TextView lblNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblNumber == null) {
        break missingId;
      }

      id = R.id.lbl_sim_price;
      TextView lblSimPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblSimPrice == null) {
        break missingId;
      }

      id = R.id.lbl_sims;
      TextView lblSims = ViewBindings.findChildViewById(rootView, id);
      if (lblSims == null) {
        break missingId;
      }

      // Five IDs feed PriceSubtitle fields: lbl_total_sim_price, price_sim, sim_price_view,
      // total_price_view and sims_total_price. Each one must exist on its own.
      id = R.id.lbl_total_sim_price;
      PriceSubtitle lblTotalSimPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalSimPrice == null) {
        break missingId;
      }

      id = R.id.number_header_barrier;
      Barrier numberHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (numberHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.price_sim;
      PriceSubtitle priceSim = ViewBindings.findChildViewById(rootView, id);
      if (priceSim == null) {
        break missingId;
      }

      id = R.id.number_text;
      TextIdTextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.sim_price_view;
      PriceSubtitle simPriceView = ViewBindings.findChildViewById(rootView, id);
      if (simPriceView == null) {
        break missingId;
      }

      id = R.id.total_price_view;
      PriceSubtitle totalPriceView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceView == null) {
        break missingId;
      }

      id = R.id.sims_price_container;
      ConstraintLayout simsPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (simsPriceContainer == null) {
        break missingId;
      }

      id = R.id.sims_price_list;
      EpoxyRecyclerView simsPriceList = ViewBindings.findChildViewById(rootView, id);
      if (simsPriceList == null) {
        break missingId;
      }

      id = R.id.sims_total_price;
      PriceSubtitle simsTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (simsTotalPrice == null) {
        break missingId;
      }

      // The argument order follows the constructor, where priceSim comes before numberText.
      // rootView is cast again here, which yields the same object already held in
      // expandableLayout.
      return new SimsPriceBinding((VirginExpandableLayout) rootView, guideline, imgSims,
          indicatorHeader, expandableLayout, lblNumber, lblSimPrice, lblSims, lblTotalSimPrice,
          numberHeaderBarrier, priceSim, numberText, simPriceView, totalPriceView, simsPriceContainer, simsPriceList, simsTotalPrice);
    }
    // Reached only after a break, so id is the lookup that failed. For example, if everything
    // through sims_price_container is present but sims_price_list is absent, the message names
    // sims_price_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
