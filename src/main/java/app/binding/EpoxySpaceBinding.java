/*
 * Wraps a constraint-layout root with no child views; bind only checks for null and casts.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EpoxySpaceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private EpoxySpaceBinding(@NonNull ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EpoxySpaceBinding bind(@NonNull View rootView2) {
        // An explicit check despite the annotation, which is not enforced at runtime. The message
        // names the parameter rather than a view id.
        if (rootView2 != null) {
            return new EpoxySpaceBinding((ConstraintLayout) rootView2);
        }
        throw new NullPointerException("rootView");
    }
}
