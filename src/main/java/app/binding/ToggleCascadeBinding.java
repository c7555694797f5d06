/*
 * Binds a toggle row that has an image, a text and an inner container. bind looks up the three
 * children in order, stores the row itself as root, and returns the binding. getRoot and root give
 * the same view.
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

public final class ToggleCascadeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgToggle;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextIdTextView tvCascade;

  /**
   * tvCascade comes before container here, which differs from the order in which the fields are
   * declared.
   */
  private ToggleCascadeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgToggle, @NonNull ConstraintLayout root,
      @NonNull TextIdTextView tvCascade, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.imgToggle = imgToggle;
    this.root = root;
    this.tvCascade = tvCascade;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleCascadeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_toggle;
      AppCompatImageView imgToggle = ViewBindings.findChildViewById(rootView, id);
      if (imgToggle == null) {
        break missingId;
      }

      // The cast comes after img_toggle is found, so a missing image is reported before a wrong
      // root type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_cascade;
      TextIdTextView tvCascade = ViewBindings.findChildViewById(rootView, id);
      if (tvCascade == null) {
        break missingId;
      }

      id = R.id.container;
      // container is a child found by id and is distinct from root, which is the row itself.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new ToggleCascadeBinding((ConstraintLayout) rootView, imgToggle, root, tvCascade, container);
    }
    // id still holds the first lookup that failed, so the message names exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
