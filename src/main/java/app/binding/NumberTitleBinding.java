/*
 * Binds a ConstraintLayout holding a number label and a title label next to a barrier, and exposes
 * the root a second time as layout. bind requires the barrier and both labels, checks them in that
 * order, and throws on the first one that is missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lokalise.sdk.R;

import sa.dalnevan.vm.view.TextIdTextView;

public final class NumberTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextIdTextView lblNumber;

  @NonNull
  public final TextIdTextView lblTitle;

  private NumberTitleBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout layout, @NonNull TextIdTextView lblNumber,
      @NonNull TextIdTextView lblTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.layout = layout;
    this.lblNumber = lblNumber;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The barrier ID comes from the R class imported at the top, while the two labels below use
      // the fully qualified app R. Both sets of IDs must exist in the inflated layout for binding
      // to succeed.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // This cast runs before the label lookups. If the root is not a ConstraintLayout, it fails
      // with ClassCastException rather than the missing-ID error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = sa.friendimobile.vm.R.id.lbl_number;
      TextIdTextView lblNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblNumber == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      return new NumberTitleBinding((ConstraintLayout) rootView, barrier, layout, lblNumber,
          lblTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
