/*
 * Binds a vanity number layout. bind finds a barrier and four text views by id, exposes the root
 * as container, and returns the binding. If an id is not found, it throws a NullPointerException
 * naming the first one.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lokalise.sdk.R;

import sa.dalnevan.vm.view.TextIdTextView;

public final class VanityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper rather than a drawn widget, but binding still fails
   * without it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextIdTextView number;

  @NonNull
  public final TextIdTextView typeVanity;

  @NonNull
  public final TextIdTextView vanity;

  @NonNull
  public final TextIdTextView vanityDescription;

  private VanityBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout container, @NonNull TextIdTextView number,
      @NonNull TextIdTextView typeVanity, @NonNull TextIdTextView vanity,
      @NonNull TextIdTextView vanityDescription) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.container = container;
    this.number = number;
    this.typeVanity = typeVanity;
    this.vanity = vanity;
    this.vanityDescription = vanityDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VanityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R here resolves to the class imported at the top, not the one the later lookups name in
      // full; the lookup succeeds only if this id value matches the barrier's id in the inflated
      // layout.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // Taken by cast once the barrier has been found, so the root is both the value getRoot
      // returns and the container field.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // From here on, ids are fully qualified because the simple name R refers to the imported
      // class; the number field is filled from lbl_number.
      id = sa.friendimobile.vm.R.id.lbl_number;
      TextIdTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.tv_type_vanity;
      TextIdTextView typeVanity = ViewBindings.findChildViewById(rootView, id);
      if (typeVanity == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.tv_vanity;
      TextIdTextView vanity = ViewBindings.findChildViewById(rootView, id);
      if (vanity == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.tv_vanity_description;
      TextIdTextView vanityDescription = ViewBindings.findChildViewById(rootView, id);
      if (vanityDescription == null) {
        break missingId;
      }

      return new VanityBinding((ConstraintLayout) rootView, barrier, container, number, typeVanity,
          vanity, vanityDescription);
    }
    // getResourceName resolves the id left from the failed lookup; for example, if tv_vanity is
    // absent, the message names tv_vanity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
