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

/**
 * Bind-only: the caller supplies an inflated ConstraintLayout root holding all three views.
 */
public final class ActiveTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar activeProgress;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final TextIdTextView lblTimer;

  private ActiveTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar activeProgress, @NonNull AppCompatImageView img,
      @NonNull TextIdTextView lblTimer) {
    this.rootView = rootView;
    this.activeProgress = activeProgress;
    this.img = img;
    this.lblTimer = lblTimer;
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
    missingId: {
      // This id is camel case, unlike the others; renaming it in the layout means renaming it here
      // too.
      id = R.id.activeProgress;
      ProgressBar activeProgress = ViewBindings.findChildViewById(rootView, id);
      if (activeProgress == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.lbl_timer;
      TextIdTextView lblTimer = ViewBindings.findChildViewById(rootView, id);
      if (lblTimer == null) {
        break missingId;
      }

      // The root is cast, not looked up, so its type must match or this throws.
      return new ActiveTimerBinding((ConstraintLayout) rootView, activeProgress, img, lblTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
