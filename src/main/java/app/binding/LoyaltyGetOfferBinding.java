/*
 * Inflates or wraps the loyalty offer layout and exposes fourteen of its children as final public
 * fields, one of them through a nested progress binding. Both inflate overloads end in bind, which
 * looks up every required child by id in a fixed order. It then either builds an instance through
 * the private constructor or throws on the first id it cannot find. Callers reach the top-level
 * container through getRoot and the children through the fields, and nothing here changes a view
 * after lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class LoyaltyGetOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionMerchantPin;

  @NonNull
  public final TextIdButton actionSaveVoucher;

  @NonNull
  public final ShapeableImageView background;

  @NonNull
  public final AppCompatImageView barcodeImage;

  @NonNull
  public final TextIdTextView lblBarcodeNumber;

  @NonNull
  public final TextIdTextView lblMerchantName;

  @NonNull
  public final TextIdTextView lblOfferDate;

  @NonNull
  public final TextIdTextView lblOfferDescription;

  @NonNull
  public final TextIdTextView lblSeeOfferDetails;

  @NonNull
  public final TextIdTextView lblTncApply;

  @NonNull
  public final View line;

  @NonNull
  public final ShapeableImageView merchantImage;

  /**
   * Not a view but a ProgressBinding that bind builds from the child with id progress, so that
   * child's own views are reached through this object.
   */
  @NonNull
  public final ProgressBinding progress;

  @NonNull
  public final View space;

  /**
   * Private, so bind is the only way to obtain an instance, and bind calls it only after every
   * lookup has returned a non-null view.
   */
  private LoyaltyGetOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionMerchantPin, @NonNull TextIdButton actionSaveVoucher,
      @NonNull ShapeableImageView background, @NonNull AppCompatImageView barcodeImage,
      @NonNull TextIdTextView lblBarcodeNumber, @NonNull TextIdTextView lblMerchantName,
      @NonNull TextIdTextView lblOfferDate, @NonNull TextIdTextView lblOfferDescription,
      @NonNull TextIdTextView lblSeeOfferDetails, @NonNull TextIdTextView lblTncApply,
      @NonNull View line, @NonNull ShapeableImageView merchantImage,
      @NonNull ProgressBinding progress, @NonNull View space) {
    this.rootView = rootView;
    this.actionMerchantPin = actionMerchantPin;
    this.actionSaveVoucher = actionSaveVoucher;
    this.background = background;
    this.barcodeImage = barcodeImage;
    this.lblBarcodeNumber = lblBarcodeNumber;
    this.lblMerchantName = lblMerchantName;
    this.lblOfferDate = lblOfferDate;
    this.lblOfferDescription = lblOfferDescription;
    this.lblSeeOfferDetails = lblSeeOfferDetails;
    this.lblTncApply = lblTncApply;
    this.line = line;
    this.merchantImage = merchantImage;
    this.progress = progress;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyGetOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root is neither attached nor given
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyGetOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params and the
    // call returns the layout's own root; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_loyalty_get_offer, parent, false);
    // Passing true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyGetOfferBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to search for before the lookup, so a break leaves id
    // naming the first missing view; when all lookups succeed, the return inside the block means
    // the error path never runs.
    missingId: {
      id = R.id.action_merchant_pin;
      TextIdButton actionMerchantPin = ViewBindings.findChildViewById(rootView, id);
      if (actionMerchantPin == null) {
        break missingId;
      }

      id = R.id.action_save_voucher;
      TextIdButton actionSaveVoucher = ViewBindings.findChildViewById(rootView, id);
      if (actionSaveVoucher == null) {
        break missingId;
      }

      id = R.id.background;
      ShapeableImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.barcode_image;
      AppCompatImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.lbl_barcode_number;
      TextIdTextView lblBarcodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblBarcodeNumber == null) {
        break missingId;
      }

      id = R.id.lbl_merchant_name;
      TextIdTextView lblMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (lblMerchantName == null) {
        break missingId;
      }

      id = R.id.lbl_offer_date;
      TextIdTextView lblOfferDate = ViewBindings.findChildViewById(rootView, id);
      if (lblOfferDate == null) {
        break missingId;
      }

      id = R.id.lbl_offer_description;
      TextIdTextView lblOfferDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblOfferDescription == null) {
        break missingId;
      }

      id = R.id.lbl_see_offer_details;
      TextIdTextView lblSeeOfferDetails = ViewBindings.findChildViewById(rootView, id);
      if (lblSeeOfferDetails == null) {
        break missingId;
      }

      id = R.id.lbl_tnc_apply;
      TextIdTextView lblTncApply = ViewBindings.findChildViewById(rootView, id);
      if (lblTncApply == null) {
        break missingId;
      }

      // This id comes from org.xms.R, not the app's R class, so the lookup matches only if the
      // layout's line view carries that same id value.
      id = org.xms.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.merchant_image;
      ShapeableImageView merchantImage = ViewBindings.findChildViewById(rootView, id);
      if (merchantImage == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Built as soon as the progress view is found, before space is checked; if space then turns
      // out missing, this nested binding is dropped with the rest.
      ProgressBinding binding_progress = ProgressBinding.bind(progress);

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // rootView is cast here, so a root that is not a ConstraintLayout fails with a
      // ClassCastException even when every child was found.
      return new LoyaltyGetOfferBinding((ConstraintLayout) rootView, actionMerchantPin,
          actionSaveVoucher, background, barcodeImage, lblBarcodeNumber, lblMerchantName,
          lblOfferDate, lblOfferDescription, lblSeeOfferDetails, lblTncApply, line, merchantImage,
          binding_progress, space);
    }
    // Converts the numeric id into its package-qualified resource name, of the form
    // package:id/action_save_voucher, so the exception names the missing view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
