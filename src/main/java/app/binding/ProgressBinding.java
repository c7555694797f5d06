/*
 * Wraps a progress layout with a FrameLayout root, finding two CustomProgressBar children and one
 * plain View by ID. bind checks progress, progress_bar and progress_view in that order and throws
 * a NullPointerException naming the first one that is absent. Otherwise all three are stored in
 * the binding it returns.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.CustomProgressBar;

public final class ProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final View progressView;

  @NonNull
  public final CustomProgressBar progress;

  /**
   * progress and progressBar share a type, so bind must pass them in this order; swapping them
   * still compiles and crosses the fields.
   */
  private ProgressBinding(@NonNull FrameLayout rootView, @NonNull CustomProgressBar progress, @NonNull CustomProgressBar progressBar, @NonNull View progressView) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressBar = progressBar;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress;
      CustomProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // This result is typed as View, so the lookup succeeds whatever widget class sits under
      // progress_view; the two lookups above need CustomProgressBar.
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new ProgressBinding((FrameLayout) rootView, progress, progressBar, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
