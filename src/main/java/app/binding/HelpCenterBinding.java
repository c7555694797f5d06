/*
 * Binds the help center activity layout activity_help_center: a fragment container, a toolbar with
 * its title, and an included progress layout. inflate creates the view tree and hands it to bind.
 * bind resolves each required child in order, stopping at the first missing one. The progress view
 * is wrapped in its own FrameLayoutBinding instead of being stored directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class HelpCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerFragment;

  @NonNull
  public final FrameLayoutBinding layoutProgress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextIdTextView toolbarTitle;

  private HelpCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerFragment, @NonNull FrameLayoutBinding layoutProgress,
      @NonNull Toolbar toolbar, @NonNull TextIdTextView toolbarTitle) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
    this.layoutProgress = layoutProgress;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpCenterBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the exception below names the first absent child. For
    // example, a layout lacking toolbar_title passes the three earlier steps and reports
    // toolbar_title.
    int id;
    missingId: {
      id = R.id.container_fragment;
      FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      // This is typed as a plain View because it is only passed on to FrameLayoutBinding.bind and
      // is never stored itself.
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // The nested bind runs before the toolbar lookups. Any exception it throws comes out before
      // toolbar or toolbar_title is checked.
      FrameLayoutBinding binding_layoutProgress = FrameLayoutBinding.bind(layoutProgress);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextIdTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new HelpCenterBinding((ConstraintLayout) rootView, containerFragment,
          binding_layoutProgress, toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When attachment is asked for, addView does it below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new view whether or not it was attached, and its result is what both
    // inflate overloads return.
    return bind(root);
  }
}
