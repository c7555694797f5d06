// Stand-in for MPAndroidChart (not served by Maven Central): only the members the app's code calls.
// Obfuscated member names are kept as the app's code calls them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.Entry;
import java.util.List;

/** Draws the first data set's entries as slices in proportion to their values, with its slice space between them and an optional hole. */
public class PieChart extends Chart<m4.g<?>> {
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private boolean drawCenterText = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }

    public boolean isUsePercentValuesEnabled() { return usePercentValues; }

    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }

    public void setHoleRadius(float percent) { holeRadiusPercent = percent; }

    public void setHoleColor(int color) { holeColor = color; }

    /**
     * Ignored, as is the alpha setter below; MPAndroidChart draws a translucent ring around the
     * hole, but drawEntries here draws none, so the stored transparentCircleRadius has no effect.
     */
    public void setTransparentCircleColor(int color) { }

    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }

    public void setTransparentCircleAlpha(int alpha) { }

    /**
     * Only stored: drawEntries draws no centre text, unlike MPAndroidChart.
     */
    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }

    public void setRotationAngle(float angle) { rotationAngle = angle; }

    /**
     * Ignored in this stub, whereas MPAndroidChart allows or blocks turning the pie by touch.
     */
    public void setRotationEnabled(boolean enabled) { }

    public void redraw() { invalidate(); }

    /** isUsePercentValuesEnabled */
    public boolean R() { return usePercentValues; }

    @Override
    protected void drawEntries(Canvas canvas, float left, float top, float right, float bottom) {
        List<List<Entry>> sets = entriesBySet();
        if (sets.isEmpty()) return;
        List<Entry> set = sets.get(0);
        float total = 0f;
        for (Entry e : set) total += Math.max(0f, e.getY());
        if (total <= 0f) return;
        float size = Math.min(right - left, bottom - top);
        float cx = (left + right) / 2f, cy = (top + bottom) / 2f;
        RectF box = new RectF(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        // the data set's slice space (q4.h P, in dp) leaves a gap between slices
        float space = set.size() > 1 && data.f(0) instanceof q4.h ? ((q4.h) data.f(0)).P() * getResources().getDisplayMetrics().density : 0f;
        float gap = (float) Math.toDegrees(space / (size / 2f));
        for (int i = 0; i < set.size(); i++) {
            float sweep = 360f * Math.max(0f, set.get(i).getY()) / total;
            paint.setColor(colorOf(0, i));
            canvas.drawArc(box, angle + gap / 2f, Math.max(0f, sweep - gap), true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, size / 2f * holeRadiusPercent / 100f, paint);
        }
    }
}
