/*
 * Binds a banner card laid out as a ConstraintLayout, exposing thirteen required child views plus
 * the root itself. bind walks the ids in a fixed order: the camel-case ones first, then the
 * snake_case ones. The first lookup that returns null ends the walk, and a NullPointerException is
 * raised naming that id. Similar-looking pairs such as tvTitle and title_text, or ivBackground and
 * background_image, are separate ids and all must be present. The resulting object only stores
 * references and has no further behaviour.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class CardBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivMainIcon;

  /**
   * Refers to the same object as rootView. bind obtains it by casting the argument, not by id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextIdTextView tvDescription;

  @NonNull
  public final TextIdTextView tvDescriptionSecond;

  @NonNull
  public final TextIdTextView tvSubTitle;

  /**
   * Typed as AppCompatImageView, unlike ivBackground and mainIcon, which are plain ImageView. The
   * view under background_image must therefore be that class or a subclass, or assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final TextIdTextView descriptionSecondText;

  @NonNull
  public final TextIdTextView descriptionText;

  @NonNull
  public final ImageView mainIcon;

  @NonNull
  public final TextIdTextView subTitleText;

  @NonNull
  public final TextIdTextView titleText;

  @NonNull
  public final TextIdTextView tvTitle;

  /**
   * bind fills these positionally. Eight TextIdTextView parameters sit side by side, so an
   * ordering mistake would compile and silently attach text to the wrong view.
   */
  private CardBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivMainIcon, @NonNull ConstraintLayout root,
      @NonNull TextIdTextView tvDescription, @NonNull TextIdTextView tvDescriptionSecond,
      @NonNull TextIdTextView tvSubTitle, @NonNull TextIdTextView tvTitle, @NonNull AppCompatImageView backgroundImage, @NonNull TextIdTextView descriptionSecondText, @NonNull TextIdTextView descriptionText, @NonNull ImageView mainIcon, @NonNull TextIdTextView subTitleText, @NonNull TextIdTextView titleText) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivMainIcon = ivMainIcon;
    this.root = root;
    this.tvDescription = tvDescription;
    this.tvDescriptionSecond = tvDescriptionSecond;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.backgroundImage = backgroundImage;
    this.descriptionSecondText = descriptionSecondText;
    this.descriptionText = descriptionText;
    this.mainIcon = mainIcon;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBannerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path. id always holds
    // the last id attempted, which on a break is exactly the one not found.
    missingId: {
      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivMainIcon;
      ImageView ivMainIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMainIcon == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of the wrong class throws ClassCastException
      // before tvDescription and the later ids are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvDescription;
      TextIdTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDescriptionSecond;
      TextIdTextView tvDescriptionSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionSecond == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextIdTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextIdTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.background_image;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.description_second_text;
      TextIdTextView descriptionSecondText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSecondText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextIdTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Declared as ImageView, so any ImageView subclass under main_icon is accepted.
      id = R.id.main_icon;
      ImageView mainIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainIcon == null) {
        break missingId;
      }

      id = R.id.sub_title_text;
      TextIdTextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextIdTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The argument list must match the
      // constructor's parameter order, not the field order.
      return new CardBannerBinding((ConstraintLayout) rootView, ivBackground, ivMainIcon, root,
          tvDescription, tvDescriptionSecond, tvSubTitle, tvTitle, backgroundImage, descriptionSecondText, descriptionText, mainIcon, subTitleText, titleText);
    }
    // The id still refers to the failing lookup. The message uses its full resource name so the
    // absent view can be identified without knowing numeric ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
