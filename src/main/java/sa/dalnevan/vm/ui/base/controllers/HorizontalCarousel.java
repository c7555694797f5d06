/*
 * Epoxy carousel that lays its items out in one horizontal row and snaps the first visible item to
 * the start edge after a scroll.
 */
package sa.dalnevan.vm.ui.base.controllers;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.airbnb.epoxy.Carousel;

public class HorizontalCarousel extends Carousel {

    /**
     * One static factory serves every instance, but each call builds a new SnapHelper, since a
     * snap helper attaches to a single RecyclerView.
     */
    private static Carousel.SnapHelperFactory snapHelperFactory = new Carousel.SnapHelperFactory() {
        @NonNull
        @Override
        public SnapHelper buildSnapHelper(Context context) {
            return new com.github.rubensousa.gravitysnaphelper.GravitySnapHelper(Gravity.START);
        }
    };

    public HorizontalCarousel(Context context) {
        super(context);
    }

    @NonNull
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // The layout is not reversed, so the first item sits at the start edge.
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    protected SnapHelperFactory getSnapHelperFactory() {
        return snapHelperFactory;
    }
}
