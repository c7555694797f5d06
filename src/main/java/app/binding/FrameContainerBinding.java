/*
 * Binds a FrameLayout root that holds a progress bar and a progress view, and exposes the root a
 * second time as contentFrame. Each required child is checked with its own throw rather than
 * through a shared labeled block, and there is no inflate method.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sa.dalnevan.vm.view.CustomProgressBar;
import sa.friendimobile.vm.R;

public final class FrameContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final View progressView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Parameter order (root, contentFrame, progressBar, progressView) differs from the field
   * declaration order, so arguments must follow this list.
   */
  private FrameContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame, @NonNull CustomProgressBar progressBar, @NonNull View progressView) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.progressBar = progressBar;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameContainerBinding bind(@NonNull View rootView) {
    // An explicit check so that a null root fails with the message rootView before any cast or
    // lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Not a child lookup: the root itself is cast, so contentFrame and getRoot return the same
    // object.
    FrameLayout contentFrame = (FrameLayout) rootView;

    CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.progress_bar)));
    }

    View progressView = ViewBindings.findChildViewById(rootView, R.id.progress_view);
    if (progressView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.progress_view)));
    }

    return new FrameContainerBinding((FrameLayout) rootView, contentFrame, progressBar, progressView);
  }
}
