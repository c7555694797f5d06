/*
 * Binds a row layout rooted at a ConstraintLayout to its type label, last-used label and an
 * auto-scrolling value view. Only bind is offered, so the root must already be inflated. It checks
 * the three children in order and throws naming the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.autoscrollingtextview.AutoScrollingTextView;

public final class UsageRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView lblType;

    @NonNull
    public final TextView lblUsedLast;

    /**
     * Unlike the two plain TextView labels, the value is an AutoScrollingTextView, so the view at
     * lbl_value must be of that class or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final AutoScrollingTextView lblValue;

    private UsageRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView lblType,
                            @NonNull TextView lblUsedLast, @NonNull AutoScrollingTextView lblValue) {
        this.rootView = rootView;
        this.lblType = lblType;
        this.lblUsedLast = lblUsedLast;
        this.lblValue = lblValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UsageRowBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.lbl_type;
            TextView lblType = ViewBindings.findChildViewById(rootView, id);
            if (lblType == null) {
                break missingId;
            }

            id = R.id.lbl_used_last;
            TextView lblUsedLast = ViewBindings.findChildViewById(rootView, id);
            if (lblUsedLast == null) {
                break missingId;
            }

            id = R.id.lbl_value;
            AutoScrollingTextView lblValue = ViewBindings.findChildViewById(rootView, id);
            if (lblValue == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout for this cast to succeed.
            return new UsageRowBinding((ConstraintLayout) rootView, lblType, lblUsedLast, lblValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
