/*
 * Radar-chart data set with fill support, plus web line colours, width and alpha, and highlight
 * circle options.
 */
package chart.dataset;

import com.github.mikephil.charting.data.RadarEntry;

public interface RadarDataSet extends FillDataSet<RadarEntry> {

    int getWebColor();

    float getWebLineWidth();

    float getHighlightCircleRadius();

    float getStrokeWidth();

    int getWebColorInner();

    int getWebAlpha();

    boolean isDrawHighlightCircleEnabled();
}
