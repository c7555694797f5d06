/*
 * Binds the screen shown after choosing to pay later: a continue button, a brand logo, eight text
 * views for number, price, unit and next-step text, and a sliding-up panel. The inflate overloads
 * build the tree and hand it to bind. bind looks up each child in order, stops at the first absent
 * one and throws a NullPointerException naming it. The contentLayout field is not looked up at
 * all; bind fills it with the root itself, so it and getRoot refer to the same ConstraintLayout.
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

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PaymentLaterCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton continueButton;

  @NonNull
  public final AppCompatImageView brandLogo;

  @NonNull
  public final TextIdTextView nextStepDescription;

  @NonNull
  public final TextIdTextView numberLabel;

  @NonNull
  public final TextIdTextView preparePaymentLabel;

  @NonNull
  public final TextIdTextView priceLabel;

  @NonNull
  public final TextIdTextView nextStepTitle;

  @NonNull
  public final TextIdTextView unitLabel;

  @NonNull
  public final TextIdTextView yourNumberLabel;

  @NonNull
  public final TextIdTextView yourPaymentLabel;

  /**
   * Same object as rootView, so changes made through it change the root the caller attached.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Panel type from the slidinguppanel library; bind treats it as a required child like every
   * other view.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingPanel;

  /**
   * Private, so bind is the only way to get an instance, with each looked-up view already checked
   * for null.
   */
  private PaymentLaterCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton continueButton, @NonNull AppCompatImageView brandLogo,
      @NonNull TextIdTextView nextStepDescription, @NonNull TextIdTextView numberLabel,
      @NonNull TextIdTextView preparePaymentLabel, @NonNull TextIdTextView priceLabel,
      @NonNull TextIdTextView nextStepTitle, @NonNull TextIdTextView unitLabel,
      @NonNull TextIdTextView yourNumberLabel, @NonNull TextIdTextView yourPaymentLabel,
      @NonNull ConstraintLayout contentLayout, @NonNull SlidingUpPanelLayout slidingPanel) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.brandLogo = brandLogo;
    this.nextStepDescription = nextStepDescription;
    this.numberLabel = numberLabel;
    this.preparePaymentLabel = preparePaymentLabel;
    this.priceLabel = priceLabel;
    this.nextStepTitle = nextStepTitle;
    this.unitLabel = unitLabel;
    this.yourNumberLabel = yourNumberLabel;
    this.yourPaymentLabel = yourPaymentLabel;
    this.contentLayout = contentLayout;
    this.slidingPanel = slidingPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentLaterCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout parameters until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentLaterCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters; a true attachToParent
    // below needs a non-null parent, or addView throws before bind runs.
    View root = inflater.inflate(R.layout.fragment_payment_later_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentLaterCompleteBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on a break, it holds the id of the first missing view.
    int id;
    missingId: {
      // Order of the checks decides which missing view is reported: with both btn_continue and
      // lbl_price absent, only btn_continue appears in the message.
      id = R.id.btn_continue;
      TextIdButton continueButton = ViewBindings.findChildViewById(rootView, R.id.btn_continue);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.img_brand_logo;
      AppCompatImageView brandLogo = ViewBindings.findChildViewById(rootView, R.id.img_brand_logo);
      if (brandLogo == null) {
        break missingId;
      }

      id = R.id.lbl_description_next_step;
      TextIdTextView nextStepDescription = ViewBindings.findChildViewById(rootView,
          R.id.lbl_description_next_step);
      if (nextStepDescription == null) {
        break missingId;
      }

      id = R.id.lbl_number;
      TextIdTextView numberLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_number);
      if (numberLabel == null) {
        break missingId;
      }

      id = R.id.lbl_prepare_payment;
      TextIdTextView preparePaymentLabel = ViewBindings.findChildViewById(rootView,
          R.id.lbl_prepare_payment);
      if (preparePaymentLabel == null) {
        break missingId;
      }

      id = R.id.lbl_price;
      TextIdTextView priceLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_price);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.lbl_title_next_step;
      TextIdTextView nextStepTitle = ViewBindings.findChildViewById(rootView, R.id.lbl_title_next_step);
      if (nextStepTitle == null) {
        break missingId;
      }

      id = R.id.lbl_unit;
      TextIdTextView unitLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_unit);
      if (unitLabel == null) {
        break missingId;
      }

      id = R.id.lbl_your_number;
      TextIdTextView yourNumberLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_your_number);
      if (yourNumberLabel == null) {
        break missingId;
      }

      id = R.id.lbl_your_payment;
      TextIdTextView yourPaymentLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_your_payment);
      if (yourPaymentLabel == null) {
        break missingId;
      }

      // This line does no lookup and does not update id, because the root already is this layout.
      // A root of another type fails here with ClassCastException, before the sliding panel is
      // even checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.sliding_panel;
      SlidingUpPanelLayout slidingPanel = ViewBindings.findChildViewById(rootView, R.id.sliding_panel);
      if (slidingPanel == null) {
        break missingId;
      }

      // rootView is passed twice after the same cast, once as the root and once as contentLayout.
      return new PaymentLaterCompleteBinding((ConstraintLayout) rootView, continueButton, brandLogo,
          nextStepDescription, numberLabel, preparePaymentLabel, priceLabel, nextStepTitle,
          unitLabel, yourNumberLabel, yourPaymentLabel, contentLayout, slidingPanel);
    }
    // getResourceName turns the stored numeric id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
