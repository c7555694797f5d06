/*
 * Binds a row whose root must be a ConstraintLayout and exposes its lbl_number child as
 * numberLabel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

/**
 * Binds a ConstraintLayout whose only required child is lbl_number.
 */
public final class EpoxyItemRecentlySentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView numberLabel;

  private EpoxyItemRecentlySentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView numberLabel) {
    this.rootView = rootView;
    this.numberLabel = numberLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming lbl_number if it is absent, or ClassCastException if
   * rootView is not a ConstraintLayout.
   */
  @NonNull
  public static EpoxyItemRecentlySentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lbl_number;
      // Declared as TextView, so any TextView subclass carrying this id is accepted, while a view
      // of another class fails here with ClassCastException.
      TextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      // The root is cast only after lbl_number is found, so a missing label is reported before a
      // wrong root type.
      return new EpoxyItemRecentlySentBinding((ConstraintLayout) rootView, numberLabel);
    }
    // Reached only through the break, so id here always holds lbl_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
