/*
 * Binds the set-password layout, whose root is a ViewFlipper, to typed view references. inflate
 * builds R.layout.fragment_set_password and passes the root to bind, which checks each required
 * child by id in order and stops at the first missing one with a NullPointerException naming it.
 * The root is also exposed as the flipper field, so flipper and getRoot() return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginPasswordEditTextUpdated;

public final class FragmentSetPasswordBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final TextIdButton btnContinue;

  @NonNull
  public final TextIdButton btnRest;

  @NonNull
  public final VirginPasswordEditTextUpdated editPassword;

  /**
   * The root view itself, not a child; bind casts the root into this field instead of looking it
   * up by id.
   */
  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextIdTextView tvChoosePassword;

  @NonNull
  public final TextIdTextView tvDescription;

  @NonNull
  public final TextIdTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitlePassword;

  private FragmentSetPasswordBinding(@NonNull ViewFlipper rootView, @NonNull TextIdButton btnContinue,
      @NonNull TextIdButton btnRest, @NonNull VirginPasswordEditTextUpdated editPassword,
      @NonNull ViewFlipper flipper, @NonNull AppCompatImageView image,
      @NonNull TextIdTextView tvChoosePassword, @NonNull TextIdTextView tvDescription,
      @NonNull TextIdTextView tvTitle, @NonNull AppCompatTextView tvTitlePassword) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnRest = btnRest;
    this.editPassword = editPassword;
    this.flipper = flipper;
    this.image = image;
    this.tvChoosePassword = tvChoosePassword;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvTitlePassword = tvTitlePassword;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters to the inflater; attachToParent true requires a
   * non-null parent, since addView is called on it.
   */
  @NonNull
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is set before its lookup, so after a break id names the first view not found; for
   * example, a missing tv_description leaves id at R.id.tv_description, and tv_title is never
   * searched.
   */
  @NonNull
  public static FragmentSetPasswordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.btn_continue;
      TextIdButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_rest;
      TextIdButton btnRest = ViewBindings.findChildViewById(rootView, id);
      if (btnRest == null) {
        break missingId;
      }

      id = R.id.edit_password;
      VirginPasswordEditTextUpdated editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      // The flipper is cast from the root rather than found by id, so a root of another type fails
      // here with ClassCastException before the image lookup.
      ViewFlipper flipper = (ViewFlipper) rootView;

      // This id comes from a different R class than the others, but the lookup still searches this
      // layout's views for that numeric id.
      id = org.xms.R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_choose_password;
      TextIdTextView tvChoosePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePassword == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextIdTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextIdTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_password;
      AppCompatTextView tvTitlePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePassword == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and flipper hold the same
      // object.
      return new FragmentSetPasswordBinding((ViewFlipper) rootView, btnContinue, btnRest,
          editPassword, flipper, image, tvChoosePassword, tvDescription, tvTitle,
          tvTitlePassword);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
