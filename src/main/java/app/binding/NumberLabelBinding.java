/*
 * Binds a FrameLayout root holding one required TextView with ID lbl_number. Because there is only
 * one lookup, bind checks it directly and throws a NullPointerException naming lbl_number if it is
 * absent, with no id tracker.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class NumberLabelBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView lblNumber;

    /**
     * The same object as rootView, because bind passes the root for both; this public field
     * exposes what getRoot also returns.
     */
    @NonNull
    public final FrameLayout frame;

    private NumberLabelBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextView lblNumber,
            @NonNull FrameLayout frame
    ) {
        this.rootView = rootView;
        this.lblNumber = lblNumber;
        this.frame = frame;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NumberLabelBinding bind(@NonNull View rootView) {
        TextView lblNumber = (TextView) ViewBindings.findChildViewById(
                rootView, R.id.lbl_number
        );

        if (lblNumber == null) {
            String missingId = rootView.getResources().getResourceName(R.id.lbl_number);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Both casts apply to one object, so a root that is not a FrameLayout fails here with
        // ClassCastException.
        return new NumberLabelBinding(
                (FrameLayout) rootView,
                lblNumber,
                (FrameLayout) rootView
        );
    }
}
