/*
 * Binds a form with an apply label, a text input, an invalid-code message and an inner
 * ConstraintLayout, all under a ConstraintLayout root. bind finds the four children in order. It
 * throws on the first one absent, naming it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PromoCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView applyButton;

  /**
   * Unlike the bindings whose layout field is the root cast, this is a separate view found by
   * lookup under the root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextIdTextView notValidPromo;

  @NonNull
  public final AppCompatEditText promoCodeInput;

  private PromoCodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdTextView applyButton,
      @NonNull AppCompatEditText promoCodeInput, @NonNull TextIdTextView notValidPromo,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.promoCodeInput = promoCodeInput;
    this.notValidPromo = notValidPromo;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_apply;
      TextIdTextView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.et_promo_code;
      AppCompatEditText promoCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeInput == null) {
        break missingId;
      }

      id = R.id.lbl_not_valid_promo;
      TextIdTextView notValidPromo = ViewBindings.findChildViewById(rootView, id);
      if (notValidPromo == null) {
        break missingId;
      }

      // findChildViewById searches rootView's descendants, not rootView itself, so a layout
      // carrying this id only on its top element fails here.
      id = R.id.root;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Argument order must match the constructor's: applyButton, promoCodeInput, notValidPromo,
      // layout.
      return new PromoCodeBinding((ConstraintLayout) rootView, applyButton, promoCodeInput,
          notValidPromo, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
