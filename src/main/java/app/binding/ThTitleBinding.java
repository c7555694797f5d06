/*
 * Wraps a small title layout whose root is a ConstraintLayout, exposing its single text view
 * through bind, which throws if that view is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class ThTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lblThTitle;

  private ThTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView lblThTitle) {
    this.rootView = rootView;
    this.lblThTitle = lblThTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only a bind factory is offered, so the view must be inflated elsewhere. The root must be a
   * ConstraintLayout with an lbl_th_title descendant.
   */
  @NonNull
  public static ThTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lbl_th_title;
      TextView lblThTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblThTitle == null) {
        break missingId;
      }

      // The cast follows the lookup, so a root of another type fails here with ClassCastException,
      // even though the label was found.
      return new ThTitleBinding((ConstraintLayout) rootView, lblThTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
