/*
 * Binds a view tree that the caller has already inflated, with two plain Views and four
 * TextIdTextView labels. bind looks up each child by id in declaration order and throws at the
 * first one it cannot find. On success it returns a binding whose root is the ConstraintLayout
 * that was passed in.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PriceOffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, like priceDivider, so only View methods are available through it.
   */
  @NonNull
  public final View crossLine;

  @NonNull
  public final View priceDivider;

  @NonNull
  public final TextIdTextView monthlyPriceOld;

  @NonNull
  public final TextIdTextView priceOff;

  @NonNull
  public final TextIdTextView priceOffInfo;

  @NonNull
  public final TextIdTextView priceOld;

  /**
   * Private, so instances come only from bind, after all six children have been found.
   */
  private PriceOffBinding(@NonNull ConstraintLayout rootView, @NonNull View crossLine,
      @NonNull View priceDivider, @NonNull TextIdTextView monthlyPriceOld,
      @NonNull TextIdTextView priceOff, @NonNull TextIdTextView priceOffInfo,
      @NonNull TextIdTextView priceOld) {
    this.rootView = rootView;
    this.crossLine = crossLine;
    this.priceDivider = priceDivider;
    this.monthlyPriceOld = monthlyPriceOld;
    this.priceOff = priceOff;
    this.priceOffInfo = priceOffInfo;
    this.priceOld = priceOld;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceOffBinding bind(@NonNull View rootView) {
    // id keeps the last id searched, so if cross_line is found but div_price is not, the exception
    // names div_price.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, skipping every later
    // lookup.
    missingId: {
      id = R.id.cross_line;
      View crossLine = ViewBindings.findChildViewById(rootView, id);
      if (crossLine == null) {
        break missingId;
      }

      id = R.id.div_price;
      View priceDivider = ViewBindings.findChildViewById(rootView, id);
      if (priceDivider == null) {
        break missingId;
      }

      id = R.id.lbl_monthly_price_old;
      TextIdTextView monthlyPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPriceOld == null) {
        break missingId;
      }

      id = R.id.lbl_price_off;
      TextIdTextView priceOff = ViewBindings.findChildViewById(rootView, id);
      if (priceOff == null) {
        break missingId;
      }

      id = R.id.lbl_price_off_info;
      TextIdTextView priceOffInfo = ViewBindings.findChildViewById(rootView, id);
      if (priceOffInfo == null) {
        break missingId;
      }

      id = R.id.lbl_price_old;
      TextIdTextView priceOld = ViewBindings.findChildViewById(rootView, id);
      if (priceOld == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException.
      return new PriceOffBinding((ConstraintLayout) rootView, crossLine, priceDivider,
          monthlyPriceOld, priceOff, priceOffInfo, priceOld);
    }
    // Reached only through a break, so id is always the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
