/*
 * Binds the referral reward category screen, inflated from
 * R.layout.activity_referral_reward_category, to a FrameLayout container and a nested
 * Toolbar3Binding for the toolbar view. inflate creates the tree and calls bind, which requires
 * both children and throws, naming the first one absent.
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

public final class ReferralRewardCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is named container, but bind finds it under R.id.container_fragment.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar3Binding toolbarLayout;

  private ReferralRewardCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull Toolbar3Binding toolbarLayout) {
    this.rootView = rootView;
    this.container = container;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralRewardCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralRewardCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only provides layout params, and addView
    // attaches the view only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_referral_reward_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralRewardCategoryBinding bind(@NonNull View rootView) {
    // The id of the first missing required view is reported in the exception below.
    int id;
    missingId: {
      // This lookup runs first, so if both children are absent the message names
      // container_fragment.
      FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container_fragment);
      if (container == null) {
        id = R.id.container_fragment;
        break missingId;
      }

      View toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);
      if (toolbarLayout == null) {
        id = R.id.toolbar_layout;
        break missingId;
      }
      // The toolbar view is wrapped in Toolbar3Binding only after it is found, so that call never
      // sees null.
      Toolbar3Binding binding_toolbarLayout = Toolbar3Binding.bind(toolbarLayout);

      // The root cast runs last and throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ReferralRewardCategoryBinding((ConstraintLayout) rootView, container,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
