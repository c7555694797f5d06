/*
 * Wraps an already inflated FrameLayout and its four required children, each found by id beneath
 * that root. bind is the only way to build an instance. It casts the root, looks up each child in
 * turn, and either passes them all to the private constructor or throws a NullPointerException
 * naming the first id it could not find. root and container end up holding the same FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.CustomProgressBar;

public final class Progress2Binding implements ViewBinding {

    /**
     * Public here and also returned by getRoot(), so callers can reach the root either way.
     */
    @NonNull public final FrameLayout root;

    @NonNull public final FrameLayout container;

    @NonNull public final View loadingView;

    @NonNull public final ProgressBar progress;

    /**
     * Bound from progress_bar, while progressView comes from progress_indicator, although both are
     * CustomProgressBar.
     */
    @NonNull public final CustomProgressBar progressBar;

    @NonNull public final CustomProgressBar progressView;

    /**
     * Parameter order differs from field order: progressView comes third and progressBar comes
     * last. Both are CustomProgressBar, so swapping them would compile but bind the wrong views.
     */
    private Progress2Binding(@NonNull FrameLayout root, @NonNull FrameLayout container,
            @NonNull CustomProgressBar progressView, @NonNull View loadingView, @NonNull ProgressBar progress, @NonNull CustomProgressBar progressBar) {
        this.root = root;
        this.container = container;
        this.progressView = progressView;
        this.loadingView = loadingView;
        this.progress = progress;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static Progress2Binding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a FrameLayout throws
        // ClassCastException even when progress_indicator is present. container and root end up as
        // the same view.
        FrameLayout container = (FrameLayout) rootView;

        int id;
        // Lookups run in the order progress_indicator, loading_view, progress, progress_bar. The
        // first null ends the block with id still naming that view.
        missingId: {
            id = R.id.progress_indicator;
            CustomProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.loading_view;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new Progress2Binding((FrameLayout) rootView, container, progressView, loadingView, progress, progressBar);
        }
        // Reached only through a break, so id is the first absent view in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
