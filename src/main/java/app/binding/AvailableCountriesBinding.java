/*
 * Gives typed, final references to two child views of an already-inflated layout whose root is a
 * ConstraintLayout. The static bind method looks up each required child by id, and it calls the
 * private constructor only when every lookup succeeds. If a view is missing, bind throws a
 * NullPointerException that names the resource of that view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class AvailableCountriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerAvailableCountries;

  @NonNull
  public final TextIdTextView infoLabel;

  private AvailableCountriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerAvailableCountries, @NonNull TextIdTextView infoLabel) {
    this.rootView = rootView;
    this.containerAvailableCountries = containerAvailableCountries;
    this.infoLabel = infoLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailableCountriesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path after it.
    // id always holds the last id tried, so the message names the first missing view; for example,
    // if tv_info is absent, the text ends with that resource's name.
    missingId: {
      id = R.id.container_available_countries;
      ConstraintLayout containerAvailableCountries = ViewBindings.findChildViewById(rootView, id);
      if (containerAvailableCountries == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextIdTextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout. Any other view type throws
      // ClassCastException here, after both children were found.
      return new AvailableCountriesBinding((ConstraintLayout) rootView,
          containerAvailableCountries, infoLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
