/*
 * Binds the views of an already inflated plan card layout whose root is a ConstraintLayout, giving
 * typed fields for its groups, images, labels and background views. bind checks each child id in a
 * fixed order, stops at the first absent one and throws with its resource name. When every child
 * is present, bind passes them all to the private constructor. Unlike the inflating bindings in
 * this package, this class offers only bind, so the caller must supply the inflated view.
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

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class EpoxySfPlanCardSmallBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group sets visibility for all the views it references at once; which views
   * those are is decided in the layout, not here.
   */
  @NonNull
  public final Group discountGroup;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available on it without a
   * cast.
   */
  @NonNull
  public final View dividerCallData;

  @NonNull
  public final Group groupOriginalPrice;

  @NonNull
  public final Group groupPhoneCall;

  /**
   * A Guideline only positions other views and is not drawn itself; holding it lets code change
   * that position at run time, for example with setGuidelineBegin.
   */
  @NonNull
  public final Guideline guidelineLeft;

  /**
   * A Material ShapeableImageView, whose corners and outline can be changed through a
   * ShapeAppearanceModel.
   */
  @NonNull
  public final ShapeableImageView imgCard;

  @NonNull
  public final AppCompatImageView ivBlueNotch;

  @NonNull
  public final AppCompatImageView ivRedNotch;

  @NonNull
  public final TextIdTextView lblPrice;

  @NonNull
  public final LinearLayoutCompat llPromoServices;

  /**
   * Not looked up by id: bind fills it with the root view itself, so root and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextIdTextView textCall;

  @NonNull
  public final TextIdTextView textCvmData;

  @NonNull
  public final TextIdTextView textData;

  @NonNull
  public final TextIdTextView textDoubleData;

  @NonNull
  public final TextIdTextView textDoubleMinute;

  @NonNull
  public final TextIdTextView textOriginalPrice;

  @NonNull
  public final TextIdTextView textSocialData;

  @NonNull
  public final TextIdTextView textStreamingValidity;

  @NonNull
  public final TextIdTextView tvDiscountPercentage;

  @NonNull
  public final TextIdTextView tvTitle;

  @NonNull
  public final TextIdTextView tvValidity;

  @NonNull
  public final Group validityGroup;

  @NonNull
  public final View viewBottomBg;

  @NonNull
  public final Group callGroup;

  /**
   * Unlike root, this is a child ConstraintLayout found by the container id somewhere beneath the
   * root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View viewStrike;

  /**
   * Many parameters share a type, such as the TextIdTextView labels or the View pair viewBottomBg
   * and viewStrike, so swapping two arguments still compiles but binds views to the wrong fields;
   * keep this order matched to the call in bind.
   */
  private EpoxySfPlanCardSmallBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull Group discountGroup, @NonNull View dividerCallData,
      @NonNull Group groupOriginalPrice, @NonNull Group groupPhoneCall,
      @NonNull Guideline guidelineLeft, @NonNull ShapeableImageView imgCard,
      @NonNull AppCompatImageView ivBlueNotch, @NonNull AppCompatImageView ivRedNotch,
      @NonNull TextIdTextView lblPrice, @NonNull LinearLayoutCompat llPromoServices,
      @NonNull ConstraintLayout root, @NonNull TextIdTextView textCall,
      @NonNull TextIdTextView textCvmData, @NonNull TextIdTextView textData,
      @NonNull TextIdTextView textDoubleData, @NonNull TextIdTextView textDoubleMinute,
      @NonNull TextIdTextView textOriginalPrice, @NonNull TextIdTextView textSocialData,
      @NonNull TextIdTextView textStreamingValidity, @NonNull TextIdTextView tvDiscountPercentage,
      @NonNull TextIdTextView tvTitle, @NonNull TextIdTextView tvValidity,
      @NonNull Group validityGroup, @NonNull View viewBottomBg, @NonNull View viewStrike, @NonNull Group callGroup, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.discountGroup = discountGroup;
    this.dividerCallData = dividerCallData;
    this.groupOriginalPrice = groupOriginalPrice;
    this.groupPhoneCall = groupPhoneCall;
    this.guidelineLeft = guidelineLeft;
    this.imgCard = imgCard;
    this.ivBlueNotch = ivBlueNotch;
    this.ivRedNotch = ivRedNotch;
    this.lblPrice = lblPrice;
    this.llPromoServices = llPromoServices;
    this.root = root;
    this.textCall = textCall;
    this.textCvmData = textCvmData;
    this.textData = textData;
    this.textDoubleData = textDoubleData;
    this.textDoubleMinute = textDoubleMinute;
    this.textOriginalPrice = textOriginalPrice;
    this.textSocialData = textSocialData;
    this.textStreamingValidity = textStreamingValidity;
    this.tvDiscountPercentage = tvDiscountPercentage;
    this.tvTitle = tvTitle;
    this.tvValidity = tvValidity;
    this.validityGroup = validityGroup;
    this.viewBottomBg = viewBottomBg;
    this.viewStrike = viewStrike;
    this.callGroup = callGroup;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxySfPlanCardSmallBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the throw below can name it; the checks run in a fixed order,
    // so only the first absent view is reported, for example tv_title when both tv_title and
    // container are absent.
    int id;
    missingId: {
      id = R.id.discount_group;
      // findChildViewById searches the views beneath rootView, not rootView itself, and its
      // generic return is cast to the declared type, so a view of another class under this id
      // throws ClassCastException.
      Group discountGroup = ViewBindings.findChildViewById(rootView, id);
      if (discountGroup == null) {
        break missingId;
      }

      id = R.id.divider_call_data;
      View dividerCallData = ViewBindings.findChildViewById(rootView, id);
      if (dividerCallData == null) {
        break missingId;
      }

      id = R.id.group_original_price;
      Group groupOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (groupOriginalPrice == null) {
        break missingId;
      }

      id = R.id.group_phone_call;
      Group groupPhoneCall = ViewBindings.findChildViewById(rootView, id);
      if (groupPhoneCall == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.img_card;
      ShapeableImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.iv_blue_notch;
      AppCompatImageView ivBlueNotch = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueNotch == null) {
        break missingId;
      }

      id = R.id.iv_red_notch;
      AppCompatImageView ivRedNotch = ViewBindings.findChildViewById(rootView, id);
      if (ivRedNotch == null) {
        break missingId;
      }

      id = R.id.lbl_price;
      TextIdTextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      id = R.id.ll_promo_services;
      LinearLayoutCompat llPromoServices = ViewBindings.findChildViewById(rootView, id);
      if (llPromoServices == null) {
        break missingId;
      }

      // Taken from the argument rather than a lookup, so it needs no null check; a root that is
      // not a ConstraintLayout throws ClassCastException here, before the remaining ids are
      // checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.text_call;
      TextIdTextView textCall = ViewBindings.findChildViewById(rootView, id);
      if (textCall == null) {
        break missingId;
      }

      id = R.id.text_cvm_data;
      TextIdTextView textCvmData = ViewBindings.findChildViewById(rootView, id);
      if (textCvmData == null) {
        break missingId;
      }

      id = R.id.text_data;
      TextIdTextView textData = ViewBindings.findChildViewById(rootView, id);
      if (textData == null) {
        break missingId;
      }

      id = R.id.text_double_data;
      TextIdTextView textDoubleData = ViewBindings.findChildViewById(rootView, id);
      if (textDoubleData == null) {
        break missingId;
      }

      id = R.id.text_double_minute;
      TextIdTextView textDoubleMinute = ViewBindings.findChildViewById(rootView, id);
      if (textDoubleMinute == null) {
        break missingId;
      }

      id = R.id.text_original_price;
      TextIdTextView textOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textOriginalPrice == null) {
        break missingId;
      }

      id = R.id.text_social_data;
      TextIdTextView textSocialData = ViewBindings.findChildViewById(rootView, id);
      if (textSocialData == null) {
        break missingId;
      }

      id = R.id.text_streaming_validity;
      TextIdTextView textStreamingValidity = ViewBindings.findChildViewById(rootView, id);
      if (textStreamingValidity == null) {
        break missingId;
      }

      id = R.id.tv_discount_percentage;
      TextIdTextView tvDiscountPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPercentage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextIdTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      TextIdTextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      id = R.id.validity_group;
      Group validityGroup = ViewBindings.findChildViewById(rootView, id);
      if (validityGroup == null) {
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

      id = R.id.call_group;
      Group callGroup = ViewBindings.findChildViewById(rootView, id);
      if (callGroup == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Hands over rootView twice: once as the private rootView behind getRoot() and once as the
      // public root field.
      return new EpoxySfPlanCardSmallBinding((ConstraintLayout) rootView, discountGroup, dividerCallData,
          groupOriginalPrice, groupPhoneCall, guidelineLeft, imgCard, ivBlueNotch, ivRedNotch,
          lblPrice, llPromoServices, root, textCall, textCvmData, textData, textDoubleData,
          textDoubleMinute, textOriginalPrice, textSocialData, textStreamingValidity,
          tvDiscountPercentage, tvTitle, tvValidity, validityGroup, viewBottomBg, viewStrike, callGroup, container);
    }
    // Reachable only through break; getResourceName turns the numeric id into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that handle an absent view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
