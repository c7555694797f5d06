/*
 * Inflates activity_fragment_holder and binds a FrameLayout for hosting a fragment plus four
 * included views, each wrapped in its own nested binding. inflate inflates without attaching, adds
 * the root to parent only when asked, then calls bind. bind resolves the five ids in order, builds
 * each nested binding right after its view is found, and throws a NullPointerException naming the
 * first id it cannot find.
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

public final class FragmentHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container view for fragments; this class only exposes it.
   */
  @NonNull
  public final FrameLayout containerFragment;

  @NonNull
  public final FrameLayoutBinding layoutProgress;

  @NonNull
  public final LayoutProgressBinding progressOverlay;

  /**
   * toolbar and toolbarLayout are two separate ToolbarEditBinding instances, one built from the
   * toolbar view and one from the toolbar_layout view.
   */
  @NonNull
  public final ToolbarEditBinding toolbar;

  @NonNull
  public final ToolbarEditBinding toolbarLayout;

  /**
   * Takes toolbarLayout before progressOverlay and toolbar, the order bind resolves them, not the
   * field order.
   */
  private FragmentHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerFragment, @NonNull FrameLayoutBinding layoutProgress,
      @NonNull ToolbarEditBinding toolbarLayout, @NonNull LayoutProgressBinding progressOverlay, @NonNull ToolbarEditBinding toolbar) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
    this.layoutProgress = layoutProgress;
    this.toolbarLayout = toolbarLayout;
    this.progressOverlay = progressOverlay;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout_ attributes be resolved
    // against parent without adding the view to it yet.
    View root = inflater.inflate(R.layout.activity_fragment_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_fragment;
      FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // Each nested binding is built as soon as its view is found, before later ids are checked;
      // an exception from a nested bind propagates unchanged.
      FrameLayoutBinding binding_layoutProgress = FrameLayoutBinding.bind(layoutProgress);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarEditBinding binding_toolbarLayout = ToolbarEditBinding.bind(toolbarLayout);

      id = R.id.progress_overlay;
      View progressOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlayView == null) {
        break missingId;
      }
      LayoutProgressBinding progressOverlay = LayoutProgressBinding.bind(progressOverlayView);

      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarEditBinding toolbar = ToolbarEditBinding.bind(toolbarView);

      // Reached only after all five lookups succeed; the root is cast, so it must be a
      // ConstraintLayout.
      return new FragmentHolderBinding((ConstraintLayout) rootView, containerFragment,
          binding_layoutProgress, binding_toolbarLayout, progressOverlay, toolbar);
    }
    // id still holds the id of the lookup that failed and is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
