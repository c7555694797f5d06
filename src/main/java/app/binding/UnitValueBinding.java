/*
 * Binds a unit-and-value layout on a ConstraintLayout root: a unit label, a value label, a circle
 * view, a nested action ConstraintLayout, a unit-value label and a text view named ring. bind
 * resolves these in order, reuses the root as contentLayout, and throws with the first missing
 * id's resource name.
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

public final class UnitValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set by bind to the root itself, so it and getRoot() refer to the same layout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View circleView;

  @NonNull
  public final TextIdTextView lblUnit;

  /**
   * Unlike contentLayout, this nested layout is a real child found by R.id.action_view.
   */
  @NonNull
  public final ConstraintLayout actionView;

  @NonNull
  public final TextIdTextView lblUnitValue;

  /**
   * Declared as a plain TextView, so any TextView subclass found under R.id.ring is accepted.
   */
  @NonNull
  public final TextView ring;

  @NonNull
  public final TextIdTextView lblValue;

  /**
   * The parameter order (lblUnit, lblValue, then actionView) differs from the field declaration
   * order, so calls must follow this parameter list.
   */
  private UnitValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View circleView,
      @NonNull TextIdTextView lblUnit, @NonNull TextIdTextView lblValue, @NonNull ConstraintLayout actionView, @NonNull TextIdTextView lblUnitValue, @NonNull TextView ring) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.circleView = circleView;
    this.lblUnit = lblUnit;
    this.lblValue = lblValue;
    this.actionView = actionView;
    this.lblUnitValue = lblUnitValue;
    this.ring = ring;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitValueBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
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

      // The cast runs after the two label lookups succeed. A root of another type raises a
      // ClassCastException before the circle view is looked for.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.view_circle;
      View circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.action_view;
      ConstraintLayout actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.lbl_unit_value;
      TextIdTextView lblUnitValue = ViewBindings.findChildViewById(rootView, id);
      if (lblUnitValue == null) {
        break missingId;
      }

      id = R.id.ring;
      TextView ring = ViewBindings.findChildViewById(rootView, id);
      if (ring == null) {
        break missingId;
      }

      // This second cast of the root cannot fail, because the cast above already succeeded.
      return new UnitValueBinding((ConstraintLayout) rootView, contentLayout, circleView, lblUnit,
          lblValue, actionView, lblUnitValue, ring);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
