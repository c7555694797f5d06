/*
 * Binds the fragment_otp layout to typed fields. inflate builds the tree, and bind looks up a
 * confirm button, a resend text view, an OtpView and three labels by id, then passes them to the
 * private constructor. If any id is not found, bind throws a NullPointerException naming the first
 * one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.otp.OtpView;

public final class OtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnConfirmOtp;

  @NonNull
  public final TextIdTextView btnSendOtpAgain;

  @NonNull
  public final OtpView editOtp;

  @NonNull
  public final TextIdTextView labelOtpSubtitle;

  @NonNull
  public final TextIdTextView secondaryLabel;

  @NonNull
  public final TextIdTextView subtitleLabel;

  private OtpBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton btnConfirmOtp,
      @NonNull TextIdTextView btnSendOtpAgain, @NonNull OtpView editOtp,
      @NonNull TextIdTextView labelOtpSubtitle, @NonNull TextIdTextView secondaryLabel,
      @NonNull TextIdTextView subtitleLabel) {
    this.rootView = rootView;
    this.btnConfirmOtp = btnConfirmOtp;
    this.btnSendOtpAgain = btnSendOtpAgain;
    this.editOtp = editOtp;
    this.labelOtpSubtitle = labelOtpSubtitle;
    this.secondaryLabel = secondaryLabel;
    this.subtitleLabel = subtitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // A full pass returns from inside this labeled block; any null lookup breaks out to the throw
    // below with id set to that view's id.
    missingId: {
      id = R.id.btn_confirm_otp;
      TextIdButton btnConfirmOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmOtp == null) {
        break missingId;
      }

      id = R.id.btn_send_otp_again;
      // btnSendOtpAgain is typed as a TextIdTextView, not a button; a view of another type under
      // this id fails with ClassCastException at assignment rather than the missing-view error.
      TextIdTextView btnSendOtpAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnSendOtpAgain == null) {
        break missingId;
      }

      id = R.id.edit_otp;
      OtpView editOtp = ViewBindings.findChildViewById(rootView, id);
      if (editOtp == null) {
        break missingId;
      }

      id = R.id.label_otp_subtitle;
      TextIdTextView labelOtpSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (labelOtpSubtitle == null) {
        break missingId;
      }

      id = R.id.textIdTextView3;
      // The field names secondaryLabel and subtitleLabel do not match their ids textIdTextView3
      // and tv_lbl_stitle; renaming either id in the layout means changing it here too.
      TextIdTextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      id = R.id.tv_lbl_stitle;
      TextIdTextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type throws ClassCastException.
      return new OtpBinding((ConstraintLayout) rootView, btnConfirmOtp, btnSendOtpAgain, editOtp,
          labelOtpSubtitle, secondaryLabel, subtitleLabel);
    }
    // Example: if edit_otp is missing, the first two lookups pass, id remains R.id.edit_otp, and
    // the exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
