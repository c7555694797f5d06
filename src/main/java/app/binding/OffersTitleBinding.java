/*
 * Binds an existing ConstraintLayout root that holds a title_offers view. No inflate method
 * exists, so callers must pass an already created view to bind. The root doubles as contentLayout,
 * and a missing title_offers ends in a NullPointerException naming it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class OffersTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextIdTextView titleOffers;

  private OffersTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextIdTextView titleOffers) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleOffers = titleOffers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffersTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with a
      // ClassCastException before title_offers is searched for.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.title_offers;
      TextIdTextView titleOffers = ViewBindings.findChildViewById(rootView, id);
      if (titleOffers == null) {
        break missingId;
      }

      return new OffersTitleBinding((ConstraintLayout) rootView, contentLayout, titleOffers);
    }
    // Reachable only through the break above, when title_offers is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
