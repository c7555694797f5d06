/*
 * Binds the set-password screen from fragment_set_password_otp, whose root is a LinearLayout. It
 * holds a set-password button, a password field, a ViewFlipper, an included OTP layout and two
 * title texts. inflate builds the tree and passes its root to bind. bind resolves the children by
 * ID in a fixed order and wraps the include in a nested OtpVerificationBinding. The first missing
 * ID, whether found here or inside the nested bind, ends the bind with a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginPasswordEditTextUpdated;

public final class SetPasswordOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextIdButton setPasswordButton;

  @NonNull
  public final VirginPasswordEditTextUpdated passwordEditText;

  @NonNull
  public final ViewFlipper flipper;

  /**
   * A nested binding for the included OTP layout, not its raw View. Its inner views are reached
   * through that binding's fields.
   */
  @NonNull
  public final OtpVerificationBinding otpInsertInclude;

  @NonNull
  public final TextIdTextView choosePasswordText;

  @NonNull
  public final AppCompatTextView titlePasswordText;

  private SetPasswordOtpBinding(@NonNull LinearLayout rootView,
      @NonNull TextIdButton setPasswordButton,
      @NonNull VirginPasswordEditTextUpdated passwordEditText, @NonNull ViewFlipper flipper,
      @NonNull OtpVerificationBinding otpInsertInclude, @NonNull TextIdTextView choosePasswordText,
      @NonNull AppCompatTextView titlePasswordText) {
    this.rootView = rootView;
    this.setPasswordButton = setPasswordButton;
    this.passwordEditText = passwordEditText;
    this.flipper = flipper;
    this.otpInsertInclude = otpInsertInclude;
    this.choosePasswordText = choosePasswordText;
    this.titlePasswordText = titlePasswordText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetPasswordOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent by hand only when attachToParent is true. With a null parent, that
   * path throws NullPointerException from addView.
   */
  @NonNull
  public static SetPasswordOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_set_password_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is btn_set_password, edit_password, flipper, include_otp_insert, tv_choose_password,
   * tv_title_password. For example, with flipper and tv_title_password both absent, the error
   * names flipper.
   */
  @NonNull
  public static SetPasswordOtpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_set_password;
      TextIdButton setPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordButton == null) {
        break missingId;
      }

      id = R.id.edit_password;
      VirginPasswordEditTextUpdated passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.include_otp_insert;
      // Fetched as a View and passed at once to OtpVerificationBinding.bind. A missing view inside
      // the include therefore throws from that call before the two text views below are checked.
      View otpInsertInclude = ViewBindings.findChildViewById(rootView, id);
      if (otpInsertInclude == null) {
        break missingId;
      }
      OtpVerificationBinding binding_otpInsertInclude = OtpVerificationBinding.bind(otpInsertInclude);

      id = R.id.tv_choose_password;
      TextIdTextView choosePasswordText = ViewBindings.findChildViewById(rootView, id);
      if (choosePasswordText == null) {
        break missingId;
      }

      id = R.id.tv_title_password;
      AppCompatTextView titlePasswordText = ViewBindings.findChildViewById(rootView, id);
      if (titlePasswordText == null) {
        break missingId;
      }

      // Cast to LinearLayout only after all six lookups succeed. A root of another type throws
      // ClassCastException here.
      return new SetPasswordOtpBinding((LinearLayout) rootView, setPasswordButton, passwordEditText,
          flipper, binding_otpInsertInclude, choosePasswordText, titlePasswordText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
