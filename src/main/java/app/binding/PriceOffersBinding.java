/*
 * Binds the price-offers screen: a continue button, price labels with an original price and strike
 * view, frames for an offer and a list, and a nested scroll container. bind looks up twelve
 * children in a fixed order, stops at the first missing one and throws with its resource name. The
 * root itself is reused as rootLayout. Only bind exists, so callers supply an already inflated
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PriceOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextIdButton actionContinue;

  /**
   * Declared as a plain View, so only generic view operations such as visibility are available
   * without a cast.
   */
  @NonNull
  public final View borderOffers;

  @NonNull
  public final FrameLayout frameOffer;

  @NonNull
  public final FrameLayout frameRecyclerview;

  @NonNull
  public final TextIdTextView lblHere;

  @NonNull
  public final TextIdTextView lblOriginalPrice;

  @NonNull
  public final TextIdTextView lblPrice;

  @NonNull
  public final TextIdTextView lblPriceDescription;

  @NonNull
  public final TextIdTextView lblViewOffers;

  @NonNull
  public final NestedScrollView nested;

  /**
   * Same object as root, exposed publicly under its own name.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View strike;

  /**
   * Looked up with R.id.view; the field name differs from the ID.
   */
  @NonNull
  public final View view2;

  /**
   * Argument order must match the call in bind, which passes rootLayout between nested and strike,
   * where it is derived.
   */
  private PriceOffersBinding(@NonNull ConstraintLayout root, @NonNull TextIdButton actionContinue,
      @NonNull View borderOffers, @NonNull FrameLayout frameOffer,
      @NonNull FrameLayout frameRecyclerview, @NonNull TextIdTextView lblHere,
      @NonNull TextIdTextView lblOriginalPrice, @NonNull TextIdTextView lblPrice,
      @NonNull TextIdTextView lblPriceDescription, @NonNull TextIdTextView lblViewOffers,
      @NonNull NestedScrollView nested, @NonNull ConstraintLayout rootLayout, @NonNull View strike,
      @NonNull View view2) {
    this.root = root;
    this.actionContinue = actionContinue;
    this.borderOffers = borderOffers;
    this.frameOffer = frameOffer;
    this.frameRecyclerview = frameRecyclerview;
    this.lblHere = lblHere;
    this.lblOriginalPrice = lblOriginalPrice;
    this.lblPrice = lblPrice;
    this.lblPriceDescription = lblPriceDescription;
    this.lblViewOffers = lblViewOffers;
    this.nested = nested;
    this.rootLayout = rootLayout;
    this.strike = strike;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PriceOffersBinding bind(@NonNull View rootView) {
    // Looks up each required direct child; the first missing one is named in the exception.
    int viewId;
    missingId: {
      // Each failed check breaks out before later lookups run, so a layout missing both
      // action_continue and view is reported as missing action_continue.
      viewId = R.id.action_continue;
      TextIdButton actionContinue = ViewBindings.findChildViewById(rootView, R.id.action_continue);
      if (actionContinue == null) break missingId;

      viewId = R.id.border_offers;
      View borderOffers = ViewBindings.findChildViewById(rootView, R.id.border_offers);
      if (borderOffers == null) break missingId;

      viewId = R.id.frame_offer;
      FrameLayout frameOffer = ViewBindings.findChildViewById(rootView, R.id.frame_offer);
      if (frameOffer == null) break missingId;

      viewId = R.id.frame_recyclerview;
      FrameLayout frameRecyclerview = ViewBindings.findChildViewById(rootView, R.id.frame_recyclerview);
      if (frameRecyclerview == null) break missingId;

      viewId = R.id.lbl_here;
      TextIdTextView lblHere = ViewBindings.findChildViewById(rootView, R.id.lbl_here);
      if (lblHere == null) break missingId;

      viewId = R.id.lbl_original_price;
      TextIdTextView lblOriginalPrice = ViewBindings.findChildViewById(rootView, R.id.lbl_original_price);
      if (lblOriginalPrice == null) break missingId;

      viewId = R.id.lbl_price;
      TextIdTextView lblPrice = ViewBindings.findChildViewById(rootView, R.id.lbl_price);
      if (lblPrice == null) break missingId;

      viewId = R.id.lbl_price_description;
      TextIdTextView lblPriceDescription = ViewBindings.findChildViewById(rootView, R.id.lbl_price_description);
      if (lblPriceDescription == null) break missingId;

      viewId = R.id.lbl_view_offers;
      TextIdTextView lblViewOffers = ViewBindings.findChildViewById(rootView, R.id.lbl_view_offers);
      if (lblViewOffers == null) break missingId;

      // nested must be a NestedScrollView; a view of another type under this ID fails on
      // assignment with a ClassCastException rather than being reported as missing.
      viewId = R.id.nested;
      NestedScrollView nested = ViewBindings.findChildViewById(rootView, R.id.nested);
      if (nested == null) break missingId;

      // Taken from the root instead of looked up, so it is never the cause of the missing-view
      // exception and viewId is not updated for it.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      viewId = R.id.strike;
      View strike = ViewBindings.findChildViewById(rootView, R.id.strike);
      if (strike == null) break missingId;

      viewId = R.id.view;
      View view2 = ViewBindings.findChildViewById(rootView, R.id.view);
      if (view2 == null) break missingId;

      return new PriceOffersBinding((ConstraintLayout) rootView, actionContinue, borderOffers,
          frameOffer, frameRecyclerview, lblHere, lblOriginalPrice, lblPrice, lblPriceDescription,
          lblViewOffers, nested, rootLayout, strike, view2);
    }
    // Reachable only by a break, since the block ends in a return; viewId then names the first
    // absent child.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
