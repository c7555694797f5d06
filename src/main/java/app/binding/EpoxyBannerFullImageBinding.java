/*
 * Binds a banner layout rooted in a ConstraintLayout with one required ShapeableImageView. bind
 * looks that image up by id, throws a NullPointerException naming img_banner_bg if it is absent,
 * and otherwise returns a binding whose root and container are the same view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;

public final class EpoxyBannerFullImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView bannerImage;

  @NonNull
  public final ConstraintLayout container;

  private EpoxyBannerFullImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bannerImage, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyBannerFullImageBinding bind(@NonNull View rootView) {
    // With only one required child, no labeled block is needed; the error path uses the id
    // constant directly.
    ShapeableImageView bannerImage = ViewBindings.findChildViewById(rootView,
        R.id.img_banner_bg);
    if (bannerImage == null) {
      String missingId = rootView.getResources().getResourceName(R.id.img_banner_bg);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs only after the image was found; a non-ConstraintLayout root then throws
    // ClassCastException.
    ConstraintLayout container = (ConstraintLayout) rootView;

    return new EpoxyBannerFullImageBinding(container, bannerImage, container);
  }
}
