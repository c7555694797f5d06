/*
 * Epoxy carousel that arranges its items in a grid of exactly two spans in place of the default
 * layout manager, with no way to change the count later.
 */
package sa.dalnevan.vm.ui.base.controllers;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.Carousel;

import org.jetbrains.annotations.NotNull;

public class TwoColumnCarousel extends Carousel {
    public TwoColumnCarousel(Context context) {
        super(context);
    }

    @Override
    @NotNull
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }
}
