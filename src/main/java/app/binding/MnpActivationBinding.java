/*
 * Binds an already inflated screen with an image, two labels and two included error-action layouts
 * to typed fields. bind checks each required view in turn and throws at once on the first missing
 * one, naming it. The two included layouts are wrapped by ActionErrorBinding.bind, so their own
 * children are reached through layoutWhatNext and layoutError. The root is cast to
 * NestedScrollView only when the constructor is called, after all lookups succeed.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class MnpActivationBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView root;

    @NonNull
    public final AppCompatImageView imgMnpActivation;

    @NonNull
    public final ActionErrorBinding layoutWhatNext;

    @NonNull
    public final TextIdTextView lblErrorInfo;

    @NonNull
    public final ActionErrorBinding layoutError;

    @NonNull
    public final TextIdTextView lblOops;

    /**
     * layoutError is the last parameter, after lblOops, unlike the field order, so callers must
     * match this list.
     */
    private MnpActivationBinding(
            @NonNull NestedScrollView root,
            @NonNull AppCompatImageView imgMnpActivation,
            @NonNull ActionErrorBinding layoutWhatNext,
            @NonNull TextIdTextView lblErrorInfo,
            @NonNull TextIdTextView lblOops
    , @NonNull ActionErrorBinding layoutError) {
        this.root = root;
        this.imgMnpActivation = imgMnpActivation;
        this.layoutWhatNext = layoutWhatNext;
        this.lblErrorInfo = lblErrorInfo;
        this.lblOops = lblOops;
        this.layoutError = layoutError;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static MnpActivationBinding bind(@NonNull View view) {
        // Each check here throws inline instead of breaking out of a labelled block; id is reused
        // so the message names the view just looked up.
        int id;
        id = R.id.img_mnp_activation;
        AppCompatImageView imgMnpActivation = ViewBindings.findChildViewById(view, id);
        if (imgMnpActivation == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.layout_what_next;
        // The included layout is fetched as a plain View first, so a missing include is reported
        // by its own id before its inner binding is built.
        View layoutWhatNextView = ViewBindings.findChildViewById(view, id);
        if (layoutWhatNextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        ActionErrorBinding layoutWhatNext = ActionErrorBinding.bind(layoutWhatNextView);

        id = R.id.lbl_error_info;
        TextIdTextView lblErrorInfo = ViewBindings.findChildViewById(view, id);
        if (lblErrorInfo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.lbl_oops;
        TextIdTextView lblOops = ViewBindings.findChildViewById(view, id);
        if (lblOops == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // This lookup uses R.id.layout_error directly rather than id, so id keeps the lbl_oops
        // value; the message still names layout_error because the same literal is passed again.
        View layoutErrorView = ViewBindings.findChildViewById(view, R.id.layout_error);
        if (layoutErrorView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layout_error)));
        }
        ActionErrorBinding layoutError = ActionErrorBinding.bind(layoutErrorView);

        return new MnpActivationBinding(
                (NestedScrollView) view,
                imgMnpActivation,
                layoutWhatNext,
                lblErrorInfo,
                lblOops
        , layoutError);
    }
}
