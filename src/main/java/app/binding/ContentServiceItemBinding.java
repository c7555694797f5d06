/*
 * Binds a card item whose root is a MaterialCardView and exposes its image and title as public
 * fields. bind finds the two children by ID and fails on the first one that is missing. It then
 * reuses the root itself as the container field, so container and getRoot() return the same
 * object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ContentServiceItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView contentImage;

  @NonNull
  public final TextIdTextView titleLabel;

  @NonNull
  public final MaterialCardView container;

  private ContentServiceItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView contentImage, @NonNull TextIdTextView titleLabel,
      @NonNull MaterialCardView container) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.titleLabel = titleLabel;
    this.container = container;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentServiceItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; a break leaves it on the missing ID, and the lines after
    // the block turn that ID into the error message.
    missingId: {
      id = R.id.img_content_service;
      AppCompatImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because ViewBindings.findChildViewById searches
      // only below the view it is given and never returns that view itself. A root that is not a
      // MaterialCardView fails here with ClassCastException.
      MaterialCardView container = (MaterialCardView) rootView;

      return new ContentServiceItemBinding((MaterialCardView) rootView, contentImage, titleLabel,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
