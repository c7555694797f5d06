/*
 * Binds the loading screen inflated from fragment_loading: a RelativeLayout root holding a
 * LinearLayout progress container, a loading label and a custom progress bar. inflate builds the
 * tree and passes its root to bind, which resolves three children by ID and throws a
 * NullPointerException naming the first one missing. rootLayout is the root itself, not a
 * looked-up child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.CustomProgressBar;
import sa.dalnevan.vm.view.TextIdTextView;

public final class LoadingFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerProgress;

  @NonNull
  public final TextIdTextView labelLoading;

  @NonNull
  public final CustomProgressBar progress;

  /**
   * Same object as rootView and getRoot; it is kept as a separate public field alongside them.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private LoadingFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerProgress, @NonNull TextIdTextView labelLoading,
      @NonNull CustomProgressBar progress, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.containerProgress = containerProgress;
    this.labelLoading = labelLoading;
    this.progress = progress;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root afterwards only when asked. A null parent with
   * attachToParent true makes addView throw NullPointerException.
   */
  @NonNull
  public static LoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go container_progress, label_loading, then progress. If both the label and the
   * progress bar are absent, the message names label_loading, because it is checked first.
   */
  @NonNull
  public static LoadingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_progress;
      LinearLayout containerProgress = ViewBindings.findChildViewById(rootView, id);
      if (containerProgress == null) {
        break missingId;
      }

      id = R.id.label_loading;
      TextIdTextView labelLoading = ViewBindings.findChildViewById(rootView, id);
      if (labelLoading == null) {
        break missingId;
      }

      id = R.id.progress;
      CustomProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Casts the root rather than searching for it, so a non-RelativeLayout root throws
      // ClassCastException only after all three children are found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new LoadingFragmentBinding((RelativeLayout) rootView, containerProgress, labelLoading,
          progress, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
