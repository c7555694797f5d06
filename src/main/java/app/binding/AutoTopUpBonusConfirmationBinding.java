/*
 * Wraps the layout fragment_auto_top_up_bonus_confirmation so callers reach its fourteen child
 * views through typed final fields instead of repeated id lookups. Either inflate overload builds
 * the view tree and hands its root to bind. bind finds each child by id in a fixed order, then
 * either constructs the object or throws on the first child it cannot find. After construction the
 * object only holds these references, and it has no behaviour beyond getRoot.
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

public final class AutoTopUpBonusConfirmationBinding implements ViewBinding {
  /**
   * The root is kept private and is reachable only through getRoot, typed as the ConstraintLayout
   * that bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and is set once by the constructor, so a field points at the
   * same view for the whole lifetime of this object.
   */
  @NonNull
  public final TextIdButton btnDone;

  @NonNull
  public final AppCompatTextView lblBonusValue;

  @NonNull
  public final TextIdTextView lblCashbackAmount;

  @NonNull
  public final TextIdTextView lblTitleAutoCreditAmount;

  @NonNull
  public final AppCompatTextView topUpAmountLabel;

  @NonNull
  public final TextIdTextView tvHint;

  @NonNull
  public final TextIdTextView tvHintBonus;

  @NonNull
  public final TextIdTextView tvRechargeSuccessfully;

  @NonNull
  public final TextIdTextView tvTitle;

  /**
   * vBottomSheet, the two circles and the two lines are typed as plain View, so callers get only
   * View methods on them unless they cast.
   */
  @NonNull
  public final View vBottomSheet;

  @NonNull
  public final View vCircle1;

  @NonNull
  public final View vCircle2;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine1;

  /**
   * Because the constructor is private, bind is the only way to create an instance. It stores its
   * arguments without checking them and relies on bind having already rejected any null view.
   */
  private AutoTopUpBonusConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnDone, @NonNull AppCompatTextView lblBonusValue,
      @NonNull TextIdTextView lblCashbackAmount, @NonNull TextIdTextView lblTitleAutoCreditAmount,
      @NonNull AppCompatTextView topUpAmountLabel, @NonNull TextIdTextView tvHint,
      @NonNull TextIdTextView tvHintBonus, @NonNull TextIdTextView tvRechargeSuccessfully,
      @NonNull TextIdTextView tvTitle, @NonNull View vBottomSheet, @NonNull View vCircle1,
      @NonNull View vCircle2, @NonNull View vLine, @NonNull View vLine1) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.lblBonusValue = lblBonusValue;
    this.lblCashbackAmount = lblCashbackAmount;
    this.lblTitleAutoCreditAmount = lblTitleAutoCreditAmount;
    this.topUpAmountLabel = topUpAmountLabel;
    this.tvHint = tvHint;
    this.tvHintBonus = tvHintBonus;
    this.tvRechargeSuccessfully = tvRechargeSuccessfully;
    this.tvTitle = tvTitle;
    this.vBottomSheet = vBottomSheet;
    this.vCircle1 = vCircle1;
    this.vCircle2 = vCircle2;
    this.vLine = vLine;
    this.vLine1 = vLine1;
  }

  /**
   * Satisfies ViewBinding by returning the same root that bind received, narrowed to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the layout's root gets no layout params from a
   * container and the caller must add it somewhere itself.
   */
  @NonNull
  public static AutoTopUpBonusConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoTopUpBonusConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here; parent is passed only so that the root's layout
    // parameters are built for that parent's type.
    View root = inflater.inflate(R.layout.fragment_auto_top_up_bonus_confirmation, parent, false);
    // Attaching is done by hand. When attachToParent is true, parent must be non-null, because
    // parent.addView would otherwise throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception comes after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view but casts it to ConstraintLayout on success, so a root of another type throws
   * ClassCastException even when all fourteen children are found.
   */
  @NonNull
  public static AutoTopUpBonusConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labelled block while id still holds the id just tried.
    // For example, if btn_done is found but lbl_bonus_value is not, the break happens there, the
    // later twelve lookups never run, and the exception names lbl_bonus_value.
    missingId: {
      id = R.id.btn_done;
      TextIdButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.lbl_bonus_value;
      AppCompatTextView lblBonusValue = ViewBindings.findChildViewById(rootView, id);
      if (lblBonusValue == null) {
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

      id = R.id.tv_hint_bonus;
      TextIdTextView tvHintBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvHintBonus == null) {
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

      id = R.id.v_circle2;
      View vCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (vCircle2 == null) {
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

      // Reached only when all fourteen lookups succeeded. Argument order must follow the
      // constructor's parameters, because many of them share a type and a swap would still
      // compile.
      return new AutoTopUpBonusConfirmationBinding((ConstraintLayout) rootView, btnDone,
          lblBonusValue, lblCashbackAmount, lblTitleAutoCreditAmount, topUpAmountLabel, tvHint,
          tvHintBonus, tvRechargeSuccessfully, tvTitle, vBottomSheet, vCircle1, vCircle2, vLine,
          vLine1);
    }
    // getResourceName returns the full package:type/entry name of the id, so the message shows
    // which child is absent rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException even though nothing was dereferenced, so callers of
    // bind and of both inflate overloads should expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
