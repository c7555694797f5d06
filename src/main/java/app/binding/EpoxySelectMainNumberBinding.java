/*
 * Binds one card row used to pick a main number: two labels and a radio button inside a CardView
 * root. Only bind is provided, so the card must already be inflated elsewhere. bind looks up the
 * three children and returns the binding or throws for the first missing one.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class EpoxySelectMainNumberBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final TextIdTextView lblMainNumber;

  @NonNull
  public final TextIdTextView lblNumber;

  @NonNull
  public final RadioButton radioButton;

  /**
   * Stores references only; setting label text or checking the radio button is left to callers.
   */
  private EpoxySelectMainNumberBinding(@NonNull CardView root, @NonNull TextIdTextView lblMainNumber,
      @NonNull TextIdTextView lblNumber, @NonNull RadioButton radioButton) {
    this.root = root;
    this.lblMainNumber = lblMainNumber;
    this.lblNumber = lblNumber;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static EpoxySelectMainNumberBinding bind(@NonNull View rootView) {
    // Looks up each required direct child; the first missing one is named in the exception.
    int viewId;
    missingId: {
      viewId = R.id.lbl_main_number;
      TextIdTextView lblMainNumber = ViewBindings.findChildViewById(rootView, R.id.lbl_main_number);
      if (lblMainNumber == null) break missingId;

      viewId = R.id.lbl_number;
      TextIdTextView lblNumber = ViewBindings.findChildViewById(rootView, R.id.lbl_number);
      if (lblNumber == null) break missingId;

      viewId = R.id.radio_button;
      // The view under this ID must be a RadioButton or a subclass; otherwise the assignment fails
      // with a ClassCastException instead of being reported as missing.
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, R.id.radio_button);
      if (radioButton == null) break missingId;

      // The cast to CardView requires the item layout's top element to be a CardView.
      return new EpoxySelectMainNumberBinding((CardView) rootView, lblMainNumber, lblNumber, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
