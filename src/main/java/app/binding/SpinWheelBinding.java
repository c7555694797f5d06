/*
 * Inflates the activity_spin_the_wheel layout, or wraps an existing tree with a ConstraintLayout
 * root. It exposes a FrameLayout container, plus the root again as spinTheWheel. Both inflate
 * overloads end in bind, which makes a single lookup and throws when container_fragment is
 * missing.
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

public final class SpinWheelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerFragment;

  @NonNull
  public final ConstraintLayout spinTheWheel;

  private SpinWheelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerFragment, @NonNull ConstraintLayout spinTheWheel) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
    this.spinTheWheel = spinTheWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only on request, in which case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_spin_the_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinWheelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container_fragment;
      FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      // spinTheWheel is the root itself, cast rather than searched for, since findChildViewById
      // looks only among the root's children. This field and getRoot return the same object.
      ConstraintLayout spinTheWheel = (ConstraintLayout) rootView;

      return new SpinWheelBinding((ConstraintLayout) rootView, containerFragment, spinTheWheel);
    }
    // container_fragment is the sole lookup, so it is the only id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
