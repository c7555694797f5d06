/*
 * Binds a banner layout whose root is a ConstraintLayout to typed, final references for its child
 * views. The static bind method looks up each required child by id in a fixed order. It stops at
 * the first one that is absent and throws with that id's resource name; otherwise it hands every
 * view to the private constructor. getRoot returns the same root that was bound.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class BannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bannerImage;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextIdTextView textGenerateNow;

  @NonNull
  public final TextIdTextView subtitleText;

  @NonNull
  public final TextIdTextView textTitle;

  @NonNull
  public final View bannerBackground;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextIdTextView startNowText;

  @NonNull
  public final TextIdTextView titleText;

  @NonNull
  public final View view;

  /**
   * Only bind calls this, and only once every lookup has succeeded. The argument order differs
   * from the field order, with view passed before bannerBackground.
   */
  private BannerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bannerImage,
      @NonNull ConstraintLayout content, @NonNull TextIdTextView textGenerateNow,
      @NonNull TextIdTextView subtitleText, @NonNull TextIdTextView textTitle,
      @NonNull View view, @NonNull View bannerBackground, @NonNull ConstraintLayout container, @NonNull TextIdTextView startNowText, @NonNull TextIdTextView titleText) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.content = content;
    this.textGenerateNow = textGenerateNow;
    this.subtitleText = subtitleText;
    this.textTitle = textTitle;
    this.view = view;
    this.bannerBackground = bannerBackground;
    this.container = container;
    this.startNowText = startNowText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * findChildViewById searches through the root's children, so the root's own id is never matched.
   * If rootView is not a ViewGroup, the first lookup yields null and img_banner is reported
   * missing.
   */
  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // The id of the first missing required view is reported in the exception below.
    int id;
    // The block ends in a return, so the code after it runs only through a break, with id holding
    // the view that was not found.
    missingId: {
      AppCompatImageView bannerImage = ViewBindings.findChildViewById(rootView, R.id.img_banner);
      if (bannerImage == null) {
        id = R.id.img_banner;
        break missingId;
      }

      // content is the root itself rather than a lookup. The cast throws ClassCastException for a
      // root that is not a ConstraintLayout, but only after img_banner was found.
      ConstraintLayout content = (ConstraintLayout) rootView;

      TextIdTextView textGenerateNow = ViewBindings.findChildViewById(rootView, R.id.text_generate_now);
      if (textGenerateNow == null) {
        id = R.id.text_generate_now;
        break missingId;
      }

      TextIdTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.text_subtitle);
      if (subtitleText == null) {
        id = R.id.text_subtitle;
        break missingId;
      }

      TextIdTextView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
      if (textTitle == null) {
        id = R.id.text_title;
        break missingId;
      }

      View view = ViewBindings.findChildViewById(rootView, R.id.view);
      if (view == null) {
        id = R.id.view;
        break missingId;
      }

      // From here id is set before each lookup instead of after the null check. Either way, if
      // banner_background is absent, id equals R.id.banner_background when the break runs.
      id = R.id.banner_background;
      View bannerBackground = ViewBindings.findChildViewById(rootView, id);
      if (bannerBackground == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.start_now_text;
      TextIdTextView startNowText = ViewBindings.findChildViewById(rootView, id);
      if (startNowText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextIdTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new BannerBinding((ConstraintLayout) rootView, bannerImage, content, textGenerateNow,
          subtitleText, textTitle, view, bannerBackground, container, startNowText, titleText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
