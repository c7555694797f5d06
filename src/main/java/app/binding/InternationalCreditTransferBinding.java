/*
 * Wraps the layout fragment_international_credit_transfer, holding fifteen child views directly
 * and five included sub-layouts as nested binding objects. inflate builds the tree and bind looks
 * up all twenty ids in a fixed order, binding each include only after it has been found. On the
 * first absent id, bind stops and throws an exception naming it. The ViewFlipper and the four
 * layout bindings are separate fields, and this class sets no flipper page and links none of them
 * together.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;

public final class InternationalCreditTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the private constructor, so every field refers to
   * the same view or binding for this object's whole life.
   */
  @NonNull
  public final TextIdButton actionAddCredit;

  @NonNull
  public final TextIdButton actionDbBorrow;

  @NonNull
  public final AppCompatTextView balanceValue;

  @NonNull
  public final ConstraintLayout cardWallet;

  @NonNull
  public final ViewFlipper flipper;

  /**
   * A ConstraintLayout Group changes the visibility of the views it references together. Here it
   * is found by id like any other child, so it must exist in the layout or bind fails.
   */
  @NonNull
  public final Group groupWarningCashback;

  @NonNull
  public final AppCompatImageView imgBalanceDashboard;

  @NonNull
  public final AppCompatImageView imgWarning;

  /**
   * layoutConfirm, layoutInput, layoutOtp and layoutSummary are bindings, not views, and their ids
   * are spelled in camelCase unlike the others, so the layout must keep exactly those spellings.
   */
  @NonNull
  public final TransferBinding layoutConfirm;

  @NonNull
  public final PhoneNumberBinding layoutInput;

  @NonNull
  public final OtpVerificationBinding layoutOtp;

  @NonNull
  public final TransferSummaryBinding layoutSummary;

  @NonNull
  public final AppCompatTextView lblAmountBorrowed;

  @NonNull
  public final AppCompatTextView lblBorrowCurrency;

  @NonNull
  public final AppCompatTextView lblCurrencyWallet;

  @NonNull
  public final AppCompatTextView lblWalletBalance;

  @NonNull
  public final AppCompatTextView lblWalletBalanceHint;

  @NonNull
  public final AppCompatTextView lblWarningCashback;

  /**
   * progress holds a Progress2Binding built from the include with id progress, not the included
   * view itself.
   */
  @NonNull
  public final Progress2Binding progress;

  /**
   * The field name does not match its id: it is looked up with the id view. Renaming this field
   * leaves the lookup unchanged, and renaming the id in the layout breaks bind.
   */
  @NonNull
  public final View viewModuleDivider;

  /**
   * With twenty parameters, several of them sharing a type, bind must pass the arguments in
   * exactly this order. A swap would compile but would put the wrong view into a field.
   */
  private InternationalCreditTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionAddCredit, @NonNull TextIdButton actionDbBorrow,
      @NonNull AppCompatTextView balanceValue, @NonNull ConstraintLayout cardWallet,
      @NonNull ViewFlipper flipper, @NonNull Group groupWarningCashback,
      @NonNull AppCompatImageView imgBalanceDashboard, @NonNull AppCompatImageView imgWarning,
      @NonNull TransferBinding layoutConfirm, @NonNull PhoneNumberBinding layoutInput,
      @NonNull OtpVerificationBinding layoutOtp, @NonNull TransferSummaryBinding layoutSummary,
      @NonNull AppCompatTextView lblAmountBorrowed, @NonNull AppCompatTextView lblBorrowCurrency,
      @NonNull AppCompatTextView lblCurrencyWallet, @NonNull AppCompatTextView lblWalletBalance,
      @NonNull AppCompatTextView lblWalletBalanceHint, @NonNull AppCompatTextView lblWarningCashback,
      @NonNull Progress2Binding progress, @NonNull View viewModuleDivider) {
    this.rootView = rootView;
    this.actionAddCredit = actionAddCredit;
    this.actionDbBorrow = actionDbBorrow;
    this.balanceValue = balanceValue;
    this.cardWallet = cardWallet;
    this.flipper = flipper;
    this.groupWarningCashback = groupWarningCashback;
    this.imgBalanceDashboard = imgBalanceDashboard;
    this.imgWarning = imgWarning;
    this.layoutConfirm = layoutConfirm;
    this.layoutInput = layoutInput;
    this.layoutOtp = layoutOtp;
    this.layoutSummary = layoutSummary;
    this.lblAmountBorrowed = lblAmountBorrowed;
    this.lblBorrowCurrency = lblBorrowCurrency;
    this.lblCurrencyWallet = lblCurrencyWallet;
    this.lblWalletBalance = lblWalletBalance;
    this.lblWalletBalanceHint = lblWalletBalanceHint;
    this.lblWarningCashback = lblWarningCashback;
    this.progress = progress;
    this.viewModuleDivider = viewModuleDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InternationalCreditTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InternationalCreditTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent is supplied only so that the root's layout
    // parameters match its type.
    View root = inflater.inflate(R.layout.fragment_international_credit_transfer, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InternationalCreditTransferBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still holding that lookup's id. For
    // example, if every id up to img_warning is found but layoutConfirm is not, the exception
    // names layoutConfirm and the eleven lookups after it never run.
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

      id = R.id.card_wallet;
      ConstraintLayout cardWallet = ViewBindings.findChildViewById(rootView, id);
      if (cardWallet == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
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

      id = R.id.layoutConfirm;
      // Each include is first found as a plain View and null-checked, and only then wrapped by its
      // binding's bind. An absent include is named here, while exceptions from inside the nested
      // bind propagate unchanged.
      View layoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirm == null) {
        break missingId;
      }
      TransferBinding binding_layoutConfirm = TransferBinding.bind(layoutConfirm);

      id = R.id.layoutInput;
      // The same pattern applies to layoutInput, which is wrapped by PhoneNumberBinding.
      View layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }
      PhoneNumberBinding binding_layoutInput = PhoneNumberBinding.bind(layoutInput);

      id = R.id.layoutOtp;
      // layoutOtp is wrapped by OtpVerificationBinding once it has been found.
      View layoutOtp = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtp == null) {
        break missingId;
      }
      OtpVerificationBinding binding_layoutOtp = OtpVerificationBinding.bind(layoutOtp);

      id = R.id.layoutSummary;
      // layoutSummary is wrapped by TransferSummaryBinding once it has been found.
      View layoutSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummary == null) {
        break missingId;
      }
      TransferSummaryBinding binding_layoutSummary = TransferSummaryBinding.bind(layoutSummary);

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

      // The null check comes before Progress2Binding.bind, so a missing include is reported under
      // progress.
      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      Progress2Binding binding_progress = Progress2Binding.bind(progress);

      id = R.id.view;
      // The lookup uses the id view, while the result is stored as viewModuleDivider.
      View viewModuleDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewModuleDivider == null) {
        break missingId;
      }

      // Reached only when all twenty ids resolved. The five nested bindings are passed in place of
      // their raw include views, and the root is cast, which throws ClassCastException if it is
      // not a ConstraintLayout.
      return new InternationalCreditTransferBinding((ConstraintLayout) rootView, actionAddCredit,
          actionDbBorrow, balanceValue, cardWallet, flipper, groupWarningCashback,
          imgBalanceDashboard, imgWarning, binding_layoutConfirm, binding_layoutInput,
          binding_layoutOtp, binding_layoutSummary, lblAmountBorrowed, lblBorrowCurrency,
          lblCurrencyWallet, lblWalletBalance, lblWalletBalanceHint, lblWarningCashback,
          binding_progress, viewModuleDivider);
    }
    // getResourceName converts the failing integer id into its full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException, so callers of bind and both inflate
    // overloads should catch that type if they want to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
