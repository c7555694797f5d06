/*
 * Binds the refer-a-friend layout: a ConstraintLayout root holding a FrameLayout container and a
 * nested toolbar layout. The class can inflate that layout and then bind it, or bind a root that
 * is already inflated. The nested toolbar is wrapped in its own ToolbarBinding, so its children
 * are reached through that object.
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

public final class ReferFriendBinding implements ViewBinding {

    @NonNull private final ConstraintLayout root;

    @NonNull public final FrameLayout containerFragment;

    @NonNull public final ToolbarBinding toolbar;

    private ReferFriendBinding(@NonNull ConstraintLayout root,
            @NonNull FrameLayout containerFragment, @NonNull ToolbarBinding toolbar) {
        this.root = root;
        this.containerFragment = containerFragment;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ReferFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent-derived layout params and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReferFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root rather than the parent, and
        // bind needs that root. The parent, if any, still supplies layout params, and attachment
        // is done by hand below. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_refer_a_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReferFriendBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.container_fragment;
            FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
            if (containerFragment == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar view is passed to ToolbarBinding.bind rather than stored directly, so
            // the toolbar field exposes that layout's own binding.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            return new ReferFriendBinding((ConstraintLayout) rootView, containerFragment,
                    binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
