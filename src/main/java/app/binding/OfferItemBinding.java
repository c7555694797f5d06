/*
 * Binds an offer item whose root is a ConstraintLayout, giving typed access to its image and two
 * text views. Only bind is offered, so it takes a view tree that is already inflated. It looks up
 * the three children in order and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.automirrored_image_view.AutomirroredImageView;

public final class OfferItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AutomirroredImageView imgOfferItem;

  @NonNull
  public final TextIdTextView offerDuration;

  @NonNull
  public final TextIdTextView offerName;

  /**
   * Refers to the same view as root, since both are set from rootView in bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private OfferItemBinding(@NonNull ConstraintLayout root,
      @NonNull AutomirroredImageView imgOfferItem, @NonNull TextIdTextView offerDuration,
      @NonNull TextIdTextView offerName, @NonNull ConstraintLayout rootLayout) {
    this.root = root;
    this.imgOfferItem = imgOfferItem;
    this.offerDuration = offerDuration;
    this.offerName = offerName;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OfferItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Example: if offer_duration is missing, img_offer_item is found first, the break leaves id at
    // offer_duration, and offer_name is never searched.
    missingId: {
      id = R.id.img_offer_item;
      AutomirroredImageView imgOfferItem = ViewBindings.findChildViewById(rootView, id);
      if (imgOfferItem == null) {
        break missingId;
      }

      id = R.id.offer_duration;
      TextIdTextView offerDuration = ViewBindings.findChildViewById(rootView, id);
      if (offerDuration == null) {
        break missingId;
      }

      id = R.id.offer_name;
      TextIdTextView offerName = ViewBindings.findChildViewById(rootView, id);
      if (offerName == null) {
        break missingId;
      }

      // The root is cast directly instead of being looked up by id, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new OfferItemBinding((ConstraintLayout) rootView, imgOfferItem, offerDuration,
          offerName, rootLayout);
    }
    // Reached only through a break. The message carries the resource name of the first id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
