/*
 * Binds a chart detail row made of a shape view and two auto-scrolling labels inside a
 * ConstraintLayout root. bind finds the three children by ID and throws with the resource name of
 * the first one missing. It reuses the root view itself for the root field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.autoscrollingtextview.AutoScrollingTextView;

public final class EpoxyDpsChartDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View circleShape;

  @NonNull
  public final AutoScrollingTextView lblName;

  @NonNull
  public final AutoScrollingTextView lblValue;

  /**
   * This is the same view as rootView, not a child.
   */
  @NonNull
  public final ConstraintLayout root;

  private EpoxyDpsChartDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull View circleShape,
      @NonNull AutoScrollingTextView lblName, @NonNull AutoScrollingTextView lblValue,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.circleShape = circleShape;
    this.lblName = lblName;
    this.lblValue = lblValue;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyDpsChartDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.circle_shape;
      View circleShape = ViewBindings.findChildViewById(rootView, id);
      if (circleShape == null) {
        break missingId;
      }

      id = R.id.lbl_name;
      AutoScrollingTextView lblName = ViewBindings.findChildViewById(rootView, id);
      if (lblName == null) {
        break missingId;
      }

      id = R.id.lbl_value;
      AutoScrollingTextView lblValue = ViewBindings.findChildViewById(rootView, id);
      if (lblValue == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new EpoxyDpsChartDetailsBinding((ConstraintLayout) rootView, circleShape, lblName, lblValue,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
