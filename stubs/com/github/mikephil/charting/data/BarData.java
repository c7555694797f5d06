// Stand-in for MPAndroidChart (not served by Maven Central): only the members the app's code calls.
// BarData under its real name; m4.a_2 (its obfuscated name, which the charts hold) extends it.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.ArrayList;
import java.util.List;

/** The bar data sets of a bar chart and the width of one bar (in x units). */
public class BarData extends m4.g<IBarDataSet> {
    protected float barWidth = 0.85f;

    public BarData(IBarDataSet... sets) {
        super(sets);
    }

    public BarData(List<? extends IBarDataSet> sets) {
        super(new ArrayList<IBarDataSet>(sets));
    }

    public void setBarWidth(float width) { barWidth = width; }

    public float getBarWidth() { return barWidth; }

    public int getDataSetCount() { return g(); }

    public IBarDataSet getDataSetByIndex(int index) { return f(index); }
}
