/*
 * Inflates or binds the dialog_cvm_discount layout and exposes its button, texts, images and
 * progress frame as final fields. The two inflate overloads create the view tree and then delegate
 * to bind. bind resolves each required id in a fixed order and throws a NullPointerException
 * naming the first id that is absent. getRoot returns the ConstraintLayout root for use as a
 * dialog's content view or as a child of a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class CvmDiscountDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton selectOfferButton;

  @NonNull
  public final TextIdTextView discountAmountDescription;

  @NonNull
  public final ImageView discountImage;

  @NonNull
  public final TextIdTextView discountText;

  @NonNull
  public final TextIdTextView discountedPrice;

  @NonNull
  public final TextIdTextView offerValidity;

  @NonNull
  public final ImageView offerImage;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final TextIdTextView discountDescription;

  private CvmDiscountDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton selectOfferButton, @NonNull TextIdTextView discountAmountDescription,
      @NonNull ImageView discountImage, @NonNull TextIdTextView discountText,
      @NonNull TextIdTextView discountedPrice, @NonNull TextIdTextView offerValidity,
      @NonNull ImageView offerImage, @NonNull FrameLayout progress,
      @NonNull TextIdTextView discountDescription) {
    this.rootView = rootView;
    this.selectOfferButton = selectOfferButton;
    this.discountAmountDescription = discountAmountDescription;
    this.discountImage = discountImage;
    this.discountText = discountText;
    this.discountedPrice = discountedPrice;
    this.offerValidity = offerValidity;
    this.offerImage = offerImage;
    this.progress = progress;
    this.discountDescription = discountDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvmDiscountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvmDiscountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done by hand below when requested.
    View root = inflater.inflate(R.layout.dialog_cvm_discount, parent, false);
    // Precondition: attachToParent true needs a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id throws only once the root is already in
    // the parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, checked by the cast at the return, after every lookup has
   * succeeded.
   */
  @NonNull
  public static CvmDiscountDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if btn_select_offer and progress are both
      // missing, only btn_select_offer is named.
      id = R.id.btn_select_offer;
      TextIdButton selectOfferButton = ViewBindings.findChildViewById(rootView, id);
      if (selectOfferButton == null) {
        break missingId;
      }

      id = R.id.discount_amount_description_tv;
      TextIdTextView discountAmountDescription = ViewBindings.findChildViewById(rootView, id);
      if (discountAmountDescription == null) {
        break missingId;
      }

      id = R.id.discount_image;
      ImageView discountImage = ViewBindings.findChildViewById(rootView, id);
      if (discountImage == null) {
        break missingId;
      }

      id = R.id.discount_text_tv;
      TextIdTextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      // The id constant keeps its mixed-case name, discounted_price_TV, and must match the
      // layout's id exactly.
      id = R.id.discounted_price_TV;
      TextIdTextView discountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountedPrice == null) {
        break missingId;
      }

      id = R.id.lbl_offer_validity;
      TextIdTextView offerValidity = ViewBindings.findChildViewById(rootView, id);
      if (offerValidity == null) {
        break missingId;
      }

      id = R.id.offer_image;
      ImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      // progress is bound as a FrameLayout, so the view under this id must be a FrameLayout or one
      // of its subclasses.
      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_discount_description_tv;
      TextIdTextView discountDescription = ViewBindings.findChildViewById(rootView, id);
      if (discountDescription == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. Here a root of the wrong type fails with
      // ClassCastException rather than the missing-view message.
      return new CvmDiscountDialogBinding((ConstraintLayout) rootView, selectOfferButton,
          discountAmountDescription, discountImage, discountText, discountedPrice, offerValidity,
          offerImage, progress, discountDescription);
    }
    // Converts the failing int id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
