/*
 * Wraps the inflated activation-progress layout so callers get typed references to its image,
 * progress bar and two text views without repeated lookups. Either inflate method creates the view
 * tree and passes it to bind. bind resolves every child once and throws if any is absent. getRoot
 * then returns that same root for placing on screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.CustomProgressBar;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.colortextview.ColorTextView;

public final class ActivationProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView imgInProgressAnimation;

  @NonNull
  public final CustomProgressBar progressLoading;

  @NonNull
  public final TextIdTextView textIdTextView;

  @NonNull
  public final ColorTextView tvTitle;

  private ActivationProgressBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView imgInProgressAnimation,
      @NonNull CustomProgressBar progressLoading, @NonNull TextIdTextView textIdTextView,
      @NonNull ColorTextView tvTitle) {
    this.root = root;
    this.imgInProgressAnimation = imgInProgressAnimation;
    this.progressLoading = progressLoading;
    this.textIdTextView = textIdTextView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivationProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivationProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent still
    // supplies layout params while attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_activation_progress, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationProgressBinding bind(@NonNull View rootView) {
    // Looks up each required direct child; the first missing one is named in the exception.
    int viewId;
    missingId: {
      // viewId is set before each lookup, so after a break it still holds the ID that failed; if
      // only progress_loading is absent, the exception names progress_loading, not
      // img_in_progress_animation.
      viewId = R.id.img_in_progress_animation;
      AppCompatImageView imgInProgressAnimation = ViewBindings.findChildViewById(rootView,
          R.id.img_in_progress_animation);
      if (imgInProgressAnimation == null) break missingId;

      viewId = R.id.progress_loading;
      CustomProgressBar progressLoading = ViewBindings.findChildViewById(rootView, R.id.progress_loading);
      if (progressLoading == null) break missingId;

      viewId = R.id.textIdTextView2;
      TextIdTextView textIdTextView = ViewBindings.findChildViewById(rootView, R.id.textIdTextView2);
      if (textIdTextView == null) break missingId;

      viewId = R.id.tv_title;
      ColorTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) break missingId;

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new ActivationProgressBinding((ConstraintLayout) rootView, imgInProgressAnimation,
          progressLoading, textIdTextView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
