/*
 * Binds a list-item layout that holds an image, a divider, a CustomProgressBar and a title label;
 * its root is available both from getRoot and as contentLayout. bind resolves the children in
 * order and throws on the first one absent; otherwise it constructs the binding through the
 * private constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.CustomProgressBar;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ProgressItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemImage;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextIdTextView titleLabel;

  private ProgressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemImage, @NonNull View divider,
      @NonNull CustomProgressBar progressBar, @NonNull ConstraintLayout contentLayout,
      @NonNull TextIdTextView titleLabel) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.divider = divider;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_item;
      AppCompatImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      // The id value is read from org.xms.R, not from the app's own R, and the divider is found
      // only if the layout's view carries that same value.
      id = org.xms.R.id.line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Likewise read from com.facebook.login.R; the view found must also be a CustomProgressBar,
      // or the assignment throws ClassCastException.
      id = com.facebook.login.R.id.progress_bar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so no id is recorded for this step.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.title_lbl;
      TextIdTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new ProgressItemBinding((ConstraintLayout) rootView, itemImage, divider, progressBar,
          contentLayout, titleLabel);
    }
    // getResourceName also resolves the ids taken from the other R classes, so the message names
    // the divider or progress bar if either is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
