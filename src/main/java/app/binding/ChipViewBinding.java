/*
 * Binds the view_chip layout, exposing its ConstraintLayout root, an image view and a label as
 * final fields. inflate creates the layout, optionally attaches it to the parent and hands the
 * root to bind. bind resolves the two child views by id and throws if either is absent.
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
import sa.dalnevan.vm.view.TextIdTextView;

public final class ChipViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icChip;

    @NonNull
    public final TextIdTextView lblChip;

    @NonNull
    public final ConstraintLayout chipLayout;

    private ChipViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icChip,
            @NonNull TextIdTextView lblChip, @NonNull ConstraintLayout chipLayout) {
        this.rootView = rootView;
        this.icChip = icChip;
        this.lblChip = lblChip;
        this.chipLayout = chipLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChipViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to the explicit addView below, so attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.view_chip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChipViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.ic_chip;
            AppCompatImageView icChip = ViewBindings.findChildViewById(rootView, id);
            if (icChip == null) {
                break missingId;
            }

            id = R.id.lbl_chip;
            TextIdTextView lblChip = ViewBindings.findChildViewById(rootView, id);
            if (lblChip == null) {
                break missingId;
            }

            // chipLayout is not looked up: it is the root itself, so chipLayout and getRoot()
            // return the same object and no id check applies to it.
            ConstraintLayout chipLayout = (ConstraintLayout) rootView;

            return new ChipViewBinding((ConstraintLayout) rootView, icChip, lblChip, chipLayout);
        }
        // For example, if ic_chip is found but lbl_chip is not, id still holds R.id.lbl_chip here,
        // and the message ends with its full resource name in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
