package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a storefront card item: the item's root layout, which is also rootLayout.
 */
public final class CardItemBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final ViewGroup rootLayout;

    private CardItemBinding(@NonNull ViewGroup rootView, @NonNull ViewGroup rootLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // rootLayout and the root are the same view; no children are looked up.
        ViewGroup rootLayout = (ViewGroup) rootView;

        return new CardItemBinding((ViewGroup) rootView, rootLayout);
    }
}
