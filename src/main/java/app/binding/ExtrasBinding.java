/*
 * Binds an expandable section whose root is a VirginExpandableLayout, holding two lists, price
 * views, a header image and indicator, and layout helpers. bind looks up ten child views and also
 * stores the root a second time as rootView2, then builds the binding through the private
 * constructor. There is no inflate method, so callers pass in a view that is already inflated. The
 * first child that cannot be found stops binding with a NullPointerException naming its id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.ExpandableLayoutWithHandleIndicator;
import sa.dalnevan.vm.view.PriceSubtitle;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.VirginExpandableLayout;

public final class ExtrasBinding implements ViewBinding {
  @NonNull
  private final VirginExpandableLayout rootView;

  @NonNull
  public final EpoxyRecyclerView epoxyExtra;

  @NonNull
  public final ExpandableLayoutWithHandleIndicator expandableExtras;

  /**
   * Bound to id guideline1, not guideline.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgExtras;

  @NonNull
  public final ImageView indicatorExtras;

  @NonNull
  public final Barrier numberHeaderBarrier;

  @NonNull
  public final PriceSubtitle priceTotalExtras;

  /**
   * Always the same object that getRoot returns, because bind takes both from the one rootView
   * argument.
   */
  @NonNull
  public final VirginExpandableLayout rootView2;

  @NonNull
  public final EpoxyRecyclerView extrasList;

  @NonNull
  public final PriceSubtitle totalPrice;

  @NonNull
  public final TextIdTextView titleExtras;

  /**
   * Parameter order differs from field order: titleExtras comes before extrasList and totalPrice,
   * matching the call in bind. Swapping two arguments of the same type, such as the two
   * EpoxyRecyclerView or the two PriceSubtitle values, would still compile but bind the wrong
   * views.
   */
  private ExtrasBinding(@NonNull VirginExpandableLayout rootView,
      @NonNull EpoxyRecyclerView epoxyExtra,
      @NonNull ExpandableLayoutWithHandleIndicator expandableExtras, @NonNull Guideline guideline,
      @NonNull ImageView imgExtras, @NonNull ImageView indicatorExtras,
      @NonNull Barrier numberHeaderBarrier, @NonNull PriceSubtitle priceTotalExtras,
      @NonNull VirginExpandableLayout rootView2, @NonNull TextIdTextView titleExtras, @NonNull EpoxyRecyclerView extrasList, @NonNull PriceSubtitle totalPrice) {
    this.rootView = rootView;
    this.epoxyExtra = epoxyExtra;
    this.expandableExtras = expandableExtras;
    this.guideline = guideline;
    this.imgExtras = imgExtras;
    this.indicatorExtras = indicatorExtras;
    this.numberHeaderBarrier = numberHeaderBarrier;
    this.priceTotalExtras = priceTotalExtras;
    this.rootView2 = rootView2;
    this.titleExtras = titleExtras;
    this.extrasList = extrasList;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public VirginExpandableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtrasBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.epoxy_extra;
      EpoxyRecyclerView epoxyExtra = ViewBindings.findChildViewById(rootView, id);
      if (epoxyExtra == null) {
        break missingId;
      }

      id = R.id.expandable_extras;
      ExpandableLayoutWithHandleIndicator expandableExtras = ViewBindings.findChildViewById(rootView, id);
      if (expandableExtras == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_extras;
      ImageView imgExtras = ViewBindings.findChildViewById(rootView, id);
      if (imgExtras == null) {
        break missingId;
      }

      id = R.id.indicator_extras;
      ImageView indicatorExtras = ViewBindings.findChildViewById(rootView, id);
      if (indicatorExtras == null) {
        break missingId;
      }

      id = R.id.number_header_barrier;
      Barrier numberHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (numberHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.price_total_extras;
      PriceSubtitle priceTotalExtras = ViewBindings.findChildViewById(rootView, id);
      if (priceTotalExtras == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a VirginExpandableLayout therefore
      // throws ClassCastException before title_extras, extras_list and total_price are checked,
      // and callers see that exception rather than the missing-view one.
      VirginExpandableLayout rootView2 = (VirginExpandableLayout) rootView;

      id = R.id.title_extras;
      TextIdTextView titleExtras = ViewBindings.findChildViewById(rootView, id);
      if (titleExtras == null) {
        break missingId;
      }

      id = R.id.extras_list;
      EpoxyRecyclerView extrasList = ViewBindings.findChildViewById(rootView, id);
      if (extrasList == null) {
        break missingId;
      }

      id = R.id.total_price;
      PriceSubtitle totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // The root is cast again for the first argument; both casts act on one object, so rootView
      // and rootView2 end up identical.
      return new ExtrasBinding((VirginExpandableLayout) rootView, epoxyExtra, expandableExtras,
          guideline, imgExtras, indicatorExtras, numberHeaderBarrier, priceTotalExtras, rootView2,
          titleExtras, extrasList, totalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the last id assigned before the break, for example R.id.total_price when only
    // that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
