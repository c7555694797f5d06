/*
 * Binds an activity layout that holds a fragment container, an included toolbar and a progress
 * stepper, and can inflate that layout itself. Both inflate overloads end in bind. bind looks up
 * the children in order and turns the included toolbar into its own nested binding. The root
 * ConstraintLayout serves both as getRoot and as the container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.VirginProgressIndicator;

public final class EligibilityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final FrameLayout containerFragment;
    /**
     * A nested binding built from the included toolbar's root view, so the toolbar's own views are
     * reached through this field.
     */
    @NonNull
    public final ToolbarEditBinding incToolbar;
    @NonNull
    public final VirginProgressIndicator virginStepper;

    private EligibilityBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout containerFragment2, @NonNull ToolbarEditBinding incToolbar2, @NonNull ConstraintLayout container2, @NonNull VirginProgressIndicator virginStepper2) {
        this.rootView = constraintLayout;
        this.containerFragment = containerFragment2;
        this.incToolbar = incToolbar2;
        this.container = container2;
        this.virginStepper = virginStepper2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EligibilityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and detached, so the inflater ignores the layout root's layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EligibilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root itself rather than the parent,
        // while the parent still supplies the layout params. Attaching is then done by hand below.
        View root = inflater.inflate(R.layout.activity_eligibility, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EligibilityBinding bind(@NonNull View rootView2) {
        int i = R.id.container_fragment;
        FrameLayout containerFragment2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, i);
        if (containerFragment2 != null) {
            i = R.id.inc_toolbar;
            View incToolbar2 = ViewBindings.findChildViewById(rootView2, i);
            if (incToolbar2 != null) {
                // Any failure inside the toolbar binding throws from there, before virgin_stepper
                // is checked.
                ToolbarEditBinding bind = ToolbarEditBinding.bind(incToolbar2);
                // No lookup here: the container is the root itself, cast unchecked.
                ConstraintLayout container2 = (ConstraintLayout) rootView2;
                i = R.id.virgin_stepper;
                VirginProgressIndicator virginStepper2 = (VirginProgressIndicator) ViewBindings.findChildViewById(rootView2, i);
                if (virginStepper2 != null) {
                    return new EligibilityBinding(container2, containerFragment2, bind, container2, virginStepper2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
