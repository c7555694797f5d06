/*
 * Wraps the payment-failed layout, whose root is a CardView, and exposes its required children as
 * typed fields. bind finds each child by id in a fixed order. The first missing child ends binding
 * with a NullPointerException naming its id. The fields include ConstraintLayout helpers (a
 * Barrier and two Groups), three ShapeableImageView logos and three AppCompatImageView logos. One
 * id comes from a different R class than the rest. No inflate method is offered, so the caller
 * must pass in a root view that is already inflated.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PaymentFailedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A ConstraintLayout Barrier is a View subclass, so it is found by id like any other child and
   * must exist in the layout.
   */
  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final TextIdButton btnAction;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to the views it references; this
   * one and paymentFailedGroup come from separate ids, and both are required.
   */
  @NonNull
  public final Group groupPaymentFailed;

  @NonNull
  public final AppCompatImageView imgInfo;

  /**
   * The ivLogo fields are ShapeableImageView, while firstLogo, secondLogo and thirdLogo are
   * AppCompatImageView under other ids; both sets must be present.
   */
  @NonNull
  public final ShapeableImageView ivLogoFirst;

  @NonNull
  public final ShapeableImageView ivLogoSecond;

  @NonNull
  public final ShapeableImageView ivLogoThird;

  @NonNull
  public final TextIdTextView lblActiveServices;

  @NonNull
  public final TextIdTextView lblAlertInfo;

  @NonNull
  public final TextIdTextView lblDescription;

  @NonNull
  public final TextIdTextView lblSubscriptions;

  @NonNull
  public final View line;

  @NonNull
  public final TextIdButton actionButton;

  @NonNull
  public final TextIdTextView activeServicesLabel;

  @NonNull
  public final AppCompatImageView firstLogo;

  @NonNull
  public final Group paymentFailedGroup;

  /**
   * Unlike the root field in the other bindings here, this is a ConstraintLayout found by id
   * R.id.root inside the card, not the root view; the root view itself is exposed as card.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView secondLogo;

  @NonNull
  public final AppCompatImageView thirdLogo;

  /**
   * Same object as rootView, taken by casting the passed view in bind.
   */
  @NonNull
  public final CardView card;

  /**
   * The parameter order differs from the field order: card follows line, and the remaining views
   * follow card. The final call in bind must pass arguments in exactly this order.
   */
  private PaymentFailedBinding(@NonNull CardView rootView, @NonNull Barrier barrier3,
      @NonNull TextIdButton btnAction,
      @NonNull Group groupPaymentFailed, @NonNull AppCompatImageView imgInfo,
      @NonNull ShapeableImageView ivLogoFirst, @NonNull ShapeableImageView ivLogoSecond,
      @NonNull ShapeableImageView ivLogoThird, @NonNull TextIdTextView lblActiveServices,
      @NonNull TextIdTextView lblAlertInfo, @NonNull TextIdTextView lblDescription,
      @NonNull TextIdTextView lblSubscriptions, @NonNull View line, @NonNull CardView card, @NonNull TextIdButton actionButton, @NonNull TextIdTextView activeServicesLabel, @NonNull AppCompatImageView firstLogo, @NonNull Group paymentFailedGroup, @NonNull ConstraintLayout root, @NonNull AppCompatImageView secondLogo, @NonNull AppCompatImageView thirdLogo) {
    this.rootView = rootView;
    this.barrier3 = barrier3;
    this.btnAction = btnAction;
    this.groupPaymentFailed = groupPaymentFailed;
    this.imgInfo = imgInfo;
    this.ivLogoFirst = ivLogoFirst;
    this.ivLogoSecond = ivLogoSecond;
    this.ivLogoThird = ivLogoThird;
    this.lblActiveServices = lblActiveServices;
    this.lblAlertInfo = lblAlertInfo;
    this.lblDescription = lblDescription;
    this.lblSubscriptions = lblSubscriptions;
    this.line = line;
    this.card = card;
    this.actionButton = actionButton;
    this.activeServicesLabel = activeServicesLabel;
    this.firstLogo = firstLogo;
    this.paymentFailedGroup = paymentFailedGroup;
    this.root = root;
    this.secondLogo = secondLogo;
    this.thirdLogo = thirdLogo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup is barrier3, so a layout missing several views reports this id before any
      // other that is absent.
      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.btn_action;
      TextIdButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.group_payment_failed;
      Group groupPaymentFailed = ViewBindings.findChildViewById(rootView, id);
      if (groupPaymentFailed == null) {
        break missingId;
      }

      id = R.id.img_info;
      AppCompatImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.iv_logo_first;
      ShapeableImageView ivLogoFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoFirst == null) {
        break missingId;
      }

      id = R.id.iv_logo_second;
      ShapeableImageView ivLogoSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoSecond == null) {
        break missingId;
      }

      id = R.id.iv_logo_third;
      ShapeableImageView ivLogoThird = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoThird == null) {
        break missingId;
      }

      id = R.id.lbl_active_services;
      TextIdTextView lblActiveServices = ViewBindings.findChildViewById(rootView, id);
      if (lblActiveServices == null) {
        break missingId;
      }

      id = R.id.lbl_alert_info;
      TextIdTextView lblAlertInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblAlertInfo == null) {
        break missingId;
      }

      id = R.id.lbl_description;
      TextIdTextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.lbl_subscriptions;
      TextIdTextView lblSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (lblSubscriptions == null) {
        break missingId;
      }

      // This id comes from org.xms.R rather than the app's R. The line view must carry that id,
      // and the error message resolves the name through the same getResourceName call as the
      // others.
      id = org.xms.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // This cast runs in the middle of the lookups, so a root that is not a CardView throws
      // ClassCastException after line is found but before action_button is checked.
      CardView card = (CardView) rootView;

      id = R.id.action_button;
      TextIdButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.active_services_label;
      TextIdTextView activeServicesLabel = ViewBindings.findChildViewById(rootView, id);
      if (activeServicesLabel == null) {
        break missingId;
      }

      id = R.id.first_logo;
      AppCompatImageView firstLogo = ViewBindings.findChildViewById(rootView, id);
      if (firstLogo == null) {
        break missingId;
      }

      id = R.id.payment_failed_group;
      Group paymentFailedGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentFailedGroup == null) {
        break missingId;
      }

      // Named rootFound and passed as the root argument; it is a child with id root, distinct from
      // the CardView root.
      id = R.id.root;
      ConstraintLayout rootFound = ViewBindings.findChildViewById(rootView, id);
      if (rootFound == null) {
        break missingId;
      }

      id = R.id.second_logo;
      AppCompatImageView secondLogo = ViewBindings.findChildViewById(rootView, id);
      if (secondLogo == null) {
        break missingId;
      }

      id = R.id.third_logo;
      AppCompatImageView thirdLogo = ViewBindings.findChildViewById(rootView, id);
      if (thirdLogo == null) {
        break missingId;
      }

      return new PaymentFailedBinding((CardView) rootView, barrier3, btnAction, groupPaymentFailed,
          imgInfo, ivLogoFirst, ivLogoSecond, ivLogoThird, lblActiveServices, lblAlertInfo,
          lblDescription, lblSubscriptions, line, card, actionButton, activeServicesLabel, firstLogo, paymentFailedGroup, rootFound, secondLogo, thirdLogo);
    }
    // The name is resolved from the id left over from the last assignment, which is the first
    // lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
