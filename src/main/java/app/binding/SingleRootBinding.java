/*
 * Wraps a view whose root is itself the only bound element. bind performs no child lookup and
 * stores the same ConstraintLayout as both root and container.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SingleRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  private SingleRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRootBinding bind(@NonNull View rootView) {
    // This explicit check replaces a lookup: the only failure here is a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // container and rootView reference one object, so a non-ConstraintLayout root throws a
    // ClassCastException.
    ConstraintLayout container = (ConstraintLayout)rootView;

    return new SingleRootBinding((ConstraintLayout) rootView, container);
  }
}
