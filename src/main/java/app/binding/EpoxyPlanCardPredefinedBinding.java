/*
 * Collects typed references to the views of an already inflated plan card: bind searches below the
 * given root for each required ID in turn, storing each hit in a typed local and leaving the
 * labeled block at the first miss. Midway, after notch, it casts the root into rootView2; after
 * the last lookup it passes the root, the twenty-six children and rootView2 to the private
 * constructor, which copies them into final fields. The resulting binding never changes afterward,
 * and getRoot simply hands back the stored root.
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

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * Binding for a ConstraintLayout root with twenty-six required children. These include layout
 * helpers such as a Group and a Guideline, which must also be present in the hierarchy for bind to
 * succeed.
 */
public final class EpoxyPlanCardPredefinedBinding implements ViewBinding {
  /**
   * Read only through getRoot; it is the same object as the public rootView2.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clData, clMin and clSocial are ConstraintLayouts found below the root, so each is a different
   * view from rootView and rootView2.
   */
  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final ConstraintLayout clMin;

  @NonNull
  public final ConstraintLayout clSocial;

  /**
   * Typed as plain View, like dividerDataSocial, viewBottomBg and viewStrike, so any class under
   * these IDs passes without a cast failure.
   */
  @NonNull
  public final View dividerCallData;

  @NonNull
  public final View dividerDataSocial;

  /**
   * Must be an EpoxyRecyclerView or a subclass; a plain RecyclerView under epoxy_promotion throws
   * ClassCastException in bind.
   */
  @NonNull
  public final EpoxyRecyclerView epoxyPromotion;

  @NonNull
  public final Group groupPromotion;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final ShapeableImageView imgPlan;

  /**
   * This field and the twelve after it, up to lblSocialValue, are all TextIdTextView; a plain
   * TextView under any of those thirteen IDs fails the cast in bind.
   */
  @NonNull
  public final TextIdTextView lblDataPackage;

  @NonNull
  public final TextIdTextView lblDataUnit;

  @NonNull
  public final TextIdTextView lblDataValue;

  @NonNull
  public final TextIdTextView lblDiscountRate;

  @NonNull
  public final TextIdTextView lblMinValue;

  @NonNull
  public final TextIdTextView lblMinsUnit;

  @NonNull
  public final TextIdTextView lblNationalMinutes;

  @NonNull
  public final TextIdTextView lblOriginalPrice;

  @NonNull
  public final TextIdTextView lblPlanName;

  @NonNull
  public final TextIdTextView lblPlanPrice;

  @NonNull
  public final TextIdTextView lblSocial;

  @NonNull
  public final TextIdTextView lblSocialUnit;

  @NonNull
  public final TextIdTextView lblSocialValue;

  /**
   * Typed LinearLayoutCompat, which does not extend the platform LinearLayout, so a LinearLayout
   * under ll_promo_services throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat llPromoServices;

  @NonNull
  public final AppCompatImageView notch;

  /**
   * The root exposed under a public name; getRoot() and this field always return the same object.
   */
  @NonNull
  public final ConstraintLayout rootView2;

  @NonNull
  public final View viewBottomBg;

  @NonNull
  public final View viewStrike;

