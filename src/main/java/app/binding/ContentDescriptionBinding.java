/*
 * Binds a layout whose root is a ConstraintLayout to fields for its two images and four text
 * views, and exposes the root itself under a second name. bind finds each child in turn and stops
 * at the first absent one to throw with its resource name; otherwise it passes all of them to the
 * private constructor. Both getRoot and contentLayout return the object that was passed to bind.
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

public final class ContentDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final ImageView mainIcon;

  /**
   * The same object as rootView: bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextIdTextView descriptionText;

  @NonNull
  public final TextIdTextView secondDescriptionText;

  @NonNull
  public final TextIdTextView subTitleText;

  @NonNull
  public final TextIdTextView titleText;

  private ContentDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentImage, @NonNull ImageView mainIcon,
      @NonNull ConstraintLayout contentLayout, @NonNull TextIdTextView descriptionText,
      @NonNull TextIdTextView secondDescriptionText, @NonNull TextIdTextView subTitleText,
      @NonNull TextIdTextView titleText) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.mainIcon = mainIcon;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
    this.secondDescriptionText = secondDescriptionText;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivContent;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.ivMainIcon;
      ImageView mainIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainIcon == null) {
        break missingId;
      }

      // No id is assigned for this step because it is not a lookup; a root of another class throws
      // ClassCastException here, before the remaining text views are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tvDescription;
      TextIdTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvDescriptionSecond;
      TextIdTextView secondDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (secondDescriptionText == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextIdTextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextIdTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView and contentLayout receive the same cast root, so the binding holds it twice under
      // different names.
      return new ContentDescriptionBinding((ConstraintLayout) rootView, contentImage, mainIcon,
          contentLayout, descriptionText, secondDescriptionText, subTitleText, titleText);
    }
    // Reached only through a break, so id is always the last lookup attempted, for example
    // R.id.tvSubTitle if the subtitle view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
