/*
 * Binds a promotion card layout, rooted at a CardView, to typed references for its close button,
 * action buttons, images, labels, price and discount texts, constraint groups, a services layout
 * and an Epoxy list. bind looks up twenty-three required children in a fixed order and throws a
 * NullPointerException naming the first missing id. When all are present, it passes them, along
 * with the root as card, to the private constructor. getRoot and card refer to the same CardView.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.dalnevan.vm.view.TextIdTextView;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import com.airbnb.epoxy.EpoxyRecyclerView;

public final class PromotionCardBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot narrows the interface's View return type to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageButton actionClose;

  @NonNull
  public final TextIdButton btnGet;

  @NonNull
  public final AppCompatImageView imgPromotion;

  @NonNull
  public final AppCompatTextView lblSubtitle;

  @NonNull
  public final AppCompatTextView lblTitle;

  @NonNull
  public final AppCompatImageView cardImage;

  @NonNull
  public final TextIdButton cardItemButton;

  /**
   * dataGroup, doubleDataGroup, phoneCallGroup and socialDataGroup are ConstraintLayout Group
   * helpers: setting visibility on one applies it to every view it references.
   */
  @NonNull
  public final Group dataGroup;

  @NonNull
  public final Group doubleDataGroup;

  /**
   * bind only locates this list; nothing here sets its layout manager or models.
   */
  @NonNull
  public final EpoxyRecyclerView epoxyPromotion;

  /**
   * groupDiscount and groupDiscountPrice are text views, and groupPromotion is an image view; only
   * the fields typed Group are Group helpers.
   */
  @NonNull
  public final TextIdTextView groupDiscount;

  @NonNull
  public final TextIdTextView groupDiscountPrice;

  @NonNull
  public final AppCompatImageView groupPromotion;

  @NonNull
  public final Group phoneCallGroup;

  @NonNull
  public final LinearLayoutCompat promoServicesLayout;

  @NonNull
  public final Group socialDataGroup;

  @NonNull
  public final TextIdTextView textCall;

  @NonNull
  public final TextIdTextView textData;

  @NonNull
  public final TextIdTextView textDiscountPercentage;

  @NonNull
  public final TextIdTextView textOriginalPrice;

  @NonNull
  public final TextIdTextView textPrice;

  @NonNull
  public final TextIdTextView textSocialData;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final CardView card;

  /**
   * card is passed right after lblTitle, out of field order. Since bind supplies the root for both
   * rootView and card, the two fields always hold the same object.
   */
  private PromotionCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageButton actionClose, @NonNull TextIdButton btnGet,
      @NonNull AppCompatImageView imgPromotion, @NonNull AppCompatTextView lblSubtitle,
      @NonNull AppCompatTextView lblTitle, @NonNull CardView card, @NonNull AppCompatImageView cardImage, @NonNull TextIdButton cardItemButton, @NonNull Group dataGroup, @NonNull Group doubleDataGroup, @NonNull EpoxyRecyclerView epoxyPromotion, @NonNull TextIdTextView groupDiscount, @NonNull TextIdTextView groupDiscountPrice, @NonNull AppCompatImageView groupPromotion, @NonNull Group phoneCallGroup, @NonNull LinearLayoutCompat promoServicesLayout, @NonNull Group socialDataGroup, @NonNull TextIdTextView textCall, @NonNull TextIdTextView textData, @NonNull TextIdTextView textDiscountPercentage, @NonNull TextIdTextView textOriginalPrice, @NonNull TextIdTextView textPrice, @NonNull TextIdTextView textSocialData, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.btnGet = btnGet;
    this.imgPromotion = imgPromotion;
    this.lblSubtitle = lblSubtitle;
    this.lblTitle = lblTitle;
    this.card = card;
    this.cardImage = cardImage;
    this.cardItemButton = cardItemButton;
    this.dataGroup = dataGroup;
    this.doubleDataGroup = doubleDataGroup;
    this.epoxyPromotion = epoxyPromotion;
    this.groupDiscount = groupDiscount;
    this.groupDiscountPrice = groupDiscountPrice;
    this.groupPromotion = groupPromotion;
    this.phoneCallGroup = phoneCallGroup;
    this.promoServicesLayout = promoServicesLayout;
    this.socialDataGroup = socialDataGroup;
    this.textCall = textCall;
    this.textData = textData;
    this.textDiscountPercentage = textDiscountPercentage;
    this.textOriginalPrice = textOriginalPrice;
    this.textPrice = textPrice;
    this.textSocialData = textSocialData;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The first five lookups set id after their null check, and the remaining eighteen set it before
   * the lookup. In both styles, when btn_get is absent for example, id equals R.id.btn_get and no
   * later lookup is attempted.
   */
  @NonNull
  public static PromotionCardBinding bind(@NonNull View rootView) {
    // The id of the first missing required view is reported in the exception below.
    int id;
    missingId: {
      AppCompatImageButton actionClose = ViewBindings.findChildViewById(rootView, R.id.action_close);
      if (actionClose == null) {
        id = R.id.action_close;
        break missingId;
      }

      TextIdButton btnGet = ViewBindings.findChildViewById(rootView, R.id.btn_get);
      if (btnGet == null) {
        id = R.id.btn_get;
        break missingId;
      }

      AppCompatImageView imgPromotion = ViewBindings.findChildViewById(rootView, R.id.img_promotion);
      if (imgPromotion == null) {
        id = R.id.img_promotion;
        break missingId;
      }

      AppCompatTextView lblSubtitle = ViewBindings.findChildViewById(rootView, R.id.lbl_subtitle);
      if (lblSubtitle == null) {
        id = R.id.lbl_subtitle;
        break missingId;
      }

      AppCompatTextView lblTitle = ViewBindings.findChildViewById(rootView, R.id.lbl_title);
      if (lblTitle == null) {
        id = R.id.lbl_title;
        break missingId;
      }

      // card is the root cast to CardView. A root of another type throws ClassCastException here,
      // after the first five children were found and before any of the rest.
      CardView card = (CardView) rootView;

      id = R.id.card_image;
      AppCompatImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_item_button;
      TextIdButton cardItemButton = ViewBindings.findChildViewById(rootView, id);
      if (cardItemButton == null) {
        break missingId;
      }

      id = R.id.data_group;
      Group dataGroup = ViewBindings.findChildViewById(rootView, id);
      if (dataGroup == null) {
        break missingId;
      }

      id = R.id.double_data_group;
      Group doubleDataGroup = ViewBindings.findChildViewById(rootView, id);
      if (doubleDataGroup == null) {
        break missingId;
      }

      // A view under epoxy_promotion that is not an EpoxyRecyclerView fails with
      // ClassCastException at this assignment, since findChildViewById's result is cast to the
      // declared type.
      id = R.id.epoxy_promotion;
      EpoxyRecyclerView epoxyPromotion = ViewBindings.findChildViewById(rootView, id);
      if (epoxyPromotion == null) {
        break missingId;
      }

      id = R.id.group_discount;
      TextIdTextView groupDiscount = ViewBindings.findChildViewById(rootView, id);
      if (groupDiscount == null) {
        break missingId;
      }

      id = R.id.group_discount_price;
      TextIdTextView groupDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (groupDiscountPrice == null) {
        break missingId;
      }

      id = R.id.group_promotion;
      AppCompatImageView groupPromotion = ViewBindings.findChildViewById(rootView, id);
      if (groupPromotion == null) {
        break missingId;
      }

      id = R.id.phone_call_group;
      Group phoneCallGroup = ViewBindings.findChildViewById(rootView, id);
      if (phoneCallGroup == null) {
        break missingId;
      }

      id = R.id.promo_services_layout;
      LinearLayoutCompat promoServicesLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoServicesLayout == null) {
        break missingId;
      }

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

      id = R.id.text_data;
      TextIdTextView textData = ViewBindings.findChildViewById(rootView, id);
      if (textData == null) {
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

      // text_title is looked up last. It is distinct from lbl_title above, so the card needs both
      // ids even though both become AppCompatTextView fields.
      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which places card after lblTitle. Any
      // reordering here must match the constructor, or views of the same type land in the wrong
      // fields.
      return new PromotionCardBinding((CardView) rootView, actionClose, btnGet, imgPromotion,
          lblSubtitle, lblTitle, card, cardImage, cardItemButton, dataGroup, doubleDataGroup, epoxyPromotion, groupDiscount, groupDiscountPrice, groupPromotion, phoneCallGroup, promoServicesLayout, socialDataGroup, textCall, textData, textDiscountPercentage, textOriginalPrice, textPrice, textSocialData, textTitle);
    }
    // Reached only via break. getResourceName expands id into its package:type/name form and
    // throws Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
