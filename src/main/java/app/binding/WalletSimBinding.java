/*
 * Binds a wallet SIM layout, giving typed access to its labels, price views and containers from a
 * root that is already inflated. bind looks up eight children in a fixed order, using ids from two
 * R classes. The imported one supplies divider, balance_text, price_container and price_view; the
 * rest use a fully qualified R class. The container field is never looked up: bind assigns it the
 * root itself, so container and getRoot return the same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.xms.R;

import sa.dalnevan.vm.view.PriceSubtitle;
import sa.dalnevan.vm.view.TextIdTextView;

public final class WalletSimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view under another name, not a separate child, because bind passes rootView
   * for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final PriceSubtitle labelPriceSim;

  @NonNull
  public final TextIdTextView lblAddedToWallet;

  @NonNull
  public final TextIdTextView titleYourSim;

  @NonNull
  public final TextIdTextView tvPriceSim;

  @NonNull
  public final TextIdTextView balanceText;

  @NonNull
  public final ConstraintLayout priceContainer;

  @NonNull
  public final PriceSubtitle priceView;

  /**
   * Takes container apart from rootView, although bind passes the same view for both. The
   * parameter order is not the field order, so arguments must match this signature.
   */
  private WalletSimBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull PriceSubtitle labelPriceSim, @NonNull TextIdTextView lblAddedToWallet,
      @NonNull ConstraintLayout container, @NonNull TextIdTextView titleYourSim,
      @NonNull TextIdTextView tvPriceSim, @NonNull TextIdTextView balanceText, @NonNull ConstraintLayout priceContainer, @NonNull PriceSubtitle priceView) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.labelPriceSim = labelPriceSim;
    this.lblAddedToWallet = lblAddedToWallet;
    this.titleYourSim = titleYourSim;
    this.tvPriceSim = tvPriceSim;
    this.balanceText = balanceText;
    this.priceContainer = priceContainer;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletSimBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The divider id comes from the imported R class, while the next ids are qualified with
      // another one. findChildViewById matches only the int value, wherever it was defined.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.label_price_sim;
      PriceSubtitle labelPriceSim = ViewBindings.findChildViewById(rootView, id);
      if (labelPriceSim == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_added_to_wallet;
      TextIdTextView lblAddedToWallet = ViewBindings.findChildViewById(rootView, id);
      if (lblAddedToWallet == null) {
        break missingId;
      }

      // There is no lookup or null check here. The root is cast directly, so a root that is not a
      // ConstraintLayout throws ClassCastException before title_your_sim is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = sa.friendimobile.vm.R.id.title_your_sim;
      TextIdTextView titleYourSim = ViewBindings.findChildViewById(rootView, id);
      if (titleYourSim == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.tv_price_sim;
      TextIdTextView tvPriceSim = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSim == null) {
        break missingId;
      }

      // The last three lookups go back to the imported R class.
      id = R.id.balance_text;
      TextIdTextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.price_container;
      ConstraintLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.price_view;
      PriceSubtitle priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. This cast cannot fail here, because the
      // earlier cast already succeeded.
      return new WalletSimBinding((ConstraintLayout) rootView, divider, labelPriceSim,
          lblAddedToWallet, container, titleYourSim, tvPriceSim, balanceText, priceContainer, priceView);
    }
    // Reached only through a break, so id holds whichever of the eight lookups failed, from either
    // R class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
