// Stand-in for MPAndroidChart (not served by Maven Central): only the members the app's code calls.
// Obfuscated member names are kept as the app's code calls them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.data.Entry;
import java.util.List;

/**
 * Draws one bar per entry (grouped side by side when there are several data sets), scaled to the largest y;
 * once a renderer is set, the renderer draws the bars in the view port and the x-axis renderer the labels.
 */
public class BarChart extends Chart<m4.a_2> implements BarDataProvider {
    private final l4.XAxis xAxis = new l4.XAxis();
    private final l4.YAxis axisLeft = new l4.YAxis();
    private final l4.YAxis axisRight = new l4.YAxis();
    private int visibleXRange = -1;
    private final Transformer leftTransformer = new Transformer(viewPortHandler);
    private final Transformer rightTransformer = new Transformer(viewPortHandler);
    private BarChartRenderer renderer;
    private u4.m_2 xAxisRenderer;
    private boolean highlightFullBar;
    private boolean drawValueAboveBar = true;
    private boolean drawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public m4.a_2 getBarData() { return data; }

    public void setRenderer(BarChartRenderer renderer) {
        this.renderer = renderer;
        if (renderer != null && data != null) renderer.initBuffers();
    }

    public void setXAxisRenderer(u4.m_2 renderer) { xAxisRenderer = renderer; }

    @Override
    public void setData(m4.a_2 data) {
        super.setData(data);
        if (renderer != null && data != null) renderer.initBuffers();
    }

    @Override
    public Transformer getTransformer(l4.j_2.a_2 axis) { return axis == l4.j_2.a_2.RIGHT ? rightTransformer : leftTransformer; }

    /**
     * Always false in this stub, whereas the library reports whether that axis was set to be
     * inverted.
     */
    @Override
    public boolean isInverted(l4.j_2.a_2 axis) { return false; }

    @Override
    public boolean isDrawBarShadowEnabled() { return drawBarShadow; }

    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }

    @Override
    public boolean isDrawValueAboveBar() { return drawValueAboveBar; }

    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }

    @Override
    public boolean isHighlightFullBarEnabled() { return highlightFullBar; }

    /**
     * Fixed at 100 here, while the library's value starts at 100 but can be changed.
     */
    @Override
    public int getMaxVisibleCount() { return 100; }

    public l4.XAxis getXAxis() { return xAxis; }

    public l4.YAxis getAxisLeft() { return axisLeft; }

    public l4.YAxis getAxisRight() { return axisRight; }

    /** getTransformer(dependency) */
    public Transformer e(l4.j_2.a_2 dependency) { return getTransformer(dependency); }

    public Transformer e(l4.YAxis.AxisDependency dependency) { return dependency == l4.YAxis.AxisDependency.LEFT ? leftTransformer : rightTransformer; }

    /**
     * setFitBars, setDoubleTapToZoomEnabled and setDrawGridBackground ignore their argument in
     * this stub, unlike the library, where they change the bar layout, the zoom gesture and the
     * grid background.
     */
    public void setFitBars(boolean fit) { }

    public void setDoubleTapToZoomEnabled(boolean enabled) { }

    public void setHighlightFullBarEnabled(boolean enabled) { highlightFullBar = enabled; }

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
        // Without a renderer, this stub paints plain proportional rectangles itself. The library
        // always creates its own bar renderer and has no such path.
        if (renderer != null) {
            drawWithRenderers(canvas);
            return;
        }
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

    /** maps the data's x range (or the x axis's minimum and maximum) and y range onto the view port, then renders */
    private void drawWithRenderers(Canvas canvas) {
        float half = data.getBarWidth() / 2f, xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        float yMin = 0f, yMax = 0f;
        for (int i = 0; i < data.g(); i++) {
            com.github.mikephil.charting.interfaces.datasets.IBarDataSet set = data.getDataSetByIndex(i);
            for (int k = 0; k < set.getEntryCount(); k++) {
                BarEntry e = set.getEntryForIndex(k);
                xMin = Math.min(xMin, e.getX() - half);
                xMax = Math.max(xMax, e.getX() + half);
                yMin = Math.min(yMin, e.isStacked() ? -e.getNegativeSum() : e.getY());
                yMax = Math.max(yMax, e.isStacked() ? e.getPositiveSum() : e.getY());
            }
        }
        if (xMin > xMax) return;
        if (!Float.isNaN(xAxis.getAxisMinimum())) xMin = xAxis.getAxisMinimum();
        if (!Float.isNaN(xAxis.getAxisMaximum())) xMax = xAxis.getAxisMaximum();
        if (!Float.isNaN(axisLeft.getAxisMinimum())) yMin = axisLeft.getAxisMinimum();
        if (!Float.isNaN(axisLeft.getAxisMaximum())) yMax = axisLeft.getAxisMaximum();
        if (yMax <= yMin) yMax = yMin + 1f;
        for (Transformer t : new Transformer[] {leftTransformer, rightTransformer}) {
            t.prepareValuePxMatrix(xMin, xMax - xMin, yMax - yMin, yMin);
            t.prepareOffset(false);
        }
        xAxis.n = 0;
        // Labels fall on every whole number between the x bounds here, while the library spaces
        // them from the axis's label count and granularity.
        int count = Math.max(0, (int) Math.floor(xMax) - (int) Math.ceil(xMin) + 1);
        xAxis.l = new float[count];
        xAxis.m = new float[count];
        for (int i = 0; i < count; i++) xAxis.l[i] = xAxis.m[i] = (float) Math.ceil(xMin) + i;
        xAxis.n = count;
        renderer.initBuffers();
        renderer.drawData(canvas);
        renderer.drawValues(canvas);
        if (xAxisRenderer != null) xAxisRenderer.renderAxisLabels(canvas);
    }
}
