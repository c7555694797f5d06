/*
 * Binds a roaming promotion card whose root is a CardView, requiring a button, a divider, an image
 * and two text views. bind checks the children in order and throws on the first one missing,
 * naming its resource ID. The root is cast once to CardView and that one object serves both as the
 * binding's root and as its public rootCard field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class RoamingPromoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextIdButton addRoaming;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView promoImg;

  @NonNull
  public final TextIdTextView roamingLbl;

  /**
   * Same CardView object as rootView, passed twice by bind.
   */
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final TextIdTextView tvDescription;

  private RoamingPromoBinding(@NonNull CardView rootView, @NonNull TextIdButton addRoaming,
      @NonNull View divider, @NonNull AppCompatImageView promoImg,
      @NonNull TextIdTextView roamingLbl, @NonNull CardView rootCard,
      @NonNull TextIdTextView tvDescription) {
    this.rootView = rootView;
    this.addRoaming = addRoaming;
    this.divider = divider;
    this.promoImg = promoImg;
    this.roamingLbl = roamingLbl;
    this.rootCard = rootCard;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoamingPromoBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a break always reports the failing view.
    int id;
    missingId: {
      id = R.id.add_roaming;
      TextIdButton addRoaming = ViewBindings.findChildViewById(rootView, R.id.add_roaming);
      if (addRoaming == null) {
        break missingId;
      }

      // The divider ID is taken from a different resource class than the other lookups.
      id = org.xms.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, org.xms.R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.promo_img;
      AppCompatImageView promoImg = ViewBindings.findChildViewById(rootView, R.id.promo_img);
      if (promoImg == null) {
        break missingId;
      }

      id = R.id.roaming_lbl;
      TextIdTextView roamingLbl = ViewBindings.findChildViewById(rootView, R.id.roaming_lbl);
      if (roamingLbl == null) {
        break missingId;
      }

      // The cast comes before the last lookup. A root that is not a CardView therefore throws
      // ClassCastException even when tv_description would also be missing.
      CardView rootCard = (CardView) rootView;

      id = R.id.tv_description;
      TextIdTextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tv_description);
      if (tvDescription == null) {
        break missingId;
      }

      // rootCard fills both the root and alias slots, so the two fields hold identical references.
      return new RoamingPromoBinding(rootCard, addRoaming, divider, promoImg, roamingLbl,
          rootCard, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
