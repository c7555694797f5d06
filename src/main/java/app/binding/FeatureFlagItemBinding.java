/*
 * Pairs a CheckBox with a TextIdTextView found under a ConstraintLayout root. bind checks the
 * CheckBox first, then the text view, and either builds the holder or throws an exception naming
 * the missing id.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class FeatureFlagItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox flagCheckBox;

  @NonNull
  public final TextIdTextView flagText;

  private FeatureFlagItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox flagCheckBox, @NonNull TextIdTextView flagText) {
    this.rootView = rootView;
    this.flagCheckBox = flagCheckBox;
    this.flagText = flagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureFlagItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cb_flag_state;
      CheckBox flagCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (flagCheckBox == null) {
        break missingId;
      }

      id = R.id.tv_feature_flag;
      TextIdTextView flagText = ViewBindings.findChildViewById(rootView, id);
      if (flagText == null) {
        break missingId;
      }

      // Unlike several other bindings here, no container alias is kept. The root is reachable only
      // through getRoot, and the cast throws ClassCastException if it is not a ConstraintLayout.
      return new FeatureFlagItemBinding((ConstraintLayout) rootView, flagCheckBox, flagText);
    }
    // id holds cb_flag_state or tv_feature_flag, depending on which lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
