/*
 * Binds a single TextView, lbl_acc_terminate_hint, inside a ConstraintLayout root. bind either
 * returns a binding holding both views or throws a NullPointerException naming that id when the
 * TextView is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class TerminateHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lblAccTerminateHint;

  private TerminateHintBinding(@NonNull ConstraintLayout rootView, @NonNull TextView lblAccTerminateHint) {
    this.rootView = rootView;
    this.lblAccTerminateHint = lblAccTerminateHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TerminateHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lbl_acc_terminate_hint;
      TextView lblAccTerminateHint = ViewBindings.findChildViewById(rootView, id);
      if (lblAccTerminateHint == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout; another root type raises
      // ClassCastException instead of the missing-view error.
      return new TerminateHintBinding((ConstraintLayout) rootView, lblAccTerminateHint);
    }
    // The only id that can be reported here is lbl_acc_terminate_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
