/*
 * Turns the root of the activity_stop_sharing_data layout into an object whose fields point at its
 * child views, so callers avoid repeated lookups. inflate builds the view tree and passes its root
 * to bind. bind finds each required child by ID and wraps two included sub-layouts in their own
 * binding classes. It then hands everything to the private constructor. If any lookup returns
 * null, bind throws instead of returning a partly filled object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * The root is a ConstraintLayout; layoutProgress is exposed as a nested Progress2Binding rather
 * than as a raw view.
 */
public final class CancelContinueBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot; it holds the view passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextIdButton actionCancel;

    @NonNull
    public final TextIdButton actionContinue;

    @NonNull
    public final AppCompatImageView imgLogo;

    @NonNull
    public final Progress2Binding layoutProgress;

    @NonNull
    public final TextIdTextView lblDescription;

    @NonNull
    public final TextIdButton cancelButton;

    @NonNull
    public final TextIdButton continueButton;

    /**
     * Like layoutProgress, this holds the binding that ProgressBarBinding.bind builds from the
     * view with the progress ID, not that view itself.
     */
    @NonNull
    public final ProgressBarBinding progress;

    @NonNull
    public final TextIdTextView lblSelectMain;

    /**
     * Only bind calls this constructor. Its parameter order differs from the field order, with
     * lblSelectMain before cancelButton. Several parameters share the type TextIdButton, so
     * swapping two of them still compiles but binds fields to the wrong views.
     */
    private CancelContinueBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextIdButton actionCancel, @NonNull TextIdButton actionContinue,
        @NonNull AppCompatImageView imgLogo, @NonNull Progress2Binding layoutProgress,
        @NonNull TextIdTextView lblDescription, @NonNull TextIdTextView lblSelectMain, @NonNull TextIdButton cancelButton, @NonNull TextIdButton continueButton, @NonNull ProgressBarBinding progress) {
        this.rootView = rootView;
        this.actionCancel = actionCancel;
        this.actionContinue = actionContinue;
        this.imgLogo = imgLogo;
        this.layoutProgress = layoutProgress;
        this.lblDescription = lblDescription;
        this.lblSelectMain = lblSelectMain;
        this.cancelButton = cancelButton;
        this.continueButton = continueButton;
        this.progress = progress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CancelContinueBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the returned root has no parent to
        // resolve its XML layout parameters against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CancelContinueBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the root by hand afterwards; passing parent
        // still lets the inflater build layout params for the root. When attachToParent is true,
        // parent must not be null, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_stop_sharing_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CancelContinueBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        // A break leaves this block with id still holding the ID that was just searched, so the
        // code after the block can name it. Reaching the return inside the block skips that code
        // entirely.
        missingId: {
            id = R.id.action_cancel;
            // findChildViewById searches every view below rootView but never rootView itself. Its
            // result is generic, so a child with this ID but an incompatible class throws
            // ClassCastException here rather than being reported as missing.
            TextIdButton actionCancel = ViewBindings.findChildViewById(rootView, id);
            if (actionCancel == null) {
                break missingId;
            }

            id = R.id.action_continue;
            TextIdButton actionContinue = ViewBindings.findChildViewById(rootView, id);
            if (actionContinue == null) {
                break missingId;
            }

            id = R.id.img_logo;
            AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.layout_progress;
            // Only presence, not type, is checked here; the view is handed to
            // Progress2Binding.bind, whose exceptions propagate and skip the remaining lookups.
            View layoutProgress = ViewBindings.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }
            Progress2Binding binding_layoutProgress = Progress2Binding.bind(layoutProgress);

            id = R.id.lbl_description;
            TextIdTextView lblDescription = ViewBindings.findChildViewById(rootView, id);
            if (lblDescription == null) {
                break missingId;
            }

            id = R.id.lbl_select_main;
            TextIdTextView lblSelectMain = ViewBindings.findChildViewById(rootView, id);
            if (lblSelectMain == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            TextIdButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.continue_button;
            TextIdButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.progress;
            View progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }
            // This runs only after every sibling lookup has succeeded, so an exception thrown
            // inside ProgressBarBinding.bind means all other required children were present.
            ProgressBarBinding progress = ProgressBarBinding.bind(progressView);

            // The root is cast only at this point. A root that is not a ConstraintLayout throws
            // ClassCastException after all children were found.
            return new CancelContinueBinding((ConstraintLayout) rootView, actionCancel,
                actionContinue, imgLogo, binding_layoutProgress, lblDescription, lblSelectMain, cancelButton, continueButton, progress);
        }
        // Reached only through a break. For example, if action_cancel is absent, id still equals
        // R.id.action_cancel and the message ends with the resource name ":id/action_cancel".
        // getResourceName throws Resources.NotFoundException if the ID has no name in these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
