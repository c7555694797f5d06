/*
 * Epoxy carousel laid out as a grid whose span count starts at three and can be changed later,
 * including on a layout manager that already exists.
 */
package sa.dalnevan.vm.ui.base.controllers;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.Carousel;

import org.jetbrains.annotations.NotNull;

public class GridCarousel extends Carousel {
    public GridCarousel(Context context) {
        super(context);
    }

    int spanCount = 3;

    @Override
    @NotNull
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), spanCount);
    }

    public void setCount(int count) {
        // Zero or negative counts fall back to three, so setCount(0) gives three spans and
        // setCount(4) gives four.
        this.spanCount = count <= 0 ? 3 : count;
        if (getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) getLayoutManager()).setSpanCount(spanCount);
        }
    }
}
