/*
 * Epoxy carousel that stacks its items from top to bottom in a vertical linear layout; all other
 * behaviour, snapping included, comes from the base Carousel.
 */
package sa.dalnevan.vm.ui.base.controllers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.Carousel;

public class VerticalCarousel extends Carousel {

    public VerticalCarousel(Context context) {
        super(context);
    }

    @NonNull
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Not reversed, so the first item is at the top.
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }
}
