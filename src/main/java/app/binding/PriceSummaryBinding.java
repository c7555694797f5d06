/*
 * Binds eight child views of an already-inflated layout with a ConstraintLayout root; callers
 * inflate it elsewhere and pass the root in. bind looks up each child in order and throws with the
 * resource name of the first missing id. The divider id comes from the imported R class. Every
 * other id is written with the fully qualified app R class, because the short name R is already
 * taken by that import.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.xms.R;

import sa.dalnevan.vm.view.PriceSubtitle;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PriceSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View divider;

  /**
   * A constraint Group; visibility set on it applies to every view it references.
   */
  @NonNull
  public final Group groupNumbers;

  @NonNull
  public final TextIdTextView labelCashback;

  @NonNull
  public final TextIdTextView labelTotalPrice;

  @NonNull
  public final TextIdTextView lblItem;

  @NonNull
  public final TextIdTextView tvCashBack;

  @NonNull
  public final TextIdTextView tvTopup;

  /**
   * A PriceSubtitle rather than a TextIdTextView like the other text fields, bound to
   * tv_topup_wallet.
   */
  @NonNull
  public final PriceSubtitle tvTopupWallet;

  private PriceSummaryBinding(@NonNull ConstraintLayout root, @NonNull View divider,
      @NonNull Group groupNumbers, @NonNull TextIdTextView labelCashback,
      @NonNull TextIdTextView labelTotalPrice, @NonNull TextIdTextView lblItem,
      @NonNull TextIdTextView tvCashBack, @NonNull TextIdTextView tvTopup,
      @NonNull PriceSubtitle tvTopupWallet) {
    this.root = root;
    this.divider = divider;
    this.groupNumbers = groupNumbers;
    this.labelCashback = labelCashback;
    this.labelTotalPrice = labelTotalPrice;
    this.lblItem = lblItem;
    this.tvCashBack = tvCashBack;
    this.tvTopup = tvTopup;
    this.tvTopupWallet = tvTopupWallet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * rootView must be the layout's root. It is cast to ConstraintLayout only after all eight
   * lookups succeed.
   */
  @NonNull
  public static PriceSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resolved through the imported R class. The layout being bound must contain a view with
      // this id value, or the lookup fails and this id is reported.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Fully qualified because the short name R refers to the imported class.
      id = sa.friendimobile.vm.R.id.group_numbers;
      Group groupNumbers = ViewBindings.findChildViewById(rootView, id);
      if (groupNumbers == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.label_cashback;
      TextIdTextView labelCashback = ViewBindings.findChildViewById(rootView, id);
      if (labelCashback == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.label_total_price;
      TextIdTextView labelTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalPrice == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_item;
      TextIdTextView lblItem = ViewBindings.findChildViewById(rootView, id);
      if (lblItem == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.tv_cash_back;
      TextIdTextView tvCashBack = ViewBindings.findChildViewById(rootView, id);
      if (tvCashBack == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.tv_topup;
      TextIdTextView tvTopup = ViewBindings.findChildViewById(rootView, id);
      if (tvTopup == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.tv_topup_wallet;
      PriceSubtitle tvTopupWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvTopupWallet == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views.
      return new PriceSummaryBinding((ConstraintLayout) rootView, divider, groupNumbers,
          labelCashback, labelTotalPrice, lblItem, tvCashBack, tvTopup, tvTopupWallet);
    }
    // Resolves the failed id against rootView's resources to produce its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
