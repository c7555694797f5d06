/*
 * Binds the activity_update_citraid layout, which holds a FrameLayout container and an included
 * toolbar, to typed fields. inflate builds the tree unattached, adds it to the parent on request,
 * and passes the root to bind. bind finds both children by ID and throws with the name of
 * whichever is missing.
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

public final class ActivityUpdateCitraidBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout containerFragment;

    @NonNull
    public final ToolbarBinding toolbar;

    private ActivityUpdateCitraidBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull FrameLayout containerFragment,
                                          @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.containerFragment = containerFragment;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUpdateCitraidBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUpdateCitraidBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added afterwards, so the returned root is this
        // layout's own view rather than the parent.
        View root = inflater.inflate(sa.friendimobile.vm.R.layout.activity_update_citraid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpdateCitraidBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = sa.friendimobile.vm.R.id.container_fragment;
            FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
            if (containerFragment == null) {
                break missingId;
            }

            id = sa.friendimobile.vm.R.id.toolbar;
            // The toolbar is an included layout. It is found as a plain View and wrapped by
            // ToolbarBinding.bind only after the null check.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // The cast requires the layout's top element to be a ConstraintLayout.
            return new ActivityUpdateCitraidBinding((ConstraintLayout) rootView, containerFragment,
                    binding_toolbar);
        }
        // id still holds the ID whose lookup failed, so the message names either
        // container_fragment or toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
