/*
 * Binds the views of the activity_fragment_holder_name layout to typed fields so callers avoid
 * repeated view lookups. Either inflate overload inflates the layout and passes the root to bind.
 * bind looks up each required child, wraps the two included layouts in their own bindings, and
 * builds the immutable holder. A missing child stops binding with a NullPointerException naming
 * the resource id, so a layout edit that drops or renames one of these ids fails on the first
 * bind.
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

public final class ActivityFragmentHolderNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerFragment;

  @NonNull
  public final View divider;

  @NonNull
  public final Progress2Binding layoutProgress;

  @NonNull
  public final Toolbar2Binding toolbar;

  private ActivityFragmentHolderNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerFragment, @NonNull View divider,
      @NonNull Progress2Binding layoutProgress, @NonNull Toolbar2Binding toolbar) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
    this.divider = divider;
    this.layoutProgress = layoutProgress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentHolderNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentHolderNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below lets the parent supply layout params while
    // attachment stays under attachToParent's control; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_fragment_holder_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentHolderNameBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.container_fragment;
      FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      // This id comes from org.xms.R, not from the app's R class used for the other lookups.
      id = org.xms.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      Progress2Binding binding_layoutProgress = Progress2Binding.bind(layoutProgress);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      Toolbar2Binding binding_toolbar = Toolbar2Binding.bind(toolbar);

      return new ActivityFragmentHolderNameBinding((ConstraintLayout) rootView, containerFragment, divider,
          binding_layoutProgress, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
