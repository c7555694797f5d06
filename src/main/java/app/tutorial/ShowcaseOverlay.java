/*
 * A full-screen view that fills its whole canvas with a translucent tint, then has each added hole
 * shape draw itself on top, in the order the holes were added.
 */
package app.tutorial;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.tutorial.hole.HoleRect;
import app.tutorial.hole.HoleShape;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.ColorUtils;

class ShowcaseOverlay extends View {

    private int backgroundColor;
    private List<HoleShape> holes;

    public ShowcaseOverlay(Context context) {
        super(context);
        init();
    }

    private void init() {
        backgroundColor = ColorUtils.withAlpha(ContextCompat.getColor(getContext(), R.color.bg_wallet), .8f);
        holes = new ArrayList<>();
        setDrawingCacheEnabled(true);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Adding a hole does not redraw the view; the caller must invalidate it afterwards, as the
     * showcase does with postInvalidate.
     */
    public void addHole(HoleRect holeRect) {
        holes.add(holeRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        for (HoleShape holeShape : holes) {
            holeShape.draw(canvas);
        }
    }
}
