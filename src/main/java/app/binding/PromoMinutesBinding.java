/*
 * Wraps a layout whose ConstraintLayout root holds a single promo-minutes label. bind is the only
 * way in: it looks the label up by id, throws naming that id if it is absent, and otherwise
 * returns the binding. There is no inflate method, so the root must already exist.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PromoMinutesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView lblPromoMinutes;

  private PromoMinutesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView lblPromoMinutes) {
    this.rootView = rootView;
    this.lblPromoMinutes = lblPromoMinutes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoMinutesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.lbl_promo_minutes;
      TextIdTextView lblPromoMinutes = ViewBindings.findChildViewById(rootView, id);
      if (lblPromoMinutes == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even though
      // the label was found.
      return new PromoMinutesBinding((ConstraintLayout) rootView, lblPromoMinutes);
    }
    // Reached only when the label lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
