/*
 * Binds a row of one image and two text views under a ConstraintLayout root, which is also exposed
 * as container. bind resolves the three children by id and then builds the binding. A missing
 * child stops binding with a NullPointerException naming its resource.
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

public final class ImageTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView description;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView leftImage;

  @NonNull
  public final TextIdTextView title;

  private ImageTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView description, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView leftImage, @NonNull TextIdTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.container = container;
    this.leftImage = leftImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // Checked in the order iv_left_image, lbl_description, lbl_title, and the first absent one is
    // named. For example, a row lacking both description and title reports lbl_description.
    missingId: {
      id = R.id.iv_left_image;
      AppCompatImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.lbl_description;
      TextIdTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Cast only after all lookups, so a wrong root type is reported as ClassCastException, not
      // as a missing view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ImageTextItemBinding((ConstraintLayout) rootView, description, container,
          leftImage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
