/*
 * Binds the activity_fragment_loader layout to typed fields: a frame that holds fragments and a
 * nested toolbar binding. inflate builds the view tree from the layout resource and passes it to
 * bind. bind finds each required child by id and wraps the toolbar child in ToolbarEditBinding. If
 * a child is missing, construction stops with a NullPointerException that names that id.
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

public final class ActivityFragmentLoaderBinding implements ViewBinding {
    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ToolbarEditBinding toolbarLayout;

    private ActivityFragmentLoaderBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout fragmentContainer, @NonNull ToolbarEditBinding toolbarLayout) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ActivityFragmentLoaderBinding bind(@NonNull View view) {
        // i holds the id being searched, so the throw at the end names the first one not found.
        // For example, if container_fragment exists but toolbar_layout does not, i is
        // R.id.toolbar_layout when the message is built.
        int i = R.id.container_fragment;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = R.id.toolbar_layout;
            View findChildViewById = ViewBindings.findChildViewById(view, i);
            if (findChildViewById != null) {
                // The root is cast to ConstraintLayout only after both children are found, so a
                // root of another type fails here with ClassCastException.
                return new ActivityFragmentLoaderBinding((ConstraintLayout) view, frameLayout, ToolbarEditBinding.bind(findChildViewById));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityFragmentLoaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityFragmentLoaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the parent can supply layout params while the addView below
        // does the attaching. When z is true the parent must be non-null, or addView throws
        // NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.activity_fragment_loader, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
