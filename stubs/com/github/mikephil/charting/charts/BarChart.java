// Stand-in for MPAndroidChart (not served by Maven Central): only the members the app's code calls.
// Obfuscated member names are kept as the app's code calls them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.Entry;
import java.util.List;

/** Draws one bar per entry (grouped side by side when there are several data sets), scaled to the largest y. */
public class BarChart extends Chart<m4.a_2> {
    private final l4.XAxis xAxis = new l4.XAxis();
    private final l4.YAxis axisLeft = new l4.YAxis();
    private final l4.YAxis axisRight = new l4.YAxis();
    private int visibleXRange = -1;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public m4.a_2 getBarData() { return data; }

    public l4.XAxis getXAxis() { return xAxis; }

    public l4.YAxis getAxisLeft() { return axisLeft; }

    public l4.YAxis getAxisRight() { return axisRight; }

    /** getAxis(dependency) */
    public l4.YAxis e(l4.j_2.a_2 dependency) { return dependency == l4.j_2.a_2.LEFT ? axisLeft : axisRight; }

    public l4.YAxis e(l4.YAxis.AxisDependency dependency) { return dependency == l4.YAxis.AxisDependency.LEFT ? axisLeft : axisRight; }

    public void setFitBars(boolean fit) { }

    public void setDoubleTapToZoomEnabled(boolean enabled) { }

    public void setHighlightFullBarEnabled(boolean enabled) { }

    public void setDrawGridBackground(boolean draw) { }

    /** notifyDataSetChanged */
    public void y() { invalidate(); }

    /** fitScreen(): resets zoom */
    public void H() { invalidate(); }

    /** groupBars(fromX, groupSpace, barSpace) */
    public void a0(float fromX, float groupSpace, float barSpace) { invalidate(); }

    /** setVisibleXRangeMaximum */
    public void W(float range) { visibleXRange = (int) range; invalidate(); }

    @Override
    protected void drawEntries(Canvas canvas, float left, float top, float right, float bottom) {
        List<List<Entry>> sets = entriesBySet();
        float max = 0f;
        int count = 0;
        for (List<Entry> set : sets) {
            count = Math.max(count, set.size());
            for (Entry e : set) max = Math.max(max, e.getY());
        }
        if (count == 0 || max <= 0f) return;
        float slot = (right - left) / count;
        float barWidth = slot * 0.8f / sets.size();
        paint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < sets.size(); s++) {
            List<Entry> set = sets.get(s);
            for (int i = 0; i < set.size(); i++) {
                float y = Math.max(0f, set.get(i).getY());
                float x0 = left + i * slot + slot * 0.1f + s * barWidth;
                paint.setColor(colorOf(s, i));
                canvas.drawRect(x0, bottom - (bottom - top) * y / max, x0 + barWidth, bottom, paint);
            }
        }
    }
}
