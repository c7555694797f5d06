/*
 * Wraps the loyalty-offers activity layout so callers get typed references to its views instead of
 * repeated lookups. Both inflate paths end in bind. bind finds the fragment frame and the included
 * toolbar under the root, binds the toolbar through its own binding class, and builds the object.
 * If a view is absent, it throws instead, naming the first view it could not find. The root
 * ConstraintLayout is held twice, as rootView and as container.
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
 * View binding for the activity_loyalty_offers layout.
 */
public final class ActivityLoyaltyOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout loyaltyContainerFragment;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Nested binding for the included toolbar, created in bind from the view that carries
   * R.id.toolbar_layout.
   */
  @NonNull
  public final ToolbarEditBinding toolbarLayout;

  private ActivityLoyaltyOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout loyaltyContainerFragment, @NonNull ConstraintLayout container,
      @NonNull ToolbarEditBinding toolbarLayout) {
    this.rootView = rootView;
    this.loyaltyContainerFragment = loyaltyContainerFragment;
    this.container = container;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoyaltyOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so parent only supplies layout params. The view is added
    // by hand below, so passing true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_loyalty_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyOffersBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found,
    // and the code after the block turns it into the error message.
    missingId: {
      id = R.id.loyalty_container_fragment;
      FrameLayout loyaltyContainerFragment = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyContainerFragment == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById searches only below the root. A
      // root of another type throws ClassCastException rather than the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarEditBinding bindingToolbarLayout = ToolbarEditBinding.bind(toolbarLayout);

      return new ActivityLoyaltyOffersBinding(container, loyaltyContainerFragment, container,
          bindingToolbarLayout);
    }
    // getResourceName gives the package:type/entry form, so a missing toolbar yields a message
    // ending in id/toolbar_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
