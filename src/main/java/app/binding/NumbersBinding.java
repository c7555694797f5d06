/*
 * Wraps a root ConstraintLayout that must contain a child EpoxyRecyclerView with id epoxy_numbers,
 * and offers only bind, no inflate.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;

public final class NumbersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EpoxyRecyclerView epoxyNumbers;

  private NumbersBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull EpoxyRecyclerView epoxyNumbers) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.epoxyNumbers = epoxyNumbers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumbersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view when it is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before the missing-id check can run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.epoxy_numbers;
      // A null result means no descendant has this id and leads to the NullPointerException below.
      EpoxyRecyclerView epoxyNumbers = ViewBindings.findChildViewById(rootView, id);
      if (epoxyNumbers == null) {
        break missingId;
      }

      return new NumbersBinding((ConstraintLayout) rootView, contentLayout, epoxyNumbers);
    }
    // Runs only after the break, when id still holds the epoxy_numbers id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
