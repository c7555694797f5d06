/*
 * Binds an existing view with title, unit and value labels, and exposes the root ConstraintLayout
 * a second time as layout. There is no inflate, so the caller passes the view to bind. bind
 * resolves the three labels in order and throws NullPointerException at the first one that is
 * absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class TitleUnitValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView lblTitle;

  @NonNull
  public final TextIdTextView lblUnit;

  @NonNull
  public final TextIdTextView lblValue;

  /**
   * This field is not a child lookup. bind assigns the root itself, so layout and getRoot() always
   * refer to the same view.
   */
  @NonNull
  public final ConstraintLayout layout;

  private TitleUnitValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView lblTitle, @NonNull TextIdTextView lblUnit,
      @NonNull TextIdTextView lblValue, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.lblTitle = lblTitle;
    this.lblUnit = lblUnit;
    this.lblValue = lblValue;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * All three labels are required. A view missing any of them cannot be bound.
   */
  @NonNull
  public static TitleUnitValueBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its name.
    int id;
    missingId: {
      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.lbl_unit;
      TextIdTextView lblUnit = ViewBindings.findChildViewById(rootView, id);
      if (lblUnit == null) {
        break missingId;
      }

      id = R.id.lbl_value;
      TextIdTextView lblValue = ViewBindings.findChildViewById(rootView, id);
      if (lblValue == null) {
        break missingId;
      }

      // This cast runs after the label lookups. A root of another type throws ClassCastException
      // here.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new TitleUnitValueBinding((ConstraintLayout) rootView, lblTitle, lblUnit, lblValue, 
          layout);
    }
    // For example, a missing lbl_unit leaves id set to that ID, and the message ends in
    // id/lbl_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
