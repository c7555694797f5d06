/*
 * Adds the same offset on all four sides of every item, so neighbouring items sit twice that far
 * apart and list edges get it once: a spacing of 8 gives 16 between items and 8 at the edges.
 */
package app.eligibility2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration{
    private int spacing;

    public SpacingItemDecoration(int space){
        spacing = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.top = spacing;
        outRect.bottom = spacing;
    }
}
