/*
 * Builds a binding for an offer row by looking up eleven child views by id and taking the root
 * itself as materialContainer. Only bind creates instances. It either hands every reference to the
 * private constructor, so no field is null, or throws NullPointerException naming the first absent
 * id. The fields fall into two groups with separate ids, such as img_offer and offer_image or
 * lbl_merchant_name and merchant_name, and the inflated layout must contain every one of them for
 * bind to succeed. getRoot returns the same object as materialContainer.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.autoscrollingtextview.AutoScrollingTextView;

/**
 * Binds an offer row. materialContainer is the root itself; the other six fields are children
 * found by id.
 */
public final class EpoxyItemLoyaltyOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionGetNow;

  @NonNull
  public final ShapeableImageView imgOffer;

  @NonNull
  public final AutoScrollingTextView lblMerchantName;

  @NonNull
  public final TextIdTextView lblOfferDiscount;

  @NonNull
  public final ConstraintLayout materialContainer;

  @NonNull
  public final TextIdTextView viewAll;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextIdTextView discountText;

  @NonNull
  public final TextIdButton getNowButton;

  @NonNull
  public final AutoScrollingTextView merchantName;

  @NonNull
  public final AppCompatImageView offerImage;

  @NonNull
  public final View viewBottom;

  /**
   * Arguments are stored exactly as given. viewBottom comes right after viewAll here, though its
   * field is declared last, so adding a view means updating this list, the assignments and the
   * call at the end of bind together.
   */
  private EpoxyItemLoyaltyOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionGetNow, @NonNull ShapeableImageView imgOffer,
      @NonNull AutoScrollingTextView lblMerchantName,
      @NonNull TextIdTextView lblOfferDiscount, @NonNull ConstraintLayout materialContainer,
      @NonNull TextIdTextView viewAll, @NonNull View viewBottom, @NonNull ConstraintLayout contentLayout, @NonNull TextIdTextView discountText, @NonNull TextIdButton getNowButton, @NonNull AutoScrollingTextView merchantName, @NonNull AppCompatImageView offerImage) {
    this.rootView = rootView;
    this.actionGetNow = actionGetNow;
    this.imgOffer = imgOffer;
    this.lblMerchantName = lblMerchantName;
    this.lblOfferDiscount = lblOfferDiscount;
    this.materialContainer = materialContainer;
    this.viewAll = viewAll;
    this.viewBottom = viewBottom;
    this.contentLayout = contentLayout;
    this.discountText = discountText;
    this.getNowButton = getNowButton;
    this.merchantName = merchantName;
    this.offerImage = offerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyItemLoyaltyOfferBinding bind(@NonNull View rootView) {
    // Read after the block only on a break, so it always holds the id of the lookup that returned
    // null, never a later one.
    int id;
    missingId: {
      // Lookups run in declaration order, each assigning id first. When several views are absent,
      // the exception names the earliest, e.g. img_offer rather than view_all.
      id = R.id.action_get_now;
      TextIdButton actionGetNow = ViewBindings.findChildViewById(rootView, id);
      if (actionGetNow == null) {
        break missingId;
      }

      id = R.id.img_offer;
      ShapeableImageView imgOffer = ViewBindings.findChildViewById(rootView, id);
      if (imgOffer == null) {
        break missingId;
      }

      id = R.id.lbl_merchant_name;
      // findChildViewById is generic. A view with this id but of another class fails with
      // ClassCastException at this assignment, not with the missing-view message.
      AutoScrollingTextView lblMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (lblMerchantName == null) {
        break missingId;
      }

      id = R.id.lbl_offer_discount;
      TextIdTextView lblOfferDiscount = ViewBindings.findChildViewById(rootView, id);
      if (lblOfferDiscount == null) {
        break missingId;
      }

      // No lookup is done here, because the search covers only descendants and never the root's
      // own id. A wrong root type throws ClassCastException here.
      ConstraintLayout materialContainer = (ConstraintLayout) rootView;

      id = R.id.view_all;
      TextIdTextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      // Typed as plain View, so any view class carrying view_bottom is accepted.
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The second group of ids starts here. The layout must carry these as well as the earlier
      // ones, for example both img_offer and offer_image, or bind stops at the first one missing.
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextIdTextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.get_now_button;
      TextIdButton getNowButton = ViewBindings.findChildViewById(rootView, id);
      if (getNowButton == null) {
        break missingId;
      }

      id = R.id.merchant_name;
      AutoScrollingTextView merchantName = ViewBindings.findChildViewById(rootView, id);
      if (merchantName == null) {
        break missingId;
      }

      // Final check. If every earlier view is present and offer_image is absent, the message ends
      // with id/offer_image.
      id = R.id.offer_image;
      AppCompatImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      // Constructor order governs this call, not field order: viewBottom goes between viewAll and
      // contentLayout. The root is cast again for the rootView field and yields the same object as
      // materialContainer.
      return new EpoxyItemLoyaltyOfferBinding((ConstraintLayout) rootView, actionGetNow, imgOffer,
          lblMerchantName, lblOfferDiscount, materialContainer, viewAll, viewBottom, contentLayout, discountText, getNowButton, merchantName, offerImage);
    }
    // Reached only through a break. The resource name is appended to the fixed prefix, so the
    // message identifies the view without showing the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
