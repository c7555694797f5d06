/*
 * Binds a view tree that the caller has already inflated, and has no inflate method of its own.
 * bind looks up two TextIdButton actions, a CardView, a Guideline, an image and two TextIdTextView
 * labels by id, stopping at the first one it cannot find. On success it returns a binding in which
 * both rootView and rootLayout refer to the root that was passed in.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class OfferDetails2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionCancel;

  @NonNull
  public final TextIdButton actionNext;

  @NonNull
  public final CardView offerDetails;

  /**
   * Bound from the id guideline1, not guideline.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView offerIcon;

  @NonNull
  public final TextIdTextView offerSubtitle;

  @NonNull
  public final TextIdTextView offerTitle;

  /**
   * The same object as rootView, returned by getRoot and exposed publicly under this name.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Private, so instances come only from bind, with rootView and rootLayout always holding the
   * same view.
   */
  private OfferDetails2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionCancel, @NonNull TextIdButton actionNext,
      @NonNull CardView offerDetails, @NonNull Guideline guideline,
      @NonNull AppCompatImageView offerIcon, @NonNull TextIdTextView offerSubtitle,
      @NonNull TextIdTextView offerTitle, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionNext = actionNext;
    this.offerDetails = offerDetails;
    this.guideline = guideline;
    this.offerIcon = offerIcon;
    this.offerSubtitle = offerSubtitle;
    this.offerTitle = offerTitle;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferDetails2Binding bind(@NonNull View rootView) {
    // id keeps the last id searched, so if action_cancel and action_next are found but
    // cv_offer_details is not, the exception names cv_offer_details.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, skipping every later
    // lookup.
    missingId: {
      id = R.id.action_cancel;
      TextIdButton actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_next;
      TextIdButton actionNext = ViewBindings.findChildViewById(rootView, id);
      if (actionNext == null) {
        break missingId;
      }

      id = R.id.cv_offer_details;
      CardView offerDetails = ViewBindings.findChildViewById(rootView, id);
      if (offerDetails == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_offer_icon;
      AppCompatImageView offerIcon = ViewBindings.findChildViewById(rootView, id);
      if (offerIcon == null) {
        break missingId;
      }

      id = R.id.lbl_offer_subtitle;
      TextIdTextView offerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (offerSubtitle == null) {
        break missingId;
      }

      id = R.id.lbl_offer_title;
      TextIdTextView offerTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerTitle == null) {
        break missingId;
      }

      // Not looked up by id but taken from the root itself; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new OfferDetails2Binding((ConstraintLayout) rootView, actionCancel, actionNext,
          offerDetails, guideline, offerIcon, offerSubtitle, offerTitle, rootLayout);
    }
    // Reached only through a break, so id is always the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
