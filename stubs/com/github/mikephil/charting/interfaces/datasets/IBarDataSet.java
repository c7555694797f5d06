// Stand-in for MPAndroidChart (not served by Maven Central): only the members the app's code calls.
// IBarDataSet under its real name; m4.b_2 (BarDataSet under its obfuscated name) implements it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.model.GradientColor;
import java.util.List;

public interface IBarDataSet extends q4.i_2<BarEntry> {
    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    /** the entry at x, or the one closest to it (closest in y among several at the same x) */
    BarEntry getEntryForXValue(float xValue, float closestToY);

    boolean isVisible();

    l4.j_2.a_2 getAxisDependency();

    List<Integer> getColors();

    int getColor();

    GradientColor getGradientColor();

    List<GradientColor> getGradientColors();

    GradientColor getGradientColor(int index);

    pelterio.ValueFormatter getValueFormatter();

    int getValueTextColor(int index);

    boolean isDrawValuesEnabled();

    boolean isDrawIconsEnabled();

    app.chart.transform.ValueRange getIconsOffset();

    boolean isHighlightEnabled();

    boolean isStacked();

    int getStackSize();

    float getBarBorderWidth();

    int getBarBorderColor();

    int getBarShadowColor();

    int getHighLightColor();

    int getHighLightAlpha();
}
