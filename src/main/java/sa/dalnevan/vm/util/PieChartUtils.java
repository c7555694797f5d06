/*
 * Styles an MPAndroidChart pie chart and loads its data. stylePieChart sets the chart's look and
 * behaviour: percent values, a no-data message, fixed rotation, a hole ringed by a translucent
 * circle, and a marker view. setupPieData wraps the entries in a data set with a five-colour
 * palette and value-text settings, then hands it to the chart and redraws. The two methods share
 * no state.
 */
package sa.dalnevan.vm.util;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import chart.ChartMarkerView;
import m4.g;
import app.chart.data.m_2;
import app.chart.data.n_2;
import pelterio.PieValueFormatter;
import q4.h;
import app.chart.transform.ValueRange;

import sa.friendimobile.vm.R;

/**
 * A utils class designed to style a pie chart, to get reusable<br>
 * code, only common styles are set in this class
 */

public class PieChartUtils {

    /**
     * Adds 10 at the bottom and 20 on each side, beyond whatever stylePieChart already set.
     */
    private static void applyExtraOffsets(PieChart pieChart) {
        pieChart.setExtraBottomOffset(10f);
        pieChart.setExtraLeftOffset(20f);
        pieChart.setExtraRightOffset(20f);
    }

    public static void setupPieData(Context context, PieChart pieChart, List<PieEntry> entries, String label) {
        n_2 dataSet = new n_2(entries, label);

        // Five palette colours are read from resources in a fixed order, so the first entry gets
        // pie_color_first, and so on.
        List<Integer> pieColors = new ArrayList<>();
        pieColors.add(context.getResources().getColor(R.color.pie_color_first));
        pieColors.add(context.getResources().getColor(R.color.pie_color_second));
        pieColors.add(context.getResources().getColor(R.color.pie_color_third));
        pieColors.add(context.getResources().getColor(R.color.pie_color_fourth));
        pieColors.add(context.getResources().getColor(R.color.pie_color_fifth));
        dataSet.M0(pieColors);

        g<h> extraPieData = new m_2(dataSet);
        dataSet.Y0(10f);
        dataSet.P0(new ValueRange(0f, 60f));
        dataSet.X0(5f);
        extraPieData.w(new PieValueFormatter(pieChart));
        dataSet.e0(ContextCompat.getColor(context, R.color.white));
        extraPieData.y(10f);
        extraPieData.z(Typeface.SANS_SERIF);

        // Setting the data alone does not repaint, so invalidate() is called next to redraw with
        // the new entries.
        pieChart.setData(extraPieData);
        pieChart.invalidate();
        pieChart.g(500);
    }

    public static void stylePieChart(Context context, PieChart pieChart, boolean applyExtraOffsets) {
        // Slices then show their share of the total rather than the raw entry values.
        pieChart.setUsePercentValues(true);
        pieChart.setNoDataText(context.getString(R.string.general_history_no_graph_data));
        pieChart.setNoDataTextColor(ContextCompat.getColor(context, R.color.color_text_primary));

        pieChart.setRotationEnabled(false);

        pieChart.getDescription().g(false);

        pieChart.getLegend().g(false);

        pieChart.setDrawCenterText(false);
        pieChart.setRotationAngle(0);

        pieChart.setMarker(new ChartMarkerView(context, R.layout.marker));

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(ContextCompat.getColor(context, R.color.color_background_secondary));
        pieChart.setTransparentCircleColor(ContextCompat.getColor(context, R.color.color_background_secondary));
        // Alpha 110 of 255 keeps the ring partly see-through. With a hole at 40 and the circle at
        // 50, a band 10 units wide shows around the hole.
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setHoleRadius(40f);
        pieChart.setTransparentCircleRadius(50f);

        pieChart.z(5, 10, 5, 5);
        pieChart.setDragDecelerationFrictionCoef(0.95f);

        // Only callers passing true get the wider bottom and side margins.
        if (applyExtraOffsets)
            applyExtraOffsets(pieChart);
    }
}
