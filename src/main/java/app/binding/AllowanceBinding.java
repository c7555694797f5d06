/*
 * Binds the views of an allowance section whose root is a VirginExpandableLayout, exposing each
 * child as a public final field. The static bind method is the only way to get an instance, so
 * callers must supply a root that was already inflated elsewhere. bind casts the root, looks up
 * each child by resource id in a fixed order, and on success passes every view to the private
 * constructor; the first id with no matching view aborts with an exception naming it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.PriceSubtitle;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.VirginExpandableLayout;

public final class AllowanceBinding implements ViewBinding {
  @NonNull
  private final VirginExpandableLayout rootView;

  @NonNull
  public final VirginExpandableLayout expandable;

  @NonNull
  public final EpoxyRecyclerView epoxyAllowance;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgAllowance;

  @NonNull
  public final ImageView indicatorHeader;

  @NonNull
  public final TextIdTextView lblAllowance;

  @NonNull
  public final PriceSubtitle lblTotalAllowance;

  @NonNull public final ConstraintLayout allowanceLayout;

  @NonNull public final EpoxyRecyclerView allowanceList;

  @NonNull public final PriceSubtitle allowancePrice;

  @NonNull
  public final Barrier numberHeaderBarrier;

  /**
   * Parameter order differs from field order (numberHeaderBarrier comes before allowanceLayout),
   * so the call in bind must follow this signature; swapping two arguments of the same type, such
   * as the two EpoxyRecyclerView or two PriceSubtitle ones, would still compile but wire the wrong
   * views.
   */
  private AllowanceBinding(@NonNull VirginExpandableLayout rootView,
      @NonNull VirginExpandableLayout expandable, @NonNull EpoxyRecyclerView epoxyAllowance,
      @NonNull Guideline guideline, @NonNull ImageView imgAllowance,
      @NonNull ImageView indicatorHeader, @NonNull TextIdTextView lblAllowance,
      @NonNull PriceSubtitle lblTotalAllowance, @NonNull Barrier numberHeaderBarrier, @NonNull ConstraintLayout allowanceLayout, @NonNull EpoxyRecyclerView allowanceList, @NonNull PriceSubtitle allowancePrice) {
    this.rootView = rootView;
    this.expandable = expandable;
    this.epoxyAllowance = epoxyAllowance;
    this.guideline = guideline;
    this.imgAllowance = imgAllowance;
    this.indicatorHeader = indicatorHeader;
    this.lblAllowance = lblAllowance;
    this.lblTotalAllowance = lblTotalAllowance;
    this.numberHeaderBarrier = numberHeaderBarrier;
    this.allowanceLayout = allowanceLayout;
    this.allowanceList = allowanceList;
    this.allowancePrice = allowancePrice;
  }

  @Override
  @NonNull
  public VirginExpandableLayout getRoot() {
    return rootView;
  }

  /**
   * Throws ClassCastException if rootView is not a VirginExpandableLayout, and
   * NullPointerException naming the first id, in lookup order, with no matching descendant.
   */
  @NonNull
  public static AllowanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return, so control reaches
    // the throw with id still holding the failing id; e.g. if epoxy_allowance is found but
    // guideline1 is not, the message names guideline1.
    missingId: {
      // The root itself backs expandable; findChildViewById searches only beneath the root, so the
      // root is cast instead of looked up.
      VirginExpandableLayout expandable = (VirginExpandableLayout) rootView;

      id = R.id.epoxy_allowance;
      EpoxyRecyclerView epoxyAllowance = ViewBindings.findChildViewById(rootView, id);
      if (epoxyAllowance == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_allowance;
      ImageView imgAllowance = ViewBindings.findChildViewById(rootView, id);
      if (imgAllowance == null) {
        break missingId;
      }

      id = R.id.indicator_header;
      ImageView indicatorHeader = ViewBindings.findChildViewById(rootView, id);
      if (indicatorHeader == null) {
        break missingId;
      }

      id = R.id.lbl_allowance;
      TextIdTextView lblAllowance = ViewBindings.findChildViewById(rootView, id);
      if (lblAllowance == null) {
        break missingId;
      }

      id = R.id.lbl_total_allowance;
      PriceSubtitle lblTotalAllowance = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalAllowance == null) {
        break missingId;
      }

      id = R.id.number_header_barrier;
      Barrier numberHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (numberHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.allowance_layout;
      ConstraintLayout allowanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (allowanceLayout == null) {
        break missingId;
      }

      id = R.id.allowance_list;
      EpoxyRecyclerView allowanceList = ViewBindings.findChildViewById(rootView, id);
      if (allowanceList == null) {
        break missingId;
      }

      id = R.id.allowance_price;
      PriceSubtitle allowancePrice = ViewBindings.findChildViewById(rootView, id);
      if (allowancePrice == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, leaving rootView and expandable
      // pointing at one object.
      return new AllowanceBinding((VirginExpandableLayout) rootView, expandable, epoxyAllowance,
          guideline, imgAllowance, indicatorHeader, lblAllowance, lblTotalAllowance,
          numberHeaderBarrier, allowanceLayout, allowanceList, allowancePrice);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
