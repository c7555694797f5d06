/*
 * Binds a row of a divider and four TextIdTextViews found by id under a ConstraintLayout root. Two
 * label pairs are looked up, type_lbl and value_lbl and then type_label and value_label, and all
 * four must exist. bind stops at the first missing id and throws a NullPointerException naming it.
 * The root is kept both as rootView and as rootLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.xms.R;

import sa.dalnevan.vm.view.TextIdTextView;

public final class TypeValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextIdTextView typeLbl;

  @NonNull
  public final TextIdTextView typeLabel;

  @NonNull
  public final TextIdTextView valueLabel;

  @NonNull
  public final TextIdTextView valueLbl;

  /**
   * The third parameter is stored as rootLayout; bind passes the same root object for it as for
   * the first parameter.
   */
  private TypeValueBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ConstraintLayout root, @NonNull TextIdTextView typeLbl,
      @NonNull TextIdTextView valueLbl, @NonNull TextIdTextView typeLabel, @NonNull TextIdTextView valueLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.rootLayout = root;
    this.typeLbl = typeLbl;
    this.valueLbl = valueLbl;
    this.typeLabel = typeLabel;
    this.valueLabel = valueLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast comes after the divider check, so a missing divider is reported before a wrong
      // root type would be.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = sa.friendimobile.vm.R.id.type_lbl;
      TextIdTextView typeLbl = ViewBindings.findChildViewById(rootView, id);
      if (typeLbl == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.value_lbl;
      TextIdTextView valueLbl = ViewBindings.findChildViewById(rootView, id);
      if (valueLbl == null) {
        break missingId;
      }

      // Checked after the type_lbl/value_lbl pair, so when both pairs are missing the message
      // names type_lbl.
      id = R.id.type_label;
      TextIdTextView typeLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeLabel == null) {
        break missingId;
      }

      id = R.id.value_label;
      TextIdTextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      return new TypeValueBinding((ConstraintLayout) rootView, divider, constraintLayout, typeLbl,
          valueLbl, typeLabel, valueLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
