/*
 * Binds a total and value row. bind requires a total label and two auto-scrolling text views,
 * exposes the root both through getRoot and as container, and throws a NullPointerException naming
 * the first missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.autoscrollingtextview.AutoScrollingTextView;

public final class TotalValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView lblTotal;

  /**
   * lblValue and value are both AutoScrollingTextView, each found under its own id, lbl_value and
   * value, and both are required.
   */
  @NonNull
  public final AutoScrollingTextView lblValue;

  @NonNull
  public final AutoScrollingTextView value;

  @NonNull
  public final ConstraintLayout container;

  /**
   * container comes before value in the parameters even though value is declared first; bind
   * passes its arguments in this same order.
   */
  private TotalValueBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdTextView lblTotal,
      @NonNull AutoScrollingTextView lblValue, @NonNull ConstraintLayout container, @NonNull AutoScrollingTextView value) {
    this.rootView = rootView;
    this.lblTotal = lblTotal;
    this.lblValue = lblValue;
    this.container = container;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TotalValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lbl_total;
      TextIdTextView lblTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblTotal == null) {
        break missingId;
      }

      id = R.id.lbl_value;
      AutoScrollingTextView lblValue = ViewBindings.findChildViewById(rootView, id);
      if (lblValue == null) {
        break missingId;
      }

      // This cast sits between lookups: it runs only once both labels have been found, and a root
      // of another type then fails with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.value;
      AutoScrollingTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new TotalValueBinding((ConstraintLayout) rootView, lblTotal, lblValue, container, value);
    }
    // If value is the only missing view, id still equals R.id.value here, so the message names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
