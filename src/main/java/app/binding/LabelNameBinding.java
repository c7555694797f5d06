/*
 * Binds a label layout. The root doubles as the container field, and the label text view is the
 * single required child. bind throws a NullPointerException naming the label's id if that child is
 * missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class LabelNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private root, exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextIdTextView labelName;

  private LabelNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextIdTextView labelName) {
    this.rootView = rootView;
    this.container = container;
    this.labelName = labelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before the label is checked; the root is taken by cast because
      // findChildViewById does not match the root view itself.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.label_name;
      TextIdTextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      return new LabelNameBinding((ConstraintLayout) rootView, container, labelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
