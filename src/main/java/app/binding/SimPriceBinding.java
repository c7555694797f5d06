/*
 * Binds an existing LinearLayout that holds a divider, two text labels and a price_sim view. bind
 * takes an already created view, since no inflate method exists. Children are found in order, and
 * the first missing one is named in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.PriceSubtitle;
import sa.dalnevan.vm.view.TextIdTextView;

public final class SimPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any view class under divider_sim_price is accepted.
   */
  @NonNull
  public final View dividerSimPrice;

  @NonNull
  public final TextIdTextView lblNumber;

  @NonNull
  public final TextIdTextView lblSimPrice;

  @NonNull
  public final PriceSubtitle priceSim;

  private SimPriceBinding(@NonNull LinearLayout rootView, @NonNull View dividerSimPrice,
      @NonNull TextIdTextView lblNumber, @NonNull TextIdTextView lblSimPrice,
      @NonNull PriceSubtitle priceSim) {
    this.rootView = rootView;
    this.dividerSimPrice = dividerSimPrice;
    this.lblNumber = lblNumber;
    this.lblSimPrice = lblSimPrice;
    this.priceSim = priceSim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimPriceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out skips the constructor with id still set to the failed lookup; a missing
    // lbl_number is reported even if price_sim is also absent.
    missingId: {
      id = R.id.divider_sim_price;
      View dividerSimPrice = ViewBindings.findChildViewById(rootView, id);
      if (dividerSimPrice == null) {
        break missingId;
      }

      id = R.id.lbl_number;
      TextIdTextView lblNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblNumber == null) {
        break missingId;
      }

      id = R.id.lbl_sim_price;
      TextIdTextView lblSimPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblSimPrice == null) {
        break missingId;
      }

      id = R.id.price_sim;
      PriceSubtitle priceSim = ViewBindings.findChildViewById(rootView, id);
      if (priceSim == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so any other root type throws a ClassCastException.
      return new SimPriceBinding((LinearLayout) rootView, dividerSimPrice, lblNumber, lblSimPrice,
          priceSim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
