/*
 * Custom RecyclerView layout that places children itself on each layout pass. Only positions 0 to
 * 2 and any child whose id is root_toggle are added; other positions are fetched from the recycler
 * but not attached. stackOffset carries the bottom edge of the last stacked item to the toggle, so
 * the toggle lands below the stack only when it comes after the stacked items in adapter order.
 */
package sa.dalnevan.vm.ui.base.controllers;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import sa.friendimobile.vm.R;

/**
 * Lays out the first three items as an overlapping stack and places the toggle item
 * directly below the last stacked item.
 */
public class StackLayoutManager extends RecyclerView.LayoutManager {

    private int stackOffset = 0;
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
        requestSimpleAnimationsInNextLayout();
        if (!isAutoMeasureEnabled()) {
            int width = getWidth();
            int height = getHeight();
            setMeasuredDimension(width, height);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items every view is removed and recycled, and stackOffset keeps its previous
        // value.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        // Scrapping first lets each pass rebuild the children from scratch in adapter order.
        detachAndScrapAttachedViews(recycler);
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);

            if (i < 3 || child.getId() == R.id.root_toggle) {

                addView(child);
                measureChildWithMargins(child, 0, 0);

                RecyclerView.LayoutParams marginLayoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

                int x = marginLayoutParams.getMarginStart();
                int y;
                if(child.getId() == R.id.root_toggle){
                    y=stackOffset;
                } else {
                    // Each stacked item moves down by 20% of its own height per index: with a 100
                    // px item and no top margin, items 0, 1 and 2 start at 0, 20 and 40, and
                    // stackOffset ends at 140.
                    y = marginLayoutParams.topMargin + (int) (child.getMeasuredHeight() * i * 0.2);
                    stackOffset = child.getMeasuredHeight()+y;
                }

                int right = child.getMeasuredWidth() + marginLayoutParams.getMarginEnd();
                int bottom = y + child.getMeasuredHeight();
                layoutDecorated(child, x, y, right, bottom);
                // Elevation 4 - i puts item 0 on top at 4, then 3 and 2, so earlier items cover
                // later ones; the toggle gets 4 minus its own position.
                ViewCompat.setElevation(child, 4 - i);
            }
        }
    }
}
