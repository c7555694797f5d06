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

/**
 * Typed references for dialog_number_choose_confirmation. containerNumber is exposed as a nested
 * SimDiscountBinding, so callers reach its children through that object rather than through
 * lookups of their own.
 */
public final class NumberChooseConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnCancel;

  @NonNull
  public final TextIdButton btnGetIt;

  @NonNull
  public final SimDiscountBinding containerNumber;

  @NonNull
  public final TextIdTextView labelPriceOrDiscount;

  @NonNull
  public final PriceSubtitle labelPriceSubtitle;

  @NonNull
  public final TextIdTextView tvDescription;

  @NonNull
  public final TextIdTextView tvYourNumber;

  @NonNull
  public final View viewStrike;

  private NumberChooseConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnCancel, @NonNull TextIdButton btnGetIt,
      @NonNull SimDiscountBinding containerNumber, @NonNull TextIdTextView labelPriceOrDiscount,
      @NonNull PriceSubtitle labelPriceSubtitle, @NonNull TextIdTextView tvDescription,
      @NonNull TextIdTextView tvYourNumber, @NonNull View viewStrike) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGetIt = btnGetIt;
    this.containerNumber = containerNumber;
    this.labelPriceOrDiscount = labelPriceOrDiscount;
    this.labelPriceSubtitle = labelPriceSubtitle;
    this.tvDescription = tvDescription;
    this.tvYourNumber = tvYourNumber;
    this.viewStrike = viewStrike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberChooseConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberChooseConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching gives the root layout params from that parent.
    // addView then attaches it only on request, and a null parent with attachToParent true throws
    // there.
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
      TextIdButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_get_it;
      TextIdButton btnGetIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGetIt == null) {
        break missingId;
      }

      id = R.id.container_number;
      // Only a plain View is required here, because the nested binding types and checks the
      // children inside it.
      View containerNumber = ViewBindings.findChildViewById(rootView, id);
      if (containerNumber == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked. A fault in the included layout
      // therefore surfaces from SimDiscountBinding.bind, not from the message below, and later
      // views are not looked up.
      SimDiscountBinding binding_containerNumber = SimDiscountBinding.bind(containerNumber);

      id = R.id.label_price_or_discount;
      TextIdTextView labelPriceOrDiscount = ViewBindings.findChildViewById(rootView, id);
      if (labelPriceOrDiscount == null) {
        break missingId;
      }

      id = R.id.label_priceSubtitle;
      PriceSubtitle labelPriceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (labelPriceSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextIdTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_your_number;
      TextIdTextView tvYourNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvYourNumber == null) {
        break missingId;
      }

      id = R.id.view_strike;
      View viewStrike = ViewBindings.findChildViewById(rootView, id);
      if (viewStrike == null) {
        break missingId;
      }

      return new NumberChooseConfirmationBinding((ConstraintLayout) rootView, btnCancel, btnGetIt,
          binding_containerNumber, labelPriceOrDiscount, labelPriceSubtitle, tvDescription,
          tvYourNumber, viewStrike);
    }
    // Only the first missing id is named. For example, if btn_cancel and tv_description are both
    // absent, the message mentions btn_cancel alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
