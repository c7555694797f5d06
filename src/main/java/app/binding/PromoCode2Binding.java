/*
 * Binds a promo code section: an apply control, a text field for the code, labels for adding a
 * promo and for an invalid code, and an add-promo button. bind looks up six views under the given
 * root in a fixed order and builds the instance only if all of them exist. The root must already
 * be inflated, since bind is the only factory here.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.dalnevan.vm.view.TextIdButton;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PromoCode2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextIdTextView rather than a button type.
   */
  @NonNull
  public final TextIdTextView btnApply;

  @NonNull
  public final EditText etPromoCode;

  @NonNull
  public final TextIdTextView lblAddPromo;

  @NonNull
  public final TextIdTextView lblNotValidPromo;

  @NonNull
  public final TextIdButton addPromoButton;

  /**
   * Unlike rootView, this is found by looking up R.id.root under rootView rather than by casting
   * rootView, so the layout must contain a view with that id.
   */
  @NonNull
  public final ConstraintLayout root;

  private PromoCode2Binding(@NonNull ConstraintLayout rootView, @NonNull TextIdTextView btnApply,
      @NonNull EditText etPromoCode, @NonNull TextIdTextView lblAddPromo,
      @NonNull TextIdTextView lblNotValidPromo, @NonNull ConstraintLayout root, @NonNull TextIdButton addPromoButton) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.etPromoCode = etPromoCode;
    this.lblAddPromo = lblAddPromo;
    this.lblNotValidPromo = lblNotValidPromo;
    this.root = root;
    this.addPromoButton = addPromoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCode2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_apply;
      TextIdTextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.et_promo_code;
      EditText etPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (etPromoCode == null) {
        break missingId;
      }

      id = R.id.lbl_add_promo;
      TextIdTextView lblAddPromo = ViewBindings.findChildViewById(rootView, id);
      if (lblAddPromo == null) {
        break missingId;
      }

      id = R.id.lbl_not_valid_promo;
      TextIdTextView lblNotValidPromo = ViewBindings.findChildViewById(rootView, id);
      if (lblNotValidPromo == null) {
        break missingId;
      }

      // findChildViewById is generic and the cast happens at this assignment. A view with this id
      // that is not a ConstraintLayout therefore throws ClassCastException instead of taking the
      // missing-id path.
      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.add_promo_button;
      TextIdButton addPromoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPromoButton == null) {
        break missingId;
      }

      // The outer cast applies to rootView itself, while the root argument is the separately found
      // child.
      return new PromoCode2Binding((ConstraintLayout) rootView, btnApply, etPromoCode, lblAddPromo,
          lblNotValidPromo, root, addPromoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
