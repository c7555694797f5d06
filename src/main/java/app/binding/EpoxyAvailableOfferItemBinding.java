/*
 * Gives typed access to the views of an offer item whose root is a ConstraintLayout. bind looks up
 * the required children by ID in order and throws, naming the first absent one. Otherwise it
 * builds the binding. There is no inflate method, so callers must supply an already inflated view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class EpoxyAvailableOfferItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView btnApplyOffer;

  /**
   * Looked up under the ID iv_logo, so the field name differs from the resource name.
   */
  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final TextIdTextView offerDescription;

  @NonNull
  public final TextIdTextView offerName;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextIdTextView tvOfferMonth;

  /**
   * Parameter order differs from field order (tvOfferMonth before layout), and the call in bind
   * follows the parameter order.
   */
  private EpoxyAvailableOfferItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView btnApplyOffer, @NonNull AppCompatImageView logo,
      @NonNull TextIdTextView offerDescription, @NonNull TextIdTextView offerName,
      @NonNull ConstraintLayout root, @NonNull TextIdTextView tvOfferMonth, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.btnApplyOffer = btnApplyOffer;
    this.logo = logo;
    this.offerDescription = offerDescription;
    this.offerName = offerName;
    this.root = root;
    this.tvOfferMonth = tvOfferMonth;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyAvailableOfferItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_apply_offer;
      TextIdTextView btnApplyOffer = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyOffer == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.offer_description;
      TextIdTextView offerDescription = ViewBindings.findChildViewById(rootView, id);
      if (offerDescription == null) {
        break missingId;
      }

      id = R.id.offer_name;
      TextIdTextView offerName = ViewBindings.findChildViewById(rootView, id);
      if (offerName == null) {
        break missingId;
      }

      // No lookup happens here. The cast throws ClassCastException if rootView is not a
      // ConstraintLayout, before tv_offer_month and layout are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_offer_month;
      TextIdTextView tvOfferMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferMonth == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      return new EpoxyAvailableOfferItemBinding((ConstraintLayout) rootView, btnApplyOffer, logo,
          offerDescription, offerName, root, tvOfferMonth, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
