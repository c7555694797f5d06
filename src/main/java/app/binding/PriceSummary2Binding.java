/*
 * Holds typed references to the eight required child views of a price summary layout whose root is
 * a ConstraintLayout, so callers can reach them without doing their own id lookups. The static
 * bind method is the only way to build an instance. It looks up each child by id under a root that
 * is already inflated, stops at the first child that is absent, and throws. Otherwise it hands
 * every view to the private constructor. No inflate method is given here, so the layout must be
 * inflated elsewhere before bind is called.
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
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PriceSummary2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Group groupNumbers;

  @NonNull
  public final PriceSubtitle labelTotalPrice;

  @NonNull
  public final TextIdTextView lblItem;

  @NonNull
  public final TextIdTextView tvTopup;

  @NonNull
  public final TextIdButton expandButton;

  @NonNull
  public final PriceSubtitle priceView;

  @NonNull
  public final TextIdTextView tvTopupWallet;

  /**
   * Parameter order differs from field order: tvTopupWallet comes before expandButton and
   * priceView, so any call must pass arguments in this sequence or same-typed views get swapped
   * silently.
   */
  private PriceSummary2Binding(@NonNull ConstraintLayout rootLayout, @NonNull View dividerView,
      @NonNull Group groupNumbers, @NonNull PriceSubtitle labelTotalPrice,
      @NonNull TextIdTextView lblItem, @NonNull TextIdTextView tvTopup,
      @NonNull TextIdTextView tvTopupWallet, @NonNull TextIdButton expandButton, @NonNull PriceSubtitle priceView) {
    this.rootLayout = rootLayout;
    this.dividerView = dividerView;
    this.groupNumbers = groupNumbers;
    this.labelTotalPrice = labelTotalPrice;
    this.lblItem = lblItem;
    this.tvTopup = tvTopup;
    this.tvTopupWallet = tvTopupWallet;
    this.expandButton = expandButton;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, cast to ConstraintLayout at construction.
    return rootLayout;
  }

  @NonNull
  public static PriceSummary2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Each lookup searches the descendants of rootView, not the whole window, and the ids come
    // from two different R classes, so the layout must define every one of them.
    missingId: {
      id = R.id.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.group_numbers;
      Group groupNumbers = ViewBindings.findChildViewById(rootView, id);
      if (groupNumbers == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.label_total_price;
      PriceSubtitle labelTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalPrice == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_item;
      TextIdTextView lblItem = ViewBindings.findChildViewById(rootView, id);
      if (lblItem == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.tv_topup;
      TextIdTextView tvTopup = ViewBindings.findChildViewById(rootView, id);
      if (tvTopup == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.tv_topup_wallet;
      TextIdTextView tvTopupWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvTopupWallet == null) {
        break missingId;
      }

      id = R.id.expand_button;
      TextIdButton expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.price_view;
      PriceSubtitle priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      return new PriceSummary2Binding((ConstraintLayout) rootView, dividerView, groupNumbers,
          labelTotalPrice, lblItem, tvTopup, tvTopupWallet, expandButton, priceView);
    }
    // Reached only through a break, because success returns inside the block, so id still holds
    // the first id whose lookup returned null. For example, if divider and group_numbers exist but
    // label_total_price does not, the message names label_total_price and the later views are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
