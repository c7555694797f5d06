/*
 * Binds the large plan card layout: a ConstraintLayout root carrying images, visibility groups,
 * dividers, a nested Epoxy list, a promo services row, price and allowance texts, and a button.
 * bind walks the required ids one at a time and leaves the labeled block at the first one that
 * resolves to null, then throws with that id's resource name. When every lookup succeeds, it
 * passes the views to the private constructor in the constructor's own parameter order.
 * contentLayout is not a separate child but the root itself, so two fields share one object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;

import sa.dalnevan.vm.view.TextIdButton;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class EpoxySfPlanCardBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned the root cast to ConstraintLayout, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapeableImageView cardGradientImage;

  @NonNull
  public final ShapeableImageView cardImage;

  /**
   * Group is a ConstraintLayout helper: setting a Group's visibility applies it to each view the
   * Group references in the layout. The eight Group fields here work that way.
   */
  @NonNull
  public final Group dataGroup;

  @NonNull
  public final View dividerCallData;

  @NonNull
  public final View dividerDataSocial;

  @NonNull
  public final Group doubleDataGroup;

  /**
   * A nested recycler view held inside the card root; this binding only finds it and does not give
   * it any models.
   */
  @NonNull
  public final EpoxyRecyclerView epoxyPromotion;

  @NonNull
  public final Group groupContentService;

  @NonNull
  public final Group groupDiscount;

  @NonNull
  public final Group groupDiscountPrice;

  @NonNull
  public final Group groupPromotion;

  /**
   * A Guideline draws nothing; it only anchors the constraints of other views.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final AppCompatImageView notchImage;

  @NonNull
  public final Group phoneCallGroup;

  @NonNull
  public final LinearLayoutCompat promoServicesLayout;

  @NonNull
  public final Group socialDataGroup;

  @NonNull
  public final TextIdTextView textCall;

  @NonNull
  public final TextIdTextView textCallText;

  @NonNull
  public final TextIdTextView textData;

  @NonNull
  public final TextIdTextView textDataText;

  @NonNull
  public final TextIdTextView textDiscountPercentage;

  @NonNull
  public final TextIdTextView textOriginalPrice;

  @NonNull
  public final TextIdTextView textPrice;

  @NonNull
  public final TextIdTextView textSocialData;

  @NonNull
  public final TextIdTextView textSocialDataText;

  @NonNull
  public final TextIdTextView textTitle;

  @NonNull
  public final View viewBottomBg;

  @NonNull
  public final View viewStrike;

  @NonNull
  public final ShapeableImageView imgCard;

  /**
   * Declared last, looked up last and passed as the final constructor argument.
   */
  @NonNull public final TextIdButton cardItemButton;

  /**
   * Takes all thirty-two views positionally. Many of them share a type: ten TextIdTextView, eight
   * Group, four plain View and three ShapeableImageView. A swapped pair of same-typed arguments
   * still compiles, but it binds the wrong view to a field.
   */
  private EpoxySfPlanCardBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ShapeableImageView cardGradientImage,
      @NonNull ShapeableImageView cardImage, @NonNull Group dataGroup,
      @NonNull View dividerCallData, @NonNull View dividerDataSocial,
      @NonNull Group doubleDataGroup, @NonNull EpoxyRecyclerView epoxyPromotion,
      @NonNull Group groupContentService, @NonNull Group groupDiscount,
      @NonNull Group groupDiscountPrice, @NonNull Group groupPromotion,
      @NonNull Guideline guidelineLeft, @NonNull AppCompatImageView notchImage,
      @NonNull Group phoneCallGroup, @NonNull LinearLayoutCompat promoServicesLayout,
      @NonNull Group socialDataGroup, @NonNull TextIdTextView textCall,
      @NonNull TextIdTextView textCallText, @NonNull TextIdTextView textData,
      @NonNull TextIdTextView textDataText, @NonNull TextIdTextView textDiscountPercentage,
      @NonNull TextIdTextView textOriginalPrice, @NonNull TextIdTextView textPrice,
      @NonNull TextIdTextView textSocialData, @NonNull TextIdTextView textSocialDataText,
      @NonNull TextIdTextView textTitle, @NonNull View viewBottomBg, @NonNull View viewStrike, @NonNull ShapeableImageView imgCard, @NonNull TextIdButton cardItemButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cardGradientImage = cardGradientImage;
    this.cardImage = cardImage;
    this.dataGroup = dataGroup;
    this.dividerCallData = dividerCallData;
    this.dividerDataSocial = dividerDataSocial;
    this.doubleDataGroup = doubleDataGroup;
    this.epoxyPromotion = epoxyPromotion;
    this.groupContentService = groupContentService;
    this.groupDiscount = groupDiscount;
    this.groupDiscountPrice = groupDiscountPrice;
    this.groupPromotion = groupPromotion;
    this.guidelineLeft = guidelineLeft;
    this.notchImage = notchImage;
    this.phoneCallGroup = phoneCallGroup;
    this.promoServicesLayout = promoServicesLayout;
    this.socialDataGroup = socialDataGroup;
    this.textCall = textCall;
    this.textCallText = textCallText;
    this.textData = textData;
    this.textDataText = textDataText;
    this.textDiscountPercentage = textDiscountPercentage;
    this.textOriginalPrice = textOriginalPrice;
    this.textPrice = textPrice;
    this.textSocialData = textSocialData;
    this.textSocialDataText = textSocialDataText;
    this.textTitle = textTitle;
    this.viewBottomBg = viewBottomBg;
    this.viewStrike = viewStrike;
    this.imgCard = imgCard;
    this.cardItemButton = cardItemButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxySfPlanCardBigBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // The break target: any null lookup skips straight to the throw below, with id still holding
    // the failing id. For example, if data_group and divider_call_data resolve but
    // divider_data_social does not, the message names R.id.divider_data_social.
    missingId: {
      id = R.id.data_group;
      Group dataGroup = ViewBindings.findChildViewById(rootView, id);
      if (dataGroup == null) {
        break missingId;
      }

      // Lookups run in a fixed order. The order matters only when several ids are absent, because
      // only the first missing one in this sequence is reported.
      id = R.id.divider_call_data;
      View dividerCallData = ViewBindings.findChildViewById(rootView, id);
      if (dividerCallData == null) {
        break missingId;
      }

      id = R.id.divider_data_social;
      View dividerDataSocial = ViewBindings.findChildViewById(rootView, id);
      if (dividerDataSocial == null) {
        break missingId;
      }

      id = R.id.double_data_group;
      Group doubleDataGroup = ViewBindings.findChildViewById(rootView, id);
      if (doubleDataGroup == null) {
        break missingId;
      }

      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view of another class under this id therefore raises a ClassCastException
      // rather than producing null.
      id = R.id.epoxy_promotion;
      EpoxyRecyclerView epoxyPromotion = ViewBindings.findChildViewById(rootView, id);
      if (epoxyPromotion == null) {
        break missingId;
      }

      id = R.id.group_content_service;
      Group groupContentService = ViewBindings.findChildViewById(rootView, id);
      if (groupContentService == null) {
        break missingId;
      }

      id = R.id.group_discount;
      Group groupDiscount = ViewBindings.findChildViewById(rootView, id);
      if (groupDiscount == null) {
        break missingId;
      }

      id = R.id.group_discount_price;
      Group groupDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (groupDiscountPrice == null) {
        break missingId;
      }

      id = R.id.group_promotion;
      Group groupPromotion = ViewBindings.findChildViewById(rootView, id);
      if (groupPromotion == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      // The field names reverse the id words here: img_card fills cardImage, and img_card_gradient
      // fills cardGradientImage.
      id = R.id.img_card;
      ShapeableImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.img_card_gradient;
      ShapeableImageView cardGradientImage = ViewBindings.findChildViewById(rootView, id);
      if (cardGradientImage == null) {
        break missingId;
      }

      id = R.id.img_notch;
      AppCompatImageView notchImage = ViewBindings.findChildViewById(rootView, id);
      if (notchImage == null) {
        break missingId;
      }

      id = R.id.ll_promo_services;
      LinearLayoutCompat promoServicesLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoServicesLayout == null) {
        break missingId;
      }

      id = R.id.phone_call_group;
      Group phoneCallGroup = ViewBindings.findChildViewById(rootView, id);
      if (phoneCallGroup == null) {
        break missingId;
      }

      // The root is cast here, partway through the lookups. If it is not a ConstraintLayout, a
      // ClassCastException is thrown before social_data_group and the later ids are checked,
      // instead of the missing-view exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.social_data_group;
      Group socialDataGroup = ViewBindings.findChildViewById(rootView, id);
      if (socialDataGroup == null) {
        break missingId;
      }

      id = R.id.text_call;
      TextIdTextView textCall = ViewBindings.findChildViewById(rootView, id);
      if (textCall == null) {
        break missingId;
      }

      id = R.id.text_call_text;
      TextIdTextView textCallText = ViewBindings.findChildViewById(rootView, id);
      if (textCallText == null) {
        break missingId;
      }

      id = R.id.text_data;
      TextIdTextView textData = ViewBindings.findChildViewById(rootView, id);
      if (textData == null) {
        break missingId;
      }

      id = R.id.text_data_text;
      TextIdTextView textDataText = ViewBindings.findChildViewById(rootView, id);
      if (textDataText == null) {
        break missingId;
      }

      id = R.id.text_discount_percentage;
      TextIdTextView textDiscountPercentage = ViewBindings.findChildViewById(rootView, id);
      if (textDiscountPercentage == null) {
        break missingId;
      }

      id = R.id.text_original_price;
      TextIdTextView textOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textOriginalPrice == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextIdTextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_social_data;
      TextIdTextView textSocialData = ViewBindings.findChildViewById(rootView, id);
      if (textSocialData == null) {
        break missingId;
      }

      id = R.id.text_social_data_text;
      TextIdTextView textSocialDataText = ViewBindings.findChildViewById(rootView, id);
      if (textSocialDataText == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextIdTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_bg;
      View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      id = R.id.view_strike;
      View viewStrike = ViewBindings.findChildViewById(rootView, id);
      if (viewStrike == null) {
        break missingId;
      }

      // imgCard is filled from the same R.id.img_card used for cardImage above, so both fields
      // hold the view returned for that id.
      id = R.id.img_card;
      ShapeableImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.card_item_button;
      TextIdButton cardItemButton = ViewBindings.findChildViewById(rootView, id);
      if (cardItemButton == null) {
        break missingId;
      }

      // This second cast of the root cannot fail, because the same cast already succeeded above.
      // Arguments must follow the constructor's parameter order, not the lookup order.
      return new EpoxySfPlanCardBigBinding((ConstraintLayout) rootView, contentLayout, cardGradientImage,
          cardImage, dataGroup, dividerCallData, dividerDataSocial, doubleDataGroup, epoxyPromotion,
          groupContentService, groupDiscount, groupDiscountPrice, groupPromotion, guidelineLeft,
          notchImage, phoneCallGroup, promoServicesLayout, socialDataGroup, textCall, textCallText,
          textData, textDataText, textDiscountPercentage, textOriginalPrice, textPrice,
          textSocialData, textSocialDataText, textTitle, viewBottomBg, viewStrike, imgCard, cardItemButton);
    }
    // getResourceName gives the full package:type/entry name of the failing id, so the message
    // shows which layout child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
