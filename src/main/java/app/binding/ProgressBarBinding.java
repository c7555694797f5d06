/*
 * Wraps a layout whose FrameLayout root holds one CustomProgressBar. bind finds the bar through
 * the progress_bar id from the imported com.facebook.login R class and throws with the resource
 * name if it is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.R;

import sa.dalnevan.vm.view.CustomProgressBar;

public final class ProgressBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomProgressBar progressBar;

  private ProgressBarBinding(@NonNull FrameLayout rootView,
      @NonNull CustomProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to FrameLayout only after the progress bar is found, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  public static ProgressBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.progress_bar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ProgressBarBinding((FrameLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
