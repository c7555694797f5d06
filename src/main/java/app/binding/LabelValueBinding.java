/*
 * Binds an already inflated label and value row to typed fields. bind is the only factory because
 * the constructor is private. bind finds six TextView children by ID in order and also exposes the
 * ConstraintLayout root as container. It throws a NullPointerException naming the first ID it
 * cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class LabelValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lblLabel;

  @NonNull
  public final TextView lblValue;

  @NonNull
  public final TextView lblValueInfo;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView valueInfo;

  @NonNull
  public final ConstraintLayout container;

  /**
   * All six TextView parameters share a type, so swapping two arguments in bind still compiles and
   * binds fields to the wrong views without any error.
   */
  private LabelValueBinding(@NonNull ConstraintLayout rootView, @NonNull TextView lblLabel,
      @NonNull TextView lblValue, @NonNull TextView lblValueInfo,
      @NonNull ConstraintLayout container, @NonNull TextView label, @NonNull TextView value, @NonNull TextView valueInfo) {
    this.rootView = rootView;
    this.lblLabel = lblLabel;
    this.lblValue = lblValue;
    this.lblValueInfo = lblValueInfo;
    this.container = container;
    this.label = label;
    this.value = value;
    this.valueInfo = valueInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelValueBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be named in the exception.
    int id;
    // A break jumps to the throw with id holding the failed ID. For example, if lbl_label,
    // lbl_value and lbl_value_info are found but label is not, id is R.id.label and the message
    // names it.
    missingId: {
      id = R.id.lbl_label;
      TextView lblLabel = ViewBindings.findChildViewById(rootView, id);
      if (lblLabel == null) {
        break missingId;
      }

      id = R.id.lbl_value;
      TextView lblValue = ViewBindings.findChildViewById(rootView, id);
      if (lblValue == null) {
        break missingId;
      }

      id = R.id.lbl_value_info;
      TextView lblValueInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblValueInfo == null) {
        break missingId;
      }

      // Because the cast happens mid-way, a root that is not a ConstraintLayout throws
      // ClassCastException before label, value and value_info are looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.value_info;
      TextView valueInfo = ViewBindings.findChildViewById(rootView, id);
      if (valueInfo == null) {
        break missingId;
      }

      return new LabelValueBinding((ConstraintLayout) rootView, lblLabel, lblValue, lblValueInfo,
          container, label, value, valueInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
