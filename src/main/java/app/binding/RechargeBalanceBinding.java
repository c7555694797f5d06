/*
 * Binds a recharge-balance layout inside a ConstraintLayout: title, description and amount labels,
 * an allowed-share label, a tick icon, and three plain views for a bottom area, a circle and a
 * line. bind resolves the eight children by ID in the order the fields are declared and throws an
 * error naming the first missing one. getRoot returns the root given to bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class RechargeBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is declared as plain View, so any widget under bottom_view satisfies the binding.
   * The same holds for vCircle1 and vLine1.
   */
  @NonNull
  public final View bottomView;

  /**
   * Unlike the plain View fields, this one and the four labels require their exact classes,
   * because bind casts the generic lookup result on assignment.
   */
  @NonNull
  public final AppCompatImageView icTicked;

  @NonNull
  public final TextIdTextView lblAllowedShare;

  @NonNull
  public final TextIdTextView lblDescriptionRechargeBalance;

  @NonNull
  public final TextIdTextView lblRechargeBalance;

  @NonNull
  public final TextIdTextView lblTitleRechargeBalance;

  @NonNull
  public final View vCircle1;

  @NonNull
  public final View vLine1;

  /**
   * The constructor is private, so instances come only from bind, which has checked every argument
   * for null before calling it.
   */
  private RechargeBalanceBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
      @NonNull AppCompatImageView icTicked, @NonNull TextIdTextView lblAllowedShare,
      @NonNull TextIdTextView lblDescriptionRechargeBalance,
      @NonNull TextIdTextView lblRechargeBalance,
      @NonNull TextIdTextView lblTitleRechargeBalance, @NonNull View vCircle1,
      @NonNull View vLine1) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.icTicked = icTicked;
    this.lblAllowedShare = lblAllowedShare;
    this.lblDescriptionRechargeBalance = lblDescriptionRechargeBalance;
    this.lblRechargeBalance = lblRechargeBalance;
    this.lblTitleRechargeBalance = lblTitleRechargeBalance;
    this.vCircle1 = vCircle1;
    this.vLine1 = vLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeBalanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in the same order as the constructor parameters. If bottom_view and
      // ic_ticked exist but lbl_allowed_share does not, id equals R.id.lbl_allowed_share when the
      // break fires.
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.ic_ticked;
      AppCompatImageView icTicked = ViewBindings.findChildViewById(rootView, id);
      if (icTicked == null) {
        break missingId;
      }

      id = R.id.lbl_allowed_share;
      TextIdTextView lblAllowedShare = ViewBindings.findChildViewById(rootView, id);
      if (lblAllowedShare == null) {
        break missingId;
      }

      id = R.id.lbl_description_recharge_balance;
      TextIdTextView lblDescriptionRechargeBalance = ViewBindings.findChildViewById(rootView, id);
      if (lblDescriptionRechargeBalance == null) {
        break missingId;
      }

      id = R.id.lbl_recharge_balance;
      TextIdTextView lblRechargeBalance = ViewBindings.findChildViewById(rootView, id);
      if (lblRechargeBalance == null) {
        break missingId;
      }

      id = R.id.lbl_title_recharge_balance;
      TextIdTextView lblTitleRechargeBalance = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleRechargeBalance == null) {
        break missingId;
      }

      id = R.id.v_circle1;
      View vCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (vCircle1 == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all eight
      // lookups have already succeeded.
      return new RechargeBalanceBinding((ConstraintLayout) rootView, bottomView, icTicked,
          lblAllowedShare, lblDescriptionRechargeBalance, lblRechargeBalance,
          lblTitleRechargeBalance, vCircle1, vLine1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
