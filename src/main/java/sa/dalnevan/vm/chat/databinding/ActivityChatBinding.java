/*
 * Inflates the chat activity layout and holds typed references to its fragment container, a
 * toolbar view and a nested toolbar binding. inflate creates the view tree and hands it to bind.
 * bind finds each required child by id, wraps the toolbar child and builds the instance.
 */
package sa.dalnevan.vm.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.dalnevan.vm.chat.R;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerFragment;

  @NonNull
  public final View toolBarView;

  @NonNull
  public final ToolbarCenterTitleBinding toolbar;

  private ActivityChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerFragment, @NonNull View toolBarView,
      @NonNull ToolbarCenterTitleBinding toolbar) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
    this.toolBarView = toolBarView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Gives a detached tree; the caller places getRoot, for example with setContentView.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so attaching happens only in the explicit step below; a
    // non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.container_fragment;
      // findChildViewById searches only the root's descendants, never rootView itself.
      FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      id = R.id.tool_bar_view;
      View toolBarView = ViewBindings.findChildViewById(rootView, id);
      if (toolBarView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar child is handed to ToolbarCenterTitleBinding.bind, so the field holds that
      // nested binding rather than the raw view.
      ToolbarCenterTitleBinding binding_toolbar = ToolbarCenterTitleBinding.bind(toolbar);

      // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException follows
      // even after all lookups succeed.
      return new ActivityChatBinding((ConstraintLayout) rootView, containerFragment, toolBarView,
          binding_toolbar);
    }
    // getResourceName yields the full package:type/entry name, for example one ending in
    // id/toolbar when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
