// Stand-in for MPAndroidChart (not served by Maven Central): only the members the app's code calls.
// Obfuscated member names are kept as the app's code calls them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.Entry;
import java.util.List;

/** Draws each data set as a polyline through its entries, x and y scaled to the content rectangle. */
public class LineChart extends Chart<m4.g<?>> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawEntries(Canvas canvas, float left, float top, float right, float bottom) {
        List<List<Entry>> sets = entriesBySet();
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (List<Entry> set : sets) for (Entry e : set) {
            minX = Math.min(minX, e.getX()); maxX = Math.max(maxX, e.getX());
            minY = Math.min(minY, e.getY()); maxY = Math.max(maxY, e.getY());
        }
        if (minX > maxX) return;
        float sx = maxX > minX ? (right - left) / (maxX - minX) : 0f;
        float sy = maxY > minY ? (bottom - top) / (maxY - minY) : 0f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        for (int s = 0; s < sets.size(); s++) {
            List<Entry> set = sets.get(s);
            paint.setColor(colorOf(s, 0));
            for (int i = 1; i < set.size(); i++) {
                Entry a = set.get(i - 1), b = set.get(i);
                canvas.drawLine(left + (a.getX() - minX) * sx, bottom - (a.getY() - minY) * sy,
                        left + (b.getX() - minX) * sx, bottom - (b.getY() - minY) * sy, paint);
            }
        }
    }
}
