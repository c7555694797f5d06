/*
 * Turns a bar data set into rectangles, each written as left, top, right, bottom into the
 * inherited buffer. Plain bars run from zero to the entry's value. Stacked entries give one
 * rectangle per stack value: positive values pile up from zero, and negative ones start from the
 * negated e.k(). phaseX limits how many entries are fed, phaseY scales the value edges, and finish
 * is called once the set is done.
 */
package chart.render;

import com.github.mikephil.charting.data.BarEntry;

import chart.dataset.BarDataSet;

public class GroupedBarBuffer extends BarBuffer<BarDataSet> {

    protected int dataSetIndex = 0;
    protected boolean inverted = false;
    protected float barWidth = 1f;
    protected boolean stacked;

    protected int dataSetCount;

    public GroupedBarBuffer(int size, int dataSetCount, boolean stacked) {
        super(size);
        this.dataSetCount = dataSetCount;
        this.stacked = stacked;
    }

    /**
     * Writes four floats at index and advances it, so the buffer needs room for four floats per
     * bar.
     */
    protected void addBar(float left, float top, float right, float bottom) {
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    public void feed(BarDataSet dataSet) {

        float size = dataSet.getEntryCount() * this.phaseX;

        float barWidthHalf = this.barWidth / 2f;

        // size may be fractional: 10 entries with phaseX 0.55 give 5.5, so indices 0 through 5 are
        // fed.
        for (int i = 0; i < size; i++) {

            BarEntry e = dataSet.getEntryByIndex(i);
            if (e == null)
                continue;
            float x = e.f();
            float y = e.c();

            float[] vals = e.n();

            if (!stacked || vals == null) {
                // With x at 3 and barWidth 0.8, the bar spans 2.6 to 3.4.
                float left = x - barWidthHalf;
                float right = x + barWidthHalf;
                float bottom, top;

                // Inverted swaps which edge holds the value, so a y of 5 gives bottom 5 and top 0.
                if (inverted) {
                    bottom = y >= 0 ? y : 0;
                    top = y <= 0 ? y : 0;
                } else {
                    top = y >= 0 ? y : 0;
                    bottom = y <= 0 ? y : 0;
                }
                // Only the edge away from zero is scaled by phaseY; for a y of -5 that is bottom,
                // while top stays 0.
                if (top > 0)
                    top *= phaseY;
                else
                    bottom *= phaseY;

                addBar(left, top, right, bottom);
            } else {

                float posY = 0f;
                float negY = -e.k();
                float yStart = 0f;

                // fill the stack
                for (int k2 = 0; k2 < vals.length; k2++) {

                    float value = vals[k2];

                    if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
                        // zero value: empty bar at zero, stack sums unchanged
                        y = value;
                        yStart = y;
                    } else if (value >= 0.0f) {
                        // Positive values stack upward: for values 2 then 3, the first bar spans 0
                        // to 2 and the second spans 2 to 5.
                        y = posY;
                        yStart = posY + value;
                        posY = yStart;
                    } else {
                        // Negative values stack from negY toward zero: with e.k() at 1, a value of
                        // -1 spans -1 to 0 and moves negY to 0.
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

                    addBar(left, top * phaseY, right, bottom * phaseY);
                }
            }
        }

        finish();
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public void setDataSetIndex(int dataSetIndex) {
        this.dataSetIndex = dataSetIndex;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

}
