/*
 * Chooses the y value that a line chart's fill area is drawn to, from checks on the data set, the
 * line data and the chart's y range.
 */
package pelterio;

import m4.g;

import p4.d_2;

import chart.dataset.e_2;

public class FillLinePositionFormatter implements n4.d_2 {
    public FillLinePositionFormatter() {
    }

    @Override
    public float getFillLinePosition(e_2 dataSet, d_2 dataProvider) {
        float fillMax = 0.0F;
        float fillMin = 0.0F;
        float chartMax = dataProvider.getYChartMax();
        float chartMin = dataProvider.getYChartMin();
        g data = dataProvider.getLineData();
        // a data set on both sides of zero fills to the zero line
        if (dataSet.d() > 0.0F && dataSet.m() < 0.0F) {
            return fillMin;
        } else {
            // Each fallback stays 0 unless its check fails: fillMax becomes the chart maximum when
            // p() is not positive, and fillMin becomes the chart minimum when r() is not negative;
            // e.g. r() = 5 with a chart minimum of -10 gives fillMin -10.
            if (!(data.p() > 0.0F)) {
                fillMax = chartMax;
            }

            if (!(data.r() < 0.0F)) {
                fillMin = chartMin;
            }

            // A non-negative m() picks fillMin and a negative one picks fillMax.
            return dataSet.m() >= 0.0F ? fillMin : fillMax;
        }
    }
}
