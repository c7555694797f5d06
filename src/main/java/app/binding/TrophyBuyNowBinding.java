/*
 * Binds a trophy buy-now block under a ConstraintLayout root: a text used as a button, a trophy
 * image, a title and a separate container child. bind checks the ids in order and throws
 * NullPointerException for the first absent one. The container check throws its own exception
 * built from R.id.container. The caller provides the view already inflated.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class TrophyBuyNowBinding implements ViewBinding {
    @NonNull
    public final TextIdTextView btnBuyNow;

    /**
     * contentLayout is the root itself, while container is a separate child found by id.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView imgTrophy;

    @NonNull
    public final TextIdTextView lblTitle;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    private final ConstraintLayout root;

    private TrophyBuyNowBinding(@NonNull ConstraintLayout root, @NonNull TextIdTextView btnBuyNow, @NonNull AppCompatImageView imgTrophy, @NonNull TextIdTextView lblTitle, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout container) {
        this.root = root;
        this.btnBuyNow = btnBuyNow;
        this.imgTrophy = imgTrophy;
        this.lblTitle = lblTitle;
        this.contentLayout = contentLayout;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static TrophyBuyNowBinding bind(@NonNull View view) {
        // For example, if img_trophy is absent, i holds R.id.img_trophy and the shared throw at
        // the end names it.
        int i = R.id.btn_buy_now;
        TextIdTextView textIdTextView = (TextIdTextView) ViewBindings.findChildViewById(view, i);
        if (textIdTextView != null) {
            i = R.id.img_trophy;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView != null) {
                i = R.id.lbl_title;
                TextIdTextView textIdTextView2 = (TextIdTextView) ViewBindings.findChildViewById(view, i);
                if (textIdTextView2 != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    // This lookup does not update i. Its failure path builds the message from
                    // R.id.container directly, so the shared throw below never reports this id.
                    ConstraintLayout container = ViewBindings.findChildViewById(view, R.id.container);
                    if (container == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.container)));
                    }

                    // The argument order differs from the field order: the root fills both root
                    // and contentLayout, and the child found by id fills container.
                    return new TrophyBuyNowBinding(constraintLayout, textIdTextView, appCompatImageView, textIdTextView2, constraintLayout, container);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
