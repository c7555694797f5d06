/*
 * Binds a promotion details view under a ConstraintLayout root, exposing an arrow image, an inner
 * container and two labels. bind takes an already inflated view and looks up the four children in
 * order. It throws a NullPointerException naming the first one missing and otherwise builds the
 * binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PromotionDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView arrow;

  /**
   * Filled from container_included, a ConstraintLayout found by id below the root and kept
   * separate from the root field.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextIdTextView lblPromotionDetails;

  @NonNull
  public final TextIdTextView lblValue;

  private PromotionDetailsBinding(@NonNull ConstraintLayout root, @NonNull ImageView arrow,
      @NonNull ConstraintLayout container, @NonNull TextIdTextView lblPromotionDetails,
      @NonNull TextIdTextView lblValue) {
    this.root = root;
    this.arrow = arrow;
    this.container = container;
    this.lblPromotionDetails = lblPromotionDetails;
    this.lblValue = lblValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PromotionDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Example: if lbl_promotion_details is missing, arrow and container_included are found first.
    // The break leaves id at lbl_promotion_details, and lbl_value is never searched.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.container_included;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.lbl_promotion_details;
      TextIdTextView lblPromotionDetails = ViewBindings.findChildViewById(rootView, id);
      if (lblPromotionDetails == null) {
        break missingId;
      }

      id = R.id.lbl_value;
      TextIdTextView lblValue = ViewBindings.findChildViewById(rootView, id);
      if (lblValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new PromotionDetailsBinding((ConstraintLayout) rootView, arrow, container,
          lblPromotionDetails, lblValue);
    }
    // Turns the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
