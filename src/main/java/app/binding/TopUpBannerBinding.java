/*
 * Binds a top-up banner whose root is a LinearLayout holding a button, a background image, a logo,
 * a title, a subtitle and a vertical guideline. bind finds the children in a fixed order, aborting
 * with an exception that names the first missing id. It then stores the children, and the root a
 * second time as contentLayout, through the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class TopUpBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind fills it with the root itself, so contentLayout and getRoot()
   * return the same object.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Looked up first in bind but passed third to the constructor, after contentLayout and
   * backgroundImage.
   */
  @NonNull
  public final TextIdButton topUpButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextIdTextView subtitleText;

  @NonNull
  public final TextIdTextView titleText;

  /**
   * The last lookup in bind, and the only one that runs after the root cast.
   */
  @NonNull
  public final Guideline verticalGuideline;

  private TopUpBannerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView backgroundImage,
      @NonNull TextIdButton topUpButton, @NonNull ImageView logoImage,
      @NonNull TextIdTextView subtitleText, @NonNull TextIdTextView titleText,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.backgroundImage = backgroundImage;
    this.topUpButton = topUpButton;
    this.logoImage = logoImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // The ids are checked in alphabetical order of their names, not field order. When several are
    // missing, the first in this order is the one reported.
    missingId: {
      id = R.id.btn_top_up;
      TextIdButton topUpButton = ViewBindings.findChildViewById(rootView, id);
      if (topUpButton == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.lbl_subtitle;
      TextIdTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast happens midway: a root that is not a LinearLayout throws a ClassCastException
      // here, after the first five lookups but before the guideline is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.vertical_guid;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as contentLayout; this second cast cannot fail
      // because the one above already succeeded.
      return new TopUpBannerBinding((LinearLayout) rootView, contentLayout, backgroundImage,
          topUpButton, logoImage, subtitleText, titleText, verticalGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
