/*
 * Draws a list divider from the shape_list_divider drawable under each visible item of a
 * RecyclerView, inset by start and end paddings given in dp. The constructor converts the paddings
 * to pixels once, and onDraw applies them to the sides that match the layout direction.
 */
package sa.dalnevan.vm.ui.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.DeviceUtils;
import sa.dalnevan.vm.util.DimensionUtils;

public class ListDividerDecoration extends DividerItemDecoration {

    /**
     * Stored in pixels, converted from the dp values passed to the constructor.
     */
    private int startPadding;
    private int endPadding;

    public ListDividerDecoration(Context context, int orientation, int startPadding, int endPadding) {

        super(context, orientation);

        Drawable divider = ContextCompat.getDrawable(context, R.drawable.shape_list_divider);

        // If the drawable cannot be loaded, the default divider from DividerItemDecoration is
        // kept.
        if (divider != null) {
            setDrawable(divider);
        }

        this.startPadding = DimensionUtils.dpToPx(context, startPadding);
        this.endPadding = DimensionUtils.dpToPx(context, endPadding);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // Start and end insets swap sides in right-to-left layouts
        final int left = parent.getPaddingLeft() + (DeviceUtils.isRtl() ? endPadding : startPadding);
        final int right = parent.getWidth() - (DeviceUtils.isRtl() ? startPadding : endPadding);

        final int childCount = parent.getChildCount();

        // The loop stops at childCount - 1, so the last visible child gets no divider. With 4
        // children, dividers are drawn under indices 0 to 2.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            if (getDrawable() != null) {

                // Each divider starts just below the child's bottom margin and is as tall as the
                // drawable's intrinsic height.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + getDrawable().getIntrinsicHeight();

                getDrawable().setBounds(left, top, right, bottom);
                getDrawable().draw(c);
            }
        }
    }
}
