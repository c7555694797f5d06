/*
 * Wraps a layout that has already been inflated, with a ConstraintLayout root holding a SelfieView
 * and two plain views. bind finds each one by id and throws a NullPointerException naming the
 * first id it cannot find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.SelfieView;

public final class SelfieViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelfieView selfieView;

  @NonNull
  public final View topView;

  @NonNull
  public final View view;

  private SelfieViewBinding(@NonNull ConstraintLayout rootView, @NonNull SelfieView selfieView,
      @NonNull View topView, @NonNull View view) {
    this.rootView = rootView;
    this.selfieView = selfieView;
    this.topView = topView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order selfie_view, top_view, view; when one returns null, the later ones
   * are skipped, and the error names the one that failed.
   */
  @NonNull
  public static SelfieViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selfie_view;
      SelfieView selfieView = ViewBindings.findChildViewById(rootView, id);
      if (selfieView == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a ConstraintLayout throws ClassCastException
      // only after all three children are found.
      return new SelfieViewBinding((ConstraintLayout) rootView, selfieView, topView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
