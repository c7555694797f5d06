/*
 * Wraps a layout with a FrameLayout root that holds a promotion label and a logo image, both found
 * by ID in bind. bind returns a binding only when both children exist; otherwise it throws a
 * NullPointerException with the resource name of the one it could not find, checking lbl_promotion
 * first.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ContentServiceViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextIdTextView promotionLabel;

  @NonNull
  public final ShapeableImageView logoImage;

  private ContentServiceViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextIdTextView promotionLabel, @NonNull ShapeableImageView logoImage) {
    this.rootView = rootView;
    this.promotionLabel = promotionLabel;
    this.logoImage = logoImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentServiceViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout IDs differ from the field names (lbl_promotion becomes promotionLabel,
      // logoImageView becomes logoImage), so search the layout by these IDs.
      id = R.id.lbl_promotion;
      TextIdTextView promotionLabel = ViewBindings.findChildViewById(rootView, id);
      if (promotionLabel == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ShapeableImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException after
      // both lookups have succeeded.
      return new ContentServiceViewBinding((FrameLayout) rootView, promotionLabel, logoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
