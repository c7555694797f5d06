/*
 * Wraps the activity_raise_complaint layout, a ConstraintLayout root holding a FrameLayout, and
 * gives typed access to both. inflate builds the tree and hands it to bind. bind needs only the
 * FrameLayout child to be present and otherwise throws, naming its id.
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

public final class RaiseComplaintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerFragment;

  /**
   * Refers to the same ConstraintLayout object as rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  private RaiseComplaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerFragment, @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaiseComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaiseComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams here. Attaching happens through
    // the addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_raise_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaiseComplaintBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which names the failure.
    int id;
    missingId: {
      // This is the only lookup, so any failure reported by the message below always names
      // container_fragment.
      id = R.id.container_fragment;
      FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      // Taken by a cast, not a lookup, because findChildViewById searches only the root's
      // children, never the root itself.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      return new RaiseComplaintBinding((ConstraintLayout) rootView, containerFragment,
          rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
