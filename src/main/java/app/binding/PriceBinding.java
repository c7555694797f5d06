/*
 * Binds a price layout with twelve required children. bind looks each one up by id in a fixed
 * order and returns a binding holding them plus the root cast to ConstraintLayout. Several widgets
 * come in pairs under separate ids, such as vanity_name and text_vanity_name, or strike and
 * view_strike, and every one must be present. The first lookup that returns null ends binding with
 * a NullPointerException naming that id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView textPriceNumberLbl;

  @NonNull
  public final TextIdTextView textVanityDescription;

  @NonNull
  public final TextIdTextView textVanityName;

  @NonNull
  public final TextIdTextView textVanityPriceOrDiscountLabel;

  @NonNull
  public final TextIdTextView tvDiscount;

  @NonNull
  public final TextIdTextView discount;

  @NonNull
  public final TextIdTextView priceNumber;

  @NonNull
  public final TextIdTextView priceOrDiscountLabel;

  /**
   * Typed as a plain View, so any widget class under the strike id satisfies the assignment; the
   * same holds for viewStrike.
   */
  @NonNull
  public final View strike;

  @NonNull
  public final TextIdTextView vanityDescription;

  @NonNull
  public final TextIdTextView vanityName;

  @NonNull
  public final View viewStrike;

  /**
   * After tvDiscount, the parameters take viewStrike next rather than following the field order;
   * bind passes its arguments in this same order, so any reordering here must be mirrored there.
   */
  private PriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView textPriceNumberLbl,
      @NonNull TextIdTextView textVanityDescription, @NonNull TextIdTextView textVanityName,
      @NonNull TextIdTextView textVanityPriceOrDiscountLabel,
      @NonNull TextIdTextView tvDiscount, @NonNull View viewStrike, @NonNull TextIdTextView discount, @NonNull TextIdTextView priceNumber, @NonNull TextIdTextView priceOrDiscountLabel, @NonNull View strike, @NonNull TextIdTextView vanityDescription, @NonNull TextIdTextView vanityName) {
    this.rootView = rootView;
    this.textPriceNumberLbl = textPriceNumberLbl;
    this.textVanityDescription = textVanityDescription;
    this.textVanityName = textVanityName;
    this.textVanityPriceOrDiscountLabel = textVanityPriceOrDiscountLabel;
    this.tvDiscount = tvDiscount;
    this.viewStrike = viewStrike;
    this.discount = discount;
    this.priceNumber = priceNumber;
    this.priceOrDiscountLabel = priceOrDiscountLabel;
    this.strike = strike;
    this.vanityDescription = vanityDescription;
    this.vanityName = vanityName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block, skipping the return, with id left at the lookup
    // that failed.
    missingId: {
      id = R.id.text_price_number_lbl;
      // findChildViewById is generic, so this assignment casts to TextIdTextView; a view of
      // another class under this id throws ClassCastException here instead of reaching the
      // missing-id path.
      TextIdTextView textPriceNumberLbl = ViewBindings.findChildViewById(rootView, id);
      if (textPriceNumberLbl == null) {
        break missingId;
      }

      id = R.id.text_vanity_description;
      TextIdTextView textVanityDescription = ViewBindings.findChildViewById(rootView, id);
      if (textVanityDescription == null) {
        break missingId;
      }

      id = R.id.text_vanity_name;
      TextIdTextView textVanityName = ViewBindings.findChildViewById(rootView, id);
      if (textVanityName == null) {
        break missingId;
      }

      id = R.id.text_vanity_price_or_discount_label;
      TextIdTextView textVanityPriceOrDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (textVanityPriceOrDiscountLabel == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextIdTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.view_strike;
      // Assigned to View, so no narrowing cast can fail for this lookup; only a missing id stops
      // it.
      View viewStrike = ViewBindings.findChildViewById(rootView, id);
      if (viewStrike == null) {
        break missingId;
      }

      id = R.id.discount;
      TextIdTextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.price_number;
      TextIdTextView priceNumber = ViewBindings.findChildViewById(rootView, id);
      if (priceNumber == null) {
        break missingId;
      }

      id = R.id.price_or_discount_label;
      TextIdTextView priceOrDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceOrDiscountLabel == null) {
        break missingId;
      }

      id = R.id.strike;
      View strike = ViewBindings.findChildViewById(rootView, id);
      if (strike == null) {
        break missingId;
      }

      id = R.id.vanity_description;
      TextIdTextView vanityDescription = ViewBindings.findChildViewById(rootView, id);
      if (vanityDescription == null) {
        break missingId;
      }

      id = R.id.vanity_name;
      TextIdTextView vanityName = ViewBindings.findChildViewById(rootView, id);
      if (vanityName == null) {
        break missingId;
      }

      // The root cast happens only after all twelve lookups succeed, and a root of another type
      // fails here with ClassCastException.
      return new PriceBinding((ConstraintLayout) rootView, textPriceNumberLbl,
          textVanityDescription, textVanityName, textVanityPriceOrDiscountLabel, tvDiscount,
          viewStrike, discount, priceNumber, priceOrDiscountLabel, strike, vanityDescription, vanityName);
    }
    // For example, if only vanity_name is missing, all eleven earlier lookups have passed and the
    // message names vanity_name, the last id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
