package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.otp.OtpView;

/**
 * Holds the views of a layout whose root is a ConstraintLayout. Each field is set once, in bind,
 * and is never null afterwards.
 */
public final class OtpVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton confirmButton;

  @NonNull
  public final TextIdTextView resendOtpButton;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final TextIdTextView otpSubtitleText;

  @NonNull
  public final TextIdTextView infoText;

  @NonNull
  public final TextIdTextView subtitleText;

  private OtpVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton confirmButton, @NonNull TextIdTextView resendOtpButton,
      @NonNull OtpView otpView, @NonNull TextIdTextView otpSubtitleText,
      @NonNull TextIdTextView infoText, @NonNull TextIdTextView subtitleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.resendOtpButton = resendOtpButton;
    this.otpView = otpView;
    this.otpSubtitleText = otpSubtitleText;
    this.infoText = infoText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every listed id must resolve to a view below rootView. Otherwise a NullPointerException names
   * the first missing one, in lookup order. Each step overwrites id before its lookup, so after a
   * break id still holds the value that failed.
   */
  @NonNull
  public static OtpVerificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm_otp;
      TextIdButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.btn_send_otp_again;
      TextIdTextView resendOtpButton = ViewBindings.findChildViewById(rootView, id);
      if (resendOtpButton == null) {
        break missingId;
      }

      id = R.id.edit_otp;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.label_otp_subtitle;
      TextIdTextView otpSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (otpSubtitleText == null) {
        break missingId;
      }

      id = R.id.textIdTextView;
      TextIdTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tv_lbl_stitle;
      TextIdTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new OtpVerificationBinding((ConstraintLayout) rootView, confirmButton, resendOtpButton,
          otpView, otpSubtitleText, infoText, subtitleText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
