/*
 * Binds an already inflated view tree to twenty-one typed fields covering confirm, resend, submit
 * and verify buttons, several OtpView inputs, one edit-text input and subtitle or message labels.
 * There is only bind and no inflate, so the caller inflates the layout and passes its root in.
 * bind looks up every id in a fixed order inside a labeled block and returns an instance only if
 * all of them exist. The first absent id breaks out to an exception that names that resource.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.dalnevan.vm.view.materialedittext.VirginMaterialEditTextNew;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.otp.OtpView;

public final class OtpVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton confirmButton;

  /**
   * Typed as TextIdTextView, so callers get text view methods only, not the TextIdButton ones.
   */
  @NonNull
  public final TextIdTextView resendOtpButton;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final TextIdTextView otpSubtitleText;

  @NonNull
  public final TextIdTextView infoText;

  @NonNull
  public final TextIdButton btnResend;

  @NonNull
  public final TextIdButton btnResendOtp;

  @NonNull
  public final TextIdButton btnSubmitOtp;

  @NonNull
  public final TextIdButton btnVerify;

  @NonNull
  public final TextIdButton btnVerifyOtp;

  @NonNull
  public final OtpView editOtp;

  /**
   * The only field not typed as a TextId view or an OtpView; bind looks it up under et_otp.
   */
  @NonNull
  public final VirginMaterialEditTextNew etOtp;

  @NonNull
  public final OtpView inputOtp;

  @NonNull
  public final TextIdTextView lblOtpMessage;

  @NonNull
  public final OtpView otpInput;

  @NonNull
  public final TextIdTextView otpSubtitle;

  @NonNull
  public final TextIdButton resendButton;

  @NonNull
  public final TextIdButton submitButton;

  @NonNull
  public final TextIdTextView tvOtpSubtitle;

  @NonNull
  public final TextIdButton verifyButton;

  /**
   * Declared last, but passed sixth to the constructor and looked up sixth in bind; the
   * constructor's parameter order, not the declaration order, must match the call at the end of
   * bind.
   */
  @NonNull
  public final TextIdTextView subtitleText;

  /**
   * Parameters are positional and many share a type, so swapping two TextIdButton or OtpView
   * arguments would still compile and put views in the wrong fields; keep this order in step with
   * the call in bind.
   */
  private OtpVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton confirmButton, @NonNull TextIdTextView resendOtpButton,
      @NonNull OtpView otpView, @NonNull TextIdTextView otpSubtitleText,
      @NonNull TextIdTextView infoText, @NonNull TextIdTextView subtitleText, @NonNull TextIdButton btnResend, @NonNull TextIdButton btnResendOtp, @NonNull TextIdButton btnSubmitOtp, @NonNull TextIdButton btnVerify, @NonNull TextIdButton btnVerifyOtp, @NonNull OtpView editOtp, @NonNull VirginMaterialEditTextNew etOtp, @NonNull OtpView inputOtp, @NonNull TextIdTextView lblOtpMessage, @NonNull OtpView otpInput, @NonNull TextIdTextView otpSubtitle, @NonNull TextIdButton resendButton, @NonNull TextIdButton submitButton, @NonNull TextIdTextView tvOtpSubtitle, @NonNull TextIdButton verifyButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.resendOtpButton = resendOtpButton;
    this.otpView = otpView;
    this.otpSubtitleText = otpSubtitleText;
    this.infoText = infoText;
    this.subtitleText = subtitleText;
    this.btnResend = btnResend;
    this.btnResendOtp = btnResendOtp;
    this.btnSubmitOtp = btnSubmitOtp;
    this.btnVerify = btnVerify;
    this.btnVerifyOtp = btnVerifyOtp;
    this.editOtp = editOtp;
    this.etOtp = etOtp;
    this.inputOtp = inputOtp;
    this.lblOtpMessage = lblOtpMessage;
    this.otpInput = otpInput;
    this.otpSubtitle = otpSubtitle;
    this.resendButton = resendButton;
    this.submitButton = submitButton;
    this.tvOtpSubtitle = tvOtpSubtitle;
    this.verifyButton = verifyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Runs twenty-one lookups in sequence and every one is required, so a layout missing even one of
   * these ids cannot be bound.
   */
  @NonNull
  public static OtpVerificationBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress so that after a break it names the missing view.
    int id;
    // Each null check breaks out of this block past the return, so control reaches the throw at
    // the first missing view and later ids are never searched.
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

      id = R.id.btn_resend;
      TextIdButton btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.btn_resend_otp;
      TextIdButton btnResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnResendOtp == null) {
        break missingId;
      }

      id = R.id.btn_submit_otp;
      TextIdButton btnSubmitOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitOtp == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      TextIdButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.btn_verify_otp;
      TextIdButton btnVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyOtp == null) {
        break missingId;
      }

      // Repeats the edit_otp search already done for otpView on the same tree, so both fields
      // receive the same found view.
      id = R.id.edit_otp;
      OtpView editOtp = ViewBindings.findChildViewById(rootView, id);
      if (editOtp == null) {
        break missingId;
      }

      id = R.id.et_otp;
      VirginMaterialEditTextNew etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.input_otp;
      OtpView inputOtp = ViewBindings.findChildViewById(rootView, id);
      if (inputOtp == null) {
        break missingId;
      }

      id = R.id.lbl_otp_message;
      TextIdTextView lblOtpMessage = ViewBindings.findChildViewById(rootView, id);
      if (lblOtpMessage == null) {
        break missingId;
      }

      id = R.id.otp_input;
      OtpView otpInput = ViewBindings.findChildViewById(rootView, id);
      if (otpInput == null) {
        break missingId;
      }

      id = R.id.otp_subtitle;
      TextIdTextView otpSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (otpSubtitle == null) {
        break missingId;
      }

      id = R.id.resend_button;
      TextIdButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextIdButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tv_otp_subtitle;
      TextIdTextView tvOtpSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpSubtitle == null) {
        break missingId;
      }

      id = R.id.verify_button;
      TextIdButton verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; arguments follow the constructor's positional
      // order, with subtitleText sixth.
      return new OtpVerificationBinding((ConstraintLayout) rootView, confirmButton, resendOtpButton,
          otpView, otpSubtitleText, infoText, subtitleText, btnResend, btnResendOtp, btnSubmitOtp, btnVerify, btnVerifyOtp, editOtp, etOtp, inputOtp, lblOtpMessage, otpInput, otpSubtitle, resendButton, submitButton, tvOtpSubtitle, verifyButton);
    }
    // If, say, btn_verify is absent, the nine earlier lookups succeed, id stays R.id.btn_verify,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
