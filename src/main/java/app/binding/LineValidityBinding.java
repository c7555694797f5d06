/*
 * Binds a line-validity layout that was inflated elsewhere and exposes its three children as typed
 * fields. bind checks the children in a fixed order and throws a NullPointerException naming the
 * first one missing. Otherwise it casts the root to ConstraintLayout and wraps it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class LineValidityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView btnLineValidity;

  @NonNull
  public final TextView lblSubtitleRate;

  @NonNull
  public final TextIdTextView viewLineStatus;

  private LineValidityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView btnLineValidity, @NonNull TextView lblSubtitleRate,
      @NonNull TextIdTextView viewLineStatus) {
    this.rootView = rootView;
    this.btnLineValidity = btnLineValidity;
    this.lblSubtitleRate = lblSubtitleRate;
    this.viewLineStatus = viewLineStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineValidityBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the throw after the block names the first missing
    // child. For example, if only view_line_status is absent, the message names view_line_status.
    int id;
    missingId: {
      id = R.id.btn_line_validity;
      // findChildViewById is generic and casts to the declared type. A view with this id but a
      // different class passes the null check and then throws ClassCastException on this
      // assignment.
      TextIdTextView btnLineValidity = ViewBindings.findChildViewById(rootView, id);
      if (btnLineValidity == null) {
        break missingId;
      }

      id = R.id.lbl_subtitle_rate;
      TextView lblSubtitleRate = ViewBindings.findChildViewById(rootView, id);
      if (lblSubtitleRate == null) {
        break missingId;
      }

      id = R.id.view_line_status;
      TextIdTextView viewLineStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewLineStatus == null) {
        break missingId;
      }

      return new LineValidityBinding((ConstraintLayout) rootView, btnLineValidity, lblSubtitleRate,
          viewLineStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
