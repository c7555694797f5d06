/*
 * Draws one frame of a reveal animation as a rounded rectangle that grows from a point to the size
 * of the starting view. The view's size and a card corner radius are read at construction. The
 * reveal runs for 200 ms on a decelerating curve.
 */
package ui.reveal;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import reveal.Shape;

import sa.dalnevan.vm.chat.R;

public class RoundRectRevealEffect implements Shape {

    private int height;
    private int width;
    float cornerRadius;


    public RoundRectRevealEffect(View startView) {
        // With a null view, the size and radius stay 0, so each frame draws a zero-size rectangle.
        if (startView == null) return;
        height = startView.getHeight();
        width = startView.getWidth();
        cornerRadius = startView.getContext().getResources().getDimension(R.dimen.card_corner_radius);
    }

    @NotNull
    @Override
    public TimeInterpolator getInterpolator() {
        return new DecelerateInterpolator(2f);
    }

    @Override
    public void draw(Canvas canvas, PointF point, float progress, Paint paint) {
        // Half sizes use integer division before scaling: a 101 px wide view gives 50, so at
        // progress 0.5 the rectangle spans 25 px on each side of the point.
        float width = this.width / 2 * progress;
        float height = this.height / 2 * progress;
        float centerX = point.x;
        float centerY = point.y;
        RectF rect = new RectF();
        rect.set(centerX - width, centerY - height, centerX + width, centerY + height);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    @Override
    public long getDuration() {
        return TimeUnit.MILLISECONDS.toMillis(200);
    }
}
