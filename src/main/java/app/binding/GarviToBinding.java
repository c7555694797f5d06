/*
 * Binds the activity_content_services layout. inflate builds it and calls bind, which finds a
 * FrameLayout, two included toolbar views and a TextView under the ConstraintLayout root. Each
 * toolbar view is wrapped in its own ToolbarEditBinding through ToolbarEditBinding.bind, so their
 * inner views are reached through toolbar and toolbarLayout. The root also serves as the container
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class GarviToBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ToolbarEditBinding toolbarLayout;

  @NonNull
  public final TextView topAnchor;

  @NonNull
  public final ToolbarEditBinding toolbar;

  /**
   * Parameter order differs from field order: toolbar comes second and toolbarLayout fifth. Both
   * have the same type, so a swapped argument would compile and silently store each toolbar in the
   * other's field.
   */
  private GarviToBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ToolbarEditBinding toolbar,
      @NonNull ConstraintLayout container, @NonNull ToolbarEditBinding toolbarLayout, @NonNull TextView topAnchor) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
    this.container = container;
    this.toolbarLayout = toolbarLayout;
    this.topAnchor = topAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GarviToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; parent only supplies layout params. addView runs
   * only when attachToParent is true, so bind always gets the layout's own root.
   */
  @NonNull
  public static GarviToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_content_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarviToBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.content_services_container_fragment;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // inc_toolbar is wrapped as soon as it is found, before toolbar_layout is checked. Any
      // exception from ToolbarEditBinding.bind would therefore surface before a missing
      // toolbar_layout could be reported.
      id = R.id.inc_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarEditBinding binding_toolbar = ToolbarEditBinding.bind(toolbar);

      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarEditBinding toolbarLayout = ToolbarEditBinding.bind(toolbarLayoutView);

      id = R.id.top_anchor;
      TextView topAnchor = ViewBindings.findChildViewById(rootView, id);
      if (topAnchor == null) {
        break missingId;
      }

      return new GarviToBinding((ConstraintLayout) rootView, fragmentContainer,
          binding_toolbar, (ConstraintLayout) rootView, toolbarLayout, topAnchor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
