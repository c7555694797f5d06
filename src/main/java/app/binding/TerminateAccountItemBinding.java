/*
 * Binds three children of an account row, all declared as plain TextView: action_toggle,
 * lbl_acc_terminate_hint and lbl_title_rate. bind checks them in that order and throws a
 * NullPointerException naming the first id not found. Otherwise it casts the root to
 * ConstraintLayout and stores the views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class TerminateAccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so any toggle behaviour is not part of the field's type and has to be
   * driven by the caller.
   */
  @NonNull
  public final TextView actionToggle;

  @NonNull
  public final TextView terminateHintLabel;

  @NonNull
  public final TextView titleRateLabel;

  private TerminateAccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionToggle, @NonNull TextView terminateHintLabel,
      @NonNull TextView titleRateLabel) {
    this.rootView = rootView;
    this.actionToggle = actionToggle;
    this.terminateHintLabel = terminateHintLabel;
    this.titleRateLabel = titleRateLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TerminateAccountItemBinding bind(@NonNull View rootView) {
    int id;
    // Shared exit for the three failed lookups. id retains whichever id was being checked.
    missingId: {
      id = R.id.action_toggle;
      TextView actionToggle = ViewBindings.findChildViewById(rootView, id);
      if (actionToggle == null) {
        break missingId;
      }

      id = R.id.lbl_acc_terminate_hint;
      TextView terminateHintLabel = ViewBindings.findChildViewById(rootView, id);
      if (terminateHintLabel == null) {
        break missingId;
      }

      id = R.id.lbl_title_rate;
      TextView titleRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleRateLabel == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout, even after all
      // three lookups succeed.
      return new TerminateAccountItemBinding((ConstraintLayout) rootView, actionToggle,
          terminateHintLabel, titleRateLabel);
    }
    // Example: if lbl_title_rate is absent, the first two lookups succeeded, and the message names
    // R.id.lbl_title_rate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
