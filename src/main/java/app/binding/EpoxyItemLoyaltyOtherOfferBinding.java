/*
 * Exposes an offer item layout: a shaped offer image and two text labels for merchant name and
 * discount, under a ConstraintLayout root. bind resolves the three children by id in that order.
 * It returns a binding only when all three exist, otherwise it throws with the first missing id.
 * The container field is the root itself.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class EpoxyItemLoyaltyOtherOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView offerImage;

  @NonNull
  public final TextIdTextView merchantName;

  @NonNull
  public final TextIdTextView offerDiscount;

  @NonNull
  public final ConstraintLayout container;

  private EpoxyItemLoyaltyOtherOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView offerImage, @NonNull TextIdTextView merchantName,
      @NonNull TextIdTextView offerDiscount, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.offerImage = offerImage;
    this.merchantName = merchantName;
    this.offerDiscount = offerDiscount;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyItemLoyaltyOtherOfferBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is reassigned before each search, so a break leaves it holding the view that failed; with
    // both labels missing, only lbl_merchant_name is named.
    missingId: {
      id = R.id.img_offer;
      ShapeableImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      id = R.id.lbl_merchant_name;
      TextIdTextView merchantName = ViewBindings.findChildViewById(rootView, id);
      if (merchantName == null) {
        break missingId;
      }

      id = R.id.lbl_offer_discount;
      TextIdTextView offerDiscount = ViewBindings.findChildViewById(rootView, id);
      if (offerDiscount == null) {
        break missingId;
      }

      // container is the same object as rootView, cast again under a second name.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new EpoxyItemLoyaltyOtherOfferBinding((ConstraintLayout) rootView, offerImage, merchantName, offerDiscount, container);
    }
    // getResourceName resolves the id to its resource name to make the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
