/*
 * Holds typed references to the views of an action bar layout with a ConstraintLayout root, a
 * divider line and an offers label. Callers inflate the layout themselves and pass its root to
 * bind, the only factory here. bind finds both children by id in order and returns a new instance
 * only when both are present.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ActionBarOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionbarLine;

  @NonNull
  public final TextIdTextView lblViewOffers;

  private ActionBarOffersBinding(@NonNull ConstraintLayout rootView, @NonNull View actionbarLine,
      @NonNull TextIdTextView lblViewOffers) {
    this.rootView = rootView;
    this.actionbarLine = actionbarLine;
    this.lblViewOffers = lblViewOffers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarOffersBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the exception below. If both views are
    // absent, only actionbar_line is named, because it is checked first.
    missingId: {
      id = R.id.actionbar_line;
      View actionbarLine = ViewBindings.findChildViewById(rootView, R.id.actionbar_line);
      if (actionbarLine == null) {
        break missingId;
      }

      id = R.id.lbl_view_offers;
      TextIdTextView lblViewOffers = ViewBindings.findChildViewById(rootView, id);
      if (lblViewOffers == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than as a missing id.
      return new ActionBarOffersBinding((ConstraintLayout) rootView, actionbarLine, lblViewOffers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
