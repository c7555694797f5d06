/*
 * Binds a terms block: the ConstraintLayout root, exposed both through getRoot and as container,
 * plus a nested ConstraintLayout and three text views found by id. bind runs the lookups in order
 * and throws a NullPointerException naming the first id that finds nothing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class TermsOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout containerTerms;

  @NonNull
  public final TextIdTextView lblCheckThe;

  @NonNull
  public final TextIdTextView linkTermsAndConditions;

  @NonNull
  public final TextIdTextView titleOffers;

  /**
   * The constructor takes container after the text views and before titleOffers, not in field
   * order, so bind's argument list must keep that position.
   */
  private TermsOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerTerms, @NonNull TextIdTextView lblCheckThe,
      @NonNull TextIdTextView linkTermsAndConditions, @NonNull ConstraintLayout container,
      @NonNull TextIdTextView titleOffers) {
    this.rootView = rootView;
    this.containerTerms = containerTerms;
    this.lblCheckThe = lblCheckThe;
    this.linkTermsAndConditions = linkTermsAndConditions;
    this.container = container;
    this.titleOffers = titleOffers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsOffersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.container_terms;
      ConstraintLayout containerTerms = ViewBindings.findChildViewById(rootView, id);
      if (containerTerms == null) {
        break missingId;
      }

      id = R.id.lbl_check_the;
      TextIdTextView lblCheckThe = ViewBindings.findChildViewById(rootView, id);
      if (lblCheckThe == null) {
        break missingId;
      }

      id = R.id.link_terms_and_conditions;
      TextIdTextView linkTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (linkTermsAndConditions == null) {
        break missingId;
      }

      // The root cast comes after three lookups. If any of them fails, the missing-view exception
      // is raised and this cast never runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.title_offers;
      TextIdTextView titleOffers = ViewBindings.findChildViewById(rootView, id);
      if (titleOffers == null) {
        break missingId;
      }

      return new TermsOffersBinding((ConstraintLayout) rootView, containerTerms, lblCheckThe,
          linkTermsAndConditions, container, titleOffers);
    }
    // id names the failed lookup. For instance, with container_terms and lbl_check_the found but
    // link_terms_and_conditions absent, the message names link_terms_and_conditions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
