/*
 * Binds the auto-credit confirmation popup layout to typed fields: a done button, five text views
 * and three untyped View references. Either inflate overload builds the view tree and delegates to
 * bind. bind looks up the nine children in a fixed order and fails on the first one missing. Once
 * constructed, the fields never change, so a binding belongs to exactly one view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class AutoCreditConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnDone;

  @NonNull
  public final TextIdTextView lblTitleAutoCreditAmount;

  /**
   * topUpAmountLabel is the only plain AppCompatTextView here; the other text fields are
   * TextIdTextView.
   */
  @NonNull
  public final AppCompatTextView topUpAmountLabel;

  @NonNull
  public final TextIdTextView tvHint;

  @NonNull
  public final TextIdTextView tvRechargeSuccessfully;

  @NonNull
  public final TextIdTextView tvTitle;

  /**
   * vBottomSheet, vCircle1 and vLine are declared as plain View, so bind accepts any widget type
   * under v_bottom_sheet, v_circle1 and v_line; callers needing more than View methods must cast.
   */
  @NonNull
  public final View vBottomSheet;

  @NonNull
  public final View vCircle1;

  @NonNull
  public final View vLine;

  private AutoCreditConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnDone, @NonNull TextIdTextView lblTitleAutoCreditAmount,
      @NonNull AppCompatTextView topUpAmountLabel, @NonNull TextIdTextView tvHint,
      @NonNull TextIdTextView tvRechargeSuccessfully, @NonNull TextIdTextView tvTitle,
      @NonNull View vBottomSheet, @NonNull View vCircle1, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.lblTitleAutoCreditAmount = lblTitleAutoCreditAmount;
    this.topUpAmountLabel = topUpAmountLabel;
    this.tvHint = tvHint;
    this.tvRechargeSuccessfully = tvRechargeSuccessfully;
    this.tvTitle = tvTitle;
    this.vBottomSheet = vBottomSheet;
    this.vCircle1 = vCircle1;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoCreditConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: there is no parent, so the root's layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoCreditConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated layout is popup_auto_allowance_confirmation, whose name differs from the class.
    // Attachment happens after inflation so bind always sees the layout root. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.popup_auto_allowance_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoCreditConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, and the lookups follow the field order. For example,
    // with btn_done present but lbl_title_auto_credit_amount absent, the message names
    // lbl_title_auto_credit_amount and the later IDs are never checked.
    missingId: {
      id = R.id.btn_done;
      TextIdButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.lbl_title_auto_credit_amount;
      TextIdTextView lblTitleAutoCreditAmount = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleAutoCreditAmount == null) {
        break missingId;
      }

      id = R.id.top_up_amount_label;
      AppCompatTextView topUpAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (topUpAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextIdTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_recharge_successfully;
      TextIdTextView tvRechargeSuccessfully = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeSuccessfully == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextIdTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bottom_sheet;
      View vBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSheet == null) {
        break missingId;
      }

      id = R.id.v_circle1;
      View vCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (vCircle1 == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new AutoCreditConfirmationBinding((ConstraintLayout) rootView, btnDone,
          lblTitleAutoCreditAmount, topUpAmountLabel, tvHint, tvRechargeSuccessfully, tvTitle,
          vBottomSheet, vCircle1, vLine);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
