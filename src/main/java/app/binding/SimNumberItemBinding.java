/*
 * Binds a ConstraintLayout item view showing a logo image, a price label, and number, typeVanity
 * and vanity labels. It offers only bind, which checks five ids in order and throws if one is
 * absent, so the view must be inflated elsewhere.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class SimNumberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView simLogo;

  /**
   * Typed as AppCompatTextView, unlike the TextIdTextView labels, and looked up by
   * label_price_number.
   */
  @NonNull
  public final AppCompatTextView priceLabel;

  @NonNull
  public final TextIdTextView number;

  @NonNull
  public final TextIdTextView typeVanity;

  @NonNull
  public final TextIdTextView vanity;

  private SimNumberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView simLogo, @NonNull AppCompatTextView priceLabel,
      @NonNull TextIdTextView number, @NonNull TextIdTextView typeVanity,
      @NonNull TextIdTextView vanity) {
    this.rootView = rootView;
    this.simLogo = simLogo;
    this.priceLabel = priceLabel;
    this.number = number;
    this.typeVanity = typeVanity;
    this.vanity = vanity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each found view is held in a local until all five are found, so nothing is built from a
   * partial set.
   */
  @NonNull
  public static SimNumberItemBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ic_sim_logo;
      AppCompatImageView simLogo = ViewBindings.findChildViewById(rootView, id);
      if (simLogo == null) {
        break missingId;
      }

      // Each id is assigned before its lookup; if label_price_number is absent, id keeps that
      // value at the break and the thrown message names it.
      id = R.id.label_price_number;
      AppCompatTextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.lbl_number;
      TextIdTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.tv_type_vanity;
      TextIdTextView typeVanity = ViewBindings.findChildViewById(rootView, id);
      if (typeVanity == null) {
        break missingId;
      }

      id = R.id.tv_vanity;
      TextIdTextView vanity = ViewBindings.findChildViewById(rootView, id);
      if (vanity == null) {
        break missingId;
      }

      // Casting the root requires it to be a ConstraintLayout.
      return new SimNumberItemBinding((ConstraintLayout) rootView, simLogo, priceLabel, number,
          typeVanity, vanity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The type is NullPointerException for every missing view, whichever lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
