/*
 * Binds an already inflated row, whose root must be a ConstraintLayout, to typed fields for its
 * divider, price subtitle and title views. bind is the only entry point: it finds the three
 * children by id in order and throws, naming the first one that is absent.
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

public final class PriceLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final PriceSubtitle labelPrice;

  @NonNull
  public final TextIdTextView lblTitle;

  private PriceLabelBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull PriceSubtitle labelPrice, @NonNull TextIdTextView lblTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.labelPrice = labelPrice;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id comes from a different R class than the two ids below; the lookup only needs its
      // value to match the id the divider carries in the inflated layout.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.label_price;
      PriceSubtitle labelPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelPrice == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a ConstraintLayout.
      return new PriceLabelBinding((ConstraintLayout) rootView, divider, labelPrice, lblTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
