/*
 * Binds the activation-delivery screen layout: it inflates the layout, finds its fragment
 * container and included toolbar, and wraps them with the root in one immutable holder. The
 * inflate overloads always end in bind, which either returns a complete binding or throws naming
 * the first required view it could not find. The toolbar is passed on as the root of its own
 * nested Toolbar3Binding, so a missing view inside the toolbar fails in that binding's bind call.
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

public final class ActivationDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerFragment;

  @NonNull
  public final Toolbar3Binding toolbarLayout;

  /**
   * Private so that instances come only from bind, which guarantees that every argument was found
   * and is non-null.
   */
  private ActivationDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerFragment, @NonNull Toolbar3Binding toolbarLayout) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the inflated root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivationDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // always done by hand below; when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_activation_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationDeliveryBinding bind(@NonNull View rootView) {
    // id always holds the resource ID being looked up, so that a break out of the labeled block
    // reports the view that was actually missing.
    int id;
    missingId: {
      id = R.id.container_fragment;
      FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, R.id.container_fragment);
      if (containerFragment == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Found as a plain View and handed to Toolbar3Binding.bind as the included layout's root.
      // Only its presence is checked here.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);
      if (toolbarLayout == null) {
        break missingId;
      }
      Toolbar3Binding binding_toolbarLayout = Toolbar3Binding.bind(toolbarLayout);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new ActivationDeliveryBinding((ConstraintLayout) rootView, containerFragment,
          binding_toolbarLayout);
    }
    // getResourceName gives the full "package:type/entry" form, which makes the error name the
    // exact layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
