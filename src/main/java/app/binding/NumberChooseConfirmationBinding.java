/*
 * Binds a number-choice confirmation dialog layout rooted in a ConstraintLayout: two buttons,
 * three text labels, a price subtitle view, a plain strike view and a nested SimDiscountBinding.
 * The inflate overloads create the view tree from the layout resource and hand it to bind. bind
 * resolves each child by id in order, and for container_number it wraps the found view in its own
 * binding. Only when all lookups succeed does the private constructor run; a missing id yields a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.PriceSubtitle;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class NumberChooseConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton cancelButton;

  @NonNull
  public final TextIdButton getItButton;

  /**
   * Holds a nested binding for the included container_number view rather than the view itself. The
   * view is reached through that binding.
   */
  @NonNull
  public final SimDiscountBinding containerNumber;

  @NonNull
  public final TextIdTextView priceOrDiscountLabel;

  @NonNull
  public final PriceSubtitle priceSubtitle;

  @NonNull
  public final TextIdTextView descriptionLabel;

  @NonNull
  public final TextIdTextView tvYourNumber;

  @NonNull
  public final View strikeView;

  private NumberChooseConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton cancelButton, @NonNull TextIdButton getItButton,
      @NonNull SimDiscountBinding containerNumber, @NonNull TextIdTextView priceOrDiscountLabel,
      @NonNull PriceSubtitle priceSubtitle, @NonNull TextIdTextView descriptionLabel,
      @NonNull TextIdTextView tvYourNumber, @NonNull View strikeView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.getItButton = getItButton;
    this.containerNumber = containerNumber;
    this.priceOrDiscountLabel = priceOrDiscountLabel;
    this.priceSubtitle = priceSubtitle;
    this.descriptionLabel = descriptionLabel;
    this.tvYourNumber = tvYourNumber;
    this.strikeView = strikeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberChooseConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberChooseConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always given to the inflater. Attaching is done by addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_number_choose_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberChooseConfirmationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextIdButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_get_it;
      TextIdButton getItButton = ViewBindings.findChildViewById(rootView, id);
      if (getItButton == null) {
        break missingId;
      }

      // Looked up as a plain View because it is only checked for presence here, before being
      // handed to the nested binding.
      id = R.id.container_number;
      View containerNumber = ViewBindings.findChildViewById(rootView, id);
      if (containerNumber == null) {
        break missingId;
      }
      // The nested binding is built before the remaining five lookups, so it exists even when a
      // later view is missing and this call goes on to throw.
      SimDiscountBinding binding_containerNumber = SimDiscountBinding.bind(containerNumber);

      id = R.id.label_price_or_discount;
      TextIdTextView priceOrDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceOrDiscountLabel == null) {
        break missingId;
      }

      id = R.id.label_priceSubtitle;
      PriceSubtitle priceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (priceSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextIdTextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.tv_your_number;
      TextIdTextView tvYourNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvYourNumber == null) {
        break missingId;
      }

      // Held as a generic View, so only the presence of view_strike is required, not any
      // particular class.
      id = R.id.view_strike;
      View strikeView = ViewBindings.findChildViewById(rootView, id);
      if (strikeView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast happens only after all eight lookups passed.
      return new NumberChooseConfirmationBinding((ConstraintLayout) rootView, cancelButton, getItButton,
          binding_containerNumber, priceOrDiscountLabel, priceSubtitle, descriptionLabel,
          tvYourNumber, strikeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
