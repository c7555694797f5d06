/*
 * Wraps a small layout rooted in a ConstraintLayout that holds two plain TextViews and one generic
 * View. bind finds the three children by id in order and builds the binding only when all exist.
 * Otherwise it throws a NullPointerException naming the missing resource.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class DateLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View circleView;

  private DateLabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateText,
      @NonNull TextView labelText, @NonNull View circleView) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.labelText = labelText;
    this.circleView = circleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateLabelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // On a failed lookup, control leaves the block with id still set to the id that failed. For
    // example, if tv_label is absent, id holds R.id.tv_label and the message names it.
    missingId: {
      id = R.id.tv_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.v_circle;
      // circleView is held as a View, so only the presence of the id is checked here, not the view's
      // class.
      View circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new DateLabelBinding((ConstraintLayout) rootView, dateText, labelText, circleView);
    }
    // getResourceName turns the integer id into its full package:type/entry name. It throws
    // Resources.NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
