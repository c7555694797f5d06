/*
 * Wraps a loading layout without looking up any child ids. bind only rejects null and casts the
 * root to ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EpoxyLoadingPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private EpoxyLoadingPromoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyLoadingPromoBinding bind(@NonNull View rootView) {
    // Needed because a null root would pass the cast and yield a binding whose getRoot returns
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EpoxyLoadingPromoBinding((ConstraintLayout) rootView);
  }
}
