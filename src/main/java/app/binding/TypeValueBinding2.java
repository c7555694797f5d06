/*
 * Binds a ConstraintLayout row with a type label, an auto-scrolling value text, an action button
 * and a unit label. bind finds all four by id and returns an immutable holder, or throws an
 * exception naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.dalnevan.vm.view.TextIdButton;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.autoscrollingtextview.AutoScrollingTextView;

public final class TypeValueBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView typeText;

  @NonNull public final TextIdButton actionButton;

  @NonNull public final TextView unitText;

  @NonNull
  public final AutoScrollingTextView valueText;

  /**
   * Parameters are ordered type, value, button, unit, matching the lookup order in bind rather
   * than the field declaration order.
   */
  private TypeValueBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView typeText,
      @NonNull AutoScrollingTextView valueText, @NonNull TextIdButton actionButton, @NonNull TextView unitText) {
    this.rootView = rootView;
    this.typeText = typeText;
    this.valueText = valueText;
    this.actionButton = actionButton;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeValueBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lbl_type;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.lbl_value;
      // The result is assigned as AutoScrollingTextView, so the view with id lbl_value must be
      // that class or a subclass; otherwise the assignment throws ClassCastException.
      AutoScrollingTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.action_button;
      TextIdButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.unit_text;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // No container alias is kept; the root is reachable only through getRoot, and the cast
      // throws if the root is not a ConstraintLayout.
      return new TypeValueBinding2((ConstraintLayout) rootView, typeText, valueText, actionButton, unitText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
