// Stand-in for DecoView (not served by Maven Central): only the members the app's code calls (d = deleteAll).
package com.hookedonplay.decoviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

/** Draws its series as arcs from the top (drawn in the order added), each swept in proportion to its value. */
public class DecoView extends View {
    private final List<w9.g> series = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public DecoView(Context context) {
        this(context, null);
    }

    public DecoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** adds a series; returns its index */
    public int addSeries(w9.g item) {
        series.add(item);
        invalidate();
        return series.size() - 1;
    }

    /** addSeries under the name the app's dashboard calls */
    public int addItem(w9.g item) {
        return addSeries(item);
    }

    /** deleteAll */
    public void d() {
        series.clear();
        invalidate();
    }

    public int getSeriesCount() { return series.size(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) return;
        float stroke = size * 0.08f;
        paint.setStrokeWidth(stroke);
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f + stroke / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f + stroke / 2f;
        box.set(left, top, left + size - stroke, top + size - stroke);
        for (w9.g s : series) {
            if (!s.getInitialVisibility() && s.getInitialValue() <= s.getMinValue()) continue;
            float range = s.getMaxValue() - s.getMinValue();
            if (range <= 0f) continue;
            float fraction = Math.max(0f, Math.min(1f, (s.getInitialValue() - s.getMinValue()) / range));
            paint.setColor(s.getColor());
            paint.setStrokeCap(s.getRoundCap() ? Paint.Cap.ROUND : Paint.Cap.BUTT);
            canvas.drawArc(box, -90f, 360f * fraction, false, paint);
        }
    }
}
