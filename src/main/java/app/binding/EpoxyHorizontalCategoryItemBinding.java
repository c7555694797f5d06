/*
 * Wraps a category item layout whose ConstraintLayout root holds one StrokeTextView, found by its
 * category_name ID. bind throws a NullPointerException naming that ID when it is absent.
 * rootLayout is not a separate child: it is the root cast to ConstraintLayout, so it and getRoot()
 * refer to the same view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.StrokeTextView;

public final class EpoxyHorizontalCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StrokeTextView categoryName;

  @NonNull
  public final ConstraintLayout rootLayout;

  private EpoxyHorizontalCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull StrokeTextView categoryName, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyHorizontalCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.category_name;
      StrokeTextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // Only one lookup comes before this cast, so a root of another type fails here with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new EpoxyHorizontalCategoryItemBinding((ConstraintLayout) rootView, categoryName, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
