/*
 * Binds an already inflated validity option row, a ConstraintLayout root holding a radio button
 * plus price and validity labels. bind looks up the three children in order and stops at the first
 * missing one, throwing a NullPointerException that names its id. When all three are found, it
 * builds a binding with every field set.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ValidityRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton radioValidity;

  @NonNull
  public final TextIdTextView txtPrice;

  @NonNull
  public final TextIdTextView txtValidity;

  private ValidityRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton radioValidity,
      @NonNull TextIdTextView txtPrice,
      @NonNull TextIdTextView txtValidity) {
    this.rootView = rootView;
    this.radioValidity = radioValidity;
    this.txtPrice = txtPrice;
    this.txtValidity = txtValidity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValidityRadioBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.radio_validity;
      // findChildViewById returns null when no descendant has this id, which drives the break; a
      // view with this id but of another class fails the assignment cast instead.
      AppCompatRadioButton radioValidity = ViewBindings.findChildViewById(rootView, id);
      if (radioValidity == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextIdTextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_validity;
      TextIdTextView txtValidity = ViewBindings.findChildViewById(rootView, id);
      if (txtValidity == null) {
        break missingId;
      }

      return new ValidityRadioBinding((ConstraintLayout) rootView, radioValidity, txtPrice,
          txtValidity);
    }
    // Runs only after a break, so id is one of radio_validity, txt_price or txt_validity,
    // whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