  /**
   * The argument order must match the call in bind. Most parameters are TextIdTextView or View, so
   * a swapped pair compiles silently and binds the wrong view to a field.
   */
  private EpoxyPlanCardPredefinedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clData, @NonNull ConstraintLayout clMin,
      @NonNull ConstraintLayout clSocial, @NonNull View dividerCallData,
      @NonNull View dividerDataSocial, @NonNull EpoxyRecyclerView epoxyPromotion,
      @NonNull Group groupPromotion, @NonNull Guideline guidelineLeft,
      @NonNull ShapeableImageView imgPlan, @NonNull TextIdTextView lblDataPackage,
      @NonNull TextIdTextView lblDataUnit, @NonNull TextIdTextView lblDataValue,
      @NonNull TextIdTextView lblDiscountRate, @NonNull TextIdTextView lblMinValue,
      @NonNull TextIdTextView lblMinsUnit, @NonNull TextIdTextView lblNationalMinutes,
      @NonNull TextIdTextView lblOriginalPrice, @NonNull TextIdTextView lblPlanName,
      @NonNull TextIdTextView lblPlanPrice, @NonNull TextIdTextView lblSocial,
      @NonNull TextIdTextView lblSocialUnit, @NonNull TextIdTextView lblSocialValue,
      @NonNull LinearLayoutCompat llPromoServices, @NonNull AppCompatImageView notch,
      @NonNull ConstraintLayout rootView2, @NonNull View viewBottomBg, @NonNull View viewStrike) {
    // The constructor stores its arguments as given; @NonNull is not checked at runtime, so the
    // non-null fields rely on bind passing only views it has found.
    this.rootView = rootView;
    this.clData = clData;
    this.clMin = clMin;
    this.clSocial = clSocial;
    this.dividerCallData = dividerCallData;
    this.dividerDataSocial = dividerDataSocial;
    this.epoxyPromotion = epoxyPromotion;
    this.groupPromotion = groupPromotion;
    this.guidelineLeft = guidelineLeft;
    this.imgPlan = imgPlan;
    this.lblDataPackage = lblDataPackage;
    this.lblDataUnit = lblDataUnit;
    this.lblDataValue = lblDataValue;
    this.lblDiscountRate = lblDiscountRate;
    this.lblMinValue = lblMinValue;
    this.lblMinsUnit = lblMinsUnit;
    this.lblNationalMinutes = lblNationalMinutes;
    this.lblOriginalPrice = lblOriginalPrice;
    this.lblPlanName = lblPlanName;
    this.lblPlanPrice = lblPlanPrice;
    this.lblSocial = lblSocial;
    this.lblSocialUnit = lblSocialUnit;
    this.lblSocialValue = lblSocialValue;
    this.llPromoServices = llPromoServices;
    this.notch = notch;
    this.rootView2 = rootView2;
    this.viewBottomBg = viewBottomBg;
    this.viewStrike = viewStrike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns ConstraintLayout rather than View, a narrower return type the ViewBinding interface
    // permits, so callers need no cast.
    return rootView;
  }

  /**
   * bind does not inflate anything: it only searches the hierarchy it is given, so that view must
   * already contain every required child. It throws rather than returning null, so a caller either
   * gets every field set or no binding at all.
   */
  @NonNull
  public static EpoxyPlanCardPredefinedBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failure path can read the ID whose lookup was in
    // progress at the break.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss; with both cl_min and lbl_social
      // absent, only cl_min reaches the message.
      id = R.id.cl_data;
      ConstraintLayout clData = ViewBindings.findChildViewById(rootView, id);
      if (clData == null) {
        break missingId;
      }

      id = R.id.cl_min;
      ConstraintLayout clMin = ViewBindings.findChildViewById(rootView, id);
      if (clMin == null) {
        break missingId;
      }

      id = R.id.cl_social;
      ConstraintLayout clSocial = ViewBindings.findChildViewById(rootView, id);
      if (clSocial == null) {
        break missingId;
      }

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

      id = R.id.epoxy_promotion;
      EpoxyRecyclerView epoxyPromotion = ViewBindings.findChildViewById(rootView, id);
      if (epoxyPromotion == null) {
        break missingId;
      }

      // Group and Guideline are looked up like any other view. Removing either from the layout
      // makes bind throw, even though the Guideline draws nothing.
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

      // img_plan must be a ShapeableImageView from the Material library or a subclass; a plain
      // ImageView throws ClassCastException.
      id = R.id.img_plan;
      ShapeableImageView imgPlan = ViewBindings.findChildViewById(rootView, id);
      if (imgPlan == null) {
        break missingId;
      }

      // Start of the thirteen TextIdTextView lookups. Each sets id before searching, so a new
      // lookup added here must do the same or a miss would be reported under the previous ID.
      id = R.id.lbl_data_package;
      TextIdTextView lblDataPackage = ViewBindings.findChildViewById(rootView, id);
      if (lblDataPackage == null) {
        break missingId;
      }

      id = R.id.lbl_data_unit;
      TextIdTextView lblDataUnit = ViewBindings.findChildViewById(rootView, id);
      if (lblDataUnit == null) {
        break missingId;
      }

      id = R.id.lbl_data_value;
      TextIdTextView lblDataValue = ViewBindings.findChildViewById(rootView, id);
      if (lblDataValue == null) {
        break missingId;
      }

      id = R.id.lbl_discount_rate;
      TextIdTextView lblDiscountRate = ViewBindings.findChildViewById(rootView, id);
      if (lblDiscountRate == null) {
        break missingId;
      }

      id = R.id.lbl_min_value;
      TextIdTextView lblMinValue = ViewBindings.findChildViewById(rootView, id);
      if (lblMinValue == null) {
        break missingId;
      }

      id = R.id.lbl_mins_unit;
      TextIdTextView lblMinsUnit = ViewBindings.findChildViewById(rootView, id);
      if (lblMinsUnit == null) {
        break missingId;
      }

      id = R.id.lbl_national_minutes;
      TextIdTextView lblNationalMinutes = ViewBindings.findChildViewById(rootView, id);
      if (lblNationalMinutes == null) {
        break missingId;
      }

      id = R.id.lbl_original_price;
      TextIdTextView lblOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblOriginalPrice == null) {
        break missingId;
      }

      id = R.id.lbl_plan_name;
      TextIdTextView lblPlanName = ViewBindings.findChildViewById(rootView, id);
      if (lblPlanName == null) {
        break missingId;
      }

      id = R.id.lbl_plan_price;
      TextIdTextView lblPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPlanPrice == null) {
        break missingId;
      }

      id = R.id.lbl_social;
      TextIdTextView lblSocial = ViewBindings.findChildViewById(rootView, id);
      if (lblSocial == null) {
        break missingId;
      }

      id = R.id.lbl_social_unit;
      TextIdTextView lblSocialUnit = ViewBindings.findChildViewById(rootView, id);
      if (lblSocialUnit == null) {
        break missingId;
      }

      id = R.id.lbl_social_value;
      TextIdTextView lblSocialValue = ViewBindings.findChildViewById(rootView, id);
      if (lblSocialValue == null) {
        break missingId;
      }

      id = R.id.ll_promo_services;
      LinearLayoutCompat llPromoServices = ViewBindings.findChildViewById(rootView, id);
      if (llPromoServices == null) {
        break missingId;
      }

      // notch is typed as AppCompatImageView. A view with this id of another class throws
      // ClassCastException at this assignment.
      id = R.id.notch;
      AppCompatImageView notch = ViewBindings.findChildViewById(rootView, id);
      // A null here jumps straight past the root cast below, so with notch absent the message
      // names notch even when the root has the wrong type.
      if (notch == null) {
        break missingId;
      }

      // Unlike the other lookups, this cast runs before view_bottom_bg and view_strike are
      // checked. With a root that is not a ConstraintLayout, ClassCastException is thrown even if
      // one of those two is also absent. Moving this line changes which exception surfaces.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      // These last two lookups are typed View, so once the root cast above has passed, the only
      // failure left is a missing view.
      id = R.id.view_bottom_bg;
      View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      id = R.id.view_strike;
      View viewStrike = ViewBindings.findChildViewById(rootView, id);
      if (viewStrike == null) {
        // The last check: passing it means all twenty-six children exist with the right types, so
        // the constructor call below cannot fail.
        break missingId;
      }

      // This second cast of the same root cannot fail once the earlier one has passed. Both the
      // private root and rootView2 refer to that one object.
      return new EpoxyPlanCardPredefinedBinding((ConstraintLayout) rootView, clData, clMin, clSocial,
          dividerCallData, dividerDataSocial, epoxyPromotion, groupPromotion, guidelineLeft,
          imgPlan, lblDataPackage, lblDataUnit, lblDataValue, lblDiscountRate, lblMinValue,
          lblMinsUnit, lblNationalMinutes, lblOriginalPrice, lblPlanName, lblPlanPrice,
          lblSocial, lblSocialUnit, lblSocialValue, llPromoServices, notch, rootView2, viewBottomBg,
          viewStrike);
    }
    // This is reached only by a break. getResourceName throws Resources.NotFoundException for an
    // id with no name, which would replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking view_strike produces "Missing required view with ID:
    // pkg:id/view_strike" after all twenty-five earlier lookups succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
