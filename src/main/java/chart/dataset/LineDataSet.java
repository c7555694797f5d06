/*
 * Line-chart data set over plain Entry values, adding a mode, cubic curve settings, circle markers
 * with per-index colours and a hole radius, and a fill formatter.
 */
package chart.dataset;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;

import app.chart.data.j_2;

public interface LineDataSet extends FillDataSet<Entry> {

    j_2.a_2 getMode();

    DashPathEffect getCircleDashEffect();

    n4.d_2 getFillFormatter();

    boolean isDrawCubic();

    float getCubicIntensity();

    float getCircleHoleRadius();

    float getCircleRadius();

    int getCircleColor();

    int getCircleColorAt(int index);

    int getCircleColorCount();

    boolean isDrawCircles();

    boolean isFilledLine();
}
