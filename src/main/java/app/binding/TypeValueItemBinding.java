/*
 * Binds the type-value item layout to typed fields for a circle shape view, a close icon, a type
 * label and an auto-scrolling value label, with its ConstraintLayout root also exposed as
 * rootLayout. bind checks the four children in that order. It constructs the holder only when all
 * exist, and otherwise throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.autoscrollingtextview.AutoScrollingTextView;

public final class TypeValueItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View circleShape;

  @NonNull
  public final AppCompatImageView icClose;

  @NonNull
  public final TextIdTextView lblType;

  /**
   * Typed as AutoScrollingTextView, unlike the type label, so callers reach that class's members
   * directly. The view under lbl_value must be of that class, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AutoScrollingTextView lblValue;

  @NonNull
  public final ConstraintLayout rootLayout;

  private TypeValueItemBinding(@NonNull ConstraintLayout rootView, @NonNull View circleShape,
      @NonNull AppCompatImageView icClose, @NonNull TextIdTextView lblType,
      @NonNull AutoScrollingTextView lblValue, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.circleShape = circleShape;
    this.icClose = icClose;
    this.lblType = lblType;
    this.lblValue = lblValue;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeValueItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circle_shape;
      View circleShape = ViewBindings.findChildViewById(rootView, id);
      if (circleShape == null) {
        break missingId;
      }

      id = R.id.ic_close;
      AppCompatImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.lbl_type;
      TextIdTextView lblType = ViewBindings.findChildViewById(rootView, id);
      if (lblType == null) {
        break missingId;
      }

      id = R.id.lbl_value;
      AutoScrollingTextView lblValue = ViewBindings.findChildViewById(rootView, id);
      if (lblValue == null) {
        break missingId;
      }

      // The root is cast after all four lookups, so missing children are reported before a wrong
      // root type. rootLayout and the private rootView end up the same object.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new TypeValueItemBinding((ConstraintLayout) rootView, circleShape, icClose, lblType,
          lblValue, rootLayout);
    }
    // For example, with only lbl_value absent, id still holds R.id.lbl_value and the message ends
    // with id/lbl_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
