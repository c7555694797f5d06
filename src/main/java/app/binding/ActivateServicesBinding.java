/*
 * Inflates or binds a service-activation screen whose ConstraintLayout root holds a FrameLayout
 * for a fragment and an included toolbar. inflate builds the view tree and hands it to bind. bind
 * finds the container and the toolbar by id, wraps the toolbar in its own ToolbarEditBinding, and
 * throws with the first missing id. The content field is the root itself.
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

public final class ActivateServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout servicesContainer;

  @NonNull
  public final ToolbarEditBinding toolbar;

  @NonNull
  public final ConstraintLayout content;

  private ActivateServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout servicesContainer, @NonNull ToolbarEditBinding toolbar,
      @NonNull ConstraintLayout content) {
    this.rootView = rootView;
    this.servicesContainer = servicesContainer;
    this.toolbar = toolbar;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivateServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivateServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view;
    // the view is added by hand only when asked. Passing attachToParent true requires a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_content_service_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivateServicesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.content_services_activate_container_fragment;
      FrameLayout servicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (servicesContainer == null) {
        break missingId;
      }

      id = R.id.inc_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its inner views are resolved by ToolbarEditBinding
      // rather than here; only the absence of the included view itself goes through missingId.
      ToolbarEditBinding binding_toolbar = ToolbarEditBinding.bind(toolbar);

      // content and rootView name the same object.
      ConstraintLayout content = (ConstraintLayout) rootView;

      return new ActivateServicesBinding((ConstraintLayout) rootView, servicesContainer,
          binding_toolbar, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
