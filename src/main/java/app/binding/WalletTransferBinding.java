/*
 * Binds an already-inflated wallet-transfer screen whose ConstraintLayout root holds twenty-four
 * required children: action and navigation buttons, balance and currency labels, two number-picker
 * rulers, two input layouts, a warning group, images and one plain View. There is no inflate
 * method, so a caller inflates the layout and then passes its root to bind. bind looks up every
 * child by id in a fixed order and constructs the binding only when all of them are found.
 * Otherwise it throws a NullPointerException naming the first missing id. After construction the
 * references are final and public, and the binding keeps no other state.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.dalnevan.vm.view.TextIdTextView;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.NumberPickerRuler;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;

public final class WalletTransferBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to ConstraintLayout, so the layout's top
   * element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionAddCredit;

  @NonNull
  public final TextIdButton actionDbBorrow;

  @NonNull
  public final AppCompatTextView balanceValue;

  @NonNull
  public final TextIdButton btnTransfer;

  /**
   * A nested ConstraintLayout found by id, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout cardWallet;

  @NonNull
  public final VirginInputTextLayout editPhoneNumber;

  /**
   * A ConstraintLayout Group, which the layout uses to apply visibility to the views it
   * references.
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
  public final AppCompatTextView lblCurrencyWallet;

  @NonNull
  public final AppCompatTextView lblTitleKsa;

  @NonNull
  public final AppCompatTextView lblWalletBalance;

  @NonNull
  public final AppCompatTextView lblWalletBalanceHint;

  @NonNull
  public final AppCompatTextView lblWarningCashback;

  @NonNull
  public final NumberPickerRuler spinnerTransfer;

  @NonNull
  public final NumberPickerRuler amountPicker;

  @NonNull
  public final TextIdTextView balanceText;

  @NonNull
  public final TextIdTextView lowBalanceLabel;

  @NonNull
  public final TextIdButton nextButton;

  @NonNull
  public final VirginInputTextLayout numberInput;

  @NonNull
  public final TextIdButton voucherButton;

  /**
   * Bound by the id named view and typed as a plain View, so callers receive no more specific
   * type.
   */
  @NonNull
  public final View view;

  /**
   * The parameter order does not follow the field declarations: view comes right after
   * spinnerTransfer and before amountPicker. Any call here must keep this exact sequence, because
   * several neighbouring parameters share a type and a swap would still compile.
   */
  private WalletTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionAddCredit, @NonNull TextIdButton actionDbBorrow,
      @NonNull AppCompatTextView balanceValue, @NonNull TextIdButton btnTransfer,
      @NonNull ConstraintLayout cardWallet, @NonNull VirginInputTextLayout editPhoneNumber,
      @NonNull Group groupWarningCashback, @NonNull AppCompatImageView imgBalanceDashboard,
      @NonNull AppCompatImageView imgWarning, @NonNull AppCompatTextView lblAmountBorrowed,
      @NonNull AppCompatTextView lblBorrowCurrency, @NonNull AppCompatTextView lblCurrencyWallet,
      @NonNull AppCompatTextView lblTitleKsa, @NonNull AppCompatTextView lblWalletBalance,
      @NonNull AppCompatTextView lblWalletBalanceHint,
      @NonNull AppCompatTextView lblWarningCashback, @NonNull NumberPickerRuler spinnerTransfer,
      @NonNull View view, @NonNull NumberPickerRuler amountPicker, @NonNull TextIdTextView balanceText, @NonNull TextIdTextView lowBalanceLabel, @NonNull TextIdButton nextButton, @NonNull VirginInputTextLayout numberInput, @NonNull TextIdButton voucherButton) {
    this.rootView = rootView;
    this.actionAddCredit = actionAddCredit;
    this.actionDbBorrow = actionDbBorrow;
    this.balanceValue = balanceValue;
    this.btnTransfer = btnTransfer;
    this.cardWallet = cardWallet;
    this.editPhoneNumber = editPhoneNumber;
    this.groupWarningCashback = groupWarningCashback;
    this.imgBalanceDashboard = imgBalanceDashboard;
    this.imgWarning = imgWarning;
    this.lblAmountBorrowed = lblAmountBorrowed;
    this.lblBorrowCurrency = lblBorrowCurrency;
    this.lblCurrencyWallet = lblCurrencyWallet;
    this.lblTitleKsa = lblTitleKsa;
    this.lblWalletBalance = lblWalletBalance;
    this.lblWalletBalanceHint = lblWalletBalanceHint;
    this.lblWarningCashback = lblWarningCashback;
    this.spinnerTransfer = spinnerTransfer;
    // Assigned in constructor-parameter order rather than field-declaration order.
    this.view = view;
    this.amountPicker = amountPicker;
    this.balanceText = balanceText;
    this.lowBalanceLabel = lowBalanceLabel;
    this.nextButton = nextButton;
    this.numberInput = numberInput;
    this.voucherButton = voucherButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletTransferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup records its id before searching, so a break leaves id on the first absent view.
    // For example, if the first four views are found and card_wallet is missing, the message names
    // card_wallet and the remaining nineteen lookups never run.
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

      id = R.id.balance_value;
      AppCompatTextView balanceValue = ViewBindings.findChildViewById(rootView, id);
      if (balanceValue == null) {
        break missingId;
      }

      id = R.id.btn_transfer;
      TextIdButton btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      // card_wallet must be a ConstraintLayout, because the result is assigned to that type and a
      // mismatched view type fails with a ClassCastException.
      id = R.id.card_wallet;
      ConstraintLayout cardWallet = ViewBindings.findChildViewById(rootView, id);
      if (cardWallet == null) {
        break missingId;
      }

      id = R.id.edit_phone_number;
      VirginInputTextLayout editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      // The Group is looked up like any other child, so it needs its own id in the layout even
      // though it draws nothing itself.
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

      id = R.id.lbl_currency_wallet;
      AppCompatTextView lblCurrencyWallet = ViewBindings.findChildViewById(rootView, id);
      if (lblCurrencyWallet == null) {
        break missingId;
      }

      id = R.id.lbl_title_ksa;
      AppCompatTextView lblTitleKsa = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleKsa == null) {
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

      // The first of two NumberPickerRuler lookups. spinner_transfer and amount_picker are
      // separate required views, and either one missing aborts the bind.
      id = R.id.spinner_transfer;
      NumberPickerRuler spinnerTransfer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTransfer == null) {
        break missingId;
      }

      // Because view has the broadest type, any widget carrying this id satisfies the lookup.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // This lookup runs after the view id, matching the order in which bind later passes these
      // values to the constructor.
      id = R.id.amount_picker;
      NumberPickerRuler amountPicker = ViewBindings.findChildViewById(rootView, id);
      if (amountPicker == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextIdTextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.low_balance_label;
      TextIdTextView lowBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (lowBalanceLabel == null) {
        break missingId;
      }

      id = R.id.next_button;
      TextIdButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // number_input and edit_phone_number are two distinct VirginInputTextLayout instances, each
      // of which must be present under its own id.
      id = R.id.number_input;
      VirginInputTextLayout numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.voucher_button;
      TextIdButton voucherButton = ViewBindings.findChildViewById(rootView, id);
      if (voucherButton == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed. The arguments follow the constructor's
      // order, with view placed between spinnerTransfer and amountPicker.
      return new WalletTransferBinding((ConstraintLayout) rootView, actionAddCredit, actionDbBorrow,
          balanceValue, btnTransfer, cardWallet, editPhoneNumber, groupWarningCashback,
          imgBalanceDashboard, imgWarning, lblAmountBorrowed, lblBorrowCurrency, lblCurrencyWallet,
          lblTitleKsa, lblWalletBalance, lblWalletBalanceHint, lblWarningCashback, spinnerTransfer,
          view, amountPicker, balanceText, lowBalanceLabel, nextButton, numberInput, voucherButton);
    }
    // Converts the failing numeric id to its resource name for the message. It throws
    // Resources.NotFoundException instead if those resources cannot resolve the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
