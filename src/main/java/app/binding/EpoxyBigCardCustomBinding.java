/*
 * Wraps an already inflated card view whose root is a ConstraintLayout, giving typed access to its
 * banner image, its banner background and three text views. Only bind is offered, so whatever
 * inflates the layout must pass the root in. bind resolves the children by id and either returns
 * the full binding or throws, naming the first missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class EpoxyBigCardCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bannerImage;

  @NonNull
  public final ShapeableImageView bannerBackground;

  /**
   * Refers to the same ConstraintLayout object as rootView and getRoot, so a change made through
   * either reference affects one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextIdTextView startNowText;

  @NonNull
  public final TextIdTextView subtitleText;

  @NonNull
  public final TextIdTextView titleText;

  private EpoxyBigCardCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bannerImage, @NonNull ShapeableImageView bannerBackground,
      @NonNull ConstraintLayout container, @NonNull TextIdTextView startNowText,
      @NonNull TextIdTextView subtitleText, @NonNull TextIdTextView titleText) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerBackground = bannerBackground;
    this.container = container;
    this.startNowText = startNowText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyBigCardCustomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which names the failure.
    int id;
    // Lookups follow the alphabetical order of the id names. If img_banner_bg and text_title are
    // both missing, only img_banner_bg is reported.
    missingId: {
      id = R.id.img_banner;
      AppCompatImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.img_banner_bg;
      ShapeableImageView bannerBackground = ViewBindings.findChildViewById(rootView, id);
      if (bannerBackground == null) {
        break missingId;
      }

      // Taken by a cast, not a lookup, because findChildViewById searches only below the view it
      // is given. The root's own id would never be found among its children.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.text_start_now;
      TextIdTextView startNowText = ViewBindings.findChildViewById(rootView, id);
      if (startNowText == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextIdTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextIdTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new EpoxyBigCardCustomBinding((ConstraintLayout) rootView, bannerImage, bannerBackground,
          container, startNowText, subtitleText, titleText);
    }
    // getResourceName turns the numeric id into a readable name, such as one ending in
    // id/text_title, and the message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
