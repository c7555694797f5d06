/*
 * Binds a ConstraintLayout root holding a continue button and a phone number input layout. bind
 * checks the button first and then the input, throwing a NullPointerException for the first one
 * missing. No inflate method is provided, so callers pass an already inflated root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;

public final class PhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton continueButton;

  @NonNull
  public final VirginInputTextLayout phoneNumberInput;

  private PhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton continueButton, @NonNull VirginInputTextLayout phoneNumberInput) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.phoneNumberInput = phoneNumberInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If both views are absent, the message names btn_continue, because it is looked up first.
   */
  @NonNull
  public static PhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_continue;
      TextIdButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.edit_phone_number;
      VirginInputTextLayout phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a non-ConstraintLayout root throws
      // ClassCastException here.
      return new PhoneNumberBinding((ConstraintLayout) rootView, continueButton, phoneNumberInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
