/*
 * Read and write contract for one chart data set whose entries are of type T. It covers colours,
 * value text styling and formatting, and entry lookup by x value, index or pixel position. It also
 * covers value ranges and sums and highlight settings. Chart-specific interfaces extend it, most
 * through EntryDataSet, and add their own drawing options.
 */
package chart.dataset;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

import l4.j_2;

/**
 * T fixes the entry class that the lookups return and that getEntryIndex accepts.
 */
public interface DataSet<T extends Entry> {

    List<Integer> getColors();

    int getValueTextColor();

    v4.e_2 getValueFormatter();

    void setVisibleRange(float min, float max);

    int getColor();

    String getLabel();

    l4.e_2.c_2 getLegendForm();

    boolean isVisible();

    T getEntryForXValue(float x, float closestToY);

    Typeface getValueTypeface();

    void setValueTypeface(Typeface typeface);

    float getValueTextSize();

    List<T> getEntriesForXValue(float entryIndex);

    /**
     * Takes a rounding argument alongside the pixel position, unlike the other lookups.
     */
    T getEntryByPixel(float xValue, float closestToY, m4.h.a_2 rounding);

    T getEntryByIndex(int index);

    float getXMin();

    float getXMax();

    void calcMinMax();

    float getYMax();

    float getYValueSum();

    int getEntryIndex(T e);

    void setFormatter(n4.g dataValueFormatter);

    n4.g getFormatter();

    boolean isDrawValues();

    t4.a_2 getHighlight();

    boolean isHighlightEnabled();

    void setHighlightEnabled(boolean enabled);

    void setDrawValues(boolean enabled);

    float getLineWidth();

    void setLineWidth(float width);

    t4.a_2 getEntryAtIndex(int x);

    DashPathEffect getHighlightDashPathEffect();

    boolean isDrawIconsEnabled();

    float getFormLineWidth();

    j_2.a_2 getAxisDependency();

    boolean isInverted();

    int getEntryColor(int index);

    List<t4.a_2> getHighlights();

    int getIndexOf(int entryIndex);

    void setColor(int color);
}
