/*
 * Exposes the seventeen required child views of the fragment_renewal_plan layout as final typed
 * fields under a NestedScrollView root. Both inflate overloads end in bind, which resolves every
 * id in a fixed order. It stops at the first id it cannot find and throws with that id's resource
 * name. The private constructor is called only when all of them are present. Unlike the login
 * binding, this one has no nested bindings: every field is a plain view reference.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.PriceSubtitle;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.htmltextview.HTMLTextView;

public final class RenewalPlanBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextIdButton btnPackageCard;

  @NonNull
  public final CheckBox cbEnablePromotion;

  @NonNull
  public final ConstraintLayout containerAnghami;

  @NonNull
  public final ConstraintLayout containerTop;

  @NonNull
  public final TextIdTextView dateRenewText;

  @NonNull
  public final ImageView imgPromotion;

  /**
   * Declared only as View, so a view of any class with this id satisfies the lookup; the other
   * fields require their declared class.
   */
  @NonNull
  public final View infoBackground;

  @NonNull
  public final HTMLTextView lblPromotion;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final TextIdTextView loseDescriptionText;

  @NonNull
  public final TextIdTextView monthlyPlanPriceText;

  @NonNull
  public final TextIdTextView planDescriptionText;

  @NonNull
  public final PriceSubtitle planPriceText;

  @NonNull
  public final LinearLayout renewBtnContainer;

  @NonNull
  public final ImageView renewImg;

  @NonNull
  public final TextIdButton renewNowBtn;

  @NonNull
  public final TextIdTextView titleText;

  /**
   * bind is the only caller, and it passes only lookups that returned non-null.
   */
  private RenewalPlanBinding(@NonNull NestedScrollView rootView,
      @NonNull TextIdButton btnPackageCard, @NonNull CheckBox cbEnablePromotion,
      @NonNull ConstraintLayout containerAnghami, @NonNull ConstraintLayout containerTop,
      @NonNull TextIdTextView dateRenewText, @NonNull ImageView imgPromotion,
      @NonNull View infoBackground, @NonNull HTMLTextView lblPromotion,
      @NonNull ImageView logoImg, @NonNull TextIdTextView loseDescriptionText,
      @NonNull TextIdTextView monthlyPlanPriceText,
      @NonNull TextIdTextView planDescriptionText, @NonNull PriceSubtitle planPriceText,
      @NonNull LinearLayout renewBtnContainer, @NonNull ImageView renewImg,
      @NonNull TextIdButton renewNowBtn, @NonNull TextIdTextView titleText) {
    this.rootView = rootView;
    this.btnPackageCard = btnPackageCard;
    this.cbEnablePromotion = cbEnablePromotion;
    this.containerAnghami = containerAnghami;
    this.containerTop = containerTop;
    this.dateRenewText = dateRenewText;
    this.imgPromotion = imgPromotion;
    this.infoBackground = infoBackground;
    this.lblPromotion = lblPromotion;
    this.logoImg = logoImg;
    this.loseDescriptionText = loseDescriptionText;
    this.monthlyPlanPriceText = monthlyPlanPriceText;
    this.planDescriptionText = planDescriptionText;
    this.planPriceText = planPriceText;
    this.renewBtnContainer = renewBtnContainer;
    this.renewImg = renewImg;
    this.renewNowBtn = renewNowBtn;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RenewalPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root layout parameters in the layout file are not applied
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenewalPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and attaches manually afterwards, so parent only shapes
    // layout parameters unless attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_renewal_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenewalPlanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing view breaks out of this block before the constructor is called. For example, if
    // cb_enable_promotion is absent, the break happens after two lookups, id still holds
    // cb_enable_promotion for the message, and the remaining fifteen ids are never looked up.
    missingId: {
      id = R.id.btn_package_card;
      // findChildViewById returns a generically typed result, so a view with the right id but the
      // wrong class fails here with ClassCastException instead of being treated as missing.
      TextIdButton btnPackageCard = ViewBindings.findChildViewById(rootView, id);
      if (btnPackageCard == null) {
        break missingId;
      }

      id = R.id.cb_enable_promotion;
      CheckBox cbEnablePromotion = ViewBindings.findChildViewById(rootView, id);
      if (cbEnablePromotion == null) {
        break missingId;
      }

      id = R.id.container_anghami;
      ConstraintLayout containerAnghami = ViewBindings.findChildViewById(rootView, id);
      if (containerAnghami == null) {
        break missingId;
      }

      id = R.id.container_top;
      ConstraintLayout containerTop = ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.date_renew_text;
      TextIdTextView dateRenewText = ViewBindings.findChildViewById(rootView, id);
      if (dateRenewText == null) {
        break missingId;
      }

      id = R.id.img_promotion;
      ImageView imgPromotion = ViewBindings.findChildViewById(rootView, id);
      if (imgPromotion == null) {
        break missingId;
      }

      id = R.id.info_background;
      // No cast to a narrower type happens here, so this lookup fails only when the id is absent.
      View infoBackground = ViewBindings.findChildViewById(rootView, id);
      if (infoBackground == null) {
        break missingId;
      }

      id = R.id.lbl_promotion;
      HTMLTextView lblPromotion = ViewBindings.findChildViewById(rootView, id);
      if (lblPromotion == null) {
        break missingId;
      }

      id = R.id.logo_img;
      ImageView logoImg = ViewBindings.findChildViewById(rootView, id);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.lose_description_text;
      TextIdTextView loseDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (loseDescriptionText == null) {
        break missingId;
      }

      id = R.id.monthly_plan_price_text;
      TextIdTextView monthlyPlanPriceText = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPlanPriceText == null) {
        break missingId;
      }

      id = R.id.plan_description_text;
      TextIdTextView planDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (planDescriptionText == null) {
        break missingId;
      }

      id = R.id.plan_price_text;
      // PriceSubtitle is a widget type local to the project; a plain text view with this id would
      // throw a ClassCastException at this assignment.
      PriceSubtitle planPriceText = ViewBindings.findChildViewById(rootView, id);
      if (planPriceText == null) {
        break missingId;
      }

      id = R.id.renew_btn_container;
      LinearLayout renewBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (renewBtnContainer == null) {
        break missingId;
      }

      id = R.id.renew_img;
      ImageView renewImg = ViewBindings.findChildViewById(rootView, id);
      if (renewImg == null) {
        break missingId;
      }

      id = R.id.renew_now_btn;
      TextIdButton renewNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (renewNowBtn == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextIdTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's outermost view to be a NestedScrollView, the type that
      // getRoot declares.
      return new RenewalPlanBinding((NestedScrollView) rootView, btnPackageCard, cbEnablePromotion,
          containerAnghami, containerTop, dateRenewText, imgPromotion, infoBackground, lblPromotion,
          logoImg, loseDescriptionText, monthlyPlanPriceText, planDescriptionText, planPriceText,
          renewBtnContainer, renewImg, renewNowBtn, titleText);
    }
    // Converts the failing numeric id into its resource name, so the exception message identifies
    // the view by name rather than by integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
