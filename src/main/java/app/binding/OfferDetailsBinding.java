/*
 * Binds the offer details activity layout: a ConstraintLayout root with confirm, cancel and next
 * buttons, a close image, a promotion image and several text views. The one-argument inflate
 * delegates to the three-argument one, which inflates the layout and passes its root to bind. bind
 * looks up nine children by id in a fixed order and casts the root for the root field. It
 * constructs the binding only when every lookup succeeds; otherwise it throws NullPointerException
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class OfferDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnConfirm;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView ivPromotion;

  /**
   * Same object as rootView, exposed publicly.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * A plain TextView, unlike the other text fields, which are TextIdTextView.
   */
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextIdTextView tvDescription;

  @NonNull
  public final TextIdTextView tvSubTitle;

  @NonNull
  public final TextIdButton actionCancel;

  @NonNull
  public final TextIdButton actionNext;

  @NonNull
  public final TextIdTextView offerDetails;

  @NonNull
  public final TextIdTextView tvTitle;

  /**
   * Parameter order differs from field order: tvTitle comes before actionCancel, actionNext and
   * offerDetails. bind passes its arguments in this parameter order, so a new view must be placed
   * to match this list, not the fields.
   */
  private OfferDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton btnConfirm,
      @NonNull ImageView imgClose, @NonNull ImageView ivPromotion, @NonNull ConstraintLayout root,
      @NonNull TextView tvDate, @NonNull TextIdTextView tvDescription,
      @NonNull TextIdTextView tvSubTitle, @NonNull TextIdTextView tvTitle, @NonNull TextIdButton actionCancel, @NonNull TextIdButton actionNext, @NonNull TextIdTextView offerDetails) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.imgClose = imgClose;
    this.ivPromotion = ivPromotion;
    this.root = root;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.actionCancel = actionCancel;
    this.actionNext = actionNext;
    this.offerDetails = offerDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built without parent layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root for bind. Attaching is
    // done by addView instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_offer_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookup order decides the error: with both img_close and tvTitle absent, the exception names
    // img_close.
    missingId: {
      id = R.id.btnConfirm;
      TextIdButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.iv_promotion;
      ImageView ivPromotion = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotion == null) {
        break missingId;
      }

      // root is taken by cast rather than lookup, so it never leads to the missing-id path.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextIdTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextIdTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextIdTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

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

      id = R.id.offer_details;
      TextIdTextView offerDetails = ViewBindings.findChildViewById(rootView, id);
      if (offerDetails == null) {
        break missingId;
      }

      return new OfferDetailsBinding((ConstraintLayout) rootView, btnConfirm, imgClose, ivPromotion,
          root, tvDate, tvDescription, tvSubTitle, tvTitle, actionCancel, actionNext, offerDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
