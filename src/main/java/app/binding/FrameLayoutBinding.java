/*
 * Wraps an already inflated FrameLayout together with two progress views found inside it. bind
 * first rejects a null root, then looks up each progress view by ID and throws a
 * NullPointerException naming the first one that is absent. The binding is built only after both
 * lookups succeed.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sa.dalnevan.vm.view.CustomProgressBar;
import sa.friendimobile.vm.R;

public final class FrameLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CustomProgressBar progressBar;

    @NonNull public final ProgressBar progress;

    /**
     * This holds the same object as rootView, because bind assigns the cast root to both fields.
     */
    @NonNull
    public final FrameLayout container;

    private FrameLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull CustomProgressBar progressBar, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.container = container;
        this.progressBar = progressBar;
        this.progress = progress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameLayoutBinding bind(@NonNull View rootView) {
        // The @NonNull annotation does not stop a null argument at run time, so the check is made
        // here explicitly.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast happens before any lookup, so a root of another type fails with
        // ClassCastException even when both children exist.
        FrameLayout container = (FrameLayout) rootView;

        CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.progress_bar)));
        }

        ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.progress)));
        }

        return new FrameLayoutBinding((FrameLayout) rootView, container, progressBar, progress);
    }
}
