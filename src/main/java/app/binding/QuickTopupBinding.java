/*
 * Binds the quick top-up activity layout, which holds a fragment container frame and a progress
 * indicator. inflate builds the layout from R.layout.activity_quick_topup and passes its root to
 * bind. bind looks up the two child views, throws a NullPointerException naming the first one
 * absent, and otherwise builds the binding.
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
import sa.dalnevan.vm.view.VirginProgressIndicator;

public final class QuickTopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerFragment;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final VirginProgressIndicator progressIndicator;

  private QuickTopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerFragment, @NonNull VirginProgressIndicator progressIndicator,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
    this.progressIndicator = progressIndicator;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickTopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching and the view is added afterwards, so the
    // returned root is the inflated layout, never parent; parent still supplies layout params
    // during inflation, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_quick_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickTopupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.container_fragment;
      FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      VirginProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The content layout is the root itself rather than a child, so it is taken by casting
      // rootView instead of through findChildViewById; rootView and contentLayout therefore refer
      // to the same object.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new QuickTopupBinding(contentLayout, containerFragment, progressIndicator,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
