/*
 * Binds a wallet balance view under a FrameLayout root: three text labels for the balance caption,
 * currency and value, plus a top-up image. bind searches for the four children by id and
 * constructs the holder only if all are found. Otherwise it throws an exception naming the first
 * missing id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class WalletBalanceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextIdTextView lblWalletBalance;

  @NonNull
  public final TextIdTextView lblWalletCurrency;

  @NonNull
  public final AppCompatTextView lblWalletValue;

  /**
   * Declared as a plain ImageView rather than an AppCompat type, so any ImageView subclass with
   * the top_up_btn id satisfies the assignment in bind.
   */
  @NonNull
  public final ImageView topUpBtn;

  private WalletBalanceBinding(@NonNull FrameLayout rootView,
      @NonNull TextIdTextView lblWalletBalance, @NonNull TextIdTextView lblWalletCurrency,
      @NonNull AppCompatTextView lblWalletValue, @NonNull ImageView topUpBtn) {
    this.rootView = rootView;
    this.lblWalletBalance = lblWalletBalance;
    this.lblWalletCurrency = lblWalletCurrency;
    this.lblWalletValue = lblWalletValue;
    this.topUpBtn = topUpBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletBalanceBinding bind(@NonNull View view) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The ids use the label_ prefix while the fields use lbl, so a failure for this view reports
      // label_wallet_balance.
      id = R.id.label_wallet_balance;
      TextIdTextView lblWalletBalance = ViewBindings.findChildViewById(view, id);
      if (lblWalletBalance == null) {
        break missingId;
      }

      id = R.id.label_wallet_currency;
      TextIdTextView lblWalletCurrency = ViewBindings.findChildViewById(view, id);
      if (lblWalletCurrency == null) {
        break missingId;
      }

      id = R.id.label_wallet_value;
      AppCompatTextView lblWalletValue = ViewBindings.findChildViewById(view, id);
      if (lblWalletValue == null) {
        break missingId;
      }

      id = R.id.top_up_btn;
      ImageView topUpBtn = ViewBindings.findChildViewById(view, id);
      if (topUpBtn == null) {
        break missingId;
      }

      // The root must be a FrameLayout. The cast is not checked until this point, so it fails with
      // a ClassCastException only after all four children were found.
      return new WalletBalanceBinding((FrameLayout) view, lblWalletBalance, lblWalletCurrency,
          lblWalletValue, topUpBtn);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
