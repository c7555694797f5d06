// Stand-in for MPAndroidChart (not served by Maven Central): only the members the app's code calls.
// BarBuffer under its real name, on the app's own chart.render.BarBuffer base (buffer, phases, size).
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Four floats a bar (left, top, right, bottom) in chart values, one bar per entry or per stack part. */
public class BarBuffer extends chart.render.BarBuffer<IBarDataSet> {
    protected int dataSetIndex;
    protected int dataSetCount;
    protected boolean containsStacks;
    protected boolean inverted;
    protected float barWidth = 1f;

    public BarBuffer(int size, int dataSetCount, boolean containsStacks) {
        super(size);
        this.dataSetCount = dataSetCount;
        this.containsStacks = containsStacks;
    }

    public void setBarWidth(float barWidth) { this.barWidth = barWidth; }

    public void setDataSet(int index) { dataSetIndex = index; }

    public void setInverted(boolean inverted) { this.inverted = inverted; }

    protected void addBar(float left, float top, float right, float bottom) {
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    @Override
    public void feed(IBarDataSet data) {
        float size = data.getEntryCount() * phaseX;
        float half = barWidth / 2f;
        for (int i = 0; i < size; i++) {
            BarEntry e = data.getEntryForIndex(i);
            if (e == null) continue;
            float x = e.getX();
            float y = e.getY();
            float[] vals = e.getYVals();
            if (!containsStacks || vals == null) {
                float top = inverted ? Math.min(y, 0f) : Math.max(y, 0f);
                float bottom = inverted ? Math.max(y, 0f) : Math.min(y, 0f);
                if (top > 0) top *= phaseY; else bottom *= phaseY;
                addBar(x - half, top, x + half, bottom);
            } else {
                float posY = 0f, negY = -e.getNegativeSum(), yStart;
                for (float value : vals) {
                    float from;
                    if (value == 0f && (posY == 0f || negY == 0f)) { from = value; yStart = from; }
                    else if (value >= 0f) { from = posY; yStart = posY + value; posY = yStart; }
                    else { from = negY; yStart = negY + Math.abs(value); negY += Math.abs(value); }
                    float top = inverted ? Math.min(from, yStart) : Math.max(from, yStart);
                    float bottom = inverted ? Math.max(from, yStart) : Math.min(from, yStart);
                    addBar(x - half, top * phaseY, x + half, bottom * phaseY);
                }
            }
        }
        finish();
    }
}
