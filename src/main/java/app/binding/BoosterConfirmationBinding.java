/*
 * Binds the fragment_booster_confirmation layout: two buttons, two images and four text labels,
 * all found under a ConstraintLayout root. bind checks each id in a fixed order and stops at the
 * first absent one, throwing NullPointerException with its resource name. inflate creates the tree
 * from the layout and hands it to bind. The root view is stored twice, as root and as container,
 * so both fields refer to one object.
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

public final class BoosterConfirmationBinding implements ViewBinding {
    @NonNull
    public final TextIdButton btnClose;

    @NonNull
    public final TextIdButton btnUpdate;

    /**
     * container is the same ConstraintLayout as root, not a separate child, because bind passes
     * one object for both.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView imgFunFact;

    @NonNull
    public final AppCompatImageView ivImage;

    @NonNull
    public final TextIdTextView lblFunFactInfo;

    @NonNull
    public final TextIdTextView lblFunFactTitle;

    @NonNull
    public final TextIdTextView lblInfo;

    @NonNull
    public final TextIdTextView lblPriceInfo;

    @NonNull
    private final ConstraintLayout root;

    private BoosterConfirmationBinding(@NonNull ConstraintLayout root, @NonNull TextIdButton btnClose, @NonNull TextIdButton btnUpdate, @NonNull AppCompatImageView imgFunFact, @NonNull AppCompatImageView ivImage, @NonNull TextIdTextView lblFunFactInfo, @NonNull TextIdTextView lblFunFactTitle, @NonNull TextIdTextView lblInfo, @NonNull TextIdTextView lblPriceInfo, @NonNull ConstraintLayout container) {
        this.root = root;
        this.btnClose = btnClose;
        this.btnUpdate = btnUpdate;
        this.imgFunFact = imgFunFact;
        this.ivImage = ivImage;
        this.lblFunFactInfo = lblFunFactInfo;
        this.lblFunFactTitle = lblFunFactTitle;
        this.lblInfo = lblInfo;
        this.lblPriceInfo = lblPriceInfo;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static BoosterConfirmationBinding bind(@NonNull View view) {
        // Lookups run in the order btn_close, btn_update, img_fun_fact, iv_image, then the four
        // labels. i is reassigned before each one, so if iv_image is missing the exception names
        // iv_image even though the earlier views were found.
        int i = R.id.btn_close;
        TextIdButton textIdButton = (TextIdButton) ViewBindings.findChildViewById(view, i);
        if (textIdButton != null) {
            i = R.id.btn_update;
            TextIdButton textIdButton2 = (TextIdButton) ViewBindings.findChildViewById(view, i);
            if (textIdButton2 != null) {
                i = R.id.img_fun_fact;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (appCompatImageView != null) {
                    i = R.id.iv_image;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                    if (appCompatImageView2 != null) {
                        i = R.id.lbl_fun_fact_info;
                        TextIdTextView textIdTextView = (TextIdTextView) ViewBindings.findChildViewById(view, i);
                        if (textIdTextView != null) {
                            i = R.id.lbl_fun_fact_title;
                            TextIdTextView textIdTextView2 = (TextIdTextView) ViewBindings.findChildViewById(view, i);
                            if (textIdTextView2 != null) {
                                i = R.id.lbl_info;
                                TextIdTextView textIdTextView3 = (TextIdTextView) ViewBindings.findChildViewById(view, i);
                                if (textIdTextView3 != null) {
                                    i = R.id.lbl_price_info;
                                    TextIdTextView textIdTextView4 = (TextIdTextView) ViewBindings.findChildViewById(view, i);
                                    if (textIdTextView4 != null) {
                                        // The cast runs only after all eight children are present,
                                        // so a root that is not a ConstraintLayout throws
                                        // ClassCastException rather than the missing-view error.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                        return new BoosterConfirmationBinding(constraintLayout, textIdButton, textIdButton2, appCompatImageView, appCompatImageView2, textIdTextView, textIdTextView2, textIdTextView3, textIdTextView4, constraintLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static BoosterConfirmationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and stays
        // detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BoosterConfirmationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The inflater is told not to attach. When z is true the parent is required, since calling
        // addView on a null viewGroup throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.fragment_booster_confirmation, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
