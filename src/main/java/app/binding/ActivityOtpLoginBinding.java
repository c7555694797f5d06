/*
 * Binds the OTP login screen layout to typed fields so callers reach its views without repeated
 * lookups. inflate builds the view tree from the activity_otp_login resource, optionally adds it
 * to a parent, and hands the root to bind. bind looks up each required child by resource ID in a
 * fixed order. It wraps the three included layouts (progress, toolbar_layout, progress_section) in
 * their own binding classes. The first ID that finds no view stops the lookups and is reported by
 * name in a NullPointerException; if every lookup succeeds, bind returns a binding holding the
 * root and all children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.otp.OtpView;
import sa.friendimobile.vm.R;

public final class ActivityOtpLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextIdButton btnNext;

    @NonNull
    public final TextIdTextView btnSendOtpAgain;

    @NonNull
    public final TextIdButton btnUsePassword;

    @NonNull
    public final OtpView editOtp;

    @NonNull
    public final Group groupPassword;

    @NonNull
    public final AppCompatImageView imgSms;

    @NonNull
    public final TextIdTextView labelIncorrectOtp;

    @NonNull
    public final TextIdTextView labelOtpSubtitle;

    @NonNull
    public final TextIdTextView labelTxt;

    @NonNull
    public final TextIdTextView lblTitle;

    /**
     * Built by passing the view found under the progress ID to Progress2Binding.bind, so callers
     * reach that layout's children through this nested binding.
     */
    @NonNull
    public final Progress2Binding progress;

    @NonNull
    public final ToolbarEditBinding toolbarLayout;

    /**
     * The fields from here on are just as required as those above: bind throws if the layout lacks
     * any of their IDs.
     */
    @NonNull
    public final TextIdTextView incorrectOtpLabel;

    @NonNull
    public final TextIdButton nextButton;

    @NonNull
    public final TextIdTextView otpSubtitleLabel;

    @NonNull
    public final OtpView otpView;

    @NonNull
    public final Group passwordGroup;

    @NonNull
    public final ProgressBarBinding progressSection;

    @NonNull
    public final TextIdButton resendOtpButton;

    @NonNull
    public final TextIdButton usePasswordButton;

    @NonNull
    public final TextIdTextView tvLblTitle;

    /**
     * Private, so instances come only from bind, which has null-checked every view first. Many
     * parameters share a type (TextIdTextView, TextIdButton, OtpView, Group), so swapping two
     * arguments in the call from bind would still compile but bind the wrong views.
     */
    private ActivityOtpLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton btnNext,
            @NonNull TextIdTextView btnSendOtpAgain, @NonNull TextIdButton btnUsePassword,
            @NonNull OtpView editOtp, @NonNull Group groupPassword, @NonNull AppCompatImageView imgSms,
            @NonNull TextIdTextView labelIncorrectOtp, @NonNull TextIdTextView labelOtpSubtitle,
            @NonNull TextIdTextView labelTxt, @NonNull TextIdTextView lblTitle,
            @NonNull Progress2Binding progress, @NonNull ToolbarEditBinding toolbarLayout,
            @NonNull TextIdTextView tvLblTitle, @NonNull TextIdTextView incorrectOtpLabel, @NonNull TextIdButton nextButton, @NonNull TextIdTextView otpSubtitleLabel, @NonNull OtpView otpView, @NonNull Group passwordGroup, @NonNull ProgressBarBinding progressSection, @NonNull TextIdButton resendOtpButton, @NonNull TextIdButton usePasswordButton) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnSendOtpAgain = btnSendOtpAgain;
        this.btnUsePassword = btnUsePassword;
        this.editOtp = editOtp;
        this.groupPassword = groupPassword;
        this.imgSms = imgSms;
        this.labelIncorrectOtp = labelIncorrectOtp;
        this.labelOtpSubtitle = labelOtpSubtitle;
        this.labelTxt = labelTxt;
        this.lblTitle = lblTitle;
        this.progress = progress;
        this.toolbarLayout = toolbarLayout;
        this.tvLblTitle = tvLblTitle;
        this.incorrectOtpLabel = incorrectOtpLabel;
        this.nextButton = nextButton;
        this.otpSubtitleLabel = otpSubtitleLabel;
        this.otpView = otpView;
        this.passwordGroup = passwordGroup;
        this.progressSection = progressSection;
        this.resendOtpButton = resendOtpButton;
        this.usePasswordButton = usePasswordButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOtpLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root's layout params from XML are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOtpLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand. Inflating with attach
        // set to true would return the parent instead of this layout's root, and bind needs the
        // layout's own root to search and cast.
        View root = inflater.inflate(sa.friendimobile.vm.R.layout.activity_otp_login, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOtpLoginBinding bind(@NonNull View rootView) {
        // id always holds the ID of the latest lookup. When the labeled block is left early, it
        // therefore names the view that was missing.
        int id;
        // Each null check breaks out of this labeled block. Reaching the code after the block
        // means a required view was absent; completing every lookup returns from inside the block
        // instead.
        missingId: {
            id = sa.friendimobile.vm.R.id.btn_next;
            // findChildViewById searches the root's descendants for the ID and returns null when
            // nothing matches. The result is cast to the declared type, so a view of another class
            // under this ID would throw ClassCastException here.
            TextIdButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.btn_send_otp_again;
            TextIdTextView btnSendOtpAgain = ViewBindings.findChildViewById(rootView, id);
            if (btnSendOtpAgain == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.btn_use_password;
            TextIdButton btnUsePassword = ViewBindings.findChildViewById(rootView, id);
            if (btnUsePassword == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.edit_otp;
            OtpView editOtp = ViewBindings.findChildViewById(rootView, id);
            if (editOtp == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.group_password;
            Group groupPassword = ViewBindings.findChildViewById(rootView, id);
            if (groupPassword == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.img_sms;
            AppCompatImageView imgSms = ViewBindings.findChildViewById(rootView, id);
            if (imgSms == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.label_incorrect_otp;
            TextIdTextView labelIncorrectOtp = ViewBindings.findChildViewById(rootView, id);
            if (labelIncorrectOtp == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.label_otp_subtitle;
            TextIdTextView labelOtpSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (labelOtpSubtitle == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.label_txt;
            TextIdTextView labelTxt = ViewBindings.findChildViewById(rootView, id);
            if (labelTxt == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.lbl_title;
            TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
            if (lblTitle == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.progress;
            // The root of an included layout is found as a plain View, and Progress2Binding.bind
            // turns it into a typed binding only after the null check.
            View progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            Progress2Binding binding_progress = Progress2Binding.bind(progress);

            id = sa.friendimobile.vm.R.id.toolbar_layout;
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // Same pattern as progress: the included toolbar root is wrapped in
            // ToolbarEditBinding.
            ToolbarEditBinding binding_toolbarLayout = ToolbarEditBinding.bind(toolbarLayout);

            id = sa.friendimobile.vm.R.id.tv_lbl_title;
            TextIdTextView tvLblTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLblTitle == null) {
                break missingId;
            }

            // From here the IDs come through the imported R, which is the same class as the fully
            // qualified references above.
            id = R.id.incorrect_otp_label;
            TextIdTextView incorrectOtpLabel = ViewBindings.findChildViewById(rootView, id);
            if (incorrectOtpLabel == null) {
                break missingId;
            }

            id = R.id.next_button;
            TextIdButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.otp_subtitle_label;
            TextIdTextView otpSubtitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (otpSubtitleLabel == null) {
                break missingId;
            }

            id = R.id.otp_view;
            OtpView otpView = ViewBindings.findChildViewById(rootView, id);
            if (otpView == null) {
                break missingId;
            }

            id = R.id.password_group;
            Group passwordGroup = ViewBindings.findChildViewById(rootView, id);
            if (passwordGroup == null) {
                break missingId;
            }

            id = R.id.progress_section;
            // A third included layout, this time wrapped in ProgressBarBinding rather than
            // Progress2Binding.
            View progressSectionView = ViewBindings.findChildViewById(rootView, id);
            if (progressSectionView == null) {
                break missingId;
            }
            ProgressBarBinding progressSection = ProgressBarBinding.bind(progressSectionView);

            id = R.id.resend_otp_button;
            TextIdButton resendOtpButton = ViewBindings.findChildViewById(rootView, id);
            if (resendOtpButton == null) {
                break missingId;
            }

            id = R.id.use_password_button;
            TextIdButton usePasswordButton = ViewBindings.findChildViewById(rootView, id);
            if (usePasswordButton == null) {
                break missingId;
            }

            // The root is cast only after every child is found. A layout whose top element is not
            // a ConstraintLayout therefore fails here with ClassCastException, not with the
            // missing-view message.
            return new ActivityOtpLoginBinding((ConstraintLayout) rootView, btnNext, btnSendOtpAgain,
                    btnUsePassword, editOtp, groupPassword, imgSms, labelIncorrectOtp, labelOtpSubtitle,
                    labelTxt, lblTitle, binding_progress, binding_toolbarLayout, tvLblTitle, incorrectOtpLabel, nextButton, otpSubtitleLabel, otpView, passwordGroup, progressSection, resendOtpButton, usePasswordButton);
        }
        // Example: if the layout lacks edit_otp, id still holds that ID when control lands here,
        // and getResourceName returns its full name in the package:id/edit_otp form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown at bind time, so a layout that lacks a required view fails here rather than at
        // the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
