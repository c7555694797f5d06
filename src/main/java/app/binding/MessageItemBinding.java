/*
 * Binds the list_item_message_assign layout, a LinearLayout root holding one TextView. inflate
 * builds the layout and optionally attaches it, then bind looks up the TextView and throws if it
 * is absent, so labelMessage is never null in a returned instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class MessageItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView labelMessage;

    private MessageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView labelMessage) {
        this.rootView = rootView;
        this.labelMessage = labelMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @SuppressWarnings("unused")
    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the root's layout params here. Attaching happens through addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.list_item_message_assign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.label_message;
            TextView labelMessage = ViewBindings.findChildViewById(rootView, id);
            if (labelMessage == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so the layout must keep that root type or this
            // line throws ClassCastException.
            return new MessageItemBinding((LinearLayout) rootView, labelMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
