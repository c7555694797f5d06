/*
 * Gives typed access to an amount-entry layout: edit fields, delete and wallet icons, currency,
 * cashback, error and validity labels, inner layouts, and further input, text, button and
 * background views. bind is the only way to build it. It looks up the children under the given
 * root one by one in a fixed order, stops at the first missing one, and hands them all to the
 * private constructor. With no inflate method here, the root must arrive already inflated, and it
 * must be a ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.materialedittext.VirginMaterialEditText;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.decimaeditview.DecimalEditTextAmount;

public final class EnterAmountBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; bind passes the same object for rootLayout,
   * so both refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DecimalEditTextAmount enterAmountNumber;

  @NonNull
  public final AppCompatEditText enterPhoneNumber;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivWallet;

  @NonNull
  public final TextIdTextView lblCashback;

  @NonNull
  public final TextIdTextView lblCurrencyLeft;

  @NonNull
  public final TextIdTextView lblCurrencyRight;

  @NonNull
  public final TextIdTextView lblError;

  @NonNull
  public final TextIdTextView lblValidity;

  @NonNull
  public final ConstraintLayout numberAmountLayout;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is always the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final VirginMaterialEditText amountInput;

  @NonNull
  public final TextIdTextView bonusText;

  @NonNull
  public final TextIdTextView currencyLeft;

  @NonNull
  public final TextIdTextView currencyRight;

  @NonNull
  public final TextIdButton deleteButton;

  @NonNull
  public final TextIdTextView errorText;

  /**
   * Typed only as View, like view below, so callers get no widget-specific methods from it without
   * a cast.
   */
  @NonNull
  public final View inputBackground;

  @NonNull
  public final VirginMaterialEditText numberInput;

  @NonNull
  public final View view;

  /**
   * Takes the root plus twenty views. The parameter order differs from the field order: view comes
   * before amountInput here but is declared last among the fields. A new view must therefore be
   * added in the same position both here and at the call in bind.
   */
  private EnterAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull DecimalEditTextAmount enterAmountNumber,
      @NonNull AppCompatEditText enterPhoneNumber, @NonNull AppCompatImageView ivDelete,
      @NonNull AppCompatImageView ivWallet, @NonNull TextIdTextView lblCashback,
      @NonNull TextIdTextView lblCurrencyLeft, @NonNull TextIdTextView lblCurrencyRight,
      @NonNull TextIdTextView lblError, @NonNull TextIdTextView lblValidity,
      @NonNull ConstraintLayout numberAmountLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull View view, @NonNull VirginMaterialEditText amountInput, @NonNull TextIdTextView bonusText, @NonNull TextIdTextView currencyLeft, @NonNull TextIdTextView currencyRight, @NonNull TextIdButton deleteButton, @NonNull TextIdTextView errorText, @NonNull View inputBackground, @NonNull VirginMaterialEditText numberInput) {
    this.rootView = rootView;
    this.enterAmountNumber = enterAmountNumber;
    this.enterPhoneNumber = enterPhoneNumber;
    this.ivDelete = ivDelete;
    this.ivWallet = ivWallet;
    this.lblCashback = lblCashback;
    this.lblCurrencyLeft = lblCurrencyLeft;
    this.lblCurrencyRight = lblCurrencyRight;
    this.lblError = lblError;
    this.lblValidity = lblValidity;
    this.numberAmountLayout = numberAmountLayout;
    this.rootLayout = rootLayout;
    this.view = view;
    this.amountInput = amountInput;
    this.bonusText = bonusText;
    this.currencyLeft = currencyLeft;
    this.currencyRight = currencyRight;
    this.deleteButton = deleteButton;
    this.errorText = errorText;
    this.inputBackground = inputBackground;
    this.numberInput = numberInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterAmountBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookups run in a fixed order, and the first null breaks straight to the throw with id
    // still set to that view's id. For example, if the first eight views exist but lbl_validity
    // does not, id equals R.id.lbl_validity at the break, the message ends with its resource name,
    // and no later view is looked up.
    missingId: {
      id = R.id.et_enter_amount_number;
      DecimalEditTextAmount enterAmountNumber = ViewBindings.findChildViewById(rootView, id);
      if (enterAmountNumber == null) {
        break missingId;
      }

      id = R.id.et_enter_phone_number;
      AppCompatEditText enterPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (enterPhoneNumber == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_wallet;
      AppCompatImageView ivWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.lbl_cashback;
      TextIdTextView lblCashback = ViewBindings.findChildViewById(rootView, id);
      if (lblCashback == null) {
        break missingId;
      }

      id = R.id.lbl_currency_left;
      TextIdTextView lblCurrencyLeft = ViewBindings.findChildViewById(rootView, id);
      if (lblCurrencyLeft == null) {
        break missingId;
      }

      id = R.id.lbl_currency_right;
      TextIdTextView lblCurrencyRight = ViewBindings.findChildViewById(rootView, id);
      if (lblCurrencyRight == null) {
        break missingId;
      }

      id = R.id.lbl_error;
      TextIdTextView lblError = ViewBindings.findChildViewById(rootView, id);
      if (lblError == null) {
        break missingId;
      }

      id = R.id.lbl_validity;
      TextIdTextView lblValidity = ViewBindings.findChildViewById(rootView, id);
      if (lblValidity == null) {
        break missingId;
      }

      id = R.id.number_amount_layout;
      ConstraintLayout numberAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberAmountLayout == null) {
        break missingId;
      }

      // rootLayout is cast from the root instead of being looked up. If rootView is not a
      // ConstraintLayout, this throws ClassCastException here, after the first ten lookups have
      // passed, rather than the NullPointerException used for missing views.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.amount_input;
      VirginMaterialEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.bonus_text;
      TextIdTextView bonusText = ViewBindings.findChildViewById(rootView, id);
      if (bonusText == null) {
        break missingId;
      }

      id = R.id.currency_left;
      TextIdTextView currencyLeft = ViewBindings.findChildViewById(rootView, id);
      if (currencyLeft == null) {
        break missingId;
      }

      id = R.id.currency_right;
      TextIdTextView currencyRight = ViewBindings.findChildViewById(rootView, id);
      if (currencyRight == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextIdButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextIdTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.input_background;
      View inputBackground = ViewBindings.findChildViewById(rootView, id);
      if (inputBackground == null) {
        break missingId;
      }

      id = R.id.number_input;
      VirginMaterialEditText numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Many of them share
      // the TextIdTextView type, so swapping two would still compile and silently wire the wrong
      // view to a field.
      return new EnterAmountBinding((ConstraintLayout) rootView, enterAmountNumber,
          enterPhoneNumber, ivDelete, ivWallet, lblCashback, lblCurrencyLeft, lblCurrencyRight,
          lblError, lblValidity, numberAmountLayout, rootLayout, view, amountInput, bonusText, currencyLeft, currencyRight, deleteButton, errorText, inputBackground, numberInput);
    }
    // getResourceName gives the id's full package:type/entry name, so the error identifies the
    // view by name. If the id has no resource name at all, Resources throws NotFoundException here
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
