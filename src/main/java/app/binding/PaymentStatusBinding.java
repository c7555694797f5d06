/*
 * Wraps an already-inflated payment status layout so that callers get typed, non-null references
 * to every view in it instead of looking them up one by one. The static bind method is the only
 * way to build an instance. It looks up each required child by id, in a fixed order, and stops at
 * the first one that is missing. On success it passes all the views to the private constructor,
 * and getRoot returns the layout's top-level ConstraintLayout. On failure it throws an exception
 * that names the missing id, so a layout that has lost or renamed a view is reported at bind time
 * rather than later on use.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.VirginTabLayout;

/**
 * Each instance holds one view per required id plus the root, and all fields are final. A binding
 * therefore reflects the view tree exactly as it was when bind ran and keeps pointing at those
 * same view objects afterwards.
 */
public final class PaymentStatusBinding implements ViewBinding {
  /**
   * This is the object returned by getRoot and is the same instance as paymentStatusFragment,
   * because both come from casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat actionPayG;

  @NonNull
  public final TextIdButton actionReactivate;

  @NonNull
  public final TextIdButton actionRetry;

  /**
   * The root layout itself, exposed as a public field. It is not a separate child lookup, so it
   * can never be the cause of a missing-view failure.
   */
  @NonNull
  public final ConstraintLayout paymentStatusFragment;

  @NonNull
  public final Space delimiter;

  @NonNull
  public final View divider;

  /**
   * ConstraintLayout Groups only reference other views by id. Changing a group's visibility
   * changes the visibility of every view it references, which makes these fields the usual
   * switches between the price, failed, suspend and pay-as-you-go sections.
   */
  @NonNull
  public final Group groupDiscountedPrice;

  @NonNull
  public final Group groupFailed;

  @NonNull
  public final Group groupMonthsTabs;

  @NonNull
  public final Group groupPayG;

  @NonNull
  public final Group groupPrice;

  @NonNull
  public final Group groupSuspend;

  @NonNull
  public final AppCompatImageView imgAlert;

  @NonNull
  public final AppCompatImageView imgPayG;

  @NonNull
  public final AppCompatImageView imgSuspend;

  @NonNull
  public final AppCompatTextView lblCurrency;

  @NonNull
  public final AppCompatTextView lblCurrencyDiscounted;

  @NonNull
  public final AppCompatTextView lblFailed;

  @NonNull
  public final AppCompatTextView lblInfo;

  @NonNull
  public final AppCompatTextView lblPayG;

  @NonNull
  public final AppCompatTextView lblPlanPrice;

  @NonNull
  public final AppCompatTextView lblPlanPriceDiscounted;

  @NonNull
  public final AppCompatTextView lblPrice;

  @NonNull
  public final AppCompatTextView lblSuspend;

  @NonNull
  public final TextIdTextView lblSuspendDescription;

  @NonNull
  public final TextIdTextView lblTitleNoPlan;

  @NonNull
  public final AppCompatTextView lblVat;

  @NonNull
  public final VirginTabLayout tabLayoutMonths;

  @NonNull
  public final View vStrike;

  @NonNull
  public final View viewFailed;

  @NonNull
  public final TextIdTextView viewLineStatus;

  @NonNull
  public final View viewPayG;

  @NonNull
  public final View viewSuspend;

