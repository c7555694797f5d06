package app.tutorial.hole;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * A rectangular hole at x, y (top left) of width w and height h; rounded corners when set.
 */
public class HoleRect extends HoleShape {

    private final RectF rect;
    private boolean rounded;

    public HoleRect(int x, int y, int w, int h) {
        rect = new RectF(x, y, x + w, y + h);
    }

    public void setRounded(boolean rounded) {
        this.rounded = rounded;
    }

    @Override
    public void draw(Canvas canvas) {
        if (rounded) {
            // The corner radius is half the shorter side, so a square hole becomes a circle.
            float radius = Math.min(rect.width(), rect.height()) / 2f;
            canvas.drawRoundRect(rect, radius, radius, paint);
        } else {
            canvas.drawRect(rect, paint);
        }
    }
}
