/*
 * Computes bars the same way as GroupedBarBuffer but writes each one with the value axis in the
 * horizontal slots and the entry position in the vertical ones, so bars grow sideways. Unlike the
 * parent, a zero stack value takes the positive branch.
 */
package chart.render;

import com.github.mikephil.charting.data.BarEntry;

import chart.dataset.BarDataSet;

public class HorizontalGroupedBarBuffer extends GroupedBarBuffer {

    public HorizontalGroupedBarBuffer(int size, int dataSetCount, boolean stacked) {
        super(size, dataSetCount, stacked);
    }

    @Override
    public void feed(BarDataSet dataSet) {

        float size = dataSet.getEntryCount() * this.phaseX;

        float barWidthHalf = this.barWidth / 2f;

        for (int i = 0; i < size; i++) {

            BarEntry e = dataSet.getEntryByIndex(i);
            if(e == null)
                continue;
            float x = e.f();
            float y = e.c();

            float[] vals = e.n();

            if (!stacked || vals == null) {
                float left = x - barWidthHalf;
                float right = x + barWidthHalf;
                float bottom, top;

                if (inverted) {
                    bottom = y >= 0 ? y : 0;
                    top = y <= 0 ? y : 0;
                } else {
                    top = y >= 0 ? y : 0;
                    bottom = y <= 0 ? y : 0;
                }
                if (top > 0)
                    top *= phaseY;
                else
                    bottom *= phaseY;

                // Stored as (bottom, right, top, left): for x 2, width 1 and y 5 with phaseY 1,
                // this writes 0, 2.5, 5, 1.5.
                addBar(bottom, right, top, left);
            } else {

                float posY = 0f;
                // negY starts at the negated e.k(), as in the parent feed.
                float negY = -e.k();
                float yStart = 0f;

                // fill the stack
                for (int k2 = 0; k2 < vals.length; k2++) {

                    float value = vals[k2];

                    // A zero value lands here, giving a zero-length bar at the current positive
                    // sum.
                    if (value >= 0.0f) {
                        y = posY;
                        yStart = posY + value;
                        posY = yStart;
                    } else {
                        y = negY;
                        yStart = negY + Math.abs(value);
                        negY += Math.abs(value);
                    }

                    float left = x - barWidthHalf;
                    float right = x + barWidthHalf;
                    float bottom, top;

                    if (inverted) {
                        bottom = y >= yStart ? y : yStart;
                        top = y <= yStart ? y : yStart;
                    } else {
                        top = y >= yStart ? y : yStart;
                        bottom = y <= yStart ? y : yStart;
                    }

                    // phaseY scales only the value-axis edges, so the bar's thickness along x
                    // stays the same.
                    addBar(bottom * phaseY, right, top * phaseY, left);
                }
            }
        }

        finish();
    }

}
