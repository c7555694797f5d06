/*
 * Bar-chart data set over BarEntry, adding highlight colour, stacking details, and bar border and
 * shadow styling.
 */
package chart.dataset;

import com.github.mikephil.charting.data.BarEntry;

public interface BarDataSet extends EntryDataSet<BarEntry> {

    int getHighLightColor();

    boolean isStacked();

    int getStackSize();

    String[] getStackLabels();

    float getBarBorderWidth();

    int getBarBorderColor();

    int getBarShadowColor();
}
