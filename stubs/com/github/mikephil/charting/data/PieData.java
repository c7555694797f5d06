// Stand-in for MPAndroidChart (not served by Maven Central): only the members the app's code calls.
// PieData under its real name (m4.g is ChartData under its obfuscated name: w, y, x set the values' formatter, size, colour).
package com.github.mikephil.charting.data;

/** What a pie chart shows: its one pie data set. */
public class PieData extends m4.g<q4.h> {
    public PieData(q4.h dataSet) {
        super(dataSet);
    }

    public q4.h getDataSet() { return f(0); }

    public void setValueFormatter(Object formatter) { w(formatter); }

    public void setValueTextSize(float size) { y(size); }

    public void setValueTextColor(int color) { x(color); }
}
