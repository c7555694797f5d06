/*
 * Gives typed access to the views of the activity_pop_up_list layout, so callers don't need their
 * own findViewById calls. Both inflate overloads inflate that layout and pass its root to bind.
 * bind looks up every required child by id and builds an instance only when all are found.
 * Otherwise it throws and names the first id it could not find. All fields are final and set once
 * in the private constructor, so an instance never changes after it is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.seekbar.StoriesProgressView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class ActivityPopUpListBinding implements ViewBinding {
    /**
     * This is the view passed to bind, cast to ConstraintLayout; it is exposed only through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field names don't always match layout ids: this one is bound from action_claim.
     */
    @NonNull
    public final TextIdButton btnClaim;

    /**
     * Bound from action_close, while imgDismiss is bound from action_image_close; keep the two
     * apart when wiring click handlers.
     */
    @NonNull
    public final AppCompatImageView imgClose;

    @NonNull
    public final TextIdButton btnDone;

    @NonNull
    public final AppCompatImageView imgDismiss;

    @NonNull
    public final AppCompatImageView imgMuteUnmute;

    @NonNull
    public final TextIdButton btnSkip;

    @NonNull
    public final AppCompatButton btnLeft;

    @NonNull
    public final AppCompatButton btnRight;

    /**
     * A ConstraintLayout Group applies its visibility to all the views it references, so
     * groupNormal and groupSuccess switch whole sets of views at once.
     */
    @NonNull
    public final Group groupNormal;

    @NonNull
    public final Group groupSuccess;

    @NonNull
    public final AppCompatImageView imgPromo;

    @NonNull
    public final AppCompatImageView imgSuccess;

    @NonNull
    public final TextIdTextView lblHint;

    @NonNull
    public final TextIdTextView lblIntroduction;

    @NonNull
    public final TextIdTextView lblPlanDescription;

    @NonNull
    public final TextIdTextView lblWelcome;

    /**
     * Its id comes from a different R class than the other views, so the layout must use that
     * library's progress_bar id.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Found under rootView by the id root, so this is a descendant view and not the object getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final StoriesProgressView seekBar;

    @NonNull
    public final TextIdTextView txtClaimed;

    @NonNull
    public final TextIdTextView txtVideoTime;

    @NonNull
    public final PlayerView videoView;

    /**
     * Only stores the references; nothing is checked here because bind has already rejected every
     * null.
     */
    private ActivityPopUpListBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull TextIdButton btnClaim, @NonNull AppCompatImageView imgClose, @NonNull TextIdButton btnDone,
                                     @NonNull AppCompatImageView imgDismiss, @NonNull AppCompatImageView imgMuteUnmute,
                                     @NonNull TextIdButton btnSkip, @NonNull AppCompatButton btnLeft, @NonNull AppCompatButton btnRight,
                                     @NonNull Group groupNormal, @NonNull Group groupSuccess, @NonNull AppCompatImageView imgPromo,
                                     @NonNull AppCompatImageView imgSuccess, @NonNull TextIdTextView lblHint,
                                     @NonNull TextIdTextView lblIntroduction, @NonNull TextIdTextView lblPlanDescription,
                                     @NonNull TextIdTextView lblWelcome, @NonNull ProgressBar progressBar,
                                     @NonNull ConstraintLayout rootLayout, @NonNull NestedScrollView scrollView,
                                     @NonNull StoriesProgressView seekBar, @NonNull TextIdTextView txtClaimed,
                                     @NonNull TextIdTextView txtVideoTime, @NonNull PlayerView videoView) {
        this.rootView = rootView;
        this.btnClaim = btnClaim;
        this.imgClose = imgClose;
        this.btnDone = btnDone;
        this.imgDismiss = imgDismiss;
        this.imgMuteUnmute = imgMuteUnmute;
        this.btnSkip = btnSkip;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.groupNormal = groupNormal;
        this.groupSuccess = groupSuccess;
        this.imgPromo = imgPromo;
        this.imgSuccess = imgSuccess;
        this.lblHint = lblHint;
        this.lblIntroduction = lblIntroduction;
        this.lblPlanDescription = lblPlanDescription;
        this.lblWelcome = lblWelcome;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.seekBar = seekBar;
        this.txtClaimed = txtClaimed;
        this.txtVideoTime = txtVideoTime;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the outermost view, the one to hand to setContentView or add to a container.
        return rootView;
    }

    @NonNull
    public static ActivityPopUpListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no parent LayoutParams and the view
        // stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPopUpListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing the parent with attach false lets LayoutInflater build LayoutParams from it
        // without adding the view; addView below attaches it only on request, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_pop_up_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPopUpListBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Every failed lookup breaks out of this labeled block to the throw below. Because id is
        // set just before each lookup, it holds the id that was not found. For example, if
        // action_claim and action_close exist but action_done is missing, id is R.id.action_done
        // and no later view is searched.
        missingId: {
            id = R.id.action_claim;
            TextIdButton btnClaim = ViewBindings.findChildViewById(rootView, id);
            if (btnClaim == null) {
                break missingId;
            }

            id = R.id.action_close;
            AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.action_done;
            TextIdButton btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.action_image_close;
            AppCompatImageView imgDismiss = ViewBindings.findChildViewById(rootView, id);
            if (imgDismiss == null) {
                break missingId;
            }

            id = R.id.action_mute_un_mute;
            AppCompatImageView imgMuteUnmute = ViewBindings.findChildViewById(rootView, id);
            if (imgMuteUnmute == null) {
                break missingId;
            }

            id = R.id.action_skip;
            TextIdButton btnSkip = ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) {
                break missingId;
            }

            id = R.id.button_left;
            AppCompatButton btnLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.button_right;
            AppCompatButton btnRight = ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.group_normal;
            Group groupNormal = ViewBindings.findChildViewById(rootView, id);
            if (groupNormal == null) {
                break missingId;
            }

            id = R.id.group_success;
            Group groupSuccess = ViewBindings.findChildViewById(rootView, id);
            if (groupSuccess == null) {
                break missingId;
            }

            id = R.id.img_promo;
            AppCompatImageView imgPromo = ViewBindings.findChildViewById(rootView, id);
            if (imgPromo == null) {
                break missingId;
            }

            id = R.id.img_success;
            AppCompatImageView imgSuccess = ViewBindings.findChildViewById(rootView, id);
            if (imgSuccess == null) {
                break missingId;
            }

            id = R.id.lbl_hint;
            TextIdTextView lblHint = ViewBindings.findChildViewById(rootView, id);
            if (lblHint == null) {
                break missingId;
            }

            id = R.id.lbl_introduction;
            TextIdTextView lblIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (lblIntroduction == null) {
                break missingId;
            }

            id = R.id.lbl_plan_description;
            TextIdTextView lblPlanDescription = ViewBindings.findChildViewById(rootView, id);
            if (lblPlanDescription == null) {
                break missingId;
            }

            id = R.id.lbl_welcome;
            TextIdTextView lblWelcome = ViewBindings.findChildViewById(rootView, id);
            if (lblWelcome == null) {
                break missingId;
            }

            // This id comes from a different R class than the app's own, unlike every other lookup
            // here.
            id = com.facebook.login.R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.root;
            ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.scrollview;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.seekBar;
            StoriesProgressView seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.txt_claimed;
            TextIdTextView txtClaimed = ViewBindings.findChildViewById(rootView, id);
            if (txtClaimed == null) {
                break missingId;
            }

            id = R.id.txt_video_time;
            TextIdTextView txtVideoTime = ViewBindings.findChildViewById(rootView, id);
            if (txtVideoTime == null) {
                break missingId;
            }

            id = R.id.video_view;
            PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // Reached only when all lookups returned non-null; the cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new ActivityPopUpListBinding((ConstraintLayout) rootView, btnClaim, imgClose, btnDone,
                    imgDismiss, imgMuteUnmute, btnSkip, btnLeft, btnRight, groupNormal, groupSuccess,
                    imgPromo, imgSuccess, lblHint, lblIntroduction, lblPlanDescription, lblWelcome,
                    progressBar, rootLayout, scrollView, seekBar, txtClaimed, txtVideoTime, videoView);
        }
        // getResourceName returns the package:type/entry form, such as <package>:id/action_done,
        // so the message names the layout id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // The caller gets an exception rather than a binding with some views missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
