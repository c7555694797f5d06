/*
 * Binds an already created view, such as a list item's, to its promotion image and promotion
 * label. There are no inflate methods, so the caller supplies the view tree and calls bind. bind
 * fails with NullPointerException if either child is absent.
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

public final class EpoxyUpdateSummaryOptionalModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPromotion;

  @NonNull
  public final TextIdTextView lblPromotion;

  /**
   * The constructor is private, so bind is the only way to obtain an instance.
   */
  private EpoxyUpdateSummaryOptionalModelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgPromotion,
      @NonNull TextIdTextView lblPromotion) {
    this.rootView = rootView;
    this.imgPromotion = imgPromotion;
    this.lblPromotion = lblPromotion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyUpdateSummaryOptionalModelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its name.
    int id;
    // The image is checked before the label. If both are missing, the error names img_promotion.
    missingId: {
      id = R.id.img_promotion;
      ImageView imgPromotion = ViewBindings.findChildViewById(rootView, id);
      if (imgPromotion == null) {
        break missingId;
      }

      id = R.id.lbl_promotion;
      TextIdTextView lblPromotion = ViewBindings.findChildViewById(rootView, id);
      if (lblPromotion == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new EpoxyUpdateSummaryOptionalModelBinding((ConstraintLayout) rootView, imgPromotion, lblPromotion);
    }
    // The exception text combines a fixed prefix with the resource name of the last looked-up ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
