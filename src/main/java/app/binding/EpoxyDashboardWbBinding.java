/*
 * Wraps an already inflated dashboard card layout whose root is a CardView. It resolves its
 * fifteen child views once, so callers reach each one through a typed public field instead of
 * repeated id searches. bind is the only way to get an instance: it looks up each id under the
 * root in a fixed order and stops at the first one not found. When every id is found, it passes
 * all the views plus the root to the private constructor. A missing view makes bind throw a
 * NullPointerException naming that id, so a partly filled instance is never returned.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;

public final class EpoxyDashboardWbBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextIdButton actionAddCredit;

  @NonNull
  public final TextIdButton actionDbBorrow;

  @NonNull
  public final ConstraintLayout balanceSection;

  @NonNull
  public final AppCompatTextView balanceValue;

  /**
   * A ConstraintLayout Group draws nothing and takes no space of its own; it applies its
   * visibility to the views it references in the layout.
   */
  @NonNull
  public final Group groupWarningCashback;

  @NonNull
  public final AppCompatImageView imgBalanceDashboard;

  @NonNull
  public final AppCompatImageView imgWarning;

  @NonNull
  public final AppCompatTextView lblAmountBorrowed;

  @NonNull
  public final AppCompatTextView lblBorrowCurrency;

  @NonNull
  public final AppCompatTextView lblCurrency;

  @NonNull
  public final AppCompatTextView lblWalletBalance;

  @NonNull
  public final AppCompatTextView lblWalletBalanceHint;

  @NonNull
  public final AppCompatTextView lblWarningCashback;

  /**
   * Typed as plain View, so a widget of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View spaceView;

  @NonNull
  public final View view;

  /**
   * Called only from bind, after every lookup has succeeded, so each final field is non-null for
   * the life of the object.
   */
  private EpoxyDashboardWbBinding(@NonNull CardView rootView, @NonNull TextIdButton actionAddCredit,
      @NonNull TextIdButton actionDbBorrow, @NonNull ConstraintLayout balanceSection,
      @NonNull AppCompatTextView balanceValue, @NonNull Group groupWarningCashback,
      @NonNull AppCompatImageView imgBalanceDashboard, @NonNull AppCompatImageView imgWarning,
      @NonNull AppCompatTextView lblAmountBorrowed,
      @NonNull AppCompatTextView lblBorrowCurrency, @NonNull AppCompatTextView lblCurrency,
      @NonNull AppCompatTextView lblWalletBalance,
      @NonNull AppCompatTextView lblWalletBalanceHint,
      @NonNull AppCompatTextView lblWarningCashback, @NonNull View spaceView,
      @NonNull View view) {
    this.rootView = rootView;
    this.actionAddCredit = actionAddCredit;
    this.actionDbBorrow = actionDbBorrow;
    this.balanceSection = balanceSection;
    this.balanceValue = balanceValue;
    this.groupWarningCashback = groupWarningCashback;
    this.imgBalanceDashboard = imgBalanceDashboard;
    this.imgWarning = imgWarning;
    this.lblAmountBorrowed = lblAmountBorrowed;
    this.lblBorrowCurrency = lblBorrowCurrency;
    this.lblCurrency = lblCurrency;
    this.lblWalletBalance = lblWalletBalance;
    this.lblWalletBalanceHint = lblWalletBalanceHint;
    this.lblWarningCashback = lblWarningCashback;
    this.spaceView = spaceView;
    this.view = view;
  }

  /**
   * Returns the same CardView that bind received, not a copy or a child.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Expects a view inflated from the matching layout, with a CardView as the root itself. Lookups
   * go through ViewBindings.findChildViewById, which searches the children of the root rather than
   * the root. Each call repeats all fifteen searches, so binding once per inflated view and
   * keeping the result avoids repeated work.
   */
  @NonNull
  public static EpoxyDashboardWbBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labelled block is left with break at the first null, and falling out of it reaches the
    // error path with id still holding the failed lookup. Example: if action_add_credit is found
    // but action_db_borrow is not, id equals R.id.action_db_borrow when the block exits, and the
    // later thirteen ids are never searched.
    missingId: {
      id = R.id.action_add_credit;
      TextIdButton actionAddCredit = ViewBindings.findChildViewById(rootView, id);
      if (actionAddCredit == null) {
        break missingId;
      }

      id = R.id.action_db_borrow;
      TextIdButton actionDbBorrow = ViewBindings.findChildViewById(rootView, id);
      if (actionDbBorrow == null) {
        break missingId;
      }

      id = R.id.balance_section;
      ConstraintLayout balanceSection = ViewBindings.findChildViewById(rootView, id);
      if (balanceSection == null) {
        break missingId;
      }

      id = R.id.balance_value;
      AppCompatTextView balanceValue = ViewBindings.findChildViewById(rootView, id);
      if (balanceValue == null) {
        break missingId;
      }

      id = R.id.group_warning_cashback;
      Group groupWarningCashback = ViewBindings.findChildViewById(rootView, id);
      if (groupWarningCashback == null) {
        break missingId;
      }

      id = R.id.img_balance_dashboard;
      AppCompatImageView imgBalanceDashboard = ViewBindings.findChildViewById(rootView, id);
      if (imgBalanceDashboard == null) {
        break missingId;
      }

      id = R.id.img_warning;
      AppCompatImageView imgWarning = ViewBindings.findChildViewById(rootView, id);
      if (imgWarning == null) {
        break missingId;
      }

      id = R.id.lbl_amount_borrowed;
      AppCompatTextView lblAmountBorrowed = ViewBindings.findChildViewById(rootView, id);
      if (lblAmountBorrowed == null) {
        break missingId;
      }

      id = R.id.lbl_borrow_currency;
      AppCompatTextView lblBorrowCurrency = ViewBindings.findChildViewById(rootView, id);
      if (lblBorrowCurrency == null) {
        break missingId;
      }

      id = R.id.lbl_currency;
      AppCompatTextView lblCurrency = ViewBindings.findChildViewById(rootView, id);
      if (lblCurrency == null) {
        break missingId;
      }

      id = R.id.lbl_wallet_balance;
      AppCompatTextView lblWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (lblWalletBalance == null) {
        break missingId;
      }

      id = R.id.lbl_wallet_balance_hint;
      AppCompatTextView lblWalletBalanceHint = ViewBindings.findChildViewById(rootView, id);
      if (lblWalletBalanceHint == null) {
        break missingId;
      }

      id = R.id.lbl_warning_cashback;
      AppCompatTextView lblWarningCashback = ViewBindings.findChildViewById(rootView, id);
      if (lblWarningCashback == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // Last lookup; once it passes, nothing inside the block can exit early.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, so a root that is not a CardView surfaces as a
      // ClassCastException, not as a missing-id error.
      return new EpoxyDashboardWbBinding((CardView) rootView, actionAddCredit, actionDbBorrow,
          balanceSection, balanceValue, groupWarningCashback, imgBalanceDashboard, imgWarning,
          lblAmountBorrowed, lblBorrowCurrency, lblCurrency, lblWalletBalance,
          lblWalletBalanceHint, lblWarningCashback, spaceView, view);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout lacking any required id is reported at bind time, before any
    // field could be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
