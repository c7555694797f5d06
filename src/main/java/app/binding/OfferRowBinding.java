/*
 * Binds an offer row, rooted in a ConstraintLayout, to typed fields for its title, description,
 * check icon and detail and remove actions. bind takes an already inflated view, checks five
 * children by id in order, and either returns the binding or throws, naming the first missing id.
 * Besides the root, the row exposes the same root view a second time as containerLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class OfferRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextIdTextView actionDetails;

  @NonNull
  public final AppCompatImageView actionRemove;

  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final TextIdTextView descriptionLabel;

  /**
   * The same object as rootLayout, since bind passes rootView for both.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextIdTextView titleLabel;

  /**
   * titleLabel comes before containerLayout here, unlike the field order. Three parameters are
   * TextIdTextView, so bind must keep this order.
   */
  private OfferRowBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextIdTextView actionDetails, @NonNull AppCompatImageView actionRemove,
      @NonNull AppCompatImageView checkIcon, @NonNull TextIdTextView descriptionLabel,
      @NonNull TextIdTextView titleLabel, @NonNull ConstraintLayout containerLayout) {
    this.rootLayout = rootLayout;
    this.actionDetails = actionDetails;
    this.actionRemove = actionRemove;
    this.checkIcon = checkIcon;
    this.descriptionLabel = descriptionLabel;
    this.containerLayout = containerLayout;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * rootView must be a ConstraintLayout, or the cast below throws ClassCastException.
   */
  @NonNull
  public static OfferRowBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set, so the error below can name the missing view.
    missingId: {
      id = R.id.action_details;
      TextIdTextView actionDetails = ViewBindings.findChildViewById(rootView, id);
      if (actionDetails == null) {
        break missingId;
      }

      id = R.id.action_remove;
      AppCompatImageView actionRemove = ViewBindings.findChildViewById(rootView, id);
      if (actionRemove == null) {
        break missingId;
      }

      id = R.id.img_check;
      AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.lbl_desc_offer;
      TextIdTextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.lbl_title_offer;
      TextIdTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Needs no lookup: the root itself serves as the container, so no missing-view check applies
      // to it.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new OfferRowBinding((ConstraintLayout) rootView, actionDetails, actionRemove,
          checkIcon, descriptionLabel, titleLabel, containerLayout);
    }
    // Names the first absent view in lookup order. For example, if lbl_desc_offer is missing, the
    // message names it even when lbl_title_offer is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
