/*
 * Wraps an inflated upselling-promotion layout, checking for its one required label under a
 * ConstraintLayout root and exposing it alongside the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class UpsellingPromotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView lblAddUpsellingPromotion;

  private UpsellingPromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView lblAddUpsellingPromotion) {
    this.rootView = rootView;
    this.lblAddUpsellingPromotion = lblAddUpsellingPromotion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpsellingPromotionBinding bind(@NonNull View rootView) {
    // Set before the single lookup so that the error can name it if the label is absent.
    int id;
    missingId: {
      id = R.id.lbl_add_upselling_promotion;
      TextIdTextView lblAddUpsellingPromotion = ViewBindings.findChildViewById(rootView, R.id.lbl_add_upselling_promotion);
      if (lblAddUpsellingPromotion == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException even
      // though the label was found.
      return new UpsellingPromotionBinding((ConstraintLayout) rootView, lblAddUpsellingPromotion);
    }
    // Reached only when the label lookup returns null. getResourceName turns the ID into its full
    // resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
