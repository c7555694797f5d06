/*
 * Gives typed access to an already inflated FrameLayout root and its one required child,
 * progress_view. The constructor is private, so instances come only from bind, which looks up the
 * child first and then casts the root; if the child is missing, it throws a NullPointerException
 * naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

/**
 * Typed views of the extras_progress overlay: the view shown while loading.
 */
public final class ExtrasProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View progressView;

  private ExtrasProgressBinding(@NonNull FrameLayout rootView, @NonNull View progressView) {
    this.rootView = rootView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the root of layout extras_progress (included by its parent layout).
   */
  @NonNull
  public static ExtrasProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_view;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The cast runs only after progress_view is found, so a root that is not a FrameLayout
      // throws ClassCastException, not the missing-view error.
      return new ExtrasProgressBinding((FrameLayout) rootView, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
