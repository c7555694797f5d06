/*
 * Binds a layout whose root is a LinearLayout and which holds a FrameLayout with the
 * container_fragment id. A caller can inflate the layout through the two inflate overloads, or
 * wrap an existing view with bind. Each inflate overload ends by calling bind, so both paths go
 * through the same lookup and checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class EditFamilySimBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * The same object as root, because bind takes it from the cast rootView and not from a lookup.
     */
    @NonNull
    public final LinearLayout contentView;

    private EditFamilySimBinding(@NonNull LinearLayout root,
            @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout contentView) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
        this.contentView = contentView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static EditFamilySimBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditFamilySimBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root and not the parent. The
        // parent is still passed in, so the root gets layout params that suit that parent.
        View root = inflater.inflate(R.layout.activity_edit_family_sim, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditFamilySimBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.container_fragment;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // The root itself needs no lookup, so this step never takes the missing-view path. A
            // root that is not a LinearLayout throws ClassCastException here.
            LinearLayout contentView = (LinearLayout) rootView;

            return new EditFamilySimBinding((LinearLayout) rootView, fragmentContainer, contentView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
