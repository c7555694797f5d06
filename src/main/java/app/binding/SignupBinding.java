/*
 * Exposes the signup activity layout as typed fields: a fragment frame and a progress indicator
 * inside a ConstraintLayout root. The inflate methods build the view from R.layout.activity_signup
 * and hand it to bind. bind resolves the two children and throws with the missing view's resource
 * name if either one is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.VirginProgressIndicator;

/**
 * View binding for the activity_signup layout.
 */
public final class SignupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerFragment;

  @NonNull
  public final VirginProgressIndicator progressIndicator;

  @NonNull
  public final ConstraintLayout container;

  private SignupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerFragment,
      @NonNull VirginProgressIndicator progressIndicator, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
    this.progressIndicator = progressIndicator;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params only. Attaching is done by the addView call,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the path after the block can name whichever view was
    // missing.
    int id;
    missingId: {
      id = R.id.container_fragment;
      FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      VirginProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The cast runs only after both lookups pass. The same ConstraintLayout is then passed for
      // both rootView and container.
      ConstraintLayout container = (ConstraintLayout) rootView;
      return new SignupBinding(container, containerFragment, progressIndicator, container);
    }
    // Reached only by a break. For example, a missing progress indicator yields a message ending
    // in id/progress_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
