/*
 * Gives typed access to the views of the fragment_rewards layout. inflate builds the view tree,
 * bind looks up twenty-eight child ids beneath the root and casts the root to NestedScrollView,
 * and the private constructor stores each result in a final field. Both inflate overloads end in
 * bind, so a caller that already holds an inflated tree can call bind directly. The static methods
 * keep no state, and each call builds a new binding over the tree it was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * Binding for the fragment_rewards layout. Every public field is non-null once bind returns,
 * because bind throws rather than leave a view unset. getRoot returns the scroll view, and the
 * inner ConstraintLayout is held separately as contentLayout.
 */
public final class FragmentRewardsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view that was passed to bind,
   * cast only after every child lookup has succeeded.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextIdButton actionHistory;

  /**
   * A ConstraintLayout helper found by id like any other child. Its position follows the views it
   * references, not constraints of its own.
   */
  @NonNull
  public final Barrier barrierCashBacks;

  /**
   * Typed as plain View, so this lookup accepts any view class and only checks that the id is
   * present.
   */
  @NonNull
  public final View bgBalance;

  /**
   * The four Group fields are ConstraintLayout helpers. Setting a Group's visibility applies it to
   * each view that the group references in the layout.
   */
  @NonNull
  public final Group groupAutoTopUp;

  @NonNull
  public final Group groupFifteenCashback;

  @NonNull
  public final Group groupFiveCashback;

  @NonNull
  public final Group groupTopUp;

  /**
   * icCashback15 and icCashback5 share a type, so crossing their lookups would still compile and
   * would bind the wrong icon.
   */
  @NonNull
  public final AppCompatImageView icCashback15;

  @NonNull
  public final AppCompatImageView icCashback5;

  @NonNull
  public final AppCompatImageView imgArrowAutoTopUp;

  @NonNull
  public final AppCompatImageView imgArrowTopUp;

  @NonNull
  public final AppCompatImageView imgAutoTopUp;

  @NonNull
  public final AppCompatImageView imgTopUp;

  @NonNull
  public final TextIdTextView lblAutoTopUp;

  @NonNull
  public final TextIdTextView lblBalanceCashback;

  @NonNull
  public final TextIdTextView lblBalanceValidity;

  /**
   * lblCashbackFifteen and lblFifteenCashback come from separate ids, lbl_cashback_fifteen and
   * lbl_fifteen_cashback, and the two Five labels are paired the same way. All four are
   * TextIdTextView, so the compiler would not catch a swap.
   */
  @NonNull
  public final TextIdTextView lblCashbackFifteen;

  @NonNull
  public final TextIdTextView lblCashbackFive;

  @NonNull
  public final TextIdTextView lblFifteenCashback;

  @NonNull
  public final TextIdTextView lblFiveCashback;

  @NonNull
  public final TextIdTextView lblHowGet;

  @NonNull
  public final TextIdTextView lblRechargeDescription;

  @NonNull
  public final TextIdTextView lblTopUp;

  /**
   * Bound from R.id.root. That id names this inner ConstraintLayout, not the NestedScrollView
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Like bgBalance and the three dividers, this is a plain View field, so bind checks only that
   * the id is present and never its class.
   */
  @NonNull
  public final View spaceView;

  /**
   * The three dividers are bound from view1, view_2 and view_3, in that order.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  /**
   * Takes twenty-nine positional arguments, among them ten TextIdTextViews, six
   * AppCompatImageViews, four Groups and five plain Views. The order must match the call in bind,
   * because swapping two arguments of the same type still compiles.
   */
  private FragmentRewardsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextIdButton actionHistory, @NonNull Barrier barrierCashBacks,
      @NonNull View bgBalance, @NonNull Group groupAutoTopUp, @NonNull Group groupFifteenCashback,
      @NonNull Group groupFiveCashback, @NonNull Group groupTopUp,
      @NonNull AppCompatImageView icCashback15, @NonNull AppCompatImageView icCashback5,
      @NonNull AppCompatImageView imgArrowAutoTopUp, @NonNull AppCompatImageView imgArrowTopUp,
      @NonNull AppCompatImageView imgAutoTopUp, @NonNull AppCompatImageView imgTopUp,
      @NonNull TextIdTextView lblAutoTopUp, @NonNull TextIdTextView lblBalanceCashback,
      @NonNull TextIdTextView lblBalanceValidity, @NonNull TextIdTextView lblCashbackFifteen,
      @NonNull TextIdTextView lblCashbackFive, @NonNull TextIdTextView lblFifteenCashback,
      @NonNull TextIdTextView lblFiveCashback, @NonNull TextIdTextView lblHowGet,
      @NonNull TextIdTextView lblRechargeDescription, @NonNull TextIdTextView lblTopUp,
      @NonNull ConstraintLayout contentLayout, @NonNull View spaceView, @NonNull View dividerOne,
      @NonNull View dividerTwo, @NonNull View dividerThree) {
    // Each field is final and assigned once here, so a binding always refers to the one view tree
    // it was built from.
    this.rootView = rootView;
    this.actionHistory = actionHistory;
    this.barrierCashBacks = barrierCashBacks;
    this.bgBalance = bgBalance;
    this.groupAutoTopUp = groupAutoTopUp;
    this.groupFifteenCashback = groupFifteenCashback;
    this.groupFiveCashback = groupFiveCashback;
    this.groupTopUp = groupTopUp;
    this.icCashback15 = icCashback15;
    this.icCashback5 = icCashback5;
    this.imgArrowAutoTopUp = imgArrowAutoTopUp;
    this.imgArrowTopUp = imgArrowTopUp;
    this.imgAutoTopUp = imgAutoTopUp;
    this.imgTopUp = imgTopUp;
    this.lblAutoTopUp = lblAutoTopUp;
    this.lblBalanceCashback = lblBalanceCashback;
    this.lblBalanceValidity = lblBalanceValidity;
    this.lblCashbackFifteen = lblCashbackFifteen;
    this.lblCashbackFive = lblCashbackFive;
    this.lblFifteenCashback = lblFifteenCashback;
    this.lblFiveCashback = lblFiveCashback;
    this.lblHowGet = lblHowGet;
    this.lblRechargeDescription = lblRechargeDescription;
    this.lblTopUp = lblTopUp;
    this.contentLayout = contentLayout;
    this.spaceView = spaceView;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout params on the layout's root tag have no parent to be resolved
   * against, as LayoutInflater does for a null root.
   */
  @NonNull
  public static FragmentRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the returned root has no parent and the caller must
    // add it to the hierarchy.
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with false, so bind gets the inflated root and not the parent,
   * whatever attachToParent says. The parent still supplies the layout params. Passing true with a
   * null parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rewards, parent, false);
    if (attachToParent) {
      // addView(View) appends the child as the last child of parent and keeps the layout params
      // that inflate already generated from parent.
      parent.addView(root);
    }
    // bind runs after the view has been added, so if bind throws, parent still holds the inflated
    // view.
    return bind(root);
  }

  /**
   * Resolves every view under rootView, in field order, and throws NullPointerException naming the
   * first id that is not found. Only descendants of rootView are searched, so an id on rootView
   * itself does not count. A view found under an id but of another class throws ClassCastException
   * at the assignment, not the missing-view message.
   */
  @NonNull
  public static FragmentRewardsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // A labeled block: each failed lookup breaks to the code after the block, and full success
    // returns from inside it. Leaving the block therefore happens only through a break.
    missingId: {
      // Example: when every id except view_2 is present, the first twenty-six lookups succeed and
      // the twenty-seventh breaks out. view_3 is never searched, and the message names view_2.
      id = R.id.action_history;
      TextIdButton actionHistory = ViewBindings.findChildViewById(rootView, id);
      if (actionHistory == null) {
        break missingId;
      }

      id = R.id.barrier_cash_backs;
      Barrier barrierCashBacks = ViewBindings.findChildViewById(rootView, id);
      if (barrierCashBacks == null) {
        break missingId;
      }

      id = R.id.bg_balance;
      View bgBalance = ViewBindings.findChildViewById(rootView, id);
      if (bgBalance == null) {
        break missingId;
      }

      id = R.id.group_auto_top_up;
      Group groupAutoTopUp = ViewBindings.findChildViewById(rootView, id);
      if (groupAutoTopUp == null) {
        break missingId;
      }

      id = R.id.group_fifteen_cashback;
      Group groupFifteenCashback = ViewBindings.findChildViewById(rootView, id);
      if (groupFifteenCashback == null) {
        break missingId;
      }

      id = R.id.group_five_cashback;
      Group groupFiveCashback = ViewBindings.findChildViewById(rootView, id);
      if (groupFiveCashback == null) {
        break missingId;
      }

      id = R.id.group_top_up;
      Group groupTopUp = ViewBindings.findChildViewById(rootView, id);
      if (groupTopUp == null) {
        break missingId;
      }

      id = R.id.ic_cashback_15;
      AppCompatImageView icCashback15 = ViewBindings.findChildViewById(rootView, id);
      if (icCashback15 == null) {
        break missingId;
      }

      id = R.id.ic_cashback_5;
      AppCompatImageView icCashback5 = ViewBindings.findChildViewById(rootView, id);
      if (icCashback5 == null) {
        break missingId;
      }

      id = R.id.img_arrow_auto_top_up;
      AppCompatImageView imgArrowAutoTopUp = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowAutoTopUp == null) {
        break missingId;
      }

      id = R.id.img_arrow_top_up;
      AppCompatImageView imgArrowTopUp = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowTopUp == null) {
        break missingId;
      }

      id = R.id.img_auto_top_up;
      AppCompatImageView imgAutoTopUp = ViewBindings.findChildViewById(rootView, id);
      if (imgAutoTopUp == null) {
        break missingId;
      }

      id = R.id.img_top_up;
      AppCompatImageView imgTopUp = ViewBindings.findChildViewById(rootView, id);
      if (imgTopUp == null) {
        break missingId;
      }

      id = R.id.lbl_auto_top_up;
      TextIdTextView lblAutoTopUp = ViewBindings.findChildViewById(rootView, id);
      if (lblAutoTopUp == null) {
        break missingId;
      }

      id = R.id.lbl_balance_cashback;
      TextIdTextView lblBalanceCashback = ViewBindings.findChildViewById(rootView, id);
      if (lblBalanceCashback == null) {
        break missingId;
      }

      id = R.id.lbl_balance_validity;
      TextIdTextView lblBalanceValidity = ViewBindings.findChildViewById(rootView, id);
      if (lblBalanceValidity == null) {
        break missingId;
      }

      id = R.id.lbl_cashback_fifteen;
      TextIdTextView lblCashbackFifteen = ViewBindings.findChildViewById(rootView, id);
      if (lblCashbackFifteen == null) {
        break missingId;
      }

      id = R.id.lbl_cashback_five;
      TextIdTextView lblCashbackFive = ViewBindings.findChildViewById(rootView, id);
      if (lblCashbackFive == null) {
        break missingId;
      }

      id = R.id.lbl_fifteen_cashback;
      TextIdTextView lblFifteenCashback = ViewBindings.findChildViewById(rootView, id);
      if (lblFifteenCashback == null) {
        break missingId;
      }

      id = R.id.lbl_five_cashback;
      TextIdTextView lblFiveCashback = ViewBindings.findChildViewById(rootView, id);
      if (lblFiveCashback == null) {
        break missingId;
      }

      id = R.id.lbl_how_get;
      TextIdTextView lblHowGet = ViewBindings.findChildViewById(rootView, id);
      if (lblHowGet == null) {
        break missingId;
      }

      id = R.id.lbl_recharge_description;
      TextIdTextView lblRechargeDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblRechargeDescription == null) {
        break missingId;
      }

      id = R.id.lbl_top_up;
      TextIdTextView lblTopUp = ViewBindings.findChildViewById(rootView, id);
      if (lblTopUp == null) {
        break missingId;
      }

      // The search covers only views below rootView, so the ConstraintLayout that carries this id
      // has to be a descendant of the scroll view, not the scroll view itself.
      id = R.id.root;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.view1;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.view_2;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.view_3;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      // This cast runs only after all lookups succeed. A root of any other type throws
      // ClassCastException here.
      return new FragmentRewardsBinding((NestedScrollView) rootView, actionHistory, barrierCashBacks,
          bgBalance, groupAutoTopUp, groupFifteenCashback, groupFiveCashback, groupTopUp,
          icCashback15, icCashback5, imgArrowAutoTopUp, imgArrowTopUp, imgAutoTopUp, imgTopUp,
          lblAutoTopUp, lblBalanceCashback, lblBalanceValidity, lblCashbackFifteen, lblCashbackFive,
          lblFifteenCashback, lblFiveCashback, lblHowGet, lblRechargeDescription, lblTopUp,
          contentLayout, spaceView, dividerOne, dividerTwo, dividerThree);
    }
    // getResourceName gives the full package:type/name form, so the message names the view id
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
