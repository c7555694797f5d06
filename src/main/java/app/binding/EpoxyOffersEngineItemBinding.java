/*
 * Wraps an already inflated offer-item row and exposes its ten required child views plus the root.
 * bind looks the children up in a fixed order, and the first one it cannot find ends the lookup
 * with a NullPointerException naming that ID. The root is exposed twice, as getRoot() and as the
 * rootLayout field, and both refer to the same ConstraintLayout object. There is no inflate method
 * here, so callers must inflate the row themselves and then pass its root to bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.automirrored_image_view.AutomirroredImageView;

/**
 * All fields are final and set once by the private constructor, so a binding never points at a
 * different view tree after bind returns.
 */
public final class EpoxyOffersEngineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView btnApply;

  @NonNull
  public final Group groupTopImage;

  @NonNull
  public final ShapeableImageView imgBg;

  @NonNull
  public final ShapeableImageView imgDoubleData;

  @NonNull
  public final AutomirroredImageView imgOfferItem;

  @NonNull
  public final TextIdTextView lblOfferNotAvailable;

  @NonNull
  public final TextIdTextView offerDescription;

  @NonNull
  public final TextIdTextView offerDuration;

  @NonNull
  public final TextIdTextView offerName;

  @NonNull
  public final AppCompatImageView offerRadioButton;

  /**
   * Same object as rootView, exposed publicly under the root layout's own ID name.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Arguments follow bind's lookup order, with the root first and its alias last.
   */
  private EpoxyOffersEngineItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdTextView btnApply,
      @NonNull Group groupTopImage, @NonNull ShapeableImageView imgBg,
      @NonNull ShapeableImageView imgDoubleData, @NonNull AutomirroredImageView imgOfferItem,
      @NonNull TextIdTextView lblOfferNotAvailable, @NonNull TextIdTextView offerDescription,
      @NonNull TextIdTextView offerDuration, @NonNull TextIdTextView offerName,
      @NonNull AppCompatImageView offerRadioButton, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.groupTopImage = groupTopImage;
    this.imgBg = imgBg;
    this.imgDoubleData = imgDoubleData;
    this.imgOfferItem = imgOfferItem;
    this.lblOfferNotAvailable = lblOfferNotAvailable;
    this.offerDescription = offerDescription;
    this.offerDuration = offerDuration;
    this.offerName = offerName;
    this.offerRadioButton = offerRadioButton;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyOffersEngineItemBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched for. If a lookup returns null, the break skips the
    // return and this value is what the error message names.
    int id;
    // The labeled block acts as a single exit for every missing view. Falling out of it is reached
    // only through a break, because a successful path returns from inside it.
    missingId: {
      id = R.id.btn_apply;
      TextIdTextView btnApply = ViewBindings.findChildViewById(rootView, R.id.btn_apply);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.group_top_image;
      // A constraint Group is looked up like any other child. It has to be present in the layout
      // even though it draws nothing itself.
      Group groupTopImage = ViewBindings.findChildViewById(rootView, R.id.group_top_image);
      if (groupTopImage == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ShapeableImageView imgBg = ViewBindings.findChildViewById(rootView, R.id.img_bg);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_double_data;
      ShapeableImageView imgDoubleData = ViewBindings.findChildViewById(rootView, R.id.img_double_data);
      if (imgDoubleData == null) {
        break missingId;
      }

      id = R.id.img_offer_item;
      AutomirroredImageView imgOfferItem = ViewBindings.findChildViewById(rootView, R.id.img_offer_item);
      if (imgOfferItem == null) {
        break missingId;
      }

      id = R.id.lbl_offer_not_available;
      TextIdTextView lblOfferNotAvailable = ViewBindings.findChildViewById(rootView, R.id.lbl_offer_not_available);
      if (lblOfferNotAvailable == null) {
        break missingId;
      }

      id = R.id.offer_description;
      TextIdTextView offerDescription = ViewBindings.findChildViewById(rootView, R.id.offer_description);
      if (offerDescription == null) {
        break missingId;
      }

      id = R.id.offer_duration;
      TextIdTextView offerDuration = ViewBindings.findChildViewById(rootView, R.id.offer_duration);
      if (offerDuration == null) {
        break missingId;
      }

      id = R.id.offer_name;
      TextIdTextView offerName = ViewBindings.findChildViewById(rootView, R.id.offer_name);
      if (offerName == null) {
        break missingId;
      }

      id = R.id.offer_radio_button;
      AppCompatImageView offerRadioButton = ViewBindings.findChildViewById(rootView, R.id.offer_radio_button);
      if (offerRadioButton == null) {
        break missingId;
      }

      // Not looked up, because it is the root itself, so it needs no null check. A root of another
      // type throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new EpoxyOffersEngineItemBinding((ConstraintLayout) rootView, btnApply, groupTopImage, imgBg,
          imgDoubleData, imgOfferItem, lblOfferNotAvailable, offerDescription, offerDuration,
          offerName, offerRadioButton, rootLayout);
    }
    // The lookup order sets which ID is reported. If both img_bg and offer_name are absent, img_bg
    // is checked first, so it is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
