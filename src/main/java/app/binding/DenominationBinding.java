/*
 * Wraps an already inflated layout whose root is a ConstraintLayout holding one denomination
 * label. bind requires only the lbl_denomination child and throws a NullPointerException naming
 * that id if it is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class DenominationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView lblDenomination;

  @NonNull
  public final ConstraintLayout container;

  private DenominationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView lblDenomination,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.lblDenomination = lblDenomination;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DenominationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.lbl_denomination;
      TextIdTextView lblDenomination = ViewBindings.findChildViewById(rootView, id);
      if (lblDenomination == null) {
        break missingId;
      }

      // The container field is the root view itself, cast rather than looked up, so it needs no
      // missing-id check and getRoot and container return the same object; a root of another type
      // fails this cast with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new DenominationBinding((ConstraintLayout) rootView, lblDenomination, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
