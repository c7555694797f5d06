/*
 * Wraps a banner layout whose root is a CardView, finding two TextViews, a ShapeableImageView and
 * an inner ConstraintLayout by ID. bind returns only when all four lookups succeed and otherwise
 * throws a NullPointerException with the missing ID's resource name. rootCard is the root cast to
 * CardView, so it, rootView and getRoot() are one object.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;

public final class SpinWheelBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnSpinTheWheel;

  @NonNull
  public final ShapeableImageView bannerImage;

  @NonNull
  public final ConstraintLayout innerRoot;

  @NonNull
  public final CardView rootCard;

  @NonNull
  public final TextView titleText;

  /**
   * btnSpinTheWheel and titleText are both TextView, so bind must keep them in these positions; a
   * swap compiles and crosses the fields.
   */
  private SpinWheelBannerBinding(@NonNull CardView rootView, @NonNull TextView btnSpinTheWheel,
      @NonNull ShapeableImageView bannerImage, @NonNull ConstraintLayout innerRoot,
      @NonNull CardView rootCard, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnSpinTheWheel = btnSpinTheWheel;
    this.bannerImage = bannerImage;
    this.innerRoot = innerRoot;
    this.rootCard = rootCard;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinWheelBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_spin_the_wheel;
      TextView btnSpinTheWheel = ViewBindings.findChildViewById(rootView, id);
      if (btnSpinTheWheel == null) {
        break missingId;
      }

      // The layout ID imageBanner differs from the field name bannerImage, and tv_title maps to
      // titleText, so search the layout by the IDs used here.
      id = R.id.imageBanner;
      ShapeableImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.inner_root;
      ConstraintLayout innerRoot = ViewBindings.findChildViewById(rootView, id);
      if (innerRoot == null) {
        break missingId;
      }

      // Cast only, with no lookup; a root that is not a CardView throws ClassCastException here,
      // after three lookups have passed.
      CardView rootCard = (CardView) rootView;

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SpinWheelBannerBinding((CardView) rootView, btnSpinTheWheel, bannerImage,
          innerRoot, rootCard, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
