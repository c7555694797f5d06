/*
 * Gives typed access to the child views of a layout whose root is a ConstraintLayout. Instances
 * come only from bind, which looks up each required child by ID in a fixed order. If a child is
 * absent, bind stops at it and throws a NullPointerException naming its ID; otherwise it passes
 * all the children plus the root to the private constructor. There is no inflate method, so
 * callers must inflate the layout themselves and hand its root to bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.dalnevan.vm.view.materialedittext.VirginMaterialEditText;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.otp.OtpView;

public final class OtpBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextIdButton btnConfirmOtp;

    /**
     * This is declared as TextIdTextView, so the view under btn_send_otp_again must be that class
     * or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final TextIdTextView btnSendOtpAgain;

    /**
     * This is not a child view: bind stores the root itself here, so clContent and getRoot()
     * return the same object.
     */
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final OtpView editOtp;

    @NonNull
    public final TextIdTextView labelIncorrectOtp;

    @NonNull
    public final TextIdTextView labelOtpSubtitle;

    @NonNull
    public final TextIdTextView tvLblStitle;

    @NonNull
    public final TextIdTextView tvLblTitle;

    @NonNull
    public final VirginMaterialEditText otpInput;

    @NonNull
    public final TextIdButton resendButton;

    @NonNull
    public final TextIdButton submitButton;

    @NonNull public final TextIdButton btnResend;

    @NonNull public final TextIdButton btnVerify;

    /**
     * This is a second OtpView, found under otp_view rather than edit_otp. A view carries only one
     * ID, so it is a different object from editOtp.
     */
    @NonNull public final OtpView otpView;

    @NonNull public final TextIdTextView tvOtpError;

    /**
     * clContent follows labelOtpSubtitle here because that matches the point at which bind obtains
     * it. Several parameters share the type TextIdButton or TextIdTextView, so reordering them
     * compiles but binds fields to the wrong views.
     */
    private OtpBinding2(@NonNull ConstraintLayout rootView, @NonNull TextIdButton btnConfirmOtp,
        @NonNull TextIdTextView btnSendOtpAgain, @NonNull OtpView editOtp,
        @NonNull TextIdTextView labelIncorrectOtp, @NonNull TextIdTextView labelOtpSubtitle,
        @NonNull ConstraintLayout clContent, @NonNull TextIdTextView tvLblStitle,
        @NonNull TextIdTextView tvLblTitle, @NonNull VirginMaterialEditText otpInput, @NonNull TextIdButton resendButton, @NonNull TextIdButton submitButton, @NonNull TextIdButton btnResend, @NonNull TextIdButton btnVerify, @NonNull OtpView otpView, @NonNull TextIdTextView tvOtpError) {
        this.rootView = rootView;
        this.btnConfirmOtp = btnConfirmOtp;
        this.btnSendOtpAgain = btnSendOtpAgain;
        this.editOtp = editOtp;
        this.labelIncorrectOtp = labelIncorrectOtp;
        this.labelOtpSubtitle = labelOtpSubtitle;
        this.clContent = clContent;
        this.tvLblStitle = tvLblStitle;
        this.tvLblTitle = tvLblTitle;
        this.otpInput = otpInput;
        this.resendButton = resendButton;
        this.submitButton = submitButton;
        this.btnResend = btnResend;
        this.btnVerify = btnVerify;
        this.otpView = otpView;
        this.tvOtpError = tvOtpError;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OtpBinding2 bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        // A break exits this block with id still set to the ID that just failed, and the code
        // after the block turns that ID into a message. The return skips that code when every
        // lookup succeeds.
        missingId: {
            id = R.id.btn_confirm_otp;
            // The lookup result is cast to the declared type. A view with this ID but of an
            // incompatible class raises ClassCastException instead of the missing-view error.
            TextIdButton btnConfirmOtp = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirmOtp == null) {
                break missingId;
            }

            id = R.id.btn_send_otp_again;
            TextIdTextView btnSendOtpAgain = ViewBindings.findChildViewById(rootView, id);
            if (btnSendOtpAgain == null) {
                break missingId;
            }

            id = R.id.edit_otp;
            OtpView editOtp = ViewBindings.findChildViewById(rootView, id);
            if (editOtp == null) {
                break missingId;
            }

            id = R.id.label_incorrect_otp;
            TextIdTextView labelIncorrectOtp = ViewBindings.findChildViewById(rootView, id);
            if (labelIncorrectOtp == null) {
                break missingId;
            }

            id = R.id.label_otp_subtitle;
            TextIdTextView labelOtpSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (labelOtpSubtitle == null) {
                break missingId;
            }

            // The root is cast here, between lookups, because findChildViewById never returns
            // rootView itself. If one of the first five children is missing, that is reported
            // first. Otherwise a root that is not a ConstraintLayout throws ClassCastException at
            // this line, before the later lookups run.
            ConstraintLayout clContent = (ConstraintLayout) rootView;

            id = R.id.tv_lbl_stitle;
            TextIdTextView tvLblStitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLblStitle == null) {
                break missingId;
            }

            id = R.id.tv_lbl_title;
            TextIdTextView tvLblTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLblTitle == null) {
                break missingId;
            }

            id = R.id.otp_input;
            VirginMaterialEditText otpInput = ViewBindings.findChildViewById(rootView, id);
            if (otpInput == null) {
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

            id = R.id.btn_resend;
            TextIdButton btnResend = ViewBindings.findChildViewById(rootView, id);
            if (btnResend == null) {
                break missingId;
            }

            id = R.id.btn_verify;
            TextIdButton btnVerify = ViewBindings.findChildViewById(rootView, id);
            if (btnVerify == null) {
                break missingId;
            }

            id = R.id.otp_view;
            OtpView otpView = ViewBindings.findChildViewById(rootView, id);
            if (otpView == null) {
                break missingId;
            }

            id = R.id.tv_otp_error;
            TextIdTextView tvOtpError = ViewBindings.findChildViewById(rootView, id);
            if (tvOtpError == null) {
                break missingId;
            }

            // The root is cast again for the rootView field; the earlier cast for clContent has
            // already proved this one succeeds.
            return new OtpBinding2((ConstraintLayout) rootView, btnConfirmOtp, btnSendOtpAgain,
                editOtp, labelIncorrectOtp, labelOtpSubtitle, clContent, tvLblStitle, tvLblTitle, otpInput, resendButton, submitButton, btnResend, btnVerify, otpView, tvOtpError);
        }
        // For example, a missing tv_otp_error leaves id equal to R.id.tv_otp_error, and the
        // message ends with ":id/tv_otp_error".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
