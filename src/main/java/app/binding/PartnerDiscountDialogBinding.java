/*
 * Inflates or binds the dialog_warba_discount layout and exposes three buttons, an image, texts, a
 * progress frame and a CustomProgressBar as final fields. The inflate overloads build the view
 * tree and then call bind. bind looks up each required id in a fixed order and throws a
 * NullPointerException naming the first absent one. The root must be a ConstraintLayout, which the
 * cast at the end checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.CustomProgressBar;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PartnerDiscountDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton continueButton;

  /**
   * Bound from R.id.btn_GotIt; the mixed case is part of the id and must match the layout.
   */
  @NonNull
  public final TextIdButton gotItButton;

  @NonNull
  public final TextIdButton laterButton;

  @NonNull
  public final AppCompatImageView discountImage;

  @NonNull
  public final TextIdTextView offerValidity;

  /**
   * progress is the FrameLayout under R.id.progress, while progressIndicator is a separate
   * CustomProgressBar under R.id.progress_indicator.
   */
  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final CustomProgressBar progressIndicator;

  /**
   * Bound from R.id.title_discount, not from a plain title id.
   */
  @NonNull
  public final TextIdTextView title;

  @NonNull
  public final TextIdTextView discountDescription;

  /**
   * Positional parameters with repeated types; the call in bind must list the views in this order.
   */
  private PartnerDiscountDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton continueButton, @NonNull TextIdButton gotItButton,
      @NonNull TextIdButton laterButton, @NonNull AppCompatImageView discountImage,
      @NonNull TextIdTextView offerValidity, @NonNull FrameLayout progress,
      @NonNull CustomProgressBar progressIndicator, @NonNull TextIdTextView title,
      @NonNull TextIdTextView discountDescription) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.gotItButton = gotItButton;
    this.laterButton = laterButton;
    this.discountImage = discountImage;
    this.offerValidity = offerValidity;
    this.progress = progress;
    this.progressIndicator = progressIndicator;
    this.title = title;
    this.discountDescription = discountDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerDiscountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params on the root and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerDiscountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout-param creation during inflation; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.dialog_warba_discount, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static PartnerDiscountDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookup order decides the reported id: with btn_continue and btn_later both absent,
      // only btn_continue is named.
      id = R.id.btn_continue;
      TextIdButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.btn_GotIt;
      TextIdButton gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.btn_later;
      TextIdButton laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      // Uses the same R.id.discount_image constant as the CVM dialog binding, but here the view
      // must be an AppCompatImageView.
      id = R.id.discount_image;
      AppCompatImageView discountImage = ViewBindings.findChildViewById(rootView, id);
      if (discountImage == null) {
        break missingId;
      }

      id = R.id.lbl_offer_validity;
      TextIdTextView offerValidity = ViewBindings.findChildViewById(rootView, id);
      if (offerValidity == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      CustomProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.title_discount;
      TextIdTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_discount_description;
      TextIdTextView discountDescription = ViewBindings.findChildViewById(rootView, id);
      if (discountDescription == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new PartnerDiscountDialogBinding((ConstraintLayout) rootView, continueButton, gotItButton,
          laterButton, discountImage, offerValidity, progress, progressIndicator, title,
          discountDescription);
    }
    // Converts the failing id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
