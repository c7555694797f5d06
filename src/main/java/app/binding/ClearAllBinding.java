/*
 * Binds a constraint-layout section that holds an image button and a text label. bind looks up
 * both by id and wraps them with the root, throwing if either is absent.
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

public final class ClearAllBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView btnClearAll;
    @NonNull
    public final TextIdTextView lblClear;

    private ClearAllBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView btnClearAll2, @NonNull TextIdTextView lblClear2) {
        this.rootView = constraintLayout;
        this.btnClearAll = btnClearAll2;
        this.lblClear = lblClear2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ClearAllBinding bind(@NonNull View rootView2) {
        // i starts as the button's id. It is overwritten with i2 only when the button was found
        // but the label was not, so the message names whichever lookup failed.
        int i = R.id.btn_clear_all;
        AppCompatImageView btnClearAll2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, i);
        if (btnClearAll2 != null) {
            int i2 = R.id.lbl_clear;
            TextIdTextView lblClear2 = (TextIdTextView) ViewBindings.findChildViewById(rootView2, i2);
            if (lblClear2 != null) {
                // The root is cast unchecked, so a root of another type throws ClassCastException.
                return new ClearAllBinding((ConstraintLayout) rootView2, btnClearAll2, lblClear2);
            }
            i = i2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
