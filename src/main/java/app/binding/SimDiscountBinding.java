/*
 * Binds the views of a SIM discount layout rooted at a ConstraintLayout, which is also exposed as
 * contentRoot. There is only bind, no inflate, so callers supply a root inflated elsewhere. bind
 * looks up each child by id in a fixed order, stops at the first one that is absent and throws an
 * exception naming it, and otherwise passes all views to the private constructor. Apart from the
 * root, the discount label container and lblPriceDiscount, every field is a TextIdTextView or an
 * AppCompatImageView.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.PriceSubtitle;
import sa.dalnevan.vm.view.TextIdTextView;

public final class SimDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDiscountLabel;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final AppCompatImageView imgSim;

  @NonNull
  public final TextIdTextView lblNumber;

  @NonNull
  public final PriceSubtitle lblPriceDiscount;

  @NonNull
  public final TextIdTextView tvDiscount;

  @NonNull
  public final TextIdTextView tvType;

  @NonNull
  public final AppCompatImageView imgVanityIcon;

  @NonNull
  public final AppCompatImageView ivNumberIcon;

  @NonNull
  public final TextIdTextView labelNumber;

  @NonNull
  public final TextIdTextView labelVanityName;

  @NonNull
  public final TextIdTextView labelVanityType;

  /**
   * The view under layout_number is assigned as a TextIdTextView; a different view type at that id
   * fails with ClassCastException inside bind.
   */
  @NonNull
  public final TextIdTextView layoutNumber;

  @NonNull
  public final TextIdTextView tvNumber;

  @NonNull
  public final TextIdTextView tvNumberType;

  @NonNull
  public final TextIdTextView tvValidity;

  @NonNull
  public final TextIdTextView tvVanity;

  /**
   * Parameter order differs from field order: tvVanity comes right after tvType here. With eleven
   * TextIdTextView parameters, a misplaced argument among them compiles but wires the wrong text
   * view.
   */
  private SimDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDiscountLabel, @NonNull ConstraintLayout contentRoot,
      @NonNull AppCompatImageView imgSim, @NonNull TextIdTextView lblNumber,
      @NonNull PriceSubtitle lblPriceDiscount, @NonNull TextIdTextView tvDiscount,
      @NonNull TextIdTextView tvType, @NonNull TextIdTextView tvVanity, @NonNull AppCompatImageView imgVanityIcon, @NonNull AppCompatImageView ivNumberIcon, @NonNull TextIdTextView labelNumber, @NonNull TextIdTextView labelVanityName, @NonNull TextIdTextView labelVanityType, @NonNull TextIdTextView layoutNumber, @NonNull TextIdTextView tvNumber, @NonNull TextIdTextView tvNumberType, @NonNull TextIdTextView tvValidity) {
    this.rootView = rootView;
    this.clDiscountLabel = clDiscountLabel;
    this.contentRoot = contentRoot;
    this.imgSim = imgSim;
    this.lblNumber = lblNumber;
    this.lblPriceDiscount = lblPriceDiscount;
    this.tvDiscount = tvDiscount;
    this.tvType = tvType;
    this.tvVanity = tvVanity;
    this.imgVanityIcon = imgVanityIcon;
    this.ivNumberIcon = ivNumberIcon;
    this.labelNumber = labelNumber;
    this.labelVanityName = labelVanityName;
    this.labelVanityType = labelVanityType;
    this.layoutNumber = layoutNumber;
    this.tvNumber = tvNumber;
    this.tvNumberType = tvNumberType;
    this.tvValidity = tvValidity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimDiscountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the failing id,
    // skipping the return so the throw below reports it.
    missingId: {
      id = R.id.cl_discount_label;
      ConstraintLayout clDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (clDiscountLabel == null) {
        break missingId;
      }

      // contentRoot is the root itself, cast rather than searched because findChildViewById only
      // looks beneath the root; it runs after the cl_discount_label lookup, so a wrong root type
      // surfaces only once that lookup has passed.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.img_sim;
      AppCompatImageView imgSim = ViewBindings.findChildViewById(rootView, id);
      if (imgSim == null) {
        break missingId;
      }

      id = R.id.lbl_number;
      TextIdTextView lblNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblNumber == null) {
        break missingId;
      }

      id = R.id.lbl_price_discount;
      PriceSubtitle lblPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (lblPriceDiscount == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextIdTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextIdTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_vanity;
      TextIdTextView tvVanity = ViewBindings.findChildViewById(rootView, id);
      if (tvVanity == null) {
        break missingId;
      }

      id = R.id.img_vanity_icon;
      AppCompatImageView imgVanityIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgVanityIcon == null) {
        break missingId;
      }

      id = R.id.iv_number_icon;
      AppCompatImageView ivNumberIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNumberIcon == null) {
        break missingId;
      }

      id = R.id.label_number;
      TextIdTextView labelNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelNumber == null) {
        break missingId;
      }

      id = R.id.label_vanity_name;
      TextIdTextView labelVanityName = ViewBindings.findChildViewById(rootView, id);
      if (labelVanityName == null) {
        break missingId;
      }

      id = R.id.label_vanity_type;
      TextIdTextView labelVanityType = ViewBindings.findChildViewById(rootView, id);
      if (labelVanityType == null) {
        break missingId;
      }

      id = R.id.layout_number;
      TextIdTextView layoutNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumber == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextIdTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_number_type;
      TextIdTextView tvNumberType = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberType == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      TextIdTextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      // Argument order follows the constructor signature, where tvVanity precedes imgVanityIcon,
      // not the field declaration order.
      return new SimDiscountBinding((ConstraintLayout) rootView, clDiscountLabel, contentRoot,
          imgSim, lblNumber, lblPriceDiscount, tvDiscount, tvType, tvVanity, imgVanityIcon, ivNumberIcon, labelNumber, labelVanityName, labelVanityType, layoutNumber, tvNumber, tvNumberType, tvValidity);
    }
    // getResourceName expands the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
