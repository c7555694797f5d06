/*
 * Holds typed references to the views of the fragment_top_up_confirmation layout, whose root is a
 * ConstraintLayout. inflate inflates that layout, can attach it to a parent, and hands the result
 * to bind; bind can also be called directly on a root that is already inflated. bind checks every
 * required child by id in a fixed order. It throws a NullPointerException naming the first id it
 * cannot find, or else builds the binding through the private constructor, so all public fields
 * are non-null. Several fields are bare View or Group references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * The private constructor leaves bind as the only way to create an instance; contentLayout and
 * rootView refer to the same ConstraintLayout.
 */
public final class FragmentTopUpConfirmationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the cast root view here and again in contentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnAddAnotherVoucher;

  @NonNull
  public final TextIdButton btnDone;

  /**
   * A ConstraintLayout Group, a helper view whose visibility is applied to the views it
   * references; it is looked up like any other child view.
   */
  @NonNull
  public final Group groupPayBack;

  @NonNull
  public final Group groupVat;

  @NonNull
  public final TextIdTextView lblCashbackAmount;

  @NonNull
  public final TextIdTextView lblTitleAutoCreditAmount;

  @NonNull
  public final AppCompatTextView paidBackAmount;

  /**
   * Not found by id: bind fills it by casting the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView topUpAmountLabel;

  @NonNull
  public final AppCompatTextView topUpBalanceLabel;

  @NonNull
  public final AppCompatTextView topUpVat;

  @NonNull
  public final TextIdTextView tvHint;

  @NonNull
  public final TextIdTextView tvHintBonus;

  @NonNull
  public final TextIdTextView tvPaidBack;

  @NonNull
  public final TextIdTextView tvPaidBackSubtitle;

  @NonNull
  public final TextIdTextView tvRechargeSuccessfully;

  @NonNull
  public final TextIdTextView tvTileAmountVoucher;

  @NonNull
  public final TextIdTextView tvTitle;

  @NonNull
  public final TextIdTextView tvTopUp;

  /**
   * Plain View fields, typed only as View, so bind accepts any View subclass under these ids.
   */
  @NonNull
  public final View vBottomSheet;

  @NonNull
  public final View vCircle1;

  @NonNull
  public final View vCircle2;

  @NonNull
  public final View vCircle3;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLineBottom;

  /**
   * Positional parameters, many of the same type (TextIdTextView, View, AppCompatTextView), so
   * bind must pass them in exactly this order; a swap still compiles but connects the wrong views.
   */
  private FragmentTopUpConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnAddAnotherVoucher, @NonNull TextIdButton btnDone,
      @NonNull Group groupPayBack, @NonNull Group groupVat,
      @NonNull TextIdTextView lblCashbackAmount, @NonNull TextIdTextView lblTitleAutoCreditAmount,
      @NonNull AppCompatTextView paidBackAmount, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView topUpAmountLabel, @NonNull AppCompatTextView topUpBalanceLabel,
      @NonNull AppCompatTextView topUpVat, @NonNull TextIdTextView tvHint,
      @NonNull TextIdTextView tvHintBonus, @NonNull TextIdTextView tvPaidBack,
      @NonNull TextIdTextView tvPaidBackSubtitle, @NonNull TextIdTextView tvRechargeSuccessfully,
      @NonNull TextIdTextView tvTileAmountVoucher, @NonNull TextIdTextView tvTitle,
      @NonNull TextIdTextView tvTopUp, @NonNull View vBottomSheet, @NonNull View vCircle1,
      @NonNull View vCircle2, @NonNull View vCircle3, @NonNull View vLine, @NonNull View vLine1,
      @NonNull View vLine2, @NonNull View vLineBottom) {
    // No validation here; bind has already ensured that every argument is non-null.
    this.rootView = rootView;
    this.btnAddAnotherVoucher = btnAddAnotherVoucher;
    this.btnDone = btnDone;
    this.groupPayBack = groupPayBack;
    this.groupVat = groupVat;
    this.lblCashbackAmount = lblCashbackAmount;
    this.lblTitleAutoCreditAmount = lblTitleAutoCreditAmount;
    this.paidBackAmount = paidBackAmount;
    this.contentLayout = contentLayout;
    this.topUpAmountLabel = topUpAmountLabel;
    this.topUpBalanceLabel = topUpBalanceLabel;
    this.topUpVat = topUpVat;
    this.tvHint = tvHint;
    this.tvHintBonus = tvHintBonus;
    this.tvPaidBack = tvPaidBack;
    this.tvPaidBackSubtitle = tvPaidBackSubtitle;
    this.tvRechargeSuccessfully = tvRechargeSuccessfully;
    this.tvTileAmountVoucher = tvTileAmountVoucher;
    this.tvTitle = tvTitle;
    this.tvTopUp = tvTopUp;
    this.vBottomSheet = vBottomSheet;
    this.vCircle1 = vCircle1;
    this.vCircle2 = vCircle2;
    this.vCircle3 = vCircle3;
    this.vLine = vLine;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLineBottom = vLineBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as the public contentLayout field.
    return rootView;
  }

  @NonNull
  public static FragmentTopUpConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopUpConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from attaching the view and makes it return the layout root,
    // which bind needs; parent is still used to build layout params.
    View root = inflater.inflate(R.layout.fragment_top_up_confirmation, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopUpConfirmationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup that fails breaks out of this block with id still holding the id just tried.
    // Success returns from inside, so the lines after the block run only for a missing view.
    missingId: {
      id = R.id.btn_add_another_voucher;
      // findChildViewById returns null when no descendant of rootView has the id. A view of a
      // different class under the id throws ClassCastException at this assignment instead of
      // breaking out.
      TextIdButton btnAddAnotherVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAnotherVoucher == null) {
        break missingId;
      }

      id = R.id.btn_done;
      TextIdButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.group_pay_back;
      // Group is a View subclass, so the generic lookup and null check work for it unchanged.
      Group groupPayBack = ViewBindings.findChildViewById(rootView, id);
      if (groupPayBack == null) {
        break missingId;
      }

      id = R.id.group_vat;
      Group groupVat = ViewBindings.findChildViewById(rootView, id);
      if (groupVat == null) {
        break missingId;
      }

      id = R.id.lbl_cashback_amount;
      TextIdTextView lblCashbackAmount = ViewBindings.findChildViewById(rootView, id);
      if (lblCashbackAmount == null) {
        break missingId;
      }

      id = R.id.lbl_title_auto_credit_amount;
      TextIdTextView lblTitleAutoCreditAmount = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleAutoCreditAmount == null) {
        break missingId;
      }

      id = R.id.paid_back_amount;
      AppCompatTextView paidBackAmount = ViewBindings.findChildViewById(rootView, id);
      if (paidBackAmount == null) {
        break missingId;
      }

      // The cast cannot break out. A root that is not a ConstraintLayout throws ClassCastException
      // here, after the seven lookups above have succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.top_up_amount_label;
      AppCompatTextView topUpAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (topUpAmountLabel == null) {
        break missingId;
      }

      id = R.id.top_up_balance_label;
      AppCompatTextView topUpBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (topUpBalanceLabel == null) {
        break missingId;
      }

      id = R.id.top_up_vat;
      AppCompatTextView topUpVat = ViewBindings.findChildViewById(rootView, id);
      if (topUpVat == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextIdTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_hint_bonus;
      TextIdTextView tvHintBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvHintBonus == null) {
        break missingId;
      }

      id = R.id.tv_paid_back;
      TextIdTextView tvPaidBack = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidBack == null) {
        break missingId;
      }

      id = R.id.tv_paid_back_subtitle;
      TextIdTextView tvPaidBackSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidBackSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_recharge_successfully;
      TextIdTextView tvRechargeSuccessfully = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeSuccessfully == null) {
        break missingId;
      }

      id = R.id.tv_tile_amount_voucher;
      TextIdTextView tvTileAmountVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvTileAmountVoucher == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextIdTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_up;
      TextIdTextView tvTopUp = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUp == null) {
        break missingId;
      }

      id = R.id.v_bottom_sheet;
      // Only presence is checked for these bare views, since the declared type View accepts any
      // class.
      View vBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSheet == null) {
        break missingId;
      }

      id = R.id.v_circle1;
      View vCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (vCircle1 == null) {
        break missingId;
      }

      id = R.id.v_circle2;
      View vCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (vCircle2 == null) {
        break missingId;
      }

      id = R.id.v_circle3;
      View vCircle3 = ViewBindings.findChildViewById(rootView, id);
      if (vCircle3 == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.v_line_bottom;
      View vLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (vLineBottom == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with contentLayout placed between
      // paidBackAmount and topUpAmountLabel.
      return new FragmentTopUpConfirmationBinding((ConstraintLayout) rootView,
          btnAddAnotherVoucher, btnDone, groupPayBack, groupVat, lblCashbackAmount,
          lblTitleAutoCreditAmount, paidBackAmount, contentLayout, topUpAmountLabel,
          topUpBalanceLabel, topUpVat, tvHint, tvHintBonus, tvPaidBack, tvPaidBackSubtitle,
          tvRechargeSuccessfully, tvTileAmountVoucher, tvTitle, tvTopUp, vBottomSheet, vCircle1,
          vCircle2, vCircle3, vLine, vLine1, vLine2, vLineBottom);
    }
    // getResourceName turns the failing int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate see it without any throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
