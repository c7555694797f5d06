/*
 * Wraps the activity_evdara layout with typed references to a fragment container, a divider and an
 * included toolbar. inflate produces the tree. bind checks the three children in order and wraps
 * the toolbar's root in ToolbarBinding. The private constructor runs only when all three were
 * found.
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

/**
 * Binds the activity_evdara layout. The included toolbar is exposed as its own ToolbarBinding
 * rather than as a plain View.
 */
public final class EvdaraActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ToolbarBinding toolbar;

  private EvdaraActivityBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout container,
      @NonNull View divider, @NonNull ToolbarBinding toolbar) {
    this.root = root;
    this.container = container;
    this.divider = divider;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EvdaraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvdaraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout's root. The parent, if
    // given, still decides its layout params.
    View root = inflater.inflate(R.layout.activity_evdara, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvdaraActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Example: a tree without container_fragment fails at the first lookup. The message then names
    // container_fragment, and neither the divider nor the toolbar is searched.
    missingId: {
      id = R.id.container_fragment;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // This id is read from the org.xms package rather than sa.friendimobile.vm. The lookup
      // succeeds only if the layout's divider carries that same id.
      id = org.xms.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar's root was found. Any exception from ToolbarBinding.bind
      // propagates unchanged.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new EvdaraActivityBinding((ConstraintLayout) rootView, container, divider,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
