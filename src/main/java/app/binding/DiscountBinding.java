/*
 * Holds typed references to the views of a discount layout, so callers can reach each child
 * without looking it up themselves. There is no inflate method: the static bind method takes a
 * root that is already inflated. It finds eleven children by id in a fixed order and passes them,
 * with the root cast to ConstraintLayout, to the private constructor. Every field is final and set
 * once, so a binding stays tied to the view tree it was built from.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * Instances come only from bind, so every public field is a child that was found non-null when the
 * binding was made.
 */
public final class DiscountBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, unlike the children, which are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View anchorView;

  @NonNull
  public final TextIdTextView amountText;

  @NonNull
  public final AppCompatImageView blueNotch;

  @NonNull
  public final Group discountGroup;

  @NonNull
  public final TextIdTextView discountText;

  @NonNull
  public final AppCompatImageView leftImage;

  @NonNull
  public final TextIdTextView numberLabel;

  @NonNull
  public final TextIdTextView priceWithoutDiscount;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final View strikeView;

  @NonNull
  public final TextIdTextView vanityLabel;

  /**
   * The constructor is private, so bind is the only path that can create a binding, and it checks
   * each argument first.
   */
  private DiscountBinding(@NonNull ConstraintLayout rootView, @NonNull View anchorView,
      @NonNull TextIdTextView amountText, @NonNull AppCompatImageView blueNotch,
      @NonNull Group discountGroup, @NonNull TextIdTextView discountText,
      @NonNull AppCompatImageView leftImage, @NonNull TextIdTextView numberLabel,
      @NonNull TextIdTextView priceWithoutDiscount, @NonNull Guideline rightGuideline,
      @NonNull View strikeView, @NonNull TextIdTextView vanityLabel) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.amountText = amountText;
    this.blueNotch = blueNotch;
    this.discountGroup = discountGroup;
    this.discountText = discountText;
    this.leftImage = leftImage;
    this.numberLabel = numberLabel;
    this.priceWithoutDiscount = priceWithoutDiscount;
    this.rightGuideline = rightGuideline;
    this.strikeView = strikeView;
    this.vanityLabel = vanityLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, cast to ConstraintLayout, not a copy.
    return rootView;
  }

  @NonNull
  public static DiscountBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup. When a break leaves this block, id still holds the id
    // that failed. The return inside the block is the only normal exit.
    missingId: {
      id = R.id.grp_discount;
      // Lookups stop at the first failure. If both grp_discount and view_strike are absent, the
      // error names grp_discount, and view_strike is never searched.
      Group discountGroup = ViewBindings.findChildViewById(rootView, id);
      if (discountGroup == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.iv_blue_notch;
      AppCompatImageView blueNotch = ViewBindings.findChildViewById(rootView, id);
      if (blueNotch == null) {
        break missingId;
      }

      id = R.id.iv_left_image;
      AppCompatImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.lbl_number;
      TextIdTextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      id = R.id.lbl_vanity;
      TextIdTextView vanityLabel = ViewBindings.findChildViewById(rootView, id);
      if (vanityLabel == null) {
        break missingId;
      }

      id = R.id.text_amount;
      TextIdTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.text_discount;
      TextIdTextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.text_without_discount_price;
      TextIdTextView priceWithoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (priceWithoutDiscount == null) {
        break missingId;
      }

      id = R.id.view_anchor;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.view_strike;
      View strikeView = ViewBindings.findChildViewById(rootView, id);
      if (strikeView == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException here, not the missing-view error.
      return new DiscountBinding((ConstraintLayout) rootView, anchorView, amountText, blueNotch,
          discountGroup, discountText, leftImage, numberLabel, priceWithoutDiscount, rightGuideline,
          strikeView, vanityLabel);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name for the message. The local variable may share the label's name
    // because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view must catch NullPointerException, even though
    // nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
