/*
 * Inflates or binds a six-month plan update screen rooted in a ConstraintLayout. It has cancel and
 * continue buttons, five text labels and a logo image. The inflate overloads always inflate the
 * layout and end in bind. bind looks up each child by ID in a fixed order and throws naming the
 * first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class UpdateSixMonthPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton cancelButton;

  @NonNull
  public final TextIdButton continueButton;

  @NonNull
  public final TextIdTextView confirmationText;

  @NonNull
  public final TextIdTextView dateUpdateLabel;

  @NonNull
  public final TextIdTextView endingDateLabel;

  @NonNull
  public final TextIdTextView priceLabel;

  @NonNull
  public final TextIdTextView priceUpdateLabel;

  /**
   * A plain ImageView. The generic result of findChildViewById is cast to this type at assignment,
   * so a view of an unrelated class under logo_img throws ClassCastException.
   */
  @NonNull
  public final ImageView logoImage;

  private UpdateSixMonthPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton cancelButton, @NonNull TextIdButton continueButton,
      @NonNull TextIdTextView confirmationText, @NonNull TextIdTextView dateUpdateLabel,
      @NonNull TextIdTextView endingDateLabel, @NonNull TextIdTextView priceLabel,
      @NonNull TextIdTextView priceUpdateLabel, @NonNull ImageView logoImage) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.continueButton = continueButton;
    this.confirmationText = confirmationText;
    this.dateUpdateLabel = dateUpdateLabel;
    this.endingDateLabel = endingDateLabel;
    this.priceLabel = priceLabel;
    this.priceUpdateLabel = priceUpdateLabel;
    this.logoImage = logoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateSixMonthPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateSixMonthPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, and attaching follows by hand.
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_update_six_month_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block is left either by returning the binding or by a break at the first missing
   * child. The break skips every later lookup, so only one missing ID is ever reported.
   */
  @NonNull
  public static UpdateSixMonthPlanBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      TextIdButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      TextIdButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.lbl_confirmation_txt;
      TextIdTextView confirmationText = ViewBindings.findChildViewById(rootView, id);
      if (confirmationText == null) {
        break missingId;
      }

      id = R.id.lbl_date_update;
      TextIdTextView dateUpdateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateUpdateLabel == null) {
        break missingId;
      }

      id = R.id.lbl_ending_date;
      TextIdTextView endingDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (endingDateLabel == null) {
        break missingId;
      }

      id = R.id.lbl_price;
      TextIdTextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.lbl_price_update;
      TextIdTextView priceUpdateLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceUpdateLabel == null) {
        break missingId;
      }

      id = R.id.logo_img;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // The root is cast only here, after all eight children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException, not the missing-ID message.
      return new UpdateSixMonthPlanBinding((ConstraintLayout) rootView, cancelButton, continueButton,
          confirmationText, dateUpdateLabel, endingDateLabel, priceLabel, priceUpdateLabel,
          logoImage);
    }
    // The variable id holds the failing ID. A missing lbl_price, for example, gives a message
    // ending in id/lbl_price via getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
