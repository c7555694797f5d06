/*
 * Binds a validity-info row of an icon and four text views under a ConstraintLayout root that is
 * also exposed as container. bind casts the root first, then resolves the children by id in a
 * fixed order. It either builds the binding or throws with the name of the first missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ValidityInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView bonusOffer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextIdTextView name;

  /**
   * Filled from the view with id ic_validity, which bind holds in a local named icValidity.
   */
  @NonNull
  public final AppCompatImageView validityIcon;

  @NonNull
  public final TextIdTextView validitySubTitle;

  @NonNull
  public final TextIdTextView value;

  /**
   * Four parameters share type TextIdTextView, so argument position alone decides which field each
   * view lands in.
   */
  private ValidityInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdTextView bonusOffer,
      @NonNull ConstraintLayout container, @NonNull TextIdTextView name,
      @NonNull AppCompatImageView validityIcon, @NonNull TextIdTextView validitySubTitle,
      @NonNull TextIdTextView value) {
    this.rootView = rootView;
    this.bonusOffer = bonusOffer;
    this.container = container;
    this.name = name;
    this.validityIcon = validityIcon;
    this.validitySubTitle = validitySubTitle;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValidityInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // Unlike the other bindings, this cast runs before any lookup. A non-ConstraintLayout root
      // throws ClassCastException before any id is checked, even when views are also missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ic_validity;
      AppCompatImageView icValidity = ViewBindings.findChildViewById(rootView, id);
      if (icValidity == null) {
        break missingId;
      }

      id = R.id.lbl_bonus_offer;
      TextIdTextView bonusOffer = ViewBindings.findChildViewById(rootView, id);
      if (bonusOffer == null) {
        break missingId;
      }

      id = R.id.lbl_name;
      TextIdTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.lbl_validity_sub_title;
      TextIdTextView validitySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (validitySubTitle == null) {
        break missingId;
      }

      id = R.id.lbl_value;
      TextIdTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // rootView is cast again here and is the same object as container.
      return new ValidityInfoBinding((ConstraintLayout) rootView, bonusOffer, container, name,
          icValidity, validitySubTitle, value);
    }
    // id still holds the last value assigned, which is the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