  private PaymentStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat actionPayG, @NonNull TextIdButton actionReactivate,
      @NonNull TextIdButton actionRetry, @NonNull ConstraintLayout paymentStatusFragment,
      @NonNull Space delimiter, @NonNull View divider, @NonNull Group groupDiscountedPrice,
      @NonNull Group groupFailed, @NonNull Group groupMonthsTabs, @NonNull Group groupPayG,
      @NonNull Group groupPrice, @NonNull Group groupSuspend, @NonNull AppCompatImageView imgAlert,
      @NonNull AppCompatImageView imgPayG, @NonNull AppCompatImageView imgSuspend,
      @NonNull AppCompatTextView lblCurrency, @NonNull AppCompatTextView lblCurrencyDiscounted,
      @NonNull AppCompatTextView lblFailed, @NonNull AppCompatTextView lblInfo,
      @NonNull AppCompatTextView lblPayG, @NonNull AppCompatTextView lblPlanPrice,
      @NonNull AppCompatTextView lblPlanPriceDiscounted, @NonNull AppCompatTextView lblPrice,
      @NonNull AppCompatTextView lblSuspend, @NonNull TextIdTextView lblSuspendDescription,
      @NonNull TextIdTextView lblTitleNoPlan, @NonNull AppCompatTextView lblVat,
      @NonNull VirginTabLayout tabLayoutMonths, @NonNull View vStrike, @NonNull View viewFailed,
      @NonNull TextIdTextView viewLineStatus, @NonNull View viewPayG, @NonNull View viewSuspend) {
    this.rootView = rootView;
    this.actionPayG = actionPayG;
    this.actionReactivate = actionReactivate;
    this.actionRetry = actionRetry;
    this.paymentStatusFragment = paymentStatusFragment;
    this.delimiter = delimiter;
    this.divider = divider;
    this.groupDiscountedPrice = groupDiscountedPrice;
    this.groupFailed = groupFailed;
    this.groupMonthsTabs = groupMonthsTabs;
    this.groupPayG = groupPayG;
    this.groupPrice = groupPrice;
    this.groupSuspend = groupSuspend;
    this.imgAlert = imgAlert;
    this.imgPayG = imgPayG;
    this.imgSuspend = imgSuspend;
    this.lblCurrency = lblCurrency;
    this.lblCurrencyDiscounted = lblCurrencyDiscounted;
    this.lblFailed = lblFailed;
    this.lblInfo = lblInfo;
    this.lblPayG = lblPayG;
    this.lblPlanPrice = lblPlanPrice;
    this.lblPlanPriceDiscounted = lblPlanPriceDiscounted;
    this.lblPrice = lblPrice;
    this.lblSuspend = lblSuspend;
    this.lblSuspendDescription = lblSuspendDescription;
    this.lblTitleNoPlan = lblTitleNoPlan;
    this.lblVat = lblVat;
    this.tabLayoutMonths = tabLayoutMonths;
    this.vStrike = vStrike;
    this.viewFailed = viewFailed;
    this.viewLineStatus = viewLineStatus;
    this.viewPayG = viewPayG;
    this.viewSuspend = viewSuspend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view passed in must be the root of this layout and must be a ConstraintLayout; otherwise
   * the cast below throws ClassCastException. Each required child must exist under it with the
   * expected type. A view with the right id but the wrong class fails when it is assigned, not
   * with the missing-view message.
   */
  @NonNull
  public static PaymentStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block, which skips the return and falls
    // through to the throw below. At that point id still holds the last id assigned, which is the
    // id of the view that was not found.
    missingId: {
      id = R.id.action_pay_g;
      // findChildViewById is generic, so the declared local type selects the cast. If the view
      // with this id is, for example, a plain SwitchCompat subclass, that works; if it is a
      // TextView, the assignment throws ClassCastException.
      SwitchCompat actionPayG = ViewBindings.findChildViewById(rootView, id);
      if (actionPayG == null) {
        break missingId;
      }

      id = R.id.action_reactivate;
      TextIdButton actionReactivate = ViewBindings.findChildViewById(rootView, id);
      if (actionReactivate == null) {
        break missingId;
      }

      id = R.id.action_retry;
      TextIdButton actionRetry = ViewBindings.findChildViewById(rootView, id);
      if (actionRetry == null) {
        break missingId;
      }

      // The root cast happens only after the first three lookups have succeeded. A
      // non-ConstraintLayout root with one of those three views missing is therefore reported as a
      // missing id rather than as a cast failure.
      ConstraintLayout paymentStatusFragment = (ConstraintLayout) rootView;

      id = R.id.delimiter;
      Space delimiter = ViewBindings.findChildViewById(rootView, id);
      if (delimiter == null) {
        break missingId;
      }

      // Unlike every other lookup here, this id is read from the org.xms package's id class.
      // Renaming the divider in the layout therefore has to match that class, not the app's.
      id = org.xms.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_discounted_price;
      Group groupDiscountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (groupDiscountedPrice == null) {
        break missingId;
      }

      id = R.id.group_failed;
      Group groupFailed = ViewBindings.findChildViewById(rootView, id);
      if (groupFailed == null) {
        break missingId;
      }

      id = R.id.group_months_tabs;
      Group groupMonthsTabs = ViewBindings.findChildViewById(rootView, id);
      if (groupMonthsTabs == null) {
        break missingId;
      }

      id = R.id.group_pay_g;
      Group groupPayG = ViewBindings.findChildViewById(rootView, id);
      if (groupPayG == null) {
        break missingId;
      }

      id = R.id.group_price;
      Group groupPrice = ViewBindings.findChildViewById(rootView, id);
      if (groupPrice == null) {
        break missingId;
      }

      id = R.id.group_suspend;
      Group groupSuspend = ViewBindings.findChildViewById(rootView, id);
      if (groupSuspend == null) {
        break missingId;
      }

      id = R.id.img_alert;
      AppCompatImageView imgAlert = ViewBindings.findChildViewById(rootView, id);
      if (imgAlert == null) {
        break missingId;
      }

      id = R.id.img_pay_g;
      AppCompatImageView imgPayG = ViewBindings.findChildViewById(rootView, id);
      if (imgPayG == null) {
        break missingId;
      }

      id = R.id.img_suspend;
      AppCompatImageView imgSuspend = ViewBindings.findChildViewById(rootView, id);
      if (imgSuspend == null) {
        break missingId;
      }

      id = R.id.lbl_currency;
      AppCompatTextView lblCurrency = ViewBindings.findChildViewById(rootView, id);
      if (lblCurrency == null) {
        break missingId;
      }

      id = R.id.lbl_currency_discounted;
      AppCompatTextView lblCurrencyDiscounted = ViewBindings.findChildViewById(rootView, id);
      if (lblCurrencyDiscounted == null) {
        break missingId;
      }

      id = R.id.lbl_failed;
      AppCompatTextView lblFailed = ViewBindings.findChildViewById(rootView, id);
      if (lblFailed == null) {
        break missingId;
      }

      id = R.id.lbl_info;
      AppCompatTextView lblInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblInfo == null) {
        break missingId;
      }

      id = R.id.lbl_pay_g;
      AppCompatTextView lblPayG = ViewBindings.findChildViewById(rootView, id);
      if (lblPayG == null) {
        break missingId;
      }

      id = R.id.lbl_plan_price;
      AppCompatTextView lblPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPlanPrice == null) {
        break missingId;
      }

      id = R.id.lbl_plan_price_discounted;
      AppCompatTextView lblPlanPriceDiscounted = ViewBindings.findChildViewById(rootView, id);
      if (lblPlanPriceDiscounted == null) {
        break missingId;
      }

      id = R.id.lbl_price;
      AppCompatTextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      id = R.id.lbl_suspend;
      AppCompatTextView lblSuspend = ViewBindings.findChildViewById(rootView, id);
      if (lblSuspend == null) {
        break missingId;
      }

      id = R.id.lbl_suspend_description;
      TextIdTextView lblSuspendDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblSuspendDescription == null) {
        break missingId;
      }

      id = R.id.lbl_title_no_plan;
      TextIdTextView lblTitleNoPlan = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleNoPlan == null) {
        break missingId;
      }

      id = R.id.lbl_vat;
      AppCompatTextView lblVat = ViewBindings.findChildViewById(rootView, id);
      if (lblVat == null) {
        break missingId;
      }

      id = R.id.tab_layout_months;
      VirginTabLayout tabLayoutMonths = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMonths == null) {
        break missingId;
      }

      id = R.id.v_strike;
      View vStrike = ViewBindings.findChildViewById(rootView, id);
      if (vStrike == null) {
        break missingId;
      }

      id = R.id.view_failed;
      View viewFailed = ViewBindings.findChildViewById(rootView, id);
      if (viewFailed == null) {
        break missingId;
      }

      id = R.id.view_line_status;
      TextIdTextView viewLineStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewLineStatus == null) {
        break missingId;
      }

      id = R.id.view_pay_g;
      View viewPayG = ViewBindings.findChildViewById(rootView, id);
      if (viewPayG == null) {
        break missingId;
      }

      id = R.id.view_suspend;
      View viewSuspend = ViewBindings.findChildViewById(rootView, id);
      if (viewSuspend == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView parameter, so rootView and
      // paymentStatusFragment end up as the same object.
      return new PaymentStatusBinding((ConstraintLayout) rootView, actionPayG, actionReactivate,
          actionRetry, paymentStatusFragment, delimiter, divider, groupDiscountedPrice, groupFailed,
          groupMonthsTabs, groupPayG, groupPrice, groupSuspend, imgAlert, imgPayG, imgSuspend,
          lblCurrency, lblCurrencyDiscounted, lblFailed, lblInfo, lblPayG, lblPlanPrice,
          lblPlanPriceDiscounted, lblPrice, lblSuspend, lblSuspendDescription, lblTitleNoPlan,
          lblVat, tabLayoutMonths, vStrike, viewFailed, viewLineStatus, viewPayG, viewSuspend);
    }
    // getResourceName turns the saved id back into its full resource name. For example, if
    // img_alert is absent, id was last set to R.id.img_alert, and the message ends with the
    // package-qualified name of that id of type id. Lookups after img_alert are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets a NullPointerException carrying the resource name, and no partial binding is
    // returned, so a caller never sees a half-filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
