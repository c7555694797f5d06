/*
 * Gathers nineteen child views of a promo layout into final fields, alongside the root, which is
 * also exposed as container. bind checks the children one at a time in a fixed order, from
 * discount_strike to text_social_text. A single absent child aborts the whole binding with a
 * NullPointerException that names it. Some fields are typed as plain View or as Group, so callers
 * get no narrower type for them. The root must be a ConstraintLayout, both for the container cast
 * and for the final constructor call.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PromoBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as plain View, so any more specific type of this view must be reached by a cast.
   */
  @NonNull
  public final View discountStrike;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * A ConstraintLayout Group refers to other views of the same layout instead of holding them as
   * children.
   */
  @NonNull
  public final Group groupPhoneCall;

  @NonNull
  public final Group groupSocial;

  @NonNull
  public final AppCompatImageView imgBanner;

  @NonNull
  public final ShapeableImageView imgBannerBg;

  @NonNull
  public final LinearLayoutCompat llPromoServices;

  @NonNull
  public final TextIdTextView textData;

  @NonNull
  public final TextIdTextView textDataText;

  @NonNull
  public final TextIdTextView textDiscount;

  @NonNull
  public final TextIdTextView textDiscountedPrice;

  @NonNull
  public final TextIdTextView textMonthsIncluded;

  @NonNull
  public final TextIdTextView textNational;

  @NonNull
  public final TextIdTextView textNationalText;

  @NonNull
  public final TextIdTextView textOriginalPrice;

  @NonNull
  public final TextIdTextView textPlanName;

  @NonNull
  public final TextIdTextView textSocial;

  @NonNull
  public final TextIdTextView textSocialText;

  /**
   * Constructor parameters follow field declaration order, and the arguments in bind's constructor
   * call line up by position. Swapping two parameters of the same type, such as two TextIdTextView
   * ones, would still compile but would bind the wrong views.
   */
  private PromoBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View discountStrike, @NonNull View divider1,
      @NonNull View divider2, @NonNull Group groupPhoneCall, @NonNull Group groupSocial,
      @NonNull AppCompatImageView imgBanner, @NonNull ShapeableImageView imgBannerBg,
      @NonNull LinearLayoutCompat llPromoServices, @NonNull TextIdTextView textData,
      @NonNull TextIdTextView textDataText, @NonNull TextIdTextView textDiscount,
      @NonNull TextIdTextView textDiscountedPrice, @NonNull TextIdTextView textMonthsIncluded,
      @NonNull TextIdTextView textNational, @NonNull TextIdTextView textNationalText,
      @NonNull TextIdTextView textOriginalPrice, @NonNull TextIdTextView textPlanName,
      @NonNull TextIdTextView textSocial, @NonNull TextIdTextView textSocialText) {
    this.rootView = rootView;
    this.container = container;
    this.discountStrike = discountStrike;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.groupPhoneCall = groupPhoneCall;
    this.groupSocial = groupSocial;
    this.imgBanner = imgBanner;
    this.imgBannerBg = imgBannerBg;
    this.llPromoServices = llPromoServices;
    this.textData = textData;
    this.textDataText = textDataText;
    this.textDiscount = textDiscount;
    this.textDiscountedPrice = textDiscountedPrice;
    this.textMonthsIncluded = textMonthsIncluded;
    this.textNational = textNational;
    this.textNationalText = textNationalText;
    this.textOriginalPrice = textOriginalPrice;
    this.textPlanName = textPlanName;
    this.textSocial = textSocial;
    this.textSocialText = textSocialText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is not checked before the lookups. A null from any of the nineteen findChildViewById
   * calls leaves the block with id set to that lookup's id.
   */
  @NonNull
  public static PromoBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.discount_strike;
      View discountStrike = ViewBindings.findChildViewById(rootView, id);
      if (discountStrike == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.group_phone_call;
      Group groupPhoneCall = ViewBindings.findChildViewById(rootView, id);
      if (groupPhoneCall == null) {
        break missingId;
      }

      id = R.id.group_social;
      Group groupSocial = ViewBindings.findChildViewById(rootView, id);
      if (groupSocial == null) {
        break missingId;
      }

      id = R.id.img_banner;
      AppCompatImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.img_banner_bg;
      ShapeableImageView imgBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBannerBg == null) {
        break missingId;
      }

      id = R.id.ll_promo_services;
      LinearLayoutCompat llPromoServices = ViewBindings.findChildViewById(rootView, id);
      if (llPromoServices == null) {
        break missingId;
      }

      // This cast runs only after the first eight children are found. A root of the wrong type
      // therefore surfaces as ClassCastException only when those eight exist; otherwise the
      // missing-view exception comes first.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      id = R.id.text_discount;
      TextIdTextView textDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textDiscount == null) {
        break missingId;
      }

      id = R.id.text_discounted_price;
      TextIdTextView textDiscountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (textDiscountedPrice == null) {
        break missingId;
      }

      id = R.id.text_months_included;
      TextIdTextView textMonthsIncluded = ViewBindings.findChildViewById(rootView, id);
      if (textMonthsIncluded == null) {
        break missingId;
      }

      id = R.id.text_national;
      TextIdTextView textNational = ViewBindings.findChildViewById(rootView, id);
      if (textNational == null) {
        break missingId;
      }

      id = R.id.text_national_text;
      TextIdTextView textNationalText = ViewBindings.findChildViewById(rootView, id);
      if (textNationalText == null) {
        break missingId;
      }

      id = R.id.text_original_price;
      TextIdTextView textOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textOriginalPrice == null) {
        break missingId;
      }

      id = R.id.text_plan_name;
      TextIdTextView textPlanName = ViewBindings.findChildViewById(rootView, id);
      if (textPlanName == null) {
        break missingId;
      }

      id = R.id.text_social;
      TextIdTextView textSocial = ViewBindings.findChildViewById(rootView, id);
      if (textSocial == null) {
        break missingId;
      }

      id = R.id.text_social_text;
      TextIdTextView textSocialText = ViewBindings.findChildViewById(rootView, id);
      if (textSocialText == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. It is the same object as container, so
      // both fields refer to one view.
      return new PromoBannerBinding((ConstraintLayout) rootView, container, discountStrike,
          divider1, divider2, groupPhoneCall, groupSocial, imgBanner, imgBannerBg, llPromoServices,
          textData, textDataText, textDiscount, textDiscountedPrice, textMonthsIncluded,
          textNational, textNationalText, textOriginalPrice, textPlanName, textSocial,
          textSocialText);
    }
    // Example: if every view through text_national is found but text_national_text is absent, id
    // is R.id.text_national_text, and getResourceName supplies its package-qualified name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
