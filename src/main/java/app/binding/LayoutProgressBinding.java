/*
 * Wraps an already inflated progress overlay. bind looks up the progress bar and the progress view
 * beneath the given root, then casts that root to FrameLayout and passes all three to the private
 * constructor. There is no inflate method, so the caller must supply the inflated view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

/**
 * Typed views of the layout_progress overlay: a progress bar and the view shown while loading.
 */
public final class LayoutProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View progressView;

  private LayoutProgressBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar, @NonNull View progressView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the root of layout layout_progress (included by its parent layout).
   */
  @NonNull
  public static LayoutProgressBinding bind(@NonNull View rootView) {
    int id;
    // The bar is looked up before the view, so if both are absent the message names progress_bar.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_view;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The FrameLayout cast comes after both lookups, so a missing child is reported as
      // NullPointerException even when the root has the wrong type.
      return new LayoutProgressBinding((FrameLayout) rootView, progressBar, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
