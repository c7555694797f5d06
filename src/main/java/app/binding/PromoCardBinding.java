/*
 * Binds the views of a promo card whose root is passed in already inflated. There is no inflate
 * method here, so other code must create the view and call bind. bind finds four children, takes
 * the root itself as container, then finds one more button. A null lookup throws a
 * NullPointerException naming that id.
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

public final class PromoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnPackageCard;

  @NonNull
  public final TextIdButton btnPromoApply;

  /**
   * Holds the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextIdTextView labelPromoType;

  @NonNull
  public final TextIdTextView lblPromotion;

  @NonNull
  public final TextIdButton citcCardButton;

  /**
   * Parameter order differs from field order, with container coming after lblPromotion, so calls
   * must follow this signature rather than the field list.
   */
  private PromoCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton btnPackageCard,
      @NonNull TextIdButton btnPromoApply, @NonNull TextIdTextView labelPromoType,
      @NonNull TextIdTextView lblPromotion, @NonNull ConstraintLayout container, @NonNull TextIdButton citcCardButton) {
    this.rootView = rootView;
    this.btnPackageCard = btnPackageCard;
    this.btnPromoApply = btnPromoApply;
    this.container = container;
    this.labelPromoType = labelPromoType;
    this.lblPromotion = lblPromotion;
    this.citcCardButton = citcCardButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is set before its search, so after a break it names the view that was missing.
    missingId: {
      id = R.id.btn_package_card;
      TextIdButton btnPackageCard = ViewBindings.findChildViewById(rootView, id);
      if (btnPackageCard == null) {
        break missingId;
      }

      id = R.id.btn_promo_apply;
      TextIdButton btnPromoApply = ViewBindings.findChildViewById(rootView, id);
      if (btnPromoApply == null) {
        break missingId;
      }

      id = R.id.label_promo_type;
      TextIdTextView labelPromoType = ViewBindings.findChildViewById(rootView, id);
      if (labelPromoType == null) {
        break missingId;
      }

      id = R.id.lbl_promotion;
      TextIdTextView lblPromotion = ViewBindings.findChildViewById(rootView, id);
      if (lblPromotion == null) {
        break missingId;
      }

      // container comes from the root, not from a child lookup, so it can never be missing. The
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Looked up last, so a missing citc_card_button is reported only after the four earlier
      // views were found.
      id = R.id.citc_card_button;
      TextIdButton citcCardButton = ViewBindings.findChildViewById(rootView, id);
      if (citcCardButton == null) {
        break missingId;
      }

      // rootView is cast again here, which gives the same object already held in container.
      return new PromoCardBinding((ConstraintLayout) rootView, btnPackageCard, btnPromoApply,
          labelPromoType, lblPromotion, container, citcCardButton);
    }
    // getResourceName turns the id of the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
