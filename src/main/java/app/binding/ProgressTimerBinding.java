/*
 * Binds a progress indicator and its time label from an existing view. It has only bind and no
 * inflate, so the caller must supply a root view that is already inflated. bind casts the root to
 * ConstraintLayout, looks up the two child IDs, and throws NullPointerException naming whichever
 * one is missing first.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.CustomProgressBar;

public final class ProgressTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lblTime;

  /**
   * The same object as the root, obtained by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomProgressBar progressIndicator;

  private ProgressTimerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView lblTime,
      @NonNull ConstraintLayout container, @NonNull CustomProgressBar progressIndicator) {
    this.rootView = rootView;
    this.lblTime = lblTime;
    this.container = container;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must already contain lbl_time and progress_indicator; the caller owns inflating and
   * attaching it.
   */
  @NonNull
  public static ProgressTimerBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.lbl_time;
      TextView lblTime = ViewBindings.findChildViewById(rootView, id);
      if (lblTime == null) {
        break missingId;
      }

      // Placed between the two lookups, so a root of the wrong type throws ClassCastException only
      // after lbl_time has been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.progress_indicator;
      CustomProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      return new ProgressTimerBinding((ConstraintLayout) rootView, lblTime, container,
          progressIndicator);
    }
    // Reached only through a break, so id holds lbl_time or progress_indicator, whichever lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
