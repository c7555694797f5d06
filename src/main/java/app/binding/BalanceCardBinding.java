/*
 * Holds typed references to the four views of a card layout whose root is a CardView. Its only
 * factory, bind, takes an already inflated view and looks each child up by id in a fixed order. At
 * the first id with no match it throws a NullPointerException carrying that id's resource name.
 * Only when all four views are found does it cast the root and call the private constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;

public final class BalanceCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextIdButton actionUpdate;

  @NonNull
  public final ConstraintLayout balanceSection;

  @NonNull
  public final AppCompatTextView lblAlertMsg;

  @NonNull
  public final AppCompatImageView lblWalletimg;

  private BalanceCardBinding(@NonNull CardView rootView, @NonNull TextIdButton actionUpdate,
      @NonNull ConstraintLayout balanceSection, @NonNull AppCompatTextView lblAlertMsg,
      @NonNull AppCompatImageView lblWalletimg) {
    this.rootView = rootView;
    this.actionUpdate = actionUpdate;
    this.balanceSection = balanceSection;
    this.lblAlertMsg = lblAlertMsg;
    this.lblWalletimg = lblWalletimg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // When several views are absent, the first one in this order is reported. For example, with
    // action_update_id and lbl_walletImg both missing, the break comes at the first lookup and id
    // still holds action_update_id.
    missingId: {
      id = R.id.action_update_id;
      TextIdButton actionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (actionUpdate == null) {
        break missingId;
      }

      id = R.id.balance_section;
      ConstraintLayout balanceSection = ViewBindings.findChildViewById(rootView, id);
      if (balanceSection == null) {
        break missingId;
      }

      id = R.id.lbl_alert_msg;
      AppCompatTextView lblAlertMsg = ViewBindings.findChildViewById(rootView, id);
      if (lblAlertMsg == null) {
        break missingId;
      }

      id = R.id.lbl_walletImg;
      AppCompatImageView lblWalletimg = ViewBindings.findChildViewById(rootView, id);
      if (lblWalletimg == null) {
        break missingId;
      }

      // The CardView cast runs only after every lookup has succeeded, so a ViewGroup root of
      // another type throws ClassCastException here instead of the missing-id message.
      return new BalanceCardBinding((CardView) rootView, actionUpdate, balanceSection, lblAlertMsg,
          lblWalletimg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
