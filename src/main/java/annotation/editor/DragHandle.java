/*
 * Draws a circular drag handle, filled in a chosen color with a white outline, and tests whether a
 * touch lands within a larger circle around it.
 */
package annotation.editor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

public class DragHandle {
    private PointF position = new PointF();
    private int color;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setPosition(float x, float y) {
        position = new PointF(x, y);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void draw(Canvas canvas) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        // Fill and outline share one Paint, so color and style are reset before each circle; the
        // outline is drawn second so it sits on top.
        canvas.drawCircle(position.x, position.y, 12, paint);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawCircle(position.x, position.y, 12, paint);
    }

    public boolean isTouching(PointF touchPoint) {
        // Touch area is a circle of radius 42 around the handle (42 * 42 = 1764)
        return (
                (position.x - touchPoint.x) * (position.x - touchPoint.x)
                        + (position.y - touchPoint.y) * (position.y - touchPoint.y)
        ) <= 1764;
    }

    /**
     * Keeps the given PointF object itself, unlike the float overload, which makes a new one.
     */
    public void setPosition(PointF position) {
        this.position = position;
    }
}
