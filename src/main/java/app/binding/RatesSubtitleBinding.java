/*
 * Binds a layout whose root is a ConstraintLayout with a single required TextIdTextView child.
 * bind finds that child by id and throws if it is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class RatesSubtitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextIdTextView subtitleText;

    private RatesSubtitleBinding(@NonNull ConstraintLayout root,
            @NonNull TextIdTextView subtitleText) {
        this.root = root;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RatesSubtitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_rates_subtitle;
            // This is the only lookup, so the id in any missing-view error is always
            // tv_rates_subtitle.
            TextIdTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // A root of any type other than ConstraintLayout fails at this cast with
            // ClassCastException.
            return new RatesSubtitleBinding((ConstraintLayout) rootView, subtitleText);
        }
        // Turns the id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
