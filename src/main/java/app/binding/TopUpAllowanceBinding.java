/*
 * Binds a top-up allowance layout with a LinearLayout root to final fields for two buttons, two
 * divider views, four text views and a PriceSubtitle. bind looks up the nine children in order,
 * throws with the first missing one's resource name, and otherwise passes them to the private
 * constructor; getRoot returns the root for callers that attach or reuse it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.PriceSubtitle;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class TopUpAllowanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnTopUp and topUpButton are separate fields under btn_top_up and top_up_button; the layout
   * must provide both, and likewise dividerAllowance and allowanceDivider.
   */
  @NonNull
  public final TextIdButton btnTopUp;

  @NonNull
  public final View dividerAllowance;

  @NonNull
  public final TextIdTextView lblIntoAllowance;

  @NonNull
  public final TextIdTextView lblNumber;

  @NonNull
  public final View allowanceDivider;

  @NonNull
  public final TextIdTextView allowancePrice;

  @NonNull
  public final TextIdTextView numberLabel;

  @NonNull
  public final TextIdButton topUpButton;

  /**
   * Declared last but passed fifth to the constructor, after lblNumber; the constructor order is
   * what bind's final call must follow.
   */
  @NonNull
  public final PriceSubtitle priceAllowance;

  /**
   * Positional arguments of shared types, such as the two TextIdButton and four TextIdTextView
   * parameters, can be swapped without a compile error.
   */
  private TopUpAllowanceBinding(@NonNull LinearLayout rootView, @NonNull TextIdButton btnTopUp,
      @NonNull View dividerAllowance, @NonNull TextIdTextView lblIntoAllowance,
      @NonNull TextIdTextView lblNumber, @NonNull PriceSubtitle priceAllowance, @NonNull View allowanceDivider, @NonNull TextIdTextView allowancePrice, @NonNull TextIdTextView numberLabel, @NonNull TextIdButton topUpButton) {
    this.rootView = rootView;
    this.btnTopUp = btnTopUp;
    this.dividerAllowance = dividerAllowance;
    this.lblIntoAllowance = lblIntoAllowance;
    this.lblNumber = lblNumber;
    this.priceAllowance = priceAllowance;
    this.allowanceDivider = allowanceDivider;
    this.allowancePrice = allowancePrice;
    this.numberLabel = numberLabel;
    this.topUpButton = topUpButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpAllowanceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_top_up;
      TextIdButton btnTopUp = ViewBindings.findChildViewById(rootView, id);
      if (btnTopUp == null) {
        break missingId;
      }

      id = R.id.divider_allowance;
      View dividerAllowance = ViewBindings.findChildViewById(rootView, id);
      if (dividerAllowance == null) {
        break missingId;
      }

      id = R.id.lbl_into_allowance;
      TextIdTextView lblIntoAllowance = ViewBindings.findChildViewById(rootView, id);
      if (lblIntoAllowance == null) {
        break missingId;
      }

      id = R.id.lbl_number;
      TextIdTextView lblNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblNumber == null) {
        break missingId;
      }

      id = R.id.price_allowance;
      // Typed as PriceSubtitle by assignment, so a price_allowance view of another class throws
      // ClassCastException instead of the missing-view exception.
      PriceSubtitle priceAllowance = ViewBindings.findChildViewById(rootView, id);
      if (priceAllowance == null) {
        break missingId;
      }

      id = R.id.allowance_divider;
      View allowanceDivider = ViewBindings.findChildViewById(rootView, id);
      if (allowanceDivider == null) {
        break missingId;
      }

      id = R.id.allowance_price;
      TextIdTextView allowancePrice = ViewBindings.findChildViewById(rootView, id);
      if (allowancePrice == null) {
        break missingId;
      }

      id = R.id.number_label;
      TextIdTextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      id = R.id.top_up_button;
      TextIdButton topUpButton = ViewBindings.findChildViewById(rootView, id);
      if (topUpButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine lookups pass, so a root of another
      // type fails here with ClassCastException.
      return new TopUpAllowanceBinding((LinearLayout) rootView, btnTopUp, dividerAllowance,
          lblIntoAllowance, lblNumber, priceAllowance, allowanceDivider, allowancePrice, numberLabel, topUpButton);
    }
    // For example, with top_up_button absent and the other eight present, id is R.id.top_up_button
    // here and the message ends with a name like package:id/top_up_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
