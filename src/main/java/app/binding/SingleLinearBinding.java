/*
 * Binds a layout whose root is a LinearLayout. The root is stored both as rootView and as the
 * public content field, and one ConstraintLayout child is found by id. There is no labelled block,
 * because only that single lookup can fail.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sa.friendimobile.vm.R;

public final class SingleLinearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout content;

  private SingleLinearBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.content = content;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleLinearBinding bind(@NonNull View rootView) {
    // The explicit check means a null argument fails here with the message rootView, before the
    // cast and the lookup run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // content and rootView end up as the same object, so content needs no search.
    LinearLayout content = (LinearLayout) rootView;

    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
    if (contentLayout == null) {
      // Resolves the id name for the message only on failure; an unknown id would raise
      // Resources.NotFoundException from getResourceName instead.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.content_layout)));
    }

    return new SingleLinearBinding((LinearLayout) rootView, content, contentLayout);
  }
}
