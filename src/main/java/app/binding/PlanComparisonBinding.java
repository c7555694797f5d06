/*
 * Binds a section made of two description labels and a guideline. bind casts the root first, then
 * looks up three required children in order. It stops at the first missing one and names its id in
 * a NullPointerException.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PlanComparisonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextIdTextView currentPlanDescription;
    @NonNull
    public final Guideline guideline;
    /**
     * Same object as rootView; no separate view is looked up for it.
     */
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final TextIdTextView newPlanDescription;

    private PlanComparisonBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout layout2, @NonNull TextIdTextView currentPlanDescriptionText2, @NonNull Guideline guideline2, @NonNull TextIdTextView newPlanDescriptionText2) {
        this.rootView = constraintLayout;
        this.layout = layout2;
        this.currentPlanDescription = currentPlanDescriptionText2;
        this.guideline = guideline2;
        this.newPlanDescription = newPlanDescriptionText2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PlanComparisonBinding bind(@NonNull View rootView2) {
        // The cast happens before any lookup, so a root of the wrong type throws
        // ClassCastException even when children are missing.
        ConstraintLayout layout2 = (ConstraintLayout) rootView2;
        // Overwritten before each lookup. A missing guideline, for instance, leaves i at
        // R.id.guideline for the message.
        int i = R.id.current_plan_description_text;
        TextIdTextView currentPlanDescriptionText2 = (TextIdTextView) ViewBindings.findChildViewById(rootView2, i);
        if (currentPlanDescriptionText2 != null) {
            i = R.id.guideline;
            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView2, i);
            if (guideline2 != null) {
                i = R.id.new_plan_description_text;
                TextIdTextView newPlanDescriptionText2 = (TextIdTextView) ViewBindings.findChildViewById(rootView2, i);
                if (newPlanDescriptionText2 != null) {
                    // layout2 fills both the root and the layout field.
                    return new PlanComparisonBinding(layout2, layout2, currentPlanDescriptionText2, guideline2, newPlanDescriptionText2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
