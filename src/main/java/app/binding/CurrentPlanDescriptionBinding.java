/*
 * Binds an already inflated plan description layout to typed fields. bind casts the given root to
 * ConstraintLayout, looks up the text label and the container among its descendants, and throws
 * naming the first missing id. The object only holds references, and there is no inflate here, so
 * callers must supply the inflated view themselves.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class CurrentPlanDescriptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Same ConstraintLayout as root, because bind passes the cast rootView for both, so this is a
     * public alias of the private root field.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ConstraintLayout layoutContainer;

    @NonNull
    public final TextIdTextView lblCurrentPlanDescription;

    private CurrentPlanDescriptionBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout layout,
            @NonNull TextIdTextView lblCurrentPlanDescription, @NonNull ConstraintLayout layoutContainer) {
        this.root = root;
        this.layout = layout;
        this.lblCurrentPlanDescription = lblCurrentPlanDescription;
        this.layoutContainer = layoutContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CurrentPlanDescriptionBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root of another type fails with
        // ClassCastException before a missing child can be reported.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        TextIdTextView lblCurrentPlanDescription = ViewBindings.findChildViewById(
                rootView, R.id.current_plan_description_text);
        if (lblCurrentPlanDescription == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(
                            R.id.current_plan_description_text));
        }
        ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, R.id.layout_container);
        if (layoutContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layout_container)));
        }

        return new CurrentPlanDescriptionBinding(layout, layout, lblCurrentPlanDescription, layoutContainer);
    }
}
