/*
 * Binds the views of the activity_mnp layout, including an included toolbar that gets its own
 * ToolbarEditBinding. inflate builds the view tree and passes its root to bind. bind finds a
 * FrameLayout container and two progress indicators by ID, binds the nested toolbar, and reuses
 * the root itself as clContent. A missing child ends bind with a NullPointerException naming that
 * ID; otherwise the private constructor receives all parts.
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

public final class ToolbarStepperBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bind only locates this FrameLayout; placing content into it is left to callers.
     */
    @NonNull
    public final FrameLayout containerFragment;

    @NonNull
    public final ToolbarEditBinding incToolbar;

    /**
     * This holds the root itself, so it is the same object that getRoot() returns.
     */
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final VirginProgressIndicator progressIndicator;

    /**
     * This and progressIndicator are distinct views, found under virgin_stepper and
     * progress_indicator respectively, although both have the same class.
     */
    @NonNull
    public final VirginProgressIndicator virginStepper;

    /**
     * virginStepper comes before progressIndicator here, the reverse of the field order. Both have
     * the same type, so swapping them compiles silently.
     */
    private ToolbarStepperBinding(@NonNull ConstraintLayout rootView,
        @NonNull FrameLayout containerFragment, @NonNull ToolbarEditBinding incToolbar,
        @NonNull ConstraintLayout clContent, @NonNull VirginProgressIndicator virginStepper, @NonNull VirginProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.containerFragment = containerFragment;
        this.incToolbar = incToolbar;
        this.clContent = clContent;
        this.virginStepper = virginStepper;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarStepperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarStepperBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and then added to parent manually. When attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_mnp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarStepperBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        // A break exits this block with id still holding the ID that failed, for the error path
        // after it; a full run returns from inside the block.
        missingId: {
            id = R.id.container_fragment;
            FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
            if (containerFragment == null) {
                break missingId;
            }

            id = R.id.inc_toolbar;
            View incToolbar = ViewBindings.findChildViewById(rootView, id);
            if (incToolbar == null) {
                break missingId;
            }
            // If ToolbarEditBinding.bind throws, for example because a view inside the toolbar is
            // missing, that exception propagates and the remaining lookups do not run.
            ToolbarEditBinding binding_incToolbar = ToolbarEditBinding.bind(incToolbar);

            // The cast sits between lookups: a root that is not a ConstraintLayout throws
            // ClassCastException after the container and toolbar were found, but before the
            // indicators are checked.
            ConstraintLayout clContent = (ConstraintLayout) rootView;

            id = R.id.virgin_stepper;
            VirginProgressIndicator virginStepper = ViewBindings.findChildViewById(rootView, id);
            if (virginStepper == null) {
                break missingId;
            }

            id = R.id.progress_indicator;
            VirginProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            return new ToolbarStepperBinding((ConstraintLayout) rootView, containerFragment,
                binding_incToolbar, clContent, virginStepper, progressIndicator);
        }
        // For example, a missing progress_indicator leaves id equal to R.id.progress_indicator,
        // and the message ends with ":id/progress_indicator".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
