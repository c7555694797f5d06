/*
 * Pie-chart data set over PieEntry, covering slice spacing and selection shift, value line
 * styling, x and y value positions, entry labels, and hole and transparent circle radii.
 */
package chart.dataset;

import com.github.mikephil.charting.data.PieEntry;

import app.chart.data.n_2;

public interface PieDataSet extends DataSet<PieEntry> {

    float getSliceSpace();

    float getSelectionShift();

    float getValueLineWidth();

    float getValueLineLength();

    int getValueLineColor();

    n_2.a_2 getYValuePosition();

    n_2.a_2 getXValuePosition();

    boolean isUsingSliceColorForValueLine();

    boolean isDrawEntryLabels();

    float getHoleRadius();

    float getTransparentCircleRadius();

    boolean isDrawSlicesUnderHole();
}
