/*
 * Binds a ConstraintLayout root that must contain a text view with id tv_feature_flag, exposing it
 * as a final field once bind has found it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class FeatureFlagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView featureFlagText;

  private FeatureFlagBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView featureFlagText) {
    this.rootView = rootView;
    this.featureFlagText = featureFlagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureFlagBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A single lookup guards construction: on null the block is left with id set to
    // tv_feature_flag, whose resource name ends the error message; otherwise the root is cast and
    // both views are stored.
    missingId: {
      id = R.id.tv_feature_flag;
      TextIdTextView featureFlagText = ViewBindings.findChildViewById(rootView, id);
      if (featureFlagText == null) {
        break missingId;
      }

      return new FeatureFlagBinding((ConstraintLayout) rootView, featureFlagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
