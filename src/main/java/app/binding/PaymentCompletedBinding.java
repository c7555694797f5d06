/*
 * Binds the payment completed layout: a continue button, two images and nine text views, plus the
 * root itself exposed a second time as container. inflate creates the layout detached, optionally
 * attaches it to a parent, and then delegates to bind. bind resolves the twelve child ids in a
 * fixed order and throws with the name of the first one missing. Unlike every other field,
 * container is never searched for: it is the root cast to ConstraintLayout, so container and
 * getRoot() return the same object.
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

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PaymentCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnContinue;

  @NonNull
  public final AppCompatImageView imgBrandLogo;

  @NonNull
  public final AppCompatImageView imgCheck;

  @NonNull
  public final TextIdTextView lblCompleted;

  @NonNull
  public final TextIdTextView lblCompletedInfo;

  @NonNull
  public final TextIdTextView lblDescriptionNextStep;

  @NonNull
  public final TextIdTextView lblNumber;

  @NonNull
  public final TextIdTextView lblPrice;

  @NonNull
  public final TextIdTextView lblTitleNextStep;

  @NonNull
  public final TextIdTextView lblUnit;

  @NonNull
  public final TextIdTextView lblYourNumber;

  @NonNull
  public final TextIdTextView lblYourPayment;

  /**
   * The same object as getRoot(). It is taken from the root itself rather than from a child
   * lookup, so it can never be the view reported as missing.
   */
  @NonNull
  public final ConstraintLayout container;

  private PaymentCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnContinue, @NonNull AppCompatImageView imgBrandLogo,
      @NonNull AppCompatImageView imgCheck, @NonNull TextIdTextView lblCompleted,
      @NonNull TextIdTextView lblCompletedInfo, @NonNull TextIdTextView lblDescriptionNextStep,
      @NonNull TextIdTextView lblNumber, @NonNull TextIdTextView lblPrice,
      @NonNull TextIdTextView lblTitleNextStep, @NonNull TextIdTextView lblUnit,
      @NonNull TextIdTextView lblYourNumber, @NonNull TextIdTextView lblYourPayment,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.imgBrandLogo = imgBrandLogo;
    this.imgCheck = imgCheck;
    this.lblCompleted = lblCompleted;
    this.lblCompletedInfo = lblCompletedInfo;
    this.lblDescriptionNextStep = lblDescriptionNextStep;
    this.lblNumber = lblNumber;
    this.lblPrice = lblPrice;
    this.lblTitleNextStep = lblTitleNextStep;
    this.lblUnit = lblUnit;
    this.lblYourNumber = lblYourNumber;
    this.lblYourPayment = lblYourPayment;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the result is detached and its
    // root layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent is passed so the root gets matching layout
    // params, and attaching by hand below keeps bind working on the inflated root.
    View root = inflater.inflate(R.layout.fragment_payment_completed, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentCompletedBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is reported by its resource name.
    int id;
    // Twelve lookups run top to bottom, from btn_continue to lbl_your_payment. For example, if
    // lbl_price is absent, id is R.id.lbl_price at the break and the four later labels are not
    // searched.
    missingId: {
      id = R.id.btn_continue;
      TextIdButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.img_brand_logo;
      AppCompatImageView imgBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgBrandLogo == null) {
        break missingId;
      }

      id = R.id.img_check;
      AppCompatImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.lbl_completed;
      TextIdTextView lblCompleted = ViewBindings.findChildViewById(rootView, id);
      if (lblCompleted == null) {
        break missingId;
      }

      id = R.id.lbl_completed_info;
      TextIdTextView lblCompletedInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblCompletedInfo == null) {
        break missingId;
      }

      id = R.id.lbl_description_next_step;
      TextIdTextView lblDescriptionNextStep = ViewBindings.findChildViewById(rootView, id);
      if (lblDescriptionNextStep == null) {
        break missingId;
      }

      id = R.id.lbl_number;
      TextIdTextView lblNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblNumber == null) {
        break missingId;
      }

      id = R.id.lbl_price;
      TextIdTextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      id = R.id.lbl_title_next_step;
      TextIdTextView lblTitleNextStep = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleNextStep == null) {
        break missingId;
      }

      id = R.id.lbl_unit;
      TextIdTextView lblUnit = ViewBindings.findChildViewById(rootView, id);
      if (lblUnit == null) {
        break missingId;
      }

      id = R.id.lbl_your_number;
      TextIdTextView lblYourNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblYourNumber == null) {
        break missingId;
      }

      id = R.id.lbl_your_payment;
      TextIdTextView lblYourPayment = ViewBindings.findChildViewById(rootView, id);
      if (lblYourPayment == null) {
        break missingId;
      }

      // container is the root reinterpreted, not a found child. A root of another type throws
      // ClassCastException here, before the binding is built.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Both the first and last arguments are the same root instance, which is why getRoot() and
      // container always agree.
      return new PaymentCompletedBinding((ConstraintLayout) rootView, btnContinue, imgBrandLogo,
          imgCheck, lblCompleted, lblCompletedInfo, lblDescriptionNextStep, lblNumber, lblPrice,
          lblTitleNextStep, lblUnit, lblYourNumber, lblYourPayment, container);
    }
    // Reached only through a break, so id holds the first missing lookup, turned into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
