/*
 * Binds a top-up item row rooted at a ConstraintLayout: an action text, a type label and a price
 * subtitle. bind looks up each id in order and throws NullPointerException naming the first absent
 * one. There is no inflate, so the caller provides the view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.PriceSubtitle;
import sa.dalnevan.vm.view.TextIdTextView;

public final class TopUpItemBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView actionTopUp;

    /**
     * Refers to the same object as root, because bind passes the cast root for both.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextIdTextView lblType;

    @NonNull
    public final PriceSubtitle lblValue;

    @NonNull
    private final ConstraintLayout root;

    private TopUpItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView actionTopUp, @NonNull ConstraintLayout container, @NonNull TextIdTextView lblType, @NonNull PriceSubtitle lblValue) {
        this.root = root;
        this.actionTopUp = actionTopUp;
        this.container = container;
        this.lblType = lblType;
        this.lblValue = lblValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static TopUpItemBinding bind(@NonNull View view) {
        // i carries the id being searched to the shared throw; for example, with lbl_value
        // missing, i is R.id.lbl_value when the message is built.
        int i = R.id.action_top_up;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
        if (appCompatTextView != null) {
            // The cast runs right after action_top_up is found, so a root that is not a
            // ConstraintLayout fails with ClassCastException before lbl_type or lbl_value are
            // searched.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.lbl_type;
            TextIdTextView textIdTextView = (TextIdTextView) ViewBindings.findChildViewById(view, i);
            if (textIdTextView != null) {
                i = R.id.lbl_value;
                PriceSubtitle priceSubtitle = (PriceSubtitle) ViewBindings.findChildViewById(view, i);
                if (priceSubtitle != null) {
                    return new TopUpItemBinding(constraintLayout, appCompatTextView, constraintLayout, textIdTextView, priceSubtitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
