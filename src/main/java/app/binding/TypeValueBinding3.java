/*
 * Binds a two-label row (lblType and lblValue) whose root is a ConstraintLayout, from a view that
 * is already inflated. It has only bind: bind casts the root, looks up the two labels by ID, and
 * throws NullPointerException naming the first one missing. The root is exposed both through
 * getRoot and through the layout field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class TypeValueBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root, obtained by a cast rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextIdTextView lblType;

  @NonNull
  public final TextIdTextView lblValue;

  private TypeValueBinding3(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull TextIdTextView lblType, @NonNull TextIdTextView lblValue) {
    this.rootView = rootView;
    this.layout = layout;
    this.lblType = lblType;
    this.lblValue = lblValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeValueBinding3 bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // before id is ever assigned and before the missing-view path can run.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.lbl_type;
      TextIdTextView lblType = ViewBindings.findChildViewById(rootView, id);
      if (lblType == null) {
        break missingId;
      }

      id = R.id.lbl_value;
      TextIdTextView lblValue = ViewBindings.findChildViewById(rootView, id);
      if (lblValue == null) {
        break missingId;
      }

      // Reached only when both labels were found, so neither field is ever null.
      return new TypeValueBinding3((ConstraintLayout) rootView, layout, lblType, lblValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
