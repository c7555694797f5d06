/*
 * Binds the splash layout to a logo image, two slide images, a version label and the root
 * container. inflate loads activity_splash and passes its root to bind. bind needs the four child
 * ids in order and throws, naming the first missing one. The container field comes from the root
 * itself rather than from a lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final AppCompatImageView saudiSlideImage;

  @NonNull
  public final AppCompatImageView slideImage;

  @NonNull
  public final TextIdTextView versionText;

  /**
   * The same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout container;

  private SplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView logoImage, @NonNull AppCompatImageView saudiSlideImage,
      @NonNull AppCompatImageView slideImage, @NonNull TextIdTextView versionText,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.saudiSlideImage = saudiSlideImage;
    this.slideImage = slideImage;
    this.versionText = versionText;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only informs layout params during inflation; attaching happens below when
    // requested and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // After a failed lookup this still holds the id that was not found, for use in the message.
    int id;
    missingId: {
      id = R.id.img_logo;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.img_saudi_slide_in;
      AppCompatImageView saudiSlideImage = ViewBindings.findChildViewById(rootView, id);
      if (saudiSlideImage == null) {
        break missingId;
      }

      id = R.id.img_slide_in;
      AppCompatImageView slideImage = ViewBindings.findChildViewById(rootView, id);
      if (slideImage == null) {
        break missingId;
      }

      id = R.id.label_version_code;
      TextIdTextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The root view itself is also exposed as the container
      ConstraintLayout container = (ConstraintLayout) rootView;

      // This cast and the container cast above both require a ConstraintLayout root; otherwise the
      // first cast throws ClassCastException.
      return new SplashBinding((ConstraintLayout) rootView, logoImage, saudiSlideImage, slideImage,
          versionText, container);
    }
    // For example, a missing label_version_code means the three image lookups succeeded before the
    // break, and the message names label_version_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
