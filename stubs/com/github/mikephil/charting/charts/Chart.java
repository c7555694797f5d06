// Stand-in for MPAndroidChart (not served by Maven Central): only the members the app's code calls.
// Obfuscated member names are kept as the app's code calls them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.data.Entry;
import java.util.ArrayList;
import java.util.List;

/** A view that draws the entries of its data (see drawEntries in each chart type), or its no-data text. */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class Chart<D extends m4.g<?>> extends View {
    protected D data;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private final l4.e_2 legend = new l4.e_2();
    private final l4.c_2 description = new l4.c_2();
    private l4.h marker;
    protected final app.chart.transform.ViewPortHandler viewPortHandler = new app.chart.transform.ViewPortHandler();
    protected final chart.animation.ChartAnimator animator = new chart.animation.ChartAnimator(a -> postInvalidate());
    protected float extraLeft, extraTop, extraRight, extraBottom;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(D data) {
        this.data = data;
        invalidate();
    }

    public D getData() { return data; }

    /** clear(): drops the data */
    public void j() {
        data = null;
        invalidate();
    }

    /** clearValues() */
    public void k() {
        // Only redraws in this stub, whereas MPAndroidChart's clearValues first empties the values
        // of the chart's data sets.
        invalidate();
    }

    public void notifyDataSetChanged() {
        // Only redraws here, whereas MPAndroidChart's chart types recompute their value ranges and
        // offsets from the data.
        invalidate();
    }

    public void setNoDataText(String text) { noDataText = text; }

    public void setNoDataTextColor(int color) { noDataTextColor = color; }

    public l4.e_2 getLegend() { return legend; }

    public l4.c_2 getDescription() { return description; }

    public void setMarker(l4.h marker) {
        this.marker = marker;
        if (marker != null) marker.setChartView(this);
    }

    public l4.h getMarker() { return marker; }

    public chart.animation.ChartAnimator getAnimator() { return animator; }

    /** the content rectangle inside the padding and extra offsets */
    public app.chart.transform.ViewPortHandler getViewPortHandler() { return viewPortHandler; }

    private void updateViewPort() {
        viewPortHandler.setChartDimens(getWidth(), getHeight());
        viewPortHandler.restrainViewPort(getPaddingLeft() + extraLeft, getPaddingTop() + extraTop,
                getPaddingRight() + extraRight, getPaddingBottom() + extraBottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateViewPort();
    }

    public void setExtraLeftOffset(float offset) { extraLeft = offset; }

    public void setExtraTopOffset(float offset) { extraTop = offset; }

    public void setExtraRightOffset(float offset) { extraRight = offset; }

    public void setExtraBottomOffset(float offset) { extraBottom = offset; }

    /** setExtraOffsets(left, top, right, bottom) */
    public void z(float left, float top, float right, float bottom) {
        extraLeft = left; extraTop = top; extraRight = right; extraBottom = bottom;
    }

    // Ignored in this stub, whereas MPAndroidChart keeps the coefficient for slowing a fling drag.
    public void setDragDecelerationFrictionCoef(float coef) { }

    // Ignored in this stub, whereas MPAndroidChart turns highlighting a value by tap on or off.
    public void setHighlightPerTapEnabled(boolean enabled) { }

    /** animateY(durationMillis) */
    public void g(int durationMillis) { invalidate(); }

    /** animateY(durationMillis, easing) */
    public void h(int durationMillis, Object easing) { invalidate(); }

    /** highlightValues(null) and the like: redraws */
    public void s(Object highlights) { invalidate(); }

    /** the entries of every data set, in order */
    protected List<List<Entry>> entriesBySet() {
        List<List<Entry>> out = new ArrayList<>();
        if (data == null) return out;
        for (int i = 0; i < data.g(); i++) {
            q4.i_2 set = data.f(i);
            List<Entry> list = new ArrayList<>();
            for (int k = 0; k < set.A0(); k++) list.add((Entry) set.s(k));
            out.add(list);
        }
        return out;
    }

    protected int colorOf(int setIndex, int entryIndex) {
        q4.i_2 set = data.f(setIndex);
        return set.getColor(data.g() > 1 ? 0 : entryIndex);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.g() == 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(noDataTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(12f * getResources().getDisplayMetrics().density);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        updateViewPort();
        float left = getPaddingLeft() + extraLeft, top = getPaddingTop() + extraTop;
        float right = getWidth() - getPaddingRight() - extraRight, bottom = getHeight() - getPaddingBottom() - extraBottom;
        if (right > left && bottom > top) drawEntries(canvas, left, top, right, bottom);
    }

    /** draws the data inside the content rectangle */
    protected abstract void drawEntries(Canvas canvas, float left, float top, float right, float bottom);
}
