/*
 * Binds the payment preferences layout. Its children are five action buttons, labels for the card
 * number, the payment method, the wallet balance and top-up requests, a balance value, a card type
 * image, three ConstraintLayout groups, six plain views and an included progress layout. Both
 * inflate overloads end in bind, which resolves all twenty-five children in a fixed order and
 * throws on the first one absent. The include is wrapped in Progress2Binding. The fields are
 * final, so a binding keeps the views it found at bind time and never looks them up again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PaymentPreferencesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five button fields are bound to the action_ ids and are the first lookups in bind.
   */
  @NonNull
  public final TextIdButton addCardButton;

  @NonNull
  public final TextIdButton addCreditButton;

  @NonNull
  public final TextIdButton autoCreditButton;

  @NonNull
  public final TextIdButton changeButton;

  @NonNull
  public final TextIdButton requestTopUpButton;

  @NonNull
  public final TextIdTextView balanceValue;

  /**
   * A ConstraintLayout Group, whose visibility setting applies to each view it references. The
   * same holds for changeCardGroup and requestTopUpGroup.
   */
  @NonNull
  public final Group addCardGroup;

  @NonNull
  public final Group changeCardGroup;

  @NonNull
  public final AppCompatImageView ccTypeImage;

  /**
   * Holds a binding object rather than a view, and its own fields give the views inside the
   * included progress layout.
   */
  @NonNull
  public final Progress2Binding progressLayout;

  @NonNull
  public final TextIdTextView ccNumberLabel;

  @NonNull
  public final TextIdTextView noPaymentMethodLabel;

  @NonNull
  public final TextIdTextView paymentMethodLabel;

  @NonNull
  public final TextIdTextView paymentMethodHintLabel;

  @NonNull
  public final TextIdTextView requestTopUpLabel;

  @NonNull
  public final TextIdTextView requestTopUpHintLabel;

  @NonNull
  public final TextIdTextView walletBalanceLabel;

  @NonNull
  public final TextIdTextView walletBalanceHintLabel;

  @NonNull
  public final Group requestTopUpGroup;

  /**
   * Typed as plain View, so only View methods are available on it without a cast. The same holds
   * for the five view fields below.
   */
  @NonNull
  public final View balanceView;

  @NonNull
  public final View bottomTopUpView;

  @NonNull
  public final View cardView;

  @NonNull
  public final View paymentView;

  @NonNull
  public final View topUpView;

  @NonNull
  public final View walletView;

  /**
   * The argument order must match the call at the end of bind. Many parameters share a type, so
   * swapping two of them would still compile but would attach a view to the wrong field.
   */
  private PaymentPreferencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton addCardButton, @NonNull TextIdButton addCreditButton,
      @NonNull TextIdButton autoCreditButton, @NonNull TextIdButton changeButton,
      @NonNull TextIdButton requestTopUpButton, @NonNull TextIdTextView balanceValue,
      @NonNull Group addCardGroup, @NonNull Group changeCardGroup,
      @NonNull AppCompatImageView ccTypeImage, @NonNull Progress2Binding progressLayout,
      @NonNull TextIdTextView ccNumberLabel, @NonNull TextIdTextView noPaymentMethodLabel,
      @NonNull TextIdTextView paymentMethodLabel, @NonNull TextIdTextView paymentMethodHintLabel,
      @NonNull TextIdTextView requestTopUpLabel, @NonNull TextIdTextView requestTopUpHintLabel,
      @NonNull TextIdTextView walletBalanceLabel, @NonNull TextIdTextView walletBalanceHintLabel,
      @NonNull Group requestTopUpGroup, @NonNull View balanceView, @NonNull View bottomTopUpView,
      @NonNull View cardView, @NonNull View paymentView, @NonNull View topUpView,
      @NonNull View walletView) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.addCreditButton = addCreditButton;
    this.autoCreditButton = autoCreditButton;
    this.changeButton = changeButton;
    this.requestTopUpButton = requestTopUpButton;
    this.balanceValue = balanceValue;
    this.addCardGroup = addCardGroup;
    this.changeCardGroup = changeCardGroup;
    this.ccTypeImage = ccTypeImage;
    this.progressLayout = progressLayout;
    this.ccNumberLabel = ccNumberLabel;
    this.noPaymentMethodLabel = noPaymentMethodLabel;
    this.paymentMethodLabel = paymentMethodLabel;
    this.paymentMethodHintLabel = paymentMethodHintLabel;
    this.requestTopUpLabel = requestTopUpLabel;
    this.requestTopUpHintLabel = requestTopUpHintLabel;
    this.walletBalanceLabel = walletBalanceLabel;
    this.walletBalanceHintLabel = walletBalanceHintLabel;
    this.requestTopUpGroup = requestTopUpGroup;
    this.balanceView = balanceView;
    this.bottomTopUpView = bottomTopUpView;
    this.cardView = cardView;
    this.paymentView = paymentView;
    this.topUpView = topUpView;
    this.walletView = walletView;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed more narrowly than the View the
   * interface requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The view is attached afterwards with
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_payment_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentPreferencesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // The twenty-five ids are checked one after another, and the first missing one ends the
    // search. For example, if action_add_card exists but action_add_credit does not, the exception
    // names action_add_credit and none of the later views are looked up.
    missingId: {
      id = R.id.action_add_card;
      TextIdButton addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      id = R.id.action_add_credit;
      TextIdButton addCreditButton = ViewBindings.findChildViewById(rootView, id);
      if (addCreditButton == null) {
        break missingId;
      }

      id = R.id.action_auto_credit;
      TextIdButton autoCreditButton = ViewBindings.findChildViewById(rootView, id);
      if (autoCreditButton == null) {
        break missingId;
      }

      id = R.id.action_change;
      TextIdButton changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.action_request_top_up;
      TextIdButton requestTopUpButton = ViewBindings.findChildViewById(rootView, id);
      if (requestTopUpButton == null) {
        break missingId;
      }

      id = R.id.balance_value;
      TextIdTextView balanceValue = ViewBindings.findChildViewById(rootView, id);
      if (balanceValue == null) {
        break missingId;
      }

      // A Group is itself a view in the ConstraintLayout hierarchy, so it is found the same way as
      // the labels and buttons.
      id = R.id.group_add_card;
      Group addCardGroup = ViewBindings.findChildViewById(rootView, id);
      if (addCardGroup == null) {
        break missingId;
      }

      id = R.id.group_change_card;
      Group changeCardGroup = ViewBindings.findChildViewById(rootView, id);
      if (changeCardGroup == null) {
        break missingId;
      }

      id = R.id.img_cc_type;
      AppCompatImageView ccTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (ccTypeImage == null) {
        break missingId;
      }

      // The progress layout is an include. It is found by its include id, and the views inside it
      // are bound by Progress2Binding.
      id = R.id.layout_progress;
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // Only the binding of the include is kept. The include's root view itself is not stored in
      // any field.
      Progress2Binding progressLayout = Progress2Binding.bind(layoutProgress);

      id = R.id.lbl_cc_number;
      TextIdTextView ccNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (ccNumberLabel == null) {
        break missingId;
      }

      id = R.id.lbl_no_payment_method;
      TextIdTextView noPaymentMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (noPaymentMethodLabel == null) {
        break missingId;
      }

      id = R.id.lbl_payment_method;
      TextIdTextView paymentMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLabel == null) {
        break missingId;
      }

      id = R.id.lbl_payment_method_hint;
      TextIdTextView paymentMethodHintLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodHintLabel == null) {
        break missingId;
      }

      id = R.id.lbl_request_top_up;
      TextIdTextView requestTopUpLabel = ViewBindings.findChildViewById(rootView, id);
      if (requestTopUpLabel == null) {
        break missingId;
      }

      id = R.id.lbl_request_top_up_hint;
      TextIdTextView requestTopUpHintLabel = ViewBindings.findChildViewById(rootView, id);
      if (requestTopUpHintLabel == null) {
        break missingId;
      }

      id = R.id.lbl_wallet_balance;
      TextIdTextView walletBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceLabel == null) {
        break missingId;
      }

      id = R.id.lbl_wallet_balance_hint;
      TextIdTextView walletBalanceHintLabel = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceHintLabel == null) {
        break missingId;
      }

      // The result is cast to Group on assignment, so a view of another class under this id throws
      // ClassCastException instead of reaching the missing-id error.
      id = R.id.request_top_up;
      Group requestTopUpGroup = ViewBindings.findChildViewById(rootView, id);
      if (requestTopUpGroup == null) {
        break missingId;
      }

      // These six lookups assign to plain View, so any view class under these ids is accepted
      // without a class check.
      id = R.id.view_balance;
      View balanceView = ViewBindings.findChildViewById(rootView, id);
      if (balanceView == null) {
        break missingId;
      }

      id = R.id.view_bottom_top_up;
      View bottomTopUpView = ViewBindings.findChildViewById(rootView, id);
      if (bottomTopUpView == null) {
        break missingId;
      }

      id = R.id.view_card;
      View cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.view_payment;
      View paymentView = ViewBindings.findChildViewById(rootView, id);
      if (paymentView == null) {
        break missingId;
      }

      id = R.id.view_top_up;
      View topUpView = ViewBindings.findChildViewById(rootView, id);
      if (topUpView == null) {
        break missingId;
      }

      id = R.id.view_wallet;
      View walletView = ViewBindings.findChildViewById(rootView, id);
      if (walletView == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded. The root is cast here, so a root that
      // is not a ConstraintLayout throws ClassCastException.
      return new PaymentPreferencesBinding((ConstraintLayout) rootView, addCardButton,
          addCreditButton, autoCreditButton, changeButton, requestTopUpButton, balanceValue,
          addCardGroup, changeCardGroup, ccTypeImage, progressLayout, ccNumberLabel,
          noPaymentMethodLabel, paymentMethodLabel, paymentMethodHintLabel, requestTopUpLabel,
          requestTopUpHintLabel, walletBalanceLabel, walletBalanceHintLabel, requestTopUpGroup,
          balanceView, bottomTopUpView, cardView, paymentView, topUpView, walletView);
    }
    // id still holds the value set just before the failing lookup, so the error names exactly the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
