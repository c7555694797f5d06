/*
 * Gives typed access to a layout under a ConstraintLayout root: seven TextIdButton views, a nested
 * ConstraintLayout and one TextIdTextView label. bind fetches each by id in a fixed order. At the
 * first id it cannot find, it stops and throws a NullPointerException naming it; when all are
 * found, it builds the binding through the private constructor. getRoot returns the view
 * originally passed to bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class OffersBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnAction1;

  @NonNull
  public final TextIdButton btnAction2;

  /**
   * Found by id inside the root, so it is a different view from the one getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout constOffer;

  @NonNull
  public final TextIdTextView lblViewOffers;

  @NonNull
  public final TextIdButton btnPromo;

  @NonNull
  public final TextIdButton btnRenew;

  @NonNull
  public final TextIdButton confirmButton;

  @NonNull
  public final TextIdButton updateLaterButton;

  @NonNull
  public final TextIdButton updateNowButton;

  /**
   * All seven TextIdButton parameters share one type, so the call in bind must match this order
   * exactly; swapping two still compiles but wires the wrong button to a field.
   */
  private OffersBannerBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton btnAction1,
      @NonNull TextIdButton btnAction2, @NonNull ConstraintLayout constOffer,
      @NonNull TextIdTextView lblViewOffers, @NonNull TextIdButton btnPromo, @NonNull TextIdButton btnRenew, @NonNull TextIdButton confirmButton, @NonNull TextIdButton updateLaterButton, @NonNull TextIdButton updateNowButton) {
    this.rootView = rootView;
    this.btnAction1 = btnAction1;
    this.btnAction2 = btnAction2;
    this.constOffer = constOffer;
    this.lblViewOffers = lblViewOffers;
    this.btnPromo = btnPromo;
    this.btnRenew = btnRenew;
    this.confirmButton = confirmButton;
    this.updateLaterButton = updateLaterButton;
    this.updateNowButton = updateNowButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffersBannerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so if btn_promo and confirm_button
      // are both absent, only btn_promo is reported.
      id = R.id.btn_action_1;
      TextIdButton btnAction1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction1 == null) {
        break missingId;
      }

      id = R.id.btn_action_2;
      TextIdButton btnAction2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction2 == null) {
        break missingId;
      }

      id = R.id.const_offer;
      ConstraintLayout constOffer = ViewBindings.findChildViewById(rootView, id);
      if (constOffer == null) {
        break missingId;
      }

      id = R.id.lbl_view_offers;
      TextIdTextView lblViewOffers = ViewBindings.findChildViewById(rootView, id);
      if (lblViewOffers == null) {
        break missingId;
      }

      id = R.id.btn_promo;
      TextIdButton btnPromo = ViewBindings.findChildViewById(rootView, id);
      if (btnPromo == null) {
        break missingId;
      }

      id = R.id.btn_renew;
      TextIdButton btnRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnRenew == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextIdButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.update_later_button;
      TextIdButton updateLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (updateLaterButton == null) {
        break missingId;
      }

      id = R.id.update_now_button;
      TextIdButton updateNowButton = ViewBindings.findChildViewById(rootView, id);
      if (updateNowButton == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups, so a root of another type with every id
      // present fails with ClassCastException rather than the missing-view message.
      return new OffersBannerBinding((ConstraintLayout) rootView, btnAction1, btnAction2, constOffer,
          lblViewOffers, btnPromo, btnRenew, confirmButton, updateLaterButton, updateNowButton);
    }
    // getResourceName maps the failing id to a package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
