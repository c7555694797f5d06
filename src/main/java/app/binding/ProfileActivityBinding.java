/*
 * Binds the profile activity layout: a FrameLayout container plus a nested binding for the
 * toolbar. inflate builds the tree and calls bind. bind finds the container and the toolbar root
 * by ID, then passes the toolbar root to ToolbarEditLayoutBinding.bind and stores the result.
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

public final class ProfileActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerFragment;

  /**
   * toolbar holds a binding, not a view; the toolbar's widgets are reached through this object's
   * fields.
   */
  @NonNull
  public final ToolbarEditLayoutBinding toolbar;

  private ProfileActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerFragment, @NonNull ToolbarEditLayoutBinding toolbar) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached after inflation only when asked; a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_fragment;
      FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Called only after toolbar_layout is found. Anything this call throws is not caught here,
      // so it leaves bind directly rather than through the missing-ID message below.
      ToolbarEditLayoutBinding binding_toolbar = ToolbarEditLayoutBinding.bind(toolbar);

      return new ProfileActivityBinding((ConstraintLayout) rootView, containerFragment,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
