/*
 * Binds a small view tree of two labels and two plain views. bind looks up four children by ID in
 * a fixed order and stops at the first null. Otherwise it builds the binding around the root cast
 * to ConstraintLayout. A missing child ends in a NullPointerException whose message carries that
 * child's resource name, taken from the id variable the failed lookup left behind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class FreeValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView lblFree;

  @NonNull
  public final TextIdTextView lblFreeValue;

  @NonNull
  public final View viewPurple;

  @NonNull
  public final View viewPurpleFree;

  private FreeValueBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdTextView lblFree,
      @NonNull TextIdTextView lblFreeValue, @NonNull View viewPurple,
      @NonNull View viewPurpleFree) {
    this.rootView = rootView;
    this.lblFree = lblFree;
    this.lblFreeValue = lblFreeValue;
    this.viewPurple = viewPurple;
    this.viewPurpleFree = viewPurpleFree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeValueBinding bind(@NonNull View rootView) {
    int id;
    // Only a run in which every lookup succeeds reaches the return. A break at any null skips
    // straight to the error path after the block.
    missingId: {
      id = R.id.lbl_free;
      TextIdTextView lblFree = ViewBindings.findChildViewById(rootView, id);
      if (lblFree == null) {
        break missingId;
      }

      id = R.id.lbl_free_value;
      TextIdTextView lblFreeValue = ViewBindings.findChildViewById(rootView, id);
      if (lblFreeValue == null) {
        break missingId;
      }

      id = R.id.view_purple;
      View viewPurple = ViewBindings.findChildViewById(rootView, id);
      if (viewPurple == null) {
        break missingId;
      }

      id = R.id.view_purple_free;
      View viewPurpleFree = ViewBindings.findChildViewById(rootView, id);
      if (viewPurpleFree == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException only once every child has been found.
      return new FreeValueBinding((ConstraintLayout) rootView, lblFree, lblFreeValue, viewPurple,
          viewPurpleFree);
    }
    // Example: if view_purple is missing, id still equals R.id.view_purple, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
