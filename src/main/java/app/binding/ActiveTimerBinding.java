/*
 * Wraps a layout whose ConstraintLayout root holds a progress bar, an image and a timer label, so
 * callers reach those three views through typed fields instead of repeated lookups. There is no
 * inflate method here, so bind on an existing view is the only way to build one. bind looks up
 * each child by id, fails on the first one it cannot find, and passes them all to the private
 * constructor. getRoot then hands back the root for placing on screen.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ActiveTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressTimer;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final TextIdTextView tvTimer;

  private ActiveTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressTimer, @NonNull AppCompatImageView img,
      @NonNull TextIdTextView tvTimer) {
    this.rootView = rootView;
    this.progressTimer = progressTimer;
    this.img = img;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveTimerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block and skips the return. For example, if R.id.img
    // is absent, id still holds R.id.img when control reaches the throw, so the error names img
    // rather than the progress bar.
    missingId: {
      id = R.id.activeProgress;
      ProgressBar progressTimer = ViewBindings.findChildViewById(rootView, id);
      if (progressTimer == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.lbl_timer;
      TextIdTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      return new ActiveTimerBinding((ConstraintLayout) rootView, progressTimer, img, tvTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the id's resource name rather than its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
